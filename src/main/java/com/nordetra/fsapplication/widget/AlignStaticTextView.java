package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class AlignStaticTextView extends AppCompatTextView {
  private float lineSpacingOffset = 0.0F;
  
  private List<String> lines = new ArrayList<String>();
  
  private List<Integer> paragraphEnds = new ArrayList<Integer>();
  
  private int measuredWidth;
  
  private Alignment alignment = Alignment.ALIGN_LEFT;
  
  private boolean needsRelayout = true;
  
  public enum Alignment {
    ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT;
  }
  
  private float lineSpacingMultiplier = 1.0F;
  
  private float lineSpacingExtra = 0.0F;
  
  private float lineHeight;
  
  private int totalTextHeight = 0;
  
  private int lineCount = 0;
  
  private int basePaddingBottom = 0;
  
  // Set while this view adjusts its own bottom padding, so the base padding is kept
  private boolean ignorePaddingUpdate = false;
  
  public AlignStaticTextView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    setTextIsSelectable(false);
    TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, new int[] { 16843287, 16843288 });
    this.lineSpacingExtra = typedArray.getDimensionPixelSize(0, 0);
    this.lineSpacingMultiplier = typedArray.getFloat(1, 1.0F);
    this.basePaddingBottom = getPaddingBottom();
    typedArray.recycle();
    TypedArray typedArray1 = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.AlignTextView);
    switch (typedArray1.getInt(0, 0)) {
      default:
        this.alignment = Alignment.ALIGN_LEFT;
        break;
      case 1:
        this.alignment = Alignment.ALIGN_CENTER;
        break;
      case 2:
        this.alignment = Alignment.ALIGN_RIGHT;
        break;
    } 
    typedArray1.recycle();
  }
  
  private void wrapParagraph(TextPaint paramTextPaint, String paramString) {
    if (paramString.length() == 0) {
      this.lines.add("\n");
      return;
    } 
    int j;
    for (int i = 0; i < paramString.length(); i = j) {
      String str = paramString.substring(i);
      j = UiHelper.getFirstLineLength(str, paramTextPaint, this.measuredWidth);
      if (j == 0 && i > 0)
        break; 
      List<String> list = this.lines;
      str = paramString.substring(i, i + j);
      list.add(str);
      j += i;
    } 
    this.paragraphEnds.add(Integer.valueOf(this.lines.size() - 1));
  }
  
  private void measureTextLayout(String paramString, float paramFloat, int paramInt) {
    TextView textView = new TextView(getContext());
    textView.setText(paramString);
    textView.setTextSize(0, paramFloat);
    textView.measure(View.MeasureSpec.makeMeasureSpec(paramInt, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
    this.lineCount = textView.getLineCount();
    this.totalTextHeight = textView.getMeasuredHeight();
  }
  
  protected void onDraw(Canvas paramCanvas) {
    TextPaint textPaint = getPaint();
    textPaint.setColor(getCurrentTextColor());
    textPaint.drawableState = getDrawableState();
    this.measuredWidth = getMeasuredWidth();
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    float f1 = getTextSize() - (fontMetrics.bottom - fontMetrics.descent + fontMetrics.ascent - fontMetrics.top);
    float f2 = f1;
    if ((getGravity() & 0x1000) == 0)
      f2 = f1 + (this.lineHeight - f1) / 2.0F; 
    int i = getPaddingTop();
    int j = getPaddingLeft();
    int k = getPaddingRight();
    this.measuredWidth = this.measuredWidth - j - k;
    int m = 0;
    while (m < this.lines.size()) {
      float f3 = f2 + this.lineHeight * m;
      float f4 = (m * this.lineSpacingOffset);
      String str1 = this.lines.get(m);
      float f5 = j;
      float f6 = (this.measuredWidth - textPaint.measureText(str1));
      // Spread the free space between characters; paragraph-ending lines use the alignment instead
      float f7 = f6 / (str1.length() - 1);
      float f8 = f7;
      float f9 = f5;
      if (this.paragraphEnds.contains(Integer.valueOf(m))) {
        f8 = 0.0F;
        if (this.alignment == Alignment.ALIGN_CENTER) {
          f9 = f5 + f6 / 2.0F;
        } else {
          f9 = f5;
          if (this.alignment == Alignment.ALIGN_RIGHT)
            f9 = f5 + f6; 
        } 
      } 
      int n = 0;
      while (n < str1.length()) {
        String str = str1.substring(0, n);
        f6 = textPaint.measureText(str);
        f6 = n * f8 + f6 + f9;
        float f = i + f3 + f4;
        str = str1.substring(n, n + 1);
        paramCanvas.drawText(str, f6, f, textPaint);
        n++;
      } 
      m++;
    } 
  }
  
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    if (this.needsRelayout) {
      this.measuredWidth = getMeasuredWidth();
      String str = getText().toString();
      TextPaint textPaint = getPaint();
      this.lines.clear();
      this.paragraphEnds.clear();
      String[] arrayOfString = str.split("");
      for (String str1 : arrayOfString)
        wrapParagraph(textPaint, str1); 
      measureTextLayout(str, textPaint.getTextSize(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
      this.lineHeight = this.totalTextHeight * 1.0F / this.lineCount;
      this.lineSpacingOffset = (this.lineSpacingMultiplier - 1.0F) * this.lineHeight + this.lineSpacingExtra;
      // Extra bottom padding for the lines added beyond the platform's own layout
      paramInt1 = (int)((this.lineHeight + this.lineSpacingOffset) * (this.lines.size() - this.lineCount));
      this.ignorePaddingUpdate = true;
      setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), this.basePaddingBottom + paramInt1);
      this.needsRelayout = false;
    } 
  }
  
  protected void onMeasure(int paramInt1, int paramInt2) {
    super.onMeasure(paramInt1, paramInt2);
  }
  
  public void setAlign(Alignment paramAlignment) {
    this.alignment = paramAlignment;
    invalidate();
  }
  
  public void setPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    if (!this.ignorePaddingUpdate)
      this.basePaddingBottom = paramInt4; 
    this.ignorePaddingUpdate = false;
    super.setPadding(paramInt1, paramInt2, paramInt3, paramInt4);
  }
  
  public void setText(CharSequence paramCharSequence, TextView.BufferType paramBufferType) {
    this.needsRelayout = true;
    super.setText(paramCharSequence, paramBufferType);
  }
}
