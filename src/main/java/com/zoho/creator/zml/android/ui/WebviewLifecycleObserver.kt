/*
 * Destroys a WebView when its lifecycle owner reaches ON_DESTROY, then removes itself from the
 * owner's lifecycle so it is not kept as an observer.
 */
package com.zoho.creator.zml.android.ui

import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

internal class WebviewLifecycleObserver(private val webView: WebView) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        webView.destroy()
        source.lifecycle.removeObserver(this)
    }

}
