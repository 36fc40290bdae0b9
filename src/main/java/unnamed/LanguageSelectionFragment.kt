/*
 * Shows a language picker for the current app in a Compose view. The app's language names get a
 * leading "def", each name is mapped to a display name, and the cached choice becomes the initial
 * selection in a LanguageSelectionState shared with LanguageSelectionScreen. A later selection is
 * saved, the section is refreshed and the activity is finished. onCreate must run first, because
 * onViewCreated reads mActivity.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment
import java.util.Locale

class LanguageSelectionFragment : ZCAppBasedUIContainerFragment() {
    override fun shouldShowActionBar() = true
    override fun setupToolbar() {}

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: ZCBaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
    }

    override fun getCustomView(): View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.general_purpose_compose_view_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without app details the compose view stays blank and no observer is added.
        val zcAppBean = getAppDetails() ?: return

        val composeView = view.findViewById<ComposeView>(R.id.general_purpose_compose_view)
        var languageList = zcAppBean.languageSettings?.names

        // Put "def" first when a non-empty list lacks it
        if (!languageList.isNullOrEmpty() && !languageList.contains("def")) {
            // A null or empty list is left alone and becomes an empty list below, so no "def"
            // entry appears either.
            languageList = ArrayList(languageList).apply { add(0, "def") }
        }
        val languageValues = languageList ?: emptyList()
        val languageDisplayValues = languageValues.map { langName ->
            if (langName == "def") {
                mActivity.resources.getString(R.string.sectionsettings_label_defaultlanguage)
            } else {
                // For "en_US" this gives Locale("en", "US"); any piece after the second is
                // ignored.
                val locale =
                    if (langName.contains("_")) // language-country combination
                        Locale(
                            langName.split("_").dropLastWhile { it.isEmpty() }[0],
                            langName.split("_").dropLastWhile { it.isEmpty() }[1]
                        )
                    else
                        Locale(langName)

                // Each name is shown in its own language, so Locale("fr") displays as "français".
                locale.getDisplayName(locale)
            }
        }

        // Falls back to "def" when nothing is cached for this description text and app id.
        val cachedLang = CreatorApiClient.getCachedLanguage(zcAppBean.appDescriptionText, zcAppBean.appId) ?: "def"
        val state = LanguageSelectionState().apply {
            values = languageValues
            displayValues = languageDisplayValues
            selected = MutableLiveData(cachedLang)
        }

        composeView.setBackgroundColor(mActivity.getColor(R.color.screen_bg))
        composeView.setContent {
            LanguageSelectionScreen(
                state = state,
                zcAppBean = zcAppBean
            )
        }

        // Every value this observer receives after the cached one is saved for the app, then the
        // section is refreshed and the activity finished.
        var initialValueSkipped = false
        // selected already holds a value, so LiveData delivers it once the view lifecycle is
        // started; the observer is removed along with the view.
        state.selected.observe(viewLifecycleOwner) { selected ->
            // The first value delivered is the cached language already held, not a user choice.
            if (!initialValueSkipped) {
                initialValueSkipped = true
                return@observe
            }
            CreatorUtil.setSelectedLanguage(zcAppBean, selected)
            AppApplication.getInstance().refreshTheSection()
            mActivity.finish()
        }
    }
}
