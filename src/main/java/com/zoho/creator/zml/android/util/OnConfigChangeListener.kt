package com.zoho.creator.zml.android.util

/**
 * Listener type a ZML layout view accepts for configuration changes; the views of this package
 * read it as null and drop assigned listeners.
 */
interface OnConfigChangeListener
