package com.zoho.creator.customviews.customrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's RecyclerView for its lists (app sections, notifications, recently visited components,
 * workspaces...), inflated from layouts or made in code.
 */
open class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
