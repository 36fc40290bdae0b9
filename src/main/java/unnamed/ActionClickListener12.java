/*
 * Dispatches a view click to one of many unrelated UI actions, picked by the integer given at
 * construction, with the two payload objects cast to whatever types that action needs. Actions
 * cover search-history screens, drawer closing, section toggling, choice and date/time pickers for
 * form fields, video and subform controls, dialogs and a year picker. The class wires itself up
 * recursively: the video-field action builds a popup whose two rows get new instances of this
 * listener with cases 14 and 15. Each case assumes the caller passed payloads of the matching
 * types; a mismatch fails with a cast exception when clicked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.app.R;
import com.zoho.creator.app.ZCAppInfoActivity;
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.DialogActivity;
import com.zoho.creator.ui.base.NewThemeSearchRule;
import com.zoho.creator.ui.base.NewThemeSearchViewModel;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity;
import com.zoho.quartz.editor.ui.VideoEditorActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Click listener shared by several screens; {@code caseId} selects which action runs.
 */
public final class ActionClickListener12 implements View.OnClickListener {
    /**
     * Selects the action in onClick; values 0 through 23 have their own case, and any other value
     * falls through to the default case, which opens a URL list.
     */
    public final int caseId;
    /**
     * Primary payload, usually the owner of the action (adapter, field view, activity or
     * fragment); cast per case in onClick.
     */
    public final Object first;
    /**
     * Secondary payload, usually the item, view or dialog the action works on; cast per case, so
     * it must match what the chosen case expects.
     */
    public final Object second;

