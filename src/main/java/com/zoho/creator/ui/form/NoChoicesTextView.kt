package com.zoho.creator.ui.form

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle

/**
 * The new-theme message of a choice sheet whose list (or search result) is empty: centred body
 * text in the theme's secondary text colour. Needs the theme provided (ZCComposeTheme.Provide).
 */
@Composable
fun NoChoicesTextView() {
    val theme = ZCComposeTheme.requireTheme()
    Text(
        text = stringResource(R.string.form_label_nochoicesavailable),
        style = theme.typography.body.toTextStyle(),
        color = Color(theme.colors.textColors.secondaryText),
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    )
}
