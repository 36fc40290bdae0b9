/*
 * Observes a resource stream for one notification item of NotificationListFragment. Every change
 * first goes to handleResourceState for the shared status UI. On success it redraws the item,
 * removing it when events is an EventsState. Then, when the request's actionType is 1, it either
 * opens the notification directly or builds a bottom sheet of its list options. The observer
 * detaches itself once the status is anything but LOADING, so it handles a single finished result.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.app.R;
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialog;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.Collection;

public final class ResourceObserver3 implements Observer {
    public final EventLiveData2 liveData;
    public final NotificationListFragment fragment;
    /**
     * When true, a success result redraws the item at itemPosition in the fragment's recycler view
     * and may remove it.
     */
    public final boolean hasAdapter;
    public final int itemPosition;
    public final int itemIndex;
    /**
     * Its actionType selects the follow-up after success, and it is passed on to
     * removeNotification.
     */
    public final FetchRequest sheetOptions;

    public ResourceObserver3(NotificationListFragment fragment, boolean hasAdapter, int itemPosition, int itemIndex, FetchRequest sheetOptions, EventLiveData2 liveData) {
        this.fragment = fragment;
        this.hasAdapter = hasAdapter;
        this.itemPosition = itemPosition;
        this.itemIndex = itemIndex;
        this.sheetOptions = sheetOptions;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        ResourceStatus resourceStatus = resource.status;
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        NotificationListFragment notificationListFragment = this.fragment;
        ZCBaseActivity zCBaseActivity = notificationListFragment.mActivity;
        // mActivity must be set. A null activity skips all handling and ends in
        // throwUninitializedProperty at the bottom.
        if (zCBaseActivity != null) {
            View view = notificationListFragment.requireView();
            // Runs for every status, including LOADING and errors, before the success-only steps
            // below.
            ZCBaseUtilKt.handleResourceState(zCBaseActivity, notificationListFragment, view, resource, null);
            if (resourceStatus == ResourceStatus.SUCCESS) {
                boolean hasAdapter = this.hasAdapter;
                FetchRequest fetchRequest = this.sheetOptions;
                if (hasAdapter) {
                    RecyclerView recyclerView = notificationListFragment.recyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        // Assumes the recycler view's adapter is a NotificationListAdapter. Any
                        // other adapter type throws ClassCastException, and a null adapter fails
                        // on notifyItemChanged.
                        NotificationListAdapter notificationListAdapter = (NotificationListAdapter) adapter;
                        int i = this.itemPosition;
                        notificationListAdapter.notifyItemChanged(i);
                        NotificationRfidViewModel notificationRfidViewModel = notificationListFragment.viewModel;
                        if (notificationRfidViewModel == null) {
                            StringUtils3.throwUninitializedProperty("viewModel");
                            throw null;
                        }
                        // The item is removed only when the view model's events is an EventsState;
                        // otherwise it is only redrawn.
                        if (notificationRfidViewModel.events instanceof EventsState) {
                            notificationListFragment.removeNotification(i, this.itemIndex, fetchRequest);
                        }
                    } else {
                        StringUtils3.throwUninitializedProperty("recyclerView");
                        throw null;
                    }
                }
                // Any action type other than 1 detaches and returns here, skipping the status
                // check at the end.
                if (fetchRequest.actionType != 1) {
                    this.liveData.removeObserver(this);
                    return;
                }
                Object data = resource.data;
                Marker9 marker9 = (Marker9) data;
                // Options come only from AbstractListField data. Other data, including null,
                // yields null and takes the direct-open path below.
                Collection options = marker9 instanceof AbstractListField ? ((AbstractListField) marker9).options : null;
                // without options the notification is opened directly instead of showing the bottom sheet
                if (options == null || options.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("notificationList", true);
                    NotificationOpener opener = NotificationOpener.INSTANCE;
                    ZCBaseActivity zCBaseActivity2 = notificationListFragment.mActivity;
                    if (zCBaseActivity2 != null) {
                        NotificationOpener.open(zCBaseActivity2, marker9, bundle);
                    } else {
                        StringUtils3.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                } else {
                    AbstractListField listField = (AbstractListField) marker9;
                    ItemBottomSheetManager bottomSheetManager = notificationListFragment.itemBottomSheetManager;
                    if (bottomSheetManager != null) {
                        // Captures the data and the fragment. It becomes the manager's
                        // selectionCallback only after the dialog has been shown.
                        SwitchLambda2 switchLambda2 = new SwitchLambda2(20, marker9, notificationListFragment);
                        Context context = bottomSheetManager.context;
                        ZCSecureBottomSheetDialog zCSecureBottomSheetDialog = new ZCSecureBottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                        zCSecureBottomSheetDialog.setContentView(R.layout.notification_bottom_sheet_layout);
                        BottomSheetBehavior behavior = zCSecureBottomSheetDialog.g();
                        behavior.v(true);
                        behavior.H1 = true;
                        behavior.x(4);
                        behavior.w(ZCBaseUtil.dpToPxInt(context, 500));
                        zCSecureBottomSheetDialog.setOnDismissListener(new DismissListenerLambda(bottomSheetManager, 5));
                        View findViewById = zCSecureBottomSheetDialog.findViewById(R.id.notification_info_layout_card_view);
                        // Views are looked up on the dialog after setContentView, because only
                        // then does it hold the inflated layout. The card view and recycler view
                        // are stored on the manager and null-checked below before use.
                        bottomSheetManager.notificationInfoLayoutCardView = (CardView) findViewById;
                        View findViewById2 = zCSecureBottomSheetDialog.findViewById(R.id.notification_bottom_sheet_edit_text);
                        EditText editText = (EditText) findViewById2;
                        View findViewById3 = zCSecureBottomSheetDialog.findViewById(R.id.notification_bottom_sheet_recyclerview);
                        bottomSheetManager.recyclerView = (CustomRecyclerView) findViewById3;
                        View findViewById4 = zCSecureBottomSheetDialog.findViewById(R.id.notification_bottom_sheet_close_view);
                        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) findViewById4;
                        View findViewById5 = zCSecureBottomSheetDialog.findViewById(R.id.notification_bottom_sheet_no_results_textview);
                        bottomSheetManager.noResultsTextView = (ZCCustomTextView) findViewById5;
                        CardView cardView = bottomSheetManager.notificationInfoLayoutCardView;
                        if (cardView != null) {
                            cardView.setBackground(ZCBaseUtilKt.createColorDrawable(context, R.color.screen_bg, R.color.elevan_percent_white));
                            CustomRecyclerView customRecyclerView = bottomSheetManager.recyclerView;
                            if (customRecyclerView != null) {
                                // Orientation 1 is RecyclerView's vertical layout, not reversed.
                                customRecyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                                Drawable fontIconDrawable = new FontIconDrawable(context, context.getString(R.string.icon_search), 16, context.getColor(R.color.dashboard_notification_item_search_icon_color));
                                editText.setCompoundDrawablesWithIntrinsicBounds(fontIconDrawable, (Drawable) null, (Drawable) null, (Drawable) null);
                                editText.setCompoundDrawablePadding(ZCBaseUtil.dpToPxInt(context, 10));
                                // Each text change is reported to a listener holding the manager
                                // and the same list field whose options are bound on the next
                                // line.
                                editText.addTextChangedListener(new TextWatcherLambda(8, bottomSheetManager, listField));
                                bottomSheetManager.bindItems(listField);
                                zCCustomTextView.setOnClickListener(new ClickListenerLambda(zCSecureBottomSheetDialog, 1));
                                zCSecureBottomSheetDialog.show();
                                Window window = zCSecureBottomSheetDialog.getWindow();
                                if (window != null) {
                                    // The window is read only after show(). Mode 16 is
                                    // SOFT_INPUT_ADJUST_RESIZE, so the sheet resizes when the
                                    // keyboard opens for the search box.
                                    window.setSoftInputMode(16);
                                }
                                // The callback and dialog are stored only after the sheet is
                                // shown, so the manager's references describe the sheet now on
                                // screen.
                                bottomSheetManager.selectionCallback = switchLambda2;
                                bottomSheetManager.bottomSheetDialog = zCSecureBottomSheetDialog;
                            } else {
                                StringUtils3.throwUninitializedProperty("recyclerView");
                                throw null;
                            }
                        } else {
                            StringUtils3.throwUninitializedProperty("notificationInfoLayoutCardView");
                            throw null;
                        }
                    } else {
                        StringUtils3.throwUninitializedProperty("itemBottomSheetManager");
                        throw null;
                    }
                }
            }
            // Detaches after SUCCESS and error statuses alike. Only LOADING keeps the observer
            // registered for a later change.
            if (resourceStatus != ResourceStatus.LOADING) {
                this.liveData.removeObserver(this);
            }
            return;
        }
        // Reached only when mActivity is null at entry.
        StringUtils3.throwUninitializedProperty("mActivity");
        throw null;
    }
}
