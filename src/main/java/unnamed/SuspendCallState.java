/*
 * Holds the state of one suspended processFormFields call. invokeSuspend stores the resumed value
 * in result, marks resumeLabel and calls processFormFields again with placeholder arguments,
 * passing this object as the continuation. The remaining fields are not read in this class.
 */
package unnamed;

import com.zoho.creator.ui.base.OfflineHelper;
import com.zoho.creator.ui.form.FormUtils;

import java.util.List;

public final class SuspendCallState extends ContinuationImpl2 {
    public Object result;
    public int resumeLabel;

    public final FormUtils owner;

    public int rowIndex;
    public FormField selectedItem;
    public FormField lastItem;
    public ViewComponent fieldDef;
    public FormTemplate pendingItem;
    public List items;
    public List itemList;
    public OfflineHelper offlineHelper;
    public AppDetails form;
    public boolean isLoading;
    public int pageIndex;
    public int pageCount;
    public int retryCount;
    public int totalCount;

    public SuspendCallState(FormUtils formUtils, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = formUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit and keeps the lower bits, e.g. a label of 2 becomes 0x80000002.
        this.resumeLabel |= Integer.MIN_VALUE;
        // The null, false and 0 arguments are placeholders; this object goes in as the last
        // argument.
        return this.owner.processFormFields(null, null, null, false, 0, this);
    }
}
