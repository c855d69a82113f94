package com.nordetra.fsapplication.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.applog.tracker.a;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.VerificationCodeInput;

public class ImgCodeDialog extends Dialog {

    private VerificationCodeInput codeInput;
    ImageView imageView;
    private Context context;

    private ImgCodeListener listener;

    private String code;

    private ImgCodeDialog(Context context, int theme, String icon) {
        super(context, theme);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_img_code, null);

        //关闭
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.onClick(v);
                dismiss();
            }
        });

        //输入框
        codeInput = view.findViewById(R.id.code_input);

        //提交
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.onClick(v);
                if (listener != null) {
                    if (!TextUtils.isEmpty(code) && code.length() == 4) {
                        listener.onCodeSubmit(code);
                    } else {
                        me.jessyan.art.utils.ArtUtils.makeText(context, "");
                    }
                }
            }
        });

        codeInput.setOnCompleteListener(new VerificationCodeInput.CodeCompleteListener() {
            @Override
            public void onComplete(String code) {
                ImgCodeDialog.this.code = code;
            }
        });

        view.findViewById(R.id.code_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.onClick(v);
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });

        imageView = view.findViewById(R.id.code_img);
        try {
            byte[] decode = Base64.decode(icon, Base64.DEFAULT);
            Bitmap map = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            imageView.setImageBitmap(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(view);
    }

    public static ImgCodeDialog create(Context context, String icon) {
        return new ImgCodeDialog(context, R.style.ScFloat_Dialog, icon);
    }

    public void updateImage(String icon) {
        try {
            byte[] decode = Base64.decode(icon, Base64.DEFAULT);
            Bitmap map = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            imageView.setImageBitmap(map);

            codeInput.clearInput();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(ImgCodeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(getContext()) * 8 / 10;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(attributes);
        setCanceledOnTouchOutside(false);
    }


    @Override
    public void show() {
        super.show();
        codeInput.clearInput();
        View view = codeInput.getChildAt(0);
        if (view instanceof EditText && context instanceof FragmentActivity) {
            KeyboardUtils.showKeyboardFor((EditText) view, (FragmentActivity) context);
        }
    }

    public interface ImgCodeListener {
        void onCodeSubmit(String code);

        void onRefresh();
    }
}
