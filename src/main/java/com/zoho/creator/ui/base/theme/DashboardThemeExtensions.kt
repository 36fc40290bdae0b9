package com.zoho.creator.ui.base.theme

import android.app.Activity

/**
 * True when the screen was opened from the apps dashboard and takes its theme (the caller puts
 * "IS_DASHBOARD_THEME" in the intent), not the theme of an app.
 */
fun Activity.isDashboardTheme(): Boolean = intent?.getBooleanExtra("IS_DASHBOARD_THEME", false) ?: false
