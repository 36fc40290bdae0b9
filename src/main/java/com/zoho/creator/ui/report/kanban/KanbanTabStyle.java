/*
 * Holds the colors and drawables for kanban report tabs. The constructor sets plain defaults and,
 * when applyTheme is true, derives every color from the current theme, with different sources for
 * night and day mode; callers passing false set the fields themselves. Two helpers pair one value
 * for the selected state with one for all other states, as a color list and as a drawable.
 */
package com.zoho.creator.ui.report.kanban;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

import unnamed.FieldSetting;
import unnamed.TabStyle;

public final class KanbanTabStyle extends TabStyle {
   public final Context context;
   public final float disabledAlpha;
   public int backgroundColor;
   public int selectedColor;
   public float cornerRadius;
   public boolean elevated;
   public ColorStateList textColorList;
   public ColorStateList fillColorList;
   public StateListDrawable background;

   public KanbanTabStyle(Context context, FieldSetting fieldSetting, boolean applyTheme) {
      super(fieldSetting);
      this.context = context;
      // disabledAlpha, 0.35, is the factor applied to unselected text, fill and count colors here
      // and in callers that build their own style.
      this.disabledAlpha = 0.35F;
      this.backgroundColor = -16777216;
      this.selectedColor = -1;
      this.cornerRadius = (float)ZCBaseUtil.dpToPxInt(context, 4);
      this.elevated = true;
      if (applyTheme) {
         boolean nightMode = ZCBaseUtilKt.isNightMode(context);
         ZCAndroidTheme theme = ContextExtensionsKt.findTheme(context);
         // With no theme found, -1 is used wherever the on-surface color is needed.
         int onSurfaceColor = -1;
         if (theme != null) {
            onSurfaceColor = theme.COLOR_ON_SURFACE;
         }

         int themeColor = ZCBaseUtil.getThemeColor(context);
         int titleColor;
         // Day mode takes the title and count colors from on-surface, and the background and fill
         // from the theme color; night mode takes the title from the theme text color, the
         // background from a color resource, the fill from on-surface and the count from the theme
         // color.
         if (nightMode) {
            titleColor = ZCBaseUtilKt.getThemeTextColor(context);
         } else {
            titleColor = onSurfaceColor;
         }

         this.cornerRadius = (float)ZCBaseUtil.dpToPxInt(context, 4);
         this.backgroundColor = nightMode ? context.getColor(R.color.kanban_tab_background_color) : themeColor;
         this.selectedColor = titleColor;
         this.textColorList = createColorStateList(titleColor, ZCBaseUtilKt.withAlpha(titleColor, this.disabledAlpha));
         int fillColor;
         if (nightMode) {
            fillColor = onSurfaceColor;
         } else {
            fillColor = themeColor;
         }

         // Night fill uses 0.9 and 0.12 instead of disabledAlpha, so an unselected fill fades much
         // further than unselected text.
         this.fillColorList = nightMode ? createColorStateList(ZCBaseUtilKt.withAlpha(fillColor, 0.9F), ZCBaseUtilKt.withAlpha(fillColor, 0.12F)) : createColorStateList(fillColor, ZCBaseUtilKt.withAlpha(fillColor, this.disabledAlpha));
         int countColor = onSurfaceColor;
         if (nightMode) {
            countColor = themeColor;
         }

         this.background = createStateDrawable(countColor, ZCBaseUtilKt.withAlpha(countColor, this.disabledAlpha));
      }

   }

   public static ColorStateList createColorStateList(int selected, int unselected) {
      // Order matters: ColorStateList uses the first matching entry and the empty state set
      // matches every state, so listing it first would hide the selected color.
      int[][] states = new int[][] {new int[]{android.R.attr.state_selected}, new int[0]};
      int[] colors = new int[]{selected, unselected};
      return new ColorStateList(states, colors);
   }

   public final StateListDrawable createStateDrawable(int selectedColor, int unselectedColor) {
      Context context = this.context;
      // Both drawables come from createStrokedDrawable with the same 2 dp value and differ only in
      // color.
      GradientDrawable selectedDrawable = ZCBaseUtilKt.createStrokedDrawable(selectedColor, 0, ZCBaseUtil.dpToPxInt(context, 2), 0, 0);
      GradientDrawable unselectedDrawable = ZCBaseUtilKt.createStrokedDrawable(unselectedColor, 0, ZCBaseUtil.dpToPxInt(context, 2), 0, 0);
      StateListDrawable drawable = new StateListDrawable();
      int[] state = new int[]{android.R.attr.state_selected};
      drawable.addState(state, selectedDrawable);
      // The empty state goes last for the same reason as in createColorStateList:
      // StateListDrawable picks the first matching state.
      state = new int[0];
      drawable.addState(state, unselectedDrawable);
      return drawable;
   }
}
