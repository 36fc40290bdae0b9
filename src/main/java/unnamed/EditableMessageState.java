/*
 * Holds the editable value of a form field as a FileFieldValue and exposes its parts through
 * null-safe getters and change-tracking setters. Getters fall back to an empty string, null or 0
 * when the state or the part is missing; most setters create the state on demand and call
 * markChanged(true) only when the new value differs. reset signals any interruption, removes the
 * entry from the owning FormTemplate and then blanks the state, while copy builds a new instance
 * around a field-by-field copy. A status change additionally launches a request through the
 * pending callback.
 */
package unnamed;

import org.json.JSONObject;

public final class EditableMessageState extends FieldValue2 {
    /**
     * The wrapped value; it may be null, in which case getters return defaults and most setters
     * create a new FileFieldValue first.
     */
    public FileFieldValue state;
    /**
     * Starts as an empty string; when non-empty it replaces the summary in getDisplayName.
     */
    public String pendingTitle;
    /**
     * Read only by setStatus: when its target is a ServiceHelper, a status change launches a
     * request through it.
     */
    public CalendarReportDrawListener pendingCallback;
    /**
     * Reported by isLoading; reset clears it together with pending and interrupted.
     */
    public boolean loading;
    public boolean pending;
    public boolean interrupted;

    public EditableMessageState(FormField field, FileFieldValue state) {
        super(field);
        // getClass rejects a null field with a NullPointerException before the state is stored.
        field.getClass();
        this.state = state;
        this.pendingTitle = "";
    }

    public EditableMessageState(FormField field) {
        // Starts from an empty FileFieldValue instead of a null state, so the instance has a state
        // from the outset.
        this(field, new FileFieldValue());
    }

    public EditableMessageState(FormField field, String summary) {
        this(field, new FileFieldValue());
        // The summary is written straight into the state, so markChanged is not called for this
        // initial value.
        this.state.summary = summary;
    }

    public final void setPendingTitle(String title) {
        this.pendingTitle = title;
    }

    @Override
    public final String describe() {
        FileFieldValue oldState = this.state;
        // Returns FileFieldValue.toString(), or an empty string when there is no state.
        return oldState != null ? oldState.toString() : "";
    }

