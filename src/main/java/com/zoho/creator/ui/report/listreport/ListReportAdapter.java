/*
 * Binds a RecyclerView list report whose rows are records, optionally grouped into sections. Each
 * section has a header row, and when the first group carries aggregate data each section also gets
 * a trailing summary row. Row views come from TableRecordViewBuilder, and each holder keeps its
 * field views in fieldsToRender order. bindItemViewHolder walks that same order and fills each
 * field by type: action buttons, file uploads, images, AR models, subforms, multi-line or rich
 * text with a show-more label, and plain text. Selection lives on each RecordInfo.isSelected.
 * selectionMode, selectedField, selectionLimit, selectedCount and selectableCount are kept in step
 * by setSelectionMode, selectAll and updateData. updateData swaps the data and recounts selection
 * but issues no change notification itself.
 */
package com.zoho.creator.ui.report.listreport;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.zoho.creator.ui.base.ShowMoreTextView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCBaseUtilKt$getCustomWebViewClientToInterceptRequest$1;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCCustomWebViewClient;
import com.zoho.creator.ui.report.base.ModelViewHolder;
import com.zoho.creator.ui.report.base.ReportLayoutFactory;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.zml.android.util.CustomWebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils;
import unnamed.ExportAction;
import unnamed.ItemLongClickListener;
import unnamed.RecyclerViewHolder;
import unnamed.SectionedAdapter;
import unnamed.SearchClickListener;
import unnamed.ClickActionListener3;
import unnamed.FileUploadFieldBinder;
import unnamed.RecordInfo;
import unnamed.TaskQueue;
import unnamed.FormLayout;
import unnamed.ActionList;
import unnamed.FieldTypeCompanion;
import unnamed.FormEditRequest;
import unnamed.FieldType;
import unnamed.Counter;
import unnamed.FieldData;
import unnamed.UpdateAction;
import unnamed.ListHelpers;
import unnamed.CollectionUtil2;
import unnamed.FieldInfo;
import unnamed.StringUtils2;
import unnamed.FileInfoGroup;
import unnamed.StringUtils3;
import unnamed.FileInfo;
import unnamed.EventCalendar;
import unnamed.ArModel;
import unnamed.FormRecord;
import unnamed.CoroutineHelpers;
import unnamed.HashUtil;
import unnamed.ExpandedState;
import unnamed.SubformSummaryBridge;
import unnamed.ImageFieldBinder;
import unnamed.ShowMoreClickListener;
import unnamed.ImageListCallback;
import unnamed.ImagePageCallback;
import unnamed.AggregateSummary;
import unnamed.TextLongClickListener;

public final class ListReportAdapter extends SectionedAdapter {
    /**
     * Field definitions handed to createRecordView together with columns whenever a row view is
     * built; nothing else in this adapter reads them.
     */
    public final ArrayList columnFields;
    /**
     * Column count passed with columnFields to createRecordView for both row types.
     */
    public final int columns;
    public final Context context;
    /**
     * Optional listener told through onSelectionLimitReached when selectAll(true) stops at
     * selectionLimit with records left over; it may stay null.
     */
    public FormLayout callback;
    /**
     * Display whose width becomes the minimum width of every group header title; it is resolved
     * once, in the constructor.
     */
    public final Display display;
    /**
     * Ordered FormRecord buttons and FieldInfo fields. createItemViewHolder stores one view per
     * such entry in this order, and the bind pass reads those views back by position, so the order
     * must not change while holders exist.
     */
    public final ArrayList fieldsToRender;
    /**
     * Adapter-owned copy of the groups. Each entry is cast to EventCalendar: its allEvents are the
     * section's records and its pending list holds AggregateSummary entries.
     */
    public final ArrayList groups;
    /**
     * Builds row views and holds the shared binding state used below: context, reportModel, items,
     * callbacks, fieldViewFactory, aggregateViewFactory, viewCache and the showAggregates flag.
     */
    public final TableRecordViewBuilder helper;
    public final LayoutInflater inflater;
    /**
     * Adapter-owned copy of the flat RecordInfo list. It is used for section -1 and for every
     * selection count.
     */
    public final ArrayList records;
    public final FormEditRequest reportSettings;
    /**
     * While true, bound rows show animator child 1, applicable action buttons are made
     * non-clickable, and the record menu is left as it was.
     */
    public boolean selectionMode;
    /**
     * Decides through isApplicable whether a FormRecord action applies to a record. It is used
     * both for button state and for deciding which records can be selected.
     */
    public final TaskQueue selectionRule;
    /**
     * Action that selection mode was entered for. selectAll(true) and updateData call getClass on
     * it, so it must be non-null whenever they reach it.
     */
    public FormRecord selectedField;
    /**
     * Number of records the current action can be selected for, or null when this count is not
     * tracked. selectAll(true) sets it, selectAll(false) clears it, and updateData recounts it
     * only while it is non-null.
     */
    public Integer selectableCount;
    /**
     * Upper bound on selected records: 300 when the selection action's type is ExportAction.PRINT,
     * otherwise 1000.
     */
    public int selectionLimit;
    /**
     * Count of records with isSelected set; selectAll and updateData rebuild it from scratch.
     */
    public int selectedCount;
    /**
     * When set, each row bind animates the checkbox in or out to match selectionMode. Without it,
     * the bind pass leaves the checkbox view's visibility untouched.
     */
    public boolean animateSelection;

    /**
     * fragment supplies the activity used to find the display and is passed on to the row builder.
     * groups and records are copied, so the caller's lists are never modified here.
     */
    public ListReportAdapter(
        Context context,
        ListReportFragment2 fragment,
        FormEditRequest formEditRequest,
        ArrayList groups,
        ArrayList records,
        ArrayList fieldsToRender,
        TaskQueue selectionRule,
        ArrayList columnFields,
        int columns) {

        // Only these four arguments are checked. formEditRequest, fieldsToRender and columnFields
        // are stored as given, and fragment is dereferenced below, so a null fragment fails at
        // getActivity.
        if (context == null) throw new NullPointerException("parameter context must not be null");
        if (groups == null) throw new NullPointerException("parameter groups must not be null");
        if (records == null) throw new NullPointerException("parameter records must not be null");
        if (selectionRule == null) throw new NullPointerException("parameter selectionRule must not be null");

        this.context = context;
        this.reportSettings = formEditRequest;
        this.fieldsToRender = fieldsToRender;
        this.selectionRule = selectionRule;
        this.columnFields = columnFields;
        this.columns = columns;

        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater == null) throw new NullPointerException("inflater is null");
        this.inflater = inflater;

        // The builder gets the same settings, fields and rule as this adapter, so both agree on
        // what each row contains and which actions apply.
        this.helper = new TableRecordViewBuilder(context, fragment, formEditRequest, fieldsToRender, selectionRule);

