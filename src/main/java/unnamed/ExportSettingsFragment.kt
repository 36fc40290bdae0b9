/*
 * Builds and runs the export-settings screen for a report. onCreate reads the fragment arguments
 * and onCreateView inflates the layout and binds the view fields. onActivityCreated then gets a
 * ReportExportSettings ViewModel scoped to the parent fragment, fills it from the report's fields
 * once, styles the views, and wires listeners and LiveData observers. A second, fuller restyle
 * runs when new-theme details are present. performExport checks the export limit, turns the user's
 * selections into the ViewModel's exportSettings and starts the export in the ViewModel's scope.
 * All selection state lives in the shared ViewModel, so it outlives this fragment's view.
 */
package unnamed

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.customviews.ZCCustomImageView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.theme.ZCAndroidTheme
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil
import com.zoho.creator.ui.report.base.R
import kotlinx.coroutines.launch

class ExportSettingsFragment : BaseFragment(), ExportColumnsCallback {

    /**
     * Assigned in onActivityCreated. Any member that reads it earlier throws, because it is
     * lateinit.
     */
    lateinit var viewModel: ReportExportSettings
    /**
     * True only when the arguments carried isInit=true. It gates the one-time filling of the
     * shared ViewModel and is set back to false once that is done.
     */
    var isInit: Boolean = false
    /**
     * Null when the "recordIds" argument is missing or empty. It is copied into the ViewModel only
     * during the one-time filling.
     */
    var recordIds: ArrayList<String>? = null
    /**
     * Root view from onCreateView. The new-theme styling looks up its child views through this
     * reference.
     */
    lateinit var fragment: View
    private var callbacks: ColumnsListener? = null
    lateinit var fileNameEditText: EditText
    lateinit var fileTypeLayout: ViewGroup
    lateinit var fileTypeTextView: TextView
    lateinit var columnSelectionLayout: LinearLayout
    lateinit var columnSelectionText: TextView
    lateinit var viewTypeLayout: LinearLayout
    lateinit var viewTypeTabLayout: TabLayout
    lateinit var pageSettingsButton: TextView
    lateinit var pageSettingsLayout: LinearLayout
    lateinit var passwordSettingsLayout: ViewGroup
    lateinit var passwordSettingsInfoIcon: TextView
    lateinit var passwordSettingsCompletedIcon: TextView
    lateinit var asyncExportInfoTextView: ZCCustomTextView
    lateinit var asyncExportInfoLayout: LinearLayout
    lateinit var newThemePassInfoIcon: ZCCustomImageView
    lateinit var newThemePassCompletedIcon: ZCCustomImageView
    lateinit var slidingView: FrameLayout
    lateinit var listViewText: ZCCustomTextView
    lateinit var summaryViewText: ZCCustomTextView
    lateinit var viewTypeParent: LinearLayout

    var baseFragment: ZCFragment? = null

    override fun setCallbacks(listener: ColumnsListener) {
        callbacks = listener
    }

    override fun getCallbacks(): ColumnsListener? = callbacks

    override fun onActionCancelled() {
        TODO("Not yet implemented")
    }

    override fun getAnchorView(): View? {
        TODO("Not yet implemented")
    }

    /**
     * Returns a new drawable on every call, so views that share the look never share drawable
     * state. It fills with the theme's base background and rounds corners by 12dp. It needs an
     * attached context, because requireContext throws otherwise.
     */
    fun createCardBackground(): GradientDrawable {
        val ctx = requireContext()
        val td = ctx.getThemeDetails()
        return GradientDrawable().apply {
            setColor(td.colors.background.base)
            cornerRadius = ZCBaseUtil.dpToPxFloat(context, 12)
        }
    }

    /**
     * Same as createCardBackground plus a 1dp stroke in the theme's outline stroke colour. It is
     * used for the input-like rows: file name, file type and column selection.
     */
    fun createBorderedBackground(): GradientDrawable {
        val ctx = requireContext()
        val td = ctx.getThemeDetails()
        val colors = td.colors
        return GradientDrawable().apply {
            setColor(colors.background.base)
            cornerRadius = ZCBaseUtil.dpToPxFloat(context, 12)
            setStroke(ZCBaseUtil.dpToPx(context, 1), colors.outline.stroke)
        }
    }

