/*
 * Puts a search bar into a custom toolbar, or reuses the one it already has, and returns the
 * helper that controls it. On the first call for a toolbar it picks three colours from the
 * activity's theme, inflates the search layout, creates a SearchUIClientHelperImpl and stores it
 * on the toolbar. It then styles the views, wires their listeners and adds the layout to the
 * toolbar frame. Every listener reads impl.callback at the moment the event fires. It does not
 * capture searchUICallback, so it sees any later change to the helper's callback. Later calls for
 * the same toolbar take the early branch and build nothing.
 */
package com.zoho.creator.a

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.CustomSupportToolbar
import com.zoho.creator.ui.base.SearchUIClientHelperImpl
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.creator.ui.base.interfaces.SearchUIClientHelper
import com.zoho.creator.ui.base.theme.ZCAndroidTheme
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.base.theme.isDashboardTheme
import unnamed.HostActivity

object CustomToolbarUtil {
    fun configureAndGetSearchLayoutInToolbar(
        mActivity: HostActivity,
        fragment: Fragment?,
        customToolbar: CustomSupportToolbar,
        searchUICallback: SearchUICallback,
        hintText: String
    ): SearchUIClientHelper {
        // A stored helper means the layout and listeners already exist in the frame, so building
        // them again would add a second search layout.
        if (customToolbar.searchUIClientHelper != null) {
            // Search UI already attached to this toolbar; only switch the object holding it
            customToolbar.searchUIClientHelper.changeCurrentHoldingObject(
                mActivity,
                fragment,
                searchUICallback
            )
            val searchUIClientHelper = customToolbar.searchUIClientHelper
            return searchUIClientHelper
        }
        else {
            // The !! throws a NullPointerException if the activity supplies no theme, so a theme
            // must be set before this runs.
            val zcAndroidTheme: ZCAndroidTheme = mActivity.getZCAndroidTheme()!!
            val customSearchLayoutBackground: Int
            val customSearchLayoutBackImageViewAndCloseImageViewColor: Int
            val customSearchLayoutEditTextTextColor: Int
            // The dashboard check comes before dark mode, so a dashboard activity gets the
            // dashboard colours even in dark mode.
            if (mActivity.isDashboardTheme()) {
                customSearchLayoutBackground = ContextCompat.getColor(mActivity, R.color.dashboard_search_bg_color)
                customSearchLayoutBackImageViewAndCloseImageViewColor = ContextCompat.getColor(
                    mActivity,
                    R.color.dashboard_search_hint_color
                )
                customSearchLayoutEditTextTextColor = ContextCompat.getColor(
                    mActivity,
                    R.color.dashboard_search_text_color
                )
            } else if (ZCBaseUtilKt.isDarkModeApplied(mActivity)) {
                customSearchLayoutBackground = ContextCompat.getColor(
                    mActivity,
                    R.color.dark_mode_black_color_code
                )
                // This is white at 54% opacity. It is shared by the back icon, the close icon and
                // the hint text.
                customSearchLayoutBackImageViewAndCloseImageViewColor = ZCBaseUtilKt.setAlphaToColor(
                    Color.WHITE,
                    0.54f
                )
                customSearchLayoutEditTextTextColor = ContextCompat.getColor(
                    mActivity,
                    R.color.search_color
                )
            } else {
                // In the default theme the bar takes the theme's primary colour, and its icons
                // take the on-theme colour at 54% opacity.
                customSearchLayoutBackground = zcAndroidTheme.colorPrimary
                customSearchLayoutBackImageViewAndCloseImageViewColor = ZCBaseUtilKt.setAlphaToColor(
                    zcAndroidTheme.colorOnTheme,
                    0.54f
                )
                customSearchLayoutEditTextTextColor = ContextCompat.getColor(
                    mActivity,
                    R.color.search_color
                )
            }
            val toolbarFrame = customToolbar.findViewById<View>(R.id.customToolbar_FrameLayout) as FrameLayout
            // The layout is inflated against the frame without being attached, so it gets the
            // frame's layout params. It is added only at the end, after all wiring is done.
            val searchLayout: View = mActivity.layoutInflater
                .inflate(R.layout.custom_search_layout_in_toolbar, toolbarFrame, false)
            val impl = SearchUIClientHelperImpl(
                mActivity,
                fragment,
                customToolbar,
                toolbarFrame,
                searchLayout,
                searchUICallback
            )
            // The helper is stored here so the next call for this toolbar takes the reuse branch.
            customToolbar.searchUIClientHelper = impl
            val customSearchLayoutBackImageView = searchLayout.findViewById<View>(R.id.custom_Search_Layout_Back_ImageView) as ZCCustomTextView
            val customSearchLayoutCloseImageView = searchLayout.findViewById<View>(R.id.custom_Search_Layout_Close_ImageView) as ZCCustomTextView
            customSearchLayoutBackImageView.setTextColor(customSearchLayoutBackImageViewAndCloseImageViewColor)
            customSearchLayoutCloseImageView.setTextColor(customSearchLayoutBackImageViewAndCloseImageViewColor)
            val customSearchLayoutSearchEditText = searchLayout.findViewById<View>(R.id.custom_Search_Layout_Search_EditText) as ZCCustomEditText
            customSearchLayoutSearchEditText.setTextColor(customSearchLayoutEditTextTextColor)
            customSearchLayoutSearchEditText.setHintTextColor(customSearchLayoutBackImageViewAndCloseImageViewColor)
            customSearchLayoutSearchEditText.setHint(hintText)
            // Cursor colour is skipped only for a dashboard theme without dark mode. For example,
            // dashboard plus dark mode gives false || true, so the colour is still applied.
            if (!mActivity.isDashboardTheme() || ZCBaseUtilKt.isDarkModeApplied(mActivity)) {
                // A black on-theme colour gets the theme_color_two cursor, and any other on-theme
                // colour gets a white cursor.
                if (zcAndroidTheme.colorOnTheme == Color.BLACK) {
                    customSearchLayoutSearchEditText.setTextCursorColor(ContextCompat.getColor(mActivity, R.color.theme_color_two))
                } else {
                    customSearchLayoutSearchEditText.setTextCursorColor(Color.WHITE)
                }
            }
            val customSearchLayoutParent: View = searchLayout.findViewById<View>(R.id.custom_Search_Layout_Parent) as RelativeLayout
            // SRC_OVER draws the tint over the background drawable instead of replacing its
            // colour.
            ViewCompat.setBackgroundTintMode(customSearchLayoutParent, PorterDuff.Mode.SRC_OVER)
            ViewCompat.setBackgroundTintList(
                customSearchLayoutParent,
                ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.dashboard_search_bg_tint_color))
            )
            // The drawable receives both the chosen background colour and twelve_percent_white,
            // and the helper decides which one suits dark mode.
            customSearchLayoutParent.setBackground(
                ZCBaseUtilKt.getColorDrawableWithDarkModeSupportUsingColorInt(customSearchLayoutBackground,
                    ContextCompat.getColor(mActivity, R.color.twelve_percent_white)
                )
            )
            customSearchLayoutSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
            // Clearing the text fires the watcher first. That means onTextChanged("") reaches the
            // callback before onBackIconPressed, and the whole frame, not just the search layout,
            // is hidden.
            customSearchLayoutBackImageView.setOnClickListener {
                customSearchLayoutSearchEditText.setText("")
                CreatorDashboardFragment.hideKeyboardAndClearFocus(mActivity, customSearchLayoutSearchEditText)
                toolbarFrame.visibility = View.GONE
                impl.callback?.onBackIconPressed()
            }
            // Clearing the text runs the watcher, which hides this close icon and reports an empty
            // search.
            customSearchLayoutCloseImageView.setOnClickListener {
                customSearchLayoutSearchEditText.setText("")
            }
            customSearchLayoutSearchEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val searchText = s.toString()
                    // The close icon shows only while there is text. For example, typing "a" makes
                    // it visible, and deleting that "a" hides it again.
                    if (searchText.length == 0) {
                        customSearchLayoutCloseImageView.visibility = View.GONE
                    } else {
                        customSearchLayoutCloseImageView.visibility = View.VISIBLE
                    }
                    impl.callback?.onTextChanged(searchText)
                }
            })
            // Returning true consumes the search action. Any other IME action returns false, so
            // the default handling still runs.
            customSearchLayoutSearchEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CreatorDashboardFragment.hideKeyboardAndClearFocus(mActivity, customSearchLayoutSearchEditText)
                    impl.callback?.onEditorActionPerformed()
                    true
                } else {
                    false
                }
            }
            toolbarFrame.addView(searchLayout)
            return impl
        }
    }
}
