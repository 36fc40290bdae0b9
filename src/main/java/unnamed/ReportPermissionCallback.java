/*
 * Continues a report action after a permission request. On denial it only runs the report view's
 * printState. On grant it initializes the fragment, starts an access-token fetch for the session
 * and token, then runs printState. The fragment and printState are optional and are skipped when
 * null.
 */
package unnamed;

import com.zoho.creator.ui.base.AccessTokenFetchTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.base.ReportView;

public final class ReportPermissionCallback implements AppPermissionRequestCallback {
    public final ReportView reportView;
    public final HttpRequest session;

    public ReportPermissionCallback(ReportView reportView, HttpRequest session) {
        this.reportView = reportView;
        this.session = session;
    }

    @Override
    public final void onPermissionDenied() {
        ReportPrintState reportPrintState = this.reportView.printState;
        if (reportPrintState != null) {
            reportPrintState.run();
        }
    }

    @Override
    public final void onPermissionGranted() {
        ReportView reportView = this.reportView;
        ZCFragment fragment = reportView.fragment;
        if (fragment != null) {
            fragment.initialize();
        }
        ZCBaseActivity activity = reportView.activity;
        String token = reportView.token;
        boolean dialogShowing = ReportUtils.dialogShowing;
        // The request combines the report view's activity and token with the session given at
        // construction, and it starts before printState runs.
        AccessTokenFetchTask.execute(new TokenRequest(activity, null, this.session, token, null));
        ReportPrintState reportPrintState = reportView.printState;
        if (reportPrintState != null) {
            reportPrintState.run();
        }
    }
}
