/*
 * A RecyclerView adapter for a popup list of items that highlights the row whose id equals
 * selectedItem's id. Each row shows the item's country in nameView. When the item has a non-empty
 * variant and themeStyle is enabled, a label is built from themeStyle.label and the variant;
 * otherwise the label is hidden. hasSpacing gives a roomier layout: 16dp vertical padding and 16sp
 * label text at creation, an 18dp top margin on the first row, and no side inset on the highlight.
 * Row clicks go to ActionClickListener12 with this adapter and the clicked item.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

import java.util.List;
import java.util.Objects;

public class SpaceListPopupAdapter extends BaseRecyclerAdapter {
	public final Context context;
	public final LayoutInflater inflater;
	public ResultConsumer listener;
	public final LocaleTag selectedItem;
	public final List items;
	public final ToolbarOptions themeStyle;
	/**
	 * 16dp converted to pixels once in the constructor, and applied as top and bottom padding when
	 * hasSpacing is set.
	 */
	public final int verticalPadding;
	public final boolean hasSpacing;

	public SpaceListPopupAdapter(Context context, ToolbarOptions themeStyle, List items, LocaleTag selectedItem, boolean hasSpacing) {
		this.context = context;
		this.themeStyle = themeStyle;
		this.items = items;
		this.selectedItem = selectedItem;
		this.hasSpacing = hasSpacing;
		LayoutInflater from = LayoutInflater.from(context);
		this.inflater = from;
		this.verticalPadding = ZCBaseUtil.dpToPxInt(context, 16);
	}

	@Override
	public final int getItemCount() {
		// A list with a single item shows nothing: sizes 0 and 1 both give 0, while size 3 gives
		// 3.
		return this.items.size() <= 1 ? 0 : this.items.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof SpaceListItemViewHolder) {
			LocaleTag item = (LocaleTag) this.items.get(position);
			String variant = item.variant;
			ToolbarOptions toolbarOptions;
			if (variant != null && variant.length() != 0 && (toolbarOptions = this.themeStyle) != null && toolbarOptions.enabled) {
				ZCCustomTextView labelView = ((SpaceListItemViewHolder) holder).labelView;
				LabelTextFormatter.applyLabel(this.context, labelView, toolbarOptions.label, item.variant);
			} else {
				((SpaceListItemViewHolder) holder).labelView.setVisibility(8);
			}
			SpaceListItemViewHolder viewHolder = (SpaceListItemViewHolder) holder;
			TextView labelText = viewHolder.labelView;
			TextView nameText = viewHolder.nameView;
			nameText.setText(item.country);
			// The selected item is matched by id, not by identity; with a null selectedItem, every
			// row takes the unselected style.
			if (this.selectedItem != null && MediaUtils2.areEqual(this.selectedItem.id, item.id)) {
				labelText.setTextColor(this.context.getColor(R.color.sectionlist_space_popup_selected_item_text_color));
				nameText.setTextColor(this.context.getColor(R.color.sectionlist_space_popup_selected_item_text_color));
				ZCAndroidTheme theme = ContextExtensionsKt.findTheme(this.context);
				int highlightColor = ColorAlphas.withAlpha(theme.primaryColor, 26);
				int dpToPxInt = ZCBaseUtil.dpToPxInt(this.context, 5);
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setColor(highlightColor);
				gradientDrawable.setCornerRadius(ZCBaseUtil.getDimensionFloat(this.context, 4));
				LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[]{gradientDrawable});
				// Without spacing, the highlight layer is inset 5dp on the left and right.
				if (!this.hasSpacing) {
					layerDrawable.setLayerInset(0, dpToPxInt, 0, dpToPxInt, 0);
				}
				View view = holder.itemView;
				// The ripple is drawn over the tinted rounded highlight; unselected rows get a
				// ripple with no background layer.
				view.setBackground(ZCBaseUtil.createRippleDrawable(this.context, layerDrawable, null, 0.3f));
			} else {
				labelText.setTextColor(this.context.getColor(R.color.sectionlist_space_popup_unselected_item_text_color));
				nameText.setTextColor(this.context.getColor(R.color.sectionlist_space_popup_unselected_item_text_color));
				View view2 = holder.itemView;
				view2.setBackground(ZCBaseUtil.createRippleDrawable(this.context, null, null, 0.3f));
			}
			if (this.hasSpacing) {
				View view3;
				// Margins are set in both branches because rows are recycled, so a former first
				// row reused further down loses its 18dp margin.
				if (position == 0) {
					view3 = holder.itemView;
					ViewGroup.LayoutParams layoutParams = view3.getLayoutParams();
					((ViewGroup.MarginLayoutParams) layoutParams).topMargin = ZCBaseUtil.dpToPxInt(this.context, 18);
				} else {
					view3 = holder.itemView;
					ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
					((ViewGroup.MarginLayoutParams) layoutParams2).topMargin = 0;
				}
			}
			holder.itemView.setOnClickListener(new ActionClickListener12(7, this, item));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = this.inflater.inflate(R.layout.layout_for_space_list_popup_adapter_item, parent, false);
		SpaceListItemViewHolder viewHolder = new SpaceListItemViewHolder(Objects.requireNonNull(inflate));
		// The padding and text size are applied once per created holder, so binding never has to
		// repeat them.
		if (this.hasSpacing) {
			inflate = viewHolder.itemView;
			int paddingLeft = inflate.getPaddingLeft();
			inflate.setPadding(paddingLeft, this.verticalPadding, inflate.getPaddingRight(), this.verticalPadding);
			viewHolder.labelView.setTextSize(2, 16.0f);
		}
		return viewHolder;
	}
}
