package com.zoho.creator.native_

/** JNI bridge; the log tag is fetched lazily. */
public class AppDashboardNativeBridge {
    public external fun getLogTag(): String

    public companion object {
        /**
         * The first read of logTag creates an instance and calls the native method. Later reads
         * reuse the cached string.
         */
        private val logTagLazy: Lazy<String> = lazy { AppDashboardNativeBridge().getLogTag() }
        public val logTag: String by logTagLazy
    }
}
