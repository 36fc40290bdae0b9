/*
 * Builds the export settings screen of a report and binds its file name field, file type row,
 * column selection row, PDF view type tabs, page settings button and password row to an
 * ExportSettingsViewModel. Edits to the name and the tab choice go straight into the view model's
 * exportConfig. File type, column summary text and password state come back through LiveData
 * observers, which switch rows between visible and gone. Each tappable row opens an
 * ExportSettingBottomSheetFragment with the same report, record ids and owner, and only the
 * "screen" integer and fragment tag differ. onCreateView must run before onActivityCreated,
 * because the latter uses every view field the former fills.
 */
package com.zoho.creator.ui.report.base.actions.ui.export

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.ui.base.CustomTooltipArrowView
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R

/**
 * The owner the view model is fetched from, also handed to every bottom sheet opened here;
 * ViewModelProvider keeps one ExportSettingsViewModel instance per owner, so anything fetching
 * that class through the same owner gets the same object.
 */
class ExportSettingsFragment(val viewModelStoreOwner: ViewModelStoreOwner? = null) : Fragment() {

    /**
     * Every view field below is assigned in onCreateView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileNameEditText : EditText
    /**
     * Assigned only when a viewModelStoreOwner exists; without one it stays unset and no listener
     * that reads it is attached.
     */
    private lateinit var viewModel : ExportSettingsViewModel
    private lateinit var fileTypeLayout: ViewGroup
    private lateinit var fileTypeTextView: TextView
    private lateinit var columnSelectionText: TextView
    private lateinit var viewTypeTabLayout: TabLayout
    private lateinit var pageSettingsButton: TextView
    private lateinit var pageSettingsLayout: LinearLayout
    private lateinit var passwordSettingsLayout: ViewGroup
    private lateinit var passwordSettingsInfoIcon: TextView
    private lateinit var passwordSettingsCompletedIcon: TextView
    private lateinit var columnSelectionLayout : LinearLayout
    private lateinit var viewTypeLayout : LinearLayout




    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.printexport_exportsettings_layout, container, false)
        view?.let{
            fileNameEditText = view.findViewById(R.id.file_name_edit_text)
            fileTypeLayout = view.findViewById(R.id.file_type_layout)
            fileTypeTextView = view.findViewById(R.id.file_type_edit_text)
            columnSelectionLayout = view.findViewById(R.id.column_selection_layout)
            columnSelectionText = view.findViewById(R.id.column_selection_text)
            viewTypeLayout = view.findViewById(R.id.view_type_layout)
            viewTypeTabLayout = view.findViewById(R.id.tabLayout)
            pageSettingsButton = view.findViewById(R.id.pagesettings_textview)
            pageSettingsLayout = view.findViewById(R.id.pagesettings_layout)
            passwordSettingsLayout = view.findViewById(R.id.passwordsettings_layout)
            passwordSettingsInfoIcon = view.findViewById(R.id.passwordsettings_infoicon)
            passwordSettingsCompletedIcon = view.findViewById(R.id.passwordsettings_completedicon)
        }
        return view;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment the system recreates has no owner, so it binds nothing; its sheet closes.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)
        // The stored name is written before the TextWatcher is attached, so this setText does not
        // echo back into exportConfig.
        fileNameEditText.setText(viewModel.exportConfig.fileName)
        // The hint shows only while the field is empty, and trimming drops any leading or trailing
        // spaces in the report name.
        fileNameEditText.hint = viewModel.report.componentName.trim()
        fileNameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Runs after every edit, so exportConfig always holds the current text; clearing
                // the field stores an empty string.
                viewModel.exportConfig.fileName = p0.toString()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        fileTypeLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // A new sheet is built on each tap and receives its screen code through the
                // arguments Bundle rather than the constructor; the column, page and password rows
                // follow the same pattern with another code and tag.
                val bottomSheetFragment = ExportSettingBottomSheetFragment(viewModel.report,viewModel.recordIds, viewModelStoreOwner)
                val bundle = Bundle()
                bundle.putInt("screen", 1006)
                bottomSheetFragment.arguments = bundle
                bottomSheetFragment.show((activity as FragmentActivity).supportFragmentManager, "fileTypeSettings")

            }

        })
        // Observers bound to viewLifecycleOwner get values only once the view reaches STARTED,
        // which is after this method, so the tab selection made below runs first and this
        // observer's visibility rules decide the first state shown.
        viewModel.fileType.observe(viewLifecycleOwner, object : Observer<String?>{
            override fun onChanged(t: String?) {
                // A null type leaves the label empty; "pdf" shows as "PDF".
                fileTypeTextView.text = t?.uppercase()
                when (t) {
                    "pdf" -> {
                        viewTypeLayout.visibility = View.VISIBLE
                        pageSettingsLayout.visibility = View.VISIBLE
                        columnSelectionLayout.visibility = View.VISIBLE
                    }
                    "html" -> {
                        viewTypeLayout.visibility = View.GONE
                        pageSettingsLayout.visibility = View.GONE
                        columnSelectionLayout.visibility = View.GONE
                    }
                    else -> {
                        // Any other value, null included, keeps the column row but hides the view
                        // type and page rows, which only the "pdf" branch shows.
                        columnSelectionLayout.visibility = View.VISIBLE
                        viewTypeLayout.visibility = View.GONE
                        pageSettingsLayout.visibility = View.GONE
                    }
                }
                // Runs after the file-type branch above and overrides its column-selection
                // visibility: for "pdf" with pdfDisplayType 2 the column row is hidden, "html"
                // keeps it hidden, and every other type ends with it visible.
                if(t == "pdf" && viewModel.exportConfig.pdfDisplayType == 2) {
                    columnSelectionLayout.visibility = View.GONE
                } else if (t != "html") {
                    columnSelectionLayout.visibility = View.VISIBLE
                }
            }

        })
        columnSelectionText.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val bottomSheetFragment = ExportSettingBottomSheetFragment(viewModel.report,viewModel.recordIds, viewModelStoreOwner)
                val bundle = Bundle()
                bundle.putInt("screen", 1004)
                bottomSheetFragment.arguments = bundle
                bottomSheetFragment.show((activity as FragmentActivity).supportFragmentManager, "columnSettings")
            }

        })
        // The row's text is whatever summary string the view model publishes; the row itself only
        // opens the column sheet.
        viewModel.fieldSelectionValues.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(t: String?) {
                columnSelectionText.text = t
            }
        })
        // Asks the view model to rebuild the column summary with this context; the observer for it
        // is already attached.
        viewModel.updateFieldValuesString(requireContext())
       viewTypeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Maps tab position to display type: position 0 gives 1, position 1 gives 2, and a
                // null tab or any other position falls back to 1.
                viewModel.exportConfig.pdfDisplayType = when(p0?.position) {
                    0 -> 1
                    1 -> 2
                    else -> 1
                }
                // Applies the same column rule as the file type observer, but without checking the
                // file type.
                if(viewModel.exportConfig.pdfDisplayType == 2) {
                    columnSelectionLayout.visibility = View.GONE
                } else {
                    columnSelectionLayout.visibility = View.VISIBLE
                }
            }
        })
        // Selecting tab 0 here resets pdfDisplayType to 1 each time the view is created, whatever
        // value exportConfig held before. The value is also set directly, because onTabSelected
        // does not fire when tab 0 is already selected.
        viewModel.exportConfig.pdfDisplayType = 1
        viewTypeTabLayout.getTabAt(0)?.select()
        pageSettingsButton.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val bottomSheetFragment = ExportSettingBottomSheetFragment(viewModel.report,viewModel.recordIds, viewModelStoreOwner)
                val bundle = Bundle()
                bundle.putInt("screen", 1002)
                bottomSheetFragment.arguments = bundle
                bottomSheetFragment.show((activity as FragmentActivity).supportFragmentManager, "pageSettings")
            }

        })
        // Sets the icons from exportConfig at once, because the observer below gets no value until
        // the view is started, and none at all if the LiveData was never set.
        if(viewModel.exportConfig.isPasswordProtected) {
            passwordSettingsInfoIcon.visibility = View.GONE
            passwordSettingsCompletedIcon.visibility = View.VISIBLE
        } else {
            passwordSettingsInfoIcon.visibility = View.VISIBLE
            passwordSettingsCompletedIcon.visibility = View.GONE
        }
        viewModel.isPasswordProtected.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                // A null value is treated the same as not protected.
                if(t == true) {
                    passwordSettingsInfoIcon.visibility = View.GONE
                    passwordSettingsCompletedIcon.visibility = View.VISIBLE
                } else {
                    passwordSettingsInfoIcon.visibility = View.VISIBLE
                    passwordSettingsCompletedIcon.visibility = View.GONE
                }
            }
        })
        passwordSettingsInfoIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // density converts dp to px, so the 3 used for the shadow below becomes 6 px at a
                // density of 2.0.
                val scale = resources.displayMetrics.density
                val layout = LayoutInflater.from(context).inflate(R.layout.tooltip_popup, null, false)
                // Full width, wrapped height and focusable, so together with setOutsideTouchable a
                // touch outside the popup or the back key closes it.
                val popUp = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                popUp.setAnimationStyle(R.style.popup_fade_animation)
                val text = layout.findViewById<ZCCustomTextView>(R.id.toolTip_Text_message);
                text.text = getText(R.string.report_export_settings_password_tooltip);
                text.setTextColor(Color.WHITE);
                popUp.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
                val drawable = ResourcesCompat.getDrawable(resources, R.drawable.tooltip_popup, null);
                text.background = drawable
                //Arrow up
                val arrowUp = layout.findViewById<CustomTooltipArrowView>(R.id.TooltipArrow_Up);
                // Only the up arrow is shown, since showAsDropDown places the popup below the icon
                // and the arrow points back at it.
                arrowUp.setFillColorArrow(Color.parseColor("#616161"));
                arrowUp.setStrokeWidth(0.0)
                arrowUp.setVisibility(View.VISIBLE);

                //Arrow Down
                val arrowdDown = layout.findViewById<CustomTooltipArrowView>(R.id.TooltipArrow_Down);
                arrowdDown.setVisibility(View.GONE);
                text.measure(0, 0);
                val shadowheight :Float  = (3 * scale);
                // Elevation exists only from API 21, so on older devices the tooltip is drawn
                // without a shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    text.setElevation(shadowheight);
                }
                popUp.setContentView(layout);
                popUp.setOutsideTouchable(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    popUp.setElevation(shadowheight);
                    layout.setElevation(shadowheight);
                }
                popUp.showAsDropDown(passwordSettingsInfoIcon, 0, 0);
                // dismiss the tooltip automatically after 5 seconds
                passwordSettingsInfoIcon.postDelayed(object : Runnable {
                    override fun run() {
                        popUp.dismiss()
                    }
                }, 5000)
            }

        })
        passwordSettingsLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val bottomSheetFragment = ExportSettingBottomSheetFragment(viewModel.report,viewModel.recordIds, viewModelStoreOwner)
                val bundle = Bundle()
                bundle.putInt("screen", 1003)
                bottomSheetFragment.arguments = bundle
                bottomSheetFragment.show((activity as FragmentActivity).supportFragmentManager, "passwordSettings")
            }

        })
    }

    /**
     * Only calls the base; the view fields keep their references until the next onCreateView
     * assigns new ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
