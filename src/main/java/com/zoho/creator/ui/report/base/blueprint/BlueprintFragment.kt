/*
 * Shows the blueprint panel for one report record: a title, the current stage and a collapsible
 * list of transitions. onCreateView binds and hides the views, then onActivityCreated builds the
 * view model, attaches the adapter, observes two LiveData streams and starts the load. The
 * blueprintInfo stream switches between loading, error and content states, while the
 * executeTransitionID stream turns a chosen transition into a BLUEPRINT_TRANSITION action on the
 * handler. The report, record and handler arrive only through the secondary constructor, so a
 * fragment made with the no-argument constructor skips all loading.
 */
package com.zoho.creator.ui.report.base.blueprint

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.report.ZCBlueprintInfo
import com.zoho.creator.framework.model.components.report.ZCBlueprintTransition
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.model.BluePrintTransitionInfo
import com.zoho.creator.ui.report.base.model.ReportUIAction

class BlueprintFragment() : Fragment(), CoroutineTaskInvoker {

    private lateinit var viewModel: BlueprintViewModel
    private lateinit var fragmentView: View
    private lateinit var transitionsAdapter: BlueprintTransitionsAdapter

    private lateinit var blueprintLayout: View
    private lateinit var blueprintContainerLayout: View
    private lateinit var blueprintStageLayout: View
    private lateinit var blueprintTransitionsRecycler: RecyclerView
    private lateinit var blueprintTitleText: TextView
    private lateinit var blueprintStageText: TextView
    private lateinit var dropDownIcon: TextView
    private lateinit var divider: View
    private lateinit var progressBarLayout: View
    private lateinit var errorTextView: TextView

    private lateinit var zcRecord: ZCRecord
    /**
     * Nullable so that onActivityCreated can tell whether the secondary constructor ran; zcRecord
     * and actionHandler are set only alongside it.
     */
    private var zcReport: ZCReport? = null
    private lateinit var actionHandler: ReportActionHandler

    /**
     * Delegates to the no-argument constructor first, then stores the three values the view model
     * and transition handling need.
     */
    constructor(zcReport: ZCReport, zcRecord: ZCRecord, actionHandler: ReportActionHandler) : this() {
        this.zcReport = zcReport
        this.zcRecord = zcRecord
        this.actionHandler = actionHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.blueprint_fragment_layout, container, false)
        val zcAndroidTheme = requireContext().getZCAndroidTheme()!!
        blueprintLayout = fragmentView.findViewById(R.id.blueprint_layout)
        blueprintContainerLayout = fragmentView.findViewById(R.id.blueprint_container_layout)
        blueprintStageLayout = fragmentView.findViewById(R.id.blueprint_stage_panel_layout)
        blueprintTransitionsRecycler = fragmentView.findViewById(R.id.transitions_list)
        divider = fragmentView.findViewById(R.id.divider)
        blueprintTitleText = fragmentView.findViewById(R.id.blueprint_title_textview)
        blueprintStageText = fragmentView.findViewById(R.id.blueprint_stage_textview)
        dropDownIcon = fragmentView.findViewById(R.id.dropdown_icon)
        progressBarLayout = fragmentView.findViewById(
            R.id.relativelayout_progressbar
        )
        errorTextView = fragmentView.findViewById(R.id.blueprint_error_textview)

        // The stage name and the dropdown arrow share the theme's primary color so they read as
        // one tappable control.
        blueprintStageText.setTextColor(zcAndroidTheme.getColorPrimary())
        dropDownIcon.setTextColor(zcAndroidTheme.getColorPrimary())

        // All three areas start hidden, and the blueprintInfo observer alone decides which one
        // appears.
        blueprintLayout.visibility = View.GONE
        progressBarLayout.visibility = View.GONE
        errorTextView.visibility = View.GONE

