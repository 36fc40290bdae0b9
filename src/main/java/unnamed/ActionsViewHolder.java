/*
 * Binds one row of a sortable field listing inside a SwipeMenuLayout and handles taps on it. The
 * constructor caches the row's child views and, when menu callbacks are given, builds a
 * theme-colored background; dragging depends on those callbacks and on maxPosition, which callers
 * set. A tap looks up the row's field through the dispatcher, then opens a ListOptionsFragment for
 * it, sets its sort order at once when theme details exist, or shows an ascending/descending
 * chooser dialog. The dispatcher must be assigned before taps have any effect.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.ChooserAdapter;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;

public final class ActionsViewHolder extends ItemViewHolder implements View.OnClickListener, SwipeDragItem {
    public final ZCCustomTextView actionIcon;
    public final ImageView actionIconView;
    public final GradientDrawable background;
    public final RelativeLayout contentLayout;
    public final ZCCustomTextView dragIcon;
    public final FrameLayout dragIconContainer;
    public final ImageView dragIconView;
    public final FrameLayout iconContainer;
    public final ThemeHolder menuCallbacks;
    /**
     * Exclusive upper bound on draggable adapter positions; the starting value -1 keeps every row
     * undraggable.
     */
    public int maxPosition;
    public final ZCCustomTextView primaryText;
    public final ZCCustomTextView secondaryText;
    public final SwipeMenuLayout swipeLayout;
    public final LinearLayout textContainer;
    /**
     * Supplies the adapter and fragment that onClick works with; while it is null, taps are
     * ignored.
     */
    public TouchDispatcher dispatcher;

    /**
     * v supplies the child views and receives the click listener, and swipeLayout also goes to the
     * superclass. A null menuCallbacks leaves the background uncolored with square corners and
     * turns dragging off.
     */
    public ActionsViewHolder(SwipeMenuLayout v, SwipeMenuLayout swipeLayout, ThemeHolder menuCallbacks) {
        super(v, swipeLayout);
        this.swipeLayout = swipeLayout;
        this.menuCallbacks = menuCallbacks;
        View contentLayoutView = v.findViewById(R.id.actions_listing_layout_content_layout);
        this.contentLayout = (RelativeLayout) contentLayoutView;
        View textView = v.findViewById(R.id.primaryTextView);
        this.primaryText = (ZCCustomTextView) textView;
        View textView2 = v.findViewById(R.id.secondayTextView);
        this.secondaryText = (ZCCustomTextView) textView2;
        View imageView = v.findViewById(R.id.drag_icon_container);
        this.dragIconContainer = (FrameLayout) imageView;
        View iconView = v.findViewById(R.id.action_drag_icon);
        this.dragIcon = (ZCCustomTextView) iconView;
        View imageViewIcon = v.findViewById(R.id.action_drag_icon_imageview);
        this.dragIconView = (ImageView) imageViewIcon;
        View textContainerView = v.findViewById(R.id.text_container);
        this.textContainer = (LinearLayout) textContainerView;
        View iconContainerView = v.findViewById(R.id.action_icon_container);
        this.iconContainer = (FrameLayout) iconContainerView;
        View actionIconView2 = v.findViewById(R.id.action_icon);
        this.actionIcon = (ZCCustomTextView) actionIconView2;
        View imageViewIconAction = v.findViewById(R.id.action_icon_imageview);
        this.actionIconView = (ImageView) imageViewIconAction;
        // No adapter position is below -1, so dragging stays off until a caller raises this value.
        this.maxPosition = -1;
        v.setOnClickListener(this);
        View dragContainerView = v.findViewById(R.id.drag_icon_container);
        // Only touches on the drag handle container, not on the whole row, reach the TouchHandler.
        dragContainerView.setOnTouchListener(new TouchHandler(this, 4));
        this.background = new GradientDrawable();
        if (menuCallbacks == null) {
            return;
        }
        Context context = v.getContext();
        float roundedCornerRadius = ZCBaseUtil.getDimensionFloat(context, 12);
        this.background.setColor(((ThemeColor) this.menuCallbacks.colors.value).color);
        GradientDrawable gradientDrawable = this.background;
        // Only the right-hand corners are rounded.
        float[] radii = {0.0f, 0.0f, roundedCornerRadius, roundedCornerRadius, roundedCornerRadius, roundedCornerRadius, 0.0f, 0.0f};
        gradientDrawable.setCornerRadii(radii);
    }

    @Override
    public final boolean isSwipeable() {
        return false;
    }

    @Override
    public final boolean isDraggable() {
        // Example: with maxPosition 3, rows 0 to 2 can be dragged and rows from 3 onward cannot.
        return menuCallbacks != null && getAdapterPosition() < maxPosition;
    }

    @Override
    public final void onClick(View view) {
        TouchDispatcher dispatcher = this.dispatcher;
        if (dispatcher == null) {
            return;
        }
        // The adapter position picks which FormField3 the tap refers to.
        int adapterPosition = getAdapterPosition();
        FormField3 formField = dispatcher.adapter.getItem(adapterPosition);
        SortGroupFragment fragment = dispatcher.fragment;
        ReportViewModel2 viewModel2 = fragment.viewModel;
        if (viewModel2 == null) {
            // throw null only ends the branch in case the helper returns.
            MediaUtils2.throwUninitializedProperty("viewModel");
            throw null;
        } else if (viewModel2.getState().isOptionsScreenEnabled) {
            fragment.sortField = formField;
            Bundle bundle = new Bundle();
            bundle.putInt("Options_state", 100);
            ListOptionsFragment listOptionsFragment = new ListOptionsFragment();
            listOptionsFragment.options = formField;
            listOptionsFragment.optionsConfig = formField.layout;
            listOptionsFragment.setTargetFragment(fragment, 4000);
            listOptionsFragment.setArguments(bundle);
            androidx.fragment.app.FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(parentFragmentManager);
            transaction.g(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);
            transaction.e(fragment.getId(), listOptionsFragment, "Option_Selection_Fragment", 1);
            transaction.c("Option_Selection_Fragment");
            transaction.k(true, true);
        } else {
            Context applicationContext = fragment.requireContext();
            // When theme details are found, no dialog appears and the field's sort order is set to
            // 1 directly.
            if (ContextExtensionsKt.findThemeDetails(applicationContext) != null) {
                SortGroupViewModel sortViewModel = fragment.viewModel;
                if (sortViewModel != null) {
                    sortViewModel.updateSortOrder(formField, 1);
                    return;
                } else {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
            }
            // The chooser offers ascending first, then descending.
            ArrayList arrayList = new ArrayList();
            String string = fragment.getString(R.string.recordlisting_label_ascending);
            arrayList.add(string);
            String string2 = fragment.getString(R.string.recordlisting_label_descending);
            arrayList.add(string2);
            // The field's current order sets the chooser's current choice: 1 gives the ascending
            // label, 2 the descending label, and any other value keeps the initial string.
            int order = formField.order;
            String string3 = "";
            if (order != 1) {
                if (order == 2) {
                    string3 = fragment.getString(R.string.recordlisting_label_descending);
                }
            } else {
                string3 = fragment.getString(R.string.recordlisting_label_ascending);
            }
            // The dialog is built on the fragment's activity, which must already be set.
            Context context = fragment.mActivity;
            if (context == null) {
                MediaUtils2.throwUninitializedProperty("mActivity");
                throw null;
            }
            // The field caption becomes the dialog title.
            String str = formField.caption;
            boolean dialogShowing = ReportUtils.dialogShowing;
            ZCSecureAlertDialogBuilder builder = new ZCSecureAlertDialogBuilder(context, 0);
            Object systemService = context.getSystemService("layout_inflater");
            View inflate = ((LayoutInflater) systemService).inflate(R.layout.layout_dialog_with_chooser, null);
            final View listViewWithChooserItems = inflate;
            View listViewChooser = listViewWithChooserItems.findViewById(R.id.listViewChooser);
            ((ListView) listViewChooser).setAdapter(new ChooserAdapter(context, string3, arrayList));
            builder.setView(inflate);
            builder.setTitle(str);
            final AlertDialogHolder create = builder.create();
            create.show();
            ZCBaseUtil.applyDialogFonts(create, context);
            // The list and its adapter are looked up again through the shown dialog, and the item
            // listener receives that adapter, the fragment, the field and the dialog.
            View findViewById = create.findViewById(R.id.listViewChooser);
            ListView listView = (ListView) findViewById;
            final ChooserAdapter chooserAdapter = (ChooserAdapter) listView.getAdapter();
            listView.setOnItemClickListener(new ChooserItemClickListener(chooserAdapter, fragment, formField, create, 0));
        }
    }
}
