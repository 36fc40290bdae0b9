/*
 * Sets out how an error is drawn into a RelativeLayout, with one method per kind of error. Each
 * method takes a context, an optional fragment, a nullable layout and the ZCException. All except
 * styleErrorLayout also take the AsyncProperties of the failed call. In the default
 * implementation, a null layout is a no-op in some methods and throws in others, so callers cannot
 * count on either.
 */
package com.zoho.creator.ui.base.compose.common.ui

import android.content.Context
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.framework.exception.ZCException

interface ErrorHandlingUIBuilder {
    /**
     * Only restyles the views and shows nothing; unlike the other methods it takes no
     * AsyncProperties.
     */
    fun styleErrorLayout(context: Context, fragmentManager: Fragment?, layout: RelativeLayout?, exception: ZCException)

    fun showExceptionMessage(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    )

    fun showConnectionError(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    )

    fun showTextMessage(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    )

    fun showCommonError(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    )

    fun showStandardError(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    )

    fun showConfigureError(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    )

    fun showDefaultError(
        context: Context, fragmentManager: Fragment?, layout: RelativeLayout?,
        exception: ZCException, properties: AsyncProperties
    )

}
