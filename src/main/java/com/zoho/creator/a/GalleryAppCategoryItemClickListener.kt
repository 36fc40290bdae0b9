/*
 * Item click listener for gallery app categories; its handler does nothing on any click.
 */
package com.zoho.creator.a

import android.view.View
import android.widget.AdapterView

internal object GalleryAppCategoryItemClickListener : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }
}
