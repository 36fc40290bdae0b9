/*
 * Shows the records of a report one per page in a ViewPager2 and runs report actions on them.
 * onCreate configures the RecordSummaryViewModel from the launching activity's intent extras.
 * onViewCreated registers the LiveData observers and then starts a fetch. That fetch is by record
 * id (from a link, the intent or the fragment arguments), or else by the view model's cached
 * report holder. Each successful load ends in setViewPager, which builds a
 * SummaryPagerRecyclerAdapter sharing one ReportActionHandler; action results come back through
 * the observers, which reload or rebuild the pager and mark the activity result as RESULT_OK.
 */
package com.zoho.creator.ui.report.base.detailview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.common.observerOnce
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.ListViewModelHelperImplForListReport
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportBaseFragment
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.actions.ReportUIActionHolder
import com.zoho.creator.ui.report.base.actions.SummaryZCActionUIHolder
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.UIActionInfo
import com.zoho.creator.ui.report.base.viewmodels.RecordSummaryViewModel
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportInputData
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder

/**
 * Implements ReportActionClientUIHelper so the ReportActionHandler it creates can call back into
 * it to run ZCActions and report UI actions through the view model.
 */
class DetailViewListFragment : ReportBaseFragment<DetailViewCustomProperties>(),ReportActionClientUIHelper {
	
	
	/**
	 * Chosen once in onCreate by provideFragmentContainerImpl; when it stays null, no options menu
	 * is built and getCustomProperties falls back to a default DetailViewCustomProperties.
	 */
	private var fragmentContainerHelper: DetailViewFragmentContainerHelper? = null
	/**
	 * Created together with actionHandler when the pager gets its first adapter; every later
	 * adapter reuses both, so the else branch in setViewPager relies on them already being set.
	 */
	private var layoutBuilderHelper: LayoutBuilderHelper? = null
	private var actionHandler: ReportActionHandler? = null
	/**
	 * Cast from containerViewModel in onCreate; the cast holds because provideContainerViewModel
	 * creates a RecordSummaryViewModel.
	 */
	private lateinit var viewModel: RecordSummaryViewModel
	private lateinit var viewPager: ViewPager2
	private lateinit var fragmentContext: Context
	/**
	 * Made visible by setViewPager when there is no report or no record, unless the call only
	 * wants the shimmer.
	 */
	private lateinit var noRecordsTextView: ZCCustomTextView
	
	private lateinit var fragmentView: View
	private var isAppStarted: Boolean = false

	override fun canExecuteAction(): Boolean {
		return super.canExecuteAction()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Set here, before onCreate, because provideFragmentContainerImpl passes it to the embed
		// container and the network checks and loader texts read it later.
		fragmentContext = requireContext()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = containerViewModel as RecordSummaryViewModel
		// The global started flag is read before it is set to true, so this field holds the value
		// from before this screen.
		isAppStarted = ZCBaseUtil.isAppStarted()
		ZCBaseUtil.setAppStarted(true)
		// When the static objects were cleared, the setup below is skipped, and onViewCreated
		// returns on the same check, so nothing is loaded.
		if (ZOHOCreator.isAppStaticObjectsCleared()) {
			return
		}
		// The extra defaults to the qualified name of ListViewModelHelperImplForListReport, but
		// the !! still requires the activity intent to carry an extras bundle.
		viewModel.setListViewModelHelper(mActivity.intent?.extras?.getString("LIST_VIEW_MODEL_HELPER", ListViewModelHelperImplForListReport::class.java.kotlin.qualifiedName)!!)
		viewModel.zcApp = getZCApplication()
		// An existing helper is kept, so the container implementation is decided only once per
		// instance.
		fragmentContainerHelper = fragmentContainerHelper ?: provideFragmentContainerImpl()
		setHasOptionsMenu(true)
		val intent=mActivity.intent
		// Subform flow: both link-name extras must be present (!!), while the component id
		// defaults to -1 and the subform record id to "-1".
		if(intent.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false)==true){
			viewModel.subFormReportProperties = (SubFormReportProperties(intent.getStringExtra("LINKED_VIEW_APP_LINKNAME")!!,intent.getStringExtra("LINKED_VIEW_LINK_NAME")!!,
				intent.getLongExtra("LINK_SUB_VIEW_COMPONENT_ID",-1),intent.getStringExtra("SUBFORM_REC_ID")?:"-1",intent.getBooleanExtra("IS_INLINE_SUBFORM",false)))
		}
		// Later copied onto the ReportActionHandler in setViewPager.
		viewModel.isOfflineFlow = mActivity.intent.getBooleanExtra("OFFLINE_ENTRIES",false)
		initializeOpenUrlInterceptor(viewModel)
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_records_detail_new,container,false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		if (ZOHOCreator.isAppStaticObjectsCleared()) {
			return
		}
		
