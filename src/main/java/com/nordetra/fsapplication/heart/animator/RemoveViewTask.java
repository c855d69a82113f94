/*
 * Detaches the listener's view from its group; FloatAnimator's main-thread handler runs it after
 * an animation ends.
 */
package com.nordetra.fsapplication.heart.animator;

class RemoveViewTask implements Runnable {

    final RemoveOnEndListener listener;

    RemoveViewTask(RemoveOnEndListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.group.removeView(listener.view);
    }
}
