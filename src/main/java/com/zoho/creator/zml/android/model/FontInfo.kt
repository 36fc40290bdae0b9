package com.zoho.creator.zml.android.model

/** The font a text is drawn with: family plus style; used as the key for typeface lookups. */
data class FontInfo(val fontFamily: FontFamily, val fontStyle: FontStyle)
