/*
 * Closed set of four loader styles that progressBarHandling maps status codes onto.
 */
package com.zoho.creator.ui.base.compose.common.ui.components

sealed class ZCLoaderType {
    object SwipeToRefresh : ZCLoaderType()
    object ContentLoader : ZCLoaderType()
    object SubmitLoader : ZCLoaderType()
    object ActionLoader : ZCLoaderType()
}
