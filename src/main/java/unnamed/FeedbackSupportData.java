/*
 * Carries every label, current value, callback and visibility flag of the feedback form as one
 * value with final fields. equals compares all 37 fields in declaration order and stops at the
 * first mismatch. hashCode folds the same fields with multiplier 31 and mixes in two class-wide
 * values, the constant 7 and FeedbackSupportComponents.thumbnailContent, which are the same for
 * every instance at a given moment. toString prints the fields plus those two values as
 * attachmentMaxCount and attachmentThumbnailContent.
 */
package unnamed;

import java.util.ArrayList;

/**
 * All data required to render the feedback/support form.
 */
public final class FeedbackSupportData {
    /**
     * Compared by reference in equals, so two instances match only when they hold the same
     * feedbackType object.
     */
    public final FeedbackType feedbackType;
    /**
     * Callback fields go through Equality.areEqual in equals, so whether two instances match
     * depends on how the callbacks compare.
     */
    public final Callback onFeedbackTypeChanged;
    /**
     * equals calls String.equals on this object's value for every String field, so these must be
     * non-null for equals to complete.
     */
    public final String senderEmail;
    public final String emailInfoText;
    public final String subjectLabel;
    public final String subjectPlaceholder;
    /**
     * hashCode calls subjectValue.hashCode() directly, so it must be non-null to hash, while
     * equals compares it through Equality.areEqual.
     */
    public final TextInputValue subjectValue;
    public final Callback onSubjectChanged;
    public final String priorityLabel;
    /**
     * Compared by reference in equals, like feedbackType, and hashed through its own hashCode.
     */
    public final PriorityLevel selectedPriority;
    public final Callback onPriorityChanged;
    public final String messageLabel;
    public final String messagePlaceholder;
    /**
     * Hashed directly like subjectValue, so it must be non-null for hashCode.
     */
    public final TextInputValue messageValue;
    public final Callback onMessageChanged;
    public final String attachmentLabel;
    /**
     * Compared as an int; hashCode folds it just before the fixed 7.
     */
    public final int attachmentCount;
    /**
     * hashCode calls onUploadClicked.hashCode() directly, so a null action throws there even
     * though equals tolerates it through Equality.areEqual.
     */
    public final Action onUploadClicked;
    /**
     * Kept as the reference passed in, so later changes to the list change what equals and
     * hashCode report.
     */
    public final ArrayList attachmentItems;
    public final String uploadStatusText;
    public final Callback onRemoveAttachment;
    /**
     * The boolean fields are compared with != and folded through hashBoolean, except
     * showSenderSelection at the very end.
     */
    public final boolean includeErrorLog;
    public final Callback onIncludeErrorLogChanged;
    public final String errorLogFileName;
    public final String errorLogDescription;
    public final String includeErrorLogLabel;
    public final boolean showPriority;
    public final boolean showAttachment;
    public final boolean showErrorLog;
    public final String issueQueryLabel;
    public final String feedbackLabel;
    public final String reportIssuedFromLabel;
    public final String sendFeedbackFromLabel;
    public final String anonymousLabel;
    public final boolean isAnonymous;
    public final Callback onAnonymousChanged;
    /**
     * Added last in hashCode as Boolean.hashCode, 1231 for true and 1237 for false, with no
     * further multiply.
     */
    public final boolean showSenderSelection;

