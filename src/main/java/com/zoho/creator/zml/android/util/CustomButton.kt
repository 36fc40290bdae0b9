/*
 * An AppCompatButton built from only a Context that also implements IView, adding no members of
 * its own.
 */
package com.zoho.creator.zml.android.util

import android.content.Context
import androidx.appcompat.widget.AppCompatButton

class CustomButton(context: Context) : AppCompatButton(context), IView {
}
