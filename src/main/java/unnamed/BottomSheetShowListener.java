/*
 * Configures a bottom sheet dialog when it is shown, with the integer kind choosing which type
 * target is cast to and which setup runs. Most kinds look up the design_bottom_sheet container in
 * the shown dialog, obtain a BottomSheetBehavior from it through l, store that behavior on the
 * owner, pass a pixel height derived from the owner's fields to w, and hand a listener object to t
 * or c. When the container is missing, most kinds send event 12006 with an error message and a
 * module tag; several kinds also catch exceptions and record them only when an analytics tracker
 * is set. Kind and target must agree, or the unchecked cast fails.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment$onCreateDialog$1$1;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.MonthYearPickerBottomSheetFragment;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.MonthYearPickerBottomSheetFragment$onCreateDialog$1$1;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.R;

import java.util.HashMap;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Selects the branch in onShow: values 0 to 11 have their own setup, and any other value
     * treats target as a ResponseHandler.
     */
    public final int kind;
    /**
     * Owner object whose runtime type must match kind; each branch casts it without checking.
     */
    public final Object target;

    public BottomSheetShowListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Single-select setup for a ChoiceLookupBottomSheet: sheet height in px is pageSize times
     * displayDensity, and the list height is that minus the space the rest of the fragment view
     * takes (fragment height minus content height). Example: pageSize 400, density 2, fragment
     * 1000, content 700 gives 800 - (1000 - 700) = 500.
     */
    private final void setupSingleSelectSheet(DialogInterface dialogInterface) {
        ChoiceLookupBottomSheet choiceLookupBottomSheet = (ChoiceLookupBottomSheet) this.target;
        try {
            FrameLayout frameLayout = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
            int pageSize = choiceLookupBottomSheet.pageSize;
            if (frameLayout != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.l(frameLayout);
                choiceLookupBottomSheet.bottomSheetBehavior = behavior;
                float height = pageSize;
                behavior.w((int) (choiceLookupBottomSheet.displayDensity * height));
                View view = choiceLookupBottomSheet.fragmentView;
                if (view == null) {
                    // A null fragmentView aborts setup here by throwing.
                    PropertyChecks.throwUninitialized("fragmentView");
                    throw null;
                }
                int measuredHeight = view.getMeasuredHeight();
                View view2 = choiceLookupBottomSheet.contentLayout;
                int contentHeight = view2.getMeasuredHeight();
                int listHeight = (int) (height * choiceLookupBottomSheet.displayDensity) - (measuredHeight - contentHeight);
                View view3 = choiceLookupBottomSheet.noChoiceLayout;
                // The empty, network-error and progress layouts all get full width (-1 is
                // MATCH_PARENT) and the computed list height, so they occupy the same list area.
                view3.setLayoutParams(new RelativeLayout.LayoutParams(-1, listHeight));
                View view4 = choiceLookupBottomSheet.networkErrorLayout;
                view4.setLayoutParams(new RelativeLayout.LayoutParams(-1, listHeight));
                View view5 = choiceLookupBottomSheet.progressBarLayout;
                view5.setLayoutParams(new RelativeLayout.LayoutParams(-1, listHeight));
                BottomSheetBehavior bottomSheetBehavior = choiceLookupBottomSheet.bottomSheetBehavior;
                // The listener is given listHeight and contentHeight; the trailing argument is 1
                // here and 0 in the AR branch.
                bottomSheetBehavior.t(new BottomSheetSlideListener(choiceLookupBottomSheet, listHeight, contentHeight, 1));
                return;
            }
            // Missing container: report an event with an error message and module entry instead of
            // failing.
            HashMap map = new HashMap(2);
            map.put("Error Message", "Single Select design_bottom_sheet is null");
            map.put("Module", "Form");
            CreatorApiClient.sendEventWithData(12006, map);
        } catch (Exception e) {
            // Exceptions are swallowed here; they are recorded only when an analytics tracker is
            // configured.
            if (CreatorApiClient.analyticsTracker != null) {
                CreatorOfflineManager.recordException("SingleSelectBottomSheetFragment.onCreateDialog OnShowlistener onShow", e, null);
            }
        }
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // kind selects which bottom sheet owner is set up
        switch (this.kind) {
            // AR model sheet: no try/catch, so any exception here propagates out of onShow.
            case 0: {
                ARModelBottomSheetFragment arFragment = (ARModelBottomSheetFragment) this.target;
                FrameLayout frameLayout = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                int maxHeight = arFragment.maxHeight;
                if (frameLayout != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.l(frameLayout);
                    arFragment.bottomSheetBehavior = behavior;
                    float height = maxHeight;
                    behavior.w((int) (arFragment.density * height));
                    View view = arFragment.fragmentView;
                    if (view == null) {
                        PropertyChecks.throwUninitialized("fragmentView");
                        throw null;
                    }
                    int measuredHeight = view.getMeasuredHeight();
                    View view2 = arFragment.contentLayout;
                    int contentHeight = view2.getMeasuredHeight();
                    // Example: maxHeight 500, density 3, fragment 1800, content 1200 gives 1500 -
                    // (1800 - 1200) = 900 px for the list.
                    int listHeight = (int) (height * arFragment.density) - (measuredHeight - contentHeight);
                    // Unlike the single-select setup, no network-error layout is resized here.
                    arFragment.getNoChoiceAvailableLayout().setLayoutParams(new RelativeLayout.LayoutParams(-1, listHeight));
                    View view3 = arFragment.progressBarLayout;
                    view3.setLayoutParams(new RelativeLayout.LayoutParams(-1, listHeight));
                    BottomSheetBehavior bottomSheetBehavior = arFragment.bottomSheetBehavior;
                    bottomSheetBehavior.t(new BottomSheetSlideListener(arFragment, listHeight, contentHeight, 0));
                } else {
                    HashMap map = new HashMap(2);
                    map.put("Error Message", "AR design_bottom_sheet is null");
                    map.put("Module", "Form");
                    CreatorApiClient.sendEventWithData(12006, map);
                }
                return;
            }
            // Audio sheet: the container is stored on the fragment even when null, and its
            // background is set to color 0, fully transparent.
            case 1: {
                AudioRecordBottomSheetFragment audioFragment = (AudioRecordBottomSheetFragment) this.target;
                try {
                    FrameLayout frameLayout2 = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface)
                            .findViewById(com.zoho.creator.ui.audio.R.id.design_bottom_sheet);
                    audioFragment.containerLayout = frameLayout2;
                    if (frameLayout2 != null) {
                        frameLayout2.setBackgroundColor(0);
                    }
                    FrameLayout frameLayout3 = audioFragment.containerLayout;
                    if (frameLayout3 != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.l(frameLayout3);
                        audioFragment.bottomSheetBehavior = behavior;
                        // The height passed to w is defaultHeight scaled by expandRatio; no
                        // density factor is applied here.
                        behavior.w((int) (audioFragment.defaultHeight * audioFragment.expandRatio));
                        BottomSheetBehavior bottomSheetBehavior2 = audioFragment.bottomSheetBehavior;
                        bottomSheetBehavior2.c(new BottomSheetStateCallback(audioFragment, 0));
                        // A non-empty tooltipMessage schedules a SwitchTaskRunnable after 200 ms
                        // and a TooltipDismisser after 3000 ms, both on the main looper; an empty
                        // message schedules neither.
                        if (audioFragment.tooltipMessage.length() > 0) {
                            FrameLayout viewGroup = audioFragment.containerLayout;
                            String str = audioFragment.tooltipMessage;
                            new Handler(Looper.getMainLooper()).postDelayed(new SwitchTaskRunnable(audioFragment, viewGroup, str, 3), 200L);
                            new Handler(Looper.getMainLooper()).postDelayed(new TooltipDismisser(2), 3000L);
                        }
                    } else {
                        HashMap map2 = new HashMap(2);
                        map2.put("Error Message", "DateTimeBottomSheetFragment design_bottom_sheet is null");
                        map2.put("Module", "Form");
                        CreatorApiClient.sendEventWithData(12006, map2);
                    }
                } catch (Exception e) {
                    if (CreatorApiClient.analyticsTracker != null) {
                        CreatorOfflineManager.recordException("AudioRecordBottomSheetFragment.onCreateDialog OnShowlistener onShow", e, null);
                    }
                }
                return;
            }
            // Generic base sheet: this branch rewrites defaultHeight on the fragment before using
            // it, so later reads of that field see the adjusted value.
            case 2: {
                BaseBottomSheetFragment baseFragment = (BaseBottomSheetFragment) this.target;
                try {
                    FrameLayout frameLayout5 = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                    if (frameLayout5 != null) {
                        baseFragment.bottomSheetBehavior = BottomSheetBehavior.l(frameLayout5);
                        // With the new theme and a non-empty item list, defaultHeight shrinks to
                        // the content height when that is smaller, converted back from px.
                        // Example: density 2, defaultHeight 400 (800 px), content 600 px gives
                        // min(600, 800) / 2 = 300.
                        if (baseFragment.isNewTheme && !baseFragment.getViewModel().items.isEmpty()) {
                            baseFragment.defaultHeight = (int) (Math.min(baseFragment.computeContentHeight(),
                                    (int) (baseFragment.defaultHeight * Resources.getSystem().getDisplayMetrics().density))
                                    / Resources.getSystem().getDisplayMetrics().density);
                        }
                        BottomSheetBehavior bottomSheetBehavior3 = baseFragment.bottomSheetBehavior;
                        // System display density converts to px here, while sheetHeight below uses
                        // the fragment's own displayDensity.
                        bottomSheetBehavior3.w((int) (baseFragment.defaultHeight * Resources.getSystem().getDisplayMetrics().density));
                        RelativeLayout relativeLayout = (RelativeLayout) baseFragment.getFragmentView().findViewById(R.id.content_layout);
                        RelativeLayout relativeLayout2 = (RelativeLayout) baseFragment.getFragmentView().findViewById(R.id.relativelayout_progressbar);
                        int measuredHeight3 = baseFragment.getFragmentView().getMeasuredHeight();
                        int measuredHeight4 = relativeLayout.getMeasuredHeight();
                        int sheetHeight = (int) (baseFragment.defaultHeight * baseFragment.displayDensity);
                        // listHeight is the sheet height minus the non-content space; offset is
                        // how far the full fragment view extends past the sheet. Example: fragment
                        // 1200, content 900, sheet 600 gives listHeight 600 - 300 = 300 and offset
                        // 600.
                        int listHeight = sheetHeight - (measuredHeight3 - measuredHeight4);
                        int offset = measuredHeight3 - sheetHeight;
                        baseFragment.setListHeight(listHeight);
                        // Applies onSlide once with the negated offset, -600 in the example, at
                        // show time.
                        baseFragment.onSlide(-(float) offset);
                        BottomSheetBehavior bottomSheetBehavior4 = baseFragment.bottomSheetBehavior;
                        // The listener is given listHeight, the content height and the offset
                        // computed above.
                        bottomSheetBehavior4.c(new BottomSheetSlideListener2(baseFragment, listHeight, measuredHeight4, offset, 0));
                    } else {
                        HashMap hashMap = new HashMap(2);
                        hashMap.put("Error Message", "BaseBottomSheetFragment design_bottom_sheet is null");
                        hashMap.put("Module", "Form");
                        CreatorApiClient.sendEventWithData(12006, hashMap);
                    }
                } catch (Exception e2) {
                    if (CreatorApiClient.analyticsTracker != null) {
                        CreatorOfflineManager.recordException("BaseBottomSheetFragment.onCreateDialog OnShowlistener onShow", e2, null);
                    }
                }
                return;
            }
            // Choice sheet: a missing container dismisses the fragment instead of reporting an
            // event, and there is no try/catch.
            case 3: {
                ChoiceBottomSheetFragment choiceFragment = (ChoiceBottomSheetFragment) this.target;
                FrameLayout frameLayout6 = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (frameLayout6 != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.l(frameLayout6);
                    choiceFragment.bottomSheetBehavior = behavior;
                    // maxSheetHeight in px caps the height passed to w in both theme paths.
                    int maxSheetHeight = (int) (choiceFragment.maxHeight * choiceFragment.density);
                    if (choiceFragment.hasNewTheme) {
                        Dialog dialog = choiceFragment.getDialog();
                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                // 16 is SOFT_INPUT_ADJUST_RESIZE.
                                window.setSoftInputMode(16);
                            }
                        }
                        View view4 = choiceFragment.titleView;
                        // The content estimate starts with the title height, or 0 when there is no
                        // title view.
                        int contentHeight = view4 != null ? view4.getMeasuredHeight() : 0;
                        View view5 = choiceFragment.searchContainer;
                        // Visibility 0 is View.VISIBLE; the search container is measured with
                        // unspecified specs and counted only when visible.
                        if (view5 != null && view5.getVisibility() == 0) {
                            View view6 = choiceFragment.searchContainer;
                            if (view6 != null) {
                                view6.measure(0, 0);
                                contentHeight += view6.getMeasuredHeight();
                            }
                        }
                        ListView listView = choiceFragment.choiceListView;
                        if (listView != null) {
                            Adapter adapter = listView.getAdapter();
                            if (adapter != null && adapter.getCount() > 0) {
                                // Only the first row is built and measured, and every row is
                                // counted at its height. Example: 10 items with a 48 px first row
                                // add 480 px.
                                View itemView = adapter.getView(0, null, listView);
                                itemView.measure(0, 0);
                                int itemHeight = itemView.getMeasuredHeight();
                                contentHeight += adapter.getCount() * itemHeight;
                            }
                        }
                        // Height is the dpToPxInt value for 60 plus the content estimate, raised
                        // to at least peekHeight converted to px, then capped at maxSheetHeight.
                        // Example with that value 120, peekHeight 200 at density 2 and
                        // maxSheetHeight 1200: content 480 gives max(600, 400) = 600, while
                        // content 1400 gives min(1520, 1200) = 1200.
                        int peekHeight = Math.min(Math.max(ZCBaseUtil.dpToPxInt(choiceFragment.hostActivity, 60) + contentHeight,
                                (int) (choiceFragment.peekHeight * Resources.getSystem().getDisplayMetrics().density)), maxSheetHeight);
                        BottomSheetBehavior bottomSheetBehavior5 = choiceFragment.bottomSheetBehavior;
                        bottomSheetBehavior5.w(peekHeight);
                    } else {
                        // Old theme: the max height is passed directly, with no content estimate.
                        behavior.w(maxSheetHeight);
                    }
                } else {
                    choiceFragment.dismiss();
                }
                return;
            }
            // Bulk edit sheet: transparent container, insets listeners on both the activity decor
            // view and the sheet, then a layout task posted to the sheet.
            case 4: {
                BulkEditBottomSheetFragment bulkEditFragment = (BulkEditBottomSheetFragment) this.target;
                try {
                    FrameLayout frameLayout7 = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface)
                            .findViewById(com.zoho.creator.ui.report.base.R.id.design_bottom_sheet);
                    bulkEditFragment.sheetLayout = frameLayout7;
                    if (frameLayout7 != null) {
                        frameLayout7.setBackgroundColor(0);
                        bulkEditFragment.bottomSheetBehavior = BottomSheetBehavior.l(frameLayout7);
                        View decorView = bulkEditFragment.requireActivity().getWindow().getDecorView();
                        // Two WindowInsetsHandler instances share the fragment and the sheet, with
                        // argument 0 for the decor view and 1 for the sheet itself.
                        WindowInsetsHandler insetsHandler = new WindowInsetsHandler(bulkEditFragment, frameLayout7, 0);
                        InsetsHelper.setInsetsListener(decorView, insetsHandler);
                        InsetsHelper.setInsetsListener(frameLayout7, new WindowInsetsHandler(bulkEditFragment, frameLayout7, 1));
                        BottomSheetBehavior bottomSheetBehavior6 = bulkEditFragment.bottomSheetBehavior;
                        // Unlike the other branches, the stored behavior is null-checked before
                        // use.
                        if (bottomSheetBehavior6 != null) {
                            bottomSheetBehavior6.w((int) (bulkEditFragment.defaultHeight * bulkEditFragment.expandRatio));
                            bottomSheetBehavior6.c(new BottomSheetStateCallback(bulkEditFragment, 2));
                        }
                        Dialog dialog2 = bulkEditFragment.getDialog();
                        if (dialog2 != null) {
                            Window window2 = dialog2.getWindow();
                            if (window2 != null) {
                                window2.setSoftInputMode(16);
                            }
                        }
                        // Posted to the sheet's message queue, so the task runs after onShow
                        // returns rather than inside it.
                        frameLayout7.post(new BulkEditLayoutTask(bulkEditFragment, 1));
                    } else {
                        HashMap map3 = new HashMap(2);
                        map3.put("Error Message", "Bulkedit_bottom_sheet is null");
                        map3.put("Module", "Form");
                        CreatorApiClient.sendEventWithData(12006, map3);
                    }
                } catch (Exception e3) {
                    if (CreatorApiClient.analyticsTracker != null) {
                        CreatorOfflineManager.recordException("BulkEditBottomSheetFragment.setupBottomSheetBehavior", e3, null);
                    }
                }
                return;
            }
            // Date-time sheet: same pattern as the audio branch, with sheetHeightDp times
            // maxHeightRatio passed to w and the same 200 ms and 3000 ms tooltip scheduling.
            case 5: {
                DateTimeBottomSheetFragment dateTimeFragment = (DateTimeBottomSheetFragment) this.target;
                try {
                    FrameLayout frameLayout8 = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface)
                            .findViewById(com.zoho.creator.ui.base.R.id.design_bottom_sheet);
                    dateTimeFragment.frameLayout = frameLayout8;
                    if (frameLayout8 != null) {
                        frameLayout8.setBackgroundColor(0);
                    }
                    FrameLayout frameLayout9 = dateTimeFragment.frameLayout;
                    if (frameLayout9 != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.l(frameLayout9);
                        dateTimeFragment.bottomSheetBehavior = behavior;
                        behavior.w((int) (dateTimeFragment.sheetHeightDp * dateTimeFragment.maxHeightRatio));
                        BottomSheetBehavior bottomSheetBehavior7 = dateTimeFragment.bottomSheetBehavior;
                        bottomSheetBehavior7.c(new DateTimeBottomSheetFragment$onCreateDialog$1$1(dateTimeFragment));
                        if (dateTimeFragment.tooltipMsg.length() > 0) {
                            FrameLayout viewGroup2 = dateTimeFragment.frameLayout;
                            String str2 = dateTimeFragment.tooltipMsg;
                            new Handler(Looper.getMainLooper()).postDelayed(new SwitchTaskRunnable(dateTimeFragment, viewGroup2, str2, 14), 200L);
                            new Handler(Looper.getMainLooper()).postDelayed(new TooltipDismisser(7), 3000L);
                        }
                    } else {
                        HashMap map4 = new HashMap(2);
                        map4.put("Error Message", "DateTimeBottomSheetFragment design_bottom_sheet is null");
                        map4.put("Module", "Form");
                        CreatorApiClient.sendEventWithData(12006, map4);
                    }
                } catch (Exception e4) {
                    if (CreatorApiClient.analyticsTracker != null) {
                        CreatorOfflineManager.recordException("DateTimeBottomSheetFragment.onCreateDialog OnShowlistener onShow", e4, null);
                    }
                }
                return;
            }
            // Here target is the dialog itself and dialogInterface is not used; the sheet's height
            // is set to -1 (MATCH_PARENT). There is no null check, so a missing sheet view throws.
            case 6: {
                View view7 = ((ExpandableBottomSheetDialog) this.target).findViewById(com.zoho.creator.ui.base.R.id.design_bottom_sheet);
                // The returned behavior is not stored.
                BottomSheetBehavior.l(view7);
                ViewGroup.LayoutParams layoutParams = view7.getLayoutParams();
                layoutParams.height = -1;
                view7.setLayoutParams(layoutParams);
                return;
            }
            // Month-year picker: container pattern as in the date-time branch, with
            // animationDuration times expandRatio passed to w and no tooltip.
            case 7: {
                MonthYearPickerBottomSheetFragment monthYearFragment = (MonthYearPickerBottomSheetFragment) this.target;
                try {
                    FrameLayout frameLayout10 = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface)
                            .findViewById(com.zoho.creator.ui.base.R.id.design_bottom_sheet);
                    monthYearFragment.containerLayout = frameLayout10;
                    if (frameLayout10 != null) {
                        frameLayout10.setBackgroundColor(0);
                    }
                    FrameLayout frameLayout11 = monthYearFragment.containerLayout;
                    if (frameLayout11 != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.l(frameLayout11);
                        monthYearFragment.bottomSheetBehavior = behavior;
                        behavior.w((int) (monthYearFragment.animationDuration * monthYearFragment.expandRatio));
                        BottomSheetBehavior bottomSheetBehavior8 = monthYearFragment.bottomSheetBehavior;
                        bottomSheetBehavior8.c(new MonthYearPickerBottomSheetFragment$onCreateDialog$1$1(monthYearFragment));
                    } else {
                        HashMap map5 = new HashMap(2);
                        map5.put("Error Message", "DateTimeBottomSheetFragment design_bottom_sheet is null");
                        map5.put("Module", "Form");
                        CreatorApiClient.sendEventWithData(12006, map5);
                    }
                } catch (Exception e5) {
                    if (CreatorApiClient.analyticsTracker != null) {
                        CreatorOfflineManager.recordException("DateTimeBottomSheetFragment.onCreateDialog OnShowlistener onShow", e5, null);
                    }
                }
                return;
            }
            // Image preview sheet: same container pattern, with defaultHeight times
            // initialSizeFactor passed to w.
            case 8: {
                MultiImagePreviewBottomSheetFragment imagePreviewFragment = (MultiImagePreviewBottomSheetFragment) this.target;
                try {
                    FrameLayout frameLayout12 = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                    imagePreviewFragment.frameLayout = frameLayout12;
                    if (frameLayout12 != null) {
                        frameLayout12.setBackgroundColor(0);
                    }
                    FrameLayout frameLayout13 = imagePreviewFragment.frameLayout;
                    if (frameLayout13 != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.l(frameLayout13);
                        imagePreviewFragment.bottomSheetBehavior = behavior;
                        behavior.w((int) (imagePreviewFragment.defaultHeight * imagePreviewFragment.initialSizeFactor));
                        BottomSheetBehavior bottomSheetBehavior9 = imagePreviewFragment.bottomSheetBehavior;
                        bottomSheetBehavior9.c(new BottomSheetStateCallback(imagePreviewFragment, 7));
                    } else {
                        HashMap map6 = new HashMap(2);
                        map6.put("Error Message", "MultiImagePreviewBottomSheetFragment design_bottom_sheet is null");
                        map6.put("Module", "Form");
                        CreatorApiClient.sendEventWithData(12006, map6);
                    }
                } catch (Exception e6) {
                    if (CreatorApiClient.analyticsTracker != null) {
                        CreatorOfflineManager.recordException("MultiImagePreviewBottomSheetFragment.onCreateDialog OnShowListener onShow", e6, null);
                    }
                }
                return;
            }
            // Multi-select lookup sheet: like the single-select setup, but it also computes an
            // offset and shifts the selected-count and select-all views by it. Example: fragment
            // 1200, content 900, sheet 600 gives listHeight 300, offset 600 and translationY -600.
            case 9: {
                com.zoho.creator.ui.form.LookUpChoiceBottomSheet lookUpChoiceBottomSheet = (com.zoho.creator.ui.form.LookUpChoiceBottomSheet) this.target;
                FrameLayout frameLayout14 = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                // The sheet height in dp for this branch is read from searchDelayMillis.
                int sheetHeightDp = lookUpChoiceBottomSheet.searchDelayMillis;
                if (frameLayout14 != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.l(frameLayout14);
                    lookUpChoiceBottomSheet.bottomSheetBehavior = behavior;
                    float height = sheetHeightDp;
                    behavior.w((int) (lookUpChoiceBottomSheet.displayDensity * height));
                    View view8 = lookUpChoiceBottomSheet.fragmentView;
                    if (view8 == null) {
                        PropertyChecks.throwUninitialized("fragmentView");
                        throw null;
                    }
                    int measuredHeight8 = view8.getMeasuredHeight();
                    View view9 = lookUpChoiceBottomSheet.contentLayout;
                    int measuredHeight9 = view9.getMeasuredHeight();
                    int sheetHeight = (int) (height * lookUpChoiceBottomSheet.displayDensity);
                    int listHeight = sheetHeight - (measuredHeight8 - measuredHeight9);
                    int offset = measuredHeight8 - sheetHeight;
                    View view10 = lookUpChoiceBottomSheet.noChoiceLayout;
                    view10.setLayoutParams(new RelativeLayout.LayoutParams(-1, listHeight));
                    View view11 = lookUpChoiceBottomSheet.progressBarLayout;
                    view11.setLayoutParams(new RelativeLayout.LayoutParams(-1, listHeight));
                    View view12 = lookUpChoiceBottomSheet.selectedCountLayout;
                    float translation = -(float) offset;
                    view12.setTranslationY(translation);
                    View view13 = lookUpChoiceBottomSheet.selectAllFrameLayout;
                    // selectAllFrameLayout is skipped when null, while selectedCountLayout is used
                    // without a check.
                    if (view13 != null) {
                        view13.setTranslationY(translation);
                    }
                    BottomSheetBehavior bottomSheetBehavior10 = lookUpChoiceBottomSheet.bottomSheetBehavior;
                    bottomSheetBehavior10.t(new BottomSheetSlideListener2(lookUpChoiceBottomSheet, listHeight, measuredHeight9, offset, 1));
                } else {
                    HashMap map7 = new HashMap(2);
                    map7.put("Error Message", "Multi Select design_bottom_sheet is null");
                    map7.put("Module", "Form");
                    CreatorApiClient.sendEventWithData(12006, map7);
                }
                return;
            }
            // Field tooltip sheet: fixedHeight times elevation is passed to w, and a non-empty
            // tooltipMessage is scheduled after 200 ms with a dismisser after 3000 ms, as in the
            // audio branch.
            case 10: {
                FieldTooltipBottomSheetFragment tooltipFragment = (FieldTooltipBottomSheetFragment) this.target;
                try {
                    FrameLayout frameLayout15 = (FrameLayout) ((ExpandableBottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                    tooltipFragment.contentFrame = frameLayout15;
                    if (frameLayout15 != null) {
                        frameLayout15.setBackgroundColor(0);
                    }
                    FrameLayout frameLayout16 = tooltipFragment.contentFrame;
                    if (frameLayout16 != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.l(frameLayout16);
                        tooltipFragment.sheetBehavior = behavior;
                        behavior.w((int) (tooltipFragment.fixedHeight * tooltipFragment.elevation));
                        BottomSheetBehavior bottomSheetBehavior11 = tooltipFragment.sheetBehavior;
                        bottomSheetBehavior11.c(new BottomSheetStateCallback(tooltipFragment, 9));
                        if (tooltipFragment.tooltipMessage.length() > 0) {
                            FrameLayout frameLayout17 = tooltipFragment.contentFrame;
                            String str3 = tooltipFragment.tooltipMessage;
                            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable4(tooltipFragment, frameLayout17, str3), 200L);
                            new Handler(Looper.getMainLooper()).postDelayed(new TooltipDismisser(15), 3000L);
                        }
                    } else {
                        HashMap map8 = new HashMap(2);
                        map8.put("Error Message", "Signature bottom_sheet is null");
                        map8.put("Module", "Form");
                        CreatorApiClient.sendEventWithData(12006, map8);
                    }
                } catch (Exception e7) {
                    if (CreatorApiClient.analyticsTracker != null) {
                        CreatorOfflineManager.recordException("SignatureBottomSheetFragment.onCreateDialog OnShowlistener onShow", e7, null);
                    }
                }
                return;
            }
            // Single-select setup runs in its own method, which has its own exception handling.
            case 11:
                setupSingleSelectSheet(dialogInterface);
                return;
            // Any other kind: target must be a ResponseHandler, which is only notified that the
            // dialog was shown.
            default:
                ((ResponseHandler) this.target).onDialogShown();
                return;
        }
    }
}
