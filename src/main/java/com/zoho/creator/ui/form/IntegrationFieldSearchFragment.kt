/*
 * Shows a searchable list of the integration sub-fields of the ZCField found under the shared key
 * "SEARCH_ZCFIELD", and lets the user open a condition screen for one entry, clear one entry's
 * value, or apply or clear the whole set. Edits go to the list returned by
 * copyOfCombinedFieldsForIntegration. They are written onto the field's
 * combinedFieldsForIntegration entries only when Apply is tapped, while Clear nulls those live
 * entries directly. The toolbar's done label decides which action a tap runs: Apply or Clear.
 * Every exit ends the host activity with setResult and finish.
 */
package com.zoho.creator.ui.form

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.framework.model.components.form.CombinedFieldForIntegration
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * The host activity must be a ZCBaseActivity with a support action bar and a toolbar holding
 * activity_toolBar, backCancelActionLayout and doneActionLayout, because onCreateView casts and
 * dereferences these without null checks.
 */
class IntegrationFieldSearchFragment : Fragment() {

    var multiSearchList: RecyclerView? = null
    var multiSearchAdapter: IntegrationFieldSearchAdapter? = null
    var backActionLayoutImageview: ZCCustomTextView? = null

    private var cancelActionView:View? = null
    private var doneActionView:View? = null

    var doneText: ZCCustomTextView? = null
    private var zcField : ZCField? = null
    /**
     * This is the working list the adapter shows. Entries may be null, and the list shrinks when
     * an entry is removed at index searchConditionCount after a delete or an OK result.
     */
    var combinedFieldsForIntegrations: MutableList<CombinedFieldForIntegration?>? = null

    var mActivity: ZCBaseActivity? = null

