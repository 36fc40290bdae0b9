/*
 * Shows the loader that matches an AsyncProperties status code while loading is in progress, and
 * nothing otherwise.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.creator.ui.base.AsyncProperties

@Composable
fun progressBarHandling(
    properties: AsyncProperties?,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {

    // Nothing is shown while no loading is in progress
    if (properties == null || !properties.isLoading) {
        return
    }

    // An empty message becomes null, so the dialogs get no message rather than an empty one.
    val loaderTitle: String? = properties.message.ifEmpty { null }
    // Codes 1000, 997 and 999 pick a specific loader. Any other code, such as 500, uses the
    // content loader, which renders the caller's content.
    val loader = when (properties.code) {
        1000 -> ZCLoaderType.SwipeToRefresh
        997 -> ZCLoaderType.SubmitLoader
        999 -> ZCLoaderType.ActionLoader
        else -> ZCLoaderType.ContentLoader
    }
    when (loader) {
        ZCLoaderType.ActionLoader -> {
            ZCLoaderDialog(type = loader, message = loaderTitle)
        }

        ZCLoaderType.ContentLoader -> {
            content()
        }

        ZCLoaderType.SubmitLoader -> {
            ZCLoaderDialog(type = loader, message = loaderTitle)
        }

        // Swipe-to-refresh draws nothing here.
        ZCLoaderType.SwipeToRefresh -> {

        }
    }

}
