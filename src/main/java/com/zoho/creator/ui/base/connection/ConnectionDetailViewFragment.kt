/*
 * Shows one connection of an application: its card, the scopes it grants, the places that refer to
 * it and its data sources, with actions to revoke it, upgrade it and copy its names. onViewCreated
 * restores the application and connection from saved state or arguments, styles the views for the
 * new or old theme, wires the click listeners, subscribes one handler to each result stream of
 * ConnectionDetailViewViewModel and starts the reference fetch. Each handler first passes its
 * Resource to the shared state handler and acts only on success, updating zcConnection and the
 * isConnectionChanged and isConnectionUpgraded flags. On back press those flags decide whether the
 * activity finishes with RESULT_OK and the current connection. isNewTheme is read throughout and
 * picks the layout, the styling and the view that opens each list.
 */
package com.zoho.creator.ui.base.connection

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.customviews.ZCCustomImageView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.framework.model.components.form.ZCActionResult
import androidx.appcompat.app.AlertDialog
import com.zoho.creator.ui.base.theme.accent
import com.zoho.creator.ui.base.theme.emphasized
import com.zoho.creator.ui.base.theme.neutral
import com.zoho.creator.ui.base.theme.regular
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import unnamed.NamedTarget
import unnamed.TargetType
import unnamed.ThemeHolder

/**
 * It implements the list-item listener and delegate-provider interfaces and passes itself as the
 * first argument to the ConnectionDelegate it builds, which getConnectionDelegate then hands out.
 */
