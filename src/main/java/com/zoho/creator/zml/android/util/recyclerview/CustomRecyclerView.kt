/*
 * Plain RecyclerView that adds no behaviour; it only also implements IView so it fits where that
 * type is required.
 */
package com.zoho.creator.zml.android.util.recyclerview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.zml.android.util.IView

class CustomRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs),
    IView
