/*
 * Lays out a resource-driven section in a top-start Column. While the resource is loading, it
 * shows a full-size progress indicator. When the resource has failed, it shows a full-size error
 * view wired to the given actions. In every case, the caller's content is rendered after these.
 */
package com.zoho.creator.ui.base.compose.util

import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingActions
import com.zoho.creator.ui.base.compose.common.ui.ZCErrorHandling
import com.zoho.creator.ui.base.compose.common.ui.components.progressBarHandling
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ZCBaseComposeUtil {

    @Composable
    fun resourceContent(
        modifier: Modifier,
        resource: Resource<*>?,
        actions: ErrorHandlingActions<*>,
        content: @Composable ColumnScope.() -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null resource matches neither branch, so only the content is shown.
            if (resource?.status == ResourceStatus.LOADING) {
                progressBarHandling(
                    properties = resource.properties,
                    modifier = Modifier.fillMaxSize()
                ) {}
            } else if (resource?.status == ResourceStatus.ERROR) {
                ZCErrorHandling(
                    modifier = Modifier.fillMaxSize(),
                    apiException = resource.error,
                    properties = resource.properties,
                    errorHandlingActions = actions
                )
            }
            // Content is drawn after the indicator or error view in every state, so it shares the
            // Column with them rather than replacing them.
            content()
        }
    }
}