class ConnectionDetailViewFragment : ZCFragment(), ConnectionListItemInteractionListener,
    IntegrationDelegateProvider {
    private lateinit var _mActivity: ZCBaseActivity
    /**
     * Set in onCreateView before anything reads isNewTheme, because the theme lookup goes through
     * this context.
     */
    private lateinit var context: Context


    /**
     * The connection on screen: restored in onViewCreated, replaced by a reloaded copy with the
     * same link name, and written both to saved state and to the back result.
     */
    lateinit var zcConnection: ZCConnection
    private lateinit var connectionsDetailViewViewModel: ConnectionDetailViewViewModel
    private lateinit var zcApplication: ZCApplication
    /**
     * Set once the connection is reloaded or an upgrade succeeds; the back handler returns a
     * result only when this is true.
     */
    private var isConnectionChanged = false
    /**
     * Adds the CONNECTION_UPGRADED extra to the back result; the upgrade handler sets it together
     * with isConnectionChanged.
     */
    var isConnectionUpgraded: Boolean = false
    /**
     * The fragment's root, stored in onViewCreated so the list toggles and result handlers can
     * find its children after that callback has returned.
     */
    private lateinit var view: View
    private lateinit var permissionLayout: LinearLayout
    private lateinit var referenceLayout: LinearLayout

    /**
     * These are cast to ZCCustomTextView in the old theme so their label can change; in the new
     * theme the section layouts take the clicks instead.
     */
    private lateinit var showPermissionListButton: View
    private lateinit var showReferenceListButton: View

    private lateinit var permissionInfoText: ZCCustomTextView
    private lateinit var referenceInfoText: ZCCustomTextView

    private lateinit var switchTextView: ZCCustomTextView
    private lateinit var revokeTextView: ZCCustomTextView

    /**
     * Cast to ZCCustomImageView in the new theme and to ZCCustomTextView in the old, so each
     * layout must declare the matching view type under these ids.
     */
    private lateinit var switchImageView: View
    private lateinit var revokeImageView: View
    private var statusIconView: View? = null
    // The revoke prompt opened on the authorization check; the revoke result closes it.
    private var alertDialog: AlertDialog? = null

    private lateinit var authNameLayout: ZCCustomTextView
    private lateinit var connectionLinkName: ZCCustomTextView
    private lateinit var connectionLinkNameLayout: View
    private lateinit var revokeButton: LinearLayout
    private lateinit var upgradeButton: TextView
    /**
     * Built in onViewCreated; because the field is lateinit, reading it before then throws.
     */
    private lateinit var connectionDelegate: ConnectionDelegate
    private lateinit var authStatusLayout: View
    private lateinit var dataSourceComposeView: ComposeView
    // New Design
    lateinit var copyLinkNameIcon: ImageView
    lateinit var authNameTitle: ZCCustomTextView
    lateinit var authByTitle: ZCCustomTextView
    lateinit var authOnTitle: ZCCustomTextView
    /**
     * Looked up only in the new theme, where it gets the card background; it stays null otherwise.
     */
    var connectionDetailLayout: View? = null
    private var permissionIcon: ZCCustomImageView? = null
    private var referenceIcon: ZCCustomImageView? = null
    /**
     * Holds 0 while the permission list is collapsed and 180 while it is expanded, so the arrow
     * flips; only the new theme uses it.
     */
    private var permissionIconRotation = 0F
    private var referenceIconRotation = 0F
    private var permissionTitle: ZCCustomTextView? = null
    private var referenceTitle: ZCCustomTextView? = null
    /**
     * The old theme's show-details label, switched between the see-details and show-less strings;
     * onViewCreated gives it its first value.
     */
    private var permissionButtonText: String = ""
    private var referenceButtonText: String = ""

    /**
     * Builds a new card drawable on each call from the theme's surface and border colors, with a
     * 16 dp corner radius and a 1 dp stroke. onViewCreated calls it once per section, so no two
     * views share one instance. It asserts the new theme is present.
     */
    private fun createSectionBackground(): GradientDrawable {
        val cardColor = getThemeSettings()!!.neutral.surface.base
        val radius = ZCBaseUtil.dpToPxInt(context, 16)
        val strokeWidth = ZCBaseUtil.dpToPxInt(context, 1)
        val strokeColor = getThemeSettings()!!.neutral.border.regular.color
        
        return ZCBaseUtilKt.createStrokedDrawable(cardColor, 0, radius, strokeWidth, strokeColor)
    }

    override fun reloadComponent() {
    }

    /**
     * Returns the delegate made in onViewCreated; reading it earlier fails the lateinit check.
     */
    override fun getConnectionDelegate(): ConnectionDelegate = connectionDelegate

    /** The screen's view model, for the click listeners of its dialogs. */
    fun getConnectionsDetailViewViewModel(): ConnectionDetailViewViewModel = connectionsDetailViewViewModel

    override fun openConnectionDetail(connection: ZCConnection) {
        TODO("Not yet implemented")
    }

    /**
     * Masks the night bits of the current uiMode, so it is true only for UI_MODE_NIGHT_YES; the
     * data source list gets it as its dark flag.
     */
    private val isDarkMode: Boolean
        get() = (resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Looks the theme up on the stored context on every call, so context must already be set; a
     * null result means the old theme.
     */
    private fun getThemeSettings(): ThemeHolder? {
        return context.findThemeDetails()
    }

    /**
     * Every getThemeSettings()!! in this class is reached only on paths where this is true.
     */
    private val isNewTheme: Boolean
        get() = getThemeSettings() != null

    /**
     * Fills a list section with one horizontal row per entry, removing the old rows first so a
     * repeated call replaces them instead of appending. It builds both the scopes list and the
     * references list. A NamedTarget gets a type icon and its name, a String gets a bullet and the
     * string, and any other entry gets a row with an empty label.
     */
    private fun populatePermissionList(layout: LinearLayout, permissions: ArrayList<*>) {
        layout.removeAllViews()

        for (dName in permissions) {
            val layoutParams: LinearLayout.LayoutParams?
            val permissionLayout = LinearLayout(requireContext())

            permissionLayout.gravity = Gravity.CENTER_VERTICAL
            permissionLayout.orientation = LinearLayout.HORIZONTAL

            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Puts 16 dp above every row, the first one included, so the list also sits apart from
            // the section header.
            layoutParams.topMargin =
                ZCBaseUtil.dpToPixels(requireContext(), (16))

            permissionLayout.layoutParams = layoutParams

            val permissionTextView =
                ZCCustomTextView(
                    requireContext(), null
                )

            // The label color is chosen before the entry type is checked, so every row's label
            // follows the theme in the same way.
            if (isNewTheme) {
                permissionTextView.setTextColor(getThemeSettings()!!.neutral.text.primary)
                permissionTextView.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            } else {
                permissionTextView.setTextColor(permissionTextView.context.getColor(R.color.connection_permissions_text))
            }
            when (dName) {
                is NamedTarget -> {
                    val target = dName.target
                    permissionTextView.text = dName.name
                    if (isNewTheme){
                    // New theme: a drawable icon 15 dp wide for each target type, tinted with the
                    // tertiary icon color; an unknown type falls back to the form icon.
                    val customImageView = ZCCustomImageView(context)
                    customImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    val iconResource = when (target) {
                        TargetType.TYPE_FORM -> R.drawable.connection_new_theme_ref_form_icon
                        TargetType.TYPE_REPORT -> R.drawable.connection_new_theme_ref_report_icon
                        TargetType.TYPE_PAGE -> R.drawable.connection_new_theme_ref_page_icon
                        TargetType.TYPE_FUNCTION -> R.drawable.connection_new_theme_ref_function_icon
                        TargetType.TYPE_CUSTOM_SCHEDULE -> R.drawable.connection_new_theme_ref_custom_schedular_icon
                        else -> R.drawable.connection_new_theme_ref_form_icon
                    }
                    customImageView.setImageResource(iconResource)
                    customImageView.setColorFilter(getThemeSettings()!!.neutral.icon.tertiary)

                    val imageLayoutParams = LinearLayout.LayoutParams(
                        ZCBaseUtil.dpToPixels(context, 15),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginEnd = ZCBaseUtil.dpToPixels(context, 5)
                    }
                    customImageView.layoutParams = imageLayoutParams
                    permissionLayout.addView(customImageView)


                }else {
                        // Old theme: a font-icon glyph from string resources instead of a
                        // drawable, moved down 1.5 dp to line up with the label; an unknown type
                        // uses the default glyph.
                        val textView = ZCCustomTextView(context, null)
                        textView.setFontIcon(true)
                        textView.setTextColor(textView.context.getColor(R.color.connection_permissions_text))
                        val iconText = when (target) {
                            TargetType.TYPE_FORM -> textView.context.getString(R.string.icon_form)
                            TargetType.TYPE_REPORT -> textView.context.getString(R.string.icon_report)
                            TargetType.TYPE_PAGE -> textView.context.getString(R.string.icon_page)
                            TargetType.TYPE_FUNCTION -> textView.context.getString(R.string.icon_function)
                            TargetType.TYPE_CUSTOM_SCHEDULE -> textView.context.getString(R.string.icon_schedular)
                            else -> textView.context.getString(R.string.icon_dedault)
                        }
                        textView.text = iconText

                        val textLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginEnd = ZCBaseUtil.dpToPixels(context, 10)
                            topMargin = ZCBaseUtil.dpToPx(1.5F, context)
                        }
                        textView.layoutParams = textLayoutParams
                        permissionLayout.addView(textView)
                    }
                }

                is String -> {
                    permissionTextView.text = dName
                    // Plain strings such as scopes get a 10 by 10 dp bullet, multiplied with the
                    // accent fill color in the new theme or with the permissions text color in the
                    // old.
                    val bulletImageView = ImageView(context)
                    bulletImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    bulletImageView.setImageResource(R.drawable.bullet_icon)
                    val color =
                        if (isNewTheme) getThemeSettings()!!.accent.fill.color
                        else bulletImageView.context.getColor(R.color.connection_permissions_text)
                    bulletImageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                    val imageLayoutParams = LinearLayout.LayoutParams(
                        ZCBaseUtil.dpToPixels(context, 10),
                        ZCBaseUtil.dpToPixels(context, 10)
                    ).apply {
                        marginEnd = ZCBaseUtil.dpToPixels(context, 10)
                        topMargin = ZCBaseUtil.dpToPx(1.5F, context)
                    }
                    bulletImageView.layoutParams = imageLayoutParams
                    permissionLayout.addView(bulletImageView)
                }
            }

            // The label is added last, so it follows the icon or bullet in the horizontal row.
            permissionLayout.addView(permissionTextView)

            val permissionTextParams =
                permissionTextView.layoutParams
            (permissionTextParams as LinearLayout.LayoutParams)
            permissionTextView.layoutParams = permissionTextParams
            layout.addView(permissionLayout)
        }
    }

    /**
     * Flips the permission list between shown and hidden and shows the info text only while the
     * list is open. The new theme rotates the arrow (180 when open); the old theme switches the
     * button label between see details and show less. It reads this.view, so it can run only after
     * onViewCreated.
     */
    private fun togglePermissionList() {
        val view: View = this.view
        val permissionList: LinearLayout = view.findViewById(R.id.permission_list)
        if (permissionList.visibility == View.VISIBLE) {
            permissionList.visibility = View.GONE
            permissionInfoText.visibility = View.GONE
            if (isNewTheme) {
                permissionIconRotation = 0F
            } else {
                permissionButtonText =
                    resources.getString(R.string.see_details)
            }
        } else {
            permissionList.visibility = View.VISIBLE
            permissionInfoText.visibility = View.VISIBLE
            if (isNewTheme) {
                permissionIconRotation = 180F
            } else {
                permissionButtonText =
                    resources.getString(R.string.show_less)
            }
        }
        if (isNewTheme) {
            permissionIcon!!.rotation = permissionIconRotation
        } else {
            (showPermissionListButton as ZCCustomTextView).text = permissionButtonText
        }

    }

    /**
     * Performs the same flip as togglePermissionList for the references list, its info text, and
     * its own arrow or label.
     */
    private fun toggleReferenceList() {
        val view: View = this.view
        val referenceList: LinearLayout = view.findViewById(R.id.references_list)
        if (referenceList.visibility == View.VISIBLE) {
            referenceList.visibility = View.GONE
            referenceInfoText.visibility = View.GONE
            if (isNewTheme) {
                referenceIconRotation = 0F
            } else {
                referenceButtonText =
                    resources.getString(R.string.see_details)
            }
        } else {
            referenceList.visibility = View.VISIBLE
            referenceInfoText.visibility = View.VISIBLE
            if (isNewTheme) {
                referenceIconRotation = 180F
            } else {
                referenceButtonText =
                    resources.getString(R.string.show_less)
            }
        }
        if (isNewTheme) {
            referenceIcon!!.rotation = referenceIconRotation
        } else {
            (showReferenceListButton as ZCCustomTextView).text = referenceButtonText
        }
    }



    /**
     * Reloads a connection by its link name under action id 999; a null connection does nothing.
     */
    override fun refreshConnection(connection: ZCConnection?) {
        connection?.let {
            connectionsDetailViewViewModel.fetchAConnection(
                zcApplication,
                it.linkName,
                AsyncProperties(connectionsDetailViewViewModel).apply {
                    // The action id separates this refresh from the reference fetch started in
                    // onViewCreated, which uses 998, so their results can be told apart.
                    actionId = 999
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZCBaseUtil.restartApp(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before isNewTheme is read on the next line, since the theme lookup uses
        // this context.
        context = requireContext()
        // The theme picks one of two layouts; onViewCreated expects the same ids in both, though a
        // few of them hold different view types.
        return inflater.inflate(
            if (isNewTheme) R.layout.new_theme_connection_detail_view else R.layout.connection_detail_view,
            container, false
        )
    }

    /**
     * Stores the application and connection under the keys onViewCreated reads, so a recreated
     * screen shows the connection as last updated rather than as first launched.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("ZC_APPLICATION", zcApplication)
        outState.putSerializable("ZC_CONNECTIONS", zcConnection)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws a ClassCastException if the host is not a ZCBaseActivity.
        _mActivity = activity as ZCBaseActivity


        // Saved state takes priority over the arguments; both must hold the two keys, or the !!
        // and the cast throw.
        if (savedInstanceState != null) {
            zcApplication = savedInstanceState.getParcelable("ZC_APPLICATION")!!
            zcConnection = savedInstanceState.getSerializable("ZC_CONNECTIONS") as ZCConnection
        } else {
            // A fresh screen takes them from its arguments (the launching intent's extras).
            zcApplication = requireArguments().getParcelable("ZC_APPLICATION")!!
            zcConnection = requireArguments().getSerializable("ZC_CONNECTIONS") as ZCConnection
        }

        // The view model is scoped to this fragment, so it and its loading flag survive
        // configuration changes while the views do not.
        connectionsDetailViewViewModel =
            ViewModelProvider(this)[ConnectionDetailViewViewModel::class.java]

        connectionDelegate = ConnectionDelegate(
            this,
            zcApplication,
            true,
            ConnectionDetailViewViewModel::class.java
        )

        // The card binds the header views under the root; it is bound further down, once
        // zcConnection is settled.
        val connectionCardLayout =
            ConnectionCardLayout(view, zcApplication, context, connectionDelegate, true)
        revokeButton = view.findViewById<LinearLayout>(R.id.revoke_layout)
        upgradeButton = view.findViewById<TextView>(R.id.update_connection)

        permissionLayout = view.findViewById<LinearLayout>(R.id.permission_layout)
        referenceLayout = view.findViewById<LinearLayout>(R.id.references_layout)

        permissionInfoText = view.findViewById<ZCCustomTextView>(R.id.permission_info_text)
        referenceInfoText = view.findViewById<ZCCustomTextView>(R.id.reference_info_text)
        switchTextView = view.findViewById<ZCCustomTextView>(R.id.switch_textview)
        revokeTextView = view.findViewById<ZCCustomTextView>(R.id.revoke_textview)
        switchImageView = view.findViewById<View>(R.id.switch_image_view)
        revokeImageView = view.findViewById<View>(R.id.revoke_image_view)
        authNameLayout = view.findViewById(R.id.auth_name_textview)
        connectionLinkName = view.findViewById(R.id.connection_link_name)
        connectionLinkNameLayout = view.findViewById(R.id.connection_link_name_layout)
        this.view = view

        showPermissionListButton = view.findViewById(R.id.permissions_show_details)
        showReferenceListButton = view.findViewById(R.id.references_show_details)
        authStatusLayout = view.findViewById(R.id.auth_status_layout)
        authNameTitle = view.findViewById(R.id.authorized_name_title)
        authByTitle = view.findViewById(R.id.authorized_by_title)
        authOnTitle = view.findViewById(R.id.authorized_on_title)
        copyLinkNameIcon = view.findViewById(R.id.copy_link_name)
        dataSourceComposeView = view.findViewById(R.id.dataSource_list_compose_view)

        // New theme: sets the background, applies the top inset to the scroll view, gives the
        // three sections card backgrounds, and applies theme colors and typography to each text
        // and icon. The section views looked up here exist only in the new layout, which is why
        // their fields are nullable.
        if (isNewTheme) {
            view.setBackgroundColor(getThemeSettings()!!.neutral.background.subtle)
            EdgeToEdgeUtil.applyEdgeToEdgeInsets(
                view.findViewById(R.id.connection_detail_scroll_view),
                topInset = true
            )
            connectionDetailLayout = view.findViewById<View>(R.id.connection_detail_layout)
            permissionIcon = view.findViewById(R.id.permission_icon)
            referenceIcon = view.findViewById(R.id.reference_icon)
            permissionTitle = view.findViewById(R.id.permission_title)
            referenceTitle = view.findViewById(R.id.reference_title)

            // applying background for sections
            connectionDetailLayout!!.background = createSectionBackground()
            permissionLayout.background = createSectionBackground()
            referenceLayout.background = createSectionBackground()

            // applying tint and text color for new theme views
            copyLinkNameIcon.setColorFilter(getThemeSettings()!!.neutral.icon.secondary)
            connectionLinkName.setTextColor(getThemeSettings()!!.neutral.text.secondary)
            connectionLinkName.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            switchTextView.setTextColor(getThemeSettings()!!.accent.text.color)
            switchTextView.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            revokeTextView.setTextColor(getThemeSettings()!!.accent.text.color)
            revokeTextView.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            authNameLayout.setTextColor(getThemeSettings()!!.accent.text.color)
            authNameLayout.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            authNameTitle.setTextColor(getThemeSettings()!!.neutral.text.secondary)
            authNameTitle.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            authOnTitle.setTextColor(getThemeSettings()!!.neutral.text.secondary)
            authOnTitle.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            authByTitle.setTextColor(getThemeSettings()!!.neutral.text.secondary)
            authByTitle.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            referenceInfoText.setTextColor(getThemeSettings()!!.neutral.text.secondary)
            referenceInfoText.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            permissionInfoText.setTextColor(getThemeSettings()!!.neutral.text.secondary)
            permissionInfoText.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.regular())
            permissionTitle!!.setTextColor(getThemeSettings()!!.neutral.text.strong)
            permissionTitle!!.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.emphasized())
            referenceTitle!!.setTextColor(getThemeSettings()!!.neutral.text.strong)
            referenceTitle!!.setTextStyleForNewTheme(getThemeSettings()!!.typography.body.emphasized())
            (switchImageView as ZCCustomImageView).setColorFilter(getThemeSettings()!!.accent.icon.color)
            (revokeImageView as ZCCustomImageView).setColorFilter(getThemeSettings()!!.accent.icon.color)
            permissionIcon!!.setColorFilter(getThemeSettings()!!.neutral.icon.secondary)
            referenceIcon!!.setColorFilter(getThemeSettings()!!.neutral.icon.secondary)
            // Index 2 of the relative compound drawables is the end drawable; it may be absent, so
            // the tint is null-safe.
            val drawableAuthName = authNameLayout.compoundDrawablesRelative[2]
            drawableAuthName?.setTint(getThemeSettings()!!.accent.icon.color)

        } else {
            // Old theme: both buttons start with the see-details label, matching the collapsed
            // lists, and take ripple backgrounds and the theme text color.
            permissionButtonText = resources.getString(R.string.see_details)
            referenceButtonText = resources.getString(R.string.see_details)
            // applying tint and text color for old theme views
            showPermissionListButton.background = ZCBaseUtil.createThemedRipple(context, null)
            showReferenceListButton.background = ZCBaseUtil.createThemedRipple(context, null)
            (showPermissionListButton as ZCCustomTextView).setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
            (showReferenceListButton as ZCCustomTextView).setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
            (switchImageView as ZCCustomTextView).setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
            (revokeImageView as ZCCustomTextView).setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
            switchTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
            revokeTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
            authNameLayout.setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
            val drawableAuthName = authNameLayout.compoundDrawablesRelative[2]
            if (drawableAuthName != null) {
                drawableAuthName.setTint(ZCBaseUtilKt.getThemeTextColor(context))
            }
            // The status block is pinned to the parent's end. For a SYSTEM connection the link
            // name row is hidden and the block is centred vertically; for any other connection the
            // block sits at the bottom beside the link name.
            val authStatusLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            authStatusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            if (zcConnection.type == ZCConnection.Type.SYSTEM) {
                connectionLinkNameLayout.visibility = View.GONE
                authStatusLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            } else {
                authStatusLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            authStatusLayout.layoutParams = authStatusLayoutParams
        }



        // Only a connection with data sources gets the compose list; it starts from whatever value
        // the view model already holds and is drawn again by handleDataSourceFetchSource.
        if(zcConnection.dataSources.isNotEmpty()) {
            dataSourceComposeView.setContent {
                DataSourceExpandableListView(
                    listData = connectionsDetailViewViewModel.dataSourceDetails.value,
                    isDark = isDarkMode,
                    isThemeV2 = isNewTheme,
                    onRetry = {
                        connectionsDetailViewViewModel.fetchDataSourceDetails(AsyncProperties(connectionsDetailViewViewModel))
                    }
                )
            }
        }

        // Connects the view model's shared screen state to this activity and root view for the
        // lifetime of the view.
        ZCBaseUtilKt.observeScreenResource(
            _mActivity,
            this,
            connectionsDetailViewViewModel,
            view,
            null,
            viewLifecycleOwner
        )


        // The view model outlives the view and keeps its application and flag after recreation, so
        // only the first view to arrive hands it zcApplication.
        if (!connectionsDetailViewViewModel.isLoading) {
            connectionsDetailViewViewModel.zcApplication = zcApplication
            connectionsDetailViewViewModel.isLoading = true
        }

        connectionCardLayout.bindConnection(zcConnection)

        // With no scopes the permission section is hidden; otherwise the info text names the
        // service.
        if (zcConnection.scopes.isEmpty()) {
            permissionLayout.visibility = View.GONE
        } else {
            permissionLayout.visibility = View.VISIBLE
            permissionInfoText.text = resources.getString(
                R.string.permission_info_text,
                zcConnection.serviceDisplayName
            )
        }

        connectionLinkName.text = zcConnection.linkName
        referenceInfoText.text =
            resources.getString(R.string.reference_info_text, zcConnection.serviceDisplayName)


        // Filled from zcConnection's scopes at this point; a later reload rebinds the card but
        // does not refill this list.
        val permissionsList: LinearLayout = view.findViewById(R.id.permission_list)
        populatePermissionList(permissionsList, zcConnection.scopes)

        // Revoke asks for confirmation first. A connection whose audience is "user" names its
        // creator in the message, and any other audience gets the organization message. Yes starts
        // the revoke, and handleRevokeAuthResource receives the result.
        revokeButton.setOnClickListener {
            val revokeAlertMessage: String = if (zcConnection.audience == "user") {
                resources.getString(R.string.revoke_user_alert_message, zcConnection.creatorUserName)
            } else {
                resources.getString(R.string.revoke_org_alert_message)
            }
            ZCBaseUtil.alert(
                _mActivity, resources.getString(R.string.revoke_alert_title),
                revokeAlertMessage,
                resources.getString(R.string.yes),
                View.OnClickListener {
                    connectionsDetailViewViewModel.revokeAuthorization(AsyncProperties(connectionsDetailViewViewModel), zcConnection)
                },
                resources.getString(R.string.cancel),
                View.OnClickListener { },
                DialogInterface.BUTTON_POSITIVE
            )
        }

        // Upgrade follows the same pattern with user or organization wording; Proceed starts the
        // upgrade, and handleUpgradeResource receives the result.
        upgradeButton.setOnClickListener {
            val alertMessage: String = if (zcConnection.audience == "user") {
                resources.getString(R.string.upgrade_user_alert_message)
            } else {
                resources.getString(R.string.upgrade_org_alert_message)
            }
            ZCBaseUtil.alert(
                _mActivity, resources.getString(R.string.upgrade_alert_title),
                alertMessage,
                resources.getString(R.string.proceed),
                { connectionsDetailViewViewModel.upgradeConnection(AsyncProperties(connectionsDetailViewViewModel), zcConnection) },
                resources.getString(R.string.cancel),
                View.OnClickListener { },
                DialogInterface.BUTTON_NEUTRAL
            )
        }

        // In the new theme the whole section toggles its list; in the old theme only the
        // show-details button does.
        if (isNewTheme) {
            permissionLayout.setOnClickListener {
                togglePermissionList()
            }
            referenceLayout.setOnClickListener {
                toggleReferenceList()
            }
        } else {
            showPermissionListButton.setOnClickListener {
                togglePermissionList()
            }
            showReferenceListButton.setOnClickListener {
                toggleReferenceList()
            }
        }

        // Copies the displayed link name rather than zcConnection.linkName, so the copy matches
        // what the user sees.
        connectionLinkNameLayout.setOnClickListener {
            ZCBaseUtil.copyToClipboard(
                _mActivity,
                connectionLinkName.text.toString(),
                null,
                resources.getString(R.string.copied_to_clipboard)
            )
        }

        // The name is trimmed before copying, which drops spacing around the text.
        authNameLayout.setOnClickListener {
            ZCBaseUtil.copyToClipboard(
                _mActivity,
                authNameLayout.text.toString().trim(),
                null,
                resources.getString(R.string.copied_to_clipboard)
            )
        }

        // Each result stream of the view model gets one handler, and all are bound to the view
        // lifecycle, so no handler runs without views.
        connectionsDetailViewViewModel.connectionResult.observe(
            viewLifecycleOwner
        ) { resource -> handleConnectionDetailResource(resource, view) }
        connectionsDetailViewViewModel.connectionDetail.observe(
            viewLifecycleOwner
        ) { resource ->
            this.handleConnectionSuccessSource(resource, view)
        }

        connectionsDetailViewViewModel.revokeAuthorizationResult.observe(
            viewLifecycleOwner
        ) { jsonObject ->
            handleRevokeAuthResource(
                jsonObject, view
            )
        }

        connectionsDetailViewViewModel.deprecationStatus.observe(
            viewLifecycleOwner
        ) { jsonObject -> this.handleConnectionCheckResponse(jsonObject, view) }


        connectionsDetailViewViewModel.upgradeResult.observe(
            viewLifecycleOwner
        ) { resource -> handleUpgradeResource(resource, view) }

        connectionsDetailViewViewModel.connectionReferences.observe(
            viewLifecycleOwner
        ) { resource ->
            this.fetchActionReferences(
                resource, view
            )
        }


        connectionsDetailViewViewModel.authorizationCheckResult.observe(
            viewLifecycleOwner
        ) { res ->
            handleAuthorizationCheckResponse(
                res, view
            )
        }

        connectionsDetailViewViewModel.dataSourceDetails.observe(viewLifecycleOwner) { res ->
            handleDataSourceFetchSource(res, view)
        }

        // Starts the reference fetch under action id 998 with the screen's progress layout as
        // loader; fetchActionReferences receives the result.
        connectionsDetailViewViewModel.fetchReferencesForConnection(
            AsyncProperties(connectionsDetailViewViewModel).apply {
                actionId = 998
                loaderViewId = R.id.relativelayout_progressbar
            }, zcConnection
        )



        // Bound to the view lifecycle. Back returns the current connection with RESULT_OK only
        // after a change, adding CONNECTION_UPGRADED after an upgrade. In every case the activity
        // finishes, so this fragment decides how its host closes.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if(isConnectionChanged) {
                    val responseIntent = Intent()
                    responseIntent.putExtra("ZC_CONNECTIONS",zcConnection)
                    if (isConnectionUpgraded) {
                        responseIntent.putExtra("CONNECTION_UPGRADED", true)
                    }
                    requireActivity().setResult(Activity.RESULT_OK, responseIntent)
                }
                requireActivity().finish()
            }
        }
        )
    }


    // A reloaded connection replaces the shown one only when it is the same connection (same
    // link name), so a late result for another connection cannot take its place.
    private fun handleConnectionDetailResource(result: Any?, view: View) {
        // Any result that is not a Resource is ignored.
        val resource = result as? Resource<*> ?: return
        ZCBaseUtilKt.handleResourceState(_mActivity, null, view, resource, null)
        if (resource.status == ResourceStatus.SUCCESS) {
            val connection = resource.data as? ZCConnection ?: return
            if (zcConnection.linkName == connection.linkName) {
                zcConnection = connection
                isConnectionChanged = true
                // A new card layout is built over the stored root to bind the reloaded connection,
                // because the one made in onViewCreated was kept only in a local.
                ConnectionCardLayout(this.view, zcApplication, context, connectionDelegate, true).bindConnection(connection)
            }
        }
    }

    // A fetched connection is re-posted to connectionResult, which rebinds the card above and
    // reaches the connection delegate observing the same view model.
    private fun handleConnectionSuccessSource(resource: Resource<ZCConnection>, view: View) {
        ZCBaseUtilKt.handleResourceState(_mActivity, null, view, resource, null)
        if (resource.status == ResourceStatus.SUCCESS) {
            connectionsDetailViewViewModel.connectionResult.postValue(Resource.success(resource.data, resource.properties))
        }
    }

    // Revoke result: the prompt is closed; an error shows its own message, otherwise a snackbar
    // confirms and the connection is reloaded.
    private fun handleRevokeAuthResource(resource: Resource<ZCActionResult?>, view: View) {
        ZCBaseUtilKt.handleResourceState(_mActivity, null, view, resource, null)
        if (resource.status != ResourceStatus.SUCCESS) {
            return
        }
        // The prompt is dismissed only on success; while the revoke is loading or has failed, it
        // stays up.
        alertDialog?.dismiss()
        // A success without a payload ends here, after the prompt has closed.
        val actionResult = resource.data ?: return
        if (actionResult.isError) {
            val singleButtonAlert = ZCBaseUtil.showSingleButtonAlert(context, actionResult.mainErrorMessage, "")
            AlertDialogUtil.findButton(singleButtonAlert, DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { singleButtonAlert.dismiss() }
        } else {
            // Reloads the connection by link name with loader type 999 and a visible loader.
            ConnectionUtil.showConnectionSnackbar(_mActivity, this.view, getString(R.string.connection_revoked_successfully))
            connectionsDetailViewViewModel.refreshConnectionById(zcApplication, zcConnection.linkName, AsyncProperties(connectionsDetailViewViewModel).apply {
                loaderType = 999
                showLoader = true
            })
        }
    }

    // Data source details: the list under the connection is drawn again with the posted result,
    // which shows its progress, its error with a retry, or the fetched data sources.
    private fun handleDataSourceFetchSource(resource: Resource<Array<DataSourceDetails>>, view: View) {
        ZCBaseUtilKt.handleResourceState(_mActivity, null, view, resource, null)
        // Same guard as in onViewCreated: a connection without data sources gets no list content,
        // even when a result arrives.
        if (zcConnection.dataSources.isNotEmpty()) {
            dataSourceComposeView.setContent {
                DataSourceExpandableListView(
                    listData = resource,
                    isDark = isDarkMode,
                    isThemeV2 = isNewTheme,
                    onRetry = {
                        connectionsDetailViewViewModel.fetchDataSourceDetails(AsyncProperties(connectionsDetailViewViewModel))
                    }
                )
            }
        }
    }

    // Deprecation check result: a null payload leaves the application's flag untouched.
    private fun handleConnectionCheckResponse(resource: Resource<Boolean?>, view: View) {
        ZCBaseUtilKt.handleResourceState(_mActivity, null, view, resource, null)
        if (resource.status != ResourceStatus.SUCCESS) {
            return
        }
        // isSynced takes the returned value directly; any state other than success has already
        // returned above.
        resource.data?.let { zcApplication.isSynced = it }
    }

    // Upgrade result: the prompt is closed and the screen marked changed and upgraded; without an
    // error the deprecation status and the connection are fetched again, an error is shown.
    private fun handleUpgradeResource(resource: Resource<ZCActionResult?>, view: View) {
        ZCBaseUtilKt.handleResourceState(_mActivity, null, view, resource, null)
        if (resource.status != ResourceStatus.SUCCESS) {
            return
        }
        alertDialog?.dismiss()
        // Set before the payload or its error flag is checked, so the back result reports an
        // upgraded connection whenever a success state reached this point.
        isConnectionChanged = true
        isConnectionUpgraded = true
        val actionResult = resource.data ?: return
        if (!actionResult.isError) {
            // Without an error, two fetches start, one for the deprecation status and one for the
            // connection, each with loader type 999 and a visible loader.
            connectionsDetailViewViewModel.checkDeprecationStatus(AsyncProperties(connectionsDetailViewViewModel).apply {
                loaderType = 999
                showLoader = true
            })
            connectionsDetailViewViewModel.fetchAConnection(AsyncProperties(connectionsDetailViewViewModel).apply {
                loaderType = 999
                showLoader = true
            }, zcConnection)
        } else {
            // The upgrade error shows the result's message; its OK button only closes the alert.
            val singleButtonAlert = ZCBaseUtil.showSingleButtonAlert(context, actionResult.message, "")
            AlertDialogUtil.findButton(singleButtonAlert, DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { singleButtonAlert.dismiss() }
        }
    }

    // References: an empty or missing list hides the section, otherwise it is shown and filled.
    private fun fetchActionReferences(resource: Resource<ArrayList<Any>>, view: View) {
        ZCBaseUtilKt.handleResourceState(_mActivity, null, view, resource, null)
        if (resource.status != ResourceStatus.SUCCESS) {
            return
        }
        val references = resource.data
        // Uses the same row builder as the permissions, so NamedTarget references get type icons
        // and plain strings get bullets.
        if (references != null && references.isNotEmpty()) {
            referenceLayout.visibility = View.VISIBLE
            populatePermissionList(this.view.findViewById(R.id.references_list), references)
        } else {
            referenceLayout.visibility = View.GONE
        }
    }

    // Authorization check before revoking: true adds the environment warning (with the primary
    // one for a pinned connection), false only the primary one when pinned. The result is
    // cleared afterwards so a re-observed value does not open the prompt again.
    private fun handleAuthorizationCheckResponse(resource: Resource<Boolean?>?, view: View) {
        ZCBaseUtilKt.handleResourceState(_mActivity, null, view, resource, null)
        // Clearing the value at the end runs this observer again with null, and that call stops
        // here.
        if (resource == null) {
            return
        }
        if (resource.status == ResourceStatus.SUCCESS) {
            val isReferred = resource.data
            if (isReferred != null) {
                var warning = ""
                if (isReferred) {
                    warning = if (zcConnection.isPinned) resources.getString(R.string.both_environment_and_primary_case_text_in_revoke)
                    else resources.getString(R.string.environment_case_text_in_revoke)
                } else if (zcConnection.isPinned) {
                    warning = resources.getString(R.string.primary_case_text_in_revoke)
                }
                // Worked case: referred and pinned gives the both-environment-and-primary text, a
                // blank line, then the revoke info. Neither referred nor pinned gives the revoke
                // info alone.
                val message = if (warning.isNotEmpty()) warning + "\n\n" + resources.getString(R.string.revoke_info)
                else resources.getString(R.string.revoke_info)
                val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(context, resources.getString(R.string.revoke), message,
                    resources.getString(R.string.revoke), TwoButtonAlertDialogInfo.createIfAvailable(context, DefaultAlertDialogType.WARNING))
                // Kept so handleRevokeAuthResource can close the prompt once the revoke succeeds.
                alertDialog = dialog
                // The positive button revokes with the progress layout as loader. Its listener is
                // set on the button itself, so the click runs only this code; the prompt closes
                // when the revoke result arrives, not on the click.
                AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                    connectionsDetailViewViewModel.revokeAuthorization(AsyncProperties(connectionsDetailViewViewModel).apply {
                        loaderType = 999
                        showLoader = true
                        loaderViewId = R.id.relativelayout_progressbar
                    }, zcConnection)
                }
            }
        }
        connectionsDetailViewViewModel.authorizationCheckResult.value = null
    }

    /**
     * Returns null, so this screen offers no anchor view to callers.
     */
    override fun getAnchorView(): View? {
        return null
    }

}
