package unnamed;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.ui.form.FormFragment;

/**
 * The form screen as a field view sees it: each field view is built with one (inside a
 * SourceCursor) and reaches the hosting FormFragment through it.
 */
public final class FieldPresenter {

    public final FormFragment formFragment;

    public FieldPresenter(FormFragment formFragment) {
        this.formFragment = formFragment;
    }

    /**
     * Marks a script-driven pass (rule actions, user-input scripts and the redraw they cause):
     * while set, value-change callbacks of redrawn views count as a refresh, not as user input.
     */
    public void setBatchUpdate(boolean inProgress) {
        formFragment.isRefreshing = inProgress;
    }

    public void setUpdating(boolean inProgress) {
        setBatchUpdate(inProgress);
    }

    public void setBusy(boolean inProgress) {
        setBatchUpdate(inProgress);
    }

    /** Redraws the fields that rule actions or scripts marked for rebuild. */
    public void refreshFields() {
        formFragment.refreshFields(null, false);
    }

    public void refresh() {
        refreshFields();
    }

    public void render() {
        refreshFields();
    }

    /** A section or subform was shown or hidden: the form's background follows the first visible field. */
    public void refreshLayout() {
        formFragment.updateBackgroundVisibility();
    }

    public void notifyStateChanged() {
        refreshLayout();
    }

    /** Reports a user edit of the field, so its on-user-input and field actions run. */
    public void onFieldValueChanged(ZCField field) {
        formFragment.onFieldUpdated(field, false);
    }

    public void bind(ZCField field) {
        onFieldValueChanged(field);
    }

    /** Reports a new file, image or signature value of the field and runs its field actions on it. */
    public void onFieldValueChanged(ZCField field, ZCRecordValueNew value) {
        formFragment.runFieldExecution(field, value, false);
    }

    public void bindImageData(ZCField field, ZCRecordValueNew value) {
        onFieldValueChanged(field, value);
    }

    public void notifyValueChanged(ZCField field, ZCRecordValueNew value) {
        onFieldValueChanged(field, value);
    }

    public void updateFieldValue(ZCField field, ZCRecordValueNew value) {
        onFieldValueChanged(field, value);
    }

    /** A picked or captured value arrived: the form now holds changed data. */
    public void onFieldValueChanged() {
        formFragment.setLoadingState(true);
    }

    public void beginUpdate() {
        onFieldValueChanged();
    }

    public void prepareUpload() {
        onFieldValueChanged();
    }

    public void onUploadStarted() {
        onFieldValueChanged();
    }

    public void prepareValueChange() {
        onFieldValueChanged();
    }

    /** A screen launched for a field returned: the progress shown while it was open goes away. */
    public void clearPendingState() {
        formFragment.showSubmitProgressBar(false);
    }
}
