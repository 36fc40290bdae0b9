package com.zoho.creator.ui.base.interfaces

import android.os.Bundle
import com.zoho.creator.ui.base.viewutil.BasicActionFragmentToBottomSheetDefaultImpl

interface BasicActionFragmentContainerHelper {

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
