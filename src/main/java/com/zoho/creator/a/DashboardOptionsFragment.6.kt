/*
 * A fragment that lets the user filter a sectioned list of recently accessed components through a
 * search bar it inflates into the toolbar, and that reloads its data with a ZCAsyncTask after
 * other screens return. setListenerForToolBarButtons wires the toolbar. Its text watcher copies
 * componentsList and rebuilds the shared sectionHeaderForSearch and sectionMapForSearch buffers
 * through setSectionHeaderSectionMap, then hands them to the adapter. onActivityResult branches on
 * request codes 1000 to 1004; most branches call disableActions before starting a fresh task.
 * mActivity must be assigned before any of these methods run.
 */
package com.zoho.creator.a

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zoho.creator.framework.model.ZCGalleryApplication
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCAsyncTask
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvokerExtended
import java.util.ArrayList
import java.util.HashMap
import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView

class DashboardOptionsFragment : ZCFragment(), ZCTaskInvokerExtended, AbsListView.OnScrollListener
{

    // Every method here reads this field, so calling one before it is assigned throws
    // UninitializedPropertyAccessException.
    internal lateinit var mActivity: AppCompatActivity


    private var pinnedHeaderListView: PinnedHeaderListView? = null
    private var recentlyAccessedComponentsAdapter: RecentlyVisitedComponentsAdapter? = null

    private var noResultsFoundLayout: LinearLayout? = null

    // Holds the inflated search bar; setup leaves it hidden, and the search bar's back button
    // hides it again.
    internal var searchLayoutInToolbar: FrameLayout? = null


    private var softKeyboardHandledLinearLayout: SoftKeyboardHandledLinearLayout? = null
    // Last text seen by the search watcher; it stays null until the first change.
    internal var searchedString: String? = null


    private var toolbar: Toolbar? = null
    private var fragmentView: View? = null

    // Replaced with a new instance on each reload, so only the latest task is referenced.
    private var asyncTask: ZCAsyncTask<Any>? = null

    // Set to 1 again just before each reload starts.
    private var asyncTaskState = 1
    // When true the toolbar shows a white back arrow; otherwise it shows a close icon in the menu
    // colour.
    private var isofflinecase = false



