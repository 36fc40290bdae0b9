package com.zoho.creator.ui.form

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.view.Display
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ScanResult
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.nfc.INfcManager
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import unnamed.AddressValue
import unnamed.ArModel
import unnamed.ChoiceField
import unnamed.DismissClickListener3
import unnamed.DispatchClickListener
import unnamed.FieldActionHelper
import unnamed.FieldDisplayMode
import unnamed.FieldType3
import unnamed.FieldValue2
import unnamed.FontConfig
import unnamed.FormActionCallbacks
import unnamed.FormField
import unnamed.FormViewModel
import unnamed.LinkElement
import unnamed.MultiChoiceValue
import unnamed.NameField
import unnamed.NameValueEntry
import unnamed.NodeItem
import unnamed.OpenTarget
import unnamed.PermissionCallbackTask
import unnamed.PermissionResultCallback
import unnamed.PhoneValue
import unnamed.PreferenceUtils
import unnamed.RefreshableField
import unnamed.TextValue3
import java.util.ArrayList

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {
    var isEmbedded: Boolean = false
    var fieldsContainer2: LinearLayout? = null
    var gridContainer: LinearLayout? = null
    var isScanPending = false
    var isInTransition = false
    lateinit var formVM: FormViewModel
    var nameFields: ArrayList<FormField>? = null
    var phoneFields: ArrayList<FormField>? = null
    var emailFields: ArrayList<FormField>? = null
    var urlFields: ArrayList<FormField>? = null
    var addressFields: ArrayList<FormField>? = null
    var contentView: View? = null
    var headerTextView: ZCCustomTextView? = null
    var appViewModel: ZCAppViewModel? = null
    var menu: Menu? = null
    lateinit var fragmentContext: Context
    var nfcManager: INfcManager? = null
    var display: Display? = null
    var locationProvider: LocationProviderInterface? = null
    var isFormLoaded2: Boolean = false
    var pendingFields: ArrayList<String?> = ArrayList()
    var pendingFieldViews: ArrayList<String?> = ArrayList()
    var pendingActions: ArrayList<String?> = ArrayList()
    var pendingRequests: ArrayList<String?> = ArrayList()
    var scannedAddressParts: ArrayList<String?> = ArrayList()

    /**
     * Handles results from every screen this form launches, keyed by request code; each branch
     * reads only the extras its own screen puts in the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result can arrive after the fragment has lost its activity, so the host is closed and
        // nothing below runs.
        if (this.activity == null) {
            this.finishActivity()
            return
        }
        var isHandle = false
        // The container gets the first chance at the result; if it consumes it, this fragment must
        // not act on it a second time.
        val fragmentContainer = fragmentContainer
        if (fragmentContainer != null) {
            isHandle = fragmentContainer.handleActivityResult(requestCode, resultCode, data)
        }
        if (isHandle) return
        // Permission-driven relaunches are handled before any request-code branch and end
        // processing when handled.
        if (FormUtils.launchWithPermission(hostActivity, this, data)) return
        // The reload check runs before the template null check below, so a reload is still
        // possible when no template is loaded yet.
        if (requestCode == 41 && data != null) {
            val isReload = data.getBooleanExtra("RELOAD_COMPONENT", false)
            if (isReload) {
                resetFormState()
                this.reloadForm()
            }
        }
        // Every branch below reads the form template, so nothing past this point runs without one.
        if (formVM.formTemplate == null) return
        // For these codes a script refresh may consume the result; when it does, the per-code
        // branches below are skipped.
        if ((requestCode == 27 || requestCode == 26 || requestCode == 28 || requestCode == 3) &&
            ZCBaseUtil.handleScriptRefreshResult(this.hostActivity, this, data, resultCode, requestCode)
        ) return
        // The base class sees the result only after the container, permission, reload and
        // script-refresh handlers have all passed on it.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 54) {
            this.updateInfoDisplay(false)
            return
        }
        // Applies a scanned contact result to the form. The name, phone, email, URL and address
        // blocks each run on their own, so a missing part skips only its own block.
        if (requestCode == 52) {
            if (data != null) {
                // Both the RESULT extra and its cast are forced, so any result under this code
                // without a ScanResult fails here.
                val result = data.extras!!["RESULT"]
                val scanResult = result!! as ScanResult
                val scanLastName = scanResult.lastName
                val scanName = scanResult.firstName
                // The name is written only when both first and last name are present; a half name
                // leaves the name field untouched.
                if (scanName != null && scanLastName != null) {
                    // The pending lists are replaced with new lists, not cleared, so each list
                    // holds only the values from the latest scan.
                    pendingFields = ArrayList()
                    if (nameFields != null && nameFields!!.size > 0) {
                        pendingFields.add(scanName)
                        pendingFields.add(scanLastName)
                        // Only the first name field receives the scan, even when the form has
                        // several.
                        val nameField = nameFields!![0]
                        val mainLayout =
                            fieldsContainer2!!.findViewWithTag<LinearLayout>(nameField.fieldName)
                        val maincontent = mainLayout.getChildAt(0) as LinearLayout
                        val editTextFirstName = maincontent.findViewById<ZCCustomEditText>(
                            R.id.fieldValueEditTextFirstName
                        )
                        this.setScannedText(editTextFirstName, scanName)
                        val editTextLastName = maincontent.findViewById<ZCCustomEditText>(
                            R.id.fieldValueEditTextLastName
                        )
                        this.setScannedText(editTextLastName, scanLastName)
                        // The model is updated along with the edit texts, because
                        // notifyFieldChanged reports the model value.
                        val nameValue = nameField.selectedCell as NameField
                        nameValue.setSubtitle(scanName)
                        nameValue.setDescription(scanLastName)
                        FormActionCallbacks.notifyFieldChanged(this, nameField)
                    }
                }

                val scannedPhoneNumbers = scanResult.phoneNumbers
                if (scannedPhoneNumbers != null && scannedPhoneNumbers.size > 0) {
                    pendingFieldViews = ArrayList()
                    val numSize = scannedPhoneNumbers.size
                    // The n-th scanned number goes to the n-th phone field. Extra numbers are
                    // still kept in pendingFieldViews but are not shown in any field.
                    for (i in 0 until numSize) {
                        val phoneNumber = scannedPhoneNumbers[i]
                        this@FormFragment.pendingFieldViews.add(phoneNumber)
                        if (this.phoneFields != null && this.phoneFields!!.size > 0) {
                            if (i < this.phoneFields!!.size) {
                                val phoneField = this.phoneFields!![i]
                                val phoneValue = phoneField.selectedCell as PhoneValue
                                val mainlayout =
                                    this@FormFragment.fieldsContainer2!!.findViewWithTag<LinearLayout>(
                                        phoneField.fieldName
                                    )
                                val maincontent = mainlayout.getChildAt(0) as LinearLayout
                                val editTextPhoneNumber =
                                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber)
                                val editTextDialCode =
                                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode)
                                val mandatoryAlertView =
                                    maincontent.findViewById<LinearLayout>(R.id.mandatoryAlertView)
                                val mandatoryAlertTextView =
                                    maincontent.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)

                                // An empty or null scanned number leaves its field, its error
                                // state and its change notice unchanged.
                                if (phoneNumber != null && phoneNumber.length > 0) {
                                    // A number with no leading "+" carries no country, so it goes
                                    // into the number box as is and the dial code box keeps its
                                    // value.
                                    if (!phoneNumber.startsWith("+")) {
                                        this.setScannedText(editTextPhoneNumber, phoneNumber)
                                    } else {
                                        val countryCode = FormUtils.formatPhoneNumber(phoneNumber)
                                        val dialCode = FormUtils.getDialCode(countryCode)
                                        // When the field limits its allowed countries, the number
                                        // is applied only if its country is in that list, compared
                                        // without case. If it is not, the number box is not
                                        // updated.
                                        if (phoneField.relatedFields.size > 0) {
                                            for (relatedCode in phoneField.relatedFields) {
                                                if (relatedCode.equals(countryCode, true)) {
                                                    this.setScannedText(
                                                        editTextPhoneNumber,
                                                        phoneNumber.substring(dialCode.length)
                                                    )
                                                    val countryPicker = FormUtils.findCountryByCode(countryCode)
                                                    editTextDialCode.setText(dialCode)
                                                    phoneValue.setCountryCode(countryCode)
                                                    if (countryPicker != null) {
                                                        // The returned flag resource id is not used here.
                                                        countryPicker.getFlagResourceId(this.context)
                                                        editTextPhoneNumber.hint =
                                                            FormUtils.formatNationalNumber(
                                                                countryPicker.countryCode,
                                                                countryPicker.dialCode
                                                            )
                                                    }
                                                }
                                            }
                                        } else {
                                            this.setScannedText(
                                                editTextPhoneNumber,
                                                phoneNumber.substring(dialCode.length)
                                            )
                                            val countryPicker = FormUtils.findCountryByCode(countryCode)
                                            editTextDialCode.setText(dialCode)
                                            phoneValue.setCountryCode(countryCode)
                                            if (countryPicker != null) {
                                                countryPicker.getFlagResourceId(this.context)
                                                editTextPhoneNumber.hint =
                                                    FormUtils.formatNationalNumber(
                                                        countryPicker.countryCode,
                                                        countryPicker.dialCode
                                                    )
                                            }
                                        }
                                    }
                                    // The full number is rebuilt from what the boxes show, so a
                                    // number skipped by the country filter falls back to the
                                    // earlier box contents.
                                    val userSelectedCountry = editTextDialCode.text.toString()
                                    val formatedUserPhone = editTextPhoneNumber.text.toString()
                                    // An empty number box stores an empty full number rather than
                                    // a lone dial code.
                                    if (formatedUserPhone.length > 0) {
                                        phoneValue.setFullNumber(userSelectedCountry + formatedUserPhone)
                                    } else {
                                        phoneValue.setFullNumber("")
                                    }
                                    // Only a non-empty number is checked for validity, so an empty
                                    // box never raises the invalid-number error.
                                    if (formatedUserPhone.length > 0 && !FormUtils.isValidPhoneNumber(
                                            userSelectedCountry + formatedUserPhone
                                        )
                                    ) {
                                        mandatoryAlertTextView.text = this.fragmentContext.resources.getString(
                                            R.string.form_field_phonenumber_enteravalidphonenumber
                                        )
                                        mandatoryAlertView.visibility = View.VISIBLE
                                        this.highlightMandatoryField(editTextPhoneNumber)
                                        phoneValue.hasError = true
                                    } else {
                                        mandatoryAlertView.visibility = View.GONE
                                        val pageIndex = formVM.formTemplate!!.pageIndex
                                        // The tint is cleared unless lineSpacing is 1 and the page
                                        // index is 2 or 3; only in that case is the background
                                        // left as it is.
                                        if (FontConfig.lineSpacing != 1 || pageIndex != 2 && pageIndex != 3) {
                                            val background = editTextDialCode.background
                                            background.clearColorFilter()
                                            editTextDialCode.setBackgroundDrawable(background)
                                        }
                                        val pageIndex2 = formVM.formTemplate!!.pageIndex
                                        if (FontConfig.lineSpacing != 1 || pageIndex2 != 2 && pageIndex2 != 3) {
                                            val background = editTextPhoneNumber.background
                                            background.clearColorFilter()
                                            editTextPhoneNumber.setBackgroundDrawable(background)
                                        }
                                        phoneValue.hasError = false
                                    }
                                    FormActionCallbacks.notifyFieldChanged(this, phoneField)
                                }
                            }
                        }
                    }
                }

                val emailNumbers = scanResult.emails
                // Emails follow the same index rule as phones: the i-th email fills the i-th email
                // field, and all emails are kept in pendingActions.
                if (emailNumbers != null && emailNumbers.size > 0) {
                    pendingActions = ArrayList()
                    val numSize = emailNumbers.size
                    for (i in 0 until numSize) {
                        val email = emailNumbers[i]
                        this@FormFragment.pendingActions.add(email)
                        if (this.emailFields != null && this.emailFields!!.size > 0) {
                            if (i < this.emailFields!!.size) {
                                val emailField = this.emailFields!![i]
                                val emailnumber = emailField.selectedCell as TextValue3
                                val mainlayout =
                                    this@FormFragment.fieldsContainer2!!.findViewWithTag<LinearLayout>(
                                        emailField.fieldName
                                    )
                                val maincontent = mainlayout.getChildAt(0) as LinearLayout
                                val editTextEmail =
                                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                                this.setScannedText(editTextEmail, email)
                                // The email is forced non-null, so a null entry in the scanned
                                // list fails here.
                                emailnumber.setValue(email!!)
                                FormActionCallbacks.notifyFieldChanged(this, emailField)
                            }
                        }
                    }
                }

                val websiteUrls = scanResult.urls
                // URLs follow the same index rule, with all of them kept in pendingRequests.
                if (websiteUrls != null && websiteUrls.size > 0) {
                    pendingRequests = ArrayList()
                    val websiteSize = websiteUrls.size
                    for (i in 0 until websiteSize) {
                        val url = websiteUrls[i]
                        this@FormFragment.pendingRequests.add(url)
                        if (this.urlFields != null && this.urlFields!!.size > 0) {
                            if (i < this.urlFields!!.size) {
                                val urlField = this.urlFields!![i]
                                val urlValue = urlField.selectedCell as LinkElement
                                val mainlayout =
                                    this@FormFragment.fieldsContainer2!!.findViewWithTag<LinearLayout>(
                                        urlField.fieldName
                                    )
                                val maincontent = mainlayout.getChildAt(0) as LinearLayout
                                val editTextUrl =
                                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                                this.setScannedText(editTextUrl, url)
                                // The URL is forced non-null, so a null entry in the scanned list
                                // fails here.
                                urlValue.setHref(url!!)
                                FormActionCallbacks.notifyFieldChanged(this, urlField)
                            }
                        }
                    }
                }

                val addressResultList = scanResult.addresses
                if (addressResultList != null && addressResultList.size > 0) {
                    // scannedAddressParts collects the parts of every scanned address in a flat
                    // list, in the order street, city, state, zip, country.
                    scannedAddressParts = ArrayList()
                    val addressSize = addressResultList.size
                    for (i in 0 until addressSize) {
                        val address = addressResultList[i]
                        // Null address entries still use up their index, so the next address does
                        // not move to the skipped field.
                        if (address != null) {
                            val country = address.country
                            val zipCode = address.postalCode
                            val state = address.state
                            val city = address.city
                            val street = address.street

                            // trim never returns null, so this test passes for any non-null part;
                            // blank parts are added as empty strings.
                            if (street?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(street.trim { it <= ' ' })
                            }
                            if (city?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(city.trim { it <= ' ' })
                            }
                            if (state?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(state.trim { it <= ' ' })
                            }
                            if (zipCode?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(zipCode.trim { it <= ' ' })
                            }
                            if (country?.trim { it <= ' ' } != null) {
                                this@FormFragment.scannedAddressParts.add(country.trim { it <= ' ' })
                            }
                            if (this.addressFields != null && this.addressFields!!.size > 0) {
                                if (i < this.addressFields!!.size) {
                                    val addressField = this.addressFields!![i]
                                    val mainlayout =
                                        this@FormFragment.fieldsContainer2!!.findViewWithTag<LinearLayout>(
                                            addressField.fieldName
                                        )
                                    val maincontent = mainlayout.getChildAt(0) as LinearLayout

                                    val editTextAddressLine1 =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextAddressLine1)
                                    this.setScannedText(editTextAddressLine1, street?.trim { it <= ' ' })
                                    val editTextAddressLine2 =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextAddressLine2)
                                    // A scan has no second street line, so line 2 is cleared in
                                    // both the view and the model.
                                    this.setScannedText(editTextAddressLine2, "")
                                    val editTextCity =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextCity)
                                    this.setScannedText(editTextCity, city?.trim { it <= ' ' })
                                    val editTextState =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextState)
                                    this.setScannedText(editTextState, state?.trim { it <= ' ' })
                                    val editTextPostalCode =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPostalCode)
                                    this.setScannedText(editTextPostalCode, zipCode?.trim { it <= ' ' })
                                    val editTextCountry =
                                        maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextCountry)
                                    this.setScannedText(editTextCountry, country?.trim { it <= ' ' })

                                    // The row is stored under a key built from the field name,
                                    // which is the key the coordinate update for this field reads.
                                    ZCBaseUtil.putSharedObject(
                                        mainlayout,
                                        "ADDRESS_FIELD_COORDINATES_UI_OBJECT" + addressField.fieldName
                                    )

                                    val addressValue = addressField.selectedCell as AddressValue
                                    if (street?.trim { it <= ' ' } != null) {
                                        addressValue.setStreet(street!!.trim { it <= ' ' })
                                    }
                                    if (city?.trim { it <= ' ' } != null) {
                                        addressValue.setCity(city!!.trim { it <= ' ' })
                                    }
                                    if (state?.trim { it <= ' ' } != null) {
                                        addressValue.setState(state!!.trim { it <= ' ' })
                                    }
                                    if (zipCode?.trim { it <= ' ' } != null) {
                                        addressValue.setPostalCode(zipCode!!.trim { it <= ' ' })
                                    }
                                    if (country?.trim { it <= ' ' } != null) {
                                        addressValue.setCountry(country!!.trim { it <= ' ' })
                                    }
                                    addressValue.setStreetLine2("")
                                    FormActionCallbacks.notifyFieldChanged(this, addressField)
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == 59) {
            // The result code -1 is Activity.RESULT_OK; here it carries the chosen draft id.
            if (resultCode == -1 && data != null) {
                val draftId = data.getStringExtra("DRAFT_ID")
                if (formVM.formTemplate != null && draftId != null) {
                    // When replacing the current content needs confirmation, the draft loads from
                    // the OK button's listener instead of here; the dialog cannot be cancelled by
                    // tapping outside it.
                    if (formVM.showDraftReplace) {
                        val draftMessage =
                            this.fragmentContext.resources.getString(R.string.form_message_draftreplacemsg)
                        val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
                            this.hostActivity,
                            "", draftMessage,
                            this.fragmentContext.resources.getString(R.string.ui_label_ok),
                            TwoButtonAlertDialogInfo.forDialogType(
                                this.hostActivity,
                                DefaultAlertDialogType.WARNING
                            )
                        )
                        dialog.setCancelable(false)
                        // This value is read but not used.
                        val croutonConfiguration = ZCBaseUtil.croutonConfiguration
                        val okbutton =
                            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)
                        okbutton.setOnClickListener(DispatchClickListener(this, draftId, dialog, 21))
                        return
                    }
                    this.requestFormLoad(draftId)
                    return
                }
            } else if (resultCode == 0 && data != null) {
                if (formVM.formTemplate != null) {
                    val draftIdList =
                        data.getStringArrayListExtra("DRAFT_ID_LIST")!!
                    // With no drafts left, the submitted flag is reset and the menu is rebuilt to
                    // match.
                    if (draftIdList.size == 0) {
                        formVM.formTemplate!!.isSubmitted = false
                        this.hostActivity.invalidateOptionsMenu()
                    }
                    // If the loaded draft is no longer in the list, the form drops its draft id
                    // and reloads from scratch.
                    if (formVM.formTemplate!!.draftId.length > 0) {
                        if (!draftIdList.contains(formVM.formTemplate!!.draftId)) {
                            formVM.formTemplate!!.clearDraftId()
                            resetFormState()
                            this.reloadForm()
                            return
                        }
                    }
                }
            }
        } else if (requestCode == 16) {
            if (resultCode == -1) {
                this.setLoadingState(true)
                // The choice value is handed over through the shared object store under
                // "choiceValue" rather than in the intent.
                val fieldValue =
                    ZCBaseUtil.getSharedObject("choiceValue") as FieldValue2
                val formField = fieldValue.formField
                val fieldLayout: LinearLayout?
                if (formField.isChild() && !this.isInTransition) {
                    fieldLayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as? LinearLayout
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else {
                    fieldLayout =
                        this.fieldsContainer2?.findViewWithTag<View>(formField.fieldName) as? LinearLayout
                }
                val choiceField = fieldLayout?.findViewById<View>(R.id.fieldValueEditText) as? ZCCustomEditText
                // The visible text is cleared before the deselect check, so it is cleared even
                // when nothing is deselected.
                choiceField?.setText("")
                if (data != null && data.getBooleanExtra("DESELECT", false)) {
                    val selectedTextField: FormField?
                    val keyId = formField.fieldName + "_ID"
                    if (formField.isChild()) {
                        selectedTextField = formField.parentGroup!!.findField(keyId)
                    } else {
                        selectedTextField = formVM.formTemplate!!.findField(keyId)
                    }
                    if (selectedTextField != null) {
                        val tvFieldValue = selectedTextField.selectedCell as TextValue3
                        tvFieldValue.setValue("")
                        return
                    }
                }
            }
        } else if (requestCode == 42) {
            if (resultCode == -1 && data != null) {
                this.setLoadingState(true)
                val fieldValue =
                    ZCBaseUtil.getSharedObject("choiceValue") as PhoneValue
                val formField = fieldValue.formField
                val mainlayout: LinearLayout
                if (formField.isChild()) {
                    mainlayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as LinearLayout
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else mainlayout =
                    fieldsContainer2!!.findViewWithTag<LinearLayout>(formField.fieldName)
                val maincontent = mainlayout.getChildAt(0)
                val editTextDialCode =
                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode)
                val editTextPhoneNumber =
                    maincontent.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber)
                val mandatoryAlertView =
                    maincontent.findViewById<LinearLayout>(R.id.mandatoryAlertView)
                val mandatoryAlertTextView =
                    maincontent.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)

                // Starts empty, so a contact without a usable number leaves phonenumber empty and
                // skips the update below.
                var phonenumber: String? = ""
                val contentURI = data.data
                var contactCursor: Cursor? = null
                if (contentURI != null) {
                    contactCursor =
                        hostActivity.contentResolver.query(contentURI, null, null, null, null)
                }
                // Only the first row of the picked contact is read.
                if (contactCursor != null && contactCursor.moveToFirst()) {
                    val contactId =
                        contactCursor.getString(contactCursor.getColumnIndexOrThrow(BaseColumns._ID))
                    val hasPhoneNumber =
                        contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    // HAS_PHONE_NUMBER is "1" when the contact has at least one number; otherwise
                    // no phone query is made.
                    if (hasPhoneNumber.equals("1", true)) {
                        val phoneCursor = hostActivity.contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null, null
                        )
                        if (phoneCursor != null && phoneCursor.moveToFirst()) {
                            // The normalized number is tried first; the raw NUMBER column is used
                            // only when it is null.
                            phonenumber =
                                phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER))
                            if (phonenumber == null) {
                                phonenumber =
                                    phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            }
                        }
                        // A null phone cursor fails here.
                        phoneCursor!!.close()
                        if (phonenumber != null && phonenumber.length > 0) {
                            // Same rule as the scan path: no leading "+" means the number goes
                            // into the box as is and the dial code box keeps its value.
                            if (!phonenumber.startsWith("+")) {
                                editTextPhoneNumber.setText(phonenumber)
                            } else {
                                val countryCode = FormUtils.formatPhoneNumber(phonenumber)
                                val dialCode = FormUtils.getDialCode(countryCode)
                                if (formField.relatedFields.size > 0) {
                                    for (relatedCode in formField.relatedFields) {
                                        if (relatedCode.equals(countryCode, true)) {
                                            editTextPhoneNumber.setText(
                                                phonenumber.substring(dialCode.length)
                                            )
                                            val countryPicker =
                                                FormUtils.findCountryByCode(countryCode)
                                            editTextDialCode.setText(dialCode)
                                            fieldValue.setCountryCode(countryCode)
                                            if (countryPicker != null) {
                                                countryPicker.getFlagResourceId(this.context)
                                                editTextPhoneNumber.hint =
                                                    FormUtils.formatNationalNumber(
                                                        countryPicker.countryCode,
                                                        countryPicker.dialCode
                                                    )
                                            }
                                        }
                                    }
                                } else {
                                    editTextPhoneNumber.setText(phonenumber.substring(dialCode.length))
                                    val countryPicker =
                                        FormUtils.findCountryByCode(countryCode)
                                    editTextDialCode.setText(dialCode)
                                    fieldValue.setCountryCode(countryCode)
                                    if (countryPicker != null) {
                                        countryPicker.getFlagResourceId(this.context)
                                        editTextPhoneNumber.hint =
                                            FormUtils.formatNationalNumber(
                                                countryPicker.countryCode,
                                                countryPicker.dialCode
                                            )
                                    }
                                }
                            }
                            val userSelectedCountry = editTextDialCode.text.toString()
                            val formatedUserPhone = editTextPhoneNumber.text.toString()
                            if (formatedUserPhone.length > 0 && !FormUtils.isValidPhoneNumber(
                                    userSelectedCountry + formatedUserPhone
                                )
                            ) {
                                mandatoryAlertTextView.text = this.fragmentContext.resources.getString(
                                    R.string.form_field_phonenumber_enteravalidphonenumber
                                )
                                mandatoryAlertView.visibility = View.VISIBLE
                                this.highlightMandatoryField(editTextPhoneNumber)
                                fieldValue.hasError = true
                            } else {
                                mandatoryAlertView.visibility = View.GONE
                                val pageIndex = formVM.formTemplate!!.pageIndex
                                if (FontConfig.lineSpacing != 1 || pageIndex != 2 && pageIndex != 3) {
                                    val background = editTextDialCode.background
                                    background.clearColorFilter()
                                    editTextDialCode.setBackgroundDrawable(background)
                                }
                                val pageIndex2 = formVM.formTemplate!!.pageIndex
                                if (FontConfig.lineSpacing != 1 || pageIndex2 != 2 && pageIndex2 != 3) {
                                    val background = editTextPhoneNumber.background
                                    background.clearColorFilter()
                                    editTextPhoneNumber.setBackgroundDrawable(background)
                                }
                                fieldValue.hasError = false
                            }

                            // The full number is the dial code plus the number, or empty when the
                            // number box is empty.
                            val enteredNumber = editTextPhoneNumber.text.toString()
                            fieldValue.setFullNumber(
                                if (enteredNumber.length != 0) editTextDialCode.text.toString() + enteredNumber else enteredNumber
                            )
                            // Field actions run only for editable fields that were changed, and
                            // not while field actions are suppressed.
                            if (formField.isEditable() && formField.dirty && !isFieldActionSuppressed()) {
                                this.setEditable(true)
                                FieldActionHelper.triggerFieldAction(formField, this, false, 3, false)
                            }
                            FormActionCallbacks.notifyFieldChanged(this, formField)
                        }
                        // The contact cursor is closed only on this path; every path that reaches
                        // this block returns here.
                        try {
                            contactCursor.close()
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                    }
                }
            }
        } else if (requestCode == 9) {
            if (resultCode == -1) {
                this.setLoadingState(true)
                val fieldValue =
                    ZCBaseUtil.getSharedObject("choiceValue") as ChoiceField
                val formField = fieldValue.formField
                val mainlayout: LinearLayout
                if (formField.isChild()) {
                    mainlayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as LinearLayout
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else mainlayout =
                    fieldsContainer2!!.findViewWithTag<LinearLayout>(formField.fieldName)
                // This TextView is created and never used.
                TextView(this.hostActivity)
                val maincontent = mainlayout.getChildAt(0)
                val editText =
                    maincontent.findViewById<TextView>(R.id.fieldValueEditText)
                // With no option selected, the tag is cleared so the row no longer holds a stale
                // option name.
                if (fieldValue.selectedOption != null) {
                    editText.text = fieldValue.selectedOption!!.collapsedValue
                    editText.tag = fieldValue.selectedOption!!.name
                    // External fields also write the option name into their "<field>_ID" companion
                    // field.
                    if (formField.type == FieldType3.EXTERNAL_FIELD) {
                        val selectedTextField: FormField?
                        val keyId = formField.fieldName + "_ID"
                        if (formField.isChild()) {
                            selectedTextField = formField.parentGroup!!.findField(keyId)
                        } else {
                            selectedTextField = formVM.formTemplate!!.findField(keyId)
                        }
                        if (selectedTextField != null) {
                            val tvFieldValue =
                                selectedTextField.selectedCell as TextValue3
                            tvFieldValue.setValue(fieldValue.selectedOption!!.name)
                        }
                    }
                } else {
                    editText.tag = ""
                    // In feedback forms only the hint is cleared; otherwise the text is cleared.
                    if (this.hostActivity.intent.getBooleanExtra("IS_FEEDBACK_FORM", false)) {
                        editText.hint = ""
                    } else if (formVM.formTemplate!!.pageIndex == 1) {
                        editText.text = ""
                    } else {
                        editText.text = ""
                    }
                }
                // Unlike the contact path, there is no check here for suppressed field actions.
                if (formField.isEditable() && formField.dirty) {
                    this.setEditable(true)
                    FieldActionHelper.triggerFieldAction(formField, this, false, 3, false)
                }
                FormActionCallbacks.notifyFieldChanged(this, formField)
                return
            }
        } else if (requestCode == 17) {
            if (resultCode == -1) {
                this.setLoadingState(true)
                val fieldValue =
                    ZCBaseUtil.getSharedObject("choiceValue") as ChoiceField
                val formField = fieldValue.formField
                val mainlayout: LinearLayout
                if (formField.isChild()) {
                    mainlayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as LinearLayout
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else mainlayout =
                    fieldsContainer2!!.findViewWithTag<LinearLayout>(formField.fieldName)
                val maincontent = mainlayout.getChildAt(0)
                val editText =
                    maincontent.findViewById<TextView>(R.id.fieldValueEditText)
                // This branch only updates the visible text; it does not notify or run field
                // actions.
                if (fieldValue.selectedOption != null)
                    editText.text = fieldValue.selectedOption!!.collapsedValue
                else editText.text = ""
                return
            }
        } else if (requestCode == 3) {
            FormActionCallbacks.refreshState(this, false, 3)
            // Result code 28 closes the host.
            if (resultCode != -1) {
                if (resultCode == 28) {
                    this.hostActivity.finish()
                    return
                }
            } else {
                this.setLoadingState(true)
                // A first-entry launch hands RESULT_OK straight back to its caller instead of
                // updating the subform summary.
                if (this.hostActivity.intent.getBooleanExtra("isFirstEntry", false)) {
                    this.hostActivity.setResult(-1)
                    this.hostActivity.finish()
                    return
                }
                val formTemplate = formVM.formTemplate!!
                val subformField =
                    ZCBaseUtil.getSharedObject("BASESUBFORMFIELD" + formTemplate.recordId) as FormField?
                if (subformField != null && fieldsContainer2 != null) {
                    val subformLayout =
                        fieldsContainer2!!.findViewWithTag<LinearLayout>(subformField.fieldName)
                    val subformTextField =
                        subformLayout.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                    // Zero rows clears the summary; a cached subform is then collapsed, otherwise
                    // it is expanded.
                    if (subformField.rowCount == 0) {
                        subformTextField.setText("")
                        if (subformField.isCached) {
                            (subformLayout as FormFieldView).setExpanded(false)
                            return
                        }
                        (subformLayout as FormFieldView).setExpanded(true)
                        return
                    }
                    // Singular label for one row, for example "1 entry"; any other count uses the
                    // plural, for example "3 entries".
                    if (subformField.rowCount == 1) {
                        subformTextField.setText(
                            subformField.rowCount.toString() + " " + this.fragmentContext.resources.getString(
                                R.string.form_selectscreen_label_entry
                            )
                        )
                        return
                    }
                    subformTextField.setText(
                        subformField.rowCount.toString() + " " + this.fragmentContext.resources.getString(
                            R.string.form_selectscreen_label_entries
                        )
                    )
                    return
                }
            }
        } else if (requestCode == 4) {
            if (resultCode == -1) {
                this.hostActivity.setResult(-1)
                this.hostActivity.finish()
                return
            }
        } else if (requestCode == 8) {
            if (data != null) {
                if (resultCode == -1) {
                    val lookupFieldName = data.getStringExtra("AddToLookUpFieldName")
                    this.setLoadingState(true)
                    if (lookupFieldName != null && lookupFieldName.length > 0) {
                        val lookupField: FormField?
                        if (this.isInlineEditing()) {
                            val inlineSubform = formVM.currentField
                            val nestedForm = inlineSubform!!.childGroup
                            lookupField = nestedForm?.findField(lookupFieldName)
                        } else {
                            lookupField = formVM.formTemplate!!.findField(lookupFieldName)
                        }
                        if (lookupField != null) {
                            // The newly added record, if any, is selected in the lookup, using
                            // multi-select or single-choice handling according to the field type.
                            val newSelectedCell = ZCBaseUtil.getSharedObject("LOOKUP_VALUE") as NameValueEntry?
                            if (newSelectedCell != null) {
                                if (FieldType3.isMultiChoiceType(lookupField.type)) {
                                    val multiSelect = lookupField.selectedCell as MultiChoiceValue
                                    multiSelect.selectOption(newSelectedCell)
                                } else if (FieldType3.isChoiceType(lookupField.type)) {
                                    val choiceField = lookupField.selectedCell as ChoiceField
                                    choiceField.selectOption(newSelectedCell)
                                }
                            }

                            if (this.isInlineEditing()) {
                                val subformField = lookupField.parentGroup!!.currentSubForm
                                // In grid view the whole grid is refreshed, because the lookup
                                // cell lives in the grid and not in the field container.
                                if (subformField!!.viewMode == FieldDisplayMode.GRID_VIEW) {
                                    this.refreshFieldView(subformField, this.gridContainer)
                                } else {
                                    this.refreshFieldView(lookupField, fieldsContainer2)
                                }
                            } else {
                                this.refreshFieldView(lookupField, fieldsContainer2)
                            }
                            if (lookupField.isEditable() && lookupField.dirty) {
                                this.setEditable(true)
                                FieldActionHelper.triggerFieldAction(lookupField, this, false, 3, false)
                            }
                            FormActionCallbacks.notifyFieldChanged(this, lookupField)
                            return
                        }
                    }
                } else {
                    val lookupFieldName = data.getStringExtra("AddToLookUpFieldName")
                    if (lookupFieldName != null && lookupFieldName.length > 0) {
                        val lookupField: FormField?
                        if (this.isInlineEditing()) {
                            val inlineSubform = formVM.currentField
                            val nestedForm = inlineSubform!!.childGroup
                            lookupField = nestedForm?.findField(lookupFieldName)
                        } else {
                            lookupField = formVM.formTemplate!!.findField(lookupFieldName)
                        }
                        if (lookupField != null) {
                            // A cancelled add only affects multi-select style lookups, whose
                            // selection is reset.
                            if (lookupField.type != FieldType3.MULTISELECT && lookupField.type != FieldType3.USERS_MULTISELECT && lookupField.type != FieldType3.CHECKBOXES) {
                                return
                            }
                            this.resetMultiSelectLookup(lookupField.selectedCell as MultiChoiceValue)
                            return
                        }
                    }
                }
            }
        } else if (requestCode == 23) {
            if (resultCode != -1) {
                // A cancelled preview clears the required-scan flag and moves on to the next
                // pending field, in the subform or the main form.
                if (resultCode == 0) {
                    this.isScanPending = false
                    if (this.isInlineEditing()) {
                        processSubFormPending()
                        return
                    }
                    this.processNextPendingField()
                    return
                }
            } else if (data != null) {
                val fieldId = data.extras!!.getString("FIELD_ID")
                // The field value is stored in the shared store under the FIELD_ID sent to the
                // preview screen.
                val fileid = ZCBaseUtil.getSharedObject(fieldId) as FieldValue2
                val choiceField = fileid.formField
                val ruleSet = choiceField.ruleSet
                val isRetakeScan = data.getBooleanExtra("IS_RETAKE", false)
                val isOnLoadPreview =
                    data.getBooleanExtra("IS_ONLOAD_PERVIEW", false)
                // A required scan sets isScanPending, which stays set until a later result clears
                // it.
                if (fileid.formField.ruleSet != null && fileid.formField.ruleSet!!.isRequiredScan) {
                    isScanPending = true
                }

                if (ruleSet != null) {
                    // Accepting a scan applies the value; a retake launches the scanner again.
                    if (!isRetakeScan) {
                        if (isOnLoadPreview) {
                            val text = data.extras!!.getString("SCAN_RESULT", "")
                            if (choiceField.isChild()) {
                                // Subform text fields store the value built from sortOrder, URL
                                // fields store it as a link, and editable text fields store it
                                // raw.
                                if (FieldType3.isTextType(choiceField.type)) {
                                    (choiceField.selectedCell as TextValue3).setValue(
                                        PreferenceUtils.buildValue(choiceField.sortOrder, text)
                                    )
                                } else if (choiceField.type == FieldType3.URL) {
                                    (choiceField.selectedCell as LinkElement).setHref(text)
                                } else if (FieldType3.isEditableTextType(choiceField.type)) {
                                    (choiceField.selectedCell as TextValue3).setValue(text)
                                }
                                processSubFormPending()
                                return
                            }
                            this.applyOnLoadScanResult(choiceField, text)
                            this.processNextPendingField()
                            return
                        }
                        this.setLoadingState(true)
                        val fieldValue = data.extras!!.getString("SCAN_RESULT", "")
                        this.setFieldValue(choiceField, fieldValue)
                        FormActionCallbacks.notifyFieldChanged(this, choiceField)
                        return
                    }
                    val scanIntent = FormUtils.buildScannerIntent(this.hostActivity, choiceField, isOnLoadPreview)
                    this.putScreenTrackingId(scanIntent)
                    val fieldName = choiceField.fieldName
                    this.putExtra(choiceField.selectedCell, fieldName)
                    val activity = this.hostActivity
                    val permissionTask = PermissionCallbackTask(this, scanIntent, 3)
                    // Above Android P a different permission request code is used.
                    val permissionRequestCode =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) 106 else 100
                    val permissionCallback = PermissionResultCallback(1, permissionTask)
                    // Runs the scan right away when the camera permission is already granted
                    if (AppPermissionsUtil.checkPermission(
                            activity, this, permissionRequestCode, 211, true, false,
                            null, permissionCallback
                        )
                    ) {
                        permissionCallback.onPermissionGranted()
                        return
                    }
                }
            }
        } else if (requestCode == 997) {
            if (resultCode == -1 && data != null) {
                this.setLoadingState(true)
                val formField =
                    ZCBaseUtil.getSharedObject("ADDRESSFIELD") as FormField
                val selectedCell = formField.selectedCell as AddressValue
                val extras = data.extras
                if (extras != null) {
                    if (extras.getString("LAT_LONG") != null) {
                        val mainlayout: LinearLayout
                        if (formField.isChild()) {
                            mainlayout =
                                ZCBaseUtil.getSharedObject("ADDRESS_FIELD_UI_OBJECT" + formField.fieldName) as LinearLayout
                            ZCBaseUtil.removeSharedObject("ADDRESS_FIELD_UI_OBJECT" + formField.fieldName)
                        } else mainlayout =
                            fieldsContainer2!!.findViewWithTag<LinearLayout>(formField.fieldName)
                        val tv =
                            mainlayout.findViewById<ZCCustomTextView>(R.id.fieldValueLatLng)
                        val latLong = extras.getString("LAT_LONG", "")
                        // "12.5, 77.6" splits into "12.5" and "77.6"; a value without ", " has one
                        // part and split[1] fails.
                        val split: Array<String> = latLong.split(", ").toTypedArray()
                        selectedCell.setLatitude(split[0])
                        selectedCell.setLongitude(split[1])
                        tv.text = latLong
                        // Listeners are told about the coordinate change after both latitude and
                        // longitude are set.
                        selectedCell.notifyCoordinatesChanged()
                    }
                    FormActionCallbacks.notifyFieldChanged(this, formField)
                    return
                }
            }
        } else if (requestCode != 22 && requestCode != 29) {
            if (requestCode == 38) {
                FormActionCallbacks.refreshState(this, false, 3)
                return
            }
            if (requestCode == 26 || requestCode == 58) {
                // A missing intent counts as not cancelled.
                val isCancelClicked = data?.getBooleanExtra("isCancelledOpenUrl", false) ?: false
                // Cancelling an open-URL under code 26 reloads the form; every other case only
                // clears the title override.
                if (isCancelClicked && requestCode == 26) {
                    this.resetFormState()
                    this.reloadForm()
                    return
                }
                formVM.formTemplate!!.titleOverride = ""
                return
            }
            if (requestCode == 27) {
                if (data != null && data.hasExtra("PRINT_OPEN_URL")) {
                    val printUrl = data.getStringExtra("PRINT_OPEN_URL")
                    ZCBaseUtil.openUrlInActivity(printUrl, this.hostActivity, this, OpenTarget.NEW_WINDOW)
                } else if (formVM.printUrl != null && !formVM.formTemplate!!.isInlineMode && !formVM.isSaving()) {
                    this.resetFormState()
                    this.reloadForm()
                }
                // The parent is notified in both cases.
                notifyParentRefresh()
                return
            }
            if (requestCode == 28) {
                if (formVM.currentField != null) {
                    formVM.currentField!!.childGroup!!.titleOverride = ""
                    return
                }
            } else if (requestCode == 49) {
                // Location info is refreshed if the permission is now granted; otherwise the user
                // is asked again to allow it.
                if (AppPermissionsUtil.isLocationPermissionGranted(this.hostActivity, this)) {
                    this.updateInfoDisplay(false)
                    return
                }
                val errDsc = this.fragmentContext.resources.getString(
                    R.string.form_geolocation_message_allowlocationpermission,
                    this.fragmentContext.resources.getString(R.string.ui_label_appname)
                )
                showMessage(this, errDsc, this.fragmentContext.resources.getString(R.string.form_geolocation_label_allow))
                return
            } else if (requestCode == 55) {
                val nfcManager = this.nfcManager
                // If the user came back with NFC still off on a device that has NFC, the form
                // moves on to the next pending field.
                if (nfcManager != null && nfcManager.isNfcAdapterAvailable() && !nfcManager.isNfcEnabled()) {
                    this.processNextPendingField()
                    return
                }
            } else if (requestCode == 56 && resultCode == -1) {
                val fileid =
                    ZCBaseUtil.getSharedObject("AR_FIELD_RECORD_VALUE_OBJ") as NodeItem
                // The AR model is set to null when there is no result data, which clears any
                // earlier model.
                fileid.arModel = if (data != null) data.getParcelableExtra<ArModel>("RESULT_AR_MODEL") else null
                val formField = fileid.formField
                val fieldLayout: RefreshableField?
                if (formField.isChild() && !this.isInTransition) {
                    fieldLayout =
                        ZCBaseUtil.getSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName) as RefreshableField?
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + formField.fieldName)
                } else {
                    fieldLayout =
                        fieldsContainer2!!.findViewWithTag<View>(formField.fieldName) as RefreshableField
                }
                if (fieldLayout != null) {
                    fieldLayout.onRefresh()
                    return
                }
            } else if (requestCode == 57) {
                if (resultCode == -1) {
                    val fileid = ZCBaseUtil.getSharedObject("AR_FIELD_RECORD_VALUE_OBJ") as NodeItem
                    // Both success and cancel move on to the next pending field; only success
                    // stores the model.
                    fileid.arModel = if (data != null) data.getParcelableExtra<ArModel>("RESULT_AR_MODEL") else null
                    this.processNextPendingField()
                    return
                }
                this.processNextPendingField()
                return
            }
        } else if (resultCode == -1) {
            // Request codes 22 and 29 deliver barcode scan results
            if (data != null) {
                // Result of a barcode scan, under codes 22 or 29.
                val text = data.extras!!.getString("SCAN_RESULT", "")
                data.getStringExtra("SCAN_RESULT_FORMAT")
                val fileId = data.getStringExtra("FIELD_ID")
                var isPreviewRequired = false
                if (data.hasExtra("IS_ONLOAD_CALL")) {
                    isPreviewRequired = data.getBooleanExtra("IS_ONLOAD_CALL", false)
                }

                // The value is looked up by the field id in the view model map; an unknown id
                // counts as a failed scan.
                val fieldValue = formVM.valueMap[fileId] as FieldValue2?
                if (fieldValue == null) {
                    this.handleScanFailure(requestCode, isPreviewRequired)
                    return
                }

                // The rule set is forced here, so a scannable field must have one.
                val previewDuration = fieldValue.formField.ruleSet!!.duration
                // A previewable result goes to PreviewActivity first, and its answer comes back
                // under code 23.
                if (fieldValue.formField.ruleSet!!.isPreviewable) {
                    val previewIntent = Intent(this.hostActivity, PreviewActivity::class.java)
                    this.addSessionExtras(previewIntent)
                    // The value is shared under its field id so the code-23 handling can look it
                    // up again.
                    ZCBaseUtil.putSharedObject(fieldValue, fileId)
                    previewIntent.putExtra("FIELD_ID", fileId)
                    previewIntent.putExtra("SCAN_RESULT", text)
                    previewIntent.putExtra("PREVIEW_DURATION", previewDuration)
                    if (isPreviewRequired) {
                        previewIntent.putExtra("IS_ONLOAD_PERVIEW", true)
                    } else {
                        previewIntent.putExtra("IS_ONLOAD_PERVIEW", false)
                    }
                    previewIntent.putExtra("FIELD_DISPLAY_NAME", fieldValue.formField.fieldName)
                    this.putScreenTrackingId(previewIntent)
                    this.startActivityForResult(previewIntent, 23)
                    return
                }

                this.setLoadingState(true)
                if (fieldValue.formField.ruleSet != null && fieldValue.formField.ruleSet!!.isRequiredScan) {
                    this.isScanPending = true
                }
                // An on-load scan fills the field and moves on to the next pending field, instead
                // of notifying a change.
                if (isPreviewRequired) {
                    val choiceField = fieldValue.formField
                    if (choiceField.isChild()) {
                        if (FieldType3.isTextType(choiceField.type)) {
                            (choiceField.selectedCell as TextValue3).setValue(
                                PreferenceUtils.buildValue(choiceField.sortOrder, text)
                            )
                        } else if (choiceField.type == FieldType3.URL) {
                            (choiceField.selectedCell as LinkElement).setHref(text)
                        } else if (FieldType3.isEditableTextType(choiceField.type)) {
                            (choiceField.selectedCell as TextValue3).setValue(text)
                        }
                        processSubFormPending()
                        return
                    }
                    this.applyOnLoadScanResult(choiceField, text)
                    this.processNextPendingField()
                    return
                }
                this.setFieldValue(fieldValue.formField, text)
                FormActionCallbacks.notifyFieldChanged(this, fieldValue.formField)
                return
            }
        } else {
            // A failed or cancelled scan during on-load processing still moves on to the next
            // pending field, so the queue keeps going.
            val isPreviewRequired: Boolean
            if (data != null) {
                isPreviewRequired = data.getBooleanExtra("IS_ONLOAD_CALL", false)
                if (data.getBooleanExtra("INVALID_IMAGE_SCAN", false)) {
                    val errDsc =
                        this.resources.getString(R.string.form_photofield_error_invalid)
                    val alertDialog =
                        ZCBaseUtil.showAlertDialog(this.hostActivity, errDsc)
                    // The neutral button of the invalid-image alert dismisses it.
                    AlertDialogUtil.findButton(alertDialog, DialogInterface.BUTTON_NEUTRAL)
                        .setOnClickListener(DismissClickListener3(alertDialog, 9))
                }
            } else {
                isPreviewRequired = false
            }

            if (isPreviewRequired) {
                if (this.isInlineEditing()) {
                    processSubFormPending()
                    return
                }
                this.processNextPendingField()
            }
        }
    }
}
