/*
 * A non-cancelable progress dialog whose title, progress, close-button visibility and close
 * listener can be set before or after its view exists. Each setter stores the value and, if the
 * matching view is already inflated, applies it at once; onCreateView then applies whatever was
 * stored. show and dismiss use raw fragment transactions committed with state loss allowed.
 * dismiss also resets progress, so the next show starts at zero.
 */
package com.nordetra.fsapplication.tcvideo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nordetra.fsapplication.R;

public class LoadingDialogFragment extends DialogFragment {
    /**
     * This flag is kept for callers through canDismiss and setCanDismiss.
     */
    private boolean canDismiss = false;
    private String title;
    private ImageView closeButton;
    private boolean closeVisible = true;
    private View.OnClickListener closeListener;
    private int progress;
    private TextView titleView;
    private ProgressBar progressBar;
    private View rootView;

    public static LoadingDialogFragment newInstance(String title) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString("key_title", title);
        fragment.setArguments(args);
        return fragment;
    }


    public boolean canDismiss(){
        return this.canDismiss;
    }

    @Override
    public void dismiss() {
        // Removes the fragment with its own transaction instead of calling super.dismiss. The
        // isAdded check skips the transaction when the fragment is not attached, but the progress
        // reset below still runs.
        if (getFragmentManager() != null && isAdded()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }

        this.progress = 0;
        if (progressBar != null){
            progressBar.setProgress(0);
        }
    }

    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;

        if (closeButton != null){
            if (closeVisible){
                closeButton.setVisibility(View.VISIBLE);
            }else {
                closeButton.setVisibility(View.GONE);
            }
        }
    }

    public void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    public void setCloseListener(View.OnClickListener listener){
        this.closeListener = listener;
        if (closeButton != null){
            closeButton.setOnClickListener(closeListener);
        }
    }

    /**
     * The value is always held and applied in onCreateView. Once the view exists it also goes
     * straight to the bar.
     */
    public void setProgress(int progress){
        this.progress = progress;
        if (this.progressBar != null){
            progressBar.setProgress(progress);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps won't close the dialog.
        setCancelable(false);
        setStyle(R.style.TipDialog, R.style.LoadingDialogFragmentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_video_progress,null);
        this.titleView = rootView.findViewById(R.id.progress_tip);
        Bundle bundle = getArguments();
        // A title given through setTitle wins over the newInstance argument. If both are empty,
        // the layout's own text stays.
        if (!TextUtils.isEmpty(this.title)){
            titleView.setText(this.title);
        }else if (bundle != null){
            String title = bundle.getString("key_title");
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
        closeButton = rootView.findViewById(R.id.close_iv);
        progressBar = rootView.findViewById(R.id.progress_bar);
        // The max is 100, so setProgress(45) fills 45 percent. Applying the stored value keeps
        // progress that was set before the view existed.
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        // If no listener was stored, the button gets a null click listener here.
        closeButton.setOnClickListener(closeListener);
        if (closeVisible){
            closeButton.setVisibility(View.VISIBLE);
        }else {
            closeButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    public void setTitle(String title){
        this.title = title;
        if (titleView != null){
            titleView.setText(this.title);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing first means that showing a dialog that is already added re-adds it under
            // the new tag rather than adding it twice.
            if (isAdded()){
                dismiss();
            }
            FragmentTransaction transaction = manager.beginTransaction();


            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(this);
                transaction.add(this, tag);
                transaction.commitAllowingStateLoss();
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }

    }
}
