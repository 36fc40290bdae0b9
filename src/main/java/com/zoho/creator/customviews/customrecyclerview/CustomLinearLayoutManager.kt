package com.zoho.creator.customviews.customrecyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The linear layout of the app's lists (CustomRecyclerView): vertical from the top unless the
 * list asks for another orientation or a reversed layout.
 */
open class CustomLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
}
