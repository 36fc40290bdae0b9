/*
 * Wraps Material3's ModalBottomSheet and passes every argument through unchanged, with
 * windowInsets forwarded as contentWindowInsets. sheetState, containerColor and dragHandle have no
 * defaults, so every caller must supply them, and contentColor is derived from containerColor
 * unless it is given. Using this wrapper requires opting in to ExperimentalMaterial3Api, just as
 * the underlying sheet does.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * A secure [ModalBottomSheet].
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZCSecureModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = BottomSheetDefaults.Elevation,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: @Composable (() -> Unit)?,
    windowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    content: @Composable ColumnScope.() -> Unit
) {
    // The content lambda is re-wrapped so that it runs with the sheet's ColumnScope as its
    // receiver. A null dragHandle is passed through as is.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        contentWindowInsets = windowInsets,
        content = { content() }
    )
}
