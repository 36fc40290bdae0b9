package com.zoho.creator.a

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.creator.a.dashboard.GalleryAppListFragment

/**
 * The pages of a tab layout, one fragment per tab in the given order; a gallery category page is
 * titled with its category's name.
 */
class PageAdapterForTabLayout(fragmentManager: FragmentManager, private val fragments: List<Fragment>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? =
        (fragments[position] as? GalleryAppListFragment.GalleryAppCategoryListFragment)?.categoryName
}