    // Does nothing when toolbar is null; otherwise attaches the search bar to the toolbar's frame,
    // which needs mActivity and the layout resources.
    fun setListenerForToolBarButtons() {

        if (this.toolbar != null) {
            val backCancelActionLayout = this.toolbar!!.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
            backCancelActionLayout.setOnClickListener { interceptBackPressed() }

            this.toolbar!!.findViewById<ZCCustomTextView>(R.id.backCancelActionTextView).visibility = View.GONE
            val backCancelActionIcon = backCancelActionLayout.findViewById<ZCCustomTextView>(R.id.backCancelActionIcon)

            // A theme value such as "#333333" is parsed directly; any value without a leading "#"
            // falls back to getThemeColor(1, mActivity). A malformed hex string makes
            // Color.parseColor throw IllegalArgumentException.
            val themeColorForMenuItems = if (ZCTheme.getMenuIconColor().startsWith("#")) Color.parseColor(ZCTheme.getMenuIconColor())
            else ZCBaseUtil.getThemeColor(1, mActivity)

            if (isofflinecase) {
                backCancelActionIcon.text = resources.getString(R.string.icon_backarrow)
                backCancelActionIcon.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                backCancelActionIcon.text = resources.getString(R.string.icon_close)
                backCancelActionIcon.setTextColor(themeColorForMenuItems)
            }

            val searchBgColor = ContextCompat.getColor(mActivity, R.color.dashboard_search_bg_color)

            val hintTextColor = ContextCompat.getColor(mActivity, R.color.dashboard_search_hint_color)

            this.searchLayoutInToolbar = toolbar!!.findViewById<View>(R.id.customToolbar_FrameLayout) as FrameLayout

            // Inflated without a parent and attached to the toolbar frame only once all listeners
            // are wired.
            val searchLayoutView = mActivity.layoutInflater.inflate(R.layout.custom_search_layout_in_toolbar, null, false)
            val searchLayoutParentLayout = searchLayoutView.findViewById<RelativeLayout>(R.id.custom_Search_Layout_Parent)

            val searchLayoutSearchEditText = searchLayoutView.findViewById<EditText>(R.id.custom_Search_Layout_Search_EditText)

            val searchLayoutBackTextView = searchLayoutView.findViewById<ZCCustomTextView>(R.id.custom_Search_Layout_Back_ImageView)

            val searchLayoutCloseTextView = searchLayoutView.findViewById<ZCCustomTextView>(R.id.custom_Search_Layout_Close_ImageView)


            searchLayoutBackTextView.setTextColor(themeColorForMenuItems)
            searchLayoutCloseTextView.setTextColor(themeColorForMenuItems)
            searchLayoutSearchEditText.setTextColor(themeColorForMenuItems)
            searchLayoutSearchEditText.setHintTextColor(hintTextColor)

            searchLayoutParentLayout.setBackgroundColor(searchBgColor)

            // SRC_OVER draws the tint from dashboard_search_bg_tint_color over the background
            // colour set just above.
            ViewCompat.setBackgroundTintMode(searchLayoutParentLayout, PorterDuff.Mode.SRC_OVER)

            val searchLayoutTintColor = ContextCompat.getColor(mActivity, R.color.dashboard_search_bg_tint_color)

            val searchLayoutTintColorList = ColorStateList.valueOf(searchLayoutTintColor)

            ViewCompat.setBackgroundTintList(searchLayoutParentLayout, searchLayoutTintColorList)

            // Makes the keyboard show a search key, which the editor action listener below
            // handles.
            searchLayoutSearchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH

            // leave search mode
            searchLayoutBackTextView.setOnClickListener {
                // Clearing the text first makes the watcher restore the full list before the bar
                // is hidden.
                searchLayoutSearchEditText.setText("")
                clearFocus()
                searchLayoutInToolbar!!.visibility = View.GONE
            }

            // Only clears the text; the watcher then restores the full list and hides this button
            // again.
            searchLayoutCloseTextView.setOnClickListener { searchLayoutSearchEditText.setText("") }
            searchLayoutSearchEditText.addTextChangedListener(object : TextWatcher {
                // Runs on every keystroke and rebuilds the adapter's sections from scratch. It
                // works on a copy of componentsList, so that list itself is never filtered.
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    val searchedComponentsList = ArrayList<AccessedComponents>()

                    val accessedComponentsList = ArrayList<AccessedComponents>()

                    searchedString = charSequence.toString()

                    if (searchedString!!.isEmpty()) {
                        searchLayoutCloseTextView.visibility = View.GONE
                    } else {
                        searchLayoutCloseTextView.visibility = View.VISIBLE
                    }

                    val componentsListCopy = ArrayList<AccessedComponents>()

                    componentsListCopy.addAll(componentsList)

                    // With no adapter, only searchedString and the close button's visibility
                    // change.
                    if (recentlyAccessedComponentsAdapter != null) {

                        // The text is trimmed only for this check. Typing "   " therefore shows
                        // the full list, but the close button stays visible because searchedString
                        // is not empty.
                        if (charSequence.toString().trim { it <= ' ' }.isEmpty()) {

                            recentlyAccessedComponentsAdapter!!.clear()

                            setSectionHeaderSectionMap(componentsListCopy)

                            recentlyAccessedComponentsAdapter!!.setAccessedComponentsDate(sectionHeaderForSearch)
                            recentlyAccessedComponentsAdapter!!.setSectionMap(sectionMapForSearch)
                            recentlyAccessedComponentsAdapter!!.notifyDataSetChanged()

                            noResultsFoundLayout!!.visibility = View.GONE
                            pinnedHeaderListView!!.visibility = View.VISIBLE
                        } else {
                            val searchedComponents = getSearchedComponents(charSequence.toString())

                            // A match rebuilds the sections from the results. No match empties the
                            // adapter and shows the no-results layout with the query quoted;
                            // typing abc shows "abc".
                            if (searchedComponents.size > 0) {
                                noResultsFoundLayout!!.visibility = View.GONE

                                recentlyAccessedComponentsAdapter!!.clear()
                                setSectionHeaderSectionMap(searchedComponents)

                                recentlyAccessedComponentsAdapter!!.setAccessedComponentsDate(sectionHeaderForSearch)
                                recentlyAccessedComponentsAdapter!!.setSectionMap(sectionMapForSearch)
                                recentlyAccessedComponentsAdapter!!.notifyDataSetChanged()


                                pinnedHeaderListView!!.visibility = View.VISIBLE
                            } else {
                                recentlyAccessedComponentsAdapter!!.clear()

                                noResultsFoundLayout!!.visibility = View.VISIBLE
                                pinnedHeaderListView!!.visibility = View.GONE
                                // The label is looked up through the activity, so the no-results
                                // layout must be part of the activity's view tree.
                                val noResultForSearchStringTextView = mActivity.findViewById<TextView>(R.id.searchStringTextView)
                                noResultForSearchStringTextView.text = "\"$charSequence\""
                            }
                        }
                    }

                }

                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable) {

                }
            })

