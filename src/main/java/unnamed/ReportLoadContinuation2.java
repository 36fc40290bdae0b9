/*
 * Holds the suspended state of ReportActions.loadReport: its many fields keep that call's locals,
 * pendingResult keeps the value it resumes with, and label keeps the step reached. invokeSuspend
 * records the result and sets label's top bit to mark the object as being resumed. It then calls
 * loadReport again with placeholder arguments and this object, so the call continues from the
 * saved fields.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.OfflineHelper;
import com.zoho.creator.ui.report.base.ReportActions;

public final class ReportLoadContinuation2 extends ContinuationImpl2 {
    public String query;
    public OfflineInfo filterState;
    public int columnCount;
    public int viewportHeight;
    public int groupIndex;
    public int selectedIndex;
    public int pageIndex;
    public int pageSize;
    public int sortOrder;
    public int rowCount;
    public boolean hasMore;
    public boolean isLoadingMore;
    public boolean isRefresh;
    public long requestTime;
    public Object pendingResult;
    public int label;
    public Context context;
    public AppDetails reportState;
    public ViewComponent reportConfig;
    public String ownerName;
    public OfflineHelper offlineHelper;
    public Object cachedData;
    public String linkName;
    public String reportId;
    public OfflineDbHelper requestParams;
    public Object errorState;
    public Object loadedRows;
    public final ReportActions reportView;

    public ReportLoadContinuation2(ReportActions reportActions, ContinuationImpl2 continuationVar) {
        super(continuationVar);
        this.reportView = reportActions;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        this.pendingResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.reportView.loadReport(null, null, null, 0, false, null, false, null, false, this);
    }
}