    /**
     * Assigns each argument to its field with no checks, so null values are stored and only fail
     * later where equals or hashCode dereferences them.
     */
    public FeedbackSupportData(FeedbackType feedbackType, Callback onFeedbackTypeChanged, String senderEmail,
            String emailInfoText, String subjectLabel, String subjectPlaceholder, TextInputValue subjectValue,
            Callback onSubjectChanged, String priorityLabel, PriorityLevel selectedPriority, Callback onPriorityChanged,
            String messageLabel, String messagePlaceholder, TextInputValue messageValue, Callback onMessageChanged,
            String attachmentLabel, int attachmentCount, Action onUploadClicked, ArrayList attachmentItems,
            String uploadStatusText, Callback onRemoveAttachment, boolean includeErrorLog,
            Callback onIncludeErrorLogChanged, String errorLogFileName, String errorLogDescription,
            String includeErrorLogLabel, boolean showPriority, boolean showAttachment, boolean showErrorLog,
            String issueQueryLabel, String feedbackLabel, String reportIssuedFromLabel, String sendFeedbackFromLabel,
            String anonymousLabel, boolean isAnonymous, Callback onAnonymousChanged, boolean showSenderSelection) {
        this.feedbackType = feedbackType;
        this.onFeedbackTypeChanged = onFeedbackTypeChanged;
        this.senderEmail = senderEmail;
        this.emailInfoText = emailInfoText;
        this.subjectLabel = subjectLabel;
        this.subjectPlaceholder = subjectPlaceholder;
        this.subjectValue = subjectValue;
        this.onSubjectChanged = onSubjectChanged;
        this.priorityLabel = priorityLabel;
        this.selectedPriority = selectedPriority;
        this.onPriorityChanged = onPriorityChanged;
        this.messageLabel = messageLabel;
        this.messagePlaceholder = messagePlaceholder;
        this.messageValue = messageValue;
        this.onMessageChanged = onMessageChanged;
        this.attachmentLabel = attachmentLabel;
        this.attachmentCount = attachmentCount;
        this.onUploadClicked = onUploadClicked;
        this.attachmentItems = attachmentItems;
        this.uploadStatusText = uploadStatusText;
        this.onRemoveAttachment = onRemoveAttachment;
        this.includeErrorLog = includeErrorLog;
        this.onIncludeErrorLogChanged = onIncludeErrorLogChanged;
        this.errorLogFileName = errorLogFileName;
        this.errorLogDescription = errorLogDescription;
        this.includeErrorLogLabel = includeErrorLogLabel;
        this.showPriority = showPriority;
        this.showAttachment = showAttachment;
        this.showErrorLog = showErrorLog;
        this.issueQueryLabel = issueQueryLabel;
        this.feedbackLabel = feedbackLabel;
        this.reportIssuedFromLabel = reportIssuedFromLabel;
        this.sendFeedbackFromLabel = sendFeedbackFromLabel;
        this.anonymousLabel = anonymousLabel;
        this.isAnonymous = isAnonymous;
        this.onAnonymousChanged = onAnonymousChanged;
        this.showSenderSelection = showSenderSelection;
    }

    /**
     * Returns true at once for the same reference and false for any other type, then checks the
     * fields in declaration order. The two class-wide values used by hashCode are not compared,
     * since every instance reads the same ones.
     */
    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        if (!(that instanceof FeedbackSupportData)) {
            return false;
        }

        FeedbackSupportData feedbackSupportData = (FeedbackSupportData) that;
        if (this.feedbackType != feedbackSupportData.feedbackType) {
            return false;
        }

        if (!Equality.areEqual(this.onFeedbackTypeChanged, feedbackSupportData.onFeedbackTypeChanged)) {
            return false;
        }

        if (!this.senderEmail.equals(feedbackSupportData.senderEmail)) {
            return false;
        }

        if (!this.emailInfoText.equals(feedbackSupportData.emailInfoText)) {
            return false;
        }

        if (!this.subjectLabel.equals(feedbackSupportData.subjectLabel)) {
            return false;
        }

        if (!this.subjectPlaceholder.equals(feedbackSupportData.subjectPlaceholder)) {
            return false;
        }

        if (!Equality.areEqual(this.subjectValue, feedbackSupportData.subjectValue)) {
            return false;
        }

        if (!Equality.areEqual(this.onSubjectChanged, feedbackSupportData.onSubjectChanged)) {
            return false;
        }

        if (!this.priorityLabel.equals(feedbackSupportData.priorityLabel)) {
            return false;
        }

        if (this.selectedPriority != feedbackSupportData.selectedPriority) {
            return false;
        }

        if (!Equality.areEqual(this.onPriorityChanged, feedbackSupportData.onPriorityChanged)) {
            return false;
        }

        if (!this.messageLabel.equals(feedbackSupportData.messageLabel)) {
            return false;
        }

        if (!this.messagePlaceholder.equals(feedbackSupportData.messagePlaceholder)) {
            return false;
        }

        if (!Equality.areEqual(this.messageValue, feedbackSupportData.messageValue)) {
            return false;
        }

        if (!Equality.areEqual(this.onMessageChanged, feedbackSupportData.onMessageChanged)) {
            return false;
        }

        if (!this.attachmentLabel.equals(feedbackSupportData.attachmentLabel)) {
            return false;
        }

        // Counts are compared as plain ints; the fixed maximum is not a field and is not checked.
        if (this.attachmentCount != feedbackSupportData.attachmentCount) {
            return false;
        }

        if (!Equality.areEqual(this.onUploadClicked, feedbackSupportData.onUploadClicked)) {
            return false;
        }

        // ArrayList.equals compares the items element by element in order, so the same items in
        // another order make the objects unequal.
        if (!this.attachmentItems.equals(feedbackSupportData.attachmentItems)) {
            return false;
        }

        if (!this.uploadStatusText.equals(feedbackSupportData.uploadStatusText)) {
            return false;
        }

        if (!Equality.areEqual(this.onRemoveAttachment, feedbackSupportData.onRemoveAttachment)) {
            return false;
        }

