/*
 * Shows a Compose crop screen for one image. onCreateView reads the source URI, crop dimension and
 * output path from the arguments, then builds a ComposeView that shows ImageCropScreen with the
 * output path and a back action. onViewCreated runs after that, so it sees the parsed URI and asks
 * the view model to load the image at the aspect ratio derived from the dimension. Without a URI
 * argument nothing is loaded.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil
import com.zoho.creator.ui.base.compose.theme.ZCPredefinedThemes
import com.zoho.creator.ui.form.image.crop.ImageCropHandler

class ImageCropFragment : Fragment() {

    val viewModel: ImageCropViewModel by viewModels()

    private var sourceUri: Uri? = null

    private var outputPath: String = ""

    private var cropDimension: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let { args ->
            sourceUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                args.getParcelable("ZC_CROP_SOURCE_URI", Uri::class.java)
            else
                @Suppress("DEPRECATION") args.getParcelable("ZC_CROP_SOURCE_URI")

            // A missing key gives dimension 1, which is the same as the field's initial value.
            cropDimension = args.getInt("ZC_CROP_DIMENSION", 1)
            // A missing key leaves the output path empty.
            outputPath = args.getString("ZC_CROP_OUTPUT_PATH", "")
        }

        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val lightObj = ZCPredefinedThemes.themePairThree.first
                // The first theme of the pair is used when its colors are light, otherwise the
                // second one is used.
                ZCThemeUtil.applyTheme(if (!lightObj.colors.isLight) ZCPredefinedThemes.themePairThree.second else lightObj) {
                    ImageCropScreen(
                        viewModel = viewModel,
                        outputPath = outputPath,
                        onBackClick = {
                            requireActivity().supportFragmentManager.popBackStack()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sourceUri?.let { uri ->
            viewModel.loadImage(uri, requireContext(), ImageCropHandler.getAspectRatio(cropDimension))
        }
    }
}
