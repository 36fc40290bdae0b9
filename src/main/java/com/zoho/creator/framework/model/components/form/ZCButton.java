package com.zoho.creator.framework.model.components.form;

import com.zoho.creator.framework.model.components.form.rules.ZCRule;

/** A button of a form (submit, reset, cancel, draft or a custom button) and its display state. */
public class ZCButton {

    private String displayName;
    private final String linkName;
    private final ZCButtonType buttonType;
    private ZCForm form;
    private boolean isHidden;
    private boolean isDisabled;
    private boolean isReBuildRequired;
    private boolean isButtonClickDisabled;
    private ZCRule buttonRule;
    private int sequenceNumber;
    private boolean isDraft;
    private boolean isValidationRequired = true;

    public ZCButton(String displayName, String linkName, ZCButtonType buttonType) {
        this.displayName = displayName;
        this.linkName = linkName;
        this.buttonType = buttonType;
    }

    public String getDisplayName() { return displayName; }

    /** The form screen relabels some buttons (a subform's "Update"/"Done", an action's submit label). */
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getName() { return displayName; }

    public String getLinkName() { return linkName; }

    public ZCButtonType getButtonType() { return buttonType; }

    public ZCForm getForm() { return form; }

    public void setForm(ZCForm form) { this.form = form; }

    public boolean isHidden() { return isHidden; }

    public void setHidden(boolean hidden) { isHidden = hidden; }

    public boolean isDisabled() { return isDisabled; }

    public void setDisabled(boolean disabled) { isDisabled = disabled; }

    public boolean isReBuildRequired() { return isReBuildRequired; }

    public void setReBuildRequired(boolean required) { isReBuildRequired = required; }

    public boolean isButtonClickDisabled() { return isButtonClickDisabled; }

    public void setButtonClickDisabled(boolean disabled) { isButtonClickDisabled = disabled; }

    /** The rule that shows, hides, enables or disables the button. */
    public ZCRule getButtonRule() { return buttonRule; }

    public void setButtonRule(ZCRule buttonRule) { this.buttonRule = buttonRule; }

    public int getSequenceNumber() { return sequenceNumber; }

    public void setSequenceNumber(int sequenceNumber) { this.sequenceNumber = sequenceNumber; }

    /** Set by the form screen when this click saves a draft rather than submitting. */
    public boolean isDraft() { return isDraft; }

    public void setDraft(boolean draft) { isDraft = draft; }

    /** Whether the form's fields are validated before this button's action runs. */
    public boolean isValidationRequired() { return isValidationRequired; }

    public void setValidationRequired(boolean required) { isValidationRequired = required; }

    @Override
    public String toString() { return linkName; }

    // Set while the form screen shows a dialog for this button's action, so a second tap waits.
    private boolean isShowingDialog;

    public boolean isShowingDialog() { return isShowingDialog; }

    public void setShowingDialog(boolean showing) { isShowingDialog = showing; }
}
