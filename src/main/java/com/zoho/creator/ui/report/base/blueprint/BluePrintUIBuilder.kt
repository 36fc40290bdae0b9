/*
 * Builds and drives the blueprint panel of a record detail view. inflateView supplies the layout,
 * configureView binds the lateinit views and applies theme colours, and loadBluePrintInfo fetches
 * the blueprint for the holder's mapped record and switches between loading, error and success
 * states. On success, tapping the stage row expands or collapses a list of transitions, and
 * tapping a transition with a non-empty ID sends a BluePrintTransitionInfo to the
 * ReportActionHandler. configureView must run before loadBluePrintInfo, because the observer
 * writes to the lateinit views.
 */
package com.zoho.creator.ui.report.base.blueprint

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.report.ZCBlueprintInfo
import com.zoho.creator.framework.model.components.report.ZCBlueprintTransition
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorNew
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.uibuilder.BaseRecordContextHolder
import com.zoho.creator.ui.report.base.detailview.uibuilder.DetailViewViewContainerInfo
import com.zoho.creator.ui.report.base.model.BluePrintTransitionInfo
import com.zoho.creator.ui.report.base.model.ReportUIAction

import java.util.ArrayList

import kotlinx.coroutines.launch

/**
 * The constructor parameters are shared by every method: context for resources and theme, zcReport
 * and the record ID for the fetch, actionHandler for transition taps, and viewContainerInfo for
 * the lifecycle owner.
 */
