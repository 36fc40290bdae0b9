/*
 * Draws each kind of error state into the ComposeView with id error_display_compose_view inside
 * the caller's RelativeLayout. Each show method makes that layout visible, builds its message or
 * content, and hands a composable to setComposeErrorContent. That method wraps the composable in
 * ZCTheme using the theme found on the fragment's context, or on the given context when there is
 * no fragment. showExceptionMessage, showConnectionError and showTextMessage return quietly on a
 * null layout, while the common, standard and default error paths force it non-null and throw
 * instead. styleErrorLayout prepares the same layout by painting the theme background and leaving
 * only the compose view visible.
 */
package com.zoho.creator.ui.base.compose.common.ui.newtheme

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingUIBuilder
import com.zoho.creator.ui.base.interfaces.NewThemeConnectionErrorUIUtil
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.ui.base.compose.theme.ZCTheme
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper

object NewThemeErrorHandlingUIBuilder : ErrorHandlingUIBuilder {

    /**
     * requireContext throws if the fragment is not attached, so a detached fragment fails here
     * rather than falling back to context. When no theme is found, ZCTheme receives null colors
     * and extras.
     */
    fun setComposeErrorContent(context: Context, fragment: Fragment?, composeView: ComposeView, composable: @Composable () -> Unit) {
        val themeContext = fragment?.requireContext() ?: context
        val theme = themeContext.findTheme()
        composeView.setContent {
            ZCTheme(colors = theme?.resources?.schemes, extras = theme?.resources?.extras, content = composable)
        }
    }

    override fun showExceptionMessage(
        context: Context,
        fragment: Fragment?,
        layout: RelativeLayout?,
        e: ZCException,
        asyncProperties: AsyncProperties
    ) {
        // A null layout means there is nowhere to draw, so the call does nothing.
        layout ?: return
        layout.setVisibility(View.VISIBLE)
        // The !! throws if the layout has no descendant with this id.
        val composeView = layout.findViewById<ComposeView>(R.id.error_display_compose_view)!!
        setComposeErrorContent(context, fragment, composeView) {
            ExceptionErrorHandling(apiException = e, asyncProperties = asyncProperties)
        }
    }

    override fun showConnectionError(
        context: Context,
        fragment: Fragment?,
        layout: RelativeLayout?,
        e: ZCException,
        asyncProperties: AsyncProperties
    ) {
        layout ?: return
        layout.setVisibility(View.VISIBLE)
        val composeView = layout.findViewById<ComposeView>(R.id.error_display_compose_view)!!
        
        // Get custom layout ID from fragment if it implements NewThemeConnectionErrorUIUtil
        val customLayoutId = if (fragment is NewThemeConnectionErrorUIUtil) {
            fragment.getErrorLayoutId()
        } else 0
        
        // customLayoutId is 0 when the fragment does not implement NewThemeConnectionErrorUIUtil.
        setComposeErrorContent(context, fragment, composeView) {
            ConnectionErrorHandling(
                errorLayoutId = customLayoutId,
                apiException = e,
                fragment = fragment,
                context = context
            )
        }
    }

    override fun showTextMessage(
        context: Context,
        fragment: Fragment?,
        layout: RelativeLayout?,
        e: ZCException,
        asyncProperties: AsyncProperties
    ) {
        layout ?: return
        layout.setVisibility(View.VISIBLE)
        val composeView = layout.findViewById<ComposeView>(R.id.error_display_compose_view)!!
        setComposeErrorContent(context, fragment, composeView) {
            ExceptionMessageErrorHandling(exception = e, asyncProperties = asyncProperties)
        }
    }

    /**
     * The guard comment here relies on a default builder that is not part of this code.
     */
    override fun showCommonError(
        context: Context,
        fragment: Fragment?,
        layout: RelativeLayout?,
        e: ZCException,
        asyncProperties: AsyncProperties
    ) {
        // As in the default builder, a null layout throws here.
        layout!!
        val composeView = layout.findViewById<ComposeView>(R.id.error_display_compose_view)!!
            // Only request type 1000 takes this branch. It sets the content directly, without the
            // ZCTheme wrapper, and then hides the layout. Any other type shows the layout and
            // passes the exception and async properties to themed content.
            if (asyncProperties.requestType == 1000) {
                composeView.setContent {
                    CommonErrorContent()
                }
                layout.setVisibility(View.GONE)
            } else {
                layout.setVisibility(View.VISIBLE)
                setComposeErrorContent(context, fragment, composeView) {
                    CommonErrorContent(
                        e = e, mContext = context, mAsyncProps = asyncProperties
                    )
                }
            }

    }

