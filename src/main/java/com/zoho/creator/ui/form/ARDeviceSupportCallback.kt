package com.zoho.creator.ui.form

import android.view.View
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ar.ARAvailablityCallback
import com.zoho.creator.ui.base.ar.ARUtil
import com.zoho.creator.ui.base.ar.model.ARAvailablity
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.ar.model.FormARViewerInputData

/**
 * The next step after a tap on the chosen model of an AR field: on a device with AR support the
 * model opens in the AR viewer, otherwise the user is told why it cannot.
 */
class ARDeviceSupportCallback(
    private val fieldLayout: ZCFieldlLayoutAndroid,
    private val recordValue: ARRecordValue,
    private val anchorView: View,
    private val arModel: ARModel
) : ARAvailablityCallback {

    override fun onARStatusReceived(status: Int, needInstall: Boolean) {
        val mActivity = fieldLayout.mActivity ?: return
        val arAvailablity = ARAvailablity.fromStatus(status)
        if (arAvailablity == ARAvailablity.SUPPORTED) {
            // Puts the record value in the shared store under a key, where the form picks it up
            // when the viewer returns.
            ZCBaseUtil.putSharedObject(recordValue, "AR_FIELD_RECORD_VALUE_OBJ")
            val fragment = fieldLayout.fragment
            val arViewerInputData = FormARViewerInputData(fragment.getLoadedForm()!!)
            arViewerInputData.inputARModel = arModel
            arViewerInputData.arField = recordValue.field
            // 56 is passed as the request code, and the viewer is opened as markerless.
            ARUtil.startActivityForModelViewer(mActivity, fragment, 56, arViewerInputData,
                ZCFormUtil.getARViewerDefaultConfig(ARViewerType.MARKERLESS, recordValue.field), FormARViewModelHelper::class.java.name)
        } else {
            // When AR is not supported, the availability result goes to ARUtil to handle.
            ARUtil.doDefaultHandlingForARUnsupportOrErrorStatus(mActivity, anchorView, arAvailablity, false)
        }
    }
}
