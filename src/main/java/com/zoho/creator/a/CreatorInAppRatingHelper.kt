/*
 * Decides when to ask the user to rate the app and records the answer, keeping its state in the
 * CREATOR_IN_APP_RATING shared preferences plus two in-memory flags derived from them. initialize
 * registers for form and report events, stamps the analysis start time and, when online, fetches a
 * remote enable flag. Successful form submits and report loads bump counters until a review flow
 * has started. checkAndShowRatingDialog requires the enable flag and 14 days of use, then shows a
 * first prompt once the counters qualify, or a repeat prompt after a Later delay. Button handlers
 * persist the choice, and sign-out reports the outcome and clears every stored value.
 */
package com.zoho.creator.a

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.RemoteConfigFetchStatusCallback
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.form.ZCFormDelegate
import com.zoho.creator.ui.report.base.ZCReportDelegate
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

object CreatorInAppRatingHelper : InAppRatingHelper, RemoteConfigFetchStatusCallback {

    private const val COMPONENT_ACCESS_COUNT_REQUIRED_TO_SHOW_RATING_DIALOG: Int = 5
    private const val MAX_REVIEW_FLOW_COMPLETION_COUNT_ALLOWED: Int = 3
    private const val MIN_APP_USED_DAYS_FROM_ANALYSIS_START: Int = 14
    private const val RECURRING_REVIEW_FLOW_START_DELAY_IN_DAYS: Int = 7
    
    /**
     * Cached result of isInAppRatingEnabledInternal; it is recomputed after remote config and
     * after Later, and forced false after Rate us or Do not ask again.
     */
    private var isInAppRatingEnabled = false
    /**
     * True once a first prompt has started, or at startup when prefs show Rate us or any Later
     * click; it stops counter updates and moves checkAndShowRatingDialog to the Later-delay path.
     */
    private var isAnalysisDoneAndReviewFlowStarted = false
    private val appVersionCode: Long by lazy { MobileUtilNew.getAppVersionCode(ZCBaseUtil.getApplicationContext()) }

    override fun initialize() {
        ZCFormDelegate.registerFormEventListener(this)
        ZCReportDelegate.registerReportEventListener(this)

        // Reads the last stored enable flag before the remote fetch, so the helper still works
        // offline; onSuccess or onFailure recompute it afterwards.
        initializeValues()

        if (ZCBaseUtil.isNetworkAvailable(ZCBaseUtil.getApplicationContext())) {
            CreatorJAnalyticsUtil.fetchRemoteConfigValue("IS_IN_APP_RATING_ENABLED", false, this)
        }
    }

    override fun onPageLoaded(activity: AppCompatActivity, component: ZCComponent) {
        super.onPageLoaded(activity, component)
    }

    override fun onStatelessFormButtonActionExecuted(activity: AppCompatActivity, component: ZCComponent, button: ZCButton) {
        super.onStatelessFormButtonActionExecuted(activity, component, button)
    }

    override fun onSignOutSuccess() {
        val prefs = ZCBaseUtil.getApplicationContext().getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE)

        if (prefs.getBoolean("IS_IN_APP_RATING_ENABLED", false)) {
            ZOHOCreator.addJAnalyticsEvent(20009)
        }

        // Only one outcome event is sent, checked in this order: Rate us, then Do not ask again,
        // then any Later click.
        if (prefs.getBoolean("IS_RATE_US_BTN_CLICKED", false)) {
            ZOHOCreator.addJAnalyticsEvent(20010)
        } else if (prefs.getBoolean("IS_DONOTASK_BTN_CLICKED", false)) {
            ZOHOCreator.addJAnalyticsEvent(20011)
        } else if (ZCBaseUtilKt.getIntFromPreferences(ZCBaseUtil.getApplicationContext(), "CREATOR_IN_APP_RATING", "LATER_BTN_CLICK_COUNT", 0) > 0) {
            ZOHOCreator.addJAnalyticsEvent(20013)
        }

