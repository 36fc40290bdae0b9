/*
 * Hosts one chat fragment in a component-based container activity, after applying the theme, the
 * toolbar and keyboard-aware padding. Saving and restoring go through writeState and restoreState.
 * writeState stores the fragment's saved instance state under the "ai_chat_fragment" key.
 * restoreState always builds a new ChatAgentFragment, seeds it with that state when present and
 * with the intent extras as its arguments, then puts it in the container. On a fresh launch,
 * onCreate calls restoreState(null) itself, so both paths create the fragment the same way.
 */
package com.zoho.creator.chatagent

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity
import unnamed.ChatAgentStateRestorationHelper

class ChatAgentActivity : ZCComponentBasedUIContainerActivity() {
    var zcAppSessionMgmt: ZCAppSessionManagement? = null

    override fun getModuleHelper(): StateRestorationModuleHelper = ChatAgentStateRestorationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zcAppSessionMgmt = requireZCAppSessionMgmt(false)
        // When no app is known, theme category 1 is the fallback.
        ZCBaseUtil.applyThemeToActivity(getZCApplication()?.themeColor ?: 1, this, false)
        // The nothing-adjust soft input mode keeps the keyboard from resizing the layout; window
        // insets handle the keyboard instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setContentView(R.layout.activity_ai_chat)
        // When restartApp returns true, the rest of the setup is skipped: no insets listener,
        // toolbar or fragment.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }
        val fragmentContainer = findViewById<View>(R.id.ai_chat_layout_fragment_container)
        ViewCompat.setOnApplyWindowInsetsListener(fragmentContainer) { view, windowInsets ->
            val bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
            view.setPadding(0, 0, 0, bottomInset)
            windowInsets
        }
        val toolbar = findViewById<Toolbar>(R.id.activityToolbar)
        setSupportActionBar(toolbar)
        // A missing component gives an empty toolbar title.
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, getZCComponent()?.displayName ?: "", -1)
        // A fresh start holds no chat fragment (a session restore has added one): it starts as a restore with
        // nothing saved does.
        supportFragmentManager.executePendingTransactions()
        if (savedInstanceState == null && supportFragmentManager.findFragmentByTag("ai_chat_fragment") == null) {
            restoreState(null)
        }
    }

    override fun writeState(bundle: Bundle) {
        // Nothing is written when the container is empty, so a later restore builds the fragment
        // without saved state.
        val aiChatFragment = supportFragmentManager.findFragmentById(R.id.ai_chat_layout_fragment_container) ?: return
        bundle.putParcelable("ai_chat_fragment", supportFragmentManager.saveFragmentInstanceState(aiChatFragment))
    }

    override fun restoreState(bundle: Bundle?) {
        val aiChatFragment = ChatAgentFragment()
        // The saved state has to be applied before the fragment is added, because
        // setInitialSavedState rejects a fragment that is already added.
        bundle?.let { BundleCompat.getParcelable(it, "ai_chat_fragment", Fragment.SavedState::class.java) }
            ?.let { aiChatFragment.setInitialSavedState(it) }
        // The intent extras are merged into the fragment's arguments.
        val arguments = Bundle()
        intent.extras?.let { arguments.putAll(it) }
        aiChatFragment.arguments = arguments
        // replace removes whatever fragment the container holds, so repeated restores leave
        // exactly one chat fragment under the tag.
        supportFragmentManager.beginTransaction()
            .replace(R.id.ai_chat_layout_fragment_container, aiChatFragment, "ai_chat_fragment")
            .commit()
    }

    companion object {
        @JvmField
        val defaultFlags: Int = 0
    }
}
