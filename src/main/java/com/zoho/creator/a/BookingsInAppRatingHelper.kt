/*
 * Decides when to ask a Bookings user for an in-app rating, and shows the prompt. Form and page
 * events, registered in initialize, feed usage counters kept in the BOOKINGS_IN_APP_RATING
 * preferences file. onPageLoaded on the dashboard checks those counters, plus a 14-day age check,
 * before it starts the review flow. The enabled flag is recomputed from that file after
 * initialization, after a remote config success or failure, and after a Later click, while Rate us
 * and Do not ask again clear it in memory. Sign-out logs the final state and clears the whole
 * file.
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
import com.zoho.creator.ui.base.TaskListener
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt.getIntFromPreferences
import com.zoho.creator.ui.base.ZCBaseUtilKt.getLongFromPreferences
import com.zoho.creator.ui.base.ZCBaseUtilKt.putBooleanToPreferences
import com.zoho.creator.ui.base.ZCBaseUtilKt.putIntToPreferences
import com.zoho.creator.ui.base.ZCBaseUtilKt.showAlertDialogWithThreeButtons
import com.zoho.creator.ui.form.ZCFormDelegate
import com.zoho.creator.ui.page.ZCPageDelegate
import java.util.concurrent.TimeUnit

object BookingsInAppRatingHelper : InAppRatingHelper,
  RemoteConfigFetchStatusCallback {

  /*======================================
  Version specific variable fetch
  ========================================*/

  private val appVersionCode by lazy {
    // Read once, on first access, and kept for the life of the process;
    // isBookingsInAppRatingEnabledInternal allows prompting only while this value is at most 17.
    MobileUtilNew.getAppVersionCode(ZCBaseUtil.getApplicationContext()).toLong()
  }

  /**
   * In-memory result of the enable rule. Every event handler checks it first, so clearing it stops
   * both counting and prompting until it is recomputed.
   */
  private var isInAppRatingEnabled: Boolean = false
  /**
   * True once the first prompt has started, or once the stored state shows Rate us or a Later
   * click. After that, usage counters stop growing and the dashboard uses the Later back-off path
   * instead of the usage criteria.
   */
  private var isAnalysisDoneAndReviewFlowStarted: Boolean = false
  /**
   * Selects between the phone and tablet component link names in onPageLoaded.
   */
  private var isTabletUser = false

  /*====================
  INITIALIZATION METHODS
  ======================*/

  private fun initializeValues() {

    val sharedPref = ZCBaseUtil.getApplicationContext().getSharedPreferences(
      "BOOKINGS_IN_APP_RATING", Context.MODE_PRIVATE
    )
    // The start time is stored only when absent, so the 14-day window counts from the first
    // initialization and later launches do not reset it; commit writes synchronously.
    if (!sharedPref.contains("ANALYSIS_START_TIME")) {
      sharedPref.edit().putLong(
        "ANALYSIS_START_TIME", System.currentTimeMillis()
      ).commit()
    }

    isInAppRatingEnabled = isBookingsInAppRatingEnabledInternal()
    isTabletUser = ZOHOCreator.isTablet(ZCBaseUtil.getApplicationContext())
    // A stored Later count above zero counts as already prompted, so after a restart the user goes
    // straight to the back-off logic.
    isAnalysisDoneAndReviewFlowStarted =
      sharedPref.getBoolean("IS_RATE_US_BTN_CLICKED", false) ||
          sharedPref.getInt("LATER_BTN_CLICK_COUNT", 0) > 0
  }

  override fun initialize() {
    // Listeners are registered before values load. The remote fetch then answers through onSuccess
    // or onFailure, and until then the flag reflects the last stored config.
    ZCFormDelegate.registerFormEventListener(this)
    ZCPageDelegate.registerPageEventListener(this)
    initializeValues()

    CreatorJAnalyticsUtil.fetchRemoteConfigValue(
      "IS_IN_APP_RATING_ENABLED", false, this
    )
  }

  /*================================
  COMPONENT ACCESS RELATED METHODS
  ==================================*/
  override fun onPageLoaded(activity: AppCompatActivity, zcComponent: ZCComponent) {
    if (isInAppRatingEnabled) {

      // Only the device-specific dashboard can show the prompt, and only 14 days after
      // ANALYSIS_START_TIME. Opening the device-specific appointment summary instead adds one to
      // its access count, but only before the first prompt.
      if (((!isTabletUser && zcComponent.componentLinkName == "dashboard") ||
        (isTabletUser && zcComponent.componentLinkName == "dashboard_for_ipad"))
        && isAppUsedForRequiredMinimumDays(activity)
      ) {

        // Already prompted once, so re-prompt with the three-button dialog only when the Later
        // back-off allows it.
        if (isAnalysisDoneAndReviewFlowStarted) {
          val laterCount = activity.getIntFromPreferences(
            "BOOKINGS_IN_APP_RATING",
            "LATER_BTN_CLICK_COUNT", 0
          )

          // The -1 default, used when Later was never clicked, makes the elapsed time large, but
          // the count check still needs 1 or 2 clicks.
          val lastClickedTime = activity.getLongFromPreferences(
            "BOOKINGS_IN_APP_RATING",
            "LATER_BTN_LAST_CLICKED", -1L
          )

          if (canShowRatingDialogAfterLaterClicked(lastClickedTime, laterCount)) {
            startRateUsFlow(activity, false)
            val eventData = HashMap<String, String>()
            eventData["LaterClickCount"] = laterCount.toString()
            ZOHOCreator.addJAnalyticsEvent(20004, eventData)
          }
        } else if (isComponentAccessCriteriaSatisfied(activity)) {

          // Set before the dialog appears. A second dashboard load while the review request is
          // pending then enters the back-off branch, where a zero Later count blocks it.
          isAnalysisDoneAndReviewFlowStarted = true
          startRateUsFlow(activity, true)
          ZOHOCreator.addJAnalyticsEvent(20000)
        }


      } else if (
        !isAnalysisDoneAndReviewFlowStarted &&
        ((!isTabletUser && zcComponent.componentLinkName == "Appointment_Summary")
            || (isTabletUser && zcComponent.componentLinkName == "Appointment_summary_for_ipad"))
      ) {

        updateAccessCountByOneInPref(
          activity,
          "KEY_APPOINTMENT_SUMMARY_ACCESS_COUNT"
        )
      }
    }
  }

  private fun isAppUsedForRequiredMinimumDays(context: Context): Boolean {
    val dataStoreTime = context.getLongFromPreferences(
      "BOOKINGS_IN_APP_RATING",
      "ANALYSIS_START_TIME", 0L
    )

    // toDays truncates. Example: a start 15 days ago gives 15 and passes; 13 days 23 hours gives
    // 13 and fails.
    val elapsedDays = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - dataStoreTime)
    return elapsedDays >= 14L
  }

  /**
   * Passes on at least two submissions across the appointment and time-off forms, or else on at
   * least five summary opens. Example: one appointment plus one time-off gives 2 and returns true
   * without reading the summary count; zero forms with 4 summary opens returns false.
   */
  private fun isComponentAccessCriteriaSatisfied(context: Context): Boolean {
    var entryCountInFormModules = context.getIntFromPreferences(
      "BOOKINGS_IN_APP_RATING",
      "APPOINTMENT_FORM_ENTRY_COUNT", 0
    )

    // We will add timeoff form also in form module usage
    if (entryCountInFormModules < 2) {
      entryCountInFormModules += context.getIntFromPreferences(
        "BOOKINGS_IN_APP_RATING",
        "TIMEOFF_FORM_ENTRY_COUNT", 0
      )
    }

    if (entryCountInFormModules >= 2) {
      return true
    }

    val summaryReportAccessCount = context.getIntFromPreferences(
      "BOOKINGS_IN_APP_RATING",
      "KEY_APPOINTMENT_SUMMARY_ACCESS_COUNT", 0
    )
    return summaryReportAccessCount >= 5
  }

  /*================================
  FORM ACCESS RELATED METHODS
  ==================================*/
  override fun onStatelessFormButtonActionExecuted(
    activity: AppCompatActivity, zcComponent: ZCComponent, zcButton: ZCButton
  ) {
    // Counts Submit actions on the two forms only while prompting is enabled and before the first
    // prompt.
    if (isInAppRatingEnabled && !isAnalysisDoneAndReviewFlowStarted
    ) {

      if (zcComponent.componentLinkName == "Add_Appointment"
        && zcButton.linkName == "Submit"
      ) {
        updateAccessCountByOneInPref(
          activity,
          "APPOINTMENT_FORM_ENTRY_COUNT"
        )
      } else if (zcComponent.componentLinkName == "Add_Time_Off"
        && zcButton.linkName == "Submit"
      ) {
        updateAccessCountByOneInPref(
          activity,
          "TIMEOFF_FORM_ENTRY_COUNT"
        )
      }
    }
  }

  override fun onFormSubmitSuccess(activity: AppCompatActivity, zcComponent: ZCComponent) {
    super<InAppRatingHelper>.onFormSubmitSuccess(activity, zcComponent)
  }

  override fun onReportLoaded(activity: AppCompatActivity, component: ZCComponent) {
    super<InAppRatingHelper>.onReportLoaded(activity, component)
  }

  /**
   * Read-modify-write of one counter; a missing key starts at 0, so the first call stores 1.
   */
  private fun updateAccessCountByOneInPref(context: Context, prefKey: String) {
    val prevalue = context.getIntFromPreferences(
      "BOOKINGS_IN_APP_RATING", prefKey, 0
    )
    context.putIntToPreferences(
      "BOOKINGS_IN_APP_RATING", prefKey, prevalue + 1
    )
  }

  /*====================================
  RATING DIALOG OPERATION AND LISTENERS
  ====================================*/
  private fun startRateUsFlow(activity: AppCompatActivity, isFirstPrompt: Boolean) {
    // The dialog is shown only after the review request reports back, and its result is passed on
    // so Rate us can launch the flow with it.
    val handler = PlayCoreInAppRatingHandler(activity, true)
    handler.requestReviewFlow(object : TaskListener {
      override fun onTaskFinished(result: Any?) {
        showRateUsDialog(activity, isFirstPrompt, handler, result)
      }
    })
  }

  fun showRateUsDialog(
    activity: AppCompatActivity, isFirstPrompt: Boolean, handler: PlayCoreInAppRatingHandler,
    result: Any?
  ) {

    // The first prompt offers Rate us and Later; repeat prompts add Do not ask again as the
    // neutral button. Each click handler dismisses the dialog itself.
    if (isFirstPrompt) {

      val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
        activity,
        activity.getString(R.string.bookings_inapprating_title),
        activity.getString(R.string.bookings_inapprating_message),
        activity.getString(R.string.creatordashboard_settings_label_rateus),
        activity.getString(R.string.ui_label_later)
      )

      val rateUsButton = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE)
      rateUsButton.setOnClickListener {
        onRateUsBtnClicked(dialog, activity, handler, result)
      }

      val laterBtn = ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEGATIVE)
      laterBtn.setOnClickListener {
        onLaterButtonClicked(dialog, activity)
      }

    } else {
      val dialog = activity.showAlertDialogWithThreeButtons(
        activity.getString(R.string.bookings_inapprating_title),
        activity.getString(R.string.bookings_inapprating_message),
        activity.getString(R.string.creatordashboard_settings_label_rateus),
        activity.getString(R.string.ui_label_donotaskagain),
        activity.getString(R.string.ui_label_later),
        true
      )

      val rateUsButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
      rateUsButton.setOnClickListener {
        onRateUsBtnClicked(dialog, activity, handler, result)
      }

      val doNotAskBtn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
      doNotAskBtn.setOnClickListener {
        onDoNotAskAgainBtnClicked(dialog, activity)
      }

      val laterBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
      laterBtn.setOnClickListener {
        onLaterButtonClicked(dialog, activity)
      }
    }
  }

  private fun onRateUsBtnClicked(
    dialog: AlertDialog, activity: AppCompatActivity, handler: PlayCoreInAppRatingHandler,
    result: Any?
  ) {

    ZOHOCreator.addJAnalyticsEvent(20001)

    // The stored flag makes isBookingsInAppRatingEnabledInternal return false from now on, and the
    // in-memory flag is cleared at once so no page load re-prompts in this session.
    activity.putBooleanToPreferences(
      "BOOKINGS_IN_APP_RATING",
      "IS_RATE_US_BTN_CLICKED", true
    )

    dialog.dismiss()
    isInAppRatingEnabled = false
    handler.launchPlayCoreInAppRatingFlow(result)
  }

  private fun onLaterButtonClicked(dialog: AlertDialog, activity: AppCompatActivity) {
    ZOHOCreator.addJAnalyticsEvent(20002)

    // Records the click count and time used by the 7-day back-off; recomputing the flag turns
    // prompting off once the count reaches 3.
    updateAccessCountByOneInPref(activity, "LATER_BTN_CLICK_COUNT")
    activity.getSharedPreferences(
      "BOOKINGS_IN_APP_RATING",
      Context.MODE_PRIVATE
    ).edit()
      .putLong("LATER_BTN_LAST_CLICKED", System.currentTimeMillis())
      .commit()

    isInAppRatingEnabled = isBookingsInAppRatingEnabledInternal()
    dialog.dismiss()
  }

  private fun onDoNotAskAgainBtnClicked(dialog: AlertDialog, activity: AppCompatActivity) {
    ZOHOCreator.addJAnalyticsEvent(20003)

    // The stored flag keeps isBookingsInAppRatingEnabledInternal false until sign-out clears the
    // file.
    activity.putBooleanToPreferences(
      "BOOKINGS_IN_APP_RATING",
      "IS_DONOTASK_BTN_CLICKED", true
    )

    isInAppRatingEnabled = false
    dialog.dismiss()
  }

  /*====================================
  REMOTE CONFIG OBSERVE RELATED METHODS
  ====================================*/

  override fun onSuccess(result: LinkedHashMap<*, *>) {
    // A missing key, or any value other than "true" ignoring case, stores false.
    var isEnabled = false
    val remoteConfigfetchValue = result["IS_IN_APP_RATING_ENABLED"] as String?
    if (remoteConfigfetchValue != null) {
      isEnabled = remoteConfigfetchValue.toBoolean()
    }

    ZCBaseUtil.getApplicationContext().putBooleanToPreferences(
      "BOOKINGS_IN_APP_RATING",
      "IS_IN_APP_RATING_ENABLED", isEnabled
    )
    isInAppRatingEnabled = isBookingsInAppRatingEnabledInternal()
  }

  override fun onFailure() {
    ZOHOCreator.addJAnalyticsEvent(20012)
    // Falls back to the config stored by an earlier fetch, or to false if none was stored.
    isInAppRatingEnabled = isBookingsInAppRatingEnabledInternal()
  }

  /*====================
  LOGOUT CREATOR RELATED METHOD
  ====================*/

  override fun onSignOutSuccess() {
    val prefFile = ZCBaseUtil.getApplicationContext().getSharedPreferences(
      "BOOKINGS_IN_APP_RATING",
      Context.MODE_PRIVATE
    )

    // Logs one event for an enabled config and at most one for the user's choice, with Rate us
    // winning when both flags are set, then clears every stored counter and flag.
    if (prefFile.getBoolean("IS_IN_APP_RATING_ENABLED", false)) {
      ZOHOCreator.addJAnalyticsEvent(20009)
    }
    if (prefFile.getBoolean("IS_RATE_US_BTN_CLICKED", false)) {
      ZOHOCreator.addJAnalyticsEvent(20010)
    } else if (prefFile.getBoolean("IS_DONOTASK_BTN_CLICKED", false)) {
      ZOHOCreator.addJAnalyticsEvent(20011)
    }

    prefFile.edit().clear().commit()
  }

  /*====================
  Helper Methods
  ====================*/
  override fun checkAndShowRatingDialog(activity: AppCompatActivity) {
    // Intentionally does nothing for this helper
  }

  private fun isBookingsInAppRatingEnabledInternal(): Boolean {
    val sharedPreferences = ZCBaseUtil.getApplicationContext().getSharedPreferences(
      "BOOKINGS_IN_APP_RATING", Context.MODE_PRIVATE
    )

    // All conditions must hold. Example: an enabled config, no Rate us or Do not ask again, and 2
    // Later clicks give true; a third Later click makes the count 3 and the result false.
    return appVersionCode <= 17L &&
        sharedPreferences.getBoolean("IS_IN_APP_RATING_ENABLED", false)
        && !sharedPreferences.getBoolean("IS_RATE_US_BTN_CLICKED", false)
        && !sharedPreferences.getBoolean("IS_DONOTASK_BTN_CLICKED", false)
        && sharedPreferences.getInt("LATER_BTN_CLICK_COUNT", 0) < 3
  }

  private fun canShowRatingDialogAfterLaterClicked(
    laterBtnLastClickedTime: Long,
    laterBtnClickCount: Int
  ): Boolean {
    val elapsedTime = System.currentTimeMillis() - laterBtnLastClickedTime
    val numberOfDaysElapsed =
      TimeUnit.MILLISECONDS
        .toDays(elapsedTime)

    // Requires 1 or 2 Later clicks and at least 7 whole days since the last one; elapsedTime > 0
    // rejects a stored time in the future. Example: 1 click 7 days 1 hour ago returns true, while
    // 6 days 23 hours truncates to 6 and returns false.
    return elapsedTime > 0 && (laterBtnClickCount in 1..2) && numberOfDaysElapsed >= 7
  }

}
