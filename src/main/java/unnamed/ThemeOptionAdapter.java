/*
 * Shows string options in a RecyclerView and highlights the one equal to selectedValue.
 * onCreateViewHolder inflates a row and caches its container, text and icon views.
 * onBindViewHolder styles each row from the context's theme, sets its spacing and label, and
 * attaches a click listener that carries the position. The selected row gets the theme's selected
 * background and a visible, tinted icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ThemeOptionAdapter extends RecyclerView.Adapter {
   public ExportOptionListener clickHandler;
   /**
    * 1 gives upper case and 2 lower case, both with Locale.ROOT; 3 capitalises; any other value
    * leaves the label unchanged.
    */
   public int textTransform;
   public final Context context;
   public final List items;
   public final String selectedValue;

   public ThemeOptionAdapter(Context context, String selectedValue, List items) {
      super();
      items.getClass();
      selectedValue.getClass();

      this.context = context;
      this.items = items;
      this.selectedValue = selectedValue;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      holder.getClass();

      ThemeOptionViewHolder viewHolder = (ThemeOptionViewHolder) holder;
      Context context = this.context;
      ThemeHolder themeDetails = ContextExtensionsKt.getThemeDetails(context);
      ActionColorSet actionColorSet = themeDetails.actionColors;
      List list = this.items;
      // Selection is by equal value, so every entry equal to selectedValue is highlighted.
      boolean isSelected = MediaUtils2.areEqual(this.selectedValue, list.get(position));
      int padding = ZCBaseUtil.dpToPxInt(context, 16);
      int halfPadding = padding / 2;
      LinearLayout container = viewHolder.container;
      GradientDrawable cardBg = new GradientDrawable();
      // Unselected rows get no fill colour but still get the rounded drawable inside the themed
      // ripple.
      if (isSelected) {
         cardBg.setColor(((ColorScheme2) actionColorSet.selectedColors).background);
      }

      cardBg.setCornerRadius(ZCBaseUtil.getDimensionFloat(container.getContext(), 12));
      container.setBackground(ZCBaseUtil.createThemedRipple(container.getContext(), cardBg));
      // The first row gets full padding above; every row gets half padding below except the last,
      // which gets full padding. With 16dp as 32px, a middle row gets 0 top and 16 bottom; a
      // single row gets 32 above and below.
      int marginTop = position == 0 ? padding : 0;
      int marginBottom = position != list.size() - 1 ? halfPadding : padding;
      ViewGroup.LayoutParams params = container.getLayoutParams();
      params.getClass();
      // The parent must supply MarginLayoutParams, or this cast fails.
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
      layoutParams.topMargin = marginTop;
      layoutParams.bottomMargin = marginBottom;
      // The listener is rebuilt on each bind, so it holds the row's current position.
      container.setOnClickListener(new DispatchingClickListener2(this, position, 4));
      ZCCustomTextView textView = viewHolder.textView;
      textView.setTextColor(((ColorPalette2) themeDetails.colorPalette.textColors).primaryText);
      textView.setTextStyleForNewTheme(((TextStyles) themeDetails.typography.textStyles).getBodyStyle());
      String label;
      switch (this.textTransform) {
         case 1:
            label = ((String) list.get(position)).toUpperCase(Locale.ROOT);
            label.getClass();
            break;
         case 2:
            label = ((String) list.get(position)).toLowerCase(Locale.ROOT);
            label.getClass();
            break;
         case 3:
            label = StringUtils2.capitalize((String) list.get(position));
            break;
         default:
            label = (String) list.get(position);
      }

      textView.setText(label);
      ZCCustomImageView icon = viewHolder.icon;
      icon.setColorFilter(((ColorScheme2) actionColorSet.iconColors).tint);
      int visibility;
      // 0 and 8 are View.VISIBLE and View.GONE, so only selected rows show the icon, and the
      // others leave no gap for it.
      if (isSelected) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      icon.setVisibility(visibility);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      parent.getClass();

      // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(this.context).inflate(R.layout.export_new_theme_recyclerview_item, parent, false);
      ThemeOptionViewHolder holder = new ThemeOptionViewHolder((View) Objects.requireNonNull(view));
      // Each lookup is checked for null before the cast, so a layout missing an id fails here
      // rather than at bind time.
      View child = view.findViewById(R.id.container);
      child.getClass();
      holder.container = (LinearLayout) child;
      child = view.findViewById(R.id.textview);
      child.getClass();
      holder.textView = (ZCCustomTextView) child;
      child = view.findViewById(R.id.icon_view);
      child.getClass();
      holder.icon = (ZCCustomImageView) child;
      return holder;
   }
}
