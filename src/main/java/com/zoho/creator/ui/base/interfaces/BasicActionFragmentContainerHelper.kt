package com.zoho.creator.ui.base.interfaces

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.viewutil.BasicActionFragmentToBottomSheetDefaultImpl

interface BasicActionFragmentContainerHelper {

    /** Pops the current action fragment (or dismisses the sheet when it is the last) with its result. */
    fun popWithResult(targetFragment: Fragment?, resultHolder: ResultHolder?)

    fun popWithIntent(targetFragment: Fragment?, result: Intent?, resultCode: Int)

    fun setTopRightActionEnabled(enabled: Boolean)

    /** Action ids: 1 is the top right action, 2 the top left action. */
    fun setActionText(id: Int, text: String?)

    fun setActionVisibility(id: Int, visibility: Int)

    fun setContentBackgroundColor(color: Int)

    fun setTitle(title: String)

    interface ActionFragmentListener {
        fun onBottomSheetCreated(bottomSheetFragment: BasicActionFragmentToBottomSheetDefaultImpl)

        fun getResultHolder(): ResultHolder?
    }

    /**
     * Carries a result code and optional data back from an action fragment.
     */
    class ResultHolder(
        val resultCode: Int,
        val resultData: Bundle?
    ) {
        companion object
    }

    companion object

}