    private var fragmentView:View? = null
    /**
     * This is set once in onCreateView, before any edit. It keeps the done button enabled even
     * after the user removes every value, so an emptied set can still be applied.
     */
    private var isInitialyConditionExists = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A true result only ends onCreate early, and onCreate has no further setup after this
        // check.
        if(ZCBaseUtil.startAppFromSplashIfAppKilled(requireActivity())){
            return
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mActivity = activity as ZCBaseActivity?

        fragmentView = inflater.inflate(R.layout.apply_criteria_layout,null)
        val noFieldAvailableTextView = fragmentView!!.findViewById(R.id.no_fields_available) as ZCCustomTextView
        multiSearchList = fragmentView!!.findViewById(R.id.multisearch_listview) as RecyclerView
        // Theme color 1 is the value used when there is no current application; otherwise the
        // application's own theme color replaces it.
        var themeColor = 1
        val zcComponent = ZOHOCreator.getCurrentApplication()
        ZCBaseUtil.getThemeColor(themeColor,mActivity!!)
        if(zcComponent != null){
            themeColor = zcComponent.themeColor
            ZCBaseUtil.getThemeColor(themeColor,mActivity!!)

        }
        val actionBar: ActionBar? = mActivity!!.getSupportActionBar()
        actionBar!!.show()
        val actionBarToolbar = mActivity!!.findViewById(R.id.activity_toolBar) as Toolbar
        cancelActionView = actionBarToolbar!!.findViewById(R.id.backCancelActionLayout)
        doneActionView = actionBarToolbar.findViewById(R.id.doneActionLayout)

        backActionLayoutImageview = actionBarToolbar.findViewById(R.id.backCancelActionIcon) as ZCCustomTextView?
        doneText = doneActionView!!.findViewById(R.id.doneActionTextView) as ZCCustomTextView?

        ZCBaseUtil.setTextAllCaps(doneText, getString(R.string.searchfilterhistory_label_apply), true)
        // Apply starts dimmed and disabled; updateOptionsInToolbar enables it once a condition
        // exists.
        doneText!!.alpha = 0.4f
        doneText!!.isEnabled = false
        // The caller must have stored a ZCField under this key before the fragment is shown, or
        // the cast fails.
        zcField = ZCBaseUtil.getSharedObject("SEARCH_ZCFIELD") as ZCField
        combinedFieldsForIntegrations = zcField!!.copyOfCombinedFieldsForIntegration as MutableList<CombinedFieldForIntegration?>
        setListenerForToolbarButtons()
        ZCBaseUtil.setTitleBarFromTheme(mActivity!!,actionBarToolbar,3,getString(R.string.ui_label_search))

        multiSearchList!!.setVisibility(View.VISIBLE)
        isInitialyConditionExists = isConditionExist()
        multiSearchAdapter = IntegrationFieldSearchAdapter(mActivity, combinedFieldsForIntegrations, ZCBaseUtil.getThemeColor(mActivity!!))
        val linearLayoutManager =  LinearLayoutManager(mActivity)
        multiSearchList!!.setLayoutManager(linearLayoutManager)
        multiSearchAdapter!!.setOnItemClickListener(object : IntegrationFieldSearchAdapter.OnMultiSearchItemClickListener{
            override fun onItemClick(view: View) {
                // The item is found from the clicked view's layout position and passed to the
                // condition screen through the shared key "SEARCH_COMBINED_FIELD". Its result
                // comes back to onActivityResult with request code 4000.
                val index = multiSearchList!!.getChildLayoutPosition(view!!)
                val item = multiSearchAdapter!!.getItem(index)
                if(item != null) {
                    ZCBaseUtil.putSharedObject(item, "SEARCH_COMBINED_FIELD")
                    val intent = Intent(mActivity, IntegrationFieldSearchConditionSelectActivity::class.java)
                    startActivityForResult(intent, 4000)
                }
            }

        })
        multiSearchAdapter!!.setOnDeleteClickListener(object : IntegrationFieldSearchAdapter.OnDeleteClickListener{
            override fun onDeleteClick(view: View, position: Int) {
                // A position of -1 means the row has no adapter position, so no dialog is shown.
                if(position > -1){
                    val dialog : AlertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity!!, "", getString(R.string.searchfilterhistory_alert_cancelsearchonlycriteria), getString(R.string.ui_label_clear))
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            val item = multiSearchAdapter!!.getItem(position)
                            if (item == null) {
                                return
                            }
                            // Once one value is removed the set has changed, so a Clear label
                            // turns back into Apply.
                            if (doneText != null && doneText!!.getText().toString().equals(getString(R.string.ui_label_clear), ignoreCase = true)) {
                                ZCBaseUtil.setTextAllCaps(doneText, getString(R.string.searchfilterhistory_label_apply), true)
                                backActionLayoutImageview!!.text = resources.getString(R.string.icon_backarrow)
                            }
                            // The first fully visible row and its top offset (decorated top minus
                            // decoration height) are saved, so the scroll can be restored after
                            // the full-range rebind below.
                            var pos = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            var offset = 0
                            if (pos >= 0) {
                                val firstView = linearLayoutManager.findViewByPosition(pos)
                                offset = linearLayoutManager.getDecoratedTop(firstView!!) - linearLayoutManager.getTopDecorationHeight(firstView)
                            }
                            item.searchValue = null
                            val searchConditionCount = multiSearchAdapter!!.searchConditionCount
                            // The entry at index searchConditionCount is removed only when that
                            // index is in range. For example, with 5 entries and a count of 2, the
                            // entry at index 2 is dropped; with a count of 5, nothing is removed.
                            if (searchConditionCount < combinedFieldsForIntegrations!!.size) {
                                combinedFieldsForIntegrations!!.removeAt(searchConditionCount)
                            }
                            multiSearchAdapter!!.setCombinedFields(combinedFieldsForIntegrations)
                            updateOptionsInToolbar()
                            // The move goes from the old row to wherever indexOf now finds the
                            // same item object in the reordered list.
                            multiSearchAdapter!!.notifyItemMoved(position, combinedFieldsForIntegrations!!.indexOf(item))
                            // The recycled view pool is cleared so no cached holder from the old
                            // order is reused before every row is rebound.
                            multiSearchList!!.getRecycledViewPool().clear()
                            multiSearchAdapter!!.notifyItemRangeChanged(0, combinedFieldsForIntegrations!!.size)
                            if (pos >= 0) {
                                linearLayoutManager.scrollToPositionWithOffset(pos, offset)
                            }
                        }

                    })

                }
            }

        })
        multiSearchList!!.adapter = multiSearchAdapter
        // If values existed at creation, the done button starts as Clear, which empties every
        // condition.
        if(isInitialyConditionExists){
            ZCBaseUtil.setTextAllCaps(doneText, getString(R.string.ui_label_clear), true)
            backActionLayoutImageview!!.text = resources.getString(R.string.icon_backarrow)
            updateOptionsInToolbar()
        }
        return fragmentView
    }

    fun updateOptionsInToolbar() {
        // The button is enabled if values existed at creation or exist now. Starting with none and
        // adding one enables it; starting with one and removing it leaves it enabled.
        if (isInitialyConditionExists || isConditionExist()) {
            doneText!!.alpha = 1.0f
            doneText!!.isEnabled = true
        } else {
            doneText!!.alpha = 0.4f
            doneText!!.isEnabled = false
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
         // Any OK result, whatever its request code, turns the done label back to Apply.
         if(resultCode == AppCompatActivity.RESULT_OK){
             if (doneText != null) {
                 ZCBaseUtil.setTextAllCaps(doneText, getString(R.string.searchfilterhistory_label_apply), true)
                 backActionLayoutImageview!!.text = resources.getString(R.string.icon_backarrow)
             }
             if(requestCode == 4000){
                 if (multiSearchAdapter != null && multiSearchList != null) {
                     val searchConditionCount = multiSearchAdapter!!.searchConditionCount
                     // This is the same in-range removal at searchConditionCount used by the
                     // delete path.
                     if (searchConditionCount < combinedFieldsForIntegrations!!.size) {
                         combinedFieldsForIntegrations!!.removeAt(multiSearchAdapter!!.searchConditionCount)
                     }
                     multiSearchAdapter!!.setCombinedFields(combinedFieldsForIntegrations)
                     multiSearchList!!.getRecycledViewPool().clear()
                     multiSearchAdapter!!.notifyDataSetChanged()
                     updateOptionsInToolbar()
                 }
             }
         }

        // The adapter is refreshed for every result, including canceled ones.
        if (multiSearchAdapter != null) {
            multiSearchAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }


    /**
     * The done tap is routed by comparing the label, ignoring case, with the localized Clear and
     * Apply strings. A label matching neither string does nothing.
     */
    fun setListenerForToolbarButtons(){
        doneActionView!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (doneText != null) {
                    if (doneText!!.getText().toString().equals(getString(R.string.ui_label_clear), ignoreCase = true)) {
                        onClearClick()
                    } else if (doneText!!.getText().toString().equals(getString(R.string.searchfilterhistory_label_apply), ignoreCase = true)) {
                        // Apply ignores taps while disabled; Clear runs without checking the
                        // enabled state.
                        if (!doneText!!.isEnabled()) {
                            return
                        }
                        onSuccessClick()
                    }
                }
            }
        })
        cancelActionView!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Cancel ends the activity without writing anything from the working list back to
                // the field.
                mActivity!!.setResult(AppCompatActivity.RESULT_CANCELED)
                mActivity!!.finish()
            }
        })
    }

    fun onSuccessClick() {
        // For each live entry, this finds the first working entry with the same non-null labelName
        // and copies its searchValue. A live entry with no match keeps its old value. If the
        // working list is empty, nothing is copied, but the result is still OK.
        val combinedFields: List<CombinedFieldForIntegration> = zcField!!.combinedFieldsForIntegration
        if (combinedFieldsForIntegrations!!.size > 0) {
            for (i in combinedFields.indices) {
                val combinedFieldForIntegrations = combinedFields.get(i)
                for (j in combinedFieldsForIntegrations!!.indices) {
                    if (combinedFieldForIntegrations.labelName != null  && combinedFieldsForIntegrations!![j] != null && combinedFieldForIntegrations.labelName == combinedFieldsForIntegrations!![j]!!.labelName){
                        combinedFieldForIntegrations.searchValue = combinedFieldsForIntegrations!![j]!!.searchValue
                        break
                    }
                }
            }
        }

        mActivity!!.setResult(AppCompatActivity.RESULT_OK)
        mActivity!!.finish()
    }

    fun onClearClick() {
        // Only after confirmation, every live entry's searchValue is set to null, bypassing the
        // working list, and the activity finishes with OK.
        val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity!!, "", resources.getString(R.string.searchfilterhistory_alert_cancelallsearchonlycriteria), resources.getString(R.string.ui_label_clear))
        ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val combinedFields = zcField!!.combinedFieldsForIntegration
                for (i in combinedFields.indices) {
                    combinedFields[i].searchValue = null
                }
                dialog.dismiss()
                mActivity!!.setResult(AppCompatActivity.RESULT_OK)
                mActivity!!.finish()
            }

        })
    }
   /**
    * Returns true if any non-null entry has a non-null, non-empty searchValue, so an entry holding
    * "" does not count.
    */
   private fun isConditionExist(): Boolean {
        for (i in combinedFieldsForIntegrations!!.indices) {
            if (combinedFieldsForIntegrations!!.get(i) != null && combinedFieldsForIntegrations!!.get(i)!!.searchValue != null && combinedFieldsForIntegrations!!.get(i)!!.searchValue?.length != 0) {
                return true
            }
        }
        return false
    }
}