    override fun showStandardError(
        context: Context,
        fragment: Fragment?,
        layout: RelativeLayout?,
        e: ZCException,
        asyncProperties: AsyncProperties
    ) {
        // Unlike the first three show methods, a null layout throws a NullPointerException here.
        layout!!
        layout.setVisibility(View.VISIBLE)
        // Example: with errorCode 6 and a fragment implementing ZCCompBasedContainerHelper that
        // returns a component, the message is cannot_be_accessed filled with its componentName.
        // With no component it is the generic commonerror_erroroccured text. Any other code uses
        // the exception message, or "" when that is null.
        val errorMessage = if (e.errorCode == 6) {
            val accountDetails = (fragment as? ZCCompBasedContainerHelper)?.getZCComponent()
            if (accountDetails != null) {
                context.resources.getString(R.string.cannot_be_accessed, accountDetails.componentName)
            } else {
                context.resources.getString(R.string.commonerror_erroroccured)
            }
        } else {
            e.message ?: ""
        }
        
        val composeView = layout.findViewById<ComposeView>(R.id.error_display_compose_view)!!
        setComposeErrorContent(context, fragment, composeView) {
            StandardErrorContent(
                message = errorMessage,
                asyncProperties = asyncProperties,
                e = e
            )
        }
    }

    /**
     * The layout is left exactly as it was.
     */
    override fun showConfigureError(
        context: Context,
        fragment: Fragment?,
        layout: RelativeLayout?,
        e: ZCException,
        asyncProperties: AsyncProperties
    ) {
    }

    /** The default error: the error dialog, from which the user can report the issue. */
    override fun showDefaultError(
        context: Context,
        fragment: Fragment?,
        layout: RelativeLayout?,
        e: ZCException,
        asyncProperties: AsyncProperties
    ) {
        layout!!
        layout.setVisibility(View.VISIBLE)
        // The cast throws if the registered implementation is missing or is not a UIProjectHelper.
        val uiHelper = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper
        val composeView = layout.findViewById<ComposeView>(R.id.error_display_compose_view)!!
        // These states are created per call, outside composition, so every call starts with the
        // dialog shown. feedbackText starts as the exception message, or "" when there is none.
        val dialogShown = mutableStateOf(true)
        var feedbackText = mutableStateOf(e.message ?: "")
        
        setComposeErrorContent(context, fragment, composeView) {
            // remember keeps this state across recompositions of this content. It starts empty
            // each time the content is first composed.
            var feedbackMessage = remember { mutableStateOf("") }

            // Dismissing sets dialogShown to false, and the next recomposition then drops the
            // Dialog.
            if (dialogShown.value) {
                Dialog(
                    onDismissRequest = { dialogShown.value = false }
                ) {
                    Card(
                        modifier = Modifier.wrapContentSize(),
                        shape = MaterialTheme.shapes.extraLarge
                    ) {
                        ErrorLayout(
                            ApiTraceErrorLayoutProperties(
                                asyncProperties = asyncProperties,
                                exception = e,
                                dialogShown = dialogShown,
                                message = e.message,
                                feedbackMessage = feedbackMessage,
                                isGoodInternetConnection = true,
                                uiHelper = uiHelper,
                                context = context,
                                fragment = fragment,
                                feedbackText = feedbackText,
                            )
                        )
                    }
                }
            }
        }
    }

    override fun styleErrorLayout(
        context: Context,
        fragment: Fragment?,
        layout: RelativeLayout?,
        e: ZCException
    ) {
        // A null layout is skipped. The fragment's context, when present, decides the theme,
        // matching setComposeErrorContent.
        layout ?: return
        val themeContext = fragment?.requireContext() ?: context
        val currentTheme = themeContext.getThemeDetails()
        val backgroundColor = currentTheme.colors.backgroundColors
        layout.setBackgroundColor(backgroundColor.backgroundColor)
        
        // Hide other views and show only compose view
        val childCount = layout.getChildCount()
        // Every child is hidden, including the compose view if it is a direct child. The line
        // after the loop then re-shows it, so the order matters.
        for (i in 0 until childCount) {
            val childView = layout.getChildAt(i)
            childView.setVisibility(View.GONE)
        }
        // findViewById searches all descendants, and the !! throws if the compose view is absent.
        layout.findViewById<ComposeView>(R.id.error_display_compose_view)!!.setVisibility(View.VISIBLE)
    }
}
