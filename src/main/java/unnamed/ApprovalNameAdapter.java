/*
 * Backs a RecyclerView list of names in which one row, fixed at construction, is drawn as
 * selected. onCreateViewHolder builds each row once in the unselected look: a ripple over a
 * rounded background and the default text color. onBindViewHolder sets the text, then applies
 * either the selected look or the unselected one. It also attaches a click listener that carries
 * this adapter and the row position. All colors and text styles come from the ThemeHolder read
 * from the context in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.R;
import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.List;
import java.util.Objects;

public final class ApprovalNameAdapter extends RecyclerView.Adapter {

    /**
     * The constructor does not set this, so it stays null until it is assigned from outside.
     */
    public SelectionCallback selectionCallback;
    public final Context context;
    public final List items;
    /**
     * This is final, so the highlighted row cannot change for this adapter instance. A value that
     * matches no position, such as -1, highlights no row.
     */
    public final int selectedPosition;
    public final ThemeHolder theme;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final Context context = this.context;
        // The row is inflated with a null parent, so its root layout parameters are not applied.
        // The MarginLayoutParams below supply match-parent width (-1), wrap-content height (-2)
        // and an 8 dp gap under each row.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.approvals_form_name_item_layout, (ViewGroup)null);
        final ApprovalNameViewHolder approvalNameViewHolder = new ApprovalNameViewHolder(Objects.requireNonNull(inflate));
        final int bottomMargin = ZCBaseUtil.dpToPxInt(context, 8);
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        final LinearLayout container = approvalNameViewHolder.container;
        // 17 is Gravity.CENTER.
        container.setGravity(17);
        container.setLayoutParams(layoutParams);
        final GradientDrawable gradientDrawable = new GradientDrawable();
        final ThemeHolder theme = this.theme;
        final ComposeHelpers helpers = theme.isPreview;
        gradientDrawable.setCornerRadius(ZCBaseUtil.getDimensionFloat(container.getContext(), 12));
        // The ripple wraps a rounded shape so that press feedback follows the same corner radius.
        // onBindViewHolder restores this look for rows that are not selected.
        container.setBackground(ZCBaseUtil.createDefaultRipple(container.getContext(), gradientDrawable));
        final int textColor = ((ColorPalette2)theme.dataHolder.textColors).defaultText;
        final ZCCustomTextView nameView = approvalNameViewHolder.nameView;
        nameView.setTextColor(textColor);
        nameView.setTextStyleForNewTheme(((TextStyles)theme.showPlaceholder.textStyles).listItem());
        return approvalNameViewHolder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Objects.requireNonNull(holder);
        final ApprovalNameViewHolder approvalNameViewHolder = (ApprovalNameViewHolder)holder;
        final ZCCustomImageView checkIcon = approvalNameViewHolder.checkIcon;
        final LinearLayout container = approvalNameViewHolder.container;
        final TextView nameView = approvalNameViewHolder.nameView;
        // items must hold a CharSequence at every position; any other type throws
        // ClassCastException here.
        nameView.setText((CharSequence)this.items.get(position));
        // Non-selected rows are reset here, so a recycled row does not keep the highlight from an
        // earlier bind.
        if (this.selectedPosition == position) {
            // A solid rounded fill in the theme's container color replaces the ripple background,
            // so this row shows no ripple. The check icon is tinted and made visible (0 is
            // View.VISIBLE).
            final GradientDrawable gradientDrawable = new GradientDrawable();
            final ThemeHolder theme = this.theme;
            gradientDrawable.setColor(((ColorScheme2)theme.colors.container).main);
            gradientDrawable.setCornerRadius(ZCBaseUtil.dpToPxInt(this.context, 12));
            container.setBackground(gradientDrawable);
            nameView.setTextColor(((ColorPalette2)theme.dataHolder.textColors).selectedText);
            checkIcon.setColorFilter(((ColorScheme2)theme.colors.content).tint);
            checkIcon.setVisibility(0);
        } else {
            final GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(ZCBaseUtil.getDimensionFloat(container.getContext(), 12));
            container.setBackground(ZCBaseUtil.createDefaultRipple(container.getContext(), gradientDrawable));
            nameView.setTextColor(((ColorPalette2)this.theme.dataHolder.textColors).defaultText);
            checkIcon.setVisibility(View.GONE);
        }
        // A new listener is made on every bind so that it captures this bind's position rather
        // than the position the recycled holder had before.
        container.setOnClickListener(new DispatchingClickListener2(this, position, 0));
    }

    /**
     * The ThemeHolder is read from the context once, and every later create and bind call reuses
     * it.
     */
    public ApprovalNameAdapter(final Context context, final List items, final int selectedPosition) {
        super();
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.theme = ContextExtensionsKt.getThemeHolder(context);
    }
}