		fragmentView = view
		viewPager = view.findViewById(R.id.viewpager)
		noRecordsTextView = view.findViewById(R.id.textview_to_display_no_components_available)
		// The custom properties come from the container helper, so fragmentContainerHelper must
		// already be set by onCreate.
		customProperties = getCustomProperties(reportProperties)
		noRecordsTextView.setIsFixedFontSize(false)
		customProperties = getCustomProperties(reportProperties)
		// Observers are attached before any fetch below is started, so the results of those
		// fetches reach setViewPager.
		initObservers(view)
		// The starting page comes from the POSITION extra (default 0); setViewPager resets it to 0
		// when it is not below the record count.
		viewModel.currentRecordViewPosition = mActivity.intent.getIntExtra("POSITION",0)
		viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {

				viewModel.currentRecordViewPosition = position
				// The menu is rebuilt per page because onCreateOptionsMenu reads the record at the
				// current pager position.
				mActivity.invalidateOptionsMenu()

				if (viewModel.getReportFromLiveData() != null) {
					var resource: Resource<*>? = viewModel.recordsUpdated.value?.peekContent()
					// Reaching the end of the loaded records fetches the next batch, unless one is already loading
					if ((viewModel.isAllRecordsLoaded().not()) && position == viewModel.getRecords().size && resource?.status != ResourceStatus.LOADING) {
						// actionID 1 tags this as a paging load, so the recordsUpdated observer
						// does not set RESULT_OK for it.
						val asyncProperties = viewModel.asyncProperties { showLoading = false; actionID = 1 }
						viewModel.loadMoreRecords(ZCBaseUtil.isNetworkAvailable(fragmentContext), asyncProperties)
					}
				}
			}
		})
		
		// A component already held by the view model, for example after recreation, wins over the
		// one from the fragment.
		viewModel.zcComponent = viewModel.zcComponent ?: getZCComponent()
		viewModel.setCommentId(mActivity.intent?.getStringExtra("COMMENT_ID"))

		// Sources are tried in order (link, then intent extras, then arguments); the first that
		// starts a record fetch ends setup here.
		if (initializeDetailViewFromIntent() || initializeDetailViewFromArguments()) {
			return
		}

		// Without a cached holder the view model is asked for the report, and the single value it
		// emits is handled once.
		val reportUiModelHolder = viewModel.getComponentUIModelHolder() as ReportUIModelHolder?
		if (reportUiModelHolder == null) {
			val reportInputData = mActivity.intent.getStringExtra("LINKED_VIEW_JSON")?.let {
				ZCReportBusinessUtil.parseJsonForReport(it)
			}?.let {
				ReportInputData(it)
			}
			var observerOnce = viewModel.initiateRequireReportObject()
			observerOnce.observerOnce(viewLifecycleOwner) {

				onReportObjectAvailableFromArguments(it as ReportUIModelHolder?)
			}
		} else {
			onReportObjectAvailableFromArguments(reportUiModelHolder)
		}
	}

	/**
	 * A null report becomes a failure resource with code 5 and the common error text. The subform
	 * flow takes over when initializeDetailViewForSubform starts its own fetch. Otherwise the
	 * report is wrapped in a success ReportObjectHolder with both flags false. The progress bar
	 * and network error ids let the default screen handling drive those views.
	 */
	private fun onReportObjectAvailableFromArguments(reportUiModelHolder: ReportUIModelHolder?) {
		var report = reportUiModelHolder?.report
		if (report == null) {
			viewModel.reportLiveData.value = Resource.failure(ZCException(resources.getString(R.string.commonerror_erroroccured), 5, "Current view is null"), viewModel.asyncProperties { progressbarId = R.id.relativelayout_progressbar
				networkErrorId = R.id.networkerrorlayout })

		} else {
			if(initializeDetailViewForSubform(report)){
				return
			}
			viewModel.reportLiveData.value = Resource.success(ReportBaseViewModel.ReportObjectHolder(report, false, false), viewModel.asyncProperties { progressbarId = R.id.relativelayout_progressbar
				networkErrorId = R.id.networkerrorlayout })
		}
	}
	
	/**
	 * Both landscape and portrait rebuild the pager, so every orientation change creates a new
	 * adapter over the same records.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		when (newConfig.orientation) {
			Configuration.ORIENTATION_LANDSCAPE,Configuration.ORIENTATION_PORTRAIT->
				setViewPager()
		}

	}
	
	/**
	 * An activity container is used when the container type is the default activity container or
	 * the IS_ACTIVITY_CONTAINER argument is true, an embed container for the default embed
	 * container, and null otherwise.
	 */
	private fun provideFragmentContainerImpl():DetailViewFragmentContainerHelper? {

		if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER || arguments?.getBoolean("IS_ACTIVITY_CONTAINER", false) == true) {
			return DetailViewFragmentToActivityContainerImpl(mActivity)
		} else if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
			return DetailViewFragmentEmbedContainerImpl(fragmentContext)
		}

		return null
	}
	
	private fun initObservers(view: View) {
		viewModel.reportLiveData.observe(viewLifecycleOwner) {
			ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, it, null)
			// In the subform flow every finished report result marks the activity result OK,
			// except results tagged with actionID 3, the tag the initial subform fetch uses.
			if (viewModel.subformDataModel != null&&it.status != ResourceStatus.LOADING&&it.properties.actionID!=3) {
				mActivity.setResult(Activity.RESULT_OK)
			}
			if (it.status == ResourceStatus.SUCCESS) {
				var report = it.data?.report
				// Custom record summary: when a record id is set (initializeFromLink sets it) and
				// the report is a custom summary, the summary of the first record is fetched.
				// customSummaryLiveData then builds the pager; with no records the empty state is
				// shown and the container is told.
				if (viewModel.recIdForCustomRecSummary != null && (report is ZCReport) && report.isCustomRecordSummary) {
					var allRecords = report.allRecords
					if (allRecords.isEmpty() == false) {
						viewModel.getCustomRecordSummaryData(it.properties, report, allRecords[0].recordId)
					} else {
						setViewPager(true,false)
					}
				} else {
					setViewPager(false,false)
				}
				// Any open-URL list carried by the component is opened in a new window once the
				// report has loaded.
				if (viewModel.zcComponent?.openUrlList?.isEmpty() == false) {
					ZCBaseUtil.openUrl("", mActivity, this, null, ZCOpenUrl.WindowType.NEW_WINDOW, "", 25, viewModel.zcComponent!!.openUrlList)
				}
			} else if (it.status == ResourceStatus.ERROR) {
				// On error only the shimmer is wanted, so the no-records text stays hidden while
				// the default handling shows the error screen.
				setViewPager(false,true)
			}
		}

		viewModel.customSummaryLiveData.observe(viewLifecycleOwner) {
			ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, it, null)
			if (it.status == ResourceStatus.SUCCESS) {
				setViewPager(false,false)
			}
		}
		// Each successful action result is handled and then marks the activity result OK, so the
		// caller can see that data changed.
		viewModel.actionResultLiveData.observerEvent(viewLifecycleOwner) {
			ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, it)
			if (it.status == ResourceStatus.SUCCESS && it.data != null) {
				handleActionAfterExecutingZCAction(it.data!!, false, it.properties)
				mActivity.setResult(Activity.RESULT_OK)
			}
		}

		// New records are appended before the pager is rebuilt. Every finished load rebuilds it,
		// and an error load keeps the no-records text hidden. Only loads not tagged actionID 1
		// (paging) set RESULT_OK.
		viewModel.recordsUpdated.observerEvent(viewLifecycleOwner) {
			ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, it)
			if (it.status == ResourceStatus.SUCCESS && it.data != null) {
				viewModel.addRecords(it.data!!)
			}
			if (it.status != ResourceStatus.LOADING) {
				setViewPager(false,it.status == ResourceStatus.ERROR)
				if(it.properties.actionID!=1) {
					mActivity.setResult(Activity.RESULT_OK)
				}
			}
		}

		// Results of report UI actions are handled as blueprint transitions.
		viewModel.uiActionResultViewModel.observerEvent(viewLifecycleOwner) {

			ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, it)
			if (it.status == ResourceStatus.SUCCESS && it.data != null) {
				handleActionAfterExecutingReportUIAction(ZCActionType.BLUEPRINT_TRANSITION, it.data!!, it.properties)
			}
		}
	}
	
	/**
	 * The cast requires a loaded ZCReport; loader type 999 shows a loader whose text depends on
	 * the action type.
	 */
	override fun executeReportActionAsync(action: ZCAction) {
		var report = viewModel.getReportFromLiveData() as ZCReport
		val asyncProperties= viewModel.asyncProperties { loaderType = 999; loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext,report, action.type) }
		viewModel.executeAction(action,asyncProperties, ZCBaseUtil.isNetworkAvailable(fragmentContext))
	}
	
	/**
	 * Same as the single-action overload, but failures are also reported in an alert dialog.
	 */
	override fun executeReportActionAsync(action: ZCAction, records: List<ZCRecord>) {
		var report = viewModel.getReportFromLiveData() as ZCReport
		val asyncProperties= viewModel.asyncProperties { loaderType = 999; loaderText = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext,report, action.type); isShowAlertDialogForErrorOccurredCase=true }
		viewModel.executeAction(action,records as List<ZCRecord>,asyncProperties, ZCBaseUtil.isNetworkAvailable(fragmentContext))
	}
	
	/**
	 * This screen shows one record at a time, so it offers no bulk selection and fails fast
	 * instead.
	 */
	override fun showOptionForBulkSelection(action: ZCAction) {
		throw UnsupportedOperationException("Bulk action is not supported")
	}
	
	override fun executeReportUIActionAsync(action: ReportUIAction, actionInfo: UIActionInfo) {
		val asyncProperties= viewModel.asyncProperties { loaderType = 999; loaderText = fragmentContext.resources.getString(R.string.ui_label_loading)+"..."; isShowAlertDialogForErrorOccurredCase=true }
		viewModel.executeUIAction(action, actionInfo, asyncProperties)
	}
	
	/**
	 * Returns false, leaving the caller to publish the report, when there are no extras, the
	 * subform flag is off, the report is null, or no sub field matches
	 * BASE_SUBFORM_FIELD_LINK_NAME. That extra has no default, so the !! requires it. Otherwise it
	 * stores a SubformDataModel and starts the subform summary fetch tagged actionID 3, with
	 * fallbackToScreenResource off.
	 */
	private fun initializeDetailViewForSubform(report: ZCReport?):Boolean{
		val bundle = mActivity.intent?.getExtras()?:return false
		if(bundle.getBoolean("IS_SUBFORM_RECORD_SUMMAR",false)==false||report==null){
			return false
		}
		val formLinkName = bundle.getString("LINKED_VIEW_APP_LINKNAME", "")
		val compLinkName = bundle.getString("LINKED_VIEW_LINK_NAME", "")
		val componentId = bundle.getLong("LINK_SUB_VIEW_COMPONENT_ID", -1)
		val recID = bundle.getString("SUBFORM_REC_ID", "")
		val isInSubForm = bundle.getBoolean("IS_LINKED_SUBFORM", false)
		val isInlineSubForm = bundle.getBoolean("IS_INLINE_SUBFORM", false)
		val summaryId = bundle.getString("BASE_VIEW_APP_LINK_NAME", "")
		val linkViewName = bundle.getString("LINKED_BASE_VIEW_LINK_NAME", "")
		val baseFormRecId = bundle.getString("BASEFORM_REC_ID", "-1")
		val baseSubFieldLinkName = bundle.getString("BASE_SUBFORM_FIELD_LINK_NAME")
		val subFieldFromBaseReport = ZCReportBusinessUtil.getSubFieldFromBaseReport(report, bundle.getString("LINKED_VIEW_JSON"), baseSubFieldLinkName!!) ?: return false
		// The base record id defaults to "-1" when the extra is absent.
		subFieldFromBaseReport.baseLookupRecID = baseFormRecId!!
		val asyncProperties = viewModel.asyncProperties {
			progressbarId = R.id.relativelayout_progressbar
			networkErrorId = R.id.networkerrorlayout
			fallbackToScreenResource = false;
			actionID=3
		}
		// Network availability is captured once, when the model is built.
		val subformDataModel = RecordSummaryViewModel.SubformDataModel(formLinkName!!,compLinkName!!,componentId,recID!!,isInSubForm,
			ZCBaseUtil.isNetworkAvailable(activity),linkViewName!!,report,isInlineSubForm,baseFormRecId,summaryId!!,
			subFieldFromBaseReport)
		viewModel.subformDataModel = subformDataModel
		viewModel.fetchSubFormRecordSummary(subformDataModel,asyncProperties)
		return true
	}

	/**
	 * Without APP_OWNER, the current application is combined with VIEW_LINK_NAME, used as both
	 * link name and display name. With an owner, the component is built from owner, app and view
	 * link names. Any missing or empty value returns false so the next source is tried.
	 */
	private fun initializeDetailViewFromIntent(): Boolean {
		if (initializeFromLink()) {
			return true
		}
		val intent = mActivity.intent
		val zcOwner = intent.getStringExtra("APP_OWNER")

		val recordId = intent.getStringExtra("RECORD_ID")
		if (zcOwner == null) {
			val zcApplication = getZCApplication()
			val appViewName = intent.getStringExtra("VIEW_LINK_NAME")
			if (recordId.isNullOrEmpty() || appViewName.isNullOrEmpty() || zcApplication == null) {
				return false
			}

			buildDetailViewForRecord(ZCComponent(zcApplication,ZCComponentType.REPORT,appViewName,appViewName), recordId)
			return true
		} else {
			val appLinkName = intent.getStringExtra("APP_LINK_NAME")
			val viewLinkName = intent.getStringExtra("VIEW_LINK_NAME")

			if (zcOwner.isNullOrEmpty() || appLinkName.isNullOrEmpty() || viewLinkName.isNullOrEmpty() || recordId.isNullOrEmpty()) {
				return false
			}
			buildDetailViewForRecord(zcOwner, appLinkName, viewLinkName, recordId)
			return true
		}


	}

	/**
	 * Only used when FROM_LINK_URL is set. The component's query string is taken as the record id
	 * and cleared, so a later call finds null and returns false. The id is also kept as
	 * recIdForCustomRecSummary for the custom summary path and for reloads.
	 */
	private fun initializeFromLink(): Boolean {
		if (mActivity.intent.getBooleanExtra("FROM_LINK_URL", false)) {
			val zcComponent = getZCComponent()
			if (zcComponent != null) {
				val recordId = zcComponent.queryString
				if (recordId != null) {
					zcComponent.queryString = null
					viewModel.recIdForCustomRecSummary = recordId
					buildDetailViewForRecord(zcComponent, recordId)
					return true
				}
			}
		}

		return false
	}

	/**
	 * The COMPONENT argument wins over getZCComponent; both a component and RECORD_ID are needed
	 * to start a fetch.
	 */
	private fun initializeDetailViewFromArguments(): Boolean {
		val arguments = arguments?: return false
		val component = arguments.getParcelable<ZCComponent>("COMPONENT")?:getZCComponent()
		val recordId =arguments.getString("RECORD_ID")
		if (component != null&&recordId!=null) {

			viewModel.zcComponent = component
			buildDetailViewForRecord(component, recordId)
			return true
		}
		return false
	}

	/**
	 * The view name serves as both link name and display name of the built report component.
	 */
	private fun buildDetailViewForRecord(pvl: String, appLinkName: String, viewName: String, recordId: String) {
		buildDetailViewForRecord(ZCComponent(pvl,appLinkName,ZCComponentType.REPORT,viewName,viewName), recordId)
	}

	/**
	 * Loader text is put on the view before the fetch; the result arrives through reportLiveData
	 * with the standard progress and network error views.
	 */
	private fun buildDetailViewForRecord(zcComponent: ZCComponent, recordId: String) {

		val asyncProperties = viewModel.asyncProperties {progressbarId = R.id.relativelayout_progressbar
			networkErrorId = R.id.networkerrorlayout}
		ZCComponentUtil.setLoaderText(fragmentView,zcComponent, asyncProperties)
		viewModel.fetchReportUsingRecordId(zcComponent, ZCBaseUtil.isNetworkAvailable(fragmentContext),
			asyncProperties,recordId)
	}

	/**
	 * Rebuilds the pager from the view model's records. The first call with a report creates the
	 * action handler, layout helper and adapter; later calls swap in a new adapter with the same
	 * helpers. A null report clears the adapter. Example: with 3 records and a saved position of
	 * 5, the position becomes 0. With no report or no records the pager is hidden, and the
	 * container gets IS_RECORDS_EMPTY only when isCallBackFromHelper is true.
	 */
	fun setViewPager(isCallBackFromHelper:Boolean = false, showOnlyShimmer:Boolean = false) {
		val report = viewModel.getReportFromLiveData() as ZCReport?
		
		val records: List<*> = if (report != null) {

			val recordList = viewModel.getRecords()
			if (viewPager.adapter == null) {

                val reportActionClientInterceptorForSummary = ReportActionClientInterceptorForSummary(mActivity, report, this)
                actionHandler = ReportActionHandler(mActivity,this, viewModel.zcComponent,report,this,customProperties as ReportCustomProperties,reportActionClientInterceptorForSummary)
				actionHandler!!.isOfflineEntriesFlow = viewModel.isOfflineFlow
				layoutBuilderHelper = LayoutBuilderHelper(mActivity,this)
				viewPager.adapter = SummaryPagerRecyclerAdapter(mActivity,this, viewModel, actionHandler!!, layoutBuilderHelper!!,report,recordList, customProperties as DetailViewCustomProperties)
				
			}else{
				viewPager.adapter = SummaryPagerRecyclerAdapter(mActivity,this, viewModel, actionHandler!!, layoutBuilderHelper!!,report,recordList, customProperties as DetailViewCustomProperties)

			}

			recordList
		} else {
			viewPager.adapter = null
			ArrayList<ZCRecord>()
		}
		if (viewModel.currentRecordViewPosition >= records.size) {
			viewModel.currentRecordViewPosition = 0
		}
		// Jumps to the position without the scroll animation.
		viewPager.setCurrentItem(viewModel.currentRecordViewPosition, false)
		mActivity.invalidateOptionsMenu()


		if (report == null || records.isEmpty()) {

			if (showOnlyShimmer.not()){
				noRecordsTextView.visibility=View.VISIBLE
			}
			viewPager.visibility=View.GONE
			if (isCallBackFromHelper){
				val bundle = Bundle().apply {
					putBoolean("IS_RECORDS_EMPTY", true)
				}
				fragmentContainer?.notifyInfo(this,bundle)
			}
		} else {
			noRecordsTextView.visibility= View.GONE
			viewPager.visibility = View.VISIBLE
		}
	}
	
	


	/**
	 * After a report UI action, records are reloaded on success unless the action came from a
	 * blueprint after an edit link or from an open URL.
	 */
	private fun handleActionAfterExecutingReportUIAction(actionType: ZCActionType, actionHolder: ReportUIActionHolder, asyncProperties: AsyncProperties) {

		val report = viewModel.getReportFromLiveData() as ZCReport
		ZCReportUIUtil.handleActionResponse(mActivity,this, report, actionType, actionHolder.actionResult!!,object : ZCReportUIUtil.HandleActionHandlingCallback {
			override fun onSuccessBtnClick(isActionCalledByBlueprintAfterEditLink: Boolean, isCalledByOpenUrl: Boolean) {
				if(isActionCalledByBlueprintAfterEditLink==false&&isCalledByOpenUrl==false) {
					reloadRecords()
				}
			}

			override fun beforeExecutingOpenUrl() {

			}

			override fun isFromHtmlView(): Boolean {
				return false
			}

		})
	}
	
	/**
	 * The action handler may consume the result first. Otherwise, on a success button press that
	 * is neither blueprint-after-edit nor open URL, one reload path is chosen. The custom summary
	 * is fetched again by record id, or the subform summary is fetched again, or a reload tagged 2
	 * runs, or else the refreshed records are merged into the report and the pager is rebuilt.
	 */
	private fun handleActionAfterExecutingZCAction(holder: SummaryZCActionUIHolder, isReloadCalledBySubformEdit: Boolean, asyncProperties: AsyncProperties) {


		if(actionHandler!!.handleReportActionResult(holder)){
			return
		}

		val report = viewModel.getReportFromLiveData() as ZCReport
		ZCReportUIUtil.handleActionResponse(mActivity,this, report, holder.action.type, holder.actionResult!!,object : ZCReportUIUtil.HandleActionHandlingCallback {
			override fun onSuccessBtnClick(isActionCalledByBlueprintAfterEditLink: Boolean, isCalledByOpenUrl: Boolean) {

				if(isActionCalledByBlueprintAfterEditLink==false&&isCalledByOpenUrl==false) {
					if(viewModel.recIdForCustomRecSummary!=null) {
						var selectedZcComponent = getZCComponent()
						if(selectedZcComponent != null){
							// The caller's async properties are reused with the loader text
							// cleared.
							asyncProperties.loaderText = ""
							viewModel.fetchReportUsingRecordId(selectedZcComponent, ZCBaseUtil.isNetworkAvailable(context),asyncProperties,viewModel.recIdForCustomRecSummary!!)
						}
					} else if(viewModel.subformDataModel!=null){
						val asyncProperties = viewModel.asyncProperties {progressbarId = R.id.relativelayout_progressbar
							networkErrorId = R.id.networkerrorlayout
							loaderType = 999}
						viewModel.fetchSubFormRecordSummary(viewModel.subformDataModel!!, asyncProperties)
					} else if (isReloadCalledBySubformEdit) {
						reloadRecords(2)
					} else {
						holder.refreshedRecords?.let { report.addRecords(it) }
						setViewPager(true,false)
					}
				}
			}

			override fun beforeExecutingOpenUrl() {

			}

			override fun isFromHtmlView(): Boolean {
				return false
			}

		})


	}


	/**
	 * The menu is built only when app, component and report are known and the screen is not in the
	 * subform flow. The current record is null when the pager position is past the loaded records,
	 * and view!! requires the view to exist.
	 */
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		
		val report = viewModel.getReportFromLiveData() as ZCReport?
		if (viewModel.zcApp != null && viewModel.zcComponent != null && report != null&&viewModel.subformDataModel==null) {

			val currentDetailViewRecord = viewModel.getRecords().getOrNull(viewPager.currentItem) as ZCRecord?

			fragmentContainerHelper?.onCreateOptionsMenu(menu, inflater, viewModel.zcApp as ZCApplication, viewModel.zcComponent as ZCComponent, report, currentDetailViewRecord, view!!,object : DetailViewFragmentContainerHelper.DetailViewFragmentHelper {
				override fun onClickForActionExecution(action: ZCAction, record: ZCRecord) {

					// Menu actions go through the same handler the pager pages use.
					actionHandler?.executeAction(action,record)

				}

			})
		}
	}
	/**
	 * Child ZCFragments inherit this fragment's night mode override.
	 */
	override fun onAttachFragment(childFragment: Fragment) {
		super.onAttachFragment(childFragment)
		if (childFragment is ZCFragment) {
			childFragment.setNightModeOverride(nightModeOverride)
		}
	}

	/**
	 * A result is offered, in order, to the container, then skipped if the view model is
	 * destroyed, then to script actions or pending URLs, then to the default handling. Only after
	 * that are the request codes below matched.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if(fragmentContainer?.interceptOnActivityResult(requestCode,resultCode,data)==true){
			return
		}
		if (isViewModelDestroyed(viewModel)){
			return
		}

        if(ZCReportUIUtil.handleScriptActionsOrPendingUrlsInReport(mActivity,this,requestCode,resultCode,data,viewModel)){
            return
        }
		
		ZCBaseUtilKt.executeDefaultHandlingActionsForOnActivityResult(mActivity,this,requestCode, resultCode, data)

		when(requestCode){

			// These codes reload only on RESULT_OK and pass RESULT_OK on to this activity's
			// caller.
			15, 16, 29, 54, 55 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mActivity.setResult(Activity.RESULT_OK)
                    reloadRecords()
                }
            }
			// These codes reload when there is no data or when the data does not say the open URL
			// was cancelled.
			21, 25, 27->{
				if (data!=null) {
					if(data.getBooleanExtra("isCancelledOpenUrl",false)==false){
						reloadRecords()
					}
				}else{
					reloadRecords()
				}

			}
			// Updates the comments of the current page, or rebuilds the pager when the adapter is
			// missing or of another type.
			30 -> {
				val adapterPosition = viewPager.currentItem
				(viewPager.adapter as? SummaryPagerRecyclerAdapter)?.updateComments(adapterPosition)?:setViewPager()
			}
		}

	}

	/**
	 * The action id travels in the async properties; the observers above treat ids 1 and 3
	 * specially, and the default is -1.
	 */
	fun reloadRecords(actionId:Int=-1) {
		val asyncProperties = viewModel.asyncProperties { loaderType = 999;this.actionID=actionId }
		viewModel.onReportActionsExecuted(asyncProperties)
	}

	override fun onResume() {
		super.onResume()

		// The print refresh flag is cleared before reloading, so one print causes a single reload.
		if (refreshAfterPrint){
			refreshAfterPrint=false
			reloadRecords()
		}

	}
	
	/**
	 * The result comes from the container helper when one exists, otherwise from a fresh default
	 * instance.
	 */
	fun getCustomProperties(reportProperties: ReportProperties?): DetailViewCustomProperties {
		return fragmentContainerHelper?.getDetailViewCustomProperties()?:DetailViewCustomProperties()
	}

	override fun getFragmentView(): View {
		return fragmentView
	}

	override fun reloadComponent() {
		reloadRecords()
	}

	override fun getListViewModelHelperClass(): String? {
		return super.getListViewModelHelperClass()
	}

	/**
	 * Copying a link needs a loaded report outside the subform flow with no base lookup field;
	 * before loading it returns false.
	 */
	fun isCopyLinkOptionSupported(): Boolean {
		val report=(viewModel.getReportFromLiveData() as? ZCReport)?:return false

		return viewModel.subformDataModel==null&&report.baseLookupField==null
	}

	/** True once the report shown here has been loaded. */
	fun isReportLoaded(): Boolean = ::viewModel.isInitialized && viewModel.getReportFromLiveData() is ZCReport

	/**
	 * Copies the link of the record on the current page; nothing happens without a report or when
	 * the position is past the loaded records.
	 */
	fun copyCurrentRecordLinkToClipboard(){

		var currentReport=viewModel.getReportFromLiveData() as? ZCReport
		if (currentReport!=null){
			viewModel.getRecords().getOrNull(viewPager.currentItem)?.let {
				ZCReportUIUtil.copyRecordLinkToClipboard(mActivity,currentReport,it)
			}
		}

	}

	override fun getCurrentRecordPositionInDetailView(report: ZCReport, record: ZCRecord): Int {
		return super.getCurrentRecordPositionInDetailView(report, record)
	}

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does.
     */
    override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        return ViewModelProvider(this).get(RecordSummaryViewModel::class.java)
    }
	companion object
}
