package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm

/**
 * Callbacks from form widgets (buttons, field layouts, deluge tasks) to the screen that hosts the
 * form. The button-click flag lets a button press wait while on-user-input scripts still run: the
 * press is remembered with its button and replayed once the last script finishes.
 */
interface ZCFormMethodsInterface {

    /** The button pressed while scripts were still running, replayed when they finish. */
    val zCButton: ZCButton?

    /** True while a button press waits for running scripts. */
    val isbuttonClickDone: Boolean

    /** True when the form submits by itself once a scan has filled its field. */
    val isSubmitAfterScanEnabled: Boolean

    /** Working copy of a choice field's selections, edited by the choice sheet. */
    var tempChoices: List<ZCChoice>?

    fun getLoadedForm(): ZCForm?

    fun checkAndCallOnUserInput(field: ZCField)

    fun doButtonClick(button: ZCButton?, switchTcs: Boolean)

    fun setButtonClickDone(value: Boolean)

    fun setZCButton(button: ZCButton)

    /** Number of field scripts still running. */
    fun delugeExectionThreadPoolSize(): Int

    fun showSubmitProgressBar(show: Boolean)

    fun submitAfterScan()

    fun keyboard()

    fun requestFocusToDummyView()
}
