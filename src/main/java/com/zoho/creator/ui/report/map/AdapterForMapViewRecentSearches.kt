/*
 * Builds the rows of a list of searched addresses. getView reuses a recycled row when one is
 * given, otherwise inflates one, then writes the address text, shows or hides the recent-search
 * icon, and hides the tick button. updateSearchedAddressList refills the same list object that was
 * passed to ArrayAdapter, so the adapter's count and items follow the new contents once it
 * notifies.
 */
package com.zoho.creator.ui.report.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import com.zoho.creator.ui.base.SearchedAddress
import com.zoho.creator.ui.base.ZCCustomTextView

class AdapterForMapViewRecentSearches(mContext: Context, private val searchedAddressList: MutableList<SearchedAddress?>, private val isShowRecentSearchIcon: Boolean) : ArrayAdapter<SearchedAddress?>(mContext, 0, searchedAddressList) {

    /**
     * Taken from the context once at construction and used for every row that has to be inflated.
     */
    private val layoutInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView

        if (convertView == null) {
            // Inflated with no parent, so only recycled or newly inflated rows are filled below.
            convertView = layoutInflater.inflate(R.layout.list_item_map_search_list_item, null)
        }

        val choiceNameMultiSelect = convertView!!.findViewById<View>(R.id.choiceNameMultiSelect) as ZCCustomTextView
        // A null entry clears whatever text the recycled row held before.
        if (searchedAddressList[position] != null) {
            val searchedAddress = searchedAddressList[position]!!
            choiceNameMultiSelect.text = searchedAddress.displayAddress
        } else {
            choiceNameMultiSelect.text = ""
        }

        val recent_search_icon = convertView.findViewById<View>(R.id.recent_search_icon) as ZCCustomTextView
        // The flag is fixed at construction, so every row in one adapter either shows or hides the
        // icon.
        if (isShowRecentSearchIcon) {
            recent_search_icon.visibility = View.VISIBLE
        } else {
            recent_search_icon.visibility = View.GONE
        }

        // The tick selector is not used in this list
        val tickImg = convertView.findViewById<View>(R.id.tickImgchoiceNameMultiSelect) as RadioButton
        tickImg.visibility = View.GONE

        return convertView
    }

    fun updateSearchedAddressList(list: List<SearchedAddress?>?) {
        // Clearing and refilling in place keeps the list that the ArrayAdapter holds. A null
        // argument throws before anything is added, after the list has already been emptied.
        searchedAddressList.clear()
        searchedAddressList.addAll(list!!)
        notifyDataSetChanged()
    }
}
