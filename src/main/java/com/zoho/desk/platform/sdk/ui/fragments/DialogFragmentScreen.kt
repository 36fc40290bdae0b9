/*
 * Shows a screen's container segment as a dialog. A native configuration gets an AlertDialog whose
 * title, message and three buttons come from DialogViewModel binding five keyed placeholders, with
 * button taps sent back through doPerform. Other configurations render the segment into a fresh
 * FrameLayout inside a transparent, alert-themed Dialog. bindViewModel must create the view model
 * before observeViewModel builds detailAdapterData, which the non-native path reads. The dialog is
 * dismissed in onStop and shown again in onResume, and a user cancel is reported to the view model
 * as DIALOG_CANCELLED.
 */
package com.zoho.desk.platform.sdk.ui.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.BackEventCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.uiConstants.ZPlatformAlertDialog
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.navigation.data.ViewTag
import com.zoho.desk.platform.sdk.ui.classic.findViewByKey
import com.zoho.desk.platform.sdk.ui.classic.findViewInGroups
import com.zoho.desk.platform.sdk.ui.classic.screens.DetailAdapterData
import com.zoho.desk.platform.sdk.ui.classic.screens.render
import com.zoho.desk.platform.sdk.ui.classic.screens.renderBottomNavigation
import com.zoho.desk.platform.sdk.ui.classic.showView
import com.zoho.desk.platform.sdk.ui.viewmodel.DialogViewModel
import com.zoho.desk.platform.sdk.util.createViewModel
import com.zoho.desk.platform.sdk.util.observeData
import com.zoho.desk.platform.sdk.view.R

