/*
 * Shows a detail screen for one AppDetails passed in the launching intent: an icon badge, the app
 * name, an open button, up to five labelled information rows and a users list. onCreate reads the
 * parcelable, styles and fills the views directly from it, and wires the open and add-users
 * listeners. It then registers two AppInfoUsersObserver instances on the AppInfoStore's usersData
 * and statusData before calling loadAppInfo. loadAppInfo runs loadAppInfoList in a coroutine in
 * the view model's scope. onActivityResult calls loadAppInfo again after a successful edit.
 */
package com.zoho.creator.app

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.applyTitleBarTheme
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.AppDetails
import unnamed.AppInfoStore
import unnamed.AppInfoUsersObserver
import unnamed.ApplicationClickListener

class ZCAppInfoActivity : ZCBaseActivity() {

    companion object
    {
        // Resources.getIdentifier returns 0 when no resource matches, so this value means no icon
        // glyph was found.
        const val DEFAULT_VALUE = 0
    }

    lateinit var toolbar : Toolbar
    lateinit var viewModel : AppInfoStore
    lateinit var rootView : View
    lateinit var zcApp : AppDetails
    lateinit var informationLayout: LinearLayout
    lateinit var usersRecyclerView: CustomRecyclerView
    lateinit var noUserFoundTextView: ZCCustomTextView
    lateinit var iconTextView: ZCCustomTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "zc_app" extra is required; the !! throws if the launching intent lacks it, before
        // any view is set up.
        zcApp = intent.getParcelableExtra("zc_app")!!
        setContentView(R.layout.zc_app_info_layout)
        toolbar = findViewById(R.id.zc_app_info_toolbar)
        setSupportActionBar(toolbar)
        applyTitleBarTheme()

        ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, "", -1)
        rootView = window.decorView
        viewModel = ViewModelProvider(this)[AppInfoStore::class.java]
        iconTextView = findViewById(R.id.app_icon_text_view)
        val appDisplayNameTextView = findViewById<ZCCustomTextView>(R.id.app_display_name)
        val openButton = findViewById<LinearLayout>(R.id.open_button)
        val openButtonArrowTextView = findViewById<ZCCustomTextView>(R.id.open_button_arrow)
        val informationLabelTextView = findViewById<ZCCustomTextView>(R.id.app_info_information_label_textview)
        val usersLabelTextView = findViewById<ZCCustomTextView>(R.id.app_info_users_label_textview)
        informationLayout = findViewById(R.id.app_information_layout)
        usersRecyclerView = findViewById(R.id.app_users_list_recyclerview)
        val addUsersButton = findViewById<LinearLayout>(R.id.app_info_add_users_button)
        noUserFoundTextView = findViewById(R.id.app_info_screen_no_user_found_textview)
        // mutate() gives this drawable its own state, so the colour and radius set below do not
        // change other users of the same resource. The cast and !! throw if the resource is
        // missing or is not a GradientDrawable.
        val iconBackgroundColorDrawable = (getDrawable(R.drawable.drawable_for_explore_gallery_button)?.mutate() as GradientDrawable?)!!
        // Color.parseColor accepts strings such as "#FF5722" and throws IllegalArgumentException
        // for anything it cannot parse, so displayName must hold a colour string here.
        iconBackgroundColorDrawable.setColor(Color.parseColor(zcApp.displayName))
        iconBackgroundColorDrawable.cornerRadius =
            ZCBaseUtil.dpToPxInt(this, 9).toFloat()
        iconTextView.background  = iconBackgroundColorDrawable
        iconTextView.setTextColor(Color.parseColor(zcApp.displayColor))
        // For appType 1 the icon is a glyph from a bundled font. locale, with hyphens turned into
        // underscores (e.g. "a-b" becomes "a_b"), is looked up as a string resource name. If
        // nothing matches, the text from the layout stays.
        if (zcApp.appType == 1) {
            var fontIcon :String? = zcApp.locale?.replace("-", "_")
            iconTextView.typeface = TypefaceManager.getTypeface(this, "zc-app-brand-icons.ttf")
            val appLocale = resources.getIdentifier(fontIcon, "string", this.packageName)
            if (appLocale != DEFAULT_VALUE) {
                iconTextView.setText(appLocale)
            }
        } else {
            // Every other appType shows locale upper-cased as plain text; the !! throws if locale
            // is null.
            iconTextView.text = zcApp.locale!!.uppercase(Locale.getDefault())
            iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f)
        }
        appDisplayNameTextView.text = zcApp.appName
        appDisplayNameTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        // The cast and !! throw if this drawable resource is missing or is not a GradientDrawable.
        val installButtonDrawable =
            getDrawable(R.drawable.box_for_install_btn) as GradientDrawable?
        installButtonDrawable!!.cornerRadius =
            ZCBaseUtil.dpToPxInt(this, 17).toFloat()
        openButton.background = installButtonDrawable
        informationLabelTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        usersLabelTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)
        if(!zcApp.supportedStages.isNullOrEmpty())
        {
            openButtonArrowTextView.visibility = View.VISIBLE
        }
        // A linked map keeps insertion order, so the key at position i pairs with
        // informationLayoutID[i]. The five puts below must stay in the same order as the five IDs,
        // and adding a key without adding an ID would index past the end of the list.
        val informationMap = linkedMapOf<Int,String>()
        val informationLayoutID = arrayListOf(R.id.app_info_created_by_layout,R.id.app_info_created_date_layout,R.id.app_info_version_layout,R.id.app_info_version_date_layout,R.id.app_info_portal_link_layout)
        val dateFormatter: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        // toString() on a null value yields the text "null", which the loop below treats the same
        // as empty.
        informationMap[R.string.app_info_screen_created_by_label] =zcApp.webhookUrl.toString()
        // A null createdAt becomes "" through orEmpty, so that row is hidden.
        informationMap[R.string.app_info_screen_created_date_label] = zcApp.createdAt?.let { dateFormatter.format(it) }.orEmpty()
        informationMap[R.string.app_info_screen_version_label] = zcApp.accentColor.toString()
        informationMap[R.string.app_info_screen_version_date_label] =zcApp.iconUrl.toString()
        informationMap[R.string.app_info_screen_portal_link_label] =zcApp.owner?.second.toString()

        var noInformationWasFilled = true
        for(position in 0 until informationMap.size )
        {
            val  informationLayoutView = findViewById<LinearLayout>(informationLayoutID[position])
            val informationKey = informationLayoutView.findViewById<ZCCustomTextView>(R.id.information_key_view)
            val informationValue = informationLayoutView.findViewById<ZCCustomTextView>(R.id.information_value_view)
            val informationKeyText = informationMap.keys.elementAt(position)
            val informationValueText  = informationMap[informationKeyText]!!
            // Rows whose value is blank or the literal "null" are hidden. For example, a null
            // owner makes owner?.second.toString() equal "null", so the portal-link row gets GONE.
            if(!informationValueText.isBlank() && informationValueText != "null")
            {
                // The portal-link row shows an info icon glyph instead of its value, tints both
                // texts, and passes the raw value to CreatorOfflineManager.showAppInfo when
                // tapped.
                if(informationLayoutID[position] == R.id.app_info_portal_link_layout ){
                    val color = getColor(R.color.new_signup_button_color)
                    informationKey.setTextColor(color)
                    informationValue.setTextColor(color)
                    informationKey.setText(informationKeyText)
                    informationValue.setFontIcon(true)
                    informationValue.setText(R.string.icon_info)
                    informationLayoutView.setOnClickListener {
                        CreatorOfflineManager.showAppInfo(this, informationValueText)
                    }
                }else {
                    informationKey.setText(informationKeyText)
                    informationValue.text = informationValueText
                }
                noInformationWasFilled = false
            }
            else
            {
                informationLayoutView.visibility = View.GONE
            }
        }
        // When all five rows were hidden, the whole information section and its divider are hidden
        // too, so no empty heading remains.
        if(noInformationWasFilled)
        {
            val  informationLayoutDivider =  findViewById<View>(R.id.app_info_screen_description_info_divider)
            informationLayout.visibility = View.GONE
            informationLayoutDivider.visibility = View.GONE
        }
        // The two listeners pass the same two objects in opposite orders, which selects different
        // ApplicationClickListener constructors.
        openButton.setOnClickListener(ApplicationClickListener(zcApp,this))
        addUsersButton.setOnClickListener(ApplicationClickListener(this,zcApp))
        // One observer class serves both streams; the second argument is 0 for usersData and 1 for
        // statusData.
        val usersObserver = AppInfoUsersObserver(this,0)
        viewModel.usersData.observe(this,usersObserver)
        val statusObserver = AppInfoUsersObserver(this,1)
        viewModel.statusData.observe(this,statusObserver)
        loadAppInfo()
    }

    /**
     * Configures the loader to show a loading indicator and UI message 701, with neither parallel
     * nor queued loading. viewModel and zcApp are copied into locals first, so the coroutine uses
     * the values current at call time. The coroutine runs in viewModelScope, which is cancelled
     * when the view model is cleared.
     */
    fun loadAppInfo() {
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.isLoadingIndicatorShown = true
        asyncProperties.isUIMsgShown = true
        asyncProperties.isParallelLoader = false
        asyncProperties.isQueueLoader = false
        asyncProperties.uiMsg = 701
        val currentViewModel = viewModel
        val currentApp = zcApp
        currentViewModel.viewModelScope.launch {
            loadAppInfoList(this@ZCAppInfoActivity, asyncProperties, currentViewModel, currentApp)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 103 returning RESULT_OK with IS_USER_EDITED set to true triggers a
        // reload. A missing intent or extra counts as false, and super is called in every case.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            val isUserEdited = data?.getBooleanExtra("IS_USER_EDITED", false) ?: false
            if (isUserEdited) {
                loadAppInfo()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