    /**
     * Does nothing when state is null. Otherwise it flags the interruption signal, removes the
     * entry keyed by getAltText() from the form template, and only then blanks the state and
     * clears the flags.
     */
    public final void reset() {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue != null) {
            FieldSetting interruptionSignal;
            if (fileFieldValue != null) {
                interruptionSignal = fileFieldValue.interruptionSignal;
            } else {
                interruptionSignal = null;
            }
            // Setting interrupted on the FieldSetting lets any holder of that same signal see it;
            // the reference itself is dropped further down.
            if (interruptionSignal != null) {
                System.out.println(" interruption set true");
                interruptionSignal.interrupted = true;
            }
            FormField matching_form_field;
            matching_form_field = this.field;
            // For a child field the template is found one level up, through
            // parentGroup.currentSubForm.parentGroup; any null link on the way skips the removal.
            if (matching_form_field.child) {
                FormTemplate form_template = matching_form_field.parentGroup;
                if (form_template != null) {
                    FormField matching_sub_field = form_template.currentSubForm;
                    if (matching_sub_field != null) {
                        FormTemplate form_template2 = matching_sub_field.parentGroup;
                        if (form_template2 != null) {
                            form_template2.removeEntrySync(getAltText());
                        }
                    }
                }
            } else {
                FormTemplate form_template = matching_form_field.parentGroup;
                if (form_template != null) {
                    form_template.removeEntrySync(getAltText());
                }
            }
            // altText, footer and extraData are not in this list, so they keep their values across
            // a reset.
            fileFieldValue.payload = null;
            fileFieldValue.label = "";
            fileFieldValue.source = "";
            fileFieldValue.status = "";
            fileFieldValue.identifier = "";
            fileFieldValue.category = "";
            fileFieldValue.detail = "";
            fileFieldValue.note = "";
            fileFieldValue.extras = null;
            fileFieldValue.summary = "";
            fileFieldValue.visible = false;
            fileFieldValue.progress = 0.0f;
            fileFieldValue.secondaryText = "";
            fileFieldValue.timestamp = 0L;
            fileFieldValue.interruptionSignal = null;
            fileFieldValue.auxData = null;
            fileFieldValue.caption = "";
            fileFieldValue.renderer = null;
            this.interrupted = false;
            this.pending = false;
            this.loading = false;
            // dirty and cache are inherited fields and are cleared along with this class's flags.
            this.dirty = false;
            this.cache = null;
        }
    }

    public final String getDisplayName() {
        // Example: pendingTitle "" with summary "a.pdf" gives "a.pdf"; pendingTitle "Draft" gives
        // "Draft" whatever the summary.
        return this.pendingTitle.length() > 0 ? this.pendingTitle : getSummary();
    }

    /**
     * Each String getter here follows one pattern: the state's value, or "" when the state or that
     * value is null.
     */
    public final String getAltText() {
        FileFieldValue fileFieldValue = this.state;
        String altText;
        if (fileFieldValue != null && (altText = fileFieldValue.altText) != null) {
            return altText;
        }
        return "";
    }

    public final String getIdentifier() {
        FileFieldValue fileFieldValue = this.state;
        String identifier;
        if (fileFieldValue != null && (identifier = fileFieldValue.identifier) != null) {
            return identifier;
        }
        return "";
    }

    public final String getSource() {
        FileFieldValue fileFieldValue = this.state;
        String source;
        if (fileFieldValue != null && (source = fileFieldValue.source) != null) {
            return source;
        }
        return "";
    }

    public final String getLabel() {
        FileFieldValue fileFieldValue = this.state;
        String label;
        if (fileFieldValue != null && (label = fileFieldValue.label) != null) {
            return label;
        }
        return "";
    }

    /**
     * Unlike the String getters, payload and extras come back as null when absent, and
     * getTimestamp returns 0.
     */
    public final Object getPayload() {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue != null) {
            return fileFieldValue.payload;
        }
        return null;
    }

    public final String getStatus() {
        FileFieldValue fileFieldValue = this.state;
        String status;
        if (fileFieldValue != null && (status = fileFieldValue.status) != null) {
            return status;
        }
        return "";
    }

    public final String getSummary() {
        FileFieldValue fileFieldValue = this.state;
        String summary;
        if (fileFieldValue != null && (summary = fileFieldValue.summary) != null) {
            return summary;
        }
        return "";
    }

    public final long getTimestamp() {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue != null) {
            return fileFieldValue.timestamp;
        }
        return 0;
    }

    public final JSONObject getExtras() {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue != null) {
            return fileFieldValue.extras;
        }
        return null;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    /**
     * Each change-tracking setter creates a missing state, compares with MediaUtils2.areEqual,
     * calls markChanged(true) only on a real change, and then stores the value; setting the same
     * value twice marks only the first time.
     */
    public final void setIdentifier(String value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        if (!MediaUtils2.areEqual(fileFieldValue.identifier, value)) {
            markChanged(true);
        }
        FileFieldValue fileFieldValue2 = this.state;
        fileFieldValue2.identifier = value;
    }

    public final void setSource(String value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        if (!MediaUtils2.areEqual(fileFieldValue.source, value)) {
            markChanged(true);
        }
        FileFieldValue fileFieldValue2 = this.state;
        fileFieldValue2.source = value;
    }

    public final void setPayload(Object value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        if (!MediaUtils2.areEqual(fileFieldValue.payload, value)) {
            markChanged(true);
        }
        FileFieldValue fileFieldValue2 = this.state;
        fileFieldValue2.payload = value;
    }

    public final void setLabel(String value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        if (!MediaUtils2.areEqual(fileFieldValue.label, value)) {
            markChanged(true);
        }
        FileFieldValue fileFieldValue2 = this.state;
        fileFieldValue2.label = value;
    }

    /**
     * A differing status also launches a CameraCloseSuspendLambda through the callback's
     * ServiceHelper target, before the new status is written; an equal status, or a missing
     * callback or target, launches nothing.
     */
    public final void setStatus(String value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        if (!MediaUtils2.areEqual(fileFieldValue.status, value)) {
            markChanged(true);
            CalendarReportDrawListener calendarReportDrawListener = this.pendingCallback;
            if (calendarReportDrawListener != null) {
                ServiceHelper serviceHelper = (ServiceHelper) calendarReportDrawListener.target;
                if (serviceHelper != null) {
                    serviceHelper.launchRequest(new CameraCloseSuspendLambda(this, serviceHelper, null, 4));
                }
            }
        }
        FileFieldValue fileFieldValue2 = this.state;
        fileFieldValue2.status = value;
    }

    public final void setSummary(String value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        if (!MediaUtils2.areEqual(fileFieldValue.summary, value)) {
            markChanged(true);
        }
        FileFieldValue fileFieldValue2 = this.state;
        fileFieldValue2.summary = value;
    }

    /**
     * The renderer, progress, extra data, footer, visibility and caption setters store without
     * comparing, so they never call markChanged.
     */
    public final void setRenderer(Renderer renderer) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        fileFieldValue.renderer = renderer;
    }

    public final void resetProgress() {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        fileFieldValue.progress = 0.0f;
    }

    public final void setExtraData(Object value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        fileFieldValue.extraData = value;
    }

    public final void setExtras(JSONObject value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        if (!MediaUtils2.areEqual(fileFieldValue.extras, value)) {
            markChanged(true);
        }
        FileFieldValue fileFieldValue2 = this.state;
        fileFieldValue2.extras = value;
    }

    public final void setCategory(String value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        if (!MediaUtils2.areEqual(fileFieldValue.category, value)) {
            markChanged(true);
        }
        FileFieldValue fileFieldValue2 = this.state;
        fileFieldValue2.category = value;
    }

    /**
     * Unlike the other setters, this one does nothing when state is null instead of creating a new
     * one.
     */
    public final void setInterruptionSignal(FieldSetting fieldSetting) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue != null) {
            fileFieldValue.interruptionSignal = fieldSetting;
        }
    }

    public final void setFooter(String footer) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        fileFieldValue.footer = footer;
    }

    public final void setVisible(boolean visible) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        fileFieldValue.visible = visible;
    }

    public final void setCaption(String value) {
        FileFieldValue fileFieldValue = this.state;
        if (fileFieldValue == null) {
            fileFieldValue = new FileFieldValue();
            this.state = fileFieldValue;
        }
        fileFieldValue.caption = value;
    }

    @Override
    public final AbstractKeyTypeManager getState() {
        return this.state;
    }

    @Override
    public final FieldValue2 copy() {
        FileFieldValue fileFieldValue;
        FileFieldValue fileFieldValue2 = this.state;
        if (fileFieldValue2 != null) {
            fileFieldValue = new FileFieldValue();
            fileFieldValue.payload = fileFieldValue2.payload;
            fileFieldValue.label = fileFieldValue2.label;
            fileFieldValue.source = fileFieldValue2.source;
            fileFieldValue.status = fileFieldValue2.status;
            fileFieldValue.identifier = fileFieldValue2.identifier;
            fileFieldValue.category = fileFieldValue2.category;
            fileFieldValue.detail = fileFieldValue2.detail;
            fileFieldValue.altText = fileFieldValue2.altText;
            fileFieldValue.note = fileFieldValue2.note;
            fileFieldValue.extras = fileFieldValue2.extras;
            fileFieldValue.visible = fileFieldValue2.visible;
            fileFieldValue.summary = fileFieldValue2.summary;
            fileFieldValue.progress = fileFieldValue2.progress;
            fileFieldValue.secondaryText = fileFieldValue2.secondaryText;
            fileFieldValue.timestamp = fileFieldValue2.timestamp;
            fileFieldValue.auxData = fileFieldValue2.auxData;
            fileFieldValue.caption = fileFieldValue2.caption;
        } else {
            // A null state is copied as an empty FileFieldValue, so the copy starts with a
            // non-null state.
            fileFieldValue = new FileFieldValue();
        }
        FormField parent_field = this.field;
        EditableMessageState editableMessageState = new EditableMessageState(parent_field, fileFieldValue);
        FormField form_field = editableMessageState.field;
        // hidden and calculated are taken from the field, not from this instance.
        editableMessageState.hidden = form_field.hidden;
        editableMessageState.setCalculated(form_field.isCalculated());
        return editableMessageState;
    }

    @Override
    public final void setState(AbstractKeyTypeManager new_state) {
        // A state of any other type throws ClassCastException; null is accepted and makes the
        // getters return defaults.
        this.state = (FileFieldValue) new_state;
    }

    @Override
    public final void recycle() {
        // Recycling is handed to ListUtils4.onRecycle with this instance.
        ListUtils4.onRecycle(this);
    }
}
