/*
 * Routes UI events from a FeedbackBottomSheetFragment into its view model, with caseIndex, fixed
 * at construction, choosing which event this instance handles. Every case reads fragment.viewModel
 * at call time and throws through throwUninitializedProperty if it is still null, so an instance
 * must not be invoked before the view model is set. Handled cases return UnitValue.INSTANCE.
 */
package unnamed;

public final class ViewModelCallback implements UnaryFunction {
    public final FeedbackBottomSheetFragment fragment;
    /**
     * 0 sets the toggle, 1 the feedback type, 2 the service, 3 the priority and 4 the department,
     * and 5 removes a choice by index; any other value flips the attachment camera state.
     */
    public final int caseIndex;

    public ViewModelCallback(FeedbackBottomSheetFragment formBuilderFragment, int i) {
        this.caseIndex = i;
        this.fragment = formBuilderFragment;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                boolean isEnabled = (boolean) value;
                FormTemplate viewModel = fragment.viewModel;
                if (viewModel != null) {
                    viewModel.toggleState.setValue(isEnabled);
                    viewModel.toggleEnabled = isEnabled;
                    String errorMessageString = (String) viewModel.messageState.getValue();
                    // The current message is applied again only when the toggle turns on; turning
                    // it off leaves the message as it is.
                    if (isEnabled) {
                        viewModel.applyMessage(errorMessageString);
                    }
                    return UnitValue.INSTANCE;
                } else {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
            case 1:
                FeedbackType2 feedbackType = (FeedbackType2) value;
                FormTemplate viewModel2 = fragment.viewModel;
                if (viewModel2 != null) {
                    viewModel2.setFeedbackType(feedbackType);
                    // Choosing ISSUE_REPORT also forces the toggle off, in both its observable
                    // state and toggleEnabled.
                    if (feedbackType == FeedbackType2.ISSUE_REPORT) {
                        Boolean bool = Boolean.FALSE;
                        viewModel2.toggleState.setValue(bool);
                        viewModel2.toggleEnabled = false;
                    }
                    return UnitValue.INSTANCE;
                } else {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
            case 2:
                Event selectedServiceId = (Event) value;
                FormTemplate viewModel3 = fragment.viewModel;
                if (viewModel3 != null) {
                    // The observable state keeps the whole event while serviceId keeps only its
                    // item id, and both are updated so that they stay in step.
                    viewModel3.serviceState.setValue(selectedServiceId);
                    String get = selectedServiceId.item.id;
                    viewModel3.serviceId = get;
                    return UnitValue.INSTANCE;
                } else {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
            case 3:
                PriorityLevel priorityLevel = (PriorityLevel) value;
                FormTemplate viewModel4 = fragment.viewModel;
                if (viewModel4 != null) {
                    viewModel4.priorityState.setValue(priorityLevel);
                    // Each priority maps to one urgency; picking MEDIUM, for example, sets urgency
                    // to NOTHING_URGENT. An unlisted level goes to ErrorLogger.throwUnsupported.
                    MutableState2 mutableState2 = viewModel4.urgencyState;
                    if (priorityLevel == PriorityLevel.NONE) {
                        mutableState2.setValue(UrgencyLevel.NONE);
                    } else if (priorityLevel == PriorityLevel.LOW) {
                        mutableState2.setValue(UrgencyLevel.JUST_FYI);
                    } else if (priorityLevel == PriorityLevel.MEDIUM) {
                        mutableState2.setValue(UrgencyLevel.NOTHING_URGENT);
                    } else if (priorityLevel == PriorityLevel.HIGH) {
                        mutableState2.setValue(UrgencyLevel.EMERGENCY);
                    } else {
                        ErrorLogger.throwUnsupported();
                        return null;
                    }
                    return UnitValue.INSTANCE;
                } else {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
            case 4:
                Event selectedDepartmentId = (Event) value;
                FormTemplate viewModel5 = fragment.viewModel;
                if (viewModel5 != null) {
                    // Follows the same pattern as the service case: the state holds the event and
                    // departmentId holds its item id.
                    viewModel5.departmentState.setValue(selectedDepartmentId);
                    String get2 = selectedDepartmentId.item.id;
                    viewModel5.departmentId = get2;
                    return UnitValue.INSTANCE;
                } else {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
            case 5:
                int i = (int) value;
                FormTemplate viewModel6 = fragment.viewModel;
                if (viewModel6 != null) {
                    ChoiceList choiceList = viewModel6.choiceList;
                    // Out-of-range indexes are ignored, so with three choices an index of 3 or -1
                    // removes nothing.
                    if (i >= 0 && i < choiceList.size()) {
                        choiceList.remove(i);
                    }
                    return UnitValue.INSTANCE;
                } else {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
            default:
                FormTemplate viewModel7 = fragment.viewModel;
                if (viewModel7 != null) {
                    // Reads the current camera state and stores its negation, so each call flips
                    // it.
                    boolean isAttachmentCamEnabled = !viewModel7.isAttachmentCamActive();
                    viewModel7.attachmentCamState.setValue(isAttachmentCamEnabled);
                    return UnitValue.INSTANCE;
                } else {
                    MediaUtils2.throwUninitializedProperty("viewModel");
                    throw null;
                }
        }
    }
}
