package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.ui.window.DialogProperties

/** The behaviour (dismissal, sizing) of a [ZCSecureDialog]: the properties of a Compose dialog. */
typealias SecureDialogProperties = DialogProperties
