/*
 * View model holding a report, a record and a conversation that are set after construction, plus
 * four ResultChannel fields created with the instance. Each getter returns its field, or throws
 * through throwUninitializedProperty while the field is still null.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

public final class ZCViewModel extends BaseViewModel {
    public FieldFormatter zcReport;
    public FieldInfo zcRecord;
    /**
     * These four channels exist from construction and, being final, are never replaced.
     */
    public final ResultChannel reportLiveData = new ResultChannel();
    public final ResultChannel recordLiveData = new ResultChannel();
    public final ResultChannel conversationLiveData = new ResultChannel();
    public final ResultChannel errorLiveData = new ResultChannel();
    public ZcConversation zcConversation;
    /**
     * isLoading and zcState have no checked getters; isLoading starts false and zcState starts
     * null.
     */
    public boolean isLoading;
    public CommentsConfig zcState;

    public ZCViewModel(Application application) {
        super(application);
    }

    public final FieldFormatter getZcReport() {
        FieldFormatter fieldFormatter = this.zcReport;
        if (fieldFormatter != null) {
            return fieldFormatter;
        }
        Checks.throwUninitializedProperty("zcReport");
        throw null;
    }

    public final ZcConversation getZcConversation() {
        ZcConversation zcConversation = this.zcConversation;
        if (zcConversation != null) {
            return zcConversation;
        }
        Checks.throwUninitializedProperty("zcConversation");
        throw null;
    }

    public final FieldInfo getZcRecord() {
        FieldInfo fieldInfo = this.zcRecord;
        if (fieldInfo != null) {
            return fieldInfo;
        }
        Checks.throwUninitializedProperty("zcRecord");
        throw null;
    }
}