        if (this.includeErrorLog != feedbackSupportData.includeErrorLog) {
            return false;
        }

        if (!Equality.areEqual(this.onIncludeErrorLogChanged, feedbackSupportData.onIncludeErrorLogChanged)) {
            return false;
        }

        if (!this.errorLogFileName.equals(feedbackSupportData.errorLogFileName)) {
            return false;
        }

        if (!this.errorLogDescription.equals(feedbackSupportData.errorLogDescription)) {
            return false;
        }

        if (!this.includeErrorLogLabel.equals(feedbackSupportData.includeErrorLogLabel)) {
            return false;
        }

        if (this.showPriority != feedbackSupportData.showPriority) {
            return false;
        }

        if (this.showAttachment != feedbackSupportData.showAttachment) {
            return false;
        }

        if (this.showErrorLog != feedbackSupportData.showErrorLog) {
            return false;
        }

        if (!this.issueQueryLabel.equals(feedbackSupportData.issueQueryLabel)) {
            return false;
        }

        if (!this.feedbackLabel.equals(feedbackSupportData.feedbackLabel)) {
            return false;
        }

        if (!this.reportIssuedFromLabel.equals(feedbackSupportData.reportIssuedFromLabel)) {
            return false;
        }

        if (!this.sendFeedbackFromLabel.equals(feedbackSupportData.sendFeedbackFromLabel)) {
            return false;
        }

        if (!this.anonymousLabel.equals(feedbackSupportData.anonymousLabel)) {
            return false;
        }

        if (this.isAnonymous != feedbackSupportData.isAnonymous) {
            return false;
        }

        if (!Equality.areEqual(this.onAnonymousChanged, feedbackSupportData.onAnonymousChanged)) {
            return false;
        }

        if (this.showSenderSelection != feedbackSupportData.showSenderSelection) {
            return false;
        }

