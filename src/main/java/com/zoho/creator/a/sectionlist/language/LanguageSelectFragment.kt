/*
 * Shows the current application's translation languages as a single-choice list and saves the
 * user's pick. onViewCreated gets language codes from getUserLanguageList, turns each into a
 * display name, and passes both parallel lists plus the stored selection to SingleSelectAdapter. A
 * row click updates the adapter's selectedLanguage first, then calls setSelectedLanguage. That
 * method stores the choice and asks the dashboard activity to apply the translation. mActivity is
 * set in onCreate and must be set before onViewCreated runs.
 */
package com.zoho.creator.a.sectionlist.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.MobileUtil
import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.customrecyclerview.DefaultCustomBaseViewHolder
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment
import java.util.Locale

class LanguageSelectFragment : ZCAppBasedUIContainerFragment() {
    /**
     * Set in onCreate; the cast there fails unless the host activity is a ZCBaseActivity.
     */
    private lateinit var mActivity: ZCBaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.generic_simple_listview_layout, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no application, nothing is shown, not even the empty-list text.
        val zcApp = getZCApplication() ?: return
        val tvEmptyLanguageList =
            view.findViewById<ZCCustomTextView>(R.id.generic_simple_list_layout_textView)
        val rvLanguageList =
            view.findViewById<CustomRecyclerView>(R.id.generic_simple_list_layout_recyclerview)

        rvLanguageList.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        val languagesList = getUserLanguageList(zcApp)
        val selectedLanguage =
            ZOHOCreator.getSelectedLanguageForApplication(zcApp.appLinkName!!, zcApp.appOwner!!)
        // A null or empty list shows the default-language label instead of rows;
        // getUserLanguageList adds "def" only when at least one language exists.
        if (languagesList == null || languagesList.isEmpty()) {
            tvEmptyLanguageList.visibility = View.VISIBLE
            tvEmptyLanguageList.text =
                mActivity.getString(R.string.sectionsettings_label_defaultlanguage)
            return
        }
        // Built in the same order as languagesList, so the adapter can read both lists by the same
        // position.
        val languageDisplayName = java.util.ArrayList<String>()
        for (language in languagesList) {
            // "def" is the entry that getUserLanguageList puts first; it shows the localized
            // default-language label.
            val displayName: String = if (language == "def") {
                mActivity.resources.getString(R.string.sectionsettings_label_defaultlanguage)
            } else {
                // A code such as "pt_BR" becomes Locale("pt", "BR") and a plain "fr" becomes
                // Locale("fr"); each name is shown in its own language, so "fr" reads "français".
                val locale: Locale = if (language.contains("_")) {
                    val idList: List<String> =
                        language.split("_".toRegex()).dropLastWhile { it.isEmpty() }
                    Locale(idList[0], idList[1])
                } else {
                    Locale(language)
                }
                locale.getDisplayName(locale)
            }
            languageDisplayName.add(displayName)
        }
        val languageSelectAdapter =
            SingleSelectAdapter(mActivity, languagesList, languageDisplayName, selectedLanguage)
        // The adapter sets selectedLanguage before calling this listener, so the non-null
        // assertion reads the row just clicked.
        languageSelectAdapter.onItemClickListener = View.OnClickListener {
            setSelectedLanguage(
                zcApp, languageSelectAdapter.selectedLanguage!!
            )
        }
        rvLanguageList.adapter = languageSelectAdapter
    }

    /**
     * Stores the choice both in the per-app ZOHOCreator setting, keyed by link name and owner, and
     * in shared preferences. It applies translation changes only when the host is the dashboard
     * activity.
     */
    private fun setSelectedLanguage(zcApp: ZCApplication, language: String) {
        val applicationOwner = zcApp.appOwner!!
        val applicationLinkName = zcApp.appLinkName!!
        ZOHOCreator.setSelectedLanguageForApplication(applicationLinkName, applicationOwner, language)
        MobileUtil.setUserSelectedLanguageSharedPreferenceValue(activity, zcApp, language)
        val activity = mActivity
        if (activity is ApplicationDashboardActivityKt) {
            activity.executeTranslationChanges()
        }
    }

    override fun reloadComponent() {
    }

    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    override fun getAnchorView(): View? {
        return null
    }

    /**
     * Position i in languagesList pairs with position i in languageDisplayNameList, so both lists
     * must be the same length.
     */
    private class SingleSelectAdapter(
        private val context: Context,
        private val languagesList: List<String>,
        private val languageDisplayNameList: List<String>,
        userSelectedLanguage: String?
    ) : AbstractBaseAdapter() {
        var onItemClickListener : View.OnClickListener? = null

        /**
         * Changed only by a row click inside the adapter; the fragment only reads it.
         */
        var selectedLanguage: String? = null
            private set

        init {
            selectedLanguage = userSelectedLanguage
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.generic_simple_listview_adapter_layout, viewGroup, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return languagesList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val viewHolder = holder as ViewHolder
            val languageDisplayName = languageDisplayNameList[i]
            val language = languagesList[i]
            viewHolder.textView.text = languageDisplayName
            // A row is checked only when its code equals the current selection, so a null
            // selection leaves every row unchecked.
            viewHolder.radioButton.isChecked = selectedLanguage == language
            // Checks this row directly, then rebinds the previously selected row to clear its
            // radio button. selectedLanguage must change before notifyItemChanged, or the old row
            // would rebind as still checked.
            viewHolder.itemView.setOnClickListener {
                val previousLang = selectedLanguage
                selectedLanguage = language
                viewHolder.radioButton.isChecked = true
                notifyItemChanged(languagesList.indexOf(previousLang))
                // Passes null as the view; the fragment's listener does not use it.
                onItemClickListener?.onClick(null)
            }
        }

        private class ViewHolder(itemView: View) : DefaultCustomBaseViewHolder(itemView) {
            val radioButton: RadioButton
            val textView: ZCCustomTextView

            init {
                radioButton = itemView.findViewById(R.id.radioButton)
                textView = itemView.findViewById(R.id.recText)
            }
        }
    }

    companion object {
        /**
         * Returns null when the app has no translation, and the list unchanged when it is empty or
         * already has "def". Otherwise it returns a copy with "def" at index 0, so ["fr","pt_BR"]
         * becomes ["def","fr","pt_BR"]; toMutableList copies, so the app's own list is left as is.
         */
        fun getUserLanguageList(zcApp: ZCApplication): List<String>? {
            var languagesList = zcApp.translation?.languagesList
            if (languagesList != null) {
                if (languagesList.isNotEmpty()) {
                    if (!languagesList.contains("def")) {
                        languagesList = languagesList.toMutableList().also { mutableList ->
                            mutableList.add(0, "def")
                        }
                    }
                }
            }
            return languagesList
        }
    }
}
