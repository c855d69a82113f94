/*
 * Inflates the picker layout through BaseDialog and wires its three buttons in initView; each
 * button first closes the sheet, and the photo and album buttons then call the matching method of
 * the listener set by setTakePhotoInterface.
 */
package com.nordetra.fsapplication.dialog;

import android.view.View;

import com.nordetra.fsapplication.R;

/**
 * Bottom sheet to pick a new picture: take a photo or choose one from the album. The choice goes
 * to the TakePhotoInterface after the sheet has closed.
 */
public class CameraDialog extends BaseDialog {

    private TakePhotoInterface mTakePhotoInterface;

    public interface TakePhotoInterface {
        void camera();

        void album();
    }

    public void setTakePhotoInterface(TakePhotoInterface takePhotoInterface) {
        mTakePhotoInterface = takePhotoInterface;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_take_photo_select;
    }

    @Override
    public void initView(View view) {
        view.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the sheet is gone before the camera or album screen opens;
                // with no listener set, the tap only closes it.
                disMissDialog();
                if (mTakePhotoInterface != null) {
                    mTakePhotoInterface.camera();
                }
            }
        });
        view.findViewById(R.id.pick_from).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMissDialog();
                if (mTakePhotoInterface != null) {
                    mTakePhotoInterface.album();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; the listener hears nothing.
                disMissDialog();
            }
        });
    }
}