        return true;
    }

    /**
     * Starts from feedbackType.hashCode() * 31. Each helper gets the running value, the multiplier
     * 31 and the next field, nested in the same order as the checks in equals.
     */
    @Override
    public final int hashCode() {
        // hashHead covers feedbackType, its callback and the four email and subject strings.
        int hashHead = HashHelpers.hashString(HashHelpers.hashString(HashHelpers.hashString(HashHelpers.hashString(
                SharedHelpers.hashObject(this.feedbackType.hashCode() * 31, 31, this.onFeedbackTypeChanged), 31,
                this.senderEmail), 31, this.emailInfoText), 31, this.subjectLabel), 31, this.subjectPlaceholder);
        // Several steps add the previous partial result to a field's own hashCode and multiply by
        // 31. For example, a subjectValue hash of 4 and a hashHead of 10 give (4 + 10) * 31 = 434.
        int hashSubject = HashHelpers.hashString(SharedHelpers.hashObject((this.subjectValue.hashCode() + hashHead) * 31,
                31, this.onSubjectChanged), 31, this.priorityLabel);
        int hashPriority = HashHelpers.hashString(HashHelpers.hashString(SharedHelpers.hashObject(
                (this.selectedPriority.hashCode() + hashSubject) * 31, 31, this.onPriorityChanged), 31,
                this.messageLabel), 31, this.messagePlaceholder);
        int hashMessage = HashHelpers.hashString(SharedHelpers.hashObject((this.messageValue.hashCode() + hashPriority) * 31,
                31, this.onMessageChanged), 31, this.attachmentLabel);
        // 7 is the fixed maximum attachment count
        int hashCounts = SharedHelpers.hashInt(7, SharedHelpers.hashInt(this.attachmentCount, hashMessage, 31), 31);
        // Same pattern: an onUploadClicked hash of 5 and a hashCounts of 10 give (5 + 10) * 31 =
        // 465.
        int hashUpload = (this.onUploadClicked.hashCode() + hashCounts) * 31;
        int hashItems = SharedHelpers.hashObject(HashHelpers.hashString((this.attachmentItems.hashCode() + hashUpload) * 31,
                31, this.uploadStatusText), 31, this.onRemoveAttachment);
        // thumbnailContent enters at the start of this chain. Because it is the same object for
        // every instance, it shifts all hashes alike and equal objects still hash alike.
        int hashTail = SharedHelpers.hashObject(HashHelpers.hashBoolean(HashHelpers.hashString(HashHelpers.hashString(
                HashHelpers.hashString(HashHelpers.hashString(HashHelpers.hashString(HashHelpers.hashBoolean(
                HashHelpers.hashBoolean(HashHelpers.hashBoolean(HashHelpers.hashString(HashHelpers.hashString(
                HashHelpers.hashString(SharedHelpers.hashObject(HashHelpers.hashBoolean(
                (FeedbackSupportComponents.thumbnailContent.hashCode() + hashItems) * 31, 31, this.includeErrorLog), 31,
                this.onIncludeErrorLogChanged), 31, this.errorLogFileName), 31, this.errorLogDescription), 31,
                this.includeErrorLogLabel), 31, this.showPriority), 31, this.showAttachment), 31, this.showErrorLog), 31,
                this.issueQueryLabel), 31, this.feedbackLabel), 31, this.reportIssuedFromLabel), 31,
                this.sendFeedbackFromLabel), 31, this.anonymousLabel), 31, this.isAnonymous), 31, this.onAnonymousChanged);
        // Final step: adds the showSenderSelection hash without multiplying by 31.
        return Boolean.hashCode(this.showSenderSelection) + hashTail;
    }

    @Override
    public final String toString() {
        // thumbnailContent is read from FeedbackSupportComponents at each call, so the printed
        // text follows that static value rather than instance state.
        SlotContent thumbnailContent = FeedbackSupportComponents.thumbnailContent;
        StringBuilder builder = new StringBuilder("FeedbackSupportData(feedbackType=");
        builder.append(this.feedbackType);
        builder.append(", onFeedbackTypeChanged=");
        builder.append(this.onFeedbackTypeChanged);
        builder.append(", senderEmail=");
        // Each appendFields call gets a value, the next label, that label's value and a trailing
        // label. The statement after it appends the value that belongs to the trailing label.
        SharedHelpers.appendFields(builder, this.senderEmail, ", emailInfoText=", this.emailInfoText, ", subjectLabel=");
        SharedHelpers.appendFields(builder, this.subjectLabel, ", subjectPlaceholder=", this.subjectPlaceholder,
                ", subjectValue=");
        builder.append(this.subjectValue);
        builder.append(", onSubjectChanged=");
        builder.append(this.onSubjectChanged);
        builder.append(", priorityLabel=");
        builder.append(this.priorityLabel);
        builder.append(", selectedPriority=");
        builder.append(this.selectedPriority);
        builder.append(", onPriorityChanged=");
        builder.append(this.onPriorityChanged);
        builder.append(", messageLabel=");
        builder.append(this.messageLabel);
        builder.append(", messagePlaceholder=");
        builder.append(this.messagePlaceholder);
        builder.append(", messageValue=");
        builder.append(this.messageValue);
        builder.append(", onMessageChanged=");
        builder.append(this.onMessageChanged);
        builder.append(", attachmentLabel=");
        builder.append(this.attachmentLabel);
        builder.append(", attachmentCount=");
        builder.append(this.attachmentCount);
        // The max count is written as the literal 7 inside the label text, matching the constant
        // folded into hashCode.
        builder.append(", attachmentMaxCount=7, onUploadClicked=");
        builder.append(this.onUploadClicked);
        builder.append(", attachmentItems=");
        builder.append(this.attachmentItems);
        builder.append(", uploadStatusText=");
        builder.append(this.uploadStatusText);
        builder.append(", onRemoveAttachment=");
        builder.append(this.onRemoveAttachment);
        builder.append(", attachmentThumbnailContent=");
        builder.append(thumbnailContent);
        builder.append(", includeErrorLog=");
        builder.append(this.includeErrorLog);
        builder.append(", onIncludeErrorLogChanged=");
        builder.append(this.onIncludeErrorLogChanged);
        builder.append(", errorLogFileName=");
        SharedHelpers.appendFields(builder, this.errorLogFileName, ", errorLogDescription=", this.errorLogDescription,
                ", includeErrorLogLabel=");
        builder.append(this.includeErrorLogLabel);
        builder.append(", showPriority=");
        builder.append(this.showPriority);
        builder.append(", showAttachment=");
        builder.append(this.showAttachment);
        builder.append(", showErrorLog=");
        builder.append(this.showErrorLog);
        builder.append(", issueQueryLabel=");
        SharedHelpers.appendFields(builder, this.issueQueryLabel, ", feedbackLabel=", this.feedbackLabel,
                ", reportIssuedFromLabel=");
        SharedHelpers.appendFields(builder, this.reportIssuedFromLabel, ", sendFeedbackFromLabel=",
                this.sendFeedbackFromLabel, ", anonymousLabel=");
        // The chain appends the last four fields and the closing parenthesis, then returns the
        // finished string.
        return builder.append(this.anonymousLabel).append(", isAnonymous=").append(this.isAnonymous)
                .append(", onAnonymousChanged=").append(this.onAnonymousChanged)
                .append(", showSenderSelection=").append(this.showSenderSelection).append(")").toString();
    }
}