internal class DialogFragmentScreen() : ScreenFragment(), DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * Starts as the inflated container, but showDialogContent replaces it with the dialog's own
     * FrameLayout, so later lookups search the dialog content.
     */
    private lateinit var containerLayout: FrameLayout
    /**
     * Nothing here assigns this, so bindItemsToViews falls back to containerLayout.
     */
    private var groupLayout: ViewGroup? = null
    private lateinit var detailAdapterData: DetailAdapterData
    private lateinit var viewModel: DialogViewModel
    /**
     * Stays null until handleSegmentType builds a dialog, so onResume, onStop and
     * handleActionAndDismiss do nothing before then.
     */
    private var dialog: Dialog? = null
    companion object {
        private const val INITIAL_FLAG = 0
    }
    /**
     * Items are matched by key, and keys other than the five dialog keys are ignored. A repeated
     * key replaces the earlier setting on the builder.
     */
    fun createAlertDialog(items: ArrayList<ZPlatformViewData>): AlertDialog {
        val builder = android.app.AlertDialog.Builder(context)
        items.forEach { item ->
            when {
                item.key == ZPlatformAlertDialog.TITLE.key -> {
                    builder.setTitle((item.dataValue?.data))
                }
                item.key == ZPlatformAlertDialog.MESSAGE.key -> {
                    builder.setMessage((item.dataValue?.data))
                }
                item.key == ZPlatformAlertDialog.POSITIVE_BUTTON.key -> {
                    // Each button click reports its own key and label text to the view model.
                    builder.setPositiveButton(item.dataValue?.data) { _, _ ->
                        viewModel.doPerform(item.key, ZPlatformContentPatternData(item.key, item.dataValue?.data))
                    }
                }
                item.key == ZPlatformAlertDialog.NEUTRAL_BUTTON.key -> {
                    builder.setNeutralButton(item.dataValue?.data) { _, _ ->
                        viewModel.doPerform(item.key, ZPlatformContentPatternData(item.key, item.dataValue?.data))
                    }
                }
                item.key == ZPlatformAlertDialog.NEGATIVE_BUTTON.key -> {
                    builder.setNegativeButton(item.dataValue?.data) { _, _ ->
                        viewModel.doPerform(item.key, ZPlatformContentPatternData(item.key, item.dataValue?.data))
                    }
                }


            }
        }

        return builder.create()
    }

    override fun handleSegmentType(segmentType: ZPlatformUIProtoConstants.ZPSegmentType) {
        when (segmentType) {
            ZPlatformUIProtoConstants.ZPSegmentType.container -> {
                val configuration = segment?.configuration
                if (configuration != null && configuration.isNative) {
                    // These hold keys only; the view model fills in their data. A null result from
                    // bindItems means no dialog is created or shown.
                    val defaultDialogItems = arrayListOf<ZPlatformViewData>(
                        ZPlatformViewData(ZPlatformAlertDialog.TITLE.key),
                        ZPlatformViewData(ZPlatformAlertDialog.MESSAGE.key),
                        ZPlatformViewData(ZPlatformAlertDialog.POSITIVE_BUTTON.key),
                        ZPlatformViewData(ZPlatformAlertDialog.NEUTRAL_BUTTON.key),
                        ZPlatformViewData(ZPlatformAlertDialog.NEGATIVE_BUTTON.key)
                    )
                    viewModel.bindItems(
                        ZPlatformContentPatternData("0", null),
                        defaultDialogItems
                    )?.let {
                        dialog = createAlertDialog(it)
                        showDialog(dialog!!, null)
                    }
                } else {
                    // The non-native path uses the segment type's name as the pattern key for
                    // rendering.
                    showDialogContent(ZPlatformContentPatternData(segmentType.name))
                }
            }
            else -> {}
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val mainView = inflater.inflate(R.layout.zplatform_fragment_dialog, container, false)
        // The view id is derived from the screen's rUid hash, so the id follows the screen.
        mainView.id = screen.rUid.hashCode()
        containerLayout = mainView.findViewById(R.id.container)

        errorWrapper = mainView.findViewById(R.id.error_wrapper)
        return mainView
    }
    override fun bindItemsToViews(
        segmentType: ZPlatformUIProtoConstants.ZPSegmentType,
        items: List<ZPlatformViewData>
    ) {

        // Only container segments have a root to search, so updates for any other segment type are
        // dropped.
        val root = when (segmentType) {
            ZPlatformUIProtoConstants.ZPSegmentType.container -> {
                groupLayout ?: containerLayout
            }
            else -> null
        }

        // An update reaches a view only when a view with that key exists and its tag is a ViewTag
        // with an onDataUpdate handler.
        items.forEach { itemData ->
            val tagData = root?.findViewByKey(itemData.key)?.tag
            (tagData as? ViewTag)?.onDataUpdate?.invoke(itemData)
        }
    }
    override fun showViewByKey(key: String) {
        val v = findViewInGroups(key, groupLayout, containerLayout)
        v?.run {
           showView(this)
        }
    }
    override fun handleActionAndDismiss(
        action: ZPlatformUIProto.ZPAction,
        extras: ZPlatformPatternData?
    ){
        // The base class handles the action first, and the dialog closes afterwards.
        super.handleActionAndDismiss(action, extras)
        dialog?.dismiss()
    }

    private fun showDialogContent(item: ZPlatformContentPatternData) {
        // The fresh layout becomes the dialog's content, so key lookups after this search the
        // dialog and not the fragment's inflated view.
        containerLayout = FrameLayout(requireContext())
        containerLayout.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        segment?.let {
            renderBottomNavigation(containerLayout, it, classicConfig())
            render(containerLayout, it, item, detailAdapterData, false)
        }
        // detailAdapterData is lateinit and set in observeViewModel, so this path needs that call
        // to have run first.
        dialog = Dialog(requireContext(), androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert)
        showDialog(dialog!!, containerLayout)
    }

    override fun bindViewModel() {
        navigator = null
        segment?.let {
            renderBottomNavigation(containerLayout, it, classicConfig())
        }
        viewModel = createViewModel(
            DialogViewModel::class,
            { viewModelStore },
            { ViewModelProvider.NewInstanceFactory() }
        )
        // This is shared with the base class so both use the same view model instance.
        baseViewModel = viewModel
        viewModel.setUpViewModel(
            controller,
            parentKey,
            screen,
            metaData
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The callbacks are bound here, and every item rendered through showDialogContent routes
        // its ready and view actions back into this fragment.
        detailAdapterData = DetailAdapterData(::onReadyListener, ::viewAction, classicConfig())

        observeData(viewModel.itemDataState, viewLifecycleOwner) {
            itemDataObserver(it)
        }
        observeData(viewModel.itemDataUpdates, observerLifecycleOwner()) {
            itemDataDataObserver(it)
        }
        observeData(viewModel.itemAttributeUpdates, observerLifecycleOwner()) {
            itemDataAttributeObserver(it)
        }
    }

    private fun showDialog(dialog: Dialog, content: View?) {
        segment?.configuration?.let {
            // Only non-native dialogs get a transparent window. ColorDrawable() has colour 0, so
            // the rendered content supplies the whole look.
            if (!it.isNative) {
                // transparent dialog
                dialog.window!!.setBackgroundDrawable(ColorDrawable())
            }
        }
        dialog.setOnCancelListener(this)
        dialog.setOnDismissListener(this)
        // For example, with isInteractiveDismissDisabled true, back presses and outside taps no
        // longer cancel the dialog.
        dialog.setCancelable(!screen.configuration.isInteractiveDismissDisabled)
        content?.let {
            dialog.setContentView(it)
        }
        // Items are bound and the progress indicator hidden before the dialog appears. Both
        // callers assign this.dialog before calling, so the dialog shown is the one configured
        // above.
        itemBind()
        showProgress(false)
        this.dialog?.show()
    }
    override fun onBackStackChangeCancelled() {}

    override fun onBackStackChangeCommitted(fragment: Fragment, pop: Boolean) {}

    override fun onBackStackChangeProgressed(backEvent: BackEventCompat) {}

    override fun onResume() {
        super.onResume()
        // The dialog is shown again here because onStop dismissed it.
        dialog?.show()
    }

    override fun onBackStackChangeStarted(fragment: Fragment, pop: Boolean) {

    }

    override fun onStop() {
        dialog?.dismiss()
        super.onStop()
    }

    override fun onCancel(dialogInterface: DialogInterface?) {

        dialogInterface?.cancel()
        // Only cancellation is reported to the view model, with no data; a plain dismiss triggers
        // no action.
        viewModel.doPerform(ZPlatformAlertDialog.DIALOG_CANCELLED.key, null)

    }

    override fun onDismiss(dialogInterface: DialogInterface?) {

        dialogInterface?.dismiss()
    }

}
