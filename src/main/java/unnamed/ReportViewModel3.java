/*
 * Keeps report screen state in ResultChannel fields and implements FeedbackPresenter by reading
 * and writing them. Getters cast a channel's current value to the expected type, and setters store
 * into a channel, so a getter and a setter that share a field see each other's values. Fields are
 * matched by code, not by name: setIssueId writes searchQuery, setFormEnabled writes isExpanded,
 * isEditMode reads isLoading, hasScreenshot reads isCompleted and getIssueInfo reads user.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ReportViewModel3 extends FeedbackPresenter {

    /**
     * Starts as ISSUE_REPORT; onFeedbackTypeChanged replaces it and getFeedbackType reads it.
     */
    public final ResultChannel reportType = new ResultChannel(FeedbackType2.ISSUE_REPORT);

    public final ResultChannel user = new ResultChannel();

    /**
     * Starts as an empty list, which getAttachments returns until setAttachments stores another
     * value.
     */
    public final ResultChannel attachments = new ResultChannel(new ArrayList());

    /**
     * Starts as null, so getAccessApplication returns null until a value is set.
     */
    public final ResultChannel selectedItem = new ResultChannel(null);

    public final ResultChannel isEnabledState = new ResultChannel(Boolean.TRUE);

    public final ResultChannel searchQuery = new ResultChannel();

    public final ResultChannel items = new ResultChannel(new ArrayList());

    public final ResultChannel isRefreshing = new ResultChannel(Boolean.FALSE);

    public final ResultChannel isLoading = new ResultChannel(Boolean.FALSE);

    public final ResultChannel isVisible = new ResultChannel(Boolean.FALSE);

    public final ResultChannel isCompleted = new ResultChannel(Boolean.FALSE);

    public final ResultChannel isSaved = new ResultChannel(Boolean.FALSE);

    public final ResultChannel isError = new ResultChannel(Boolean.FALSE);

    public final ResultChannel pageIndex = new ResultChannel(0);

    public final ResultChannel isDarkMode = new ResultChannel(Boolean.TRUE);

    public final ResultChannel isDirty = new ResultChannel(Boolean.FALSE);

    public final ResultChannel isExpanded = new ResultChannel(Boolean.FALSE);

    @Override // unnamed.FeedbackPresenter
    public final boolean isEditMode() {
        // Compares the value held by isLoading with Boolean.TRUE.
        return MediaUtils2.areEqual(this.isLoading.getValue(), Boolean.TRUE);
    }

    @Override // unnamed.FeedbackPresenter
    public final List getAttachments() {
        return (List) this.attachments.getValue();
    }

    @Override // unnamed.FeedbackPresenter
    public final AppDetails getAccessApplication() {
        return (AppDetails) this.selectedItem.getValue();
    }

    @Override // unnamed.FeedbackPresenter
    public final FeedbackType2 getFeedbackType() {
        return (FeedbackType2) this.reportType.getValue();
    }

    @Override // unnamed.FeedbackPresenter
    public final boolean hasScreenshot() {
        // A null value counts as no screenshot.
        Boolean bool = (Boolean) this.isCompleted.getValue();
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }

    @Override // unnamed.FeedbackPresenter
    public final IssueInfo getIssueInfo() {
        return (IssueInfo) this.user.getValue();
    }

    @Override // unnamed.FeedbackPresenter
    public final void refreshView() {
        // This class writes only FALSE to isRefreshing, never TRUE.
        this.isRefreshing.setValue(Boolean.FALSE);
    }

    @Override // unnamed.FeedbackPresenter
    public final void setAttachments(List list) {
        // Writes to the attachments channel that getAttachments reads.
        this.attachments.setValue(list);
    }

    @Override // unnamed.FeedbackPresenter
    public final void setProgressState(int state) {
        // Both this method and showProgress write pageIndex, this one through postValue and
        // showProgress through setValue.
        this.pageIndex.postValue(Integer.valueOf(state));
    }

    @Override // unnamed.FeedbackPresenter
    public final void setFormEnabled(boolean enabled) {
        this.isExpanded.setValue(Boolean.valueOf(enabled));
    }

    @Override // unnamed.FeedbackPresenter
    public final void setIssueId(String issueId) {
        this.searchQuery.setValue(issueId);
    }

    @Override // unnamed.FeedbackPresenter
    public final void onFeedbackTypeChanged(FeedbackType2 type) {
        this.reportType.setValue(type);
    }

    @Override // unnamed.FeedbackPresenter
    public final void showProgress(int state) {
        this.pageIndex.setValue(state);
    }
}
