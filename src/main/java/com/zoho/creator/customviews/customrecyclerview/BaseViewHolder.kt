package com.zoho.creator.customviews.customrecyclerview

import android.view.View

/**
 * A plain row holder (loaders, titles, rows whose views the adapter looks up itself).
 */
open class BaseViewHolder(itemView: View) : CustomBaseViewHolderWithoutSwipe(itemView)
