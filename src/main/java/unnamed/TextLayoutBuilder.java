/*
 * Collects layout settings in mutable fields and turns them into a StaticLayout in build, which
 * may change text, end and alignment along the way. The defaults are the whole text, normal
 * alignment, no line limit, spacing add 0 with multiplier 1.0, hyphenation frequency 1, padding
 * included and no ellipsizing.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

public final class TextLayoutBuilder {
   public final TextPaint paint;
   public BreakStrategyProvider host;
   public CharSequence text;
   public final int width;
   public int maxLines;
   public boolean isRtl;
   public int hyphenationFrequency;
   public int end;
   public Layout.Alignment alignment;
   public TextUtils.TruncateAt ellipsize;
   public float spacingMultiplier;
   public float spacingAdd;
   public boolean includePad;
   public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
      this.text = text;
      this.paint = paint;
      this.width = width;
      this.end = text.length();
      this.alignment = Layout.Alignment.ALIGN_NORMAL;
      this.maxLines = Integer.MAX_VALUE;
      this.spacingAdd = 0.0f;
      this.spacingMultiplier = 1.0f;
      this.hyphenationFrequency = 1;
      this.includePad = true;
      this.ellipsize = null;
   }
   public final StaticLayout build() {
      boolean bool = true;
      // A null text becomes empty, and the later clamp then brings end down to 0.
      if (this.text == null) {
         this.text = "";
      }
      // A negative width is treated as 0.
      int max = Math.max(0, this.width);
      CharSequence txt2 = this.text;
      // Single-line text is ellipsized to the width first, which can shorten it. For example, 20
      // characters cut to 12 make the clamp below lower end from 20 to 12.
      if (this.maxLines == 1) {
         txt2 = TextUtils.ellipsize(txt2, this.paint, (float) max, this.ellipsize);
      }
      this.end = Math.min(txt2.length(), this.end);
      // Right-to-left single-line text is aligned to the opposite side.
      if (this.isRtl && this.maxLines == 1) {
         this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
      }
      StaticLayout.Builder builder = StaticLayout.Builder.obtain(txt2, 0, this.end, this.paint, max);
      builder.setAlignment(this.alignment);
      builder.setIncludePad(this.includePad);
      if (!this.isRtl) {
         bool = false;
      }
      TextDirectionHeuristic dir;
      if (bool) {
         dir = TextDirectionHeuristics.RTL;
      } else {
         dir = TextDirectionHeuristics.LTR;
      }
      builder.setTextDirection(dir);
      TextUtils.TruncateAt ellipsize = this.ellipsize;
      if (ellipsize != null) {
         builder.setEllipsize(ellipsize);
      }
      builder.setMaxLines(this.maxLines);
      // only override line spacing when it differs from the defaults
      if (this.spacingAdd != 0.0f || this.spacingMultiplier != 1.0f) {
         builder.setLineSpacing(this.spacingAdd, this.spacingMultiplier);
      }
      // Hyphenation frequency is applied only when more than one line is allowed.
      if (this.maxLines > 1) {
         builder.setHyphenationFrequency(this.hyphenationFrequency);
      }
      BreakStrategyProvider provider = this.host;
      // When a host is set, the break strategy comes from the TextInputLayout it holds; the casts
      // fail for any other host type.
      if (provider != null) {
         builder.setBreakStrategy(((TextInputLayout) ((TaggedListenerAdapter) provider).target).u.getBreakStrategy());
      }
      return builder.build();
   }
}