        return fragmentView
    }

    /**
     * Wraps the container background so it can be tinted. In dark theme it sets SRC_OVER with
     * twelve_percent_white, which draws the tint over the drawable; otherwise the wrapped drawable
     * is returned untinted.
     */
    private fun getBgDrawable(): Drawable {
        val editText = ContextCompat.getDrawable(requireActivity(), R.drawable.blueprint_container_bg)
        val wrapDrawable = DrawableCompat.wrap(editText!!)
        if(ZCTheme.isDarkThemeApplied) {
            DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_OVER)
            DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(requireActivity(), R.color.twelve_percent_white))
        }
        return wrapDrawable
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no report there is nothing to load, so the views stay hidden and no view model or
        // observer is created.
        if(zcReport == null) {
            return
        }

        blueprintContainerLayout.background = getBgDrawable()

        // ViewModelProvider(this) scopes the view model to this fragment, and init must get the
        // report and record before loadBlueprintInfo runs at the end.
        viewModel = ViewModelProvider(this).get(BlueprintViewModel::class.java)
        viewModel.init(zcReport!!, zcRecord)

        // The adapter starts with an empty list and receives the view model; rows are filled only
        // when a SUCCESS result arrives.
        transitionsAdapter = BlueprintTransitionsAdapter(requireContext(), viewModel, ArrayList<ZCBlueprintTransition>())
        blueprintTransitionsRecycler.adapter = transitionsAdapter
        blueprintTransitionsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Observing with viewLifecycleOwner ties both observers to the view, so they stop once the
        // view is destroyed.
        viewModel.blueprintInfo.observe(viewLifecycleOwner, Observer { blueprintInfoResource ->
            blueprintContainerLayout.visibility = View.VISIBLE
            when (blueprintInfoResource.status) {
                ResourceStatus.LOADING -> {
                    blueprintLayout.visibility = View.GONE
                    progressBarLayout.visibility = View.VISIBLE
                    errorTextView.visibility = View.GONE
                }

                // On error the whole container is hidden and only the error text is shown.
                ResourceStatus.ERROR -> {
                    blueprintContainerLayout.visibility = View.GONE
                    blueprintLayout.visibility = View.GONE
                    progressBarLayout.visibility = View.GONE
                    errorTextView.visibility = View.VISIBLE
                }

                ResourceStatus.SUCCESS -> {
                    blueprintLayout.visibility = View.VISIBLE
                    progressBarLayout.visibility = View.GONE
                    errorTextView.visibility = View.GONE

                    // A SUCCESS with no data returns here, so blueprintLayout is shown but the
                    // texts and list keep their earlier values and no refresh happens.
                    val blueprintInfo: ZCBlueprintInfo = blueprintInfoResource.data?:
                        return@Observer

                    blueprintTitleText.text = blueprintInfo.getDisplayName()
                    blueprintStageText.text = blueprintInfo.getCurrentStage()
                    transitionsAdapter.setTransitionList(blueprintInfo.getTransitions())

                    // With a null or empty list the arrow becomes INVISIBLE, keeping its space,
                    // and the click listener is cleared so the stage cannot expand.
                    if (blueprintInfo.getTransitions() == null || blueprintInfo.getTransitions()!!.isEmpty()) {
                        dropDownIcon.visibility = View.INVISIBLE
                        blueprintStageLayout.setOnClickListener(null)
                    } else {
                        dropDownIcon.visibility = View.VISIBLE
                        // Each tap flips the list and divider between VISIBLE and GONE, and the
                        // arrow rotates 180° while open and 0° while closed.
                        blueprintStageLayout.setOnClickListener {
                            if (blueprintTransitionsRecycler.visibility == View.VISIBLE) {
                                blueprintTransitionsRecycler.visibility = View.GONE
                                divider.visibility = View.GONE
                                dropDownIcon.rotation = 0f
                            } else {
                                blueprintTransitionsRecycler.visibility = View.VISIBLE
                                divider.visibility = View.VISIBLE
                                dropDownIcon.rotation = 180f
                            }
                        }
                    }
                    // Forces a full rebind after setTransitionList, which the SuppressLint on this
                    // method allows.
                    transitionsAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        })

        viewModel.executeTransitionID.observe(viewLifecycleOwner, Observer {
            // Null or empty transition IDs are ignored, so only a real selection triggers an
            // action.
            if(it != null && it.isNotEmpty()) {
                val blueprintInfo = viewModel.blueprintInfo.value?.data
                // The blueprint ID comes from the last loaded value, and the !! throws if no
                // blueprint data has been loaded yet.
                val blueprintID = blueprintInfo!!.getBlueprintID()
                // Bundles the blueprint ID, the chosen transition ID and this record's ID for the
                // action handler.
                val blueprintTransitionInfo = BluePrintTransitionInfo(blueprintID, it, zcRecord.getRecordId())
                actionHandler.executeAction(ReportUIAction.BLUEPRINT_TRANSITION, blueprintTransitionInfo)
            }
        })

        // AsyncProperties receives this fragment as the CoroutineTaskInvoker, and the load starts
        // only after init and both observers are in place.
        val asyncProperties = AsyncProperties(this)
        viewModel.loadBlueprintInfo(asyncProperties)
    }

    /**
     * Returns the root inflated in onCreateView; because the field is lateinit, calling this
     * before onCreateView throws.
     */
    override fun getFragmentView(): View? {
        return fragmentView
    }
}
