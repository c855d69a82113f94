/*
 * Shows a centered message that the submission succeeded, with its id highlighted in red, at nine
 * tenths of the screen width; outside taps do not close it. The text and the confirm button's
 * dismiss action are set only in setPostId, so until that is called the message is empty of the id
 * and confirm has no click handler.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;

public class PoliticsSuccessDialog extends CommonDialog {
    TextView messageView3,confirmView;
    private PoliticsSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.dialog_politics_success, null);
         messageView3 = view.findViewById(R.id.tv_message3);
         confirmView = view.findViewById(R.id.tv_confirm_button);

        setPaddedContent(view, 0);
    }

    public static PoliticsSuccessDialog create(Context context) {
        return new PoliticsSuccessDialog(context, R.style.CustomDialog);
    }

    private int postId;
    private void updateContent() {
        // The id is placed in the sentence as plain decimal text.
        String msg="您的问政已经成功提交ID为"+postId+"。经核实后将会转到相关部门进行处理，感谢您的参与。";
        // The same decimal string of the id is passed as the part to color with "#E00F00".
        messageView3.setText(TextHighlighter.highlight(msg,postId+"","#E00F00"));
        // The handler is set here rather than in the constructor, and each setPostId call replaces
        // it.
        confirmView.setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
    }

    /**
     * Stores the id and immediately rebuilds the text and handler, so call this before or after
     * show().
     */
    public void setPostId(int postId) {
        this.postId = postId;
        updateContent();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext()) / 10 * 9;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }
}
