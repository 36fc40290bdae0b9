package com.zoho.creator.ui.form

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCSubField
import com.zoho.creator.ui.base.ZCCustomEditText

/**
 * A field row that shows or hides itself and its sub-field inputs from the field model. It is
 * meant to be one of several layout shapes, chosen by formLayoutType, and it can also enable or
 * disable its input.
 */
class ZCFieldlLayoutAndroid : LinearLayout {

    private var rootView: View? = null
    private val formLayoutType: Int

    /**
     * A hidden field returns early. Its sub-field views are then left as they were, and they are
     * only brought back in line on a later call where the field is visible.
     */
    fun setFieldVisiblity(zcField: ZCField) {
        if (isFieldHidden()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Only NAME and ADDRESS fields have per-sub-field visibility. For every other type this
        // method only sets the row's own visibility.
        if (zcField.type == ZCFieldType.NAME) {
            // Layout type 1 hides the edit text itself. Layout types 2 and 3 hide a
            // ConstraintLayout Group, so the label and input go together. No other value of
            // formLayoutType touches sub-fields.
            if (formLayoutType == 1) {
                // A sub-field is matched to its view by link name, and only if the field says that
                // part is present, such as isPrefix. A sub-field whose link name matches none of
                // the four parts is ignored.
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        // The first matching branch wins. If two label names were equal, only the
                        // earlier part in this chain would ever be updated for that sub-field.
                        if (zcField.isPrefix && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.prefixLabelName) {
                            // This assumes the type 1 layout holds this view id. If it is absent,
                            // assigning null to this non-null type throws.
                            val fieldValuePrefix: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextPrefix)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldValuePrefix.visibility = View.GONE
                            } else {
                                fieldValuePrefix.visibility = View.VISIBLE
                            }
                        } else if (zcField.isFirstName && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.firstNameLabelName) {
                            val fieldValueFirstName: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextFirstName)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldValueFirstName.visibility = View.GONE
                            } else {
                                fieldValueFirstName.visibility = View.VISIBLE
                            }
                        } else if (zcField.isLastName && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.lastNameLabelName) {
                            val fieldValueLastName: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextLastName)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldValueLastName.visibility = View.GONE
                            } else {
                                fieldValueLastName.visibility = View.VISIBLE
                            }
                        } else if (zcField.isSuffix && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.suffixLabelName) {
                            val fieldValueSuffix: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextSuffix)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldValueSuffix.visibility = View.GONE
                            } else {
                                fieldValueSuffix.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            // A separate if rather than else-if. Because 1 and 2 or 3 never overlap, at most one
            // of the two loops runs.
            if (formLayoutType == 3 || formLayoutType == 2) {
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.isPrefix && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.prefixLabelName) {
                            // The prefix group is looked up from this view, while the other groups
                            // are looked up through rootView. rootView must be set before this
                            // method runs for layout types 2 or 3, or the !! throws.
                            val prefixGroupContainer: Group = findViewById(R.id.prefixGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                prefixGroupContainer.visibility = View.GONE
                            } else {
                                prefixGroupContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isFirstName && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.firstNameLabelName) {
                            val firstNameGroupContainer: Group =
                                rootView!!.findViewById(R.id.firstNameGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                firstNameGroupContainer.visibility = View.GONE
                            } else {
                                firstNameGroupContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isLastName && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.lastNameLabelName) {
                            val lastNameGroupContainer: Group =
                                rootView!!.findViewById(R.id.lastNameGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                lastNameGroupContainer.visibility = View.GONE
                            } else {
                                lastNameGroupContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isSuffix && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.suffixLabelName) {
                            val suffixGroupContainer: Group =
                                rootView!!.findViewById(R.id.suffixGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                suffixGroupContainer.visibility = View.GONE
                            } else {
                                suffixGroupContainer.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
        else if (zcField.type == ZCFieldType.ADDRESS) {
            // Same scheme as NAME, with six address parts: line 1, line 2, city, state, postal
            // code and country. Each view is only touched when its part flag is true and a
            // sub-field with that link name exists.
            if (formLayoutType == 1) {
                // Parts with no matching sub-field keep whatever visibility the view had before.
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.isAddressLine1 && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine1LabelName) {
                            val fieldAddressLine1: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextAddressLine1)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldAddressLine1.visibility = View.GONE
                            } else {
                                fieldAddressLine1.visibility = View.VISIBLE
                            }
                        } else if (zcField.isAddressLine2 && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine2LabelName) {
                            val fieldAddressLine2: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextAddressLine2)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldAddressLine2.visibility = View.GONE
                            } else {
                                fieldAddressLine2.visibility = View.VISIBLE
                            }
                        } else if (zcField.isDistrictCity && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.districtCityLabelName) {
                            val fieldCity: ZCCustomEditText = findViewById(R.id.fieldValueEditTextCity)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldCity.visibility = View.GONE
                            } else {
                                fieldCity.visibility = View.VISIBLE
                            }
                        } else if (zcField.isStateProvince && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.stateProvinceLabelName) {
                            val fieldState: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextState)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldState.visibility = View.GONE
                            } else {
                                fieldState.visibility = View.VISIBLE
                            }
                        } else if (zcField.isPostalCode && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.postalCodeLabelName) {
                            val fieldPostalCode: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextPostalCode)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldPostalCode.visibility = View.GONE
                            } else {
                                fieldPostalCode.visibility = View.VISIBLE
                            }
                        } else if (zcField.isCountry && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.countryLabelName) {
                            val fieldCountry: ZCCustomEditText =
                                findViewById(R.id.fieldValueEditTextCountry)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                fieldCountry.visibility = View.GONE
                            } else {
                                fieldCountry.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            // In layout types 2 and 3 every address group is resolved through rootView, so these
            // branches all need it to be non-null.
            if (formLayoutType == 3 || formLayoutType == 2) {
                for (i in 0 until zcField.zcSubFieldsList.size) {
                    if (zcField.zcSubFieldsList[i] != null) {
                        if (zcField.isAddressLine1 && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine1LabelName) {
                            val addressLine1LayoutContainer: Group =
                                rootView!!.findViewById(R.id.addressLine1Group)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                addressLine1LayoutContainer.visibility = View.GONE
                            } else {
                                addressLine1LayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isAddressLine2 && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.addressLine2LabelName) {
                            val addressLine2LayoutContainer: Group =
                                rootView!!.findViewById(R.id.addressLine2Group)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                addressLine2LayoutContainer.visibility = View.GONE
                            } else {
                                addressLine2LayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isDistrictCity && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.districtCityLabelName) {
                            val cityLayoutContainer: Group = rootView!!.findViewById(R.id.cityGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                cityLayoutContainer.visibility = View.GONE
                            } else {
                                cityLayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isStateProvince && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.stateProvinceLabelName) {
                            val stateLayoutContainer: Group = rootView!!.findViewById(R.id.stateGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                stateLayoutContainer.visibility = View.GONE
                            } else {
                                stateLayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isPostalCode && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.postalCodeLabelName) {
                            val postalCodeLayoutContainer: Group =
                                rootView!!.findViewById(R.id.postalCodeGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                postalCodeLayoutContainer.visibility = View.GONE
                            } else {
                                postalCodeLayoutContainer.visibility = View.VISIBLE
                            }
                        } else if (zcField.isCountry && zcField.zcSubFieldsList[i].subFieldLinkName == zcField.countryLabelName) {
                            val countryLayoutContainer: Group =
                                rootView!!.findViewById(R.id.countryGroup)
                            if (zcField.zcSubFieldsList[i].isSubFieldHidden) {
                                countryLayoutContainer.visibility = View.GONE
                            } else {
                                countryLayoutContainer.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sub-forms are skipped entirely, so their enabled state is never changed here.
     */
    fun setFieldEnable(zcField: ZCField) {
        // The check uses reference inequality (!==). This matches the enum singleton, so the
        // result is the same as !=.
        if (zcField.type !== ZCFieldType.SUB_FORM) {
            // Types that are always disabled, which also depends on ziaType, win over the field's
            // own disabled flag. Such a field is never enabled here, even if isFieldDisabled()
            // returns false.
            if (ZCFieldType.isAlwaysDisabledFields(zcField.type, zcField.ziaType)) {
                enableFieldUI(false)
                return
            }
            // The early returns make sure enableFieldUI is called exactly once per non-subform
            // call, with true only if neither check disables it.
            if (isFieldDisabled()) {
                enableFieldUI(false)
                return
            }
            enableFieldUI(true)
        }
    }
}
