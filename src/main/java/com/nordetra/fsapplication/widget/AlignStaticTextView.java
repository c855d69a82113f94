/*
 * Draws text one character at a time so that each wrapped line fills the view's width, with the
 * spare width spread evenly between the characters, while the last line of each paragraph is
 * placed by the chosen alignment instead. onLayout does the heavy work only after setText. It
 * rebuilds lines and paragraphEnds with wrapParagraph, measures a plain TextView to get a per-line
 * height, and enlarges the bottom padding for lines the platform layout did not count. onDraw then
 * uses those fields to place every character. The setPadding override keeps the caller's bottom
 * padding apart from the padding added here.
 */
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
  /**
   * Extra vertical offset per line, derived from the line spacing attributes in onLayout.
   */
  private float lineSpacingOffset = 0.0F;
  
  /**
   * Wrapped lines in display order; rebuilt by onLayout and read by onDraw.
   */
  private List<String> lines = new ArrayList<String>();
  
  /**
   * Indices into lines of each paragraph's last line; onDraw aligns these lines instead of
   * justifying them.
   */
  private List<Integer> paragraphEnds = new ArrayList<Integer>();
  
  private int measuredWidth;
  
  private Alignment alignment = Alignment.ALIGN_LEFT;
  
  /**
   * True until onLayout has wrapped the current text; setText sets it again.
   */
  private boolean needsRelayout = true;
  
  public enum Alignment {
    ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT;
  }
  
  private float lineSpacingMultiplier = 1.0F;
  
  private float lineSpacingExtra = 0.0F;
  
  /**
   * Height of one line without spacing: the measured TextView height divided by its line count.
   */
  private float lineHeight;
  
  private int totalTextHeight = 0;
  
  private int lineCount = 0;
  
  /**
   * Bottom padding set from outside, to which onLayout adds the padding for extra lines.
   */
  private int basePaddingBottom = 0;
  
  // Set while this view adjusts its own bottom padding, so the base padding is kept
  private boolean ignorePaddingUpdate = false;
  
  public AlignStaticTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setTextIsSelectable(false);
    // Indices 0 and 1 in the TypedArray follow the order of this attribute array.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier });
    this.lineSpacingExtra = typedArray.getDimensionPixelSize(0, 0);
    this.lineSpacingMultiplier = typedArray.getFloat(1, 1.0F);
    this.basePaddingBottom = getPaddingBottom();
    typedArray.recycle();
    TypedArray typedArray1 = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
    // Attribute value 1 selects center, 2 selects right, and anything else, including a missing
    // attribute, selects left.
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
  
  /**
   * Takes as many characters as UiHelper.getFirstLineLength says fit in measuredWidth, adds them
   * as a line and repeats on the rest. For example, "abcdef" where four characters fit gives
   * "abcd" then "ef", and the index of "ef" is recorded as a paragraph end. An empty piece adds a
   * single "\n" line and records no paragraph end.
   */
  private void wrapParagraph(TextPaint textPaint, String paragraph) {
    if (paragraph.length() == 0) {
      this.lines.add("\n");
      return;
    } 
    int j;
    for (int i = 0; i < paragraph.length(); i = j) {
      String part = paragraph.substring(i);
      j = UiHelper.getFirstLineLength(part, textPaint, this.measuredWidth);
      // A zero length after the first line stops wrapping instead of adding empty lines.
      if (j == 0 && i > 0)
        break; 
      List<String> list = this.lines;
      part = paragraph.substring(i, i + j);
      list.add(part);
      j += i;
    } 
    this.paragraphEnds.add(Integer.valueOf(this.lines.size() - 1));
  }
  
  private void measureTextLayout(String text, float textSize, int width) {
    TextView textView = new TextView(getContext());
    textView.setText(text);
    textView.setTextSize(0, textSize);
    textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    this.lineCount = textView.getLineCount();
    this.totalTextHeight = textView.getMeasuredHeight();
  }
  
  protected void onDraw(Canvas canvas) {
    TextPaint textPaint = getPaint();
    textPaint.setColor(getCurrentTextColor());
    textPaint.drawableState = getDrawableState();
    this.measuredWidth = getMeasuredWidth();
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    // The baseline is the text size minus the font's space above the ascent and below the descent.
    // With size 40, top -44, ascent -38, descent 10 and bottom 12 it is 40 - (2 + 6) = 32.
    float baseline = getTextSize() - (fontMetrics.bottom - fontMetrics.descent + fontMetrics.ascent - fontMetrics.top);
    float firstBaseline = baseline;
    // When the gravity bit tested here is clear, the first baseline moves down by half the gap to
    // lineHeight; a baseline of 32 and a lineHeight of 40 give 36.
    if ((getGravity() & 0x1000) == 0)
      firstBaseline = baseline + (this.lineHeight - baseline) / 2.0F; 
    int paddingTop = getPaddingTop();
    int paddingLeft = getPaddingLeft();
    int paddingRight = getPaddingRight();
    // From here on measuredWidth is the inner width, so the free space dx below is measured
    // between the paddings.
    this.measuredWidth = this.measuredWidth - paddingLeft - paddingRight;
    int m = 0;
    while (m < this.lines.size()) {
      // Each line sits lineHeight plus lineSpacingOffset below the previous one, both multiplied
      // by the line index.
      float lineBaseline = firstBaseline + this.lineHeight * m;
      float spacingOffset = (m * this.lineSpacingOffset);
      String line = this.lines.get(m);
      float left = paddingLeft;
      float dx = (this.measuredWidth - textPaint.measureText(line));
      // Spread the free space between characters; paragraph-ending lines use the alignment instead
      float letterSpacing = dx / (line.length() - 1);
      float startX = left;
      if (this.paragraphEnds.contains(Integer.valueOf(m))) {
        letterSpacing = 0.0F;
        if (this.alignment == Alignment.ALIGN_CENTER) {
          startX = left + dx / 2.0F;
        } else {
          startX = left;
          if (this.alignment == Alignment.ALIGN_RIGHT)
            startX = left + dx; 
        } 
      } 
      int n = 0;
      // Each character is drawn at startX plus the width of the characters before it plus n gaps.
      // With a 200 px inner width, a 180 px line of five characters gets gaps of 5 px, so its last
      // character starts 20 px right of its natural place and ends at the right edge.
      while (n < line.length()) {
        String part = line.substring(0, n);
        dx = textPaint.measureText(part);
        dx = n * letterSpacing + dx + startX;
        float y = paddingTop + lineBaseline + spacingOffset;
        part = line.substring(n, n + 1);
        canvas.drawText(part, dx, y, textPaint);
        n++;
      } 
      m++;
    } 
  }
  
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    if (this.needsRelayout) {
      this.measuredWidth = getMeasuredWidth();
      String text = getText().toString();
      TextPaint textPaint = getPaint();
      this.lines.clear();
      this.paragraphEnds.clear();
      String[] paragraphs = text.split("");
      for (String paragraph : paragraphs)
        wrapParagraph(textPaint, paragraph); 
      // The platform TextView is measured at the inner width with unbounded height, which gives
      // its own line count and total height.
      measureTextLayout(text, textPaint.getTextSize(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
      // For example, 120 px over 3 lines gives a lineHeight of 40.
      this.lineHeight = this.totalTextHeight * 1.0F / this.lineCount;
      // A multiplier of 1.5, a lineHeight of 40 and an extra of 4 give 0.5 * 40 + 4 = 24 px more
      // per line.
      this.lineSpacingOffset = (this.lineSpacingMultiplier - 1.0F) * this.lineHeight + this.lineSpacingExtra;
      // Extra bottom padding for the lines added beyond the platform's own layout
      paramInt1 = (int)((this.lineHeight + this.lineSpacingOffset) * (this.lines.size() - this.lineCount));
      // The flag makes the setPadding override skip storing this sum as the base, so repeated
      // layouts add the extra padding to the caller's value only once.
      this.ignorePaddingUpdate = true;
      setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), this.basePaddingBottom + paramInt1);
      this.needsRelayout = false;
    } 
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
  
  /**
   * Only redraws, since wrapping does not depend on the alignment.
   */
  public void setAlign(Alignment alignment) {
    this.alignment = alignment;
    invalidate();
  }
  
  public void setPadding(int left, int top, int right, int bottom) {
    // Only outside calls update the base padding. The flag is cleared after every call, so it
    // covers just the one call from onLayout.
    if (!this.ignorePaddingUpdate)
      this.basePaddingBottom = bottom; 
    this.ignorePaddingUpdate = false;
    super.setPadding(left, top, right, bottom);
  }
  
  public void setText(CharSequence text, TextView.BufferType type) {
    // Makes the next onLayout rewrap the new text.
    this.needsRelayout = true;
    super.setText(text, type);
  }
}
