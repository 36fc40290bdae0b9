/*
 * Listener for two form events, a successful submit and a stateless form's button action; both
 * default to doing nothing, so implementers override only those they need.
 */
package com.zoho.creator.ui.base.interfaces

import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCButton

interface ZCFormEventListener {
    fun onFormSubmitSuccess(activity: AppCompatActivity, zcComponent: ZCComponent) {
    }

    fun onStatelessFormButtonActionExecuted(activity: AppCompatActivity, component: ZCComponent, button: ZCButton) {
    }
}
