/*
 * Presents a bottom-sheet picker for one part of a composite form field. It picks the country of
 * an address, the prefix of a name or the dial code of a phone number, depending on the field type
 * given to the constructor. onCreateView fills an unfiltered list and a displayed list from a
 * string resource, the field's prefix values or ZCCountries.COUNTRIES, binds the matching adapter
 * and wires the listeners; each keystroke in the search box rebuilds the displayed list from the
 * unfiltered copy. A row tap writes the choice into the record value and dismisses, and onDismiss
 * hands the record value back to the owning FormFragment through the callback for the active mode.
 * Soft-keyboard show and hide events resize a spacer view to the keyboard's height.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.view.BottomSheetChoiceListView

import java.text.Normalizer
import java.util.ArrayList
import java.util.Locale

class BottomSheetListFragment : BottomSheetDialogFragment {
    /**
     * Public read access for callers, but only this class assigns it, in onCreateView.
     */
    var searchEditText: ZCCustomEditText? = null
        get() = field
        private set
    private var adapter: CountrySpinnerAdapter? = null
    private var dialCodeAdapter: PhoneNumberSpinnerAdapter? = null
    private var fragmentView: View? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var searchLayout: LinearLayout? = null
    private var noChoiceAvailableLayout: LinearLayout? = null
    private var bottomSheetListView: BottomSheetChoiceListView? = null
    private var cancelSheetTextView: ZCCustomTextView? = null
    private var titleTextView: ZCCustomTextView? = null
    private var softKeyboardHandledLinearLayout: SoftKeyboardHandledLinearLayout? = null
    private var extraView: View? = null
    private var mActivity: Activity? = null
    /**
     * The list currently shown for country and prefix modes; performSearch clears it and refills
     * it from allChoiceList on each search, so allChoiceList must keep every option.
     */
    private var choiceList: MutableList<String> = ArrayList()
    private var allChoiceList: MutableList<String> = ArrayList()
    /**
     * Current country or prefix value, first read from the record value and then replaced by each
     * row tap.
     */
    private var selChoice = ""
    private var countryList: MutableList<Country> = ArrayList()
    /**
     * Unfiltered dial-code countries; countryList is rebuilt from it by performDialCodeSearch,
     * mirroring allChoiceList.
     */
    private val allCountriesList: MutableList<Country> = ArrayList()
    /**
     * True only when the record value's field is a phone number; it switches the adapter, search
     * and tap handling to Country rows.
     */
    var isDialCode = false
        get() = field
        private set
    private var selectedDialCode: Country? = null
    /**
     * Peek height before scaling by density; with a density of 2.0 the sheet peeks at 500 * 2.0 =
     * 1000 px.
     */
    private var offset = 500
    private var scale = 0f
    private var fragment: FormFragment? = null
    private var bottomSheet: FrameLayout? = null
    private var recordValue: ZCRecordValueNew? = null
    private var field: ZCField? = null
    private var fieldType: ZCFieldType? = null
    private var isNamePrefix = false
    private var isCountry = false
    private var activityFontScale = 0f
    /**
     * Told when the fragment attaches and detaches, so the caller can track whether the sheet is
     * present.
     */
    private var bottomSheetCallbackListener: FormFragment.DialogListener? = null


    /**
     * Leaves recordValue null, so onCreateView returns no view and onDismiss invokes no callback.
     */
    constructor()

    /**
     * At most one mode flag is set, matching the field type; for any other type no flag is set and
     * the lists stay empty. field!! requires a non-null recordValue to carry a field.
     */
    constructor(fragment: FormFragment?, recordValue: ZCRecordValueNew?, bottomSheetCallbackListener: FormFragment.DialogListener) {
        this.fragment = fragment
        this.recordValue = recordValue
        if (recordValue != null) {
            field = recordValue.field
            fieldType = field!!.type
            if (fieldType == ZCFieldType.NAME) {
                isNamePrefix = true
            } else if (fieldType == ZCFieldType.ADDRESS) {
                isCountry = true
            } else if (fieldType == ZCFieldType.PHONE_NUMBER) {
                isDialCode = true
            }
        }
        this.bottomSheetCallbackListener = bottomSheetCallbackListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the custom
        // bottom sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.bottom_sheet_layout, container, false)
        mActivity = activity
        activityFontScale = Settings.System.getFloat(
            mActivity!!.contentResolver, Settings.System.FONT_SCALE,
            1.0f
        )
        // Screen density, used with offset to turn the peek height into pixels.
        scale = mActivity!!.getResources().getDisplayMetrics().density
        searchLayout = fragmentView!!.findViewById<View>(R.id.search_layout) as LinearLayout
        searchEditText = fragmentView!!.findViewById<View>(R.id.search_edit_Text) as ZCCustomEditText
        noChoiceAvailableLayout = fragmentView!!.findViewById<View>(R.id.no_choice_available_layout) as LinearLayout
        bottomSheetListView = fragmentView!!.findViewById<View>(R.id.bottom_sheet_list_view) as BottomSheetChoiceListView
        cancelSheetTextView = fragmentView!!.findViewById<View>(R.id.cancel_text_view) as ZCCustomTextView
        titleTextView = fragmentView!!.findViewById<View>(R.id.titleTextView) as ZCCustomTextView
        softKeyboardHandledLinearLayout =
            fragmentView!!.findViewById<View>(R.id.layoutForListViewLookUpSingleSelect) as SoftKeyboardHandledLinearLayout
        extraView = fragmentView!!.findViewById<View>(R.id.keyboardView) as View
        if (recordValue != null) {
            if (field != null) {
                titleTextView!!.setText(field!!.displayName)
            }
            // Read through the getter, which also copies the record's current country or prefix
            // into selChoice.
            selChoice = selectedChoice
            if (isCountry) {
                //prepare country list
                val stringArray = resources.getStringArray(R.array.countrylist)
                for (countryName in stringArray) {
                    choiceList.add(countryName)
                    allChoiceList.add(countryName)
                }
            } else if (isNamePrefix) {
                //prepare prefix list
                val prefixList = field!!.prefixValues
                for (i in prefixList.indices) {
                    choiceList.add(prefixList.get(i).value)
                    allChoiceList.add(prefixList.get(i).value)
                }
                // The search box is shown only for more than ten prefixes; with ten or fewer, all
                // fit without filtering.
                if (choiceList.size <= 10) {
                    searchLayout!!.visibility = View.GONE
                } else {
                    searchLayout!!.visibility = View.VISIBLE
                }
            } else if (isDialCode) {
                //prepare dial code list.
                selectedDialCode = selectedDialCode()
                // With allowed countries, the list follows their order; each code is matched
                // case-insensitively to the first ZCCountries entry, and codes with no entry are
                // skipped. With none, every known country is offered.
                if (field!!.getAllowedCountries().size > 0) {
                    for (countryCod in field!!.getAllowedCountries()) {
                        for (country in ZCCountries.COUNTRIES) {
                            if (countryCod.equals(country.code, ignoreCase = true)) {
                                countryList.add(country)
                                allCountriesList.add(country)
                                break
                            }
                        }

                    }
                    // Same ten-item threshold as for prefixes. The country branch and the
                    // unrestricted dial-code branch leave the search layout's visibility as
                    // inflated.
                    if (countryList.size <= 10) {
                        searchLayout!!.visibility = View.GONE
                    } else {
                        searchLayout!!.visibility = View.VISIBLE
                    }
                } else {
                    for (country in ZCCountries.COUNTRIES) {
                        countryList.add(country)
                        allCountriesList.add(country)
                    }
                }
            }
            // Dial-code mode renders Country objects with the current selection; the other modes
            // render plain strings with selChoice marked.
            if (isDialCode) {
                dialCodeAdapter =
                    PhoneNumberSpinnerAdapter(requireContext(), countryList, selectedDialCode)
                bottomSheetListView!!.setAdapter(dialCodeAdapter)
            } else {
                adapter = CountrySpinnerAdapter(requireContext(), choiceList, selChoice)
                bottomSheetListView!!.setAdapter(adapter)
            }
            // Listeners are attached only after the adapters exist, because the item-click and
            // search handlers use them directly.
            setListeners()
        } else {
            return null
        }
        return fragmentView
    }

    /**
     * The sheet container is looked up in the show listener, and behavior is assigned there, so
     * the search-focus handler's behavior!! relies on the dialog having been shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog!!.setOnShowListener { dialog ->
            bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
            behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet!!)
            behavior!!.peekHeight = (offset * scale).toInt()
        }
        return bottomSheetDialog!!
    }


    /**
     * Assigned in onCreateDialog; reading it earlier throws.
     */
    lateinit var bottomSheetDialog: Dialog
    private fun setListeners() {
        searchEditText!!.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // The 100 ms delay lets the focus change settle before the sheet is expanded
                    // to full height for typing.
                    Handler().postDelayed({ behavior!!.state = BottomSheetBehavior.STATE_EXPANDED }, 100)
                }
            }
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every change refilters from the full list, so deleting characters widens the results
            // again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (isDialCode) {
                    performDialCodeSearch()
                } else {
                    performSearch()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Any editor action, such as the keyboard's done key, only hides the keyboard; returning
        // true consumes the action.
        searchEditText!!.setOnEditorActionListener { v, actionId, event ->
            val inputManager = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
            true
        }
        cancelSheetTextView!!.setOnClickListener { dismiss() }
        softKeyboardHandledLinearLayout!!.setOnSoftKeyboardVisibilityChangeListener(object : SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
            // The spacer is shown only while the search box has focus, so keyboards raised
            // elsewhere do not resize the sheet.
            override fun onSoftKeyboardShow() {
                if (searchEditText!!.hasFocus()) {
                    showExtraView(true)
                }
            }

            // Hiding the keyboard also drops search focus, so the next tap on the box fires the
            // focus listener and expands the sheet again.
            override fun onSoftKeyboardHide(isUserInterface: Boolean) {
                if (searchEditText!!.hasFocus()) {
                    searchEditText!!.clearFocus()
                }
                showExtraView(false)
            }
        })
        // Marks the form as changed so leaving it asks for confirmation, writes the chosen value
        // into the record value, then dismisses, which triggers onDismiss and the form callback.
        bottomSheetListView!!.setOnItemClickListener { parent, view, position, rowId ->
            if (fragment != null) {
                fragment!!.setExitFormWithAlert(true)
            }
            // Dial-code selection writes both the dial code and the region code from the checked
            // Country, and only when the adapter reports a checked item.
            if (isDialCode) {
                dialCodeAdapter!!.toggleChecked(position)
                selectedDialCode = dialCodeAdapter!!.checkedItem
                if (selectedDialCode != null) {
                    (recordValue as PhoneNumberRecordValue).dialCode=selectedDialCode!!.dialCode
                    (recordValue as PhoneNumberRecordValue).selectedRegionCode=selectedDialCode!!.code
                }
                dismiss()
                return@setOnItemClickListener
            }
            adapter!!.toggleChecked(position)
            selChoice = adapter!!.checkedItem
            if (isCountry) {
                (recordValue as AddressRecordValue).country=selChoice
            } else if (isNamePrefix) {
                (recordValue as NameRecordValue).prefix=selChoice
            }
            dismiss()
        }
    }

    /**
     * Getter with a side effect: it overwrites selChoice from the record value. In dial-code mode
     * it returns selChoice unchanged.
     */
    private val selectedChoice: String
        private get() {
            if (isCountry) {
                selChoice = (recordValue as AddressRecordValue).country
            } else if (isNamePrefix) {
                selChoice = (recordValue as NameRecordValue).prefix
            }
            return selChoice
        }

    /**
     * Resolves the record's stored region code to a Country and caches it in selectedDialCode as
     * well as returning it.
     */
    fun selectedDialCode(): Country? {
        selectedDialCode = ZCFormUtil.getCountryFromRegionCode((recordValue as PhoneNumberRecordValue).selectedRegionCode)
        return selectedDialCode
    }

    /**
     * Decomposes to NFD and drops the combining marks, so "Côte" becomes "Cote". Text that is
     * already in NFD is not normalized again, but its marks are dropped too.
     */
    fun stripDiacriticasForNormalizedString(stringWithDiacriticas: String): String {
        val form: Normalizer.Form = Normalizer.Form.NFD
        var text = stringWithDiacriticas
        if (!Normalizer.isNormalized(text, form)) {
            text = Normalizer.normalize(text, form)
        }
        // Removes each run of combining marks left after decomposition, leaving the base letters.
        val pattern = Regex("\\p{InCombiningDiacriticalMarks}+")
        text = pattern.replace(text, "")
        return text
    }

    /**
     * Case-insensitive substring filter over country or prefix names; countries also ignore
     * diacritics, so typing "cote" matches "Côte". Empty text matches every entry, because every
     * string contains the empty string.
     */
    fun performSearch() {
        val userEnteredText = searchEditText!!.text.toString()
        choiceList.clear()
        for (i in allChoiceList.indices) {
            choiceList.add(allChoiceList[i])
        }
        // Filtering runs over a copy, so the result list is built separately from the list that
        // was just reset.
        val userEnteredSeachStringList = ArrayList<String>(choiceList)
        val finalSearchResultList: MutableList<String> =
            ArrayList<String>()
        if (isCountry) {
            val finalUserEnteredString = stripDiacriticasForNormalizedString(userEnteredText).toLowerCase(Locale.getDefault())
            for (eachCountry in userEnteredSeachStringList) {
                val finalEachCountry = stripDiacriticasForNormalizedString(eachCountry).toLowerCase(Locale.getDefault())
                if (finalEachCountry.contains(finalUserEnteredString)) {
                    finalSearchResultList.add(eachCountry)
                }
            }
        } else {
            for (i in userEnteredSeachStringList.indices) {
                if ((userEnteredSeachStringList[i].toLowerCase(Locale.getDefault())).contains(userEnteredText.
                        toLowerCase(Locale.getDefault()))) {
                    finalSearchResultList.add(userEnteredSeachStringList[i])
                }
            }
        }

        // The adapter's contents are replaced wholesale, and the empty-state layout appears only
        // when no entry matched.
        adapter!!.clear()
        adapter!!.addAll(finalSearchResultList)
        adapter!!.notifyDataSetChanged()
        if (finalSearchResultList.size == 0) {
            noChoiceAvailableLayout!!.visibility = View.VISIBLE
        } else {
            noChoiceAvailableLayout!!.visibility = View.GONE
        }
    }

    /**
     * A country matches when its name contains the text case-insensitively or its dial code
     * contains the text as typed, so "44" matches any dial code containing 44. Names are not
     * stripped of diacritics here.
     */
    fun performDialCodeSearch() {
        val userEnteredText = searchEditText!!.text.toString()
        countryList.clear()
        for (i in allCountriesList.indices) {
            countryList.add(allCountriesList[i])
        }
        val userEnteredSeachStringList = ArrayList<Country>(countryList)
        val finalSearchResultList: MutableList<Country> = ArrayList<Country>()
        for (i in userEnteredSeachStringList.indices) {
            if ((userEnteredSeachStringList[i].name.lowercase(Locale.getDefault())).contains(userEnteredText.lowercase(Locale.getDefault())) || userEnteredSeachStringList[i].dialCode.contains(userEnteredText)) {
                finalSearchResultList.add(userEnteredSeachStringList[i])
            }
        }
        // As in performSearch, the adapter's rows are replaced and the empty-state layout follows
        // the result count.
        dialCodeAdapter!!.clear()
        dialCodeAdapter!!.addAll(finalSearchResultList)
        dialCodeAdapter!!.notifyDataSetChanged()
        if (finalSearchResultList.size == 0) {
            noChoiceAvailableLayout!!.visibility = View.VISIBLE
        } else {
            noChoiceAvailableLayout!!.visibility = View.GONE
        }
    }

    /**
     * Runs on every dismissal, including the cancel link, so the form callback receives the record
     * value even when no row was tapped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isCountry) {
            this.fragment!!.countrySelectedCallBack(recordValue)
        } else if (isNamePrefix) {
            this.fragment!!.prefixSelectedCallBack(recordValue)
        } else if (isDialCode) {
            this.fragment!!.dialCodeSelectedCallBack(recordValue)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Signals the caller that the sheet is being shown; it stays silent when the no-argument
        // constructor was used.
        bottomSheetCallbackListener?.onShowListener()
    }

    override fun onDetach() {
        // Sent before the superclass detaches, while the fragment still holds its state.
        bottomSheetCallbackListener?.onDismissListener()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the country/prefix adapter is rebound here; the dial-code adapter is left as it is.
        if (bottomSheetListView != null && adapter != null) {
            bottomSheetListView!!.setAdapter(adapter)
        }
    }

    /**
     * Height is computed just before showing, so it reflects the keyboard currently on screen.
     */
    fun showExtraView(isShow: Boolean) {
        if (isShow) {
            setHeightForExtraView()
            extraView!!.visibility = View.VISIBLE
        } else {
            extraView!!.visibility = View.GONE
        }
    }

    /**
     * Keyboard height is the root view's height minus the bottom of the visible frame, less the
     * navigation bar: with a root of 2000 px, a visible bottom of 1200 px and a 100 px bar, the
     * spacer gets 800 - 100 = 700 px. The cast requires the spacer's parent to be a
     * RelativeLayout.
     */
    fun setHeightForExtraView() {
        val outRect = Rect()
        fragmentView!!.getWindowVisibleDisplayFrame(outRect)
        val keyboardHeight = fragmentView!!.rootView.height - outRect.bottom
        val printNaviBarHeight = ZCBaseUtil.getNavigationBarHeight(mActivity)
        val finalHeight = keyboardHeight - printNaviBarHeight
        val layoutParams = extraView!!.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = finalHeight
        extraView!!.layoutParams = layoutParams
    }
}