        // Runs after the analytics checks because they read these keys; clearing also removes
        // ANALYSIS_START_TIME, so the next initialize restarts the 14-day window.
        prefs.edit().clear().commit()
    }

    private fun initializeValues() {
        val context = ZCBaseUtil.getApplicationContext()
        val prefs = context.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE)
        // Written only once, so later calls keep the original start of the usage window.
        if(!prefs.contains("ANALYSIS_START_TIME")){
            prefs.edit().putLong("ANALYSIS_START_TIME", System.currentTimeMillis()).commit()
        }
        isInAppRatingEnabled = isInAppRatingEnabledInternal()

        isAnalysisDoneAndReviewFlowStarted = prefs.getBoolean("IS_RATE_US_BTN_CLICKED", false) || prefs.getInt("LATER_BTN_CLICK_COUNT", 0) > 0
    }

    override fun checkAndShowRatingDialog(activity: AppCompatActivity) {
        if(!isInAppRatingEnabled || !isAppUsedForRequiredMinimumDays(activity)){
            return
        }

        val laterBtnClickCount = ZCBaseUtilKt.getIntFromPreferences(activity, "CREATOR_IN_APP_RATING", "LATER_BTN_CLICK_COUNT", 0)

        // After a first prompt, only the Later-delay rule applies and component counts are no
        // longer consulted.
        if(isAnalysisDoneAndReviewFlowStarted){
            val laterBtnLastClickedInLong = ZCBaseUtilKt.getLongFromPreferences(activity, "CREATOR_IN_APP_RATING", "LATER_BTN_LAST_CLICKED", -1)
            if(canShowRatingDialogAfterLaterClicked(laterBtnLastClickedInLong, laterBtnClickCount)){
                startRateUsFlow(activity, laterBtnClickCount)
                val eventInfo = HashMap<String, String>().apply { put("LaterClickCount", laterBtnClickCount.toString()) }
                ZOHOCreator.addJAnalyticsEvent(20004, eventInfo)
            }
        } else if(isComponentAccessCriteriaSatisfied(activity)) {
            // Set before the flow starts so counters stop growing and later checks in this session
            // take the Later-delay branch.
            isAnalysisDoneAndReviewFlowStarted = true
            startRateUsFlow(activity, laterBtnClickCount)
            ZOHOCreator.addJAnalyticsEvent(20000)
        }
    }

    private fun isAppUsedForRequiredMinimumDays(context: Context) : Boolean{
        val analysisStartTime = ZCBaseUtilKt.getLongFromPreferences(context, "CREATOR_IN_APP_RATING", "ANALYSIS_START_TIME", 0)
        val timeElapsed = System.currentTimeMillis() - analysisStartTime
        // toDays truncates, so 13 days 23 hours gives 13 and fails the 14-day minimum.
        return TimeUnit.MILLISECONDS.toDays(timeElapsed) >= MIN_APP_USED_DAYS_FROM_ANALYSIS_START
    }

    /**
     * Either path suffices: 5 form submits, or else 10 report loads; for example, 3 submits and 10
     * loads passes.
     */
    private fun isComponentAccessCriteriaSatisfied(context: Context) : Boolean{
        val formAccessCount = ZCBaseUtilKt.getIntFromPreferences(context, "CREATOR_IN_APP_RATING", "FORM_SUBMIT_COUNT", 0)
        if(formAccessCount >= COMPONENT_ACCESS_COUNT_REQUIRED_TO_SHOW_RATING_DIALOG){
            return true
        }

        val reportAccessCount = ZCBaseUtilKt.getIntFromPreferences(context, "CREATOR_IN_APP_RATING", "REPORT_LOADING_COUNT", 0)
        return reportAccessCount >= 10
    }

    override fun onFormSubmitSuccess(activity: AppCompatActivity, zcComponent: ZCComponent) {
        // Counting stops once the review flow has started, since only the first prompt uses these
        // counts.
        if(isInAppRatingEnabled && !isAnalysisDoneAndReviewFlowStarted){
            updateAccessCountByOneInPref(activity, "FORM_SUBMIT_COUNT")
        }
    }

    override fun onReportLoaded(activity: AppCompatActivity, zcComponent: ZCComponent) {
        if(isInAppRatingEnabled && !isAnalysisDoneAndReviewFlowStarted){
            updateAccessCountByOneInPref(activity, "REPORT_LOADING_COUNT")
        }
    }

    private fun updateAccessCountByOneInPref(context: Context, key: String){
        // Read, increment, then write back; a missing key counts as 0, so the first event stores
        // 1.
        ZCBaseUtilKt.putIntToPreferences(context, "CREATOR_IN_APP_RATING", key, ZCBaseUtilKt.getIntFromPreferences(context, "CREATOR_IN_APP_RATING", key, 0) + 1)
    }

    private fun startRateUsFlow(activity: AppCompatActivity, laterBtnClickCount: Int){
        val playCoreHandler = PlayCoreInAppRatingHandler(activity, true)
        // The dialog is shown only from the handler's callback, and the callback value is handed
        // back unchanged to launch the review flow on Rate us.
        playCoreHandler.requestReviewFlow{
            showRateUsDialog(activity, laterBtnClickCount, playCoreHandler, it)
        }
    }

    internal fun showRateUsDialog(activity: AppCompatActivity, laterBtnClickCount: Int, playCoreHandler: PlayCoreInAppRatingHandler, data: Any?){
        // With a maximum of 3, this is true from a count of 2: counts 0 or 1 label the button
        // Later, and a count of 2 labels it Do not ask again.
        val isLastAllowedReviewFlowCompleted = laterBtnClickCount >= MAX_REVIEW_FLOW_COMPLETION_COUNT_ALLOWED - 1
        val doNotAskAgain = if (isLastAllowedReviewFlowCompleted) activity.getString(R.string.ui_label_donotaskagain) else activity.getString(R.string.ui_label_later)

        val rateUsDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
            activity,
            activity.getString(R.string.creator_inapprating_title),
            activity.getString(R.string.creator_inapprating_message),
            activity.getString(R.string.creatordashboard_settings_label_rateus),
            doNotAskAgain)

        ZCBaseUtil.getAlertDialogButton(rateUsDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener { onRateUsBtnClicked(rateUsDialog, activity, playCoreHandler, data) }
        ZCBaseUtil.getAlertDialogButton(rateUsDialog, DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
            if(isLastAllowedReviewFlowCompleted){
                onDoNotAskAgainBtnClicked(rateUsDialog, activity)
            } else {
                onLaterButtonClicked(rateUsDialog, activity)
            }
        }
    }

    private fun onRateUsBtnClicked(dialog: AlertDialog, activity: AppCompatActivity, playCoreHandler: PlayCoreInAppRatingHandler, data: Any?) {
        ZOHOCreator.addJAnalyticsEvent(20001)
        // Persisted before launching the review flow so isInAppRatingEnabledInternal stays false
        // on later starts.
        ZCBaseUtilKt.putBooleanToPreferences(activity, "CREATOR_IN_APP_RATING", "IS_RATE_US_BTN_CLICKED", true)
        dialog.dismiss()
        isInAppRatingEnabled = false
        playCoreHandler.launchPlayCoreInAppRatingFlow(data)
    }

    private fun onLaterButtonClicked(dialog: AlertDialog, activity: AppCompatActivity) {
        ZOHOCreator.addJAnalyticsEvent(20002)
        updateAccessCountByOneInPref(activity, "LATER_BTN_CLICK_COUNT")
        val prefs = activity.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE)
        prefs.edit().putLong("LATER_BTN_LAST_CLICKED", System.currentTimeMillis()).commit()
        // Recomputed rather than kept, since the enable check includes the Later count just
        // incremented.
        isInAppRatingEnabled = isInAppRatingEnabledInternal()
        dialog.dismiss()
    }

    private fun onDoNotAskAgainBtnClicked(dialog: AlertDialog, activity: AppCompatActivity) {
        ZOHOCreator.addJAnalyticsEvent(20003)
        ZCBaseUtilKt.putBooleanToPreferences(activity, "CREATOR_IN_APP_RATING", "IS_DONOTASK_BTN_CLICKED", true)
        isInAppRatingEnabled = false
        dialog.dismiss()
    }

    override fun onSuccess(result: LinkedHashMap<String, String>) {
        // A missing key or any value other than true, ignoring case, stores false.
        val isEnabled = result.get("IS_IN_APP_RATING_ENABLED")?.toBoolean() ?: false
        ZCBaseUtilKt.putBooleanToPreferences(ZCBaseUtil.getApplicationContext(), "CREATOR_IN_APP_RATING",
            "IS_IN_APP_RATING_ENABLED", isEnabled)
        isInAppRatingEnabled = isInAppRatingEnabledInternal()
    }

    override fun onFailure() {
        ZOHOCreator.addJAnalyticsEvent(20012)
        isInAppRatingEnabled = isInAppRatingEnabledInternal()
    }

    private fun isInAppRatingEnabledInternal() : Boolean {
        val context = ZCBaseUtil.getApplicationContext()
        val prefs = context.getSharedPreferences("CREATOR_IN_APP_RATING", Context.MODE_PRIVATE)
        // All must hold: version code at most 250, remote flag on, neither Rate us nor Do not ask
        // again chosen, and fewer than 3 Later clicks.
        return appVersionCode <= 250L
                && prefs.getBoolean("IS_IN_APP_RATING_ENABLED", false)
                && !prefs.getBoolean("IS_RATE_US_BTN_CLICKED", false)
                && !prefs.getBoolean("IS_DONOTASK_BTN_CLICKED", false)
                && prefs.getInt("LATER_BTN_CLICK_COUNT", 0) < 3
    }

    private fun canShowRatingDialogAfterLaterClicked(laterBtnLastClickedInLong: Long, laterBtnClickCount: Int) : Boolean {
        // For example, count 1 with Later clicked 8 days ago gives 8 days and a positive gap, so
        // the dialog shows; a count of 0 or 3 never qualifies, nor does a last-click time in the
        // future.
        val remindStartTime = System.currentTimeMillis() - laterBtnLastClickedInLong
        val days = TimeUnit.MILLISECONDS.toDays(remindStartTime)
        return laterBtnClickCount in 1..<MAX_REVIEW_FLOW_COMPLETION_COUNT_ALLOWED && remindStartTime > 0
                && days >= RECURRING_REVIEW_FLOW_START_DELAY_IN_DAYS
    }
}
