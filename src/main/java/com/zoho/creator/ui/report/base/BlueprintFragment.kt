/*
 * Shows a record's blueprint: its title, its current stage and a list of transitions that can be
 * expanded. onCreateView inflates the views and hides every panel. onActivityCreated then binds a
 * fragment-scoped BlueprintViewModel, attaches the transitions adapter and observes two streams.
 * The blueprintInfo stream switches between the loading, content and error panels. The
 * executeTransitionID stream passes the chosen transition, together with the record and its
 * positions, to ZCViewUtil.executeBlueprintTransition. Loading starts only as the last step, once
 * both observers are attached.
 */
package com.zoho.creator.ui.report.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.model.components.report.ZCBlueprintInfo
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus

class BlueprintFragment : Fragment, CoroutineTaskInvoker {

    val zcReport: ZCReport
    val zcRecord: ZCRecord
    /**
     * Passed as is to ZCViewUtil.executeBlueprintTransition, along with recordPosition and
     * groupPosition.
     */
    val fragment: ZCFragment
    val recordPosition: Int
    val groupPosition: Int

    private lateinit var fragmentView: View
    private lateinit var blueprintLayout: View
    private lateinit var blueprintContainerLayout: View
    private lateinit var blueprintStageLayout: View
    private lateinit var blueprintTransitionsRecycler: RecyclerView
    private lateinit var divider: View
    private lateinit var blueprintStageText: TextView
    private lateinit var blueprintTitleText: TextView
    private lateinit var dropDownIcon: TextView
    private lateinit var progressBarLayout: View
    private lateinit var errorTextView: TextView

    private lateinit var viewModel: BlueprintViewModel
    private lateinit var transitionsAdapter: BlueprintTransitionsAdapter

