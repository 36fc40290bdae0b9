/*
 * Value holder for the texts and optional info model of a compose alert.
 */
package com.zoho.creator.ui.base.alertdialog

data class AlertDialogContent(
    val title: String?,
    val message: String?,
    val infoModel: InfoModel?,
    val positiveButtonText: String,
    val negativeButtonText: String?
)
