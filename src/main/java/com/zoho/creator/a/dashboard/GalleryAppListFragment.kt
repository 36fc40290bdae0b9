/*
 * Shows gallery apps grouped into category tabs, one list page per category. The view model is
 * created in onCreate, and the views are looked up in onViewCreated before the fetch starts. When
 * the observed result reports success, constructLayout reads the view model's app list and buckets
 * the apps by category name. It then builds one GalleryAppCategoryListFragment per bucket and
 * hands them to a ViewPager that is linked to the TabLayout. If there are no apps, or no buckets,
 * a "no apps" text is shown in place of the tabs.
 */
package com.zoho.creator.a.dashboard

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.a.GalleryAppListArrayAdapter
import com.zoho.creator.a.PageAdapterForTabLayout
import com.zoho.creator.a.R
import com.zoho.creator.a.viewmodel.GalleryAppListViewModel
import com.zoho.creator.framework.model.ZCGalleryApplication
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus

class GalleryAppListFragment : ZCFragment() {
    private lateinit var galleryAppCategoryViewPager: ViewPager
    private lateinit var galleryAppCategoryTabLayout: TabLayout


    private lateinit var mActivity: ZCBaseActivity
    private lateinit var viewModel: GalleryAppListViewModel

    private lateinit var noComponentsAvailableTextview : ZCCustomTextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the host activity is not a ZCBaseActivity, which
        // addObservers later passes to the screen-handling utility.
        mActivity = requireActivity() as ZCBaseActivity
        viewModel = ViewModelProvider(this).get(GalleryAppListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gallery_app_list_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        galleryAppCategoryViewPager = view.findViewById(R.id.gallery_app_category_viewpager)
        galleryAppCategoryTabLayout = view.findViewById(R.id.gallery_app_category_choose_tab_layout)
        noComponentsAvailableTextview = view.findViewById(R.id.noComponentsAvailableTextview)
        noComponentsAvailableTextview.setText(R.string.creatordashboard_message_noapps)
        // Linking the tabs to the pager here means the tabs are filled from the pager adapter's
        // titles once constructLayout sets an adapter.
        galleryAppCategoryTabLayout.setupWithViewPager(galleryAppCategoryViewPager)
        // The observer is attached before the fetch below is started.
        addObservers(view)
        fragmentContainer?.setTitleText(getString(R.string.creatordashboard_label_choosefromgallery))
        // The async properties give the view ids of the network-error layout and the progress bar
        // inside this fragment's layout.
        viewModel.fetchRequiredInfo(viewModel.asyncProperties{
            setNetworkErrorId(R.id.networkerrorlayout)
            setProgressbarId(R.id.relativelayout_progressbar)
        })
    }

    private fun addObservers(view: View) {
        viewModel.requiredInfoUpdatedLiveData.observe(
            viewLifecycleOwner
        ) { resultValue: Any? ->
            val result = resultValue as Resource<*>
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view,result)
            // Only a SUCCESS result builds the tabs, so other statuses leave the current views as
            // they are.
            if (result.status == ResourceStatus.SUCCESS){
                constructLayout()
            }
        }
    }

    private fun constructLayout() {
        val list = viewModel.galleryAppList
        // A null list and an empty list are handled the same way, by showing the "no apps" text
        // and building no tabs.
        if (list == null || list.isEmpty()) {
            noComponentsAvailableTextview.visibility = View.VISIBLE
            return
        }
        // Tab order follows this HashMap's key iteration, not the order of the apps in the list.
        val categoryWiseAppList = hashMapOf<String, ArrayList<ZCGalleryApplication>>()
        var size = list.size
        // The range is fixed when the loop starts, so reassigning size for the inner loop does not
        // shorten the outer loop.
        for (loop in 0 until size) {
            val appObject:ZCGalleryApplication = list[loop] as ZCGalleryApplication
            val categoryList = appObject.galleryAppCategories
            if(categoryList != null) {
                size = categoryList.size
                for (innerLoop in 0 until size) {
                    var category:String? = categoryList[innerLoop]
                    if (category == null) {
                        // A null category name is filed under "Unknown", the same bucket used for
                        // apps whose category list is null.
                        category = "Unknown"
                    }
                    // An app that has several categories is added to each of their buckets, so it
                    // appears in several tabs. If a name repeats in one app's list, that app is
                    // added twice to that bucket.
                    var appArray: ArrayList<ZCGalleryApplication>? = categoryWiseAppList[category]
                    if (appArray != null) {
                        appArray.add(appObject)
                    } else {
                        appArray = ArrayList()
                        appArray.add(appObject)
                        categoryWiseAppList[category] = appArray
                    }
                }
            }else{
                var appArray: ArrayList<ZCGalleryApplication>? = categoryWiseAppList["Unknown"]
                if (appArray != null) {
                    appArray.add(appObject)
                } else {
                    appArray = ArrayList()
                    appArray.add(appObject)
                    categoryWiseAppList["Unknown"] = appArray
                }
            }
        }
        val fragmentsList = mutableListOf<Fragment>()
        val categorySet = categoryWiseAppList.keys
        // The set can be empty even when the list is not. For example, two apps whose category
        // lists are both empty and not null land in no bucket.
        if(categorySet.size > 0){
            for(category in categorySet){
                // Each key comes from this map's own key set, so the lookup returns a list.
                val appList = categoryWiseAppList[category]!!
                fragmentsList.add(GalleryAppCategoryListFragment(mActivity, category, appList))
            }
            // The pager adapter is built with this fragment's child fragment manager.
            val adapter = PageAdapterForTabLayout(childFragmentManager, fragmentsList)
            // Setting the adapter fills the linked TabLayout with one tab per fragment.
            galleryAppCategoryViewPager.adapter = adapter
            galleryAppCategoryTabLayout.visibility = View.VISIBLE
            galleryAppCategoryViewPager.visibility = View.VISIBLE
            noComponentsAvailableTextview.visibility = View.GONE
        }else{
            noComponentsAvailableTextview.setText(R.string.creatordashboard_message_noapps)
            noComponentsAvailableTextview.visibility = View.VISIBLE
            galleryAppCategoryTabLayout.visibility = View.GONE
            galleryAppCategoryViewPager.visibility = View.GONE
        }

    }

    /**
     * Lists the apps of one category. The constructor arguments default to no activity, an empty
     * name and an empty list.
     */
    class GalleryAppCategoryListFragment(private val activity:Activity? = null,
                                         val categoryName:String = "",
                                         private val galleryApplicationList:List<ZCGalleryApplication?> = emptyList()):Fragment(){

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // The activity passed in is used if there is one; otherwise the fragment falls back to
            // its host activity.
            val activity = activity ?: requireActivity()
            val listView = ListView(activity)
            listView.setSelector(R.drawable.listview_selector)
            listView.overScrollMode = View.OVER_SCROLL_ALWAYS
            val shapeDrawable = GradientDrawable()
            shapeDrawable.setColor(Color.parseColor("#ababab"))
            listView.divider = shapeDrawable;
            // The divider is half a density-independent pixel, truncated to whole pixels. At
            // density 3.0 it is 1 px, and at density 1.0 it is 0.5, which truncates to 0.
            listView.dividerHeight = (0.5 * activity.resources
                .displayMetrics.density).toInt();
            listView.adapter = GalleryAppListArrayAdapter(
                activity,
                categoryName,
                galleryApplicationList
            )
            listView.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->  }
            return listView
        }
    }

    override fun getFragmentView(): View {
        TODO("Not yet implemented")
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }

}
