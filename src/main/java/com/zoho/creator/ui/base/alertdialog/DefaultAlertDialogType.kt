/*
 * Declares three alert dialog kinds: DEFAULT, WARNING and ALERT.
 */
package com.zoho.creator.ui.base.alertdialog

enum class DefaultAlertDialogType { DEFAULT, WARNING, ALERT }
