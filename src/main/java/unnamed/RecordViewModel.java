/*
 * View model for a single record's screen. It holds the record, two formatter references and a
 * name as fields that are set directly. Only the record has a guarded getter.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.viewmodel.BaseViewModel;

public final class RecordViewModel extends BaseViewModel {
    public FieldFormatter zcRecordData;
    public FieldFormatter zcRecordLink;
    public FieldInfo zcRecord;
    public String recordName;

    public RecordViewModel(Application application) {
        super(application);
    }

    /**
     * Returns the record, or calls throwUninitializedProperty with "zcRecord" if it was never
     * assigned. The other fields have no such check and may simply be null.
     */
    public final FieldInfo getZcRecord() {
        FieldInfo fieldInfo = this.zcRecord;
        if (fieldInfo != null) {
            return fieldInfo;
        }
        MediaUtils2.throwUninitializedProperty("zcRecord");
        throw null;
    }
}
