package unnamed;

import com.zoho.creator.ui.base.ZCBaseActivity;

import java.util.Map;

/**
 * The in-app rating module (com.zoho.creator.app.InAppRatingManager): set up at start, told of
 * loaded reports, submitted forms and loaded pages, reset at sign-out, and asked whether to show
 * the rating prompt; its state goes into the logs.
 */
public interface AppEventModule {
    void initialize();

    void onReportLoaded(ZCBaseActivity activity, ReportRecordsLoader reportLoader);

    void onFormSubmitted(ZCBaseActivity activity, AppDataManager dataManager);

    void onPageLoading(ZCBaseActivity activity, AppDataManager dataManager);

    void resetRatingState();

    boolean checkAndShowRating(HostActivity hostActivity);

    Map getAppRatingState();
}
