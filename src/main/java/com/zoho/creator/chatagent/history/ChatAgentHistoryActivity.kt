/*
 * Hosts the chat agent history screen by applying the app theme, inflating an edge-to-edge
 * container, setting up the toolbar and background, and then placing a history fragment into the
 * container. The launching intent's extras are copied into the fragment's arguments, so the
 * fragment receives whatever the caller passed.
 */
package com.zoho.creator.chatagent.history

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.chatagent.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity
import unnamed.ChatAgentHistoryFragment

class ChatAgentHistoryActivity : ZCComponentBasedUIContainerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appDetails = this.getZCApplication()
        // When getZCApplication returns null, the fixed theme value 1 is used instead of the app's
        // theme color.
        val theme = if (appDetails != null) {
            appDetails.themeColor
        } else {
            1
        }
        ZCBaseUtil.applyThemeToActivity(theme, this, false)

        val zcScreenContainer = EdgeToEdgeUtil.createScreenContainerDefault(
            activity = this,
            layoutId = R.layout.activity_ai_chat
        )
        setContentView(zcScreenContainer)

        // If restartApp returns true, onCreate stops here, after the content view is set but
        // before the toolbar and fragment are set up.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }

        val screenContainer = this.findViewById<View>(R.id.zc_screen_container)
        val toolbar = this.findViewById<Toolbar>(R.id.activityToolbar)
        this.findViewById<View>(R.id.ai_chat_layout_fragment_container)

        val screenTitle = this.getString(R.string.chat_agent_history_bottom_sheet_title)
        this.setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(
            activity = this,
            customSupportToolbar = toolbar,
            toolbarMode = 1,
            title = screenTitle,
            closeButtonIconResId = -1
        )

        val backgroundColor = this.getColor(R.color.ai_chat_screen_content_bg_color)
        screenContainer.background = ColorDrawable(backgroundColor)

        val fragment: Fragment = ChatAgentHistoryFragment()
        // Makes sure the arguments Bundle exists, so requireArguments below does not throw.
        if (fragment.getArguments() == null) {
            fragment.setArguments(Bundle())
        }
        if (getIntent().getExtras() != null) {
            val fragmentArguments = fragment.requireArguments()
            val intentExtras = getIntent().getExtras()
            // putAll merges every intent extra into the fresh arguments Bundle, so each key
            // reaches the fragment unchanged.
            fragmentArguments.putAll(intentExtras!!)
        }

        val fm = this.getSupportFragmentManager()
        val fragmentTransaction = fm.beginTransaction()
        // replace removes any fragment already in the container before adding this one, and commit
        // runs the transaction asynchronously.
        fragmentTransaction.replace(R.id.ai_chat_layout_fragment_container, fragment, null)
        fragmentTransaction.commit()
    }
    
}
