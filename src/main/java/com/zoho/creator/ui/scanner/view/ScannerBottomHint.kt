package com.zoho.creator.ui.scanner.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.ui.scanner.R
import com.zoho.creator.ui.scanner.model.ScanMode

/**
 * A bottom hint area showing the current scan mode text.
 *
 * Displays a background bar with centered text indicating what mode is currently active
 * (barcode, QR code, or barcode and QR code).
 *
 * @param mode The current scan mode determining the displayed text.
 * @param modifier Optional [Modifier] for layout.
 * @param backgroundColor Background color of the hint bar. Default: translucent dark gray.
 * @param textColor Color of the mode text. Default: light gray.
 */

@Composable
fun ScannerBottomHint(
    // The current scan mode determining the displayed text
    mode: ScanMode,
    // Optional modifier for layout
    modifier: Modifier = Modifier,
    // Background color of the hint bar
    backgroundColor: Color = Color(0xCC32353A),
    // Color of the mode text
    textColor: Color = Color(0xFFDBDBDB)
) {
    // Determine the text resource based on the current scan mode
    val modeText=when (mode) {
        // The when is exhaustive over ScanMode, so adding a mode fails compilation here until it
        // gets a label.
        ScanMode.BAR_CODE_MODE -> R.string.form_qrandbarcodescanner_label_barcode
        ScanMode.QR_CODE_MODE -> R.string.form_qrandbarcodescanner_label_qrcode
        // Combined mode uses its own string rather than joining the two single-mode labels.
        ScanMode.ALL_FORMAT_MODE ->R.string.form_qrandbarcodescanner_label_barandqr
    }

    // Footer container with full width and fixed height
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {

        // Scan mode label centered within the hint bar
        Text(
            text = stringResource(modeText),
            color = textColor,
            fontSize = 16.sp
        )
    }
}
