/*
 * Shows a bottom sheet where the user picks an AR model for a form field, then writes the choice
 * back to the field's record value. onCreate seeds the view model with the record's cached AR sets
 * and starts an asynchronous check for device AR support. onCreateView builds a grid over the view
 * model's set list and loads sets through the view model on first use; an observer refreshes the
 * grid when loading succeeds. Tapping a model either opens the model viewer (request code 56),
 * when AR is supported, or stores the model straight away. Every dismissal reports the record
 * value and the selection flag to callbackListener.
 */
package com.zoho.creator.ui.form

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.ar.ARUtil
import com.zoho.creator.ui.base.ar.ARAvailablityCallback
import com.zoho.creator.ui.base.ar.model.ARAvailablity
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.ar.model.FormARViewerInputData
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.form.model.ARViewModel

/**
 * callbackListener receives the final record value when the sheet is dismissed.
 * bottomSheetCallbackListener is told when the fragment attaches and detaches.
 */
class ARModelBottomSheetFragment(
    private val formFragment: FormFragment,
    val formComponent: ZCComponent,
    private val recordValue: ARRecordValue,
    private val bottomSheetCallbackListener: FormFragment.DialogListener,
    private val callbackListener: ARFieldBottomSheetCallbackListener
) : BottomSheetDialogFragment(), CoroutineTaskInvoker {

    lateinit var bottomSheetDialog: Dialog
    private lateinit var fragmentView: View
    lateinit var arViewModel: ARViewModel
    private var arRecyclerAdapter: ARModelsRecyclerViewAdapter? = null
    private var bottomSheet: FrameLayout? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var contentLayout: RelativeLayout? = null
    lateinit var noChoiceAvailableLayout: View
    private var progressBarLayout: RelativeLayout? = null
    val field = recordValue.field
    /**
     * offset is in dp and is multiplied by scale (the display density) to give the peek height in
     * pixels. For example, at density 2.0, 500 becomes 1000 px.
     */
    private var offset = 500
    private var scale = 0f
    /**
     * Number of grid columns. Items whose view type is 1 take a whole row instead of one cell.
     */
    private val defaultSpanCount = 3
    private lateinit var layoutManager: ARModelGridLayoutManager
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Stays UNKNOWN until the support callback arrives. Until the status is SUPPORTED, tapping a
     * model selects it directly and the scan button stays hidden.
     */
    private var arAvailablityStatus = ARAvailablity.UNKNOWN
    /**
     * Passed to the default unsupported/error handling together with the status.
     */
    private var isNetworkErrorOccurredOnArStatusCheck = false
    /**
     * Reused on every keystroke and cleared before each filter pass. It holds new ARSet objects
     * that contain only the matching models.
     */
    val searchResult = ArrayList<ARSet>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Passing this as the owner scopes the view model to this fragment rather than to the
        // activity.
        arViewModel = ViewModelProvider(this)[ARViewModel::class.java]
        mActivity = activity as ZCBaseActivity
        scale = mActivity.resources.displayMetrics.density
        arViewModel.recordValue = recordValue
        // The adapter is later built on this same list, so the cached sets appear without a fetch.
        if (recordValue.arSets != null) arViewModel.arSets.addAll(recordValue.arSets!!)
        ARUtil.isDeviceSupportAR(mActivity, object : ARAvailablityCallback {
            override fun onARStatusReceived(status: Int, needInstall: Boolean) {
                arAvailablityStatus = ARAvailablity.fromStatus(status)
                // The callback can arrive before onCreateView has run. updateScanButtonVisibility
                // reads fragmentView, so it is called only once the view exists; otherwise
                // onCreateView or updateUI applies the status later.
                if (::fragmentView.isInitialized) {
                    updateScanButtonVisibility()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.ar_bottomsheet_layout, container, false)
        contentLayout = fragmentView.findViewById(R.id.content_layout)
        noChoiceAvailableLayout = fragmentView.findViewById(R.id.no_choice_available_layout)
        progressBarLayout = fragmentView.findViewById(R.id.relativelayout_progressbar)
        val titleTextview = fragmentView.findViewById<ZCCustomTextView>(R.id.title_textview)
        titleTextview.text = field?.displayName
        val arRecyclerView = fragmentView.findViewById<RecyclerView>(R.id.ar_recyclerview)
        arRecyclerAdapter = ARModelsRecyclerViewAdapter(mActivity, arViewModel.recordValue!!.field, arViewModel.arSets)
        arRecyclerAdapter!!.setItemClickListener(object : RecyclerItemViewClickListener {
            override fun onItemClick(view: View, index: Int, childIndex: Int, viewHolder: RecyclerView.ViewHolder) {
                // A null model from the adapter is ignored, so the tap does nothing.
                val data = arRecyclerAdapter!!.getModel(index)
                data?.let { arModel ->
                    if (arAvailablityStatus == ARAvailablity.SUPPORTED) {
                        val arViewerInputData = FormARViewerInputData(formComponent)
                        arViewerInputData.inputARModel = arModel
                        arViewerInputData.arField = field
                        // Request code 56 is the one onActivityResult checks. The marker scan uses
                        // the same code, so both viewer paths return through the same branch.
                        ARUtil.startActivityForModelViewer(mActivity, this@ARModelBottomSheetFragment, 56, arViewerInputData, ZCFormUtil.getARViewerDefaultConfig(ARViewerType.MARKERLESS, field), FormARViewModelHelper::class.java.name)
                    } else {
                        // A clone, not the instance held in the list, becomes the record's value.
                        // The sheet then dismisses itself.
                        onARModelSelected(arModel.clone())
                        // The unsupported/error handling is posted 300 ms later. It runs after the
                        // dismissal and is anchored on the activity's content view, or on the
                        // decor view when no content view is found.
                        Handler().postDelayed({
                            ARUtil.doDefaultHandlingForARUnsupportOrErrorStatus(
                                mActivity, mActivity.findViewById<View>(android.R.id.content) ?: mActivity.window.decorView,
                                arAvailablityStatus, isNetworkErrorOccurredOnArStatusCheck
                            )
                        }, 300)
                    }
                }
            }
        })
        layoutManager = ARModelGridLayoutManager(mActivity, defaultSpanCount, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = (object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 1 span the whole row and all others take one cell. With 3
                // spans, a type-1 item fills all 3 columns.
                return if (arRecyclerAdapter!!.getItemViewType(position) == 1) layoutManager.getCurrentSpanCount() else 1
            }
        })
        arRecyclerView.layoutManager = layoutManager
        arRecyclerView.adapter = arRecyclerAdapter
        registerObserver()
        registerListeners()
        // Sets are fetched only on the first opening, and only if the choices were not cleared.
        // Otherwise the cached sets are shown at once. updateUI sets isInitialChoiceFetchDone, so
        // later openings skip the fetch.
        if (!arViewModel.recordValue!!.isInitialChoiceFetchDone && !arViewModel.recordValue!!.isChoicesCleared) {
            loadARSet()
        } else {
            if (arViewModel.arSets.size == 0) {
                noChoiceAvailableLayout.visibility = View.VISIBLE
                arRecyclerView.visibility = View.GONE
            } else {
                noChoiceAvailableLayout.visibility = View.GONE
                arRecyclerView.visibility = View.VISIBLE
            }
            updateScanButtonVisibility()
        }
        return fragmentView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 56 is handled; any other result leaves the sheet
        // open. If the extra is missing, a null value is stored and the field is still marked as
        // selected.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == 56) {
                val arModel = data?.getParcelableExtra<ARModel>("RESULT_AR_MODEL")
                arViewModel.recordValue!!.value = arModel
                arViewModel.isValueSelected = true
                dismiss()
            }
        }
    }

    /**
     * Direct-selection path used when AR is not supported. It mirrors the viewer-result path:
     * store the model, set the flag, dismiss.
     */
    private fun onARModelSelected(arModel: ARModel) {
        arViewModel.recordValue!!.value = arModel
        arViewModel.isValueSelected = true
        dismiss()
    }

    private fun loadARSet() {
        // The progress-bar and network-error layout ids travel with the request. The observer
        // reads progressbarId back from the emitted resource.
        val asyncProperties = asyncProperties(arViewModel) {
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
        }
        arViewModel.loadARSet(asyncProperties)
    }

    /**
     * Runs on a SUCCESS event. It swaps the fetched sets into the adapter and toggles between the
     * grid and the empty layout.
     */
    private fun updateUI() {
        arRecyclerAdapter?.setARSets(arViewModel.arSets, false)
        val arRecyclerView = fragmentView.findViewById<RecyclerView>(R.id.ar_recyclerview)
        if (arViewModel.arSets.size == 0) {
            noChoiceAvailableLayout.visibility = View.VISIBLE
            arRecyclerView.visibility = View.GONE
        } else {
            noChoiceAvailableLayout.visibility = View.GONE
            arRecyclerView.visibility = View.VISIBLE
        }
        updateScanButtonVisibility()
        // Marks the first fetch as done, so reopening the sheet reuses the cached sets.
        arViewModel.recordValue!!.isInitialChoiceFetchDone = true
    }

    /**
     * The scan button is visible only when AR is supported and there is at least one marker set.
     * Each call replaces the click listener, so the scan always uses the marker sets read at the
     * time of the call.
     */
    private fun updateScanButtonVisibility() {
        val doneBtn = fragmentView.findViewById<View>(R.id.done_btn)
        if (arAvailablityStatus == ARAvailablity.SUPPORTED) {
            val markerARSets = arViewModel.getMarkerARSets()
            if (!markerARSets.isEmpty()) {
                doneBtn.visibility = View.VISIBLE
                doneBtn.setOnClickListener {
                    val formComponent = this@ARModelBottomSheetFragment.formComponent
                    val field = field
                    ARUtil.startActivityForMarkerScan(mActivity, this, 56, formComponent, field, markerARSets, ZCFormUtil.getARViewerDefaultConfig(ARViewerType.MARKER, field), FormARViewModelHelper::class.java.name)
                }
            } else {
                doneBtn.visibility = View.INVISIBLE
            }
        } else {
            doneBtn.visibility = View.INVISIBLE
        }
    }

    private fun registerObserver() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so events
        // never touch a dead fragmentView.
        arViewModel.arActionEvent.observe(viewLifecycleOwner) { iResource ->
            when (iResource.status) {
                ResourceStatus.LOADING -> {
                    ZCBaseUtil.showProgressBar(mActivity, fragmentView.findViewById(iResource.properties.progressbarId))
                }
                ResourceStatus.SUCCESS -> {
                    ZCBaseUtil.dismissProgressBar(fragmentView.findViewById(iResource.properties.progressbarId))
                    updateUI()
                }
                // On error only the progress bar is dismissed. The grid keeps whatever it showed
                // before.
                ResourceStatus.ERROR -> {
                    ZCBaseUtil.dismissProgressBar(fragmentView.findViewById(iResource.properties.progressbarId))
                }
            }
        }
    }

    private fun registerListeners() {
        fragmentView.findViewById<ZCCustomTextView>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }
        val searchEditText = fragmentView.findViewById<ZCCustomEditText>(R.id.search_edit_Text)
        // On focus, the sheet expands to full height after 100 ms. If the sheet container was
        // never found, behavior is null and nothing happens.
        searchEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    Handler().postDelayed({
                        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }, 100)
                }
            }
        }
        // done_btn serves as the scan icon button. It starts hidden until
        // updateScanButtonVisibility decides whether to show it.
        val doneBtn = fragmentView.findViewById<TextView>(R.id.done_btn)
        doneBtn.visibility = View.INVISIBLE
        doneBtn.text = mActivity.getString(R.string.icon_card_scan)
        doneBtn.textSize = 20f
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A single-character deletion first resets the adapter to the full list. The
                // filter below still runs on the remaining text.
                if (before == 1 && count == 0) {
                    arRecyclerAdapter?.setARSets(arViewModel.arSets, true)
                }
                // Matching is a case-insensitive substring test, so "cha" keeps a model named
                // "Chair". Sets with no matching models are dropped. An empty query matches every
                // model, so every set that has models returns.
                s?.let { charSeq ->
                    searchResult.clear()
                    for (arSet in arViewModel.arSets) {
                        val arSetNew = ArrayList<ARModel>()
                        for (arModel in arSet.models) {
                            if (arModel.name.contains(charSeq, true)) {
                                arSetNew.add(arModel)
                            }
                        }
                        if (arSetNew.size > 0) {
                            // A new set with the same name, type and id is built, so filtering
                            // never changes the view model's original sets.
                            val arSetTemp = ARSet(arSet.name, arSet.type, arSet.id)
                            arSetTemp.models.addAll(arSetNew)
                            searchResult.add(arSetTemp)
                        }
                    }
                    arRecyclerAdapter?.setARSets(searchResult, true)
                    // Only the empty layout is toggled here; the grid's own visibility is left as
                    // it was.
                    if (searchResult.size > 0) {
                        noChoiceAvailableLayout.visibility = View.GONE
                    } else {
                        noChoiceAvailableLayout.visibility = View.VISIBLE
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        // Sizes are read in the show listener because the views have been measured by then.
        bottomSheetDialog.setOnShowListener { dialog ->
            bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior!!.peekHeight = (offset * scale).toInt()
                val fragmentHeight = fragmentView.measuredHeight
                val contentMaxHeight = contentLayout!!.measuredHeight
                // The inset is the fragment height minus the content height. For example, 1800 −
                // 1600 = 200 px. With a 1000 px peek, the empty and progress layouts get 800 px.
                val screeBottomInset = fragmentHeight - contentMaxHeight
                val peekHeight = (offset * scale).toInt()
                val defaultHeight = FrameLayout.LayoutParams.MATCH_PARENT
                // Height available to the empty/progress layouts while the sheet sits at peek height
                val peekHeightWithOutInset = peekHeight - screeBottomInset
                noChoiceAvailableLayout.layoutParams = RelativeLayout.LayoutParams(defaultHeight, peekHeightWithOutInset)
                progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(defaultHeight, peekHeightWithOutInset)
                behavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Dragging the sheet fully down dismisses the fragment, which triggers
                        // onDismiss and the callback.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                    }
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        if (slideOffset > 0) {
                            // Heights are interpolated linearly from the peek height (minus the
                            // inset) at offset 0 to contentMaxHeight at offset 1. With 800 and
                            // 1600, an offset of 0.5 gives 800 + 0.5 × 800 = 1200 px.
                            val offsetDiff = (peekHeightWithOutInset + slideOffset * (contentMaxHeight - peekHeightWithOutInset)).toInt()
                            noChoiceAvailableLayout.layoutParams = RelativeLayout.LayoutParams(defaultHeight, offsetDiff)
                            getProgressBarLayout()!!.layoutParams = RelativeLayout.LayoutParams(defaultHeight, offsetDiff)
                        } else {
                            noChoiceAvailableLayout.layoutParams = RelativeLayout.LayoutParams(defaultHeight, peekHeightWithOutInset)
                            getProgressBarLayout()!!.layoutParams = RelativeLayout.LayoutParams(defaultHeight, peekHeightWithOutInset)
                        }
                    }
                })
            } else {
                // If the sheet container is missing, an analytics event is recorded. The peek
                // height and the layout heights are then left unchanged.
                val labelMap = HashMap<String, String>(2)
                labelMap["Error Message"] = "AR design_bottom_sheet is null"
                labelMap["Module"] = "Form"
                ZOHOCreator.addJAnalyticsEvent(12006, labelMap)
            }
        }
        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including cancel and swipe-away. isValueSelected tells the
        // listener whether a model was actually chosen.
        callbackListener.arBottomSheetCallBack(arViewModel.recordValue, arViewModel.isValueSelected)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Notifies the listener that the sheet is being shown; onDetach sends the matching dismiss
        // notification.
        bottomSheetCallbackListener?.let {
            it.onShowListener()
        }
    }

    override fun onDetach() {
        bottomSheetCallbackListener?.let {
            it.onDismissListener()
        }
        super.onDetach()
    }

    /**
     * These supply the fragment and the anchor view for coroutine tasks. getAnchorView requires
     * onCreateView to have run already.
     */
    override fun getFragment(): Fragment = this
    override fun getAnchorView(): View = fragmentView

    override fun onStop() {
        // An exit-only window animation is set before stopping, so the dialog plays only its exit
        // animation as it goes away.
        dialog?.window?.setWindowAnimations(com.zoho.creator.ui.base.R.style.ExitOnlyWindowAnimationStyle)
        super.onStop()
    }

    /**
     * Accessors for the adapter and the progress layout. The slide callback uses the
     * progress-layout accessor to resize that layout.
     */
    fun getArRecyclerAdapter() = arRecyclerAdapter
    fun getProgressBarLayout() = progressBarLayout
}
