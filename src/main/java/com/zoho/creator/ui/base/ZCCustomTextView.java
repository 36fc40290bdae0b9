/*
 * Renders text in a typeface taken from a text style or, in font-icon mode, from the icon
 * typeface, with every font change going through the shared TypefaceManager. The constructor
 * resolves the style from android:fontFamily, reads the isFontIcon and isFixedFontSize attributes,
 * and applies the typeface outside the layout editor. setTextStyle, setFontFamily and setFontIcon
 * later reapply the typeface from the stored textStyle. setTextSize keeps isFixedFontSize in step,
 * and font-icon mode pins it to true. Exceptions thrown by TextView's touch and focus handling are
 * caught here.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil;

import java.util.Iterator;

import unnamed.TypographySpec;

public class ZCCustomTextView extends TextView {
   /**
    * Set by setTextSize to whether the last unit was something other than SP, and forced to true
    * whenever font-icon mode is on.
    */
   public boolean isFixedFontSize = false;
   /**
    * Always non-null once the constructor finishes; reused when font-icon mode is switched off and
    * by setFontFamily.
    */
   public TextStyle textStyle = null;
   public boolean isFontIcon = false;

   public ZCCustomTextView(Context context, AttributeSet attrs) {
      super (context, attrs);
      TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.fontFamily});
      try {
         String fontName = typedArray.getString(0);
         // An empty fontFamily is treated like a missing one, so no extractor lookup runs and the
         // style falls back to NORMAL.
         if (TextUtils.isEmpty(fontName)) {
            fontName = null;
         }

         if(fontName != null) {
            Iterator extractors = TypefaceManager.INSTANCE.textStyleExtractors.iterator();

            // The first extractor that knows the font name decides the style
            while(extractors.hasNext()) {
               TextStyleExtractor textStyleExtractor = (TextStyleExtractor)extractors.next();
               textStyle = textStyleExtractor.findStyleByName(fontName);
               if(textStyle != null) {
                  break;
               }
            }
         }

         // The first array is recycled before typedArray is reassigned; the finally block recycles
         // the second one.
         typedArray.recycle();
         typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZCCustomTextView);
         this.isFontIcon = typedArray.getBoolean(R.styleable.ZCCustomTextView_isFontIcon, false);
         this.isFixedFontSize = typedArray.getBoolean(R.styleable.ZCCustomTextView_isFixedFontSize, false);
      } finally {
         typedArray.recycle();
      }

      // Fallback when no fontFamily was given or when no extractor recognised it.
      if(textStyle == null) {
         textStyle = ZCCustomTextStyle.NORMAL;
      }

      // Typeface changes are skipped in the layout editor preview.
      if(!this.isInEditMode()) {
         if(this.isFontIcon) {
            // Font icons keep a fixed size whatever value the attribute above gave.
            this.isFixedFontSize = true;
            TypefaceManager typefaceManager = TypefaceManager.INSTANCE;
            typefaceManager.getClass();
            Context viewContext = this.getContext();
            viewContext.getClass();
            Typeface fontIconTypeFace = typefaceManager.getFontIconTypeface(viewContext);
            this.setTypeface(fontIconTypeFace);
         } else {
            TypefaceManager typefaceManager = TypefaceManager.INSTANCE;
            typefaceManager.applyTypeface(this, textStyle);
         }
      }

   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent ev) {
      // Resetting the text clears an active selection when a new touch starts
      if(this.getSelectionStart() != this.getSelectionEnd() && (ev.getActionMasked()==MotionEvent.ACTION_DOWN)){
         CharSequence text = getText();
         setText(null);
         setText(text);
      }
      return super.dispatchTouchEvent(ev);
   }

   public boolean getIsFixedFontSize() {
      return this.isFixedFontSize;
   }

   public TextStyle getTextStyle() {
      return this.textStyle;
   }

   @Override
   public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
      // Exceptions from TextView's focus handling are printed rather than propagated.
      try {
         super.onFocusChanged(focused, direction, previouslyFocusedRect);
      } catch (Exception exception) {
         exception.printStackTrace();
      }

   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Exceptions from TextView's touch handling are printed and swallowed; returning false
      // reports the event as not consumed.
      try {
         return super.onTouchEvent(event);
      } catch (Exception exception) {
         exception.printStackTrace();
         return false;
      }
   }

   /**
    * Applies the given family together with the currently stored textStyle; the stored style
    * itself is left unchanged.
    */
   public void setFontFamily(String fontFamily) {
      TypefaceManager typefaceManager = TypefaceManager.INSTANCE;
      TextStyle style = this.textStyle;
      typefaceManager.applyFontFamily(this, style, fontFamily);
   }

   public void setFontIcon(boolean isFontIcon) {
      // Returns early when the mode is unchanged, so no typeface is reloaded and no redraw is
      // requested.
      if(this.isFontIcon == isFontIcon) {
         return;
      }

      this.isFontIcon = isFontIcon;
      if(isFontIcon) {
         this.isFixedFontSize = true;
         TypefaceManager typefaceManager = TypefaceManager.INSTANCE;
         typefaceManager.getClass();
         Context viewContext = this.getContext();
         viewContext.getClass();
         Typeface fontIconTypeFace = typefaceManager.getFontIconTypeface(viewContext);
         this.setTypeface(fontIconTypeFace);
      } else {
         // Switching off restores the style's typeface but leaves isFixedFontSize at true from
         // icon mode, until setIsFixedFontSize or setTextSize changes it.
         TypefaceManager typefaceManager = TypefaceManager.INSTANCE;
         typefaceManager.applyTypeface(this, textStyle);
      }

      this.invalidate();
   }

   public void setIsFixedFontSize(boolean fixedFontSize) {
      this.isFixedFontSize = fixedFontSize;
      // A font icon cannot be made scalable: the flag is reset to true right after it is stored.
      if(this.isFontIcon) {
         this.isFixedFontSize = true;
      }

   }

   @Override
   public final void setTextSize(int unit, float value) {
      if(this.isFontIcon) {
         // Font icons are sized in dp so they do not follow the user's font scale
         if(unit == TypedValue.COMPLEX_UNIT_SP) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
         }

         value /= 1.0F;
      } else {
         // For text, any unit but SP marks the size as fixed: setTextSize(SP, 14) clears the flag
         // and setTextSize(PX, 40) sets it; TextView's one-argument setTextSize also comes through
         // here with SP.
         this.isFixedFontSize = unit != TypedValue.COMPLEX_UNIT_SP;
      }

      super.setTextSize(unit, value);
   }

   public void setTextStyle(TextStyle textStyle) {
      // The style is stored before it is applied, so later font-icon toggles and setFontFamily use
      // the new one.
      this.textStyle = textStyle;
      TypefaceManager typefaceManager = TypefaceManager.INSTANCE;
      TextStyle style = this.textStyle;
      typefaceManager.applyTypeface(this, style);
   }

   public void setTextStyleForNewTheme(TypographySpec typographyModel) {
      // The shared utility applies new-theme typography, and textStyle is not updated.
      NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(this,typographyModel);
   }

   /**
    * Draws the drawable over the text (a badge such as the "filter applied" dot) placed by the
    * gravity; Gravity.NO_GRAVITY stretches it over the view, a null drawable removes it.
    */
   public void setSupportForegroundDrawable(Drawable drawable, int gravity) {
      setForegroundGravity(gravity);
      setForeground(drawable);
   }

}