    /**
     * Stores the case selector and both payloads unchanged; nothing is validated here, so a wrong
     * pairing surfaces only when the view is clicked.
     */
    public ActionClickListener12(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        // Bundle key under which case 0 passes the selected history entry to whichever detail
        // screen it opens.
        String historyKey = "selectedHistory";
        switch (i) {
            case 0:
                SearchHistorySectionAdapter searchHistorySectionAdapter = (SearchHistorySectionAdapter) this.first;
                HashMap selectedHistory = (HashMap) this.second;
                // With no callback attached the click is ignored; otherwise the callback's host is
                // taken to be the search history fragment that owns this adapter.
                ActionHost actionHost = searchHistorySectionAdapter.callback;
                if (actionHost != null) {
                    SearchHistoryFragment2 searchHistoryFragment2 = (SearchHistoryFragment2) actionHost.host;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(historyKey, selectedHistory);
                    // The fragment's own state is written into the same bundle as the selected
                    // entry, so every detail screen below gets both.
                    searchHistoryFragment2.saveState(bundle);
                    // Three exclusive routes, checked in order: the new theme shows a bottom sheet
                    // with screen type 2, fragment navigation pushes a detail fragment onto the
                    // back stack, and otherwise a separate activity is launched.
                    if (searchHistoryFragment2.hasNewTheme) {
                        ScreenTypeSheetFragment sheetFragment = new ScreenTypeSheetFragment();
                        bundle.putInt("SCREEN_TYPE", 2);
                        sheetFragment.setArguments(bundle);
                        sheetFragment.show(searchHistoryFragment2.getParentFragmentManager(), "New theme search history details");
                        break;
                    }
                    if (searchHistoryFragment2.searchCriteria.useFragmentNavigation) {
                        Fragment searchHistoryFragment = new SearchHistoryFragment();
                        // Request code 998 is also used for the activity route below, so the host
                        // sees the same code whichever route delivered the result.
                        searchHistoryFragment.setTargetFragment(searchHistoryFragment2, 998);
                        searchHistoryFragment.setArguments(bundle);
                        FragmentManager parentFragmentManager = searchHistoryFragment2.getParentFragmentManager();
                        androidx.fragment.app.a createFragmentTransaction = ObjectUtils.createFragmentTransaction(parentFragmentManager, parentFragmentManager);
                        createFragmentTransaction.e(searchHistoryFragment2.getId(), searchHistoryFragment, "search_history_detail", 1);
                        // Adding the transaction to the back stack under the same name as the
                        // fragment tag lets back navigation return to the history list.
                        createFragmentTransaction.c("search_history_detail");
                        createFragmentTransaction.j();
                        return;
                    }
                    FragmentActivity fragmentActivity = searchHistoryFragment2.activity;
                    // The activity field is required; when unset, a helper raises the
                    // uninitialized-property error and the throw after it is never reached.
                    if (fragmentActivity == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    Intent intent = new Intent(fragmentActivity, ReportActionContainerActivity.class);
                    intent.putExtra("REPORT_ACTION_SCREEN", "SEARCH_HISTORY_DETAIL");
                    ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
                    FragmentActivity fragmentActivity2 = searchHistoryFragment2.activity;
                    if (fragmentActivity2 == null) {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                    // The screen tracking id is derived from the host activity and forwarded as an
                    // extra, alongside the history bundle, to the report action container.
                    String screenTrackingId = ZCBaseUtilKt.getScreenTrackingId(fragmentActivity2, null);
                    String trackingKey = "ZC_SCREEN_TRACKING_ID";
                    intent.putExtra(trackingKey, screenTrackingId);
                    intent.putExtras(bundle);
                    searchHistoryFragment2.startActivityForResult(intent, 998);
                    return;
                }
                return;
            case 1:
                SearchHistoryFragment searchHistoryFragment3 = (SearchHistoryFragment) this.first;
                ScreenTypeSheetFragment screenTypeSheetFragment = (ScreenTypeSheetFragment) this.second;
                // With no report loaded the criteria restore is skipped, but the sheet is still
                // dismissed at the end.
                if (searchHistoryFragment3.report != null) {
                    ArrayList arrayList = new ArrayList();
                    // Restores the selected history into the report's search criteria first, so
                    // the fields iterated next carry the restored values.
                    ReportUtils.restoreSearchCriteria(searchHistoryFragment3.report, searchHistoryFragment3.selectedHistory);
                    FieldFormatter fieldFormatter = searchHistoryFragment3.report;
                    fieldFormatter.getClass();
                    Iterator iterator = fieldFormatter.fields.iterator();
                    while (iterator.hasNext()) {
                        // Each field is mapped to a search rule; fields that map to null are
                        // dropped, so the operator state receives only convertible rules.
                        NewThemeSearchRule searchRule = SearchRuleMapper.toSearchRule((FormField3) iterator.next());
                        if (searchRule != null) {
                            arrayList.add(searchRule);
                        }
                    }
                    // The view model is updated only when at least one rule was produced, so an
                    // empty result leaves any existing operator state untouched.
                    if (!arrayList.isEmpty()) {
                        NewThemeSearchViewModel searchViewModel = searchHistoryFragment3.searchViewModel;
                        searchViewModel.getClass();
                        searchViewModel.operatorState.l(arrayList);
                    }
                }
                screenTypeSheetFragment.dismiss();
                return;
            case 2:
                DrawerLayout drawerLayout = (DrawerLayout) this.first;
                HamburgerDrawerController drawerController = (HamburgerDrawerController) this.second;
                // Closes the drawer before touching the fragment manager and the keyboard.
                drawerLayout.n(8388611);
                ApplicationDashboardActivityKt applicationDashboardActivityKt = drawerController.activity;
                applicationDashboardActivityKt.getSupportFragmentManager().D(R.id.fragment_place);
                // The soft keyboard is hidden only when some view holds focus, since its window
                // token is needed for the call.
                if (applicationDashboardActivityKt.getCurrentFocus() != null) {
                    Object systemService = applicationDashboardActivityKt.getSystemService("input_method");
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    View currentFocus = applicationDashboardActivityKt.getCurrentFocus();
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    return;
                }
                return;
            case 3:
                ComponentsAdapter componentsAdapter = (ComponentsAdapter) this.first;
                Object item = this.second;
                BindingCallback bindingCallback = componentsAdapter.bindingCallback;
                // The instanceof check also rejects a null callback, so without one the click does
                // nothing.
                if (bindingCallback instanceof BindingCallback) {
                    bindingCallback.onBind(item);
                    SectionState sectionState = componentsAdapter.state;
                    // Items of the expandable kind flip the toggled flag and report a range change
                    // whose length is signed: for 4 child items, expanding notifies (0, 4) and
                    // adds 4 to the offset, collapsing notifies (0, -4) and subtracts 4.
                    if (item instanceof Callback2) {
                        boolean toggled = !sectionState.toggled;
                        sectionState.toggled = toggled;
                        Callback2 callback2 = sectionState.callback;
                        callback2.getClass();
                        int size = callback2.items.size();
                        if (!sectionState.toggled) {
                            size = -size;
                        }
                        ChangeNotifier changeNotifier = sectionState.observer;
                        if (changeNotifier != null) {
                            changeNotifier.notifyRangeChanged(0, size);
                        }
                        sectionState.offset += size;
                    } else if (item instanceof SectionEntry) {
                        sectionState.entryAdapter.addEntry(item);
                    } else {
                        sectionState.getClass();
                    }
                    return;
                }
                return;
            case 4:
                ChoiceFieldView choiceFieldView = (ChoiceFieldView) this.first;
                ZCCustomTextView zCCustomTextView = (ZCCustomTextView) this.second;
                // Marks the field busy and refreshes its state before any picker opens, so the
                // view reflects the pending selection.
                choiceFieldView.setBusy(true);
                choiceFieldView.onUpdateState();
                FieldPresenter fieldPresenter = choiceFieldView.viewUpdater;
                ChoiceField choiceField = choiceFieldView.choiceState;
                // The choice model is stored as a shared object under "choiceValue" so the picker
                // screens opened below can fetch it.
                ZCBaseUtil.putSharedObject(choiceField, "choiceValue");
                // External fields open a picker only for the single section label compared here;
                // for any other label the click ends after the busy update.
                if (choiceFieldView.getZcField().type == FieldType3.EXTERNAL_FIELD) {
                    if (MediaUtils2.areEqual(choiceFieldView.getZcField().sectionLabel, "ZOHOCRM")) {
                        // The users module gets the lookup bottom sheet with its own click action;
                        // other modules fall through to the lookup-field checks.
                        if (StringUtils2.equalsIgnoreCase(choiceFieldView.getZcField().moduleName, "users", true)) {
                            fieldPresenter.getClass();
                            choiceFieldView.bottomSheetDialogFragment = new ChoiceLookupBottomSheet(fieldPresenter, choiceField, new CallbackAdapter(fieldPresenter), new ClickAction(choiceFieldView, 15));
                            Bundle bundle2 = new Bundle();
                            fieldPresenter.fragment.saveState(bundle2);
                            Fragment bottomSheet1 = choiceFieldView.bottomSheetDialogFragment;
                            bottomSheet1.getClass();
                            bottomSheet1.setArguments(bundle2);
                            DialogFragment bottomSheetDialog1 = choiceFieldView.bottomSheetDialogFragment;
                            bottomSheetDialog1.getClass();
                            bottomSheetDialog1.show(fieldPresenter.getFragmentManager(), "BottomSheetTag");
                            return;
                        }
                        choiceField.getClass();
                        if (choiceField.lookupField != null) {
                            OptionItem selectedItem = choiceField.getSelectedItem();
                            // The starting index is the selected item's position, or 0 when
                            // nothing is selected; indexOf returns -1 for an item not in the list,
                            // which is clamped to 0 below.
                            int indexOf = selectedItem == null ? 0 : choiceField.getItems().indexOf(selectedItem);
                            if (indexOf < 0) {
                                indexOf = 0;
                            }
                            choiceFieldView.getContext().getClass();
                            fieldPresenter.getClass();
                            // The dialog activity is started from the form fragment with request
                            // code 16, so the result comes back to that fragment.
                            fieldPresenter.fragment.startActivityForResult(DialogActivity.Companion.buildIntent(choiceFieldView.getContext(), choiceField, true, false, new ChoiceSelectionLambda(indexOf, choiceFieldView, 5)), 16);
                            // Zero enter and exit animations make the dialog activity appear
                            // without a transition.
                            choiceFieldView.baseActivity.overridePendingTransition(0, 0);
                            return;
                        }
                        fieldPresenter.getClass();
                        choiceFieldView.bottomSheetDialogFragment = new ChoiceLookupBottomSheet(fieldPresenter, choiceField, new CallbackAdapter(fieldPresenter), new MultiTargetAdapter(choiceFieldView, 15));
                        Bundle bundle3 = new Bundle();
                        fieldPresenter.fragment.saveState(bundle3);
                        Fragment bottomSheet2 = choiceFieldView.bottomSheetDialogFragment;
                        bottomSheet2.getClass();
                        bottomSheet2.setArguments(bundle3);
                        DialogFragment bottomSheetDialog2 = choiceFieldView.bottomSheetDialogFragment;
                        bottomSheetDialog2.getClass();
                        bottomSheetDialog2.show(fieldPresenter.getFragmentManager(), "BottomSheetTag");
                        return;
                    }
                    return;
                }
                // Non-external fields reveal the text view and, besides the choice model, store
                // the field itself under "LOOKUP_FIELD" for the picker.
                zCCustomTextView.setVisibility(0);
                ZCBaseUtil.putSharedObject(choiceField, "choiceValue");
                ZCBaseUtil.putSharedObject(choiceFieldView.getZcField(), "LOOKUP_FIELD");
                Fragment currentSheet = choiceFieldView.bottomSheetDialogFragment;
                // A picker opens only when no sheet is currently visible, which keeps repeated
                // taps from stacking sheets.
                if (currentSheet == null || !currentSheet.isVisible()) {
                    // The five picklist-style types use the other-choice sheet, but only when the
                    // API version is at least V2_4_0; otherwise, and for every other type, the
                    // lookup sheet below is used.
                    if (choiceFieldView.getZcField().type == FieldType3.DROPDOWN || choiceFieldView.getZcField().type == FieldType3.RADIO || choiceFieldView.getZcField().type == FieldType3.INTEGRATION || choiceFieldView.getZcField().type == FieldType3.DYNAMIC_PICKLIST || choiceFieldView.getZcField().type == FieldType3.STATIC_PICKLIST) {
                        AppVersion appVersion = AppVersion.V2_4_0;
                        appVersion.getClass();
                        if (CreatorApiClient.apiVersion.compareTo(appVersion) >= 0) {
                            choiceField.getClass();
                            fieldPresenter.getClass();
                            choiceFieldView.bottomSheetDialogFragment = new OtherChoiceFragment(Objects.requireNonNull(fieldPresenter), choiceField, new CallbackAdapter(fieldPresenter), new DelegateHolder(choiceFieldView, 15));
                            Bundle bundle4 = new Bundle();
                            // As in the other branches, the form fragment's saved state becomes
                            // the sheet's arguments, and the sheet is shown with the shared
                            // "BottomSheetTag" tag.
                            fieldPresenter.fragment.saveState(bundle4);
                            Fragment bottomSheet3 = choiceFieldView.bottomSheetDialogFragment;
                            bottomSheet3.getClass();
                            bottomSheet3.setArguments(bundle4);
                            DialogFragment bottomSheetDialog3 = choiceFieldView.bottomSheetDialogFragment;
                            bottomSheetDialog3.getClass();
                            bottomSheetDialog3.show(fieldPresenter.getFragmentManager(), "BottomSheetTag");
                            return;
                        }
                    }
                    fieldPresenter.getClass();
                    choiceFieldView.bottomSheetDialogFragment = new ChoiceLookupBottomSheet(fieldPresenter, choiceField, new CallbackAdapter(fieldPresenter), new CrmAccessCallbackWrapper(choiceFieldView));
                    Bundle bundle5 = new Bundle();
                    fieldPresenter.fragment.saveState(bundle5);
                    Fragment bottomSheet4 = choiceFieldView.bottomSheetDialogFragment;
                    bottomSheet4.getClass();
                    bottomSheet4.setArguments(bundle5);
                    DialogFragment bottomSheetDialog4 = choiceFieldView.bottomSheetDialogFragment;
                    bottomSheetDialog4.getClass();
                    bottomSheetDialog4.show(fieldPresenter.getFragmentManager(), "BottomSheetTag");
                    return;
                }
                return;
            case 5:
                EditorActionAdapter editorActionAdapter = (EditorActionAdapter) this.first;
                EditorViewHolder editorViewHolder = (EditorViewHolder) this.second;
                ConfigurableHolder configurableHolder = editorActionAdapter.itemListener;
                if (configurableHolder != null) {
                    // Forwards the adapter, holder and the holder's current absolute position;
                    // with no listener set the click is ignored.
                    configurableHolder.bindItem(editorActionAdapter, editorViewHolder, editorViewHolder.getAbsoluteAdapterPosition());
                    return;
                }
                return;
            case 6:
                SnackbarBuilder snackBar = (SnackbarBuilder) this.first;
                View.OnClickListener listener = (View.OnClickListener) this.second;
                // The wrapped listener runs before the snackbar is dismissed, so it still sees the
                // snackbar in place.
                listener.onClick(view);
                snackBar.dismiss(1);
                return;
            case 7:
                SpaceListPopupAdapter adapter = (SpaceListPopupAdapter) this.first;
                LocaleTag item2 = (LocaleTag) this.second;
                ResultConsumer resultConsumer = adapter.listener;
                if (resultConsumer != null) {
                    // Hands the clicked item to the adapter's listener; with none set the click is
                    // ignored.
                    resultConsumer.onResult(item2);
                    return;
                }
                return;
            case 8:
                SubformFieldView subformFieldView = (SubformFieldView) this.first;
                View addButton = (View) this.second;
                // Two delayed tasks on the current thread's looper: the first runs 200 ms after
                // the click with the field view and button, the second 3000 ms after it.
                new Handler().postDelayed(new DispatchRunnable2(2, subformFieldView, addButton), 200);
                new Handler().postDelayed(new TooltipDismisser(19), 3000);
                return;
            case 9:
                SubformFieldView subformFieldView2 = (SubformFieldView) this.first;
                ZCCustomTextView textView = (ZCCustomTextView) this.second;
                // Looks up the record list inside this subform view; if its adapter is not the
                // subform record adapter, the click does nothing.
                RecyclerView.Adapter adapter2 = ((RecyclerView) subformFieldView2.findViewById(com.zoho.creator.ui.form.R.id.recyclerView)).getAdapter();
                SubformRecordAdapter adapter3 = adapter2 instanceof SubformRecordAdapter ? (SubformRecordAdapter) adapter2 : null;
                if (adapter3 != null) {
                    // Flips between showing all records and the shorter view, rebinds the whole
                    // list, then updates the label text to match the new state.
                    boolean showAll = !adapter3.showAll;
                    adapter3.showAll = showAll;
                    adapter3.notifyDataSetChanged();
                    textView.getClass();
                    subformFieldView2.updateShowMoreText(textView, showAll);
                }
                return;
            case 10:
                SessionHolder sessionHolder = (SessionHolder) this.first;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.second;
                ZCBaseActivity zCBaseActivity = sessionHolder.activity;
                SessionViewModel sessionViewModel = sessionHolder.viewModel;
                // Offline, no reload is attempted: the empty and content views are shown and the
                // progress view hidden. Online, only the progress view stays visible while the
                // check runs.
                if (ZCBaseUtil.isOnlineMode(zCBaseActivity)) {
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.emptyView.setVisibility(8);
                    loadingViewHolder.contentView.setVisibility(8);
                    loadingViewHolder.progressView.setVisibility(0);
                    sessionViewModel.getClass();
                    // The async properties turn off the shared loader and set loading display mode
                    // 1, so this holder's own progress view is the only loading indicator.
                    AsyncProperties asyncProperties = new AsyncProperties(sessionViewModel);
                    asyncProperties.showLoader = false;
                    asyncProperties.loadingDisplayMode = 1;
                    boolean isOnline = ZCBaseUtil.isOnlineMode(zCBaseActivity);
                    // runs the session check in the view model's coroutine scope
                    CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(sessionViewModel), null, null, new CheckSessionCoroutine(sessionViewModel, asyncProperties, isOnline, null), 3);
                    return;
                }
                LoadingViewHolder loadingViewHolder2 = (LoadingViewHolder) holder;
                loadingViewHolder2.emptyView.setVisibility(0);
                loadingViewHolder2.contentView.setVisibility(0);
                loadingViewHolder2.progressView.setVisibility(8);
                return;
            case 11:
                SingleLineFieldView singleLineFieldView = (SingleLineFieldView) this.first;
                ZCCustomEditText zCCustomEditText = (ZCCustomEditText) this.second;
                // Busy state is set before the field type is checked, so an unsupported type still
                // leaves the field marked busy when the method returns early.
                singleLineFieldView.setBusy(true);
                singleLineFieldView.onUpdateState();
                FieldPresenter fieldPresenter2 = singleLineFieldView.fieldSettings;
                DateTimeBottomSheetFragment dateTimeFragment = new DateTimeBottomSheetFragment();
                String dateFormat;
                // Fields inside a subform take the label from the parent group of the current
                // subform; top-level fields take it from their own parent group. The chosen label
                // is passed under "date_format".
                if (singleLineFieldView.getZcField().child) {
                    FormTemplate formTemplate = singleLineFieldView.getZcField().parentGroup;
                    formTemplate.getClass();
                    FormField subForm = formTemplate.currentSubForm;
                    subForm.getClass();
                    FormTemplate subFormTemplate = subForm.parentGroup;
                    subFormTemplate.getClass();
                    dateFormat = subFormTemplate.label;
                    FormTemplate formTemplate2 = singleLineFieldView.getZcField().parentGroup;
                    formTemplate2.getClass();
                    FormField formField = formTemplate2.currentSubForm;
                    formField.getClass();
                    formField.parentGroup.getClass();
                } else {
                    FormTemplate formTemplate3 = singleLineFieldView.getZcField().parentGroup;
                    formTemplate3.getClass();
                    dateFormat = formTemplate3.label;
                    singleLineFieldView.getZcField().parentGroup.getClass();
                }
                FieldType3 fieldType = singleLineFieldView.getZcField().type;
                String pickerType;
                // Only date, date-time and time fields open the picker; any other type logs a
                // warning and returns without showing anything.
                switch (fieldType) {
                    case DATE:
                        pickerType = "DATE";
                        break;
                    case DATE_TIME:
                        pickerType = "DATE_TIME";
                        break;
                    case TIME:
                        pickerType = "TIME";
                        break;
                    default:
                        Logger.warn("Unsupported field type for date/time picker");
                        return;
                }
                Bundle bundle6 = new Bundle();
                fieldPresenter2.getClass();
                FormFragment formFragment = fieldPresenter2.fragment;
                // The form fragment's saved state forms the base of the picker's arguments, with
                // the picker settings added on top.
                formFragment.saveState(bundle6);
                bundle6.putString("picker_type", pickerType);
                bundle6.putString("initial_value", singleLineFieldView.valueModel.getValue());
                bundle6.putBoolean("is24HourFormat", formFragment.isEditable());
                bundle6.putIntArray("allowedDays", singleLineFieldView.getZcField().dayWeights);
                bundle6.putString("field_name", singleLineFieldView.getZcField().displayName);
                bundle6.putString("date_format", dateFormat);
                // The tooltip message is added only for a field whose index is 1.
                if (singleLineFieldView.getZcField().index == 1) {
                    bundle6.putString("tooltipMsg", singleLineFieldView.getZcField().linkName);
                }
                dateTimeFragment.setArguments(bundle6);
                // The month/year selection callback receives this field view and its edit text, so
                // a picked value can be written back to the field.
                dateTimeFragment.onMonthYearSelected = new MultiCaseFunction2(6, singleLineFieldView, zCCustomEditText);
                dateTimeFragment.show(fieldPresenter2.getFragmentManager(), "BottomSheetTag");
                return;
            case 12:
                VideoEditorActivity videoEditorActivity = (VideoEditorActivity) this.first;
                DraggableTimelineItem item3 = (DraggableTimelineItem) this.second;
                int defaultFlags = VideoEditorActivity.DEFAULT_FLAGS;
                item3.getClass();
                // Playback is paused before the clip is removed from the timeline.
                videoEditorActivity.pausePlayer();
                videoEditorActivity.removeItem(item3.clip, true);
                return;
            case 13:
                VideoFieldView videoFieldView = (VideoFieldView) this.first;
                View anchorView = (View) this.second;
                videoFieldView.setBusy(true);
                videoFieldView.onUpdateState();
                // Handler 0 backs the take-video row and handler 1 the gallery row; both are bound
                // to this field view.
                final VideoActionHandler videoActionHandler = new VideoActionHandler(videoFieldView, 0);
                final VideoActionHandler videoActionHandler2 = new VideoActionHandler(videoFieldView, 1);
                View inflate = videoFieldView.inflater.inflate(com.zoho.creator.ui.form.R.layout.video_field_popup_view, null);
                ZCCustomTextView zCCustomTextView2 = (ZCCustomTextView) inflate.findViewById(com.zoho.creator.ui.form.R.id.takeVideoTextView);
                ZCCustomTextView zCCustomTextView3 = (ZCCustomTextView) inflate.findViewById(com.zoho.creator.ui.form.R.id.galleryTextview);
                View findViewById = inflate.findViewById(com.zoho.creator.ui.form.R.id.dividerTakeVideo);
                Context context1 = videoFieldView.getContext();
                context1.getClass();
                // The theme is fetched from the context for each styling step; both rows get the
                // primary text color and theme text style, and the divider gets the theme divider
                // color.
                ThemeHolder theme1 = ContextExtensionsKt.getTheme(context1);
                theme1.getClass();
                zCCustomTextView2.setTextColor(((ColorPalette) theme1.colorHolder.textPalette).primaryTextColor);
                Context context2 = videoFieldView.getContext();
                context2.getClass();
                ThemeHolder theme2 = ContextExtensionsKt.getTheme(context2);
                theme2.getClass();
                zCCustomTextView2.setTextStyleForNewTheme(((TextStyles) theme2.typography.textStyles).getTextStyle());
                Context context3 = videoFieldView.getContext();
                context3.getClass();
                ThemeHolder theme3 = ContextExtensionsKt.getTheme(context3);
                theme3.getClass();
                zCCustomTextView3.setTextColor(((ColorPalette) theme3.colorHolder.textPalette).primaryTextColor);
                Context context4 = videoFieldView.getContext();
                context4.getClass();
                ThemeHolder theme4 = ContextExtensionsKt.getTheme(context4);
                theme4.getClass();
                zCCustomTextView3.setTextStyleForNewTheme(((TextStyles) theme4.typography.textStyles).getTextStyle());
                Context context5 = videoFieldView.getContext();
                context5.getClass();
                ThemeHolder theme5 = ContextExtensionsKt.getTheme(context5);
                theme5.getClass();
                findViewById.setBackgroundColor(((ColorPalette) theme5.colorHolder.uiPalette).dividerColor);
                Context context6 = videoFieldView.getContext();
                context6.getClass();
                // The popup is created anchored to the clicked view with the inflated layout; it
                // is passed into the row listeners so each row can dismiss it.
                final PopupWindow create = PopupHelper.create(context6, anchorView, inflate);
                // Index 0 of the compound drawables is the left drawable; when present it is
                // tinted with the theme icon color using source-in mode, which keeps its shape but
                // replaces its colors.
                Drawable drawable = ((ZCCustomTextView) inflate.findViewById(com.zoho.creator.ui.form.R.id.takeVideoTextIcon)).getCompoundDrawables()[0];
                if (drawable != null) {
                    Context context7 = videoFieldView.getContext();
                    context7.getClass();
                    ThemeHolder theme7 = ContextExtensionsKt.getTheme(context7);
                    theme7.getClass();
                    drawable.setColorFilter(new PorterDuffColorFilter(((ColorPalette) theme7.colorHolder.uiPalette).iconColor, PorterDuff.Mode.SRC_IN));
                }
                Drawable drawable2 = ((ZCCustomTextView) inflate.findViewById(com.zoho.creator.ui.form.R.id.galleryIcon)).getCompoundDrawables()[0];
                if (drawable2 != null) {
                    Context context8 = videoFieldView.getContext();
                    context8.getClass();
                    ThemeHolder theme8 = ContextExtensionsKt.getTheme(context8);
                    theme8.getClass();
                    drawable2.setColorFilter(new PorterDuffColorFilter(((ColorPalette) theme8.colorHolder.uiPalette).iconColor, PorterDuff.Mode.SRC_IN));
                }
                // Cases 14 and 15 of this class run the row's handler and then dismiss the popup.
                inflate.findViewById(com.zoho.creator.ui.form.R.id.takeVideoLayout).setOnClickListener(new ActionClickListener12(14, videoActionHandler, create));
                inflate.findViewById(com.zoho.creator.ui.form.R.id.galleryLayout).setOnClickListener(new ActionClickListener12(15, videoActionHandler2, create));
                // The delayed tasks below run only for a field whose index is 1; otherwise the
                // popup stays open with no follow-up.
                if (videoFieldView.getZcField() == null || videoFieldView.getZcField().index != 1) {
                    return;
                }
                new Handler().postDelayed(new DispatchRunnable2(18, videoFieldView, anchorView), 200);
                new Handler().postDelayed(new TooltipDismisser(23), 3000);
                return;
            case 14:
                VideoActionHandler routeAction = (VideoActionHandler) this.first;
                PopupWindow popupWindow = (PopupWindow) this.second;
                // The action runs before the popup is dismissed, for the take-video row.
                routeAction.invoke();
                popupWindow.dismiss();
                return;
            case 15:
                VideoActionHandler galleryAction = (VideoActionHandler) this.first;
                PopupWindow popupWindow2 = (PopupWindow) this.second;
                // Same order as case 14, for the gallery row.
                galleryAction.invoke();
                popupWindow2.dismiss();
                return;
            case 16:
                AppSelectionAdapter appSelectionAdapter = (AppSelectionAdapter) this.first;
                AppSelection selection = (AppSelection) this.second;
                AppSelectionListener appSelectionListener = appSelectionAdapter.selectionListener;
                if (appSelectionListener != null) {
                    // The listener is optional, but the list is rebound on every click so
                    // selection state is redrawn either way.
                    appSelectionListener.onSelected(selection);
                }
                appSelectionAdapter.notifyDataSetChanged();
                return;
            case 17:
                ZCAppInfoActivity appInfoActivity = (ZCAppInfoActivity) this.first;
                String appLinkName = (String) this.second;
                int defaultValue = ZCAppInfoActivity.DEFAULT_VALUE;
                // Shows information for the app identified by the link name passed as the second
                // payload.
                CreatorOfflineManager.showAppInfo(appInfoActivity, appLinkName);
                return;
            case 18:
                SignInStatusListener stateListener = (SignInStatusListener) this.first;
                ConnectionDialog alertDialog = (AlertDialogHolder) this.second;
                // Reports the user-cancelled status to the listener before dismissing the dialog.
                stateListener.attach(CrmScopeStatus.USER_CANCELLED);
                alertDialog.dismiss();
                return;
            case 19:
                FormFieldView formFieldView = (FormFieldView) this.first;
                PhoneValue choiceField2 = (PhoneValue) this.second;
                FormFragment formFragment2 = formFieldView.fragment;
                // No sheet opens while the fragment's NFC flag is set, or while a sheet from an
                // earlier tap is still visible.
                if (!formFragment2.isNfcEnabled) {
                    Fragment existingSheet = formFieldView.existingSheet;
                    if (existingSheet == null || !existingSheet.isVisible()) {
                        // The field takes focus first, then the keyboard is hidden through the
                        // application's input method service if any view is focused.
                        formFieldView.requestFocus();
                        Activity activity = formFieldView.activity;
                        activity.getClass();
                        if (activity.getCurrentFocus() != null) {
                            Activity activity2 = formFieldView.activity;
                            activity2.getClass();
                            Object systemService2 = activity2.getApplication().getSystemService("input_method");
                            InputMethodManager inputMethodManager2 = (InputMethodManager) systemService2;
                            Activity activity3 = formFieldView.activity;
                            activity3.getClass();
                            View currentFocus2 = activity3.getCurrentFocus();
                            inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                        }
                        // For subform child fields, the field view is also stored under a key
                        // suffixed with the field's owner, so several subform rows do not share
                        // one entry.
                        if (formFieldView.getZcField().child) {
                            ZCBaseUtil.putSharedObject(formFieldView, "CHOICE_FIELD_UI_OBJECT" + formFieldView.getZcField().owner);
                        }
                        ZCBaseUtil.putSharedObject(choiceField2, "choiceValue");
                        formFragment2.getClass();
                        ResponseHandler responseHandler = new ResponseHandler(formFragment2);
                        // The sheet is remembered in existingSheet, which is what the visibility
                        // check above tests on the next tap.
                        ChoiceBottomSheetFragment choiceSheet = new ChoiceBottomSheetFragment(formFragment2, choiceField2, responseHandler);
                        formFieldView.existingSheet = choiceSheet;
                        FragmentActivity activity4 = formFieldView.activity;
                        activity4.getClass();
                        choiceSheet.show(activity4.getSupportFragmentManager(), "BottomSheetTag");
                        return;
                    }
                    return;
                }
                return;
            case 20:
                ZCCustomEditText editField = (ZCCustomEditText) this.first;
                FormFieldView ui = (FormFieldView) this.second;
                // Focus is requested before showSoftInput, which acts on the focused editor; flag
                // 1 is passed as the show mode.
                editField.requestFocus();
                Object systemService3 = ui.getContext().getSystemService("input_method");
                ((InputMethodManager) systemService3).showSoftInput(editField, 1);
                return;
            case 21:
                FormFieldView removeFieldView = (FormFieldView) this.first;
                NodeItem item4 = (NodeItem) this.second;
                HostActivity hostActivity = removeFieldView.activity;
                Context context = removeFieldView.fragmentContext;
                // A missing fragment context raises the uninitialized-property error instead of
                // showing the dialog.
                if (context != null) {
                    // The message inserts the formatted display name of the field; the dialog has
                    // an empty title and a remove button.
                    AlertDialogHolder twoButtonAlert = ZCBaseUtil.showTwoButtonAlert(hostActivity, "", context.getString(com.zoho.creator.ui.form.R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, StringFormatter.formatName(removeFieldView.getZcField().displayName)), context.getString(com.zoho.creator.ui.form.R.string.ui_label_remove));
                    // Only the positive button is rewired; its listener gets the dialog, the item
                    // and the field view, so removal can happen and the dialog can be closed from
                    // there.
                    AlertDialogUtil.findButton(twoButtonAlert, -1).setOnClickListener(new ClickActionListener(0, twoButtonAlert, item4, removeFieldView));
                    return;
                }
                MediaUtils2.throwUninitializedProperty("fragmentContext");
                throw null;
            case 22:
                List setNeutralButton = (List) this.first;
                ConnectionDialog dialog = (AlertDialogHolder) this.second;
                int size2 = setNeutralButton.size();
                int index = 0;
                // Deletes the offline data for each id in the list, then empties the list so a
                // second click finds nothing to delete.
                while (index < size2) {
                    OfflineFormUtils.deleteOfflineData((String) setNeutralButton.get(index));
                    index++;
                }
                setNeutralButton.clear();
                dialog.dismiss();
                return;
            case 23:
                CalendarDatePickerDialog datePickerDialog = (CalendarDatePickerDialog) this.first;
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.second;
                YearPickerAdapter yearPickerAdapter = datePickerDialog.yearPickerAdapter;
                if (yearPickerAdapter == null) {
                    MediaUtils2.throwUninitializedProperty("yearPickerAdapter");
                    throw null;
                }
                Integer titleColor = datePickerDialog.titleColor;
                // Uses the title color when one is set, else the accent color.
                yearPickerAdapter.selectedYear = titleColor != null ? titleColor.intValue() : datePickerDialog.accentColor;
                Calendar calendar = datePickerDialog.selectedCalendar;
                calendar.getClass();
                // The year offset is the selected year minus the minimum year; scrolling starts
                // two rows earlier so the selected year is not at the top. For example, 2024 with
                // a minimum of 1900 gives offset 124 and scroll position 122.
                int yearOffset = calendar.get(1) - datePickerDialog.minYear;
                Number scrollPosition = Integer.valueOf(yearOffset - 2);
                // When the selected year is within the first two years the position would be
                // negative (1901 gives -1), so the value is nulled and the fallback below is used.
                if (!(scrollPosition.intValue() >= 0)) {
                    scrollPosition = null;
                }
                UnitValue unitValue = UnitValue.INSTANCE;
                if (scrollPosition != null) {
                    layoutManager.scrollToPositionWithOffset(scrollPosition.intValue(), 0);
                } else {
                    unitValue = null;
                }
                // A null marker means no scroll was done, so the raw offset is passed to the year
                // list view instead; that view must be set or the uninitialized-property error is
                // raised.
                if (unitValue == null) {
                    RecyclerView recyclerView = datePickerDialog.yearPickerView;
                    if (recyclerView != null) {
                        recyclerView.p0(yearOffset);
                    } else {
                        MediaUtils2.throwUninitializedProperty("yearPickerView");
                        throw null;
                    }
                }
                // The year picker is shown after positioning, so it opens already scrolled.
                datePickerDialog.showYearPicker(true);
                return;
            default:
                ((ZMLPageFragment) this.first).openUrlList((LabelledItems) this.second);
                return;
        }
    }
}