            // The search key hides the keyboard and consumes the event. Other actions return
            // false, so the default handling applies.
            searchLayoutSearchEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clearFocus()
                    true
                } else {
                    false
                }
            }


            searchLayoutInToolbar!!.addView(searchLayoutView)
            this.searchLayoutInToolbar!!.visibility = View.GONE
        }
    }

    // The unfiltered source for every search, including the empty-query case.
    private var componentsList: List<AccessedComponents> = ArrayList()

    // Both buffers are shared output filled by setSectionHeaderSectionMap. The same instances are
    // handed to the adapter on every keystroke.
    private val sectionMapForSearch = HashMap<Int, List<AccessedComponents>?>()
    private val sectionHeaderForSearch = ArrayList<AccessedComponents>()

    // Hides the keyboard for the focused view and drops its focus. In the dashboard activity it
    // also shows the bottom bar and marks the keyboard as hidden, which requires
    // softKeyboardHandledLinearLayout to be set.
    internal fun clearFocus() {
        if (mActivity.currentFocus != null) {
            val inputManager = mActivity.application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            inputManager.hideSoftInputFromWindow(mActivity.currentFocus!!.windowToken, 0)

            mActivity.currentFocus!!.clearFocus()
        }

        if (mActivity is ZohoCreatorDashBoardActivity) {
            (mActivity as ZohoCreatorDashBoardActivity).toggleBottomBarVisibility(true)
            softKeyboardHandledLinearLayout!!.setKeyboardShown(false)
        }
    }


    // Every reload branch follows the same order: new task, state 1, disableActions, then
    // execution on the custom serial executor.
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        super.onActivityResult(requestCode, resultCode, intent)
        // Code 1000 reloads whatever the result code is.
        if (requestCode == 1000) {


            asyncTask = ZCAsyncTask(this)

            asyncTaskState = 1

            disableActions()

            asyncTask!!.executeOnCustomSerialExecutor()

        } else if (requestCode == 1001) {
            // Code 1001 reloads only when the result is RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {



                asyncTask = ZCAsyncTask(this)

                asyncTaskState = 1

                disableActions()

                asyncTask!!.executeOnCustomSerialExecutor()
            }

        } else if (requestCode == 1002) {

            if (resultCode == Activity.RESULT_OK) {
                // Forwards the chosen gallery application to the host activity under the same
                // "TO_INSTALL_APP" key, then finishes with no transition animation. The intent
                // must not be null when the result is OK.
                val selectedGalleryApplication = intent!!.getParcelableExtra<ZCGalleryApplication>("TO_INSTALL_APP")

                val installAppIntent = Intent()
                installAppIntent.putExtra("TO_INSTALL_APP", selectedGalleryApplication)
                mActivity.setResult(Activity.RESULT_OK, installAppIntent)
                finish()
                mActivity.overridePendingTransition(0, 0)

            }

        } else if (requestCode == 1003 ) {


            // Code 1003 closes any open swipe menu in the list and then reloads, whatever the
            // result code is.
            if (this.pinnedHeaderListView != null) {
                this.pinnedHeaderListView!!.smoothCloseLastMenu()
            }


            this.asyncTask = ZCAsyncTask<Any>(this)

            this.asyncTaskState = 1

            disableActions()

            this.asyncTask!!.executeOnCustomSerialExecutor()


        } else if (requestCode == 1004) {

            if (resultCode == Activity.RESULT_OK) {

                // Refreshes the default workspace label. If any link in the database lookup chain
                // yields null, the label is hidden instead.
                val defaultWorkSpaceTextView = fragmentView?.findViewById<ZCCustomTextView>(R.id.settings_screen_default_workspace_text_layout)

                val workSpace = ZOHOCreator.getRecordDBHelper()?.getUserDatabaseImpl()?.getWorkSpaceTable()?.getDefaultWorkSpace()


                if (workSpace == null) {
                    defaultWorkSpaceTextView?.visibility = View.GONE
                } else {
                    defaultWorkSpaceTextView?.text = workSpace.name
                }
            }
        }
    }

}
