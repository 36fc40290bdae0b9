package com.zoho.creator.zml.android.model

/** Text style of a button or search bar plus its background colour. */
class ButtonStyle(var backgroundColor: Int) : TextStyle()
