package com.zoho.creator.zml.android.interfaces

import android.content.Context
import android.graphics.Typeface
import com.zoho.creator.zml.android.model.FontInfo

/** Supplies the typeface for a ZML font; null lets the caller fall back to the built-in choice. */
interface TypefaceProvider {

    fun getTextTypeface(context: Context, fontInfo: FontInfo): Typeface?
}
