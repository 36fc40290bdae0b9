/*
 * A bottom sheet hosts one export-settings screen, chosen by an integer screen code read from its
 * arguments. For that screen it sets the title and done-button label, puts the matching child
 * fragment into the container, and routes done-button clicks. Every screen reads and writes one
 * ExportSettingsViewModel taken from viewModelStoreOwner, so sheets opened with the same owner
 * edit the same exportConfig. The main screen (1001) initialises the view model once, when asked,
 * and starts the export. Any other screen stores its result in the view model and then dismisses.
 */
package com.zoho.creator.ui.report.base.actions.ui.export

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCHeaderOrFooterConfig
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.report.base.R

/**
 * The fragment takes constructor arguments, so when the system recreates it through the
 * no-argument path, report and recordIds are null; onActivityCreated handles that case.
 */
@SuppressLint("ValidFragment")
class ExportSettingBottomSheetFragment constructor(
    private val report: ZCReport? = null,
    private val recordIds: List<String>? = null
) : BottomSheetDialogFragment() {
    // 1001 = export settings (main screen)
    private var screen = 1001
    /**
     * Set only from the "isInit" argument and used once, so that only the first main sheet calls
     * viewModel.init.
     */
    private var isInit = false;
    private lateinit var doneButton: ZCCustomTextView
    private lateinit var cancelButton: ZCCustomTextView
    private lateinit var fragmentContainer: FrameLayout
    private lateinit var titleTextView: ZCCustomTextView
    private lateinit var viewModel: ExportSettingsViewModel
    private var isHeader = false
    /**
     * Expected to be "left", "center" or "right"; only screen 1005 uses it, and any other value
     * leaves the position part of the title empty.
     */
    private var hfPosition = "left"
    /**
     * Taken from the arguments when given, otherwise copied from viewModel.exportConfig in
     * onActivityCreated; screen 1005 needs both maps to be non-null.
     */
    private var headersMap: MutableMap<String, ZCHeaderOrFooterConfig>? = null
    private var footersMap: MutableMap<String, ZCHeaderOrFooterConfig>? = null
    /**
     * By default the view model is scoped to this sheet alone; nested sheets share state only when
     * the secondary constructor passes a common owner.
     */
    private var viewModelStoreOwner : ViewModelStoreOwner = this
    /**
     * Both sub-field maps must come through the arguments before screen 1007 opens, because they
     * are unwrapped with !! there.
     */
    private var subFieldExportTypeMap:  MutableMap<ZCColumn, String>? = null
    private var selectedSubFieldMap:  MutableMap<ZCColumn, MutableMap<ZCColumn, Boolean>>? = null

    var zcFragment: ZCFragment? = null

    /**
     * Used when a parent sheet or screen wants this sheet to share its view model store instead of
     * owning one.
     */
    constructor(
        report: ZCReport,
        recordIds: List<String>?,
        viewModelStoreOwner: ViewModelStoreOwner): this(report,recordIds){
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.ErrorReportingBottomSheetDialogTheme)
        // The default 1001 stays only when there are no arguments; a bundle without "screen" gives
        // 0, which matches no screen, so no child fragment is added.
        screen = arguments?.getInt("screen") ?: screen
        isInit = arguments?.getBoolean("isInit", false)?:false
        // Clearing the flag in the bundle means a recreation that reads the same arguments does
        // not initialise again.
        arguments?.putBoolean("isInit",false)
        isHeader = arguments?.getBoolean("isHeader",false)?:false
        hfPosition = arguments?.getString("headerFooterPosition", "left")?: "left"
        // Unchecked casts; a missing or mismatched value becomes null, and the view model's maps
        // are used in its place.
        headersMap = arguments?.getSerializable("headerMap") as? MutableMap<String, ZCHeaderOrFooterConfig>
        footersMap = arguments?.getSerializable("footerMap") as? MutableMap<String, ZCHeaderOrFooterConfig>
        subFieldExportTypeMap = arguments?.getSerializable("subfieldExportTypeMap") as? MutableMap<ZCColumn, String>
        selectedSubFieldMap = arguments?.getSerializable("selectedSubfieldMap") as? MutableMap<ZCColumn, MutableMap<ZCColumn, Boolean>>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.printexport_bottomsheet_container_layout, container, false)

        rootView?.let {
            cancelButton = it.findViewById(R.id.cancel_text_view)
            doneButton = it.findViewById(R.id.done_text_view)
            titleTextView = it.findViewById(R.id.title_text_view)
            fragmentContainer = it.findViewById(R.id.container_layout)
        }
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)
            // With a zero peek height a collapsed sheet shows nothing, so the callback treats
            // collapse or hide as closing and dismisses.
            bottomSheetBehaviour.peekHeight = 0

            bottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when(newState){
                        BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            // Opened fully expanded every time it is shown, so the collapsed state is reached only
            // by dragging down.
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A sheet the system recreates (rotation, restored process) has lost its report and its
        // owner, so it closes.
        if (report == null) { dismiss(); return }
        // The provider returns the existing instance stored in the owner, so child fragments using
        // the same owner see the same state.
        viewModel = ViewModelProvider(viewModelStoreOwner)[ExportSettingsViewModel::class.java]

        if(headersMap == null) headersMap = viewModel.exportConfig.headers.toMutableMap()
        if(footersMap == null) footersMap = viewModel.exportConfig.footers.toMutableMap()
        // Runs only on the main screen with the flag set; it is reset here so this instance does
        // not initialise again.
        if(screen == 1001 && isInit) {
            viewModel.init(report, recordIds)
            isInit = false
        }

        cancelButton.setOnClickListener {
            dialog?.dismiss()
        }

        // Any emission closes this sheet, so a single event can close every open sheet that
        // observes it.
        viewModel.closeSheets.observe(viewLifecycleOwner){
            dialog?.dismiss()
        }

        when (screen) {
            // export settings
            1001 -> {
                doneButton.text = requireContext().getString(R.string.icon_backarrow_rtl)
                titleTextView.text = getString(R.string.report_export_settings_title)

                // System metrics follow the current orientation, so both branches take the longer
                // side, e.g. 2340 on a 1080x2340 display in either orientation.
                val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
                //Full screen height
                fragmentContainer.minimumHeight =
                    if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) displayMetrics.heightPixels
                        else displayMetrics.widthPixels
            }

            // page settings
            1002 -> {
                doneButton.text = requireContext().getString(R.string.icon_done)
                titleTextView.text = getString(R.string.report_export_settings_label_pagesettings_title)
            }

            // password settings
            1003 -> {
                doneButton.text = requireContext().getString(R.string.icon_done)
                titleTextView.text = getString(R.string.report_export_settings_label_password_title)
            }

            // column selection
            1004 -> {
                doneButton.text = requireContext().getString(R.string.icon_done)
                titleTextView.text = getString(R.string.report_export_settings_label_columnsselection)
            }

            // header / footer settings
            1005 -> {
                doneButton.text = requireContext().getString(R.string.icon_done)

                val hfString = if(isHeader) getString(
                    R.string.report_print_settings_label_header
                ) else getString(R.string.report_print_settings_label_footer)

                val position = when(hfPosition){
                    "left" -> getString(R.string.report_print_settings_label_left)
                    "center" -> getString(R.string.report_print_settings_label_center)
                    "right" -> getString(R.string.report_print_settings_label_right)
                    else -> ""
                }
                // Joins the header or footer label and the position label with " - "; an unknown
                // position leaves a trailing " - ".
                titleTextView.text = "${hfString} - ${position}"
            }

            // file type selection
            1006 -> {
                doneButton.text = requireContext().getString(R.string.icon_done)
                titleTextView.text = getString(R.string.report_export_settings_label_filetype)
            }

            // sub-field column selection
            1007 ->{
                doneButton.text = requireContext().getString(R.string.icon_done)
                // The view model must hold the composite column before screen 1007 is shown, or
                // the !! throws.
                titleTextView.text = viewModel.compositeFieldColumnLiveData.value!!.displayName
            }
        }

        viewModel.closeSheets.observe(viewLifecycleOwner){
            dismiss()
        }

        viewModel.clearPassword.observe(viewLifecycleOwner){
            // getContentIfNotHandled returns content only once, so the first observer to read the
            // event consumes it; only the password screen closes on it.
            if(screen == 1003 && it.getContentIfNotHandled() != null) dismiss()
        }

        // The main and password screens are handled here; the other screens receive doneButton
        // through their child fragment constructors.
        doneButton.setOnClickListener {
            when(screen){
                1001 -> {
                    validateAndInitiateExport()
                }

                1003 -> {
                    val password = viewModel.password
                    val confirmPassword = viewModel.confirmPassword
                    // The password is accepted only when both entries match and it has at least 6
                    // characters, e.g. "abc123" twice passes, while "abc12" twice or "abc123" with
                    // "abc124" both give error code -2.
                    val errors = if(password == confirmPassword) {
                        if(viewModel.password.length >= 6) {
                            viewModel.exportConfig.password = viewModel.password
                            viewModel.exportConfig.isPasswordProtected = true
                            viewModel.isPasswordProtected.value = true
                            // When the password is accepted, it is saved into exportConfig and the
                            // sheet closes; updateErrors is skipped.
                            this.dismiss()
                            return@setOnClickListener
                        }
                        else -2
                    }
                    else -2

                    // The error is wrapped in a ViewModelEvent so an observer handles it only
                    // once.
                    viewModel.updateErrors.value = ViewModelEvent(errors)

                }
            }
        }

        // Each screen code maps to one child fragment; screens that handle done themselves get
        // doneButton.
        val fragment : Fragment? = when(screen){

            1001 -> {
                ExportSettingsFragment(viewModelStoreOwner)
            }

            1002 -> {
                ExportPageSettingsFragment(viewModelStoreOwner,doneButton)
            }

            1003 -> {
                ExportPasswordSettingsFragment(viewModelStoreOwner)
            }

            1004 -> {
                ExportColumnSelectionFragment(viewModelStoreOwner,doneButton)
            }

            1007 -> {
                ExportSubFieldColumnSelectionFragment(viewModelStoreOwner,doneButton,subFieldExportTypeMap!!,selectedSubFieldMap!!)
            }

            1005 -> {

                ExportHeaderSettingsFragment(viewModelStoreOwner,isHeader, hfPosition,doneButton,headersMap!!,footersMap!!)
            }

            1006 -> {
                ExportFileTypeSelectFragment(viewModelStoreOwner,doneButton)
            }

            else -> null
        }

        fragment?.let {
            // replace keeps a single child in the container, even if this runs again.
            childFragmentManager.beginTransaction().replace(R.id.container_layout,it).commit()
        }
    }

    /**
     * Stops the export when the chosen file type is restricted and the known record count is over
     * the limit; a count of -1 means unknown and does not block.
     */
    private fun validateAndInitiateExport() {
        val report = viewModel.report
        val restrictionConfig = report.exportRestrictionConfig
        if(restrictionConfig != null){
            // e.g. with maxLimit 1000, 1500 records block the export and show the alert, while
            // 1000 records or a count of -1 go through; fileType must already be set.
            if(restrictionConfig.types.contains(viewModel.fileType.value!!)
                && report.totalNoOfRecords != -1
                && report.totalNoOfRecords > restrictionConfig.maxLimit){
                dismiss()
                ZCBaseUtil.showAlertDialog(requireActivity(),
                    requireActivity().resources.getString(R.string.report_export_limit_error_message
                    , ZOHOCreator.getSupportEmailId()?:"")
                    , "").show()
                return
            }
        }
        // Reached when there is no restriction config or the limit check passes; zcFragment may
        // still be null here.
        viewModel.exportRecords(requireActivity(), zcFragment)
    }
}
