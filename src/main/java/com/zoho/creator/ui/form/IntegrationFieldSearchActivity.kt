/*
 * Hosts IntegrationFieldSearchFragment in fragment_place under a toolbar that shows only a custom
 * view. onCreate returns before any layout is set if ZCBaseUtil restarts the app from the splash
 * screen. Otherwise it builds the search operator map, applies the current application's theme
 * colour and adds the fragment. Later callbacks do three things: forward activity results to that
 * fragment, show the report module's floating button on resume, and recolour the status bar when
 * offline mode changes.
 */
package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.widget.Toolbar

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper

class IntegrationFieldSearchActivity : ZCBaseActivity() {
 private var mToolbar: Toolbar? = null
 private var searchFragment: IntegrationFieldSearchFragment? = null

  @SuppressLint("NewApi")
 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1f)
  // Returning here skips layout, toolbar and fragment setup, so mToolbar and searchFragment stay
  // null for the rest of this instance.
  if (ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
   return
  }
  // The operator map is built before the fragment is created, so it is ready when the fragment
  // first uses it.
  ZCBaseUtil.createSearchOperatorMap(this)
  setContentView(R.layout.activity_apply_criteria_in_report)
  mToolbar = findViewById<Toolbar>(R.id.activity_toolBar)
  setSupportActionBar(mToolbar)
  if (ZCBaseUtil.getIsStandAloneApp()) {
   supportActionBar!!.setDisplayShowHomeEnabled(false)
  }
  supportActionBar!!.setDisplayHomeAsUpEnabled(false)
  supportActionBar!!.setDisplayShowHomeEnabled(false)
  // Only the custom view is shown: title, logo, home and up arrow are all turned off.
  supportActionBar!!.setDisplayShowCustomEnabled(true)
  supportActionBar!!.setDisplayShowTitleEnabled(false)
  supportActionBar!!.setDisplayUseLogoEnabled(false)
  supportActionBar!!.setDisplayShowHomeEnabled(false)
  supportActionBar!!.setElevation(0f)
  val application: ZCApplication? = ZOHOCreator.getCurrentApplication()
  if (application != null) {
   // With no current application, the activity keeps its default colours.
   ZCBaseUtil.setTheme(application.getThemeColor(), this)
  }
  searchFragment = IntegrationFieldSearchFragment()
  val fragmentManager = getSupportFragmentManager()
  val fragmentTransaction = fragmentManager.beginTransaction()
  // replace removes whatever fragment already sits in fragment_place before adding the new one.
  fragmentTransaction.replace(R.id.fragment_place, searchFragment!!)
  fragmentTransaction.commit()
 }

 override fun onResume() {
  super.onResume()
  // The helper is only used when it is registered; without it, no floating button is shown.
  if (ZCBaseDelegate.getHelper(ReportModuleUIHelper::class.java) != null) {
   ZCBaseDelegate.getHelper(ReportModuleUIHelper::class.java).showHideFloatingButton(true)
  }
 }

 override fun onActivityResult(request: Int, result: Int, data: Intent?) {
  super.onActivityResult(request, result, data)
  // searchFragment is null if onCreate returned early for the splash restart, so results are
  // dropped then.
  if (searchFragment != null) {
   searchFragment!!.onActivityResult(request, result, data)
  }
 }

 override fun onToggleOfflineAndOnlineMode(isHardOfflineMode: Boolean, isSoftOfflineMode: Boolean) {
  // Only the hard-offline flag affects the status bar colour; isSoftOfflineMode is ignored.
  ZCBaseUtil.setStatusBarFromTheme(this, mToolbar, isHardOfflineMode)
 }

 override fun onConfigurationChanged(config: Configuration) {
  super.onConfigurationChanged(config)
 }
}
