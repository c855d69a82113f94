/*
 * Runs on the UI thread once the cover image step has finished, and uses the editor's generate
 * result code to choose between publishing the new video and cancelling generation.
 */
package com.nordetra.fsapplication.tcvideo.activity;

import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.event.EditVideoCompleteEvent;

import me.jessyan.art.integration.EventBusManager;

class GenerateResultRunnable implements Runnable {

    final GenerateSubscriber subscriber;
    final ResponseBase<String> response;

    GenerateResultRunnable(GenerateSubscriber s, ResponseBase<String> r) {
        subscriber = s;
        response= r;
    }

    @Override
    public void run() {
        // Only the editor's retCode decides the branch; a cover failure that sets
        // response.error_code still publishes, using response.data as the cover path.
        if (subscriber.generateResult.retCode == 0) {
            // Releasing and nulling editer here means the activity's onDestroy skips a second
            // release.
            subscriber.activity.editer.release();
            subscriber.activity.editer = null;
            subscriber.activity.editorSession.release();
            TCPublishVideoActivity.startPublish(subscriber.activity,
                    subscriber.activity.outputPath,
                    response.data,
                    1,
                    subscriber.activity.totalDuration);
            EventBusManager.getInstance().post(new EditVideoCompleteEvent());
            subscriber.activity.finish();
        } else {
            subscriber.activity.cancelGeneration();
        }
    }
}
