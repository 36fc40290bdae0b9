/*
 * Supplies one ViewPager2 page per preview item and picks the page type from each item's isImage
 * flag.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MultiFilePreviewPagerAdapter(fragmentActivity: FragmentActivity, private val items: List<MultiFilePreviewModel>) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {

        val item = items[position]
        // Image items get the image preview fragment, and every other item gets the generic file
        // preview fragment.
        if (item.isImage) {
            return MultiFilePreviewImageFragment.newInstance(item)
        } else {
            return MultiFilePreviewFragment.newInstance(item)
        }
    }
}
