package com.zoho.creator.ui.form

import android.content.Context
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.form.base.FormUtilBase

class ZCFieldlLayoutAndroid : LinearLayout {
    private val fragment: FormFragment
    private val zcField: ZCField

    private val MAX_CLICK_DURATION: Int
    private val MAX_CLICK_DISTANCE: Int
    private var pressStartTime: Long = 0
    private var pressedX = 0f
    private var pressedY = 0f
    private var recValue: ZCRecordValueNew? = null

    lateinit var fragmentContext: Context
    private var v: View? = null
    private var mActivity: AppCompatActivity? = null



    fun getDefaultCountryToDisplay(): Country? {
        var defaultCountry: Country? = null

        // Order of preference: a field default that is in the allowed list, then the first allowed
        // country, then the network country, then the device locale, then the first entry of
        // ZCCountries.
        if (zcField.defaultCountry == null || zcField.defaultCountry.isEmpty()) {
            //No default country set for the field
            val allowedCountries = zcField.allowedCountries

            if (allowedCountries.size > 0) {
                defaultCountry = ZCFormUtil.getCountryFromRegionCode(allowedCountries[0])
            } else {
                val tm: TelephonyManager = mActivity!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var iso: String? = tm.networkCountryIso
                // Network ISO can be empty, for example with no SIM or in airplane mode, so the
                // locale is tried next.
                if (iso == null || iso.isEmpty()) {
                    //If iso returned is null or empty then take the the locale of the device
                    iso=fragmentContext.resources.configuration.locale.country
                    if(iso==null||iso.isEmpty()){
                        iso = ZOHOCreator.getDeviceLocale().country
                    }
                }
                defaultCountry = ZCFormUtil.getCountryFromRegionCode(iso)

                // The region code may not map to a known country, so the first country in the list
                // is the final fallback.
                if (defaultCountry == null) {
                    defaultCountry = ZCFormUtil.getCountryFromRegionCode(ZCCountries.COUNTRIES[0].code)
                }
            }
        } else {
            //Default country set for the field.
            //Check wheather the default value is present in the allowed countries
            val defaultVal = zcField.defaultCountry

            if (zcField.allowedCountries.size > 0) {
                val allowedCountries = zcField.allowedCountries
                var isDefaultAllowed = false

                // The comparison ignores case, so "in" matches "IN". If the default is not in the
                // allowed list, the first allowed country wins.
                for (allowedCountry in allowedCountries) {
                    if (defaultVal.equals(allowedCountry, ignoreCase = true)) {
                        defaultCountry = ZCFormUtil.getCountryFromRegionCode(defaultVal)
                        isDefaultAllowed = true
                    }
                }

                if (!isDefaultAllowed) {
                    defaultCountry = ZCFormUtil.getCountryFromRegionCode(allowedCountries[0])
                }
            } else {
                defaultCountry = ZCFormUtil.getCountryFromRegionCode(defaultVal)
            }
        }

        return defaultCountry
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // Intercepting only ACTION_DOWN on a disabled field routes the rest of the gesture to this
        // layout's onTouchEvent, so child inputs never receive it.
        if (motionEvent.action == MotionEvent.ACTION_DOWN && zcField != null) {
            if (isFieldDisabled() && zcField.type != ZCFieldType.SECTION) {
                // Subform fields stay interactive while the subform has entries, so existing rows
                // can still be opened; an empty subform is blocked like any other disabled field.
                if (zcField.type != ZCFieldType.SUB_FORM || zcField.type == ZCFieldType.SUB_FORM && zcField.subFormEntriesSize == 0) {
                    return true
                }
            }
        }

        return super.onInterceptTouchEvent(motionEvent)
    }

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val diffX = x1 - x2
        val diffY = (y1 - y2).toDouble()
        // Distance is converted to dp so the click threshold behaves the same across screen
        // densities. At density 2.0, a 30 px move counts as 15 dp.
        return pxToDp(Math.sqrt(diffX * diffX + diffY * diffY).toFloat())
    }

    private fun pxToDp(px: Float): Float {
        return px / resources.displayMetrics.density
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (zcField != null) {
            if (isFieldDisabled() && zcField.type != ZCFieldType.SECTION) {
                if (zcField.type != ZCFieldType.SUB_FORM || zcField.type == ZCFieldType.SUB_FORM && zcField.subFormEntriesSize == 0) {
                    when (ev.action) {
                        MotionEvent.ACTION_DOWN -> {
                            pressStartTime = System.currentTimeMillis()
                            pressedX = ev.x
                            pressedY = ev.y
                        }

                        MotionEvent.ACTION_UP -> {
                            val pressDuration: Long = System.currentTimeMillis() - pressStartTime
                            // A touch counts as a tap only if it is short and moves less than
                            // MAX_CLICK_DISTANCE in dp. Scrolls and long presses fall through to
                            // super so they are not mistaken for taps.
                            if (pressDuration < MAX_CLICK_DURATION && distance(pressedX, pressedY, ev.x, ev.y) < MAX_CLICK_DISTANCE) {
                                val currentFocus: View? = mActivity!!.getCurrentFocus()

                                // Focus is cleared so an edit text elsewhere in the form does not
                                // keep its keyboard while the disabled message shows.
                                if (currentFocus is ZCCustomEditText) {
                                    currentFocus.clearFocus()
                                }
                                if (fragment != null){
                                    fragment.showSnackbar(v,fragmentContext.resources.getString(R.string.form_message_fieldhasbeendisabled))
                                }

                                return true
                            }
                        }
                    }
                }
            }
        }

        return super.onTouchEvent(ev)
    }

    fun isFieldDisabled(): Boolean {
        // Subform fields are disabled per row through the record value; with no row value bound
        // they count as enabled.
        if (zcField.isSubformField) {
            if (recValue != null) {
                return recValue!!.isSubformFieldDisabledForRow
            } else {
                return false
            }
        } else {
            return zcField.isDisabled
        }
    }

    fun isFieldHidden(): Boolean {
        // Hidden state for subform fields follows the same per-row rule as disabled state.
        if (zcField.isSubformField) {
            if (recValue != null) {
                return recValue!!.isSubformFieldHiddenForRow
            }

            return false
        } else {
            return zcField.isHidden
        }
    }

    private fun clearFileUploadField() {
        //to know that form values are changed and exit should ask whether to save record or not
        fragment.setExitFormWithAlert(true)
        // The local copy is deleted before clearValue, since clearing would lose the path needed
        // to find the file.
        deleteLocalCopyOfFile((recValue as FileRecordValue).filePath)
        (recValue as FileRecordValue).clearValue()
        MandatoryCheckUtil.hideErrorAlertForField(this)
        fragment.checkAndCallOnUserInput(zcField)
    }

    private fun deleteLocalCopyOfFile(filePath: String) {
        val externalStorageDirPath: String = mActivity!!.getExternalFilesDir(null)?.absolutePath ?: ""

        // Only files inside the app's external files directory are deleted. A picked file
        // elsewhere on the device is left alone, and a missing directory gives an empty path that
        // matches nothing.
        if (externalStorageDirPath.length > 0 && filePath.startsWith(externalStorageDirPath)) {
            FormUtilBase.deleteFileFromPath(filePath)
        }
    }
}
