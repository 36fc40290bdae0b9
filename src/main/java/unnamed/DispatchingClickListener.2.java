/*
 * Runs one of seven click behaviours picked by actionType, casting target, secondary and tertiary
 * to the types that branch needs and using position as its index. Branch 0 moves a search
 * criterion inside a RecyclerView and keeps the scroll position, 1 offers approval form selection,
 * 2 forwards a popup option, 3 slides the page orientation indicator, 4 raises a file preview
 * event and 5 starts draft work behind a loading state. The default branch, reached by actionType
 * 6, removes or reloads a subform row. All fields are final, so each click replays the same
 * captured objects.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CustomPopupWindow;
import com.zoho.creator.ui.base.ImageDownloadUtil;
import com.zoho.creator.ui.base.ValueAndIconPair;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.toolbar.ToolbarUIAccessHelper;
import com.zoho.creator.ui.form.FormSearchCriteriaFragment;
import com.zoho.creator.ui.form.SearchConditionAdapter;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity;
import com.zoho.creator.ui.form.subform.SUBFormRecordListingActivity;

import java.util.ArrayList;
import java.util.List;

// actionType selects which click handler runs; the Object fields are cast per handler.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Set to 3 or 6 by the dedicated constructors, otherwise chosen by the caller; values without
     * a case fall into the default branch.
     */
    public final int actionType;

    /**
     * Per branch: the criterion row (0), selected form (1), option index (2), orientation
     * multiplier (3), grid item (4), draft index (5) or subform row (default).
     */
    public final int position;

    /**
     * Branches 0, 5 and default: the dialog to dismiss; 1: the filter helper; 2: the option
     * listener; 3: the print settings fragment; 4: the field info.
     */
    public final Object target;

    /**
     * Default: the FormField; 0: the search criteria fragment; 1: the form names; 2: the options
     * list; 3: a text view holder; 4: the field.
     */
    public final Object secondary;

    /**
     * Branch 0 needs the LinearLayoutManager here, the default branch the subform listing
     * activity, branch 2 the popup to dismiss.
     */
    public final Object tertiary;

    /**
     * Fixes actionType 3; both holders must contain ZCCustomTextView values by the time of the
     * click, since onClick casts them.
     */
    public DispatchingClickListener(PrintPageSettingsFragment fragment, int position,
                                     ResultHolder2 counter1, ResultHolder2 counter2) {
        this.actionType = 3;
        this.target = fragment;
        this.position = position;
        this.secondary = counter1;
        this.tertiary = counter2;
    }

    /**
     * The caller must pair actionType with objects of the types that branch casts to; a mismatch
     * surfaces only on click, as a ClassCastException.
     */
    public DispatchingClickListener(Object target, Object secondary, int position,
                                     Object tertiary, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.secondary = secondary;
        this.position = position;
        this.tertiary = tertiary;
    }

    /**
     * Every branch returns after its own work, so exactly one handler runs per click.
     */
    @Override
    public final void onClick(View def) {
        switch (actionType) {
            // Handles actionType 6 and any value without its own case. filterable wins over
            // pinned; both of those launch a reload on the activity's view model, while the plain
            // path removes the row and refreshes synchronously. The dialog is dismissed on all
            // three paths, after the work has started.
            default: {
                FormField formField = (FormField) this.secondary;
                SUBFormRecordListingActivity activity = (SUBFormRecordListingActivity) this.tertiary;
                AlertDialogHolder dialog = (AlertDialogHolder) this.target;

                if (formField.filterable) {
                    // The clicked row is recorded before the reload starts; this path does not
                    // remove the row.
                    formField.unused = this.position;
                    SubFormRecordListingViewModel thread = activity.viewModel;
                    // viewModel must be set before any click; otherwise throwUninitializedProperty
                    // reports the property name, and throw null ends the handler if that call
                    // returns.
                    if (thread == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    AsyncProperties async = new AsyncProperties(thread);
                    async.progressBarId = R.id.relativelayout_progressbar;
                    async.displayMode = 999;
                    async.loadingMessage = ViewAndMathUtils.concat(
                            activity.getResources().getString(R.string.ui_label_loading), "...");
                    // Only the filterable path also copies the display mode and loading text into
                    // ZCBaseUtil's static fields.
                    ZCBaseUtil.defaultDisplayMode = 999;
                    ZCBaseUtil.sessionId = ViewAndMathUtils.concat(
                            activity.getResources().getString(R.string.ui_label_loading), "...");
                    // viewModel is read and checked again right before launching.
                    thread = activity.viewModel;
                    if (thread == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    CoroutineLauncher.launch(ViewModelScope.getScope(thread),
                                       null, null,
                                       new SubFormFilterLoadLambda(thread, async, null), 3);
                } else if (formField.pinned) {
                    // Here the row is removed before its position is recorded and the reload
                    // launched.
                    formField.removeRow(this.position);
                    formField.unused = this.position;
                    SubFormRecordListingViewModel thread = activity.viewModel;
                    if (thread == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    AsyncProperties async = new AsyncProperties(thread);
                    async.progressBarId = R.id.relativelayout_progressbar;
                    async.displayMode = 999;
                    async.loadingMessage = ViewAndMathUtils.concat(
                            activity.getResources().getString(R.string.ui_label_loading), "...");
                    thread = activity.viewModel;
                    if (thread == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    CoroutineLauncher.launch(ViewModelScope.getScope(thread),
                                       null, null,
                                       new SubFormRowLoadLambda(thread, async, null), 3);
                } else {
                    // With neither flag set there is no coroutine, just removal and an immediate
                    // refresh.
                    formField.removeRow(this.position);
                    activity.refreshRecords();
                }

                dialog.dismiss();
                return;
            }

            case 4: {
                FieldInfo fieldInfo = (FieldInfo) this.target;
                FormField2 field = (FormField2) this.secondary;
                FileUploadFieldBinder fieldBinder = (FileUploadFieldBinder) this.tertiary;

                // A holder with no download task is built for the clicked grid item and sent to
                // the report context as a file preview event.
                ImageDownloadUtil.FileDownloadDataHolderForReport report =
                        ImageDownloadUtil.createReportHolderWithoutTask(
                                fieldInfo.reportInfo, field, null, null,
                                new ListDataPositionInfo(this.position));
                fieldBinder.reportContext.dispatchEvent(EventType.OPEN_GRID_VIEW_FILE_PREVIEW,
                        new SummaryPreviewEvent(report, true));
                return;
            }

            case 5: {
                AlertDialogHolder dialog = (AlertDialogHolder) this.target;
                PreviewDraftsComposeActivity activity =
                        (PreviewDraftsComposeActivity) this.secondary;
                DraftItem item = (DraftItem) this.tertiary;

                // The dialog is closed first, so it goes away even if the viewModel check below
                // throws.
                dialog.dismiss();

                ResourceViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
                // Stores the clicked draft's index in the view model before any async work.
                viewModel.selectedIndex = this.position;
                String draftId = String.valueOf(item.id);
                String appLinkName = activity.appLinkName;
                String serviceName = activity.serviceName;
                String formLinkName = activity.formLinkName;

                // getClass calls act as null checks: a null link name fails here, before the state
                // is changed or work is launched.
                draftId.getClass();
                appLinkName.getClass();
                serviceName.getClass();
                formLinkName.getClass();

                AsyncProperties async = new AsyncProperties(viewModel);
                async.showProgress = true;
                async.allowCancel = false;
                async.displayMode = 999;
                async.loadingMessage = ViewAndMathUtils.concat(
                        viewModel.application.getString(R.string.ui_label_draft_deleting), "...");

                // Compare-and-set loop: reads the state, builds a copy with a loading resource and
                // the same drafts, and retries if another writer replaced the state meanwhile, so
                // no concurrent update is lost.
                MutableStateHolder flow = viewModel.state;
                Object s;
                Resource loading;
                PreviewDraftsState newState;
                do {
                    s = flow.getValue();
                    PreviewDraftsState ds = (PreviewDraftsState) s;
                    loading = Resource.Companion.loading(async);
                    newState = new PreviewDraftsState(
                            loading, ds.drafts);
                } while (!flow.compareAndSet(s, newState));

                CoroutineScope2 scope = ViewModelScope.getScope(viewModel);
                // The launched lambda gets the same AsyncProperties that the loading state
                // carries, along with the draft id and the three link names.
                CoroutineLauncher.launch(scope, null, null,
                                    new IndexedSuspendLambda(async, viewModel, draftId, appLinkName,
                                            serviceName, formLinkName, null, 9), 3);
                return;
            }

            case 1: {
                ApprovalsFilterHelper holder = (ApprovalsFilterHelper) this.target;
                ArrayList formsList = (ArrayList) this.secondary;
                CallbackDispatcher dispatcher = (CallbackDispatcher) this.tertiary;

                // With theme details the selection uses ApprovalsFormSwitcherFragment; without
                // them a plain alert dialog with one radio button per form is built.
                ZCBaseActivity activity = holder.activity;
                if (ContextExtensionsKt.findThemeDetails(activity) != null) {
                    ApprovalsFormSwitcherFragment fragment = new ApprovalsFormSwitcherFragment();
                    Bundle args = new Bundle();
                    args.putInt("SCREEN_TYPE", 3002);
                    args.putInt("APPROVALS_SELECTED_FORM", this.position);
                    // The bundle gets a copy of formsList, so later changes to the caller's list
                    // do not reach the fragment's arguments.
                    ArrayList<String> list = new ArrayList<String>(formsList);
                    args.putStringArrayList("APPROVALS_FORMS_NAME_LIST", list);
                    fragment.setArguments(args);
                    // The listener receives the fragment itself along with the holder, the forms
                    // and the dispatcher.
                    fragment.formSelectionListener = new FeatureCoordinator(holder, formsList, dispatcher, fragment);
                    fragment.show(activity.getSupportFragmentManager(), "approvalsFormSwitcher");
                } else {
                    // Sizes are dp multiplied by density and truncated: at density 2.0 each row is
                    // 96 px tall and the 25dp start margin is 50 px.
                    float density = holder.density;
                    ZCSecureAlertDialogBuilder alertBuilder =
                            new ZCSecureAlertDialogBuilder(activity, 0);
                    alertBuilder.setTitle(activity.getString(com.zoho.creator.a.R.string.approval_message_filterby));
                    alertBuilder.setNegativeButton(com.zoho.creator.a.R.string.ui_label_cancel,
                            new DialogClickListener5(2));

                    ArrayList<RadioButton> radioButtons = new ArrayList<>();
                    RadioGroup radioGroup = new RadioGroup(activity);
                    for (int j = 0; j < formsList.size(); j++) {
                        RadioButton rb = new RadioButton(activity);
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(-1,
                                (int) (48.0f * density));
                        // Only the first row gets a 19dp top margin; every row uses 25dp start and
                        // 16dp end margins.
                        if (j == 0) {
                            params.setMargins((int) (25.0f * density), (int) (19.0f * density),
                                    (int) (16.0f * density), 0);
                            params.setMarginStart((int) (25.0f * density));
                            params.setMarginEnd((int) (16.0f * density));
                        } else {
                            params.setMargins((int) (25.0f * density), 0, 0, 0);
                            params.setMarginStart((int) (25.0f * density));
                            params.setMarginEnd((int) (16.0f * density));
                        }
                        rb.setLayoutParams(params);
                        // Each element of formsList is cast to CharSequence for the label.
                        rb.setText((CharSequence) formsList.get(j));
                        rb.setPaddingRelative((int) (26.0f * density), 0, 0, 0);
                        rb.setTextSize(2, 16.0f);
                        rb.setGravity(16);
                        // The button at position starts checked; a position outside the list
                        // leaves none checked.
                        if (j == this.position) {
                            rb.setChecked(true);
                        }
                        radioGroup.addView(rb);
                        radioButtons.add(rb);
                        // A 1px divider follows the first and last buttons only; with one form, j
                        // is both and a single divider is added.
                        if (j == 0 || j == formsList.size() - 1) {
                            View separator = new View(activity);
                            separator.setLayoutParams(new RadioGroup.LayoutParams(-1, 1));
                            separator.setBackgroundColor(
                                    activity.getResources().getColor(com.zoho.creator.a.R.color.dividercolor));
                            radioGroup.addView(separator);
                        }
                    }

                    ScrollView scrollView = new ScrollView(activity);
                    scrollView.addView(radioGroup);
                    alertBuilder.setView(scrollView);
                    // The dialog is created before the listener because the listener is given it,
                    // together with the radio buttons, holder, forms and dispatcher.
                    AlertDialogHolder alertDialog = alertBuilder.create();
                    ApprovalsFormCheckedListener selectionListener = new ApprovalsFormCheckedListener(radioButtons, holder, formsList,
                            dispatcher, alertDialog);
                    radioGroup.setOnCheckedChangeListener(selectionListener);
                    alertDialog.show();
                }
                return;
            }

            case 2: {
                ZCBaseUtilKt.OnOptionClickedListener listener =
                        (ZCBaseUtilKt.OnOptionClickedListener) this.target;
                ArrayList options = (ArrayList) this.secondary;
                CustomPopupWindow popupWindow = (CustomPopupWindow) this.tertiary;

                // position indexes options directly; out of range throws IndexOutOfBoundsException
                // before the listener runs or the popup closes.
                ValueAndIconPair pair = (ValueAndIconPair) options.get(this.position);
                listener.onOptionClicked(pair);
                popupWindow.dismiss();
                return;
            }

            case 3: {
                PrintPageSettingsFragment fragment = (PrintPageSettingsFragment) this.target;
                ResultHolder2 counter1 = (ResultHolder2) this.secondary;
                ResultHolder2 counter2 = (ResultHolder2) this.tertiary;

                FrameLayout orientationSlider = fragment.orientationSlider;
                Object textView1;
                if (orientationSlider == null) {
                    MediaUtils2.throwUninitializedProperty("orientationSlider");
                    throw null;
                }
                // Translation is position times half the parent width, halved in integers first: a
                // 601 px parent gives 300, so position 1 moves the slider by 300f and position 0
                // leaves it at 0f.
                float pos = (float) this.position;
                View orientationParent = fragment.orientationParent;
                if (orientationParent == null) {
                    MediaUtils2.throwUninitializedProperty("orientationParent");
                    throw null;
                }
                int parentWidth = orientationParent.getWidth();
                float translateX = pos * (float) (parentWidth / 2);
                // The holders' values are cast to ZCCustomTextView only when the orientation is
                // applied.
                textView1 = counter1.value;
                Object textView2 = counter2.value;
                fragment.selectPageOrientation(orientationSlider, translateX,
                        "landscape", (ZCCustomTextView) textView1,
                        (ZCCustomTextView) textView2);
                return;
            }

            case 0: {
                AlertDialogHolder dialog = (AlertDialogHolder) this.target;
                FormSearchCriteriaFragment fragment = (FormSearchCriteriaFragment) this.secondary;
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.tertiary;

                // The dialog is closed first; the rest runs only if position names a non-null item
                // in the adapter's current list.
                dialog.dismiss();
                SearchConditionAdapter adapter = fragment.adapter;
                adapter.getClass();
                ArrayList items = adapter.items;
                ListItem3 item = null;
                boolean hasValid = items != null &&
                                   this.position > -1 &&
                                   this.position < items.size();
                if (hasValid) {
                    item = (ListItem3) items.get(this.position);
                }
                if (item == null) {
                    return;
                }

                // The first change on this screen switches the done action's label to the apply
                // text; later clicks skip this.
                if (!fragment.criteriaApplied) {
                    fragment.criteriaApplied = true;
                    ToolbarUIAccessHelper.UIActionHelper actionHelper = fragment.doneActionHelper;
                    actionHelper.getClass();
                    String doneText = fragment.getString(R.string.searchfilterhistory_label_apply);
                    doneText.getClass();
                    actionHelper.setText(doneText);
                }

                // Saves the first fully visible row and its top offset (decorated top minus top
                // decoration height) so the list can be scrolled back after rebuilding; a -1
                // result skips both saving and restoring.
                int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                int topOffset = 0;
                if (firstVisible >= 0) {
                    View child = layoutManager.findViewByPosition(firstVisible);
                    child.getClass();
                    int top = layoutManager.getDecoratedTop(child);
                    RecyclerView.LayoutManager lm = layoutManager;
                    topOffset = top - lm.getTopDecorationHeight(child);
                }

                // Clears the item's subtitle and thumbnail before the list is rebuilt.
                item.subtitle = null;
                item.thumbnail = null;
                adapter = fragment.adapter;
                adapter.getClass();
                int validCount = adapter.validItemCount;
                List criteria = fragment.criteriaList;
                criteria.getClass();
                // If criteriaList is longer than validItemCount, the entry at index validCount is
                // dropped: with 3 valid items and 4 entries, index 3 goes.
                if (validCount < criteria.size()) {
                    List obj = fragment.criteriaList;
                    obj.getClass();
                    obj.remove(validCount);
                }
                adapter = fragment.adapter;
                adapter.getClass();
                List criteria2 = fragment.criteriaList;
                // The adapter is reloaded from the criteria list and the done button updated
                // before the move is announced.
                adapter.updateItems(criteria2);
                fragment.updateDoneButton();

                RecyclerView.Adapter recyclerAdapter = fragment.adapter;
                recyclerAdapter.getClass();
                List criteria3 = fragment.criteriaList;
                criteria3.getClass();
                // The item's index after the update is looked up so the adapter can animate a move
                // from the old position to it.
                int newPos = criteria3.indexOf(item);
                recyclerAdapter.notifyItemMoved(this.position, newPos);

                RecyclerView rv = fragment.recyclerView;
                rv.getClass();
                // Clearing the pool and notifying the whole range forces every row to rebind
                // instead of reusing holders bound to old data.
                RecyclerView.RecycledViewPool viewPool = rv.getRecycledViewPool();
                viewPool.clear();

                recyclerAdapter = fragment.adapter;
                recyclerAdapter.getClass();
                criteria3 = fragment.criteriaList;
                criteria3.getClass();
                recyclerAdapter.notifyItemRangeChanged(
                        0, criteria3.size());

                // Restores the saved first row and offset so the view does not jump after the
                // rebuild.
                if (firstVisible >= 0) {
                    layoutManager.scrollToPositionWithOffset(firstVisible, topOffset);
                }
            }
        }
    }

    /**
     * Fixes actionType 6 for the default branch; formField goes to secondary, activity to tertiary
     * and the dialog to target, not in argument order.
     */
    public DispatchingClickListener(FormField formField, int position, SUBFormRecordListingActivity activity, AlertDialogHolder dialogHolder) {
        this.actionType = 6;
        this.secondary = formField;
        this.position = position;
        this.tertiary = activity;
        this.target = dialogHolder;
    }
}
