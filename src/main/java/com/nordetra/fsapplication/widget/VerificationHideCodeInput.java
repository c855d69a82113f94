/*
 * Shows a row of four single-character EditText boxes, each paired with a circle image, as a
 * masked code entry. The constructor reads styled attributes, and initViews then adds the four
 * boxes at child indices 0 to 3 and their circles at 4 to 7. onMeasure, onLayout and the focus
 * helpers all rely on that split and take getChildCount()/2 as the box count. Text, key and focus
 * listeners on every box keep focus on the first empty box, or on the last filled one while
 * deleting, and switch each circle's image by whether its box holds a character. After each
 * change, checkAndCommit joins the boxes' text and passes it to the CompleteListener.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class VerificationHideCodeInput extends ViewGroup {
    /**
     * Default box size is 28 by 50 dp converted to pixels; attributes 7 and 5 in the constructor
     * can replace it.
     */
    private int itemWidth = ScreenUtils.dpToPx(28);
    private int itemHeight = ScreenUtils.dpToPx(50);
    /**
     * Pixel margin placed on both sides of every box, so a row of four boxes spends 2 * 4 margins
     * on width.
     */
    private int horizontalMargin=14;
    private int verticalMargin=14;
    private String inputType ="password";
    private Drawable focusBackground = null;
    private Drawable normalBackground = null;

    /**
     * Set by the delete key and cleared by focusFirstEmpty or by the next digit key; the focus
     * listener reads it to choose which box gets focus.
     */
    private boolean deleting=false;

    private int bottomDrawableRes;

    private CompleteListener completeListener;

    public interface CompleteListener {
        void onComplete(String content);
    }

    public VerificationHideCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is a local named Tracker, which hides the imported Tracker class inside
        // this constructor; the numbers are positions in the vericationCodeInput styleable array.
        TypedArray Tracker = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeInput);
        Tracker.getInt(0, 4);
        horizontalMargin=(int)Tracker.getDimension(4,0.0f);
        verticalMargin = (int) Tracker.getDimension(6,0.0f);

        focusBackground=Tracker.getDrawable(1);
        normalBackground=Tracker.getDrawable(2);

        bottomDrawableRes = Tracker.getResourceId(3,R.drawable.code_input_bottom);

        // When attribute 8 is absent, "password" stays; initViews matches this string against the
        // known input types.
        inputType = Tracker.hasValue(8) ? Tracker.getString(8) : inputType;

        itemWidth =(int)Tracker.getDimension(7,itemWidth);
        itemHeight = (int)Tracker.getDimension(5,itemHeight);
        itemHeight = (int)Tracker.getDimension(5,itemHeight);
        Tracker.recycle();

        // Must run after every attribute read, because the boxes are built from the sizes,
        // margins, input type and drawable read above.
        initViews();

    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning LinearLayout.LayoutParams keeps margins and gravity from XML, matching the
        // params initViews gives its own children.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }


    /**
     * 清空输入内容
     */
    public void clearCode() {
        // Each setText("") fires the box's watchers: the circle goes back to its empty image, and
        // checkAndCommit finds an empty prefix, so the listener is not called.
        for (int i = 0; i < PASSWORD_COUNT; i++) {
            ((EditText) getChildAt(i)).setText("");
        }
    }

    /**
     * Fixed box count; circles are looked up at i + PASSWORD_COUNT, so this must equal the number
     * of boxes initViews adds.
     */
    private static final int PASSWORD_COUNT = 4;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(VerificationHideCodeInput.class.getName(), "onLayout width = " + getMeasuredWidth());
        int childCount=getChildCount()/2;
        int w = getChildAt(0).getMeasuredWidth();
        // Leftover width split in half so the row is centred, e.g. width 600, margin 14, box 84:
        // (600 - 112 - 336) / 2 = 76 px on each side.
        int space = (getMeasuredWidth() - horizontalMargin*2*PASSWORD_COUNT - w * PASSWORD_COUNT) / 2;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            int clp = childw * i;

            // Each box sits after i earlier boxes, the centring space and 2i + 1 margins; with the
            // numbers above, box 0 starts at 90 and box 1 at 84 + 76 + 42 = 202.
            int left =  clp + space + (i * 2 + 1) * horizontalMargin;
            int right = left + childw;
            int top = verticalMargin;
            int bottom = top + childh;
            child.layout(left, top, right, bottom);

            // The matching circle is centred horizontally on its box as a 16 dp square; its top is
            // the box height minus 42 dp, clamped at 0, measured from the parent's top.
            View line = getChildAt(i + PASSWORD_COUNT);
            int llleft = left + (right - left) / 2;
            int lright = llleft;
            int ttop = childh - ScreenUtils.dpToPx(42);
            ttop = ttop < 0 ? 0 : ttop;
            int bbottom = ttop + ScreenUtils.dpToPx(8) * 2;

            line.layout(llleft - ScreenUtils.dpToPx(8), ttop, lright + ScreenUtils.dpToPx(8), bbottom);

        }
    }

    private int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a size from the specs; it is replaced below only when there are children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        width = width == -1 ? getScreenWidth() : width;
        Log.d(VerificationHideCodeInput.class.getName(), "onMeasure width " + width);
        int childCount=getChildCount()/2;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Boxes are measured with the parent's specs, so their fixed itemWidth by itemHeight
            // layout params decide their size.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        for (int i = 0; i < childCount; i++) {
            measureChild(getChildAt(i+PASSWORD_COUNT), widthMeasureSpec, heightMeasureSpec);
        }

        int height=0;
        if(childCount>0){
            View child = getChildAt(0);
            int childw = child.getMeasuredWidth();
            int childh=child.getMeasuredHeight();
            height = childh + verticalMargin * 2;
            // The wanted size is the boxes plus two margins per box wide, and one box plus
            // verticalMargin above and below tall. resolveSize fits it to the parent's spec. With
            // no children, the size from super stands.
            int measureSpecWidth = childw * childCount + horizontalMargin*2*childCount;
            setMeasuredDimension(resolveSize(measureSpecWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }


    }

    /**
     * 收集已输入的内容并回调监听器
     */
    private void checkAndCommit() {
        // Joins box texts left to right and stops at the first empty box, so boxes "1", "2", "",
        // "4" give "12", not "124".
        StringBuilder sb = new StringBuilder();
        boolean complete=true;
        for (int i = 0; i < PASSWORD_COUNT; i++) {
            String textValue = ((EditText) getChildAt(i)).getText().toString();
            if(textValue.length()==0){
                complete=false;
                break;
            }
            sb.append(textValue);
        }


        Log.d("VerificationCodeInput","checkAndCommit:"+sb.toString());
        // A full code is always reported; a partial one is reported only if it is non-empty, so
        // the listener also receives prefixes while typing.
        if (complete){
            if(completeListener!=null){
                completeListener.onComplete(sb.toString());
            }
        }else {
            if(!TextUtils.isEmpty(sb.toString())){
                if(completeListener!=null){
                    completeListener.onComplete(sb.toString());
                }
            }
        }
    }


    /**
     * 初始化视图
     */
    private void initViews() {

        TextWatcher watch=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Log.d("VerificationCodeInput","beforeTextChanged,s="+charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d("VerificationCodeInput","onTextChanged,s="+charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Commits first, then, when a character was entered, moves focus to the next empty
                // box and commits again, so the same string can reach the listener twice.
                checkAndCommit();
                if(editable.length()!=0){
                    focusFirstEmpty();
                    checkAndCommit();
                }
            }
        };

        View.OnKeyListener listener = new OnKeyListener() {

            @Override
            public synchronized boolean onKey(View view, int keyCode, KeyEvent event) {
                // 67 is KeyEvent.KEYCODE_DEL; returning false lets the focused EditText still
                // apply the deletion after focus moves to the last filled box.
                if (keyCode == 67) {//delete
                    deleting = true;
                    focusLastFilled();
                    return false;
                }

                // 删除后再输入数字时，填入第一个空位
                if (keyCode >= 7 && keyCode <= 16 && deleting) {//数字
                    // Keycodes 7 to 16 are KEYCODE_0 to KEYCODE_9, so keyCode - 7 is the digit;
                    // for example, 12 puts "5" into the first empty box.
                    deleting = false;
                    EditText firstEmpty = focusFirstEmpty();
                    if (firstEmpty != null) {
                        firstEmpty.setText(String.valueOf(keyCode-7));
                        focusFirstEmpty();
                        // Consuming the key keeps the focused box from also receiving the same
                        // digit; with no empty box, the key falls through unhandled.
                        return true;
                    }
                }

                return false;
            }
        };

        List<ImageView> linesList = new ArrayList<>();

        for (int i = 0; i <PASSWORD_COUNT; i++) {
            EditText e = new EditText(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            lp.bottomMargin = 0;
            lp.topMargin = verticalMargin;
            lp.leftMargin = lp.rightMargin = horizontalMargin;
            lp.gravity = Gravity.CENTER;
            e.setOnKeyListener(listener);
            updateBackground(e, false);
            // The colour's alpha byte is zero, so typed characters are invisible and only the
            // circles show which boxes are filled.
            e.setTextColor(Color.parseColor("#00222222"));
            e.setCursorVisible(false);
            e.setLayoutParams(lp);
            e.setGravity(Gravity.CENTER);
            // One character per box; focusLastFilled relies on this when it checks for a length of
            // exactly 1.
            e.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            //设置输入框类型  number 数字 password 密文 text 文字
            if ("number".equals(inputType)){
                e.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else if ("password".equals(inputType)){
                e.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }else if ("text".equals(inputType)){
                e.setInputType(InputType.TYPE_CLASS_TEXT);
            }else if ("phone".equals(inputType)){
                e.setInputType(InputType.TYPE_CLASS_PHONE);
            }

            e.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFcous) {
                    Tracker.onFocusChange(view, hasFcous);
                    Log.d("find_focus", "onFocusChang=" + hasFcous);
                    // A box that gains focus hands it on at once, so tapping any box lands on the
                    // last filled one while deleting, and otherwise on the first empty one.
                    if (hasFcous) {
                        if (deleting) {
                            focusLastFilled();
                        } else {
                            focusFirstEmpty();
                        }
                    }
                }
            });

            // The resource from attribute 3, or code_input_bottom by default, is drawn below each
            // box's text.
            e.setCompoundDrawablesWithIntrinsicBounds(0,0,0,bottomDrawableRes);

            e.setId(i);
            e.setEms(1);//1个字符宽度
            e.addTextChangedListener(watch);

            // Boxes take indices 0 to 3; circles are added only after the loop so that they follow
            // every box.
            addView(e, i);

            //小圆
            LayoutParams lp2=new LinearLayout.LayoutParams(ScreenUtils.dpToPx(16),ScreenUtils.dpToPx(16));
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(R.drawable.circle);
            iv.setLayoutParams(lp2);
            linesList.add(iv);


            // A second watcher per box, capturing that box's own circle, shows circle_white while
            // the box holds a character and circle when it is empty.
            e.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(s.length()>0){
                        iv.setImageResource(R.drawable.circle_white);
                    }else {
                        iv.setImageResource(R.drawable.circle);
                    }

                }
            });
        }

        for (int i = 0; i < linesList.size(); i++) {
            addView(linesList.get(i), i + PASSWORD_COUNT);
        }
    }


    /**
     * False applies normalBackground and true applies focusBackground; a null drawable leaves the
     * current background in place. Only false is passed here.
     */
    private  void updateBackground(EditText focus,boolean bln) {
        if(normalBackground!=null&&!bln){
            focus.setBackground(normalBackground);
        }else if(focusBackground!=null&&bln){
            focus.setBackground(focusBackground);
        }
    }

    private static void showSoftKeyboard(Context context,View view) {
        InputMethodManager inputMet = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        inputMet.showSoftInput(view, 1);
    }

    /**
     * Focuses and returns the first empty box and clears deleting; when all boxes are filled it
     * returns null and focus stays where it is.
     */
    private EditText focusFirstEmpty(){
        int j=getChildCount()/2;
        for (int i = 0; i < j; i++) {
            EditText child = (EditText) getChildAt(i);
            if (child.getText().length() < 1) {
                deleting = false;
                child.requestFocus();
                showSoftKeyboard(getContext(),child);
                Log.d("find_focus", "focus():" + i);
                return child;
            }
        }
        return null;
    }

    /**
     * 软键盘的删除键会两次调用这个方法， 第一次缩回到上一个
     * 第二次调用退格不会走onTextChange方法
     */
    private void focusLastFilled() {
        int j=getChildCount()/2;
        // Scans from the last box back; setSelection(1) puts the cursor after the character so the
        // next backspace removes it. If no box is filled, nothing changes.
        for (int i = j-1; i >=0; i--) {
            EditText child = (EditText) getChildAt(i);
            if (child.getText().length() == 1) {
                Log.d("VerificationCodeInput","index="+i);
                child.requestFocus();
                child.setSelection(1);
                showSoftKeyboard(getContext(),child);
                Log.d("find_focus", "backFocus():" + i);
                return;
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enables or disables only the boxes; the circles are left as they are.
        int j=getChildCount()/2;
        for (int i = 0; i < j; i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * May be null; checkAndCommit skips the callback then.
     */
    public void setOnCompleteListener(CompleteListener completeListener) {
        this.completeListener=completeListener;
    }


}