class BluePrintUIBuilder(
        private val context: Context,
        internal val zcReport: ZCReport,
        private val actionHandler: ReportActionHandler,
        private val viewContainerInfo: DetailViewViewContainerInfo) {

    /**
     * Each of these views is assigned only in configureView; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var blueprintLayout :View
    private lateinit var blueprintContainerLayout :View
    private lateinit var blueprintStageLayout :View
    private lateinit var blueprintTransitionsRecycler :RecyclerView
    private lateinit var divider :View
    private lateinit var blueprintTitleText :TextView
    private lateinit var blueprintStageText :TextView
    private lateinit var dropDownIcon :TextView
    private lateinit var progressBarLayout :View
    private lateinit var errorTextView :TextView


    /**
     * The returned view is meant to be passed to configureView, which looks up its child views by
     * ID.
     */
    fun inflateView(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View {
        return inflater.inflate(R.layout.blueprint_fragment_layout, container, attachToRoot)
    }

    fun configureView(rootView: View) {
        // The double-bang throws if the context has no Creator theme, so this method fails before
        // any view is bound.
        val zcAndroidTheme = context.getZCAndroidTheme()!!
        blueprintLayout = rootView.findViewById(R.id.blueprint_layout)
        blueprintContainerLayout = rootView.findViewById(R.id.blueprint_container_layout)
        blueprintStageLayout = rootView.findViewById(R.id.blueprint_stage_panel_layout)
        blueprintTransitionsRecycler = rootView.findViewById(R.id.transitions_list)
        divider = rootView.findViewById(R.id.divider)

        blueprintTitleText = rootView.findViewById(R.id.blueprint_title_textview)
        blueprintStageText = rootView.findViewById(R.id.blueprint_stage_textview)
        dropDownIcon = rootView.findViewById(R.id.dropdown_icon)
        progressBarLayout = rootView.findViewById(R.id.relativelayout_progressbar)
        errorTextView = rootView.findViewById(R.id.blueprint_error_textview)

        blueprintContainerLayout.background = getBgDrawable()
        blueprintTransitionsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        blueprintStageText.setTextColor(zcAndroidTheme.colorPrimary)
        dropDownIcon.setTextColor(zcAndroidTheme.colorPrimary)

        // Everything starts hidden, so nothing shows until the LiveData emits its first resource.
        blueprintLayout.visibility = View.GONE
        progressBarLayout.visibility = View.GONE
        errorTextView.visibility = View.GONE

    }

    fun loadBluePrintInfo(recordContextHolder: BaseRecordContextHolder) {
        // The same AsyncProperties instance goes to executeAsync and is later attached to the
        // success Resource.
        val bluePrintInfoLiveData = getBluePrintInfoLiveData(AsyncProperties().apply { fallbackToScreenResource = false }, recordContextHolder)
        bluePrintInfoLiveData.observe(viewContainerInfo.viewLifecycleOwner) { resource ->
            blueprintContainerLayout.visibility = View.VISIBLE
            when(resource.status) {
                ResourceStatus.LOADING -> {
                    blueprintLayout.visibility = View.GONE
                    progressBarLayout.visibility = View.VISIBLE
                    errorTextView.visibility = View.GONE
                }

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

                    // A SUCCESS with null data changes only visibility, leaving the title, stage
                    // and adapter as the previous success set them.
                    resource.data?.let { bluePrintInfo ->
                        blueprintTitleText.text = bluePrintInfo.getDisplayName()
                        blueprintStageText.text = bluePrintInfo.getCurrentStage()

                        // INVISIBLE keeps the icon's space in the row. Clearing the listener
                        // removes a toggle that an earlier emission with transitions installed.
                        if (bluePrintInfo.getTransitions().isEmpty()) {
                            dropDownIcon.visibility = View.INVISIBLE
                            blueprintStageLayout.setOnClickListener(null)
                        } else {
                            dropDownIcon.visibility = View.VISIBLE
                            blueprintStageLayout.setOnClickListener {
                                // The toggle reads the list's current visibility, so its first
                                // state comes from the layout. For example, a list that starts
                                // GONE opens on the first tap and the arrow turns to 180.
                                if (blueprintTransitionsRecycler.visibility == View.VISIBLE) {
                                    blueprintTransitionsRecycler.visibility = View.GONE
                                    divider.visibility = View.GONE
                                    dropDownIcon.rotation = 0f //rotate icon 0 degree
                                } else {
                                    blueprintTransitionsRecycler.visibility = View.VISIBLE
                                    divider.visibility = View.VISIBLE
                                    dropDownIcon.rotation = 180f // rotate icon 180 degree
                                }
                            }
                        }
                        // This runs on every success with data, so the list always reflects the
                        // latest transitions.
                        setAdapterForRecord(recordContextHolder, bluePrintInfo)
                    }
                }
            }
        }
    }

    private fun getBgDrawable(): Drawable {
        // Wrapping is needed for DrawableCompat tinting to apply on all API levels. The
        // double-bang throws if the drawable resource cannot be loaded.
        var blueprintBgDrawable = ContextCompat.getDrawable(context, R.drawable.blueprint_container_bg)!!
        blueprintBgDrawable = DrawableCompat.wrap(blueprintBgDrawable)
        // In dark theme the twelve-percent-white tint is drawn with SRC_OVER on top of the
        // background; in light theme the drawable is returned untinted.
        if(ZCTheme.isDarkThemeApplied) {
            DrawableCompat.setTintMode(blueprintBgDrawable, PorterDuff.Mode.SRC_OVER);
            DrawableCompat.setTint(blueprintBgDrawable, ContextCompat.getColor(context, R.color.twelve_percent_white))
        }
        return blueprintBgDrawable
    }
    private fun setAdapterForRecord(contextHolder: BaseRecordContextHolder, bluePrintInfo: ZCBlueprintInfo ) {
        // This throws if the holder has no mapped record. The captured record supplies the ID sent
        // with each transition tap.
        val record = contextHolder.mappedRecord!!
        var bluePrintTransitionAdapter = (blueprintTransitionsRecycler.adapter as BlueprintTransitionsAdapter?)
        // The adapter is created once, on the first success, and then reused. Later calls only
        // replace its list and listener.
        if(bluePrintTransitionAdapter == null) {
            bluePrintTransitionAdapter = BlueprintTransitionsAdapter(context, ArrayList<ZCBlueprintTransition>())
            blueprintTransitionsRecycler.adapter = bluePrintTransitionAdapter
        }
        bluePrintTransitionAdapter.setTransitionList(bluePrintInfo.getTransitions())
        // The lambda captures this call's bluePrintInfo and record, so replacing the listener on
        // each call keeps taps tied to the latest data. A transition with an empty ID is ignored.
        val transitionCallback: (ZCBlueprintTransition) -> Unit = {
            if (!it.transitionID.isEmpty()) {

                val info = BluePrintTransitionInfo(bluePrintInfo, it, record.recordId)
                actionHandler.executeAction(ReportUIAction.BLUEPRINT_TRANSITION, info)
            }
        }
        bluePrintTransitionAdapter?.setOnTransitionListener(transitionCallback)
        // A full refresh is used because the whole transition list may have changed.
        bluePrintTransitionAdapter.notifyDataSetChanged()
    }

    private fun getBluePrintInfoLiveData(properties: AsyncProperties, recordContext: BaseRecordContextHolder): MutableLiveData<Resource<ZCBlueprintInfo>> {
        // The LiveData is returned at once and filled later. executeAsync receives it along with
        // the properties, and this method posts only the success value itself.
        val liveData = MutableLiveData<Resource<ZCBlueprintInfo>>()
        val record = recordContext.mappedRecord!!
        // The coroutine runs in the view lifecycle's scope, the same owner that observes the
        // LiveData.
        viewContainerInfo.viewLifecycleOwner.lifecycleScope.launch {
            val appContext = context.applicationContext
            val resultObject = appContext.executeAsync(properties, liveData) {
                ZOHOCreatorNew.getBlueprintInfo(zcReport, record.recordId)
            }
            // The comparison uses equals on the record captured before the fetch, so a result for
            // an earlier record is dropped rather than posted.
            if (record != recordContext.mappedRecord) return@launch // the holder moved to another record while loading
            // A null result posts nothing from here, so the observer gets no SUCCESS for this
            // load.
            resultObject?.let {
                // postValue is used so the value can be set without being on the main thread.
                liveData.postValue(com.zoho.creator.ui.base.common.Resource.success(it, properties))
            }
        }
        return liveData
    }

}
