/*
 * Two stateless Compose top bars for the scanner that share one private action row, so the
 * gallery, torch and camera switch buttons look and behave alike in both. The bars differ only in
 * the back button, padding and title size. Callers own all state: each button appears only when
 * its flag is true, and each click goes straight to the caller's lambda. The torch icon changes
 * only when the caller passes a new isTorchOn, so the caller must update that flag after toggling
 * the torch.
 */
package com.zoho.creator.ui.scanner.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Top bar of the new scanner: back, the field's name, then gallery, torch and camera switch, each
 * shown only when allowed (the torch only while the bound camera has a flash unit).
 */
@Composable
internal fun ScannerTopBar(
    fieldName: String,
    isTorchOn: Boolean,
    isCameraSwitchingAllowed: Boolean,
    isImageFromGalleryAllowed: Boolean,
    isTorchButtonVisible: Boolean,
    onBackClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onTorchClick: () -> Unit,
    onCameraSwitchClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color
) {
    // background comes before padding in the modifier chain, so the colour also fills the 4dp
    // padded edge.
    Row(
        modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = contentColor)
        }
        // weight(1f) lets the title take all width the buttons leave and pushes the actions to the
        // end; with one line and an ellipsis, a long field name is cut short rather than wrapping
        // or squeezing the buttons.
        Text(
            text = fieldName,
            color = contentColor,
            fontSize = 18.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1.0f)
        )
        // The buttons are emitted straight into this Row's content, so they sit after the title in
        // the same row.
        ScannerActions(isTorchOn, isCameraSwitchingAllowed, isImageFromGalleryAllowed, isTorchButtonVisible, onGalleryClick, onTorchClick, onCameraSwitchClick, contentColor)
    }
}

/**
 * Top bar of the classic scanner: the field's name, then the same gallery, torch and camera switch
 * actions as [ScannerTopBar] (the classic screen is left with the system back).
 */
@Composable
internal fun ClassicScannerTopBar(
    fieldName: String,
    isTorchOn: Boolean,
    isCameraSwitchingAllowed: Boolean,
    isImageFromGalleryAllowed: Boolean,
    isTorchButtonVisible: Boolean,
    onGalleryClick: () -> Unit,
    onTorchClick: () -> Unit,
    onCameraSwitchClick: () -> Unit,
    backgroundColor: Color,
    contentColor: Color
) {
    // With no back button, the 16dp start padding keeps the title off the screen edge.
    Row(
        modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(start = 16.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = fieldName,
            color = contentColor,
            fontSize = 16.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1.0f)
        )
        ScannerActions(isTorchOn, isCameraSwitchingAllowed, isImageFromGalleryAllowed, isTorchButtonVisible, onGalleryClick, onTorchClick, onCameraSwitchClick, contentColor)
    }
}

/**
 * Emits up to three icon buttons in the fixed order gallery, torch, camera switch, with no layout
 * of its own; a button whose flag is false is left out, and the ones left close up.
 */
@Composable
private fun ScannerActions(
    isTorchOn: Boolean,
    isCameraSwitchingAllowed: Boolean,
    isImageFromGalleryAllowed: Boolean,
    isTorchButtonVisible: Boolean,
    onGalleryClick: () -> Unit,
    onTorchClick: () -> Unit,
    onCameraSwitchClick: () -> Unit,
    contentColor: Color
) {
    if (isImageFromGalleryAllowed) {
        IconButton(onClick = onGalleryClick) {
            Icon(Icons.Filled.PhotoLibrary, contentDescription = null, tint = contentColor)
        }
    }
    // Whether the torch button shows is decided by isTorchButtonVisible alone; isTorchOn only
    // picks its icon.
    if (isTorchButtonVisible) {
        IconButton(onClick = onTorchClick) {
            // The icon shows the current state: FlashOn while the torch is on, FlashOff otherwise.
            Icon(if (isTorchOn) Icons.Filled.FlashOn else Icons.Filled.FlashOff, contentDescription = null, tint = contentColor)
        }
    }
    if (isCameraSwitchingAllowed) {
        IconButton(onClick = onCameraSwitchClick) {
            Icon(Icons.Filled.Cameraswitch, contentDescription = null, tint = contentColor)
        }
    }
}
