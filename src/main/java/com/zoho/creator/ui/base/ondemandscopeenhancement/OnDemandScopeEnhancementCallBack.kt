package com.zoho.creator.ui.base.ondemandscopeenhancement

import unnamed.CrmScopeStatus

/**
 * The outcome of an on-demand scope request: the scope is in place and the screen goes on with the
 * action that needed it, or the request failed (a user cancel included).
 */
interface OnDemandScopeEnhancementCallBack {

    /** The sign-in now carries the scope: redo the action that needed it. */
    fun onEnhancementRetry()

    fun onEnhancementFailed(status: CrmScopeStatus)
}
