/*
 * A bottom sheet dialog fragment that shows a Compose media-picker sheet for a form image field.
 * onCreateView reads a PickerState from the arguments and fills the fragment-scoped
 * AppListViewModel2 with the config, the session and the field value, taken either from a subform
 * row or from the field's selected cell. It then starts a sync when no data is loaded yet. If the
 * state or the value is missing, it shows an error toast and dismisses. Arguments are copied into
 * the saved state and restored in onCreate, so a recreated fragment reads the same PickerState.
 */
package unnamed

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.findActivity
import com.zoho.creator.ui.base.media.MediaProviderUtil
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface
import com.zoho.creator.ui.base.media.interfaces.MultiImageCameraHandlerInterface
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResultFileInfo
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.form.R
import kotlinx.coroutines.launch

class MultiImagePreviewBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment(),
    MultiImageActivityCallback {
    lateinit var bottomSheetDialog: ExpandableBottomSheetDialog
    private var frameLayout: FrameLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var cameraHandler: MultiImageCameraHandlerInterface? = null
    private var galleryHandler: GalleryHandlerInterface? = null
    private var valueMap: HashMap<*, *>? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this). It is created lazily on first
     * access, which happens in onCreateView.
     */
    val viewModel by lazy { ViewModelProvider(this)[AppListViewModel2::class.java] }
    private val initialSizeFactor = 3f
    private val defaultHeight = 700
    /**
     * Marks "no row selected" and is checked before any row is indexed.
     */
    private val noIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the arguments with the bundle written by onSaveInstanceState, so onCreateView
        // reads the same preview info after recreation.
        savedInstanceState?.let {
            arguments = it
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the superclass returns any other dialog type.
        bottomSheetDialog =
            super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog

        // onBottomSheetReady is also called from the Compose bottomSheetCallback, so it can run
        // more than once. It is empty here.
        bottomSheetDialog.setOnShowListener {
            onBottomSheetReady()
        }

        return bottomSheetDialog
    }

    override fun onBottomSheetReady() {
    }

    override fun isExpandable(): Boolean {
        // defaultHeight is fixed at 700, so this always returns true.
        return defaultHeight != -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val activity = requireContext().findActivity()
        val zcAppBasedContainerViewModel = (activity as ZCAppBasedContainerHelper).getAppBasedContainerViewModel()
        val zcComponentContainerViewModel = getContainerViewModel() as ZCComponentContainerViewModel
        val componentUIModelHolder = zcComponentContainerViewModel.componentUIModelHolder
        viewModel.config = (componentUIModelHolder as? ComponentModelHolder)?.componentModel
        // isRefreshing is set only for viewMode 3. It later decides whether previewData is copied
        // from the PickerState.
        if(viewModel.config?.viewMode == 3) {
            viewModel.isRefreshing = true
        }
        viewModel.session = (getContainerViewModel() as ZCComponentContainerViewModel).componentObject
        val previewInfo: PickerState? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                arguments?.getParcelable(
                    "MULTI_IMAGE_PREVIEW_INFO",
                    PickerState::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable(
                    "MULTI_IMAGE_PREVIEW_INFO"
                )
            }
        if (previewInfo == null) {
            ZCToast.makeTextWithSequence(
                requireContext(),
                resources.getString(R.string.form_error_occurred),
                0
            ).show()
            // dismiss does not stop this method. The ComposeView below is still built and
            // returned.
            dismiss()
        } else {
            viewModel.pageIndex = previewInfo.position
            viewModel.filter = previewInfo.title
            viewModel.isCancelled = previewInfo.selected
            // When true, subtitle names the field and maxCount is used as the row index. The row's
            // values are then looked up by filter.
            if (viewModel.isCancelled) {
                val subtitle = previewInfo.subtitle
                viewModel.selectedRow = previewInfo.maxCount
                try {
                    // Takes the value from the selected row of the named field, if that row exists
                    viewModel.config?.getFieldByName(subtitle)?.let {
                        val rows = it.rows
                        // For example, with 3 rows, a selectedRow of 2 reads rows[2]. A
                        // selectedRow of 3 or -1 skips the lookup and leaves appStore unchanged.
                        if (rows != null && viewModel.selectedRow != noIndex && viewModel.selectedRow < rows.size) {
                            rows[viewModel.selectedRow].valuesByKey?.let { values ->
                                viewModel.appStore = values[viewModel.filter]
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // When false, the value is the selectedCell of the field named by filter.
                viewModel.appStore = viewModel.config?.getFieldByName(viewModel.filter)?.selectedCell
            }
            if (viewModel.appStore == null) {
                ZCToast.makeTextWithSequence(
                    requireContext(),
                    resources.getString(R.string.form_error_occurred),
                    0
                ).show()
                dismiss()
            } else {
                if (viewModel.isRefreshing) {
                    viewModel.previewData = previewInfo.previewData
                }
                // Pages 1 and 3 take their search query from the first picked file's name, and
                // page 2 takes it from hint. Any other pageIndex loads nothing.
                when (viewModel.pageIndex) {
                    1, 3 -> {
                        viewModel.appList = previewInfo.items
                        viewModel.appStore?.let { appStore ->
                            viewModel.pageSize = appStore.field.pageSize
                            // Only the first item is read; a null or empty list or a null first
                            // entry gives an empty query.
                            val result = viewModel.appList?.let {
                                (it.firstOrNull() as MultiImageResultFileInfo?)?.fileName
                            }.orEmpty()
                            viewModel.searchQuery = result

                            val asyncProperties =
                                AsyncProperties(viewModel)
                            asyncProperties.progressBarViewId = R.id.relativelayout_progressbar
                            // True when the LiveData has no value, its data is null, or its data
                            // is empty. A sync therefore starts only when nothing has been loaded.
                            val isEmpty = viewModel.resourceLiveData.value?.data.isNullOrEmpty()
                            if (isEmpty) {
                                // This overload is suspending and needs a context, so it runs in
                                // the view's lifecycle scope and is cancelled along with the
                                // view; a recreated view starts it again while no data is loaded.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    viewModel.startSync(
                                        requireContext(),
                                        asyncProperties
                                    )
                                }
                            }
                        }
                    }
                    2 -> {
                        viewModel.appStore?.let { appStore ->
                            viewModel.pageSize = appStore.field.pageSize
                            viewModel.searchQuery = previewInfo.hint
                            val asyncProperties =
                                AsyncProperties(viewModel)
                            asyncProperties.progressBarViewId = R.id.relativelayout_progressbar
                            val isEmpty = viewModel.resourceLiveData.value?.data.isNullOrEmpty()
                            if (isEmpty) {
                                // Unlike the page 1 and 3 branch, this overload is called
                                // directly, without a coroutine or a context.
                                viewModel.startSync(asyncProperties)
                            }
                        }
                    }
                }
            }
        }

        val compose = ComposeView(requireContext()).apply {
            setContent {
                // Intents from the sheet go to viewModel.handleIntent. The callback stores the
                // sheet's behavior and top frame layout, then signals readiness.
                ChooseMediaTypeBottomSheet(
                    state = viewModel.curState,
                    onIntent = { intent ->
                        viewModel.handleIntent(intent)
                    },
                    activityCallback = this@MultiImagePreviewBottomSheetFragment,
                    bottomSheetCallback = { cbRef ->
                        bottomSheetBehavior = cbRef.bottomSheetBehavior
                        frameLayout = cbRef.topFrameLayout
                        onBottomSheetReady()
                    },
                    appUIThemeData = zcAppBasedContainerViewModel.appUIThemeModelHolder.appThemeLiveData.value
                )
            }
        }

        return compose
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        arguments?.let {
            // Copies every argument into the saved state so onCreate can put them back.
            outState.putAll(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Works on the dialog's own behavior, not on the bottomSheetBehavior field that the
        // Compose callback sets.
        val bottomSheetDialog = dialog as? ExpandableBottomSheetDialog
        val bottomSheet = bottomSheetDialog?.bottomSheetBehavior
        bottomSheet?.let {
            it.x(3)
            it.G1 = true
            it.H1 = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers are fetched again each time the view is created, both with the "form" tag.
        // When MediaProviderUtil has no provider, both stay null.
        cameraHandler = MediaProviderUtil.getProvider()?.getMultiImageCameraHandler(
            requireActivity(), this@MultiImagePreviewBottomSheetFragment, "form"
        )
        galleryHandler = MediaProviderUtil.getProvider()?.getGalleryHandler(
            requireActivity(), this@MultiImagePreviewBottomSheetFragment, "form"
        )
    }
}
