/*
 * Holds the settings and state of one form field and, when the field is a sub-form, the rows of
 * cells that belong to it. New rows are copied from the template row set. Adding, appending,
 * removing and collecting rows keep each cell's rowNumber equal to its row's position plus one,
 * and add, remove and swap also pass a task to the SubFormRowHandler behind undoManager. A field
 * marked as child reads its hidden and calculated state from selectedCell, which bindSubFormRows
 * points at one row's cells, while setHidden and setCalculated push flags into matching cells of
 * every row through the parent template's currentSubForm, which setChildGroup sets. Address and
 * name part setters log values to changeLog when the matching show flag is on, and
 * applyDependencies re-runs the rules of dependent fields for those same parts.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class FormField {
    public int sortOrder;
    public FieldAttributes attributes;
    public boolean selectable;
    /**
     * Template that contains this field; for a child field its currentSubForm is the sub-form
     * field that owns the rows, which setHidden, setCalculated and getLookupPath walk through.
     */
    public FormTemplate parentGroup;
    /**
     * Column template of a sub-form field; set through setChildGroup so that the template also
     * points back at this field.
     */
    public FormTemplate childGroup;
    public FormTemplate sourceGroup;
    public ViewComponent referenceForm;
    public StateHolder5 layout;
    /**
     * Template row whose cells copyRowSet copies for every new row; it must be set before addRow
     * or copyRowSet is called, since both read it without a null check.
     */
    public KeyedValueList rowSet;
    public String label;
    public boolean showStreet;
    public ArrayList fieldList;
    public boolean displayed;
    public boolean showStreetLine2;
    /**
     * Only its handler is used, cast to SubFormRowHandler; when this holder or its handler is
     * null, row changes go ahead without any task being launched.
     */
    public ScrollListenerHolder undoManager;
    /**
     * Cell of the current row that a child field reads its hidden and calculated state from;
     * isFileAllowed also casts it to EditableMessageState for file uploads.
     */
    public FieldValue2 selectedCell;
    public boolean showCity;
    public boolean editable;
    public FieldValue2 anchorCell;
    public boolean showState;
    public boolean showInSummary;
    public boolean multiValued;
    public boolean showZipCode;
    public boolean searchable;
    public boolean showCountry;
    public boolean linkable;
    public boolean readOnly;
    public boolean printable;
    public boolean sortable;
    public boolean expanded;
    public boolean filterable;
    public boolean locked;
    public boolean calculated;
    public boolean hidden;
    public boolean draggable;
    public boolean autoNumber;
    public boolean bordered;
    public boolean changed;
    public int columnCount;
    public boolean cached;
    public boolean hasValue;
    public boolean archived;
    public boolean readOnlyMode;
    public boolean enabled;
    public boolean unique;
    public boolean required;
    public boolean inline;
    public int index;
    /**
     * Rule processor whose visibleFields lists the fields to re-evaluate; when null,
     * applyDependencies does nothing and hasDependencies returns false.
     */
    public FieldRuleProcessor dependencyUpdater;
    public boolean hasDefault;
    public int width;
    public FieldOptions ruleSet;
    public boolean collapsed;
    public boolean highlighted;
    public boolean closed;
    public int length;
    public int spacing;
    public boolean inheritable;
    public int count;
    public boolean urlTitleReq;
    public int precision;
    public boolean headerVisible;
    public boolean active;
    public boolean pinned;
    /**
     * Set only by markAsChild in this class; when true, isHidden and isEffectivelyCalculated use
     * selectedCell instead of the field's own flags.
     */
    public boolean child;
    public boolean mandatory;
    public boolean showName;
    public boolean visible;
    public boolean hasNote;
    public boolean nameDisplayed;
    public boolean deletable;
    public boolean showSubtitle;
    public boolean sealed;
    /**
     * Fixed at construction; selects the branches taken in setHidden, isFileAllowed,
     * applyDependencies and isAvailable.
     */
    public final ZCFieldType fieldType;
    public String fieldName;
    public int stage;
    /**
     * Starts as UNKNOWN; isAvailable passes it to FieldTypeUtil.isReadOnlyType, separately from
     * fieldType.
     */
    public ZCFieldType dataType;
    /**
     * Final list of fileType values that starts empty, so isFileAllowed rejects every upload that
     * has a MIME type until kinds are added to it.
     */
    public final ArrayList allowedFileKinds;
    public String linkName;
    public int maxChar;
    public boolean urlLinkNameReq;
    public final boolean fromLocalComputer;
    /**
     * Starts as an insertion-ordered LinkedHashSet; setSelectedOptions swaps in an EnumSet, which
     * is why the declared type is AbstractSet.
     */
    public AbstractSet selectedOptions;
    public HashMap lookupMap;
    public String description;
    /**
     * Name/value pairs scanned by resolveOptionLabel, where each entry is cast to NameValueEntry.
     */
    public final ArrayList optionItems;
    public String sectionTitle;
    /**
     * Rows of a sub-form, each a KeyedValueList of FieldValue2 cells; the row at index i carries
     * rowNumber i + 1 in all its cells after addRow, appendRow and removeRow.
     */
    public ArrayList rows;
    public boolean initialized;
    public int rowLimit;
    /**
     * Index into the combined list built by collectRows, child rows first; -1 means no row is
     * pending removal.
     */
    public int pendingDelete;
    public int decimalPlaces;
    public String sectionLabel;
    public String moduleName;
    public int pageNumber;
    public ArrayList optionList;
    public int maxDepth;
    public String caption;
    public String tooltip;
    public String hint;
    public String helpText;
    public String defaultValue;
    public String suffix;
    public String placeholderText;
    public String errorMessage;
    public ArrayList sectionItems;
    public String currencySymbol;
    public String formulaText;
    public String separator;
    public String prefixText;
    public String sublabel;
    public String unitName;
    public String unitSymbol;
    public String startLabel;
    public String street;
    public String streetLine2;
    public String city;
    public String state;
    public String zipCode;
    public String country;
    public ArrayList relatedFields;
    public String valueFormat;
    public long timestamp;
    public FieldDisplayMode viewMode;
    public HashMap optionMap;
    public HashMap valueMap;
    public final ArrayList pendingActions;
    public ArrayList pendingRows;
    public ArrayList visibleRows;
    public ArrayList selectedRows;
    public ArrayList customRows;
    public int[] dayWeights;
    public HashMap formatMap;
    public String timeFormat;
    public int step;
    public boolean expandable;
    public ArrayList filterValues;
    public final ArrayList changeHistory;
    /**
     * Receives one FieldEntry per address or name part setter call made while that part's show
     * flag is on; it is final, so getChangeLog hands out this same list.
     */
    public final ArrayList changeLog;
    public ArrayList filters;
    public final String displayName;

    /**
     * Only the name, type and display name come from the caller; every other field gets a default
     * here, with collections created empty and most strings set to "".
     */
    public FormField(String fieldName, ZCFieldType fieldType, String displayName) {
        this.fieldType = fieldType;
        this.fieldName = "";
        this.stage = 1;
        this.dataType = ZCFieldType.UNKNOWN;
        this.allowedFileKinds = new ArrayList();
        this.linkName = "";
        this.maxChar = 255;
        this.urlLinkNameReq = true;
        this.fromLocalComputer = true;
        this.selectedOptions = new LinkedHashSet();
        this.lookupMap = new HashMap();
        this.description = "";
        new ArrayList();
        this.optionItems = new ArrayList();
        this.sectionTitle = "";
        this.rows = new ArrayList();
        this.initialized = true;
        // -1 is the "none" marker; collectRows checks pendingDelete against it before removing
        // anything.
        this.rowLimit = -1;
        this.pendingDelete = -1;
        // decimalPlaces and maxDepth, set a few lines below, both start at 3; resetMaxDepth
        // restores maxDepth to that value.
        this.decimalPlaces = 3;
        this.sectionLabel = "";
        this.moduleName = "Leads";
        new ArrayList();
        this.pageNumber = 1;
        this.optionList = new ArrayList();
        this.maxDepth = 3;
        this.caption = "";
        this.tooltip = "";
        this.hint = "";
        this.helpText = "";
        this.defaultValue = "";
        this.suffix = "";
        this.placeholderText = "";
        this.errorMessage = "";
        this.sectionItems = new ArrayList();
        this.currencySymbol = "";
        this.formulaText = "";
        this.separator = "";
        this.prefixText = "";
        this.sublabel = "";
        this.unitName = "";
        this.unitSymbol = "";
        this.startLabel = "";
        this.street = "";
        this.streetLine2 = "";
        this.city = "";
        this.state = "";
        this.zipCode = "";
        this.country = "";
        this.relatedFields = new ArrayList();
        this.valueFormat = "";
        this.timestamp = -1L;
        this.viewMode = FieldDisplayMode.GRID_VIEW;
        this.optionMap = new HashMap();
        this.valueMap = new HashMap();
        this.pendingActions = new ArrayList();
        this.pendingRows = new ArrayList();
        this.visibleRows = new ArrayList();
        this.selectedRows = new ArrayList();
        this.customRows = new ArrayList();
        // Seven entries, each starting at 1.
        this.dayWeights = new int[]{1, 1, 1, 1, 1, 1, 1};
        this.formatMap = new HashMap();
        // Pattern for 24-hour hours, minutes and seconds.
        this.timeFormat = "HH:mm:ss";
        this.step = 1;
        this.expandable = true;
        this.filterValues = new ArrayList();
        this.changeHistory = new ArrayList();
        this.changeLog = new ArrayList();
        this.filters = new ArrayList();
        // fieldName was set to "" above and only takes the argument here, after all defaults are
        // in place.
        this.fieldName = fieldName;
        this.displayName = displayName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this field.
     */
    public final List getFilterValues() {
        return this.filterValues;
    }

    public final void setFormatMap(HashMap formatMap) {
        this.formatMap = formatMap;
    }

    /**
     * Sets locked; lock() further down sets the separate sealed flag.
     */
    public final void seal() {
        this.locked = true;
    }

    // Builds a fresh row from the template row set, numbered after the existing rows.
    public final KeyedValueList copyRowSet() {
        // Cells are copied one by one with copy(), so the new row shares no cell object with the
        // template.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = (ArrayList) this.rowSet.getValues();
        int i = 0;
        for (int size = arrayList2.size(); i < size; i++) {
            FieldValue2 copy = ((FieldValue2) arrayList2.get(i)).copy();
            // Each copied cell gets the number the row will have once appended: with two rows
            // present the copies get rowNumber 3. The row is not added to rows here, so the number
            // is only right if the caller appends it next, as addRow does.
            copy.rowNumber = this.rows.size() + 1;
            arrayList.add(copy);
        }
        return new KeyedValueList(arrayList);
    }

    public final void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final ArrayList getAllowedFileKinds() {
        return this.allowedFileKinds;
    }

    /**
     * Restores the constructor's default of 3.
     */
    public final void resetMaxDepth() {
        this.maxDepth = 3;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setFieldList(ArrayList arrayList) {
        this.fieldList = arrayList;
    }

    public final void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final void setLinkable(boolean linkable) {
        this.linkable = linkable;
    }

    public final void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public final String getDefaultValue() {
        return this.defaultValue;
    }

    public final void setShowCountry(boolean showCountry) {
        this.showCountry = showCountry;
    }

    public final void setZipCodeVisible(boolean z) {
        this.showZipCode = z;
    }

    public final FieldValue2 getSelectedCell() {
        return this.selectedCell;
    }

    public final void setStartLabel(String startLabel) {
        this.startLabel = startLabel;
    }

    public final void setUnitSymbol(String unitSymbol) {
        this.unitSymbol = unitSymbol;
    }

    public final String getState() {
        return this.state;
    }

    /**
     * The value is always stored but is logged to changeLog only while showCountry is on, so the
     * show flag must be set before the value for the change to be recorded; setZipCode, setState,
     * setCity, setStreet and setStreetLine2 follow the same pattern with their own flags.
     */
    public final void setCountry(String country) {
        this.country = country;
        if (this.showCountry) {
            FieldEntry entry = new FieldEntry();
            entry.value = country;
            this.changeLog.add(entry);
        }
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
        if (this.showZipCode) {
            FieldEntry property2 = new FieldEntry();
            property2.value = zipCode;
            this.changeLog.add(property2);
        }
    }

    public final FormTemplate getChildGroup() {
        return this.childGroup;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setShowName(boolean showName) {
        this.showName = showName;
    }

    /**
     * Counts every row, child and top-level alike.
     */
    public final int getRowCount() {
        return this.rows.size();
    }

    public final void setOptionMap(HashMap optionMap) {
        this.optionMap = optionMap;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    public final KeyedValueList getRow(int i) {
        // Out-of-range indexes give null instead of throwing: with three rows, getRow(3) and
        // getRow(-1) both return null.
        if (this.rows != null && i >= 0 && i < this.rows.size()) {
            return (KeyedValueList) this.rows.get(i);
        }
        return null;
    }

    public final void setHasDefault(boolean hasDefault) {
        this.hasDefault = hasDefault;
    }

    /**
     * For name fields defaultValue acts as a name part: it is logged while showName is on, and
     * applyDependencies evaluates it under the same flag.
     */
    public final void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
        if (this.showName) {
            FieldEntry entry = new FieldEntry();
            entry.value = defaultValue;
            this.changeLog.add(entry);
        }
    }

    public final int indexOfRow(KeyedValueList keyedValueList) {
        if (this.rows != null) {
            // ArrayList.indexOf compares with equals and returns the first match, or -1 when the
            // row is absent.
            return this.rows.indexOf(keyedValueList);
        } else {
            return -1;
        }
    }

    public final void setValueFormat(String valueFormat) {
        this.valueFormat = valueFormat;
    }

    public final void setSectionItems(ArrayList sectionItems) {
        this.sectionItems = sectionItems;
    }

    // Points every field of the sub-form template at the matching cell of the given row.
    public final FormTemplate bindSubFormRows(KeyedValueList keyedValueList) {
        // Fields and cells are paired by position, so the row must hold at least as many cells as
        // the template has fields, in the same order; childGroup must be set before this is
        // called.
        FormTemplate formTemplate = this.childGroup;
        ArrayList allFields = formTemplate.getAllFields();
        List values = keyedValueList.getValues();
        int i = 0;
        for (int size = allFields.size(); i < size; i++) {
            Object obj = allFields.get(i);
            ((FormField) obj).selectedCell = (FieldValue2) ((ArrayList) values).get(i);
        }
        // Returns the same template that was just bound, not a copy.
        return this.childGroup;
    }

    public final void setLength(int length) {
        this.length = length;
    }

    /**
     * While readOnlyMode is on, setHidden accepts only hiding and ignores requests to show.
     */
    public final void setReadOnlyMode(boolean readOnlyMode) {
        this.readOnlyMode = readOnlyMode;
    }

    public final FieldDisplayMode getViewMode() {
        return this.viewMode;
    }

    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    public final void setSelectedCell(FieldValue2 fieldValue2) {
        this.selectedCell = fieldValue2;
    }

    public final String getTooltip() {
        return this.tooltip;
    }

    public final void setRowSet(KeyedValueList keyedValueList) {
        this.rowSet = keyedValueList;
    }

    public final void setInitialized(boolean z) {
        this.initialized = z;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public final void setSelectedRows(ArrayList selectedRows) {
        this.selectedRows = selectedRows;
    }

    /**
     * Returns fieldType, not dataType.
     */
    public final ZCFieldType getType() {
        return this.fieldType;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setCustomRows(ArrayList arrayList) {
        this.customRows = arrayList;
    }

    // Child rows followed by top-level rows; unless includeAll is set, the pending row is dropped and the rest renumbered.
    public final ArrayList collectRows(boolean includeAll) {
        // getChildRows returns a new list, so appending the top-level rows here leaves rows itself
        // untouched; the row objects are shared, not copied.
        ArrayList childRows = getChildRows();
        childRows.addAll(getTopLevelRows());
        if (!includeAll) {
            // pendingDelete indexes this combined order, child rows first, not the order of rows.
            int pendingDelete = this.pendingDelete;
            if (pendingDelete != -1) {
                // remove(int) drops the row from the returned list only; rows keeps it.
                childRows.remove(pendingDelete);
                if (this.pendingDelete <= childRows.size()) {
                    int i = this.pendingDelete;
                    int size = childRows.size();
                    // Renumbers the rows that slid down: with [A, B, C] and pendingDelete 1, B is
                    // dropped and C, now at index 1, gets rowNumber 2. The cells are the same
                    // objects as in rows, so the new numbers show there too.
                    while (i < size) {
                        ArrayList values = (ArrayList) ((KeyedValueList) childRows.get(i)).getValues();
                        int i2 = 0;
                        for (int size2 = values.size(); i2 < size2; i2++) {
                            ((FieldValue2) values.get(i2)).rowNumber = i + 1;
                        }
                        i++;
                    }
                }
            }
        }
        return childRows;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public final void setInline(boolean inline) {
        this.inline = inline;
    }

    /**
     * Keeps rows whose selectedKey is anything other than "-1", in their order in rows;
     * getTopLevelRows keeps the rest, so each row lands in exactly one of the two lists.
     */
    public final ArrayList getChildRows() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (int size = this.rows.size(); i < size; i++) {
            KeyedValueList keyedValueList = (KeyedValueList) this.rows.get(i);
            if (!ObjectUtils.areEqual(keyedValueList.selectedKey, "-1")) {
                arrayList.add(keyedValueList);
            }
        }
        // Returns a new list on each call, so callers may modify it without touching rows.
        return new ArrayList(arrayList);
    }

    // A child field of a sub-form also stores the flag on its cell in every row of the parent sub-form.
    public final void setHidden(boolean hidden) {
        // In readOnlyMode the method only proceeds when hiding; a call with false is ignored.
        if (!this.readOnlyMode || hidden) {
            // A sub-form stores the flag, then passes it to every column field; storing it first
            // means children that check their sub-form's flag before showing already see the new
            // value when unhiding.
            if (this.fieldType == ZCFieldType.SUB_FORM) {
                this.hidden = hidden;
                FormTemplate formTemplate = this.childGroup;
                if (formTemplate != null) {
                    Iterator it = formTemplate.getAllFields().iterator();
                    while (it.hasNext()) {
                        ((FormField) it.next()).setHidden(hidden);
                    }
                }
                return;
            }
            // A field that is neither a sub-form nor a child just stores the flag.
            if (!this.child) {
                this.hidden = hidden;
                return;
            }
            // A child cannot be shown while its sub-form is hidden; parentGroup and its
            // currentSubForm must be non-null here, since they are read without a check.
            if (!this.parentGroup.currentSubForm.hidden || hidden) {
                this.hidden = hidden;
                FormTemplate formTemplate2 = this.parentGroup;
                if (formTemplate2 != null && formTemplate2.currentSubForm != null && formTemplate2.currentSubForm.rows != null) {
                    Iterator it2 = formTemplate2.currentSubForm.rows.iterator();
                    while (it2.hasNext()) {
                        // In each row only the first cell whose field has this field's name is
                        // updated, and break skips the rest of that row; setCalculated walks the
                        // rows the same way.
                        for (FieldValue2 cell : (ArrayList<FieldValue2>) ((KeyedValueList) it2.next()).getValues()) {
                            if (ObjectUtils.areEqual(cell.field.fieldName, this.fieldName)) {
                                cell.hidden = hidden;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public final void setExpandable(boolean z) {
        this.expandable = z;
    }

    public final ArrayList getChangeLog() {
        return this.changeLog;
    }

    public final void setFilters(ArrayList filters) {
        this.filters = filters;
    }

    /**
     * Sets sealed, which is distinct from the locked flag set by seal().
     */
    public final void lock() {
        this.sealed = true;
    }

    public final FieldOptions getRuleSet() {
        return this.ruleSet;
    }

    /**
     * Moves stage from its default of 1 to 2; nothing in this class sets it back.
     */
    public final void advanceStage() {
        this.stage = 2;
    }

    public final void setShowState(boolean showState) {
        this.showState = showState;
    }

    public final boolean hasDependencies() {
        return this.dependencyUpdater != null;
    }

    public final void setShowCity(boolean showCity) {
        this.showCity = showCity;
    }

    public final void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public final boolean isHidden() {
        // A child field ignores its own hidden flag and reports the current cell's flag, or false
        // when no cell is bound yet.
        if (child) {
            FieldValue2 fieldValue2 = this.selectedCell;
            if (fieldValue2 != null) {
                return fieldValue2.hidden;
            }
            return false;
        }
        return hidden;
    }

    public final void setSublabel(String str) {
        this.sublabel = str;
    }

    public final void setState(String state) {
        this.state = state;
        if (this.showState) {
            FieldEntry property2 = new FieldEntry();
            property2.value = state;
            this.changeLog.add(property2);
        }
    }

    public final boolean isEffectivelyCalculated() {
        // enabled together with inline forces true before any other check; otherwise a child uses
        // its cell's flag, or false without a cell, and any other field uses its own flag.
        if (enabled && inline) {
            return true;
        }
        if (child) {
            FieldValue2 fieldValue2 = this.selectedCell;
            if (fieldValue2 != null) {
                return fieldValue2.calculated;
            }
            return false;
        }
        return calculated;
    }

    public final void setCity(String city) {
        this.city = city;
        if (this.showCity) {
            FieldEntry property2 = new FieldEntry();
            property2.value = city;
            this.changeLog.add(property2);
        }
    }

    /**
     * Also points the template's currentSubForm back at this field, replacing any earlier owner;
     * the template must be non-null.
     */
    public final void setChildGroup(FormTemplate formTemplate) {
        this.childGroup = formTemplate;
        formTemplate.currentSubForm = this;
    }

    // For file uploads, checks the uploaded file's MIME subtype against the allowed file kinds.
    public final boolean isFileAllowed() {
        // Any other field type, and an upload with no file or with an empty or missing MIME type,
        // counts as allowed.
        if (this.fieldType == ZCFieldType.FILE_UPLOAD) {
            // selectedCell must be an EditableMessageState here, or the cast throws.
            FileInfo file = ((EditableMessageState) this.selectedCell).state;
            String str = "";
            String mimeType;
            if (file == null || (mimeType = file.mimeType) == null) {
                mimeType = "";
            }
            if (mimeType.length() > 0) {
                FileInfo file2 = ((EditableMessageState) this.selectedCell).state;
                if (file2 != null) {
                    String mimeType2 = file2.mimeType;
                    if (mimeType2 != null) {
                        str = mimeType2;
                    }
                }
                // Splits the MIME type on "/"; only a type with exactly two parts has its subtype
                // checked, and anything else is treated as UNKNOWN.
                String[] strArr = (String[]) StringUtils.split(str, new String[]{"/"}, 0, 6).toArray(new String[0]);
                fileType kind;
                if (strArr.length == 2) {
                    String str5 = strArr[1];
                    // The subtype is tried against the image list first, then the PDF list: for
                    // "image/png", if "png" is among the image formats the kind is IMAGE, and the
                    // upload is allowed only when allowedFileKinds contains IMAGE.
                    kind = ArrayUtils.contains(fileType.getImageFormats(), str5) ? fileType.IMAGE
                            : ArrayUtils.contains(fileType.getPdfFormats(), str5) ? fileType.PDF : fileType.UNKNOWN;
                } else {
                    kind = fileType.UNKNOWN;
                }
                return this.allowedFileKinds.contains(kind);
            }
        }
        return true;
    }

    public final void setSpacing(int i) {
        this.spacing = i;
    }

    /**
     * Replaces the list with a new empty one, so anyone holding the old list keeps the old rows;
     * removeAllRows empties the same list instead. Neither notifies the handler.
     */
    public final void clearRows() {
        this.rows = new ArrayList();
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setSectionLabel(String str) {
        this.sectionLabel = str;
    }

    public final void markAsChild() {
        this.child = true;
    }

    public final KeyedValueList addRow() {
        // Copying before adding numbers the cells after the current count: with two rows, the new
        // cells get rowNumber 3 and the task receives index 2.
        KeyedValueList copyRowSet = copyRowSet();
        this.rows.add(copyRowSet);
        ScrollListenerHolder undoManager2 = this.undoManager;
        if (undoManager2 != null) {
            int index = this.rows.size() - 1;
            SubFormRowHandler handler = (SubFormRowHandler) undoManager2.handler;
            if (handler != null) {
                // Row additions are reported only here; appendRow adds rows without launching a
                // task.
                handler.launch(new RowAddedTask(copyRowSet, handler, this.fieldName, index, null));
            }
        }
        return copyRowSet;
    }

    public final boolean isPinned() {
        return this.pinned;
    }

    public final void setNameDisplayed(boolean nameDisplayed) {
        this.nameDisplayed = nameDisplayed;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Adds a row built elsewhere and numbers its cells with the new row count, so its rowNumber
     * matches its position plus one; unlike addRow, no task is launched.
     */
    public final void appendRow(KeyedValueList keyedValueList) {
        this.rows.add(keyedValueList);
        ArrayList values = (ArrayList) keyedValueList.getValues();
        int i = 0;
        for (int size = values.size(); i < size; i++) {
            Object obj = values.get(i);
            ((FieldValue2) obj).rowNumber = this.rows.size();
        }
    }

    /**
     * Same as isEffectivelyCalculated without the child case, so a child field's cell is not
     * consulted.
     */
    public final boolean isCalculated() {
        if (enabled && inline) {
            return true;
        }
        return calculated;
    }

    public final void setHint(String str) {
        this.hint = str;
    }

    public final void setShowInSummary(boolean z) {
        this.showInSummary = z;
    }

    // Re-evaluates the rules of every dependent field; address and name fields once per shown part.
    public final void applyDependencies() {
        // Nothing happens when no processor is attached.
        FieldRuleProcessor fieldRuleProcessor = this.dependencyUpdater;
        if (fieldRuleProcessor != null) {
            ArrayList visibleFields = fieldRuleProcessor.visibleFields;
            int i = 0;
            for (int size = visibleFields.size(); i < size; i++) {
                Object obj = visibleFields.get(i);
                FormField formField = (FormField) obj;
                // Each dependent field is evaluated with its own processor, which must be
                // non-null, but always against this field's parentGroup.
                FieldRuleProcessor fieldRuleProcessor2 = formField.dependencyUpdater;
                ZCFieldType type = formField.fieldType;
                if (type == ZCFieldType.ADDRESS) {
                    if (formField.showStreet) {
                        fieldRuleProcessor2.fieldName = formField.street;
                        FormTemplate formTemplate = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate, false);
                    }
                    if (formField.showStreetLine2) {
                        fieldRuleProcessor2.fieldName = formField.streetLine2;
                        FormTemplate formTemplate3 = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate3, false);
                    }
                    if (formField.showCity) {
                        fieldRuleProcessor2.fieldName = formField.city;
                        FormTemplate formTemplate5 = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate5, false);
                    }
                    if (formField.showState) {
                        fieldRuleProcessor2.fieldName = formField.state;
                        FormTemplate formTemplate7 = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate7, false);
                    }
                    if (formField.showZipCode) {
                        fieldRuleProcessor2.fieldName = formField.zipCode;
                        FormTemplate formTemplate9 = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate9, false);
                    }
                    if (formField.showCountry) {
                        fieldRuleProcessor2.fieldName = formField.country;
                        FormTemplate formTemplate11 = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate11, false);
                    }
                } else if (type == ZCFieldType.NAME) {
                    // Name fields use the same part-and-flag pairs as the setters that log to
                    // changeLog: defaultValue with showName, placeholderText with nameDisplayed,
                    // errorMessage with showSubtitle, suffix with hasNote.
                    if (formField.showName) {
                        fieldRuleProcessor2.fieldName = formField.defaultValue;
                        FormTemplate formTemplate13 = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate13, false);
                    }
                    if (formField.nameDisplayed) {
                        fieldRuleProcessor2.fieldName = formField.placeholderText;
                        FormTemplate formTemplate15 = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate15, false);
                    }
                    if (formField.showSubtitle) {
                        fieldRuleProcessor2.fieldName = formField.errorMessage;
                        FormTemplate formTemplate17 = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate17, false);
                    }
                    if (formField.hasNote) {
                        fieldRuleProcessor2.fieldName = formField.suffix;
                        FormTemplate formTemplate19 = this.parentGroup;
                        fieldRuleProcessor2.evaluateRules(null, formField, formTemplate19, false);
                    }
                } else {
                    // Any other type is evaluated once, leaving the processor's fieldName as it
                    // was.
                    FormTemplate formTemplate = this.parentGroup;
                    fieldRuleProcessor2.evaluateRules(null, formField, formTemplate, false);
                }
            }
            FormTemplate formTemplate2 = this.parentGroup;
            // After all dependents have been evaluated, the processor is also applied to
            // documents, but only when the parent template is in inline mode; parentGroup must be
            // non-null.
            if (formTemplate2.isInlineMode) {
                FormTemplate formTemplate5 = this.parentGroup;
                fieldRuleProcessor.applyToDocuments(formTemplate5);
            }
        }
    }

    public final boolean isMultiValued() {
        return this.multiValued;
    }

    public final void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
        if (this.nameDisplayed) {
            FieldEntry property2 = new FieldEntry();
            property2.value = placeholderText;
            this.changeLog.add(property2);
        }
    }

    public final void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public final ArrayList getTopLevelRows() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (int size = this.rows.size(); i < size; i++) {
            KeyedValueList keyedValueList = (KeyedValueList) this.rows.get(i);
            if (ObjectUtils.areEqual(keyedValueList.selectedKey, "-1")) {
                arrayList.add(keyedValueList);
            }
        }
        return new ArrayList(arrayList);
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final void setTooltip(String str) {
        this.tooltip = str;
    }

    public final String getStreet() {
        return this.street;
    }

    public final boolean isReadOnlyMode() {
        return this.readOnlyMode;
    }

    public final void markHasValue() {
        this.hasValue = true;
    }

    public final void setSuffix(String suffix) {
        this.suffix = suffix;
        if (this.hasNote) {
            FieldEntry property2 = new FieldEntry();
            property2.value = suffix;
            this.changeLog.add(property2);
        }
    }

    public final String getStreetLine2() {
        return this.streetLine2;
    }

    /**
     * Reads the raw calculated and hidden fields, so for a child field the cell-based values from
     * isHidden and isEffectivelyCalculated are not used here.
     */
    public final boolean isInteractive() {
        return !calculated && !hidden;
    }

    public final void close() {
        this.closed = true;
    }

    public final void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public final String getOptionsText() {
        // Joins the optionList entries with ", " between them.
        return CollectionUtils.joinToString(this.optionList, ", ", null, null, null, 62);
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setStep(int i) {
        this.step = i;
    }

    public final FormTemplate getParentGroup() {
        return this.parentGroup;
    }

    public final boolean isChild() {
        return this.child;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setSelectedOptions(EnumSet enumSet) {
        this.selectedOptions = enumSet;
    }

    /**
     * str must be non-null, since equals is called on it; the first item whose name matches wins.
     * With an item ("a", "Apple"), "a" gives "Apple", and an unmatched "b" comes back as "b".
     */
    public final String resolveOptionLabel(String str) {
        ArrayList arrayList = this.optionItems;
        int i = 0;
        for (int size = arrayList.size(); i < size; i++) {
            NameValueEntry entry = (NameValueEntry) arrayList.get(i);
            if (str.equals(entry.name)) {
                return entry.value;
            }
        }
        return str;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final void setPinned(boolean z) {
        this.pinned = z;
    }

    public final void setUnique(boolean unique) {
        this.unique = unique;
    }

    /**
     * Builds new ListItem3 objects for enabled filters only, in list order; filters itself is left
     * unchanged, and the returned list is new on each call.
     */
    public final ArrayList copyActiveFilters() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.filters.iterator();
        while (it.hasNext()) {
            ListItem3 listItem3 = (ListItem3) it.next();
            if (listItem3.enabled) {
                // Attributes are assigned rather than deep-copied, so any object-valued attribute
                // is shared between the original and the copy.
                ListItem3 listItem32 = new ListItem3(listItem3.id, listItem3.title, listItem3.description);
                listItem32.subtitle = listItem3.subtitle;
                ZCFieldType fieldType3 = listItem3.state;
                listItem32.state = fieldType3;
                String str = listItem3.tooltip;
                listItem32.tooltip = str;
                listItem32.position = listItem3.position;
                listItem32.iconUrl = listItem3.iconUrl;
                listItem32.thumbnail = listItem3.thumbnail;
                listItem32.enabled = listItem3.enabled;
                arrayList.add(listItem32);
            }
        }
        return arrayList;
    }

    public final boolean isAutoNumber() {
        return this.autoNumber;
    }

    public final void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public final void setUrlLinkNameRequired(boolean z) {
        this.urlLinkNameReq = z;
    }

    public final String getCountry() {
        return this.country;
    }

    public final boolean isUrlLinkNameRequired() {
        return this.urlLinkNameReq;
    }

    /**
     * Unlike setHidden, there is no readOnlyMode or sub-form check; a child also pushes the flag
     * into the first matching cell of each row through the cell's own setCalculated.
     */
    public final void setCalculated(boolean calculated) {
        this.calculated = calculated;
        if (this.child) {
            FormTemplate formTemplate = this.parentGroup;
            if (formTemplate != null && formTemplate.currentSubForm != null && formTemplate.currentSubForm.rows != null) {
                Iterator it = formTemplate.currentSubForm.rows.iterator();
                while (it.hasNext()) {
                    for (FieldValue2 cell : (ArrayList<FieldValue2>) ((KeyedValueList) it.next()).getValues()) {
                        if (ObjectUtils.areEqual(cell.field.fieldName, this.fieldName)) {
                            cell.setCalculated(calculated);
                            break;
                        }
                    }
                }
            }
        }
    }

    public final void setUrlTitleRequired(boolean z) {
        this.urlTitleReq = z;
    }

    public final int getLength() {
        return this.length;
    }

    public final boolean isUrlTitleRequired() {
        return this.urlTitleReq;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setPendingRows(ArrayList arrayList) {
        this.pendingRows = arrayList;
    }

    public final KeyedValueList getRowSet() {
        return this.rowSet;
    }

    public final void removeAllRows() {
        // Empties the existing list in place, so every reference to it sees no rows; no task is
        // launched.
        this.rows.removeAll(this.rows);
    }

    public final void setShowSubtitle(boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    public final void setDataType(ZCFieldType dataType) {
        this.dataType = dataType;
    }

    /**
     * For a child, the record JSON comes from the template that holds the owning sub-form, one
     * level up; for other fields it comes from their own template; "" is returned whenever a link
     * on the way is null.
     */
    public final String getLookupPath() {
        String str = "";
        if (this.child) {
            FormTemplate formTemplate = this.parentGroup;
            return (formTemplate == null || formTemplate.currentSubForm == null || formTemplate.currentSubForm.parentGroup == null) ? str : formTemplate.currentSubForm.parentGroup.toRecordJson(false);
        }
        FormTemplate formTemplate2 = this.parentGroup;
        return formTemplate2 != null ? formTemplate2.toRecordJson(false) : str;
    }

    public final void removeRow(int i) {
        ArrayList arrayList = this.rows;
        // The method acts only on an index below the row count.
        if (arrayList != null && arrayList.size() > i) {
            KeyedValueList keyedValueList = (KeyedValueList) arrayList.get(i);
            // Removal happens before renumbering, so that index i now holds the row that followed
            // the removed one.
            arrayList.remove(i);
            if (i <= this.rows.size()) {
                int size = this.rows.size();
                // Renumbers from the gap to the end: removing index 1 of four rows moves the
                // former third row to index 1 with rowNumber 2, and the fourth row to index 2 with
                // rowNumber 3.
                while (i < size) {
                    ArrayList values = (ArrayList) ((KeyedValueList) this.rows.get(i)).getValues();
                    int i2 = 0;
                    for (int size2 = values.size(); i2 < size2; i2++) {
                        ((FieldValue2) values.get(i2)).rowNumber = i + 1;
                    }
                    i++;
                }
            }
            ScrollListenerHolder scrollListenerHolder = this.undoManager;
            if (scrollListenerHolder != null) {
                SubFormRowHandler handler = (SubFormRowHandler) scrollListenerHolder.handler;
                if (handler != null) {
                    // The task receives the removed row and the live list, after the removal and
                    // renumbering are done.
                    handler.launch(new RowRemovalTask(handler, keyedValueList, arrayList, null, 1));
                }
            }
        }
    }

    public final void setHelpText(String str) {
        this.helpText = str;
    }

    public final boolean isAvailable() {
        // A hidden field counts as available at once, using isHidden so that a child goes by its
        // cell; otherwise it needs a FORMULA fieldType, a read-only dataType, or an earlier
        // markHasValue call.
        if (isHidden()) {
            return true;
        }
        ZCFieldType fieldType3 = this.dataType;
        ZCFieldType fieldType32 = this.fieldType;
        return fieldType32 == ZCFieldType.FORMULA || FieldTypeUtil.isReadOnlyType(fieldType3) || hasValue;
    }

    public final String getLinkName() {
        return this.linkName;
    }

    public final void setShowStreet(boolean showStreet) {
        this.showStreet = showStreet;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        if (this.showSubtitle) {
            FieldEntry property2 = new FieldEntry();
            property2.value = errorMessage;
            this.changeLog.add(property2);
        }
    }

    public final void swapRows(int i, int i2) {
        ArrayList arrayList = this.rows;
        if (arrayList != null && i <= arrayList.size() && i2 <= arrayList.size()) {
            KeyedValueList keyedValueList = (KeyedValueList) arrayList.get(i);
            // The two rows trade places and their cells keep the rowNumber values they had; the
            // task receives this field and both indexes.
            arrayList.set(i, arrayList.get(i2));
            arrayList.set(i2, keyedValueList);
            ScrollListenerHolder scrollListenerHolder = this.undoManager;
            if (scrollListenerHolder != null) {
                SubFormRowHandler handler = (SubFormRowHandler) scrollListenerHolder.handler;
                if (handler != null) {
                    handler.launch(new RowsSwappedTask(handler, this, i, i2, null));
                }
            }
        }
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setSeparator(String separator) {
        this.separator = separator;
    }

    public final void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setStreet(String street) {
        this.street = street;
        if (this.showStreet) {
            FieldEntry property2 = new FieldEntry();
            property2.value = street;
            this.changeLog.add(property2);
        }
    }

    public final void setFormulaText(String formulaText) {
        this.formulaText = formulaText;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setShowStreetLine2(boolean showStreetLine2) {
        this.showStreetLine2 = showStreetLine2;
    }

    public final void setLayout(StateHolder5 stateHolder5) {
        this.layout = stateHolder5;
    }

    public final String getFieldName() {
        return this.fieldName;
    }

    public final void setPrefixText(String str) {
        this.prefixText = str;
    }

    public final void setLookupMap(HashMap lookupMap2) {
        this.lookupMap = lookupMap2;
    }

    public final FieldRuleProcessor getDependencyUpdater() {
        return this.dependencyUpdater;
    }

    public final void setStreetLine2(String streetLine22) {
        this.streetLine2 = streetLine22;
        if (this.showStreetLine2) {
            FieldEntry property2 = new FieldEntry();
            property2.value = streetLine22;
            this.changeLog.add(property2);
        }
    }

    public final void setDescription(String description2) {
        this.description = description2;
    }

    @Override
    public final String toString() {
        // Builds a one-line debug description; some entries are fixed text rather than field
        // values.
        StringBuilder sb = new StringBuilder("fieldName:");
        sb.append(this.fieldName);
        sb.append(" - type:");
        sb.append(this.fieldType);
        sb.append(" - displayName:");
        sb.append(this.displayName);
        sb.append(" - isUnique:");
        sb.append(this.unique);
        sb.append(" - isRequired:");
        sb.append(this.required);
        sb.append(" - maxChar:");
        sb.append(this.maxChar);
        sb.append(" - urlTitleReq:");
        sb.append(this.urlTitleReq);
        sb.append(" - urlLinkNameReq:");
        sb.append(this.urlLinkNameReq);
        sb.append(" - fromZohoDoc:false - fromGoogleDoc:false - fromLocalComputer:");
        sb.append(this.fromLocalComputer);
        sb.append(" - imgLinkReq:false - altTxtReq:false - refFieldLinkName: null");
        String sb2 = sb.toString();
        ViewComponent formLite = this.referenceForm;
        // The reference form's link name, display name and app name are added only when
        // referenceForm is set.
        if (formLite != null) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(sb2);
            sb3.append(" - refFormLinkName:");
            sb3.append(formLite.linkName);
            sb3.append(" - refFormDisplayName:");
            sb3.append(formLite.displayName);
            sb3.append(" - refAppLinkName:");
            sb3.append(this.referenceForm.getAppName());
            return sb3.toString();
        }
        return sb2;
    }

    public final String getHint() {
        return this.hint;
    }

    public final void setPrintable(boolean z) {
        this.printable = z;
    }

    public final void setWidth(int i) {
        this.width = i;
    }

    public final String getPlaceholderText() {
        return this.placeholderText;
    }

    public final void setBordered(boolean z) {
        this.bordered = z;
    }

    public final void setPrecision(int i) {
        this.precision = i;
    }

    public final int getDecimalPlaces() {
        return this.decimalPlaces;
    }

    public final void setReadOnly(boolean readOnly2) {
        this.readOnly = readOnly2;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public final String getHelpText() {
        return this.helpText;
    }

    public final void setRelatedFields(ArrayList arrayList) {
        this.relatedFields = arrayList;
    }

    public final void setModuleName(String str) {
        this.moduleName = str;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Stores the given array itself, whatever its length, in place of the seven-entry default.
     */
    public final void setDayWeights(int[] iArr) {
        this.dayWeights = iArr;
    }

    public final void setDisplayed(boolean z) {
        this.displayed = z;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * getOptionsText joins this list.
     */
    public final void setOptionList(ArrayList arrayList) {
        this.optionList = arrayList;
    }

    public final void setSearchable(boolean z) {
        this.searchable = z;
    }
}
