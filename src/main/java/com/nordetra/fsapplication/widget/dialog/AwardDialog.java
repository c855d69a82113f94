/*
 * Centered dialog for choosing an amount of coins to reward a target and handing it to a listener.
 * setup must be called before use, because it stores the request values and binds every click
 * handler. Preset tiles of 1, 5, 10, 15, 20 and 50 are tracked through selectedCoin, with lastCoin
 * holding the previous pick so its tile can be restyled, and text in the custom input overrides
 * the tiles. On confirm, a logged-in user's amount is packed into a CommonParam for AwardListener,
 * and a logged-out user is sent to login instead.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.regex.Pattern;

public class AwardDialog extends CommonDialog {

    Context context;

    LoginSession userManager;

    RelativeLayout closeLayout;
    RelativeLayout coinLayout1;
    RelativeLayout coinLayout5;
    RelativeLayout coinLayout10;
    RelativeLayout coinLayout15;
    RelativeLayout coinLayout20;
    RelativeLayout coinLayout50;
    ImageView avatar;
    TextView coinText1;
    TextView coinText5;
    TextView coinText10;
    TextView coinText15;
    TextView coinText20;
    TextView coinText50;
    TextView titleView4;
    TextView confirmButton;
    EditText customInput;

    /**
     * These values are copied in by setup and sent unchanged as request parameters by sendReward.
     */
    private int productId;
    private int targetUid;
    private String title;
    private String imageUrl;
    private int type;

    /**
     * Amount of the highlighted tile, or 0 when no tile is chosen or the custom input is in use; 0
     * routes confirm to the custom-input path.
     */
    private int selectedCoin;
    private int lastCoin;

    /**
     * sendReward calls this directly, so setup must have supplied a listener before a logged-in
     * user confirms.
     */
    public AwardListener listener;

    private AwardDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        View layoutView = getLayoutInflater().inflate(R.layout.layout_dialog_award, null);
        closeLayout = layoutView.findViewById(R.id.layout8);
        coinLayout1 = layoutView.findViewById(R.id.coinLayout1);
        coinLayout5 = layoutView.findViewById(R.id.coinLayout5);
        coinLayout10 = layoutView.findViewById(R.id.coinLayout10);
        coinLayout15 = layoutView.findViewById(R.id.coinLayout15);
        coinLayout20 = layoutView.findViewById(R.id.coinLayout20);
        coinLayout50 = layoutView.findViewById(R.id.coinLayout50);

        avatar = layoutView.findViewById(R.id.ivAvatar2);

        coinText1 = layoutView.findViewById(R.id.coinText1);
        coinText5 = layoutView.findViewById(R.id.coinText5);
        coinText10 = layoutView.findViewById(R.id.coinText10);
        coinText15 = layoutView.findViewById(R.id.coinText15);
        coinText20 = layoutView.findViewById(R.id.coinText20);
        coinText50 = layoutView.findViewById(R.id.coinText50);
        titleView4 = layoutView.findViewById(R.id.tvTitle4);
        confirmButton = layoutView.findViewById(R.id.tvBuy4);
        customInput = layoutView.findViewById(R.id.cusionInput);
        setPaddedContent(layoutView, 0);
    }

    public static AwardDialog create(Context context) {
        return new AwardDialog(context, R.style.awardDialog);
    }

    private void bindListeners() {
        closeLayout.setOnClickListener((v) -> {
            Tracker.onClick(v);
            dismiss();
        });
        // A null or empty URL falls back to the bundled default avatar; otherwise the image is
        // loaded with a circular crop.
        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            avatar.setImageResource(R.mipmap.default_avatar2);
        } else {
            new ImageLoaderHelper().loadCircleImage(imageUrl, avatar);
        }
        titleView4.setText(title);
        if (userManager == null) {
            userManager = LoginSession.getInstance();
        }
        // Every tile runs the same steps: remember the old amount, clear the custom input, restyle
        // the old tile, highlight this one, then record its amount. Tapping the tile that is
        // already selected turns it off and straight back on.
        coinLayout1.setOnClickListener((v) -> {
            Tracker.onClick(v);
            lastCoin = selectedCoin;
            customInput.setText("");
            deselectAmount(lastCoin);
            setOptionSelected(coinText1, coinLayout1);
            selectedCoin = 1;
        });
        coinLayout5.setOnClickListener((v) -> {
            Tracker.onClick(v);
            lastCoin = selectedCoin;
            customInput.setText("");
            deselectAmount(lastCoin);
            setOptionSelected(coinText5, coinLayout5);
            selectedCoin = 5;
        });
        coinLayout10.setOnClickListener((v) -> {
            Tracker.onClick(v);
            lastCoin = selectedCoin;
            customInput.setText("");
            deselectAmount(lastCoin);
            setOptionSelected(coinText10, coinLayout10);
            selectedCoin = 10;
        });
        coinLayout15.setOnClickListener((v) -> {
            Tracker.onClick(v);
            lastCoin = selectedCoin;
            customInput.setText("");
            deselectAmount(lastCoin);
            setOptionSelected(coinText15, coinLayout15);
            selectedCoin = 15;
        });
        coinLayout20.setOnClickListener((v) -> {
            Tracker.onClick(v);
            lastCoin = selectedCoin;
            customInput.setText("");
            deselectAmount(lastCoin);
            setOptionSelected(coinText20, coinLayout20);
            selectedCoin = 20;
        });
        coinLayout50.setOnClickListener((v) -> {
            Tracker.onClick(v);
            lastCoin = selectedCoin;
            customInput.setText("");
            deselectAmount(lastCoin);
            setOptionSelected(coinText50, coinLayout50);
            selectedCoin = 50;
        });
        // Tapping the custom field drops any tile selection, so the field's text decides the
        // amount on confirm.
        customInput.setOnClickListener((v) -> {
            Tracker.onClick(v);
            deselectAmount(selectedCoin);
            selectedCoin = 0;
            lastCoin = 0;
        });
        customInput.setText("");
        confirmButton.setOnClickListener((v) -> {
            Tracker.onClick(v);
            // The custom path is taken when no tile is selected or the field holds text. A typed
            // number therefore wins over a highlighted tile, because typing does not reset
            // selectedCoin.
            if (selectedCoin == 0 || customInput.length() > 0) {
                String number = customInput.getText().toString();
                if (number == null || number.equals("")) {
                    Toast.makeText(context, "请输入一个小于50的整数", Toast.LENGTH_SHORT).show();
                } else if (!Pattern.compile("[0-9]{1,9}").matcher(number).matches() || Integer.parseInt(number) > 50) {
                    Toast.makeText(context, "请输入一个小于50的整数", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes after a valid custom amount even when the user is sent to
                    // log in instead.
                    checkLoginAndSend(number);
                    dismiss();
                }
            } else {
                // On the preset path the amount goes out as text, such as "20". The tile is then
                // reset so the dialog holds no selection afterwards.
                checkLoginAndSend(selectedCoin + "");
                deselectAmount(selectedCoin);
                selectedCoin = 0;
                lastCoin = 0;
                dismiss();
            }
        });
    }

    /**
     * The reward is sent only when logged in. Otherwise login opens with a listener that finishes
     * the activity passed to it, and the chosen amount is not kept for after login.
     */
    private void checkLoginAndSend(String coinCount) {
        if (userManager.isLoggedIn()) {
            sendReward(coinCount);
        } else {
            LoginActivityX.startWithListener(context, new LoginSession.LogoutListener() {
                @Override
                public void onLogout(Context context) {
                    ((BaseActivity) context).finish();
                }
            });
        }
    }

    /**
     * Mirrors setOptionSelected by restoring the outlined background and the default coin icon.
     */
    private void setOptionUnselected(TextView textView, RelativeLayout layout) {
        textView.setTextColor(Color.parseColor(""));
        Drawable drawable = context.getResources().getDrawable(R.mipmap.text_coin_big_new);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_coin_count_stroke));
    }

    /**
     * Maps an amount back to its tile; any other value, including 0 for no selection, does
     * nothing.
     */
    private void deselectAmount(int amount) {
        if (amount == 1) {
            setOptionUnselected(coinText1, coinLayout1);
        } else if (amount == 5) {
            setOptionUnselected(coinText5, coinLayout5);
        } else if (amount == 10) {
            setOptionUnselected(coinText10, coinLayout10);
        } else if (amount == 15) {
            setOptionUnselected(coinText15, coinLayout15);
        } else if (amount == 20) {
            setOptionUnselected(coinText20, coinLayout20);
        } else if (amount == 50) {
            setOptionUnselected(coinText50, coinLayout50);
        }
    }

    /**
     * Every value goes in as a string, so a productId of 12 becomes "12", under the keys pid,
     * t_uid, coin and type.
     */
    private void sendReward(String coin) {
        CommonParam params = new CommonParam();
        params.put("pid", productId + "");
        params.put("t_uid", targetUid + "");
        params.put("coin", coin);
        params.put("type", type + "");
        listener.onSubmit(params);
    }

    /**
     * setBounds is needed because setCompoundDrawables draws with the drawable's own bounds.
     */
    private void setOptionSelected(TextView textView, RelativeLayout layout) {
        textView.setTextColor(Color.WHITE);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.text_coin_big_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_coin_count_filled));
    }

    public void setup(int productId, int targetUid, String title, String articleAvatar, int type, AwardListener awardListener) {
        this.productId = productId;
        this.targetUid = targetUid;
        this.title = title;
        this.imageUrl = articleAvatar;
        this.type = type;
        this.listener = awardListener;

        // Handlers are rebound on every setup call, so calling it again replaces them and
        // refreshes the header with the new values.
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is three quarters of the screen, so 1080 px gives 810.
        lp.width = ScreenUtils.getScreenWidth(getContext()) * 3 / 4;
        getWindow().setAttributes(lp);
        // An outside touch does not dismiss the dialog; the close row and confirm call dismiss
        // themselves.
        setCanceledOnTouchOutside(false);
    }

    public interface AwardListener {
        public void onSubmit(CommonParam params);
    }
}
