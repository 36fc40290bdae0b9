/*
 * Supplies tab styles for a kanban embedded in another view, as a ResourceCallback2 whose resource
 * updates change nothing. createHolder builds a KanbanTabStyle with theming off, then overwrites
 * its defaults with a flat, borderless, unelevated look on the embed title bar color. Night mode
 * derives the colors from the theme's text, theme and on-surface colors; day mode takes fixed
 * color resources.
 */
package com.zoho.creator.ui.report.kanban;

import android.content.Context;
import android.content.res.ColorStateList;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

import unnamed.FieldSetting;
import unnamed.InlineViewActionsBinder;
import unnamed.ResourceCallback2;
import unnamed.TabStyle;
import unnamed.ViewComponent;

public final class EmbedKanbanTabStyleFactory extends InlineViewActionsBinder implements ResourceCallback2 {
   public final Context context;

   public EmbedKanbanTabStyleFactory(Context context, KanbanReportBaseFragment fragment, ViewComponent component) {
      super(context, fragment, component);
      this.context = context;
   }

   @Override
   public void showResource(Resource resource) {
   }

   @Override
   public TabStyle createHolder(FieldSetting fieldSetting) {
      Context context = this.context;
      // Passing false skips the constructor's theming branch, so every color below is set here
      // instead.
      KanbanTabStyle style = new KanbanTabStyle(context, fieldSetting, false);
      style.hasBorder = false;
      style.cornerRadius = 0.0F;
      style.backgroundColor = context.getColor(R.color.embed_component_titlebar_bgcolor);

      if (ZCBaseUtilKt.isNightMode(context)) {
         int textColor = ZCBaseUtilKt.getThemeTextColor(context);
         int themeColor = ZCBaseUtil.getThemeColor(context);
         ZCAndroidTheme theme = ContextExtensionsKt.findTheme(context);
         int onSurfaceColor;
         if (theme != null) {
            onSurfaceColor = theme.COLOR_ON_SURFACE;
         } else {
            // With no theme found the on-surface color falls back to -1 before the alpha steps
            // below.
            onSurfaceColor = -1;
         }

         style.selectedColor = textColor;
         float alpha = style.disabledAlpha;
         // The unselected text color is the selected one passed through withAlpha with
         // disabledAlpha, 0.35, and the count background uses the same factor on the theme color.
         style.textColorList = KanbanTabStyle.createColorStateList(textColor, ZCBaseUtilKt.withAlpha(textColor, alpha));
         // Fill uses the on-surface color with 0.9 when selected and 0.12 otherwise, not the 0.35
         // used for text.
         style.fillColorList = KanbanTabStyle.createColorStateList(ZCBaseUtilKt.withAlpha(onSurfaceColor, 0.9F), ZCBaseUtilKt.withAlpha(onSurfaceColor, 0.12F));
         style.background = style.createStateDrawable(themeColor, ZCBaseUtilKt.withAlpha(themeColor, alpha));
      } else {
         style.selectedColor = context.getColor(R.color.embed_kanban_selected_tab_titlecolor);
         style.textColorList = KanbanTabStyle.createColorStateList(context.getColor(R.color.embed_kanban_selected_tab_titlecolor), context.getColor(R.color.embed_kanban_unselected_tab_titlecolor));
         // In day mode the fill does not follow selection: one color serves every state.
         style.fillColorList = ColorStateList.valueOf(context.getColor(R.color.embed_component_titlebar_bgcolor));
         style.background = style.createStateDrawable(context.getColor(R.color.embed_kanban_selected_tab_count_bgcolor), context.getColor(R.color.embed_kanban_unselected_tab_count_bgcolor));
      }

      // Ripple, clickability and no elevation are applied in both modes.
      style.rippleBackground = TabStyle.createRippleBackground(context);
      style.clickable = true;
      style.elevated = false;
      return style;
   }
}