        // Display lookup prefers the activity's window manager. It falls back to the context's
        // WINDOW_SERVICE when there is no activity, when the activity returns no window manager,
        // or when that manager has no default display. A missing service ends in a
        // NullPointerException.
        Activity activity = fragment.getActivity();
        Display display;
        if (activity != null) {
            android.view.WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                display = windowManager.getDefaultDisplay();
                if (display == null) {
                    WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    if (windowService == null) throw new NullPointerException("null cannot be cast to non-null type android.view.WindowManager");
                    display = windowService.getDefaultDisplay();
                }
            } else {
                WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowService == null) throw new NullPointerException("null cannot be cast to non-null type android.view.WindowManager");
                display = windowService.getDefaultDisplay();
            }
        } else {
            WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowService == null) throw new NullPointerException("null cannot be cast to non-null type android.view.WindowManager");
            display = windowService.getDefaultDisplay();
        }
        this.display = display;

        // Copied rather than kept by reference because updateData calls clear on these lists, and
        // a shared list would empty the caller's data too.
        this.groups = new ArrayList(groups);
        this.records = new ArrayList(records);
        // The starting limit comes from the same expression setSelectionMode uses when leaving
        // selection mode. Entering the mode sets it from the chosen action's type instead.
        this.selectionLimit = ExportAction.PRINT == null ? 300 : 1000;
    }

    /**
     * Section -1 stands for the ungrouped list and returns every record. A grouped section returns
     * its events plus one when aggregates exist, for the summary row. For example, 4 events with
     * aggregates give 5 rows: positions 0 to 3 are records and position 4 is the summary.
     */
    @Override
    public final int getSectionItemCount(int paramInt) {
        if (paramInt == -1) {
            return records.size();
        } else if (hasAggregateData()) {
            return ((EventCalendar) groups.get(paramInt)).allEvents.size() + 1;
        } else {
            return ((EventCalendar) groups.get(paramInt)).allEvents.size();
        }
    }

    /**
     * Type 1 marks the aggregate summary row, which is only the last position of a section and
     * only when hasAggregateData holds. With 4 events and aggregates the count is 5, so position 4
     * gives 4 + 1 == 5 and type 1, while positions 0 to 3 give type 0. Section -1 goes through the
     * same test using records.size().
     */
    @Override
    public final int getItemViewTypeForSection(int paramInt1, int paramInt2) {
        if (!hasAggregateData() || paramInt2 + 1 != getSectionItemCount(paramInt1)) {
            return 0;
        }

        return 1;
    }

    /**
     * One section per group; whether sections are used at all is decided by hasSections.
     */
    @Override
    public final int getSectionCount() {
        return groups.size();
    }

    /**
     * Every section gets a header row, bound by bindHeaderViewHolder and created by
     * createHeaderViewHolder.
     */
    @Override
    public final boolean hasHeaders() {
        return true;
    }

    /**
     * Grouping follows the groupingEnabled flag of the report settings.
     */
    @Override
    public final boolean hasSections() {
        return reportSettings.groupingEnabled;
    }

    /**
     * Binds one row by holder type. A CheckboxViewHolder is an aggregate summary row filled from
     * its group's pending list; a BulkActionViewHolder is a record row filled field by field.
     * paramInt1 is the section (-1 for the flat list) and paramInt2 the position inside it. Most
     * view state is set again on each bind because RecyclerView reuses holders across records.
     */
    @Override
    public final void bindItemViewHolder(RecyclerViewHolder viewHolder, int paramInt1, int paramInt2) {
        if (viewHolder == null) throw new NullPointerException("parameter holder must not be null");

        // Summary row: the checkbox column is made INVISIBLE (4), which keeps its space in the
        // layout. Each FieldInfo in fieldsToRender is then matched against the group's
        // AggregateSummary entries by fieldKey.
        if (viewHolder instanceof CheckboxViewHolder) {
            List list = ((EventCalendar) groups.get(paramInt1)).pending;
            CheckboxViewHolder checkboxViewHolder = (CheckboxViewHolder) viewHolder;
            View container = checkboxViewHolder.checkboxContainer;
            if (container != null) container.setVisibility(4);

            // A group with no pending list leaves the summary row's texts as they were.
            if (list != null) {
                Context context = helper.context;
                ArrayList fields = fieldsToRender;
                // The outer loop runs over fields and the inner over aggregates. The break below
                // stops at the first aggregate that matches this field and whose tagged
                // LinearLayout exists and has children, so later entries with the same key are
                // ignored.
                for (Object item : (ArrayList) fields) {
                    if (!(item instanceof FieldInfo)) continue;
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object aggregateItem = iterator.next();
                        AggregateSummary aggregateData = (AggregateSummary) aggregateItem;
                        View aggregateView = checkboxViewHolder.itemView;
                        String key = ((FieldInfo) item).key;
                        // The summary layout for a field is found by the tag "zcAggregateData_"
                        // plus the field key, the same tag createItemViewHolder looks up.
                        View taggedView = aggregateView.findViewWithTag("zcAggregateData_" + key);
                        LinearLayout linearLayout;
                        if (taggedView instanceof LinearLayout) {
                            linearLayout = (LinearLayout) taggedView;
                        } else {
                            linearLayout = null;
                        }
                        // Each statistic is written only when present; an absent one keeps
                        // whatever text an earlier bind left. The total value goes into the child
                        // tagged "sum", and min, max and average go into the children tagged with
                        // those words.
                        if (aggregateData.fieldKey.equals(key) && linearLayout != null && linearLayout.getChildCount() > 0) {
                            if (aggregateData.min != null) {
                                String label = context.getResources().getString(R.string.recordlisting_aggrsummary_label_min);
                                if (label == null) throw new NullPointerException("text must not be null");
                                String text = aggregateData.min;
                                View textView = linearLayout.findViewWithTag("min");
                                // A missing tagged child throws, so the summary layout must
                                // contain a TextView for every statistic the aggregate provides.
                                if (textView == null) throw new NullPointerException("view must not be null");
                                helper.setAggregateText(label, text, (TextView) textView);
                            }
                            if (aggregateData.max != null) {
                                String label = context.getResources().getString(R.string.recordlisting_aggrsummary_label_max);
                                if (label == null) throw new NullPointerException("text must not be null");
                                String text = aggregateData.max;
                                View textView = linearLayout.findViewWithTag("max");
                                if (textView == null) throw new NullPointerException("view must not be null");
                                helper.setAggregateText(label, text, (TextView) textView);
                            }
                            if (aggregateData.total != null) {
                                String label = context.getResources().getString(R.string.recordlisting_aggrsummary_label_total);
                                if (label == null) throw new NullPointerException("text must not be null");
                                String text = aggregateData.total;
                                View textView = linearLayout.findViewWithTag("sum");
                                if (textView == null) throw new NullPointerException("view must not be null");
                                helper.setAggregateText(label, text, (TextView) textView);
                            }
                            if (aggregateData.average != null) {
                                String label = context.getResources().getString(R.string.recordlisting_aggrsummary_label_average);
                                if (label == null) throw new NullPointerException("text must not be null");
                                String text = aggregateData.average;
                                View textView = linearLayout.findViewWithTag("average");
                                if (textView == null) throw new NullPointerException("view must not be null");
                                helper.setAggregateText(label, text, (TextView) textView);
                            }
                            break;
                        }
                    }
                }
            }
        } else if (viewHolder instanceof BulkActionViewHolder) {
            // Record row: the record comes from the flat list for section -1, and from the group's
            // allEvents otherwise.
            RecordInfo recordInfo;
            if (paramInt1 == -1) {
                recordInfo = (RecordInfo) records.get(paramInt2);
            } else {
                recordInfo = (RecordInfo) ((EventCalendar) groups.get(paramInt1)).allEvents.get(paramInt2);
            }

            BulkActionViewHolder bulkHolder = (BulkActionViewHolder) viewHolder;
            View menuButton = bulkHolder.recordMenuView;
            CheckBox checkBox = bulkHolder.bulkActionCheckBox;
            boolean isSelectionMode = selectionMode;

            helper.getClass();
            Context context = helper.context;
            FormEditRequest settings = helper.reportModel;
            ViewAnimator animator = bulkHolder.checkboxContainer;

            recordInfo.getClass();
            // The checkbox mirrors RecordInfo.isSelected, which is where selectAll and updateData
            // keep selection state.
            checkBox.setChecked(recordInfo.isSelected);

            // Animator child 0 is shown only when bulk actions are enabled and selection mode is
            // off; otherwise child 1 is shown. setDisplayedChild is called only when the child
            // differs, so a rebind leaves an already-correct animator alone.
            boolean isBulkAction = settings.bulkActionEnabled;
            if (isBulkAction && !isSelectionMode) {
                if (animator.getDisplayedChild() != 0) {
                    animator.setDisplayedChild(0);
                }
            } else if (animator.getDisplayedChild() != 1) {
                animator.setDisplayedChild(1);
            }

            // The builder sets the row background from the record before the fields are bound.
            helper.setRowBackground(recordInfo, bulkHolder);
            // Walks helper.items in order while index picks the matching view from
            // selectedRecords. Because index advances for every item, helper.items must line up
            // one to one with the FormRecord and FieldInfo views that createItemViewHolder
            // collected.
            Iterator iterator = helper.items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int count = index + 1;
                Object item = iterator.next();
                View selectedView = (View) bulkHolder.selectedRecords.get(index);
                // Labelled block, so the multi-line and rich-text path can leave with break
                // bindField and skip the plain-text step.
                bindField:
                {
                // Action button: it is found inside the field view by the action's timestamp tag.
                // Enabled and clickable are reset first because a reused view may still carry
                // another record's state.
                if (item instanceof FormRecord) {
                    FormRecord formRecord = (FormRecord) item;
                    View tagView = selectedView.findViewWithTag(formRecord.timestamp);
                    if (tagView == null) throw new NullPointerException("findViewWithTag(field.timestamp) is null");
                    tagView.setEnabled(true);
                    tagView.setClickable(true);
                    // Applicable actions get a click listener outside selection mode and are only
                    // made non-clickable inside it. Inapplicable ones are disabled and lose their
                    // listener outside selection mode, or are disabled and made non-clickable
                    // inside it. Alpha is set to 1.0 in every case.
                    if (helper.callbacks.isApplicable(formRecord, recordInfo)) {
                        selectedView.setAlpha(1.0f);
                        if (isSelectionMode) {
                            tagView.setClickable(false);
                        } else {
                            tagView.setOnClickListener(new ClickActionListener3(helper, formRecord, recordInfo, 22));
                        }
                    } else {
                        selectedView.setAlpha(1.0f);
                        if (isSelectionMode) {
                            tagView.setEnabled(false);
                            tagView.setClickable(false);
                        } else {
                            tagView.setEnabled(false);
                            tagView.setOnClickListener(null);
                        }
                    }
                } else if (item instanceof FieldInfo) {
                    // Value lookup tries the record's fieldDataByKey map first. Only on a miss is
                    // getFieldDataList scanned for the first entry whose field key equals this
                    // field's key. The Counter holder is passed as is to UpdateAction and
                    // SubformSummaryBridge further down.
                    FieldInfo fieldInfo = (FieldInfo) item;
                    FieldType fieldType = fieldInfo.type;
                    String fieldKey = fieldInfo.key;
                    ImageFieldBinder fieldHelper = helper.fieldViewFactory;
                    FileUploadFieldBinder aggregateBinder = helper.aggregateViewFactory;
                    List fieldDataList = recordInfo.getFieldDataList();
                    Counter fieldDataHolder = new Counter(0);
                    HashMap fieldCache = recordInfo.fieldDataByKey;
                    if (fieldCache == null) throw new NullPointerException("fieldCache is null");
                    fieldDataHolder.value = fieldCache.get(fieldKey); // cache check
                    if (fieldDataHolder.value == null) {
                        for (int jIndex = 0; jIndex < ((ArrayList) fieldDataList).size(); jIndex++) {
                            String currentKey = ((FieldData) ((ArrayList) fieldDataList).get(jIndex)).getField().key;
                            if (StringUtils3.areEqual(currentKey, fieldKey)) {
                                fieldDataHolder.value = ((ArrayList) fieldDataList).get(jIndex);
                                break;
                            }
                        }
                    }
                    Object fieldDataObj = fieldDataHolder.value;
                    // With no field data for this key, this bind does not touch the field's view.
                    if (fieldDataObj != null) {
                        FieldData fieldData = (FieldData) fieldDataObj;
                        aggregateBinder.getClass();
                        // File-upload fields: every child of the field's LinearLayout is hidden.
                        // The first child is then reused as the content wrapper or, on the first
                        // bind of the holder, built.
                        if (FileUploadFieldBinder.isFileUploadType(fieldInfo)) {
                            View viewContainer = selectedView;
                            viewContainer.getClass();
                            fieldData.getClass();
                            ViewGroup viewGroup = (LinearLayout) viewContainer;
                            int childCount = viewGroup.getChildCount();
                            for (int childIdx = 0; childIdx < childCount; childIdx++) {
                                viewGroup.getChildAt(childIdx).setVisibility(8);
                            }
                            LinearLayout linearLayout;
                            // The first bind builds a vertical wrapper holding an inner vertical
                            // LinearLayout and a hidden themed text view at 14 sp with a 16 dp top
                            // margin and a ripple background. Later binds reuse child 0 as that
                            // wrapper, and the wrapper is what the file binder fills.
                            if (viewGroup.getChildCount() == 0) {
                                Context ctx2 = aggregateBinder.context;
                                View childView = new LinearLayout(ctx2);
                                ((LinearLayout) childView).setOrientation(1); // LinearLayout.VERTICAL

                                TextView textView = new ZCCustomTextView(ctx2, null);
                                textView.setTextSize(2, 14.0f);
                                ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(-2, -2);
                                marginParams.topMargin = ZCBaseUtil.dpToPxInt(ctx2, 16);
                                textView.setLayoutParams(marginParams);
                                textView.setVisibility(8);
                                ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                                textView.setTextColor(ZCBaseUtilKt.getThemeTextColor(ctx2));
                                textView.setBackground(ZCBaseUtil.createThemedRipple(ctx2, textView.getBackground()));

                                LinearLayout wrapper = new LinearLayout(ctx2);
                                wrapper.setOrientation(1);
                                wrapper.addView(childView);
                                wrapper.addView(textView);
                                viewGroup.addView(wrapper);
                                linearLayout = wrapper;
                            } else {
                                View firstChild = viewGroup.getChildAt(0);
                                if (firstChild == null) throw new NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout");
                                linearLayout = (LinearLayout) firstChild;
                            }

                            // Multi-file uploads with more than one group merge the files of every
                            // group and show up to 6; a single group shows up to 3. For example,
                            // groups of 2 and 5 files merge to 7 names with 6 shown, while one
                            // group of 2 files shows 2. A null or empty group list leaves the
                            // wrapper hidden.
                            if (fieldType == FieldType.FILE_UPLOAD_MULTI_FILE) {
                                LinearLayout multiLayout = linearLayout;
                                List multiFileList = fieldData.getFileGroups();
                                if (multiFileList != null && !multiFileList.isEmpty()) {
                                    multiLayout.setVisibility(0);
                                    List allFileInfos;
                                    int maxToShow;
                                    if (multiFileList.size() > 1) {
                                        ArrayList mergedFileInfos = new ArrayList();
                                        allFileInfos = mergedFileInfos;
                                        Iterator oiter = multiFileList.iterator();
                                        while (oiter.hasNext()) {
                                            FileInfoGroup fileGroup = (FileInfoGroup) oiter.next();
                                            mergedFileInfos.addAll(fileGroup.files);
                                        }
                                        maxToShow = Math.min(mergedFileInfos.size(), 6);
                                    } else {
                                        FileInfoGroup firstItem = (FileInfoGroup) ListHelpers.first(multiFileList);
                                        allFileInfos = firstItem.files;
                                        maxToShow = Math.min(allFileInfos.size(), 3);
                                    }
                                    // Only file names are passed on, in file order; the
                                    // ArrayList's initial capacity comes from CollectionUtil2.
                                    ArrayList tempList = new ArrayList(CollectionUtil2.collectionSizeOrDefault(allFileInfos, 10));
                                    Iterator titer = allFileInfos.iterator();
                                    while (titer.hasNext()) {
                                        FileInfo fileInfo = (FileInfo) titer.next();
                                        tempList.add(fileInfo.fileName);
                                    }
                                    aggregateBinder.bindFileUploadField(recordInfo, fieldData, tempList, maxToShow, multiLayout, false);
                                }
                            } else {
                                // Single-file uploads take names from the display value's ",
                                // "-separated tokens with empty tokens dropped. At most 3 are
                                // shown, with the binder's last flag set to true instead of false.
                                LinearLayout singleLayout = linearLayout;
                                singleLayout.setVisibility(0);
                                String displayVal = fieldData.getDisplayValue();
                                if (displayVal == null) throw new NullPointerException("value must not be null");
                                Iterable tokens = HashUtil.splitWithLimit(0, ", ", displayVal);
                                ArrayList filteredList = new ArrayList();
                                Iterator fiter = tokens.iterator();
                                while (true) {
                                    if (!fiter.hasNext()) break;
                                    Object element = fiter.next();
                                    if (((String) element).length() <= 0) continue;
                                    filteredList.add(element);
                                }
                                aggregateBinder.bindFileUploadField(recordInfo, fieldData, filteredList, 3, singleLayout, true);
                            }
                        } else {
                            // Non-file fields branch three ways. Image types and BARCODE go to the
                            // image binder at the end, AR fields and subforms get their own views,
                            // and everything else is treated as text.
                            fieldHelper.getClass();
                            FieldType.Companion.getClass();
                            boolean isSpecialType = FieldTypeCompanion.isImageType(fieldType);
                            if (!isSpecialType && FieldType.BARCODE != fieldType) {
                                // A non-hidden AR field keeps a ModelViewHolder as the tag of
                                // child 0 of the field view. Only the first AR model is shown: the
                                // annotation icon is visible when the model has annotations, and
                                // the thumbnail is loaded through ReportLayoutFactory.
                                if (!fieldInfo.hidden && FieldType.AR_FIELD == ((FieldData) fieldDataHolder.value).getField().type) {
                                    selectedView.getClass();
                                    View provided = ((ViewGroup) selectedView).getChildAt(0);
                                    Object modelTag = provided.getTag();
                                    modelTag.getClass();
                                    ModelViewHolder modelHolder = (ModelViewHolder) modelTag;
                                    Collection models = ((FieldData) fieldDataHolder.value).getArModels();
                                    ArModel selectedModel = null;
                                    if (models == null || models.isEmpty()) {
                                        selectedModel = null;
                                    } else {
                                        List allModels = ((FieldData) fieldDataHolder.value).getArModels();
                                        allModels.getClass();
                                        selectedModel = (ArModel) allModels.get(0);
                                    }
                                    if (selectedModel != null) {
                                        modelHolder.nameTextView.setText(selectedModel.name);
                                        boolean hasDocuments = selectedModel.hasAnnotations();
                                        View iconView = modelHolder.annotatedIconView;
                                        if (hasDocuments) {
                                            iconView.setVisibility(0);
                                        } else {
                                            iconView.setVisibility(8);
                                        }
                                        Context ctx3 = helper.context;
                                        FormEditRequest reportModel = helper.reportModel;
                                        FieldInfo fieldInfo2 = ((FieldData) fieldDataHolder.value).getField();
                                        ReportLayoutFactory.loadArModelThumbnail(ctx3, reportModel, recordInfo.recordId, fieldInfo2, selectedModel, modelHolder.thumbnailImageView, modelHolder.progressBarContainer, modelHolder.errorIconView, false);
                                        provided.setVisibility(0);
                                    } else {
                                        provided.setVisibility(8);
                                        modelHolder.thumbnailImageView.setImageDrawable(null);
                                    }
                                } else if (FieldType.SUB_FORM == ((FieldData) fieldDataHolder.value).getField().type) {
                                    if (selectedView instanceof LinearLayout) {
                                        StringBuilder sb = new StringBuilder();
                                        LinkedHashMap subFormMap = ((FieldData) fieldDataHolder.value).getSubFormValues();
                                        boolean containsImage = false;
                                        Iterator eiter = subFormMap.entrySet().iterator();
                                        while (true) {
                                            if (!eiter.hasNext()) break;
                                            Object entry = eiter.next();
                                            String value = (String) ((Map.Entry) entry).getValue();
                                            if (StringUtils.contains(value, "<img", false)) {
                                                containsImage = true;
                                                break;
                                            }
                                        }
                                        // Entries are joined with "<br></br>" between them but not
                                        // after the last, so 3 entries give 2 separators.
                                        int entryCounter = 0;
                                        Iterator iter2 = subFormMap.entrySet().iterator();
                                        while (iter2.hasNext()) {
                                            Object entry2 = iter2.next();
                                            String entryValue = (String) ((Map.Entry) entry2).getValue();
                                            entryCounter++;
                                            FieldInfo subFieldInfo = ((FieldData) fieldDataHolder.value).getField();
                                            subFieldInfo.getClass();
                                            sb.append(ReportUtils.processHtmlImages(entryValue, settings, null, recordInfo, subFieldInfo, 64, containsImage));
                                            if (entryCounter < subFormMap.size()) {
                                                sb.append("<br></br>");
                                            }
                                        }
                                        // The HTML is held in a Counter. When images are present,
                                        // an UpdateAction task is launched with this holder, the
                                        // builder, the record and the field holder.
                                        Counter htmlContent = new Counter(0);
                                        htmlContent.value = sb.toString();
                                        if (containsImage) {
                                            CoroutineHelpers.launchTask(new UpdateAction(htmlContent, helper, recordInfo, fieldDataHolder, null, 14));
                                        }
                                        // showAggregates is reset on every subform bind and set
                                        // only when the field is selectable or sticky and the
                                        // report's links are not disabled. When set, text becomes
                                        // selectable with clickable links, or the WebView gets
                                        // JavaScript and keeps touch.
                                        helper.showAggregates = false;
                                        if ((((FieldData) fieldDataHolder.value).getField().selectable || ((FieldData) fieldDataHolder.value).getField().sticky) && !settings.linksDisabled) {
                                            helper.showAggregates = true;
                                        }
                                        ViewGroup container = (LinearLayout) selectedView;
                                        View childView = container.getChildAt(0);
                                        // The content view is created only when the container has
                                        // no child yet. It is a TextView with 16 sp text and the
                                        // default record text color when there are no images,
                                        // otherwise a WebView. Empty HTML creates nothing.
                                        if (childView == null) {
                                            if (((CharSequence) htmlContent.value).length() > 0) {
                                                if (!containsImage) {
                                                    TextView textDisplay = new ZCCustomTextView(context, null);
                                                    textDisplay.setTextSize(16.0f);
                                                    int colorVal = context.getColor(R.color.table_report_record_value_default_textcolor);
                                                    textDisplay.setTextColor(colorVal);
                                                    container.addView(textDisplay);
                                                    CharSequence formattedText = ReportLayoutFactory.buildLinkedText(helper.context, settings, textDisplay,
                                                        (FieldData) fieldDataHolder.value, recordInfo, helper.callbacks, null, null);
                                                    textDisplay.setText(formattedText);
                                                    if (helper.showAggregates) {
                                                        textDisplay.setTextIsSelectable(true);
                                                        textDisplay.setMovementMethod(LinkMovementMethod.getInstance());
                                                        textDisplay.setLinksClickable(true);
                                                    }
                                                } else {
                                                    if (containsImage) {
                                                        // The WebView exposes SubformSummaryBridge to page
                                                        // scripts under the name "Component" and is not
                                                        // focusable. Touch stays off unless showAggregates
                                                        // is set. A background color of 0 removes the
                                                        // background; any other value is applied as the
                                                        // color.
                                                        WebView webDisplay = new CustomWebView(context, null, 6);
                                                        SubformSummaryBridge jsBridge = new SubformSummaryBridge(fieldDataHolder, helper, recordInfo, subFormMap, helper.context);
                                                        webDisplay.addJavascriptInterface(jsBridge, "Component");
                                                        webDisplay.setFocusable(false);
                                                        if (!helper.showAggregates) {
                                                            ((CustomWebView) webDisplay).setTouchEnabled(false);
                                                        } else {
                                                            WebSettings ws = webDisplay.getSettings();
                                                            ws.setJavaScriptEnabled(true);
                                                        }
                                                        if (((FieldData) fieldDataHolder.value).getBackgroundColor() == 0) {
                                                            webDisplay.setBackground(null);
                                                        } else {
                                                            webDisplay.setBackgroundColor(((FieldData) fieldDataHolder.value).getBackgroundColor());
                                                        }
                                                        // The WebView client comes from the base utilities,
                                                        // is built with the app details, and has caching
                                                        // switched on. Scroll bars are turned off, and the
                                                        // HTML is loaded as UTF-8 text/html with an empty
                                                        // base URL.
                                                        ZCCustomWebViewClient wvClient = new ZCBaseUtilKt$getCustomWebViewClientToInterceptRequest$1(settings.appDetails);
                                                        wvClient.isCacheEnabled = true;
                                                        webDisplay.setWebViewClient(wvClient);
                                                        webDisplay.setVerticalScrollBarEnabled(false);
                                                        webDisplay.setHorizontalScrollBarEnabled(false);
                                                        String htmlString = (String) htmlContent.value;
                                                        webDisplay.loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", "");
                                                        container.addView(webDisplay);
                                                    }
                                                }
                                            }
                                        } else if (!containsImage && childView instanceof TextView) {
                                            TextView textChild = (TextView) childView;
                                            CharSequence formattedText = ReportLayoutFactory.buildLinkedText(helper.context, settings, childView,
                                                (FieldData) fieldDataHolder.value, recordInfo, helper.callbacks, null, null);
                                            textChild.setText(formattedText);
                                            if (helper.showAggregates) {
                                                textChild.setTextIsSelectable(true);
                                                textChild.setMovementMethod(LinkMovementMethod.getInstance());
                                                textChild.setLinksClickable(true);
                                            }
                                        } else if (childView instanceof WebView) {
                                            String htmlString = (String) htmlContent.value;
                                            ((WebView) childView).loadDataWithBaseURL("", htmlString, "text/html", "UTF-8", "");
                                            if (!helper.showAggregates) {
                                                if (childView instanceof CustomWebView) {
                                                    ((CustomWebView) childView).setTouchEnabled(false);
                                                }
                                            } else {
                                                if (childView instanceof CustomWebView) {
                                                    WebSettings ws = ((CustomWebView) childView).getSettings();
                                                    if (ws != null) ws.setJavaScriptEnabled(true);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Visible multi-line and rich-text fields use a fixed
                                    // structure. The FrameLayout field view holds an inner
                                    // FrameLayout with a ShowMoreTextView at index 0, plus a
                                    // ZCCustomTextView show-more label at index 1. Any other
                                    // layout makes the casts below throw.
                                    if (((FieldData) fieldDataHolder.value).getField().visible) {
                                        FieldType multiLineType = FieldType.MULTI_LINE;
                                        if (multiLineType == ((FieldData) fieldDataHolder.value).getField().type || FieldType.RICH_TEXT == ((FieldData) fieldDataHolder.value).getField().type) {
                                            int dimensionVal = ZCBaseUtil.dpToPxInt(context, 100);
                                            selectedView.getClass();
                                            FrameLayout frameRoot = (FrameLayout) selectedView;
                                            View innerContainer = frameRoot.getChildAt(0);
                                            if (innerContainer == null) throw new NullPointerException("null cannot be cast to non-null type android.widget.FrameLayout");
                                            FrameLayout frameInner = (FrameLayout) innerContainer;
                                            View textChild = frameInner.getChildAt(0);
                                            if (textChild == null) throw new NullPointerException("null cannot be cast to non-null type com.zoho.creator.ui.base.ShowMoreTextView");
                                            ShowMoreTextView showMoreText = (ShowMoreTextView) textChild;
                                            View textShowMoreView = frameRoot.getChildAt(1);
                                            if (textShowMoreView == null) throw new NullPointerException("null cannot be cast to non-null type com.zoho.creator.ui.base.ZCCustomTextView");
                                            ZCCustomTextView zcShowMore = (ZCCustomTextView) textShowMoreView;
                                            FieldType richTextType = FieldType.RICH_TEXT;
                                            // Rich text uses trim mode 0 and multi-line text uses
                                            // trim mode 1.
                                            if (richTextType == ((FieldData) fieldDataHolder.value).getField().type) {
                                                showMoreText.setTrimMode(0);
                                            } else {
                                                showMoreText.setTrimMode(1);
                                            }
                                            // A text view left expanded by another record is
                                            // toggled back and refreshed before the new text is
                                            // set.
                                            if (showMoreText.expanded) {
                                                showMoreText.expanded = !showMoreText.expanded;
                                                showMoreText.refreshText();
                                            }
                                            SpannableStringBuilder formattedVal = ReportUtils.formatFieldValue(settings, recordInfo, (FieldData) fieldDataHolder.value,
                                                helper.context, showMoreText, false, false, helper.callbacks, null);
                                            showMoreText.setText(formattedVal);
                                            // Collapsed height defaults to 100 dp. Multi-line
                                            // fields instead use four lines at the converted
                                            // 15-unit text size times 1.2, plus 2 dp. If the
                                            // conversion gives 30 px and 2 dp is 4 px, the height
                                            // is 30 * 4 * 1.2 + 4 = 148 px. The text size is
                                            // truncated to int before multiplying.
                                            Object heightSizeObj = dimensionVal;
                                            if (multiLineType == ((FieldData) fieldDataHolder.value).getField().type) {
                                                float textSize = StringUtils2.toPixels(context, 2, 15.0f);
                                                double multiBaseHeight = ((int) textSize * 4) * 1.2;
                                                int bottomPadding = 0;
                                                if (((FieldData) fieldDataHolder.value).getField().type == multiLineType) {
                                                    bottomPadding = ZCBaseUtil.dpToPxInt(context, 2);
                                                }
                                                heightSizeObj = (multiBaseHeight + bottomPadding);
                                            }
                                            // containerParams clip the inner frame to the
                                            // collapsed height, while showMoreParams let it wrap
                                            // its content.
                                            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, ((Number) heightSizeObj).intValue());
                                            FrameLayout.LayoutParams showMoreParams = new FrameLayout.LayoutParams(-1, -2);
                                            boolean isRichText = ((FieldData) fieldDataHolder.value).getField().type == richTextType;
                                            // The text is measured with an anti-aliased
                                            // StaticLayout at 15 times the scaled density, with
                                            // normal alignment and no extra line spacing. The
                                            // field view's minimum width is the wrap width, and
                                            // the measured height decides whether a show-more
                                            // label is needed.
                                            int viewWidth = frameRoot.getMinimumWidth();
                                            float density = context.getResources().getDisplayMetrics().scaledDensity;
                                            float fontTextSize = density * 15.0f;
                                            TextPaint measurePaint = new TextPaint(1);
                                            measurePaint.setTextSize(fontTextSize);
                                            StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(formattedVal, 0, formattedVal.length(), measurePaint, viewWidth);
                                            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
                                            layoutBuilder.setAlignment(alignment);
                                            layoutBuilder.setLineSpacing(0.0f, 1.0f);
                                            layoutBuilder.setIncludePad(true);
                                            Layout measuredLayout = layoutBuilder.build();
                                            if (measuredLayout == null) throw new NullPointerException("measuredLayout must not be null");
                                            int measuredHeight = measuredLayout.getHeight();

                                            // Tap and long-press listeners on the text are set on
                                            // every bind and receive the row holder.
                                            showMoreText.setOnClickListener(new SearchClickListener(bulkHolder, 26));
                                            showMoreText.setOnLongClickListener(new TextLongClickListener(bulkHolder, 0));

                                            // Text at least as tall as the collapsed height gets
                                            // the label. A collapsed value clips the inner frame
                                            // and shows the show-more text. The label then sits at
                                            // a top margin equal to the collapsed height, and the
                                            // text view is collapsed.
                                            if (measuredHeight >= ((Number) heightSizeObj).intValue()) {
                                                if (((FieldData) fieldDataHolder.value).isCollapsed()) {
                                                    frameInner.setLayoutParams(containerParams);
                                                    String expandLabel = context.getString(R.string.report_rtf_multiline_showmore_label);
                                                    zcShowMore.setText(expandLabel);
                                                    ViewGroup.LayoutParams vgParams = zcShowMore.getLayoutParams();
                                                    if (vgParams == null) throw new NullPointerException("null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams");
                                                    FrameLayout.LayoutParams frParams = (FrameLayout.LayoutParams) vgParams;
                                                    frParams.topMargin = ((Number) heightSizeObj).intValue();
                                                    frParams.leftMargin = 0;
                                                    showMoreText.collapse();
                                                } else {
                                                    // An expanded value needs an ExpandedState cached in
                                                    // viewCache under this FieldData, or the bind
                                                    // throws. The label reads show-less and sits at the
                                                    // bottom. It goes inline after the last line, at
                                                    // lastLineWidth plus 6 dp, only when the field is
                                                    // not rich text, the state has inline space and
                                                    // lastLineWidth is positive. Otherwise it uses the
                                                    // stored top margin with no left margin.
                                                    ExpandedState expandedState = (ExpandedState) helper.viewCache.get(fieldDataHolder.value);
                                                    frameInner.setLayoutParams(showMoreParams);
                                                    String showLessLabel = context.getString(R.string.report_rtf_multiline_showless_label);
                                                    zcShowMore.setText(showLessLabel);
                                                    if (expandedState == null) throw new NullPointerException("expandedState is null");
                                                    Object actionBarHeight = expandedState.lastLineWidth.value;
                                                    boolean shouldAdjHeight = isRichText;
                                                    if (shouldAdjHeight || !expandedState.hasInlineSpace || ((Number) actionBarHeight).intValue() <= 0) {
                                                        ViewGroup.LayoutParams vgParams2 = zcShowMore.getLayoutParams();
                                                        if (vgParams2 == null) throw new NullPointerException("null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams");
                                                        FrameLayout.LayoutParams flParams2 = (FrameLayout.LayoutParams) vgParams2;
                                                        flParams2.topMargin = expandedState.topMargin;
                                                        flParams2.leftMargin = 0;
                                                        flParams2.gravity = Gravity.BOTTOM;
                                                    } else {
                                                        ViewGroup.LayoutParams vgParams2 = zcShowMore.getLayoutParams();
                                                        if (vgParams2 == null) throw new NullPointerException("null cannot be cast to non-null type android.widget.FrameLayout.LayoutParams");
                                                        FrameLayout.LayoutParams flParams2 = (FrameLayout.LayoutParams) vgParams2;
                                                        int actionBarHeightVal = ((Number) actionBarHeight).intValue();
                                                        int spacing = ZCBaseUtil.dpToPxInt(context, 6);
                                                        flParams2.leftMargin = actionBarHeightVal + spacing;
                                                        flParams2.gravity = Gravity.BOTTOM;
                                                    }
                                                }
                                                // The label listener receives the builder, the inner
                                                // frame, both text views, the field data and the
                                                // collapsed height.
                                                zcShowMore.setVisibility(0);
                                                int fieldHeight = ((Number) heightSizeObj).intValue();
                                                FieldData currentField = (FieldData) fieldDataHolder.value;
                                                TableRecordViewBuilder tableRecordVbHelper = helper;
                                                ShowMoreClickListener rtfInfo = new ShowMoreClickListener(tableRecordVbHelper, frameInner, showMoreText, zcShowMore, currentField, fieldHeight);
                                                zcShowMore.setOnClickListener(rtfInfo);
                                            } else {
                                                // Shorter text needs no label: the inner frame wraps
                                                // its content and the label is GONE.
                                                frameInner.setLayoutParams(showMoreParams);
                                                zcShowMore.setVisibility(8);
                                            }
                                            // Leaves the labelled block, so the plain-text step
                                            // below is skipped for this field.
                                            break bindField;
                                        }
                                    }
                                    // Plain text applies only when the field view is a TextView.
                                    // Sticky fields get linked, selectable text with clickable
                                    // links; other fields get the formatted value alone.
                                    boolean isTextView = selectedView instanceof TextView;
                                    if (isTextView) {
                                        FieldInfo subFieldInfo = ((FieldData) fieldDataHolder.value).getField();
                                        if (subFieldInfo.sticky) {
                                            CharSequence formattedText = ReportLayoutFactory.buildLinkedText(helper.context, settings, selectedView,
                                                (FieldData) fieldDataHolder.value, recordInfo, helper.callbacks, null, null);
                                            TextView textView = (TextView) selectedView;
                                            textView.setText(formattedText);
                                            textView.setTextIsSelectable(true);
                                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                                            textView.setLinksClickable(true);
                                        } else {
                                            TextView textView = (TextView) selectedView;
                                            SpannableStringBuilder formattedText = ReportUtils.formatFieldValue(settings, recordInfo, (FieldData) fieldDataHolder.value,
                                                helper.context, selectedView, false, false, helper.callbacks, null);
                                            textView.setText(formattedText);
                                        }
                                    }
                                }
                            } else {
                                // Image and BARCODE fields: every child of the field's
                                // LinearLayout is hidden. The needed row layouts are then fetched
                                // from the image binder and shown.
                                FieldData fieldData3 = (FieldData) fieldDataHolder.value;
                                selectedView.getClass();
                                fieldData3.getClass();
                                LinearLayout singleLayout = (LinearLayout) selectedView;
                                int childCount = singleLayout.getChildCount();
                                for (int childIdx = 0; childIdx < childCount; childIdx++) {
                                    singleLayout.getChildAt(childIdx).setVisibility(8);
                                }
                                // Multi-file images are laid out two per row in at most 3 rows, so
                                // at most 6 keys are bound. With 5 keys the rows take positions
                                // 0-1, 2-3 and 4. With 8 keys the third row takes 4-5 and the loop
                                // stops at the row limit. Each row's callback gets the row index,
                                // all keys and that row's slice.
                                if (fieldType == FieldType.IMAGE_MULTI_FILE) {
                                    List fileInfos = fieldData3.getFileGroups();
                                    if (fileInfos != null && !fileInfos.isEmpty()) {
                                        List allImageInfos;
                                        if (fileInfos.size() > 1) {
                                            ArrayList mergedImageInfos = new ArrayList();
                                            allImageInfos = mergedImageInfos;
                                            Iterator fiter2 = fileInfos.iterator();
                                            while (fiter2.hasNext()) {
                                                FileInfoGroup imageItem = (FileInfoGroup) fiter2.next();
                                                mergedImageInfos.addAll(imageItem.files);
                                            }
                                        } else {
                                            FileInfoGroup topImage = (FileInfoGroup) ListHelpers.first(fileInfos);
                                            allImageInfos = topImage.files;
                                        }
                                        ArrayList imageKeys = new ArrayList(CollectionUtil2.collectionSizeOrDefault(allImageInfos, 10));
                                        Iterator keysIter = allImageInfos.iterator();
                                        while (keysIter.hasNext()) {
                                            FileInfo fileInfo = (FileInfo) keysIter.next();
                                            imageKeys.add(fileInfo.fileName);
                                        }
                                        int rowCounter = 0;
                                        int startIndex = 0;
                                        // endIndex is clamped to the list size for subList, and
                                        // the loop ends as soon as a row reaches the end of the
                                        // keys. An empty key list still binds row 0 with an empty
                                        // slice.
                                        while (rowCounter < 3) {
                                            int endIndex = startIndex + 2;
                                            int limitIndex = endIndex;
                                            if (limitIndex >= imageKeys.size()) {
                                                limitIndex = imageKeys.size();
                                            }
                                            LinearLayout rowLayout = fieldHelper.getRowLayout(fieldInfo, singleLayout, rowCounter);
                                            rowLayout.setVisibility(0);
                                            List subList = imageKeys.subList(startIndex, limitIndex);
                                            ImagePageCallback cb = new ImagePageCallback(rowCounter, imageKeys, subList, 5);
                                            fieldHelper.bindImages(fieldInfo, recordInfo, fieldData3, subList, startIndex, rowLayout, false, cb);
                                            if (endIndex >= imageKeys.size()) {
                                                break;
                                            }
                                            startIndex = endIndex;
                                            rowCounter++;
                                        }
                                    }
                                } else {
                                    // Single image fields use row 0 only. Their keys are the
                                    // display value's ", "-separated tokens with empty ones
                                    // dropped, bound from offset 0 with the binder's last flag
                                    // true.
                                    LinearLayout rowLayout = fieldHelper.getRowLayout(fieldInfo, singleLayout, 0);
                                    rowLayout.setVisibility(0);
                                    String imageVal = fieldData3.getDisplayValue();
                                    if (imageVal == null) throw new NullPointerException("value must not be null");
                                    Object[] imgTokens = HashUtil.splitWithLimit(0, ", ", imageVal).toArray(new String[0]);
                                    ArrayList imgFilteredKeys = new ArrayList();
                                    for (Object tokenObj : imgTokens) {
                                        String token = (String) tokenObj;
                                        if (token.length() > 0) {
                                            imgFilteredKeys.add(token);
                                        }
                                    }
                                    ImageListCallback cb = new ImageListCallback(imgFilteredKeys, 0);
                                    fieldHelper.bindImages(fieldInfo, recordInfo, fieldData3, imgFilteredKeys, 0, rowLayout, true, cb);
                                }
                            }
                        }
                    }
                }
                }
                // index moves on for every item, whatever its type, which keeps it aligned with
                // selectedRecords.
                index = count;
            }

            // With animateSelection set, the checkbox is first forced to the opposite visibility
            // and then animated. It is made GONE and then shown when entering selection mode, and
            // made VISIBLE and then hidden when leaving it.
            View checkboxView = bulkHolder.bulkActionCheckBox;
            boolean selectionModeOnly = selectionMode;
            boolean animRequested = animateSelection;
            Context animContext = this.context;
            if (selectionModeOnly) {
                if (animRequested) {
                    checkboxView.setVisibility(8);
                    ReportUtils.showCheckboxAnimated(animContext, checkboxView, true);
                }
            } else {
                if (animRequested) {
                    checkboxView.setVisibility(0);
                    ReportUtils.hideCheckboxAnimated(animContext, checkboxView, true);
                }
            }
            // Outside selection mode, the record menu is shown with a listener only when the
            // record has at least one action, and is INVISIBLE otherwise. In selection mode it is
            // left as it was.
            if (!selectionMode) {
                ActionList reportActions = recordInfo.actions;
                if (reportActions != null && reportActions.items.size() > 0) {
                    menuButton.setVisibility(0);
                    menuButton.setOnClickListener(new ClickActionListener3(this, reportActions, recordInfo, 19));
                } else {
                    menuButton.setVisibility(4);
                }
            }
            // Row tap and long-press listeners are replaced on every bind, so they always refer to
            // this record and holder.
            viewHolder.itemView.setOnClickListener(new ClickActionListener3(this, viewHolder, recordInfo, 20));
            viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(1, this, recordInfo));
        }
    }

    /**
     * Header text comes from ReportUtils.buildHeaderText for the group at this section. A section
     * past the end of groups gets empty text instead of throwing.
     */
    @Override
    public final void bindHeaderViewHolder(RecyclerViewHolder viewHolder, int paramInt) {
        if (viewHolder == null) throw new NullPointerException("parameter holder must not be null");

        TitleViewHolder titleHolder = (TitleViewHolder) viewHolder;
        TextView titleView = titleHolder.titleTextView;

        boolean dialogsShown = ReportUtils.dialogShowing;
        SpannableStringBuilder headerText;
        if (groups == null || groups.size() <= paramInt) {
            headerText = new SpannableStringBuilder();
        } else {
            EventCalendar calendarItem = (EventCalendar) groups.get(paramInt);
            headerText = ReportUtils.buildHeaderText(context, reportSettings, calendarItem, true, false);
        }
        titleView.setText(headerText);
    }

    /**
     * Type 1 builds a summary row (createRecordView with true) in a CheckboxViewHolder, and every
     * other type builds a record row in a BulkActionViewHolder. The default ripple is set as
     * foreground, through FrameLayout.setForeground for frame layouts and View.setForeground
     * otherwise.
     */
    @Override
    public final RecyclerViewHolder createItemViewHolder(ViewGroup paramViewGroup, int paramInt) {
        if (paramViewGroup == null) throw new NullPointerException("parameter parent must not be null");

        RecyclerViewHolder holder;
        int columnLimit = columns;
        ArrayList colFields = columnFields;
        if (paramInt == 1) {
            View view = helper.createRecordView(paramViewGroup, true, colFields, columnLimit);
            holder = new CheckboxViewHolder(view);
        } else {
            View view = helper.createRecordView(paramViewGroup, false, colFields, columnLimit);
            holder = new BulkActionViewHolder(view);
        }
        View itemView = holder.itemView;
        if (itemView instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) itemView;
            frame.setForeground(ReportUtils.createDefaultRipple(context));
        } else {
            itemView.setForeground(ReportUtils.createDefaultRipple(context));
        }

        // Field views are collected once per holder into selectedRecords, in fieldsToRender order,
        // so binding reaches them by index instead of searching. Record rows find FormRecord views
        // by the FormRecord object as tag and FieldInfo views by key. Summary rows find only
        // FieldInfo views, by the zcAggregateData_ tag. A missing view throws here, when the
        // holder is created.
        ArrayList fields = fieldsToRender;
        if (holder instanceof BulkActionViewHolder) {
            Iterator iterator = fields.iterator();
            while (iterator.hasNext()) {
                Object fieldObj = iterator.next();
                if (fieldObj instanceof FormRecord) {
                    BulkActionViewHolder bulkHolder = (BulkActionViewHolder) holder;
                    View viewByTag = holder.itemView.findViewWithTag(fieldObj);
                    if (viewByTag == null) throw new NullPointerException("findViewWithTag(field) is null");
                    bulkHolder.selectedRecords.add(viewByTag);
                } else if (fieldObj instanceof FieldInfo) {
                    BulkActionViewHolder bulkHolder = (BulkActionViewHolder) holder;
                    String fieldKey = ((FieldInfo) fieldObj).key;
                    View viewByTag = holder.itemView.findViewWithTag(fieldKey);
                    if (viewByTag == null) throw new NullPointerException("findViewWithTag(field.key) is null");
                    bulkHolder.selectedRecords.add(viewByTag);
                }
            }
        } else if (holder instanceof CheckboxViewHolder) {
            Iterator iterator = fields.iterator();
            while (iterator.hasNext()) {
                Object fieldObj = iterator.next();
                if (fieldObj instanceof FieldInfo) {
                    CheckboxViewHolder cbHolder = (CheckboxViewHolder) holder;
                    String aggrTag = "zcAggregateData_" + ((FieldInfo) fieldObj).key;
                    View aggView = holder.itemView.findViewWithTag(aggrTag);
                    if (aggView == null) throw new NullPointerException("findViewWithTag(\"zcAggregateData_\" + field.key) is null");
                    cbHolder.selectedRecords.add(aggView);
                }
            }
        }
        return holder;
    }

    /**
     * Inflates group_by_title_layout, tags the view with Integer 1, and applies the section header
     * background and text colors. The title's minimum width is the display width. When the
     * adapter's recyclerView is set, the maximum width is that view's measured width, which is 0
     * before it has been measured.
     */
    @Override
    public final RecyclerViewHolder createHeaderViewHolder(ViewGroup parent) {
        int headerLayoutRes = R.layout.group_by_title_layout;
        View headerView = inflater.inflate(headerLayoutRes, parent, false);
        headerView.setTag(Integer.valueOf(1));
        int colorVal = context.getColor(R.color.table_report_section_header_color);
        headerView.setBackgroundColor(colorVal);

        TitleViewHolder titleHolder = new TitleViewHolder(headerView);
        View titleTextView = headerView.findViewById(R.id.groupby_header_title);
        if (titleTextView == null) throw new NullPointerException("null cannot be cast to non-null type com.zoho.creator.ui.base.ZCCustomTextView");
        ZCCustomTextView zcTitle = (ZCCustomTextView) titleTextView;
        titleHolder.titleTextView = zcTitle;
        zcTitle.setTextStyle(ZCCustomTextStyle.NORMAL);
        int headerColor = context.getColor(R.color.table_report_section_header_textcolor);
        zcTitle.setTextColor(headerColor);
        zcTitle.setMinimumWidth(display.getWidth());

        View listView = this.recyclerView;
        if (listView != null) {
            zcTitle.setMaxWidth(listView.getMeasuredWidth());
        }
        // Any click listener on the header view is removed.
        titleHolder.itemView.setOnClickListener(null);
        return titleHolder;
    }

    /**
     * Aggregates are judged from group 0 alone: the result is true only when its pending list is
     * non-null and non-empty. Every section's row count and summary row follow this one answer,
     * and an empty groups list gives false.
     */
    public final boolean hasAggregateData() {
        if (!groups.isEmpty()) {
            List pending = ((EventCalendar) groups.get(0)).pending;
            return pending != null && !pending.isEmpty();
        }
        return false;
    }

    /**
     * Entering the mode stores the action and sets the limit to 300 for ExportAction.PRINT and
     * 1000 otherwise, including a null action. Leaving it clears the action, resets the limit, and
     * deselects every record through selectAll(false). That call also zeroes selectedCount and
     * sets selectableCount to null.
     */
    public final void setSelectionMode(boolean paramBoolean, FormRecord paramField) {
        selectionMode = paramBoolean;
        if (paramBoolean) {
            selectedField = paramField;
            ExportAction type = paramField != null ? paramField.type : null;
            selectionLimit = (type == ExportAction.PRINT) ? 300 : 1000;
        } else {
            selectedField = null;
            selectionLimit = ExportAction.PRINT == null ? 300 : 1000;
            selectAll(false);
        }
    }

    /**
     * Replaces groups and records with the given lists; a null argument leaves that side empty.
     * selectedCount is rebuilt from isSelected, so selections carried on the incoming RecordInfo
     * objects are counted. viewCache is cleared, which drops any ExpandedState stored for earlier
     * field data.
     */
    public final void updateData(ArrayList paramArrayList1, ArrayList paramArrayList2) {
        groups.clear();
        records.clear();
        if (paramArrayList1 != null) {
            groups.addAll(paramArrayList1);
        }
        if (paramArrayList2 != null) {
            records.addAll(paramArrayList2);
        }

        Integer currentCount = selectableCount;
        // selectableCount is recounted only while it is being tracked, and tracking requires
        // selectedField to be non-null because getClass throws otherwise. When the action's
        // isHandled is set, only records the rule accepts are counted; otherwise every record
        // counts.
        if (currentCount != null) {
            FormRecord currentField = selectedField;
            currentField.getClass();
            int total = 0;
            if (currentField.isHandled) {
                Iterator iterator = records.iterator();
                while (iterator.hasNext()) {
                    Object recordObj = iterator.next();
                    RecordInfo recordInfo = (RecordInfo) recordObj;
                    FormRecord fieldRef = selectedField;
                    fieldRef.getClass();
                    TaskQueue queue = selectionRule;
                    boolean validAction = queue.isApplicable(fieldRef, recordInfo);
                    total += validAction ? 1 : 0;
                }
            } else {
                total = records.size();
            }
            selectableCount = Integer.valueOf(total);
        }

        selectedCount = 0;
        Iterator recordIter = records.iterator();
        while (recordIter.hasNext()) {
            Object recordObj = recordIter.next();
            RecordInfo info = (RecordInfo) recordObj;
            if (info.isSelected) {
                selectedCount++;
            }
        }
        helper.viewCache.clear();
    }

    /**
     * selectAll(true) walks records in order, selecting each one the rule accepts for
     * selectedField and deselecting the rest, until selectedCount reaches selectionLimit. Records
     * after that point are deselected but still added to validCount when accepted, so
     * selectableCount ends as the number of acceptable records in the whole list.
     */
    public final void selectAll(boolean paramBoolean) {
        selectedCount = 0;
        if (paramBoolean) {
            // startIndex stays -1 when the limit is never reached. In that case no record is
            // deselected after the loop and the listener is not called.
            int startIndex = -1;
            int validCount = 0;
            int idx = 0;
            Iterator iter = records.iterator();
            while (true) {
                if (!iter.hasNext()) break;
                Object recObj = iter.next();
                RecordInfo rec = (RecordInfo) recObj;
                idx++;
                FormRecord recordField = selectedField;
                // selectedField must be set whenever there is at least one record, since getClass
                // throws on null.
                recordField.getClass();
                TaskQueue queue = selectionRule;
                boolean isValid = queue.isApplicable(recordField, rec);
                if (isValid) {
                    rec.isSelected = paramBoolean;
                    selectedCount++;
                    validCount++;
                } else {
                    rec.isSelected = false;
                }
                // idx has already been advanced, so startIndex is the position just after the
                // record that reached the limit. With limit 2 and records A, B and C all accepted,
                // A gives idx 1 and B gives idx 2 with count 2. startIndex is therefore 2, and
                // only C is deselected.
                if (selectedCount == selectionLimit) {
                    startIndex = idx;
                    break;
                }
            }
            if (startIndex != -1) {
                for (int i2 = startIndex; i2 < records.size(); i2++) {
                    Object obj2 = records.get(i2);
                    RecordInfo rec2 = (RecordInfo) obj2;
                    FormRecord recField2 = selectedField;
                    recField2.getClass();
                    TaskQueue queue2 = selectionRule;
                    boolean isValid2 = queue2.isApplicable(recField2, rec2);
                    if (isValid2) {
                        validCount++;
                    }
                    rec2.isSelected = false;
                }
                // The listener is called only when the limit was hit with records left over. In
                // the example, 3 > 2, so onSelectionLimitReached(2) runs; with exactly 2 records
                // it would not.
                if (selectedCount == selectionLimit && records.size() > startIndex) {
                    FormLayout l = callback;
                    if (l != null) {
                        l.onSelectionLimitReached(selectionLimit);
                    }
                }
            }
            // Boxed into an Integer; a non-null value turns on recounting in updateData.
            selectableCount = validCount;
        } else {
            // selectAll(false) deselects every record and stops tracking selectableCount by
            // setting it to null.
            Iterator iter = records.iterator();
            while (iter.hasNext()) {
                Object obj = iter.next();
                RecordInfo rec = (RecordInfo) obj;
                rec.isSelected = false;
            }
            selectableCount = null;
        }
    }
}