    /**
     * All five values are fixed when the fragment is constructed and are read only in
     * onActivityCreated.
     */
    constructor(zcReport : ZCReport, zcRecord : ZCRecord, fragment : ZCFragment, recordPosition : Int, groupPosition : Int) {
        this.zcReport = zcReport
        this.zcRecord = zcRecord
        this.fragment = fragment
        this.recordPosition = recordPosition
        this.groupPosition = groupPosition
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view that is returned.
        fragmentView = inflater.inflate(R.layout.blueprint_fragment_layout, container, false)

        blueprintLayout = fragmentView.findViewById(R.id.blueprint_layout)
        blueprintContainerLayout = fragmentView.findViewById(R.id.blueprint_container_layout)
        blueprintStageLayout = fragmentView.findViewById(R.id.blueprint_stage_panel_layout)
        blueprintTransitionsRecycler = fragmentView.findViewById(R.id.transitions_list)
        divider = fragmentView.findViewById(R.id.divider)
        blueprintTitleText = fragmentView.findViewById(R.id.blueprint_title_textview)
        blueprintStageText = fragmentView.findViewById(R.id.blueprint_stage_textview)
        dropDownIcon = fragmentView.findViewById(R.id.dropdown_icon)
        progressBarLayout = fragmentView.findViewById(R.id.relativelayout_progressbar)
        errorTextView = fragmentView.findViewById(R.id.blueprint_error_textview)

        // The content, progress and error panels all start hidden; the first blueprintInfo
        // emission decides which one appears.
        blueprintLayout.visibility = View.GONE

        progressBarLayout.visibility = View.GONE

        errorTextView.visibility = View.GONE

        return fragmentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Context.getDrawable(int) exists only from API 21. Older devices go through ContextCompat
        // and get a plain rounded selector instead of the shadowed background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            blueprintContainerLayout.background =
                requireActivity().getDrawable(R.drawable.drop_shadow_bkg_with_round_corners)

        } else {

            blueprintContainerLayout.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.round_corner_reocrdlist_selector_unselector)
        }

        // ViewModelProvider(this) scopes the model to this fragment rather than to the activity.
        viewModel = ViewModelProvider(this).get(BlueprintViewModel::class.java)
        // init must run before loadBlueprintInfo at the end of this method, because the load works
        // on the report and record given here.
        viewModel.init(zcReport, zcRecord)

        // The adapter starts empty and the view model is passed to it; rows are filled only on a
        // SUCCESS emission through setTransitionList.
        transitionsAdapter = BlueprintTransitionsAdapter(requireContext(), viewModel, ArrayList())

        blueprintTransitionsRecycler.adapter = transitionsAdapter
        blueprintTransitionsRecycler.layoutManager =
            LinearLayoutManager(context,
                RecyclerView.VERTICAL, false)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // lateinit views are never touched after that.
        viewModel.blueprintInfo.observe(viewLifecycleOwner,
            Observer<Resource<ZCBlueprintInfo>> { response ->

                blueprintContainerLayout.visibility = View.VISIBLE

                // The container is made visible on every emission. Only the ERROR branch hides it
                // again.
                when (response.status) {

                    ResourceStatus.LOADING -> {

                        blueprintLayout.visibility = View.GONE

                        progressBarLayout.visibility = View.VISIBLE

                        errorTextView.visibility = View.GONE
                    }


                    ResourceStatus.SUCCESS -> {


                        blueprintLayout.visibility = View.VISIBLE

                        progressBarLayout.visibility = View.GONE

                        errorTextView.visibility = View.GONE

                        // If a SUCCESS emission carries null data, the title, stage and list from
                        // the previous emission are left unchanged.
                        response.data?.let { blueprint ->

                            blueprintTitleText.text = blueprint.displayName
                            blueprintStageText.text = blueprint.currentStage

                            transitionsAdapter.setTransitionList(blueprint.transitions)

                            // A null or empty transition list leaves nothing to expand. For
                            // example, with zero transitions the icon is hidden but keeps its
                            // space (INVISIBLE), and the panel stops responding to taps.
                            if (blueprint.transitions == null ||
                                    blueprint.transitions.isEmpty()) {

                                dropDownIcon.visibility = View.INVISIBLE

                                // The expand listener set on blueprintStageLayout by an earlier
                                // emission is cleared from the stage panel.
                                blueprintStageLayout.setOnClickListener(null)

                            } else {

                                dropDownIcon.visibility = View.VISIBLE

                                //Set the DropDown click listener.
                                blueprintStageLayout.setOnClickListener(object :
                                    View.OnClickListener{

                                    // Each tap flips the recycler and the divider together. An
                                    // icon rotated to 180 marks the expanded state and 0 marks the
                                    // collapsed state.
                                    override fun onClick(p0: View?) {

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
                                })
                            }


                            // Redraws the rows from the list set above. This runs whether or not
                            // transitions exist.
                            transitionsAdapter.notifyDataSetChanged()
                        }
                    }

                    ResourceStatus.ERROR -> {

                        // On error only the error text stays on screen, because the container
                        // shown at the top of the observer is hidden again.
                        blueprintContainerLayout.visibility = View.GONE

                        blueprintLayout.visibility = View.GONE

                        progressBarLayout.visibility = View.GONE

                        errorTextView.visibility = View.VISIBLE
                    }
                }

            })

        // A null or empty ID is ignored. The blueprint passed along is the last loaded data, which
        // is null if no load has succeeded.
        viewModel.executeTransitionID.observe(viewLifecycleOwner, Observer<String> { transitionID ->
            if (transitionID?.isNotEmpty() == true &&
                fragment!= null) {

                ZCViewUtil.executeBlueprintTransition(
                    requireActivity(), fragment, zcReport,
                    zcRecord, viewModel.blueprintInfo.value?.data, transitionID, recordPosition,
                    groupPosition)
            }
        })

        // AsyncProperties wraps this fragment as the CoroutineTaskInvoker for the load. Its
        // LOADING, SUCCESS and ERROR results reach the screen through the blueprintInfo observer
        // above.
        viewModel.loadBlueprintInfo(AsyncProperties(this))
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }
}