    /**
     * Stores selectedIndex as the 1-based view type, slides the indicator to targetX over 150 ms,
     * gives a haptic tick and swaps active and inactive text colours. With selectedIndex 2 the
     * column-selection row is hidden; with 1 it is shown again.
     */
    fun updateSlidingIndicator(targetX: Float, selectedIndex: Int, selectedTextView: ZCCustomTextView, unselectedTextView: ZCCustomTextView) {
        val ctx = requireContext()
        val td = ctx.getThemeDetails()
        val colors = td.colors.text
        viewModel.exportSettings.viewType = selectedIndex

        slidingView.animate().translationX(targetX).setDuration(150).start()
        selectedTextView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        selectedTextView.setTextColor(colors.active)
        unselectedTextView.setTextColor(colors.inactive)

        if (viewModel.exportSettings.viewType == 2) {
            columnSelectionLayout.visibility = View.GONE
        } else {
            columnSelectionLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Flow: reject the export if it is over the limit, then normalise header, footer and file
     * name. After that it narrows the selected columns and sub-fields, marks partial selections,
     * collects and sorts the report's fields, and starts the export.
     */
    override fun performExport() {
        val report = viewModel.getReport()
        val exportLimit = report.exportLimit
        // The limit applies only when the report has one and the current file type is in its
        // limited list. A recordCount of -1 skips the check. For example, with maxRecords 1000 and
        // 1500 records of a limited type, a toast is shown and nothing is exported.
        if (exportLimit != null) {
            val limitedFileTypes = exportLimit.limitedFileTypes
            // Requires fileType to already hold a value; the non-null assertion throws otherwise.
            if (limitedFileTypes.contains(viewModel.fileType.value!!)) {
                val recordCount = report.recordCount
                if (recordCount != -1 && recordCount > exportLimit.maxRecords) {
                    val activity = requireActivity()
                    val message = requireActivity().resources.getString(
                        R.string.report_export_limit_error_message,
                        AppTracker.exportLimitInfo ?: ""
                    )
                    ZCBaseUtil.createToast(activity, message).show()
                    return
                }
            }
        }
        val model = viewModel
        val activity = requireActivity()
        val settings = model.exportSettings
        AppTracker.trackEvent(15034)
        // Items of a disabled header or footer are dropped from the settings, so they are not sent
        // with the export.
        if (!model.isHeaderEnabled) {
            settings.headerItems.clear()
        }
        if (!model.isFooterEnabled) {
            settings.footerItems.clear()
        }
        // An empty name falls back to the trimmed display name, the same text shown as the edit
        // field's hint. Whatever replaceInvalidChars treats as invalid is then replaced with "_".
        if (settings.fileName.length == 0) {
            settings.fileName = model.getReport().displayName.trim().toString()
        }
        settings.fileName = ReportExportSettings.replaceInvalidChars(settings.fileName, "_")

        // 1 = list view columns, 2 = summary view columns, otherwise every selected column
        val filteredFields = LinkedHashMap<ReportField, Boolean>()
        // The LinkedHashMap keeps the order of model.selectedFields. For example, with type 1 a
        // selected field that is not a list-view field is dropped.
        for ((field, isSelected) in model.selectedFields) {
            val include = when (settings.columnSelectionType) {
                1 -> isSelected && field.isListViewField
                2 -> isSelected && field.isSummaryViewField
                else -> isSelected
            }
            if (include) {
                filteredFields[field] = isSelected
            }
        }
        val columnNames = ArrayList<String>(filteredFields.size)
        for (field in filteredFields.keys) {
            columnNames.add(field.linkName)
        }
        // When nothing survives the filter, settings.selectedColumns keeps whatever value it
        // already had.
        val selectedColumns = ArrayList(columnNames)
        if (selectedColumns.isNotEmpty()) {
            settings.selectedColumns = selectedColumns
        }
        // && binds tighter than ||, so each line is one type-and-count pair. Any strict subset
        // becomes type 4. For example, type 1 with 5 list-view fields and 3 kept columns gives 4.
        // A full set keeps its type.
        if (settings.columnSelectionType == 1 && selectedColumns.size < model.listViewFields.size ||
            settings.columnSelectionType == 2 && selectedColumns.size < model.summaryViewFields.size ||
            settings.columnSelectionType == 3 && selectedColumns.size < model.allFields.size) {
            settings.columnSelectionType = 4
        }

        // A field's checked sub-fields are kept only when at least one is checked,
        // canSelectSubFields allows it and the parent column is in selectedColumns.
        val selectedSubFields = HashMap<String, Collection<String>>()
        for ((field, subFieldSelection) in model.selectedSubFields) {
            val checkedSubFields = LinkedHashMap<ReportField, Boolean>()
            for ((subField, isChecked) in subFieldSelection) {
                if (isChecked) {
                    checkedSubFields[subField] = isChecked
                }
            }
            val subFieldNames = ArrayList<String>(checkedSubFields.size)
            for (subField in checkedSubFields.keys) {
                subFieldNames.add(subField.linkName)
            }
            val subFieldCollection = r83.Z0(subFieldNames)
            if (!subFieldCollection.isEmpty() && model.canSelectSubFields(field)) {
                val columns = settings.selectedColumns
                if (columns != null && columns.contains(field.linkName)) {
                    selectedSubFields[field.linkName] = subFieldCollection
                }
            }
        }
        if (selectedSubFields.isNotEmpty()) {
            settings.selectedSubFields = selectedSubFields
        }
        // Display modes pass the same two checks as sub-fields: selectable, and the parent column
        // is selected.
        val subFieldModes = LinkedHashMap<String, String>()
        for ((field, mode) in model.subFieldDisplayModes) {
            if (model.canSelectSubFields(field)) {
                val columns = settings.selectedColumns
                if (columns != null && columns.contains(field.linkName)) {
                    subFieldModes[field.linkName] = mode
                }
            }
        }
        if (subFieldModes.isNotEmpty()) {
            settings.subFieldDisplayModes = subFieldModes
        }
        settings.subFieldDisplayModes = null
        settings.selectedSubFields = null

        // The report's fields are gathered with the false flag and ordered by
        // ExportFieldComparator before being handed to exportReport.
        val exportFields = ArrayList<ReportField>()
        ReportFieldUtil.collectFields(model.getReport(), false, exportFields)
        exportFields.sortWith(ExportFieldComparator(25))
        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        properties.requestCode = 999
        properties.showLoader = true
        // The export is launched in viewModelScope, so it is cancelled only when the ViewModel is
        // cleared, not when this fragment's view is destroyed.
        model.viewModelScope.launch {
            model.exportReport(activity, properties, exportFields)
        }
    }

    /**
     * Relies on onCreateView having bound every lateinit view and on onCreate having set isInit
     * and recordIds.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val ctx = requireContext()
        // The presence of theme details selects the new-theme branch. The same flag is passed to
        // the click listeners and the view-state observer.
        val isNewTheme = ctx.findThemeDetails() != null
        // Scoped to the parent fragment, so the state survives this fragment's recreation.
        // requireParentFragment throws when there is no parent.
        viewModel = ViewModelProvider(requireParentFragment())[ReportExportSettings::class.java]
        val flag = this.isInit
        // Runs only on first creation. Running it again would append duplicate entries to the
        // ViewModel's lists, which already hold the earlier values.
        if (flag) {
            val report = this.getReportFields()
            val model = viewModel
            val list = this.recordIds
            val allFields = model.allFields
            val settings = model.exportSettings
            model.zcReport = report
            model.recordIds = list
            model.reportDetails = report.details
            val fields = report.getFields()
            // Only list-view or summary-view fields enter allFields, and each starts selected.
            // Latitude and longitude sub-fields are left out. The others start checked with
            // display mode "default".
            for (field in fields) {
                if (field.isListViewField || field.isSummaryViewField) {
                    allFields.add(field)
                    val key = field
                    val value = true
                    model.selectedFields.put(key, value)
                    val subFieldList = ArrayList<ReportField>()
                    val subFieldSelection = LinkedHashMap<ReportField, Boolean>()
                    val fieldSubFields = field.subFields
                    if (fieldSubFields != null) {
                        for (subField in fieldSubFields) {
                            val columnPosition = subField.fieldType
                            if (columnPosition == ColumnPosition.LATITUDE || columnPosition == ColumnPosition.LONGITUDE) continue
                            subFieldList.add(subField)
                            subFieldSelection[subField] = true
                        }
                    }
                    // Skips only the sub-field maps. The field itself is already in allFields and
                    // selectedFields.
                    if (subFieldList.isEmpty()) continue
                    model.subFields.put(key, subFieldList)
                    model.selectedSubFields.put(key, subFieldSelection)
                    model.subFieldDisplayModes.put(key, "default")
                }
            }
            // Both lists keep allFields order, and a field that is in both views appears in both
            // lists.
            val listViewFields = model.listViewFields
            val destination = ArrayList<ReportField>()
            for (element in allFields) {
                if (element.isListViewField) {
                    destination.add(element)
                }
            }
            listViewFields.addAll(destination)
            val summaryViewFields = model.summaryViewFields
            val list4 = ArrayList<ReportField>()
            for (element2 in allFields) {
                if (element2.isSummaryViewField) {
                    list4.add(element2)
                }
            }
            summaryViewFields.addAll(list4)
            // A report orientation overrides the default and is flagged as coming from the report.
            report.orientation?.let {
                settings.orientation = it
                model.isOrientationFromReport = true
            }
            // A non-negative margin is clamped to [0, 1] on all four sides, so 1.5 becomes 1.0 and
            // 0.25 stays 0.25. A negative margin leaves the defaults and the flag untouched.
            if (report.margin >= 0.0) {
                val v2 = report.margin
                val v3 = 1.0
                val math3 = Math.max(0.0, Math.min(v2, v3))
                settings.marginTop = math3
                settings.marginBottom = Math.max(0.0, Math.min(report.margin, v3))
                settings.marginLeft = Math.max(0.0, Math.min(report.margin, v3))
                settings.marginRight = Math.max(0.0, Math.min(report.margin, v3))
                model.isMarginFromReport = true
            }
            // Case-insensitive match against PAPER_SIZES that stores the list's own spelling. For
            // example, "a4" against an entry "A4" stores "A4". With no match the current paperSize
            // stays and the flag is not set.
            report.paperSize?.let {
                val next = ExportSettings.PAPER_SIZES.iterator()
                var returnOnMatch: String? = null
                while (true) {
                    if (!next.hasNext()) {
                        returnOnMatch = null
                        break
                    }
                    val item = next.next()
                    val ignoreCase = item.equals(it, ignoreCase = true)
                    if (ignoreCase) {
                        model.isPaperSizeFromReport = true
                    }
                    if (ignoreCase) {
                        returnOnMatch = item
                        break
                    }
                }
                settings.paperSize = returnOnMatch ?: settings.paperSize
            }
            settings.fileName = report.displayName.trim().toString()
            // Cleared so that later calls of this method in the same instance do not fill the
            // ViewModel again.
            this.isInit = false
        }
        // A theme must be found on the activity; the assertion throws otherwise.
        val theme: ZCAndroidTheme = this.requireActivity().findTheme()!!
        val accentColor = theme.accentColor
        // Unselected tabs take the resource colour and the selected tab takes the accent. Ripple
        // is turned off with a transparent colour.
        viewTypeTabLayout.setTabTextColors(requireContext().getColor(R.color.report_export_report_type_text_color), accentColor)
        viewTypeTabLayout.setSelectedTabIndicatorColor(accentColor)
        viewTypeTabLayout.setTabRippleColor(ColorStateList.valueOf(0))
        // mutate gives this drawable its own state, so tinting layer 1 does not recolour other
        // users of the same resource. Layer 1 must be a GradientDrawable or the cast throws.
        val d = requireContext().getDrawable(R.drawable.tab_indicator_printexport)!!.mutate() as LayerDrawable
        (d.getDrawable(1) as GradientDrawable).setColor(accentColor)
        viewTypeTabLayout.setSelectedTabIndicator(d)
        columnSelectionText.background = ZCBaseUtil.getRippleDrawable(ctx, null)

        fileTypeLayout.background = ZCBaseUtil.getRippleDrawable(ctx, null)
        pageSettingsButton.setTextColor(accentColor)
        pageSettingsButton.background = ZCBaseUtil.getTintedRippleDrawable(ctx, null, null, 0.3f)
        passwordSettingsLayout.background = ZCBaseUtil.getTintedRippleDrawable(ctx, null, null, 0.3f)
        passwordSettingsInfoIcon.background = ZCBaseUtil.getTintedRippleDrawable(ctx, null, null, 0.3f)
        view!!.findViewById<TextView>(R.id.passwordsettings_textview).setTextColor(accentColor)
        passwordSettingsInfoIcon.setTextColor(accentColor)
        // Shows the stored name and hints the display name. A cleared field therefore hints the
        // name that performExport will fall back to.
        fileNameEditText.setText(viewModel.exportSettings.fileName)
        fileNameEditText.hint = viewModel.getReport().displayName.trim().toString()
        fileNameEditText.addTextChangedListener(SwitchTextWatcher(this, 4))
        // Hides the dividers and icon-font glyphs and moves the sections onto rounded cards. The
        // tab layout is swapped for a pill-shaped sliding switch, and image icons replace the text
        // icons.
        if (isNewTheme) {
            val themeDetails = ctx.getThemeDetails()
            val semanticColors = themeDetails.semanticColors
            val typography = themeDetails.typography
            val valueStyles = typography.valueStyles
            val labelStyles = typography.labelStyles
            val colors = themeDetails.colors
            val backgroundColors = colors.background
            val outlineColors = colors.outline
            val textColors = colors.text
            // Pixel sizes are 20dp, 16dp, 12dp, plus halves and a quarter taken by integer
            // division. For example, if 16dp converts to 24px, dpSize26 is 12 and dpSize27 is 6.
            val n = 20
            val dpSize24 = ZCBaseUtil.dpToPx(ctx, n)
            val dpSize25 = ZCBaseUtil.dpToPx(ctx, 16)
            var dpSize26 = dpSize25 / 2
            val dpSize27 = dpSize25 / 4
            val dpSize28 = ZCBaseUtil.dpToPx(ctx, 12)
            var dpSize29 = dpSize28 / 2
            val root = fragment
            root.findViewById<View>(R.id.file_name_export_as_divider).visibility = View.GONE
            root.findViewById<View>(R.id.export_as_view_type_divider).visibility = View.GONE
            root.findViewById<View>(R.id.view_type_select_column_divider).visibility = View.GONE
            root.findViewById<View>(R.id.select_column_page_setting_divider).visibility = View.GONE
            root.findViewById<View>(R.id.page_Settings_password_divider).visibility = View.GONE
            root.findViewById<View>(R.id.final_divider).visibility = View.GONE
            root.findViewById<ZCCustomTextView>(R.id.file_type_icon_text).visibility = View.GONE
            root.findViewById<ZCCustomTextView>(R.id.select_column_icon_text).visibility = View.GONE


            (root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(dpSize25, 0, dpSize25, 0)
            val exportSettingsLayout = root.findViewById<LinearLayout>(R.id.export_settings_layout)
            (exportSettingsLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, dpSize25, 0, dpSize25)
            // The pill switch below takes over view-type selection, through the listViewText and
            // summaryViewText click handlers.
            viewTypeTabLayout.visibility = View.GONE

            val fileNameExportAsParent = root.findViewById<LinearLayout>(R.id.file_name_export_as_parent)
            fileNameExportAsParent.setBackground(createCardBackground())
            (fileNameExportAsParent.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = dpSize25/2

            val viewTypeSelectColumnLayout = root.findViewById<LinearLayout>(R.id.view_type_select_column_parent)
            viewTypeSelectColumnLayout.setPadding(dpSize25, 0, dpSize25, ZCBaseUtil.dpToPx(ctx, 22))
            viewTypeSelectColumnLayout.setBackground(createCardBackground())
            (viewTypeSelectColumnLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = dpSize25/2

            (pageSettingsLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = dpSize25/2
            passwordSettingsLayout.background = ZCBaseUtil.getRippleDrawable(ctx, createCardBackground())
            val infoIconDrawable = GradientDrawable()
            // Shape 1 is GradientDrawable.OVAL, so the ripple under the info icon is circular.
            infoIconDrawable.shape = 1
            newThemePassInfoIcon.setBackground(ZCBaseUtil.getRippleDrawable(ctx, infoIconDrawable))
            newThemePassInfoIcon.setColorFilter(semanticColors.neutral.main)
            val completedIconDrawable = DrawableUtil.createShapeDrawable(1)
            completedIconDrawable.setColor(semanticColors.positive.main)
            newThemePassCompletedIcon.setBackground(completedIconDrawable)
            newThemePassCompletedIcon.setColorFilter(outlineColors.base)

            // Only the new-theme icons are toggled later. The old ones stay hidden in this theme.
            passwordSettingsInfoIcon.visibility = View.GONE
            passwordSettingsCompletedIcon.visibility = View.GONE
            (fileNameEditText.layoutParams as ViewGroup.MarginLayoutParams).setMargins(dpSize25, dpSize29, dpSize25, dpSize25)
            fileNameEditText.setBackground(createBorderedBackground())
            fileNameEditText.setPadding(dpSize25, dpSize28, dpSize25, dpSize28)
            fileNameEditText.setTextColor(textColors.input)
            NewThemeTypographyAndroidViewUtil.applyEditTextStyle(fileNameEditText, valueStyles.getBold())
            (fileTypeLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(dpSize25, dpSize29, dpSize25, dpSize25)
            fileTypeLayout.setPadding(dpSize25, dpSize28, dpSize25, dpSize28)
            fileTypeLayout.setBackground(ZCBaseUtil.getRippleDrawable(ctx, createBorderedBackground()))
            val fileTypeLabel = root.findViewById<TextView>(R.id.file_name_textview)
            fileTypeLabel.setTextColor(textColors.label)
            fileTypeLabel.setPadding(dpSize24, dpSize25, dpSize24, 0)
            NewThemeTypographyAndroidViewUtil.applyTextViewStyle(fileTypeLabel, labelStyles.getMedium())
            val exportAsTextView = root.findViewById<TextView>(R.id.export_as_textview)
            exportAsTextView.setTextColor(textColors.label)
            exportAsTextView.setPadding(dpSize24, 0, dpSize24, 0)
            NewThemeTypographyAndroidViewUtil.applyTextViewStyle(exportAsTextView, labelStyles.getMedium())
            fileTypeTextView.setTextColor(textColors.input)
            NewThemeTypographyAndroidViewUtil.applyTextViewStyle(fileTypeTextView, valueStyles.getBold())
            fileTypeTextView.setPadding(0, 0, 0, 0)
            (root.findViewById<FrameLayout>(R.id.column_select_layout).
            layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, dpSize29, 0, 0)
            columnSelectionText.setBackground(ZCBaseUtil.getRippleDrawable(ctx, createBorderedBackground()))
            columnSelectionText.setTextColor(textColors.input)
            NewThemeTypographyAndroidViewUtil.applyTextViewStyle(columnSelectionText, valueStyles.getBold())
            columnSelectionText.setPadding(dpSize25, dpSize28, dpSize25, dpSize28)
            val fileTypeIconImg = root.findViewById<ZCCustomImageView>(R.id.file_type_icon_img)
            fileTypeIconImg.setImageResource(R.drawable.new_theme_export_dropdown)
            fileTypeIconImg.setColorFilter(outlineColors.icon)
            fileTypeIconImg.visibility = View.VISIBLE
            val selectColumnIconImg = root.findViewById<ZCCustomImageView>(R.id.select_column_icon_img)
            (selectColumnIconImg.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dpSize25
            selectColumnIconImg.setImageResource(R.drawable.new_theme_export_dropdown)
            selectColumnIconImg.setColorFilter(outlineColors.icon)
            selectColumnIconImg.visibility = View.VISIBLE
            val selectColumnTextView = root.findViewById<TextView>(R.id.select_column_textview)
            (selectColumnTextView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(dpSize27, dpSize25, dpSize27, 0)
            selectColumnTextView.setTextColor(textColors.label)
            NewThemeTypographyAndroidViewUtil.applyTextViewStyle(selectColumnTextView, labelStyles.getMedium())
            selectColumnTextView.setPadding(0, 0, 0, 0)
            val viewTypeTextView = root.findViewById<ZCCustomTextView>(R.id.view_type_text_view)
            (viewTypeTextView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(dpSize27, dpSize25, dpSize27, dpSize26)
            viewTypeTextView.setTextColor(textColors.label)

            viewTypeTextView.setTextStyleForNewTheme(labelStyles.getMedium())
            viewTypeTextView.setPadding(0, 0, 0, 0)
            viewTypeTextView.alpha = 1.0f

            root.findViewById<FrameLayout>(R.id.new_theme_view_type_layout).apply {
                visibility = View.VISIBLE
                val pillBg = GradientDrawable().apply {
                    setColor(backgroundColors.muted)
                    // A 100dp radius is larger than half the view's height, so GradientDrawable
                    // rounds the ends fully into a pill.
                    cornerRadius = ZCBaseUtil.dpToPxFloat(ctx, 100)
                }
                background = pillBg
            }

            slidingView.background = GradientDrawable().apply {
                setColor(backgroundColors.base)
                cornerRadius = ZCBaseUtil.dpToPxFloat(ctx, 100)
            }
            // Colours the two labels from the stored 1-based view type. Any other value leaves
            // both labels in their layout colours.
            val viewType = viewModel.exportSettings.viewType
            if (viewType == 1) {
                listViewText.setTextColor(textColors.active)

                listViewText.setTextStyleForNewTheme(labelStyles.getBold())
                summaryViewText.setTextColor(textColors.inactive)

                summaryViewText.setTextStyleForNewTheme(labelStyles.getBold())

            } else if (viewType == 2) {
                listViewText.setTextColor(textColors.inactive)

                listViewText.setTextStyleForNewTheme(labelStyles.getBold())
                summaryViewText.setTextColor(textColors.active)

                summaryViewText.setTextStyleForNewTheme(labelStyles.getBold())
            }

            NewThemeTypographyAndroidViewUtil.applyTextViewStyle(pageSettingsButton, labelStyles.getMedium())
            pageSettingsButton.setTextColor(textColors.label)
            pageSettingsButton.background = ZCBaseUtil.getRippleDrawable(ctx, createCardBackground())

            root.findViewById<TextView>(R.id.passwordsettings_textview).apply {
                NewThemeTypographyAndroidViewUtil.applyTextViewStyle(this, labelStyles.getMedium())
                setTextColor(textColors.label)
            }

            (asyncExportInfoLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = 0
                marginEnd = 0
            }

            asyncExportInfoLayout.setPadding(dpSize25, dpSize25, dpSize25, dpSize25)

            asyncExportInfoLayout.setBackground(GradientDrawable().apply {
                setColor(themeDetails.containerColors.info.background)
                cornerRadius = dpSize25.toFloat()
            })
            asyncExportInfoTextView.apply {
                setTextColor(textColors.label)
                setTextStyleForNewTheme(labelStyles.getBold())
            }
            root.findViewById<ZCCustomTextView>(R.id.async_export_info_icon_view).visibility = View.GONE
            root.findViewById<ZCCustomImageView>(R.id.async_export_info_img_view).apply {
                setColorFilter(colors.icon.info)
                visibility = View.VISIBLE
            }
        }

        // Each settings row gets its own listener instance with a distinct index. Observers are
        // bound to viewLifecycleOwner, so they detach when the view is destroyed.
        fileTypeLayout.setOnClickListener(SettingsClickListener(isNewTheme, this, 0))
        viewModel.fileType.observe(this.viewLifecycleOwner, ExportSettingsObserver(this, 0))
        columnSelectionText.setOnClickListener(SettingsClickListener(isNewTheme, this, 2))
        viewModel.columnSelectionState.observe(this.viewLifecycleOwner, ExportSettingsObserver(this, 1))
        val context12 = requireContext()
        viewModel.loadExportOptions(context12)
        viewTypeTabLayout.addOnTabSelectedListener(ExportTabListener(this, 0))
        // The view type is 1-based while tab indices start at 0. getTabAt returns null when out of
        // range, and the safe call then selects nothing.
        viewTypeTabLayout.getTabAt(viewModel.exportSettings.viewType - 1)?.select()
        pageSettingsButton.setOnClickListener(SettingsClickListener(isNewTheme, this, 3))
        // Shows the completed icon when the export is password protected and the info icon
        // otherwise, using the icon pair that belongs to the current theme.
        if (viewModel.exportSettings.isPasswordProtected) {
            if (isNewTheme) {
                newThemePassInfoIcon.visibility = View.GONE
                newThemePassCompletedIcon.visibility = View.VISIBLE
            } else {
                passwordSettingsInfoIcon.visibility = View.GONE
                passwordSettingsCompletedIcon.visibility = View.VISIBLE
            }
        } else if (isNewTheme) {
            newThemePassInfoIcon.visibility = View.VISIBLE
            newThemePassCompletedIcon.visibility = View.GONE
        } else {
            passwordSettingsInfoIcon.visibility = View.VISIBLE
            passwordSettingsCompletedIcon.visibility = View.GONE
        }
        viewModel.pageSettingsState.observe(this.viewLifecycleOwner, ExportSettingsObserver(this, 2))
        viewModel.passwordState.observe(this.viewLifecycleOwner, ExportSettingsObserver(this, 3))
        viewModel.viewState.observe(this.viewLifecycleOwner, ViewStateObserver(isNewTheme, this))
        // The info click is attached to whichever info icon is visible in the current theme.
        val passwordInfoIcon: View = if (isNewTheme) newThemePassInfoIcon else passwordSettingsInfoIcon
        passwordInfoIcon.setOnClickListener(PasswordInfoClickListener(this, passwordInfoIcon, isNewTheme))
        passwordSettingsLayout.setOnClickListener(SettingsClickListener(isNewTheme, this, 1))

        if (isNewTheme) {
            // Posted to the view's message queue, so it runs after this setup code has finished
            // and the views are laid out.
            viewTypeParent.post(SwitchRunnable(this, 28))
            listViewText.setOnClickListener(TabSelectionHandler(this, 0))
            summaryViewText.setOnClickListener(TabSelectionHandler(this, 1))
        }
        ExportSettings.PAPER_SIZES
        ExportDefaults.reset()
    }

    /**
     * With new-theme details, the parent is laid out again and the same runnable used at setup is
     * posted again, so it runs against the new configuration's layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val ctx = requireContext()
        if (ctx.findThemeDetails() != null) {
            viewTypeParent.requestLayout()
            viewTypeParent.post(SwitchRunnable(this, 28))
        }
    }

    /**
     * Arguments persist when the fragment is recreated. Writing isInit back as false keeps a
     * recreated instance from filling the shared ViewModel a second time.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isInit = arguments?.getBoolean("isInit", false) ?: false
        arguments?.putBoolean("isInit", false)

        val args = arguments
        val value = args?.getStringArrayList("recordIds")

        // An empty list is treated the same as a missing one.
        this.recordIds = if (value.isNullOrEmpty()) null else value
    }

    /**
     * Inflates without attaching, using the container only for layout params, and binds every
     * lateinit view that onActivityCreated uses.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.printexport_exportsettings_layout, container, false)
        fragment = view
        fileNameEditText = view.findViewById(R.id.file_name_edit_text)
        fileTypeLayout = (view.findViewById(R.id.file_type_layout))
        fileTypeTextView = view.findViewById(R.id.file_type_edit_text)
        columnSelectionLayout = (view.findViewById(R.id.column_selection_layout))
        columnSelectionText = view.findViewById(R.id.column_selection_text)
        viewTypeLayout = view.findViewById(R.id.view_type_layout)
        viewTypeTabLayout = view.findViewById(R.id.tabLayout)
        pageSettingsButton = view.findViewById(R.id.pagesettings_textview)
        pageSettingsLayout = view.findViewById(R.id.pagesettings_layout)
        passwordSettingsLayout = view.findViewById(R.id.passwordsettings_layout)
        passwordSettingsInfoIcon = (view.findViewById(R.id.passwordsettings_infoicon))
        passwordSettingsCompletedIcon = view.findViewById(R.id.passwordsettings_completedicon)
        asyncExportInfoTextView = view.findViewById(R.id.async_export_info_message)
        asyncExportInfoLayout = view.findViewById(R.id.async_export_info_layout)
        newThemePassInfoIcon = (view.findViewById(R.id.new_theme_password_info_icon))
        newThemePassCompletedIcon = view.findViewById(R.id.new_theme_password_completed_icon)
        slidingView = (view.findViewById(R.id.slidingView))
        viewTypeParent = view.findViewById(R.id.view_type_text_parent)
        listViewText = (view.findViewById(R.id.listView_textView))
        summaryViewText = view.findViewById(R.id.summaryView_textView)
        return fragment
    }
}
