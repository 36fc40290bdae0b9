/*
 * Builds one ViewPager2 page per model in the list. The page is either an ImageAnnotationFragment
 * or a MultiImagePreviewFragment, chosen once by the isAnnotation flag. Each fragment gets only
 * its page index in FILE_POSITION, not the model itself.
 */
package com.zoho.creator.ui.form.image.multiImage

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zoho.creator.ui.form.ImageAnnotationFragment

import unnamed.MultiImagePreviewFragment

import java.util.ArrayList

class MultiImageViewPagerAdapter(
    private val fragmentActivity: MultiImagePreviewActivity,
    private val multiImagePreviewModelList: ArrayList<MultiImagePreviewModel>,
    private val isEditRecord: Boolean,
    private val isAnnotation: Boolean
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * The page count comes straight from the shared list, so the adapter must be notified when
     * that list changes.
     */
    override fun getItemCount(): Int {
        return multiImagePreviewModelList.size
    }

    override fun createFragment(position: Int): Fragment {
        return if (isAnnotation) {
            val imageAnnotationFragment = ImageAnnotationFragment()
            val zcParamsBundle = Bundle()
            // The activity adds its session id to the bundle before the entry type and position
            // are put in.
            fragmentActivity.addZCCompSessionId(zcParamsBundle)
            imageAnnotationFragment.arguments = zcParamsBundle
            zcParamsBundle.putInt("ENTRY_TYPE", 101)
            zcParamsBundle.putInt("FILE_POSITION", position)
            imageAnnotationFragment
        } else {
            val multiImagePreviewFragment = MultiImagePreviewFragment()
            val zcParamsBundle = Bundle().apply {
                // PREVIEW_TYPE is 2 for an edit-record preview and 1 otherwise. For example, with
                // isEditRecord true, page 3 gets PREVIEW_TYPE 2 and FILE_POSITION 3.
                if (isEditRecord) {
                    putInt("PREVIEW_TYPE", 2)
                } else {
                    putInt("PREVIEW_TYPE", 1)
                }
                putInt("FILE_POSITION", position)
            }
            multiImagePreviewFragment.arguments = zcParamsBundle
            multiImagePreviewFragment
        }
    }

}
