/*
 * Draws from a single Resource by switching on its status, so the caller does all the fetching and
 * only passes retry in as onRetry. Each row keeps its own expanded flag in composition, keyed on
 * that data source's link name, and that flag is the only state this composable holds.
 */
package com.zoho.creator.ui.base.connection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus

/**
 * The data sources of a connection on its details screen: a progress indicator while they load, the
 * error with a retry action when the fetch failed, otherwise one row per data source that expands
 * to show its link name. Nothing is shown before a fetch has posted anything.
 */
@Composable
fun DataSourceExpandableListView(
    listData: Resource<Array<DataSourceDetails>>?,
    isDark: Boolean,
    isThemeV2: Boolean,
    onRetry: () -> Unit
) {
    val textColor = if (isDark) Color.White else Color.Black
    // Secondary text is the main colour at 60% opacity; for example, on a dark surface it is white
    // with alpha 0.6. Only the expanded link name uses it.
    val secondaryColor = textColor.copy(alpha = 0.6f)
    // The V2 theme uses a title one point smaller, 15sp instead of 16sp. Both the error message
    // and each row's display name use this size.
    val titleSize = if (isThemeV2) 15.sp else 16.sp
    when (listData?.status) {
        // There is no resource yet, so nothing is drawn, not even a placeholder or spacer.
        null -> {}
        ResourceStatus.LOADING -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
        ResourceStatus.ERROR -> Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // A missing error or a null message shows as an empty line, and the retry button is
            // still drawn below it.
            Text(text = listData.error?.message ?: "", color = textColor, fontSize = titleSize)
            TextButton(onClick = onRetry) {
                Text(text = stringResource(R.string.Retry))
            }
        }
        ResourceStatus.SUCCESS -> Column(modifier = Modifier.fillMaxWidth()) {
            // A null data array on success draws an empty column. Rows are composed by position,
            // so keying remember on the link name resets a row's flag when a different data source
            // lands in that slot, for example after a reload that reorders the list.
            listData.data?.forEach { dataSource ->
                var expanded by remember(dataSource.linkName) { mutableStateOf(false) }
                // The clickable modifier comes before the padding, so the padded area also toggles
                // the row, not just the text.
                Column(modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(horizontal = 16.dp, vertical = 12.dp)) {
                    Text(text = dataSource.displayName, color = textColor, fontSize = titleSize)
                    if (expanded) {
                        // This line shows only while the row is expanded, 4dp under the display
                        // name.
                        Text(text = dataSource.linkName, color = secondaryColor, fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp))
                    }
                }
            }
        }
    }
}
