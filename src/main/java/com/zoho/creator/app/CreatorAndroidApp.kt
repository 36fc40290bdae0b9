package com.zoho.creator.app

import android.app.Application
import android.content.Context

import com.google.android.play.core.splitcompat.SplitCompat
import unnamed.HtmlRenderer

class CreatorAndroidApp : Application() {
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Called in attachBaseContext, before onCreate and before any other component runs.
        SplitCompat.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Double-checked creation of the shared instance
        val lock = HtmlRenderer.lock
        // Fast path without taking the lock once the shared instance exists.
        if (HtmlRenderer.instance != null) {
            return
        }
        synchronized(lock) {
            // Checked again inside the lock so that two threads can never create two renderers.
            if (HtmlRenderer.instance == null) {
                val renderer = HtmlRenderer(this)
                HtmlRenderer.instance = renderer
                HtmlRenderer.initializeApp(renderer)
            }
        }
    }
}
