/*
 * Binds one connection record to a card view, picking labels, icons, colors and which sub-rows
 * show from the connection's flags. The constructor looks up the views once. The
 * authorization-details rows, the switch and revoke buttons and the info and alert panel are
 * looked up only when showAuthDetails is true; the compact layout instead has only the deprecated
 * hint icon. bindConnection is the entry point: it stores the connection, loads the logo and sets
 * the operation rows and the type label. It then walks the enabled, shared, connected and
 * deprecation flags and hands off to showConnectedStatus or setupAuthorizeView, which both read
 * the stored connection. When a theme is found, colors and text styles come from it; otherwise
 * fixed color resources and plain GradientDrawables are used.
 */
package com.zoho.creator.ui.base.connection

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.request.target.Target
import com.zoho.creator.customviews.ZCCustomImageView
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.ContextExtensionsKt.findThemeDetails
import com.zoho.creator.ui.base.theme.brandPalette
import com.zoho.creator.ui.base.theme.errorStatus
import com.zoho.creator.ui.base.theme.medium
import com.zoho.creator.ui.base.theme.palette
import com.zoho.creator.ui.base.theme.regular
import com.zoho.creator.ui.base.theme.successStatus
import com.zoho.creator.ui.base.theme.textStyles
import com.zoho.creator.ui.base.theme.warningStatus
import com.zoho.creator.ui.base.util.URLSpanNoUnderline
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.ui.base.theme.getTextStyleForNewTheme

/**
 * rootView must contain every id looked up below, and showAuthDetails decides which of the
 * lateinit views get bound. bindConnection reads this property, while showConnectedStatus and
 * setupAuthorizeView take their own flag. bindConnection passes the property through to them, so a
 * direct caller should pass the same value, or the methods may touch lateinit views that were
 * never set. Click handling goes to delegate, and nothing is forwarded when it is null.
 */
class ConnectionCardLayout(val rootView: View, appInfo: ZCApplication, val context: Context, val delegate: ConnectionDelegate?, val showAuthDetails: Boolean) {

    val authStatusLayoutWithIcon: LinearLayout = rootView.findViewById<LinearLayout>(R.id.auth_status_layout_with_icon)
    /**
     * These margins are captured from the inflated layout before bindConnection can change them.
     * The compact layout can then restore them when the card is bound again to a connection
     * without an auth name.
     */
    private val defaultStatusTopMargin = (authStatusLayoutWithIcon.layoutParams as LinearLayout.LayoutParams).topMargin
    private val defaultStatusBottomMargin = (authStatusLayoutWithIcon.layoutParams as LinearLayout.LayoutParams).bottomMargin
    val authStatusLayoutWithoutIcon: LinearLayout = rootView.findViewById<LinearLayout>(R.id.auth_status_layout_without_icon)
    val authStatusIcon: ZCCustomTextView = rootView.findViewById<ZCCustomTextView>(R.id.auth_status_imageview)
    val authStatusText: ZCCustomTextView = rootView.findViewById<ZCCustomTextView>(R.id.auth_status_textview)
    val authNameText: ZCCustomTextView = rootView.findViewById<ZCCustomTextView>(R.id.auth_name_textview)
    val connectionTypeText: ZCCustomTextView = rootView.findViewById<ZCCustomTextView>(R.id.connection_type_textview)
    val connectionTypeIcon: View = rootView.findViewById<View>(R.id.connection_type_icon)
    val serviceNameText: ZCCustomTextView = rootView.findViewById<ZCCustomTextView>(R.id.service_name_textview)
    /**
     * Set only in the showAuthDetails branch of init. In the compact layout, reading any of these
     * lateinit views throws UninitializedPropertyAccessException.
     */
    lateinit var authorizationDetailsLayout: LinearLayout
    lateinit var authorizedBy: ZCCustomTextView
    lateinit var authorizedOn: ZCCustomTextView
    lateinit var authOperationLayout: View
    lateinit var authOperationView: View
    lateinit var switchLayout: View
    lateinit var revokeLayout: View
    lateinit var connectionInfoLayout: LinearLayout
    lateinit var authNameLayout: View
    lateinit var connectionInfoText: ZCCustomTextView
    lateinit var connectionInfoIcon: ZCCustomTextView
    lateinit var updateLayout: View
    lateinit var updateConnection: ZCCustomTextView
    lateinit var connectionInfoAlertMessage: ZCCustomTextView
    /**
     * These are looked up only when a theme is found, so they stay null otherwise. bindConnection
     * dereferences them with !! only inside isNewTheme checks.
     */
    var authOperationDivider: View? = null
    var authNameDivider: View? = null
    var authByDivider: View? = null
    /**
     * Set only when showAuthDetails is false, the reverse of the detail views above.
     */
    lateinit var deprecatedHintIcon: ZCCustomTextView

    /**
     * Assigned by bindConnection. The click listeners read this property when they fire, not when
     * they are set, so a click always reports the most recently bound connection.
     */
    lateinit var connection: ZCConnection
    /**
     * Rebuilt on every bindConnection call and used as Glide's error image.
     */
    lateinit var defaultLogoDrawable: Drawable

    init {
        if (showAuthDetails) {
            // Every view in this block must exist in rootView when showAuthDetails is true, or
            // findViewById returns null into a non-null property and fails here.
            authorizationDetailsLayout = rootView.findViewById<LinearLayout>(R.id.authorized_layout)
            authorizedBy = rootView.findViewById<ZCCustomTextView>(R.id.authorized_by_name)
            authorizedOn = rootView.findViewById<ZCCustomTextView>(R.id.authorized_on_date)
            authOperationLayout = rootView.findViewById<View>(R.id.auth_operation_layout)
            authOperationView = rootView.findViewById<View>(R.id.auth_operation_view)
            switchLayout = rootView.findViewById<View>(R.id.switch_layout)
            revokeLayout = rootView.findViewById<View>(R.id.revoke_layout)
            connectionInfoLayout = rootView.findViewById<LinearLayout>(R.id.connection_info_layout)
            authNameLayout = rootView.findViewById<View>(R.id.auth_name_layout)
            connectionInfoText = rootView.findViewById<ZCCustomTextView>(R.id.connection_info_text)
            connectionInfoIcon = rootView.findViewById<ZCCustomTextView>(R.id.connection_info_icon)
            updateLayout = rootView.findViewById<View>(R.id.update_layout)
            updateConnection = rootView.findViewById<ZCCustomTextView>(R.id.update_connection)
            connectionInfoAlertMessage = rootView.findViewById<ZCCustomTextView>(R.id.connection_info_alert_message)
            // isNewTheme has no backing field and only calls findThemeDetails on the constructor's
            // context. For that reason it can be read in init even though it is declared below.
            if (isNewTheme) {
                authOperationDivider = rootView.findViewById<View>(R.id.auth_operation_divider)
                authNameDivider = rootView.findViewById<View>(R.id.auth_name_divider)
                authByDivider = rootView.findViewById<View>(R.id.auth_by_divider)
                // The !! relies on the isNewTheme check just above, which asked findThemeDetails
                // the same question for the same context.
                val positionFlagsBackground = findThemeDetails(context)!!.palette.backgroundPalette.base
                val cornerPadding = ZCBaseUtil.dpToPxInt(context, 16)
                val strokeSize = ZCBaseUtil.dpToPxInt(context, 1)
                val strokeColor = findThemeDetails(context)!!.palette.strokePalette.secondary.color
                // The authorization-details box gets 16 dp corners and a 1 dp stroke in the
                // secondary stroke color, over the base background.
                authorizationDetailsLayout.background = ZCBaseUtilKt.createStrokedDrawable(positionFlagsBackground, Color.TRANSPARENT, cornerPadding, strokeSize, strokeColor)
                val buttonBackground = findThemeDetails(context)!!.palette.backgroundPalette.base
                val buttonCornerPadding = ZCBaseUtil.dpToPxInt(context, 8)
                val buttonStrokeSize = ZCBaseUtil.dpToPxInt(context, 1)
                val buttonStrokeColor = findThemeDetails(context)!!.brandPalette.primary.main
                // The switch and revoke buttons use 8 dp corners and a 1 dp stroke in the brand
                // primary color.
                val buttonDrawable = ZCBaseUtilKt.createStrokedDrawable(buttonBackground, Color.TRANSPARENT, buttonCornerPadding, buttonStrokeSize, buttonStrokeColor)
                // All three dividers take the same secondary stroke color as the details box
                // border. The safe calls skip any divider the layout lacks.
                authOperationDivider?.setBackgroundColor(findThemeDetails(context)!!.palette.strokePalette.secondary.color)
                authNameDivider?.setBackgroundColor(findThemeDetails(context)!!.palette.strokePalette.secondary.color)
                authByDivider?.setBackgroundColor(findThemeDetails(context)!!.palette.strokePalette.secondary.color)
                // Each button gets its own drawable instance, so the ripple wrappers below wrap
                // separate objects.
                switchLayout.background = buttonDrawable
                // This uses the same parameters as buttonDrawable, but it is a second instance.
                revokeLayout.background = ZCBaseUtilKt.createStrokedDrawable(buttonBackground, Color.TRANSPARENT, buttonCornerPadding, buttonStrokeSize, buttonStrokeColor)
                // Both authorization fields use the body regular style in the primary text color.
                // The alert message below uses the secondary text color.
                authorizedBy.setTextStyleForNewTheme(getTextStyleForNewTheme(authorizedBy, findThemeDetails(context)!!.palette.textPalette.primary, context).textStyles.body.regular())
                authorizedOn.setTextStyleForNewTheme(getTextStyleForNewTheme(authorizedOn, findThemeDetails(context)!!.palette.textPalette.primary, context).textStyles.body.regular())
                connectionInfoAlertMessage.setTextStyleForNewTheme(getTextStyleForNewTheme(connectionInfoAlertMessage, findThemeDetails(context)!!.palette.textPalette.secondary, context).textStyles.body.regular())
            }
            // Each ripple wraps whatever background the view has at this point. In the new theme
            // that is the stroked drawable set above; otherwise it is the layout's own background.
            // This must therefore run after the theme block.
            switchLayout.background = ZCBaseUtil.createThemedRipple(context, switchLayout.background)
            revokeLayout.background = ZCBaseUtil.createThemedRipple(context, revokeLayout.background)
        } else {
            deprecatedHintIcon = rootView.findViewById<ZCCustomTextView>(R.id.connection_deprecated_icon)
        }
        // The type label, service name and type icon exist in both layouts, so their styling sits
        // outside the showAuthDetails branch.
        if (isNewTheme) {
            connectionTypeText.setTextStyleForNewTheme(getTextStyleForNewTheme(connectionTypeText, findThemeDetails(context)!!.palette.textPalette.accent, context).textStyles.help.regular())
            // Here the type icon is cast to ZCCustomImageView, while bindConnection casts it to
            // ZCCustomTextView when there is no theme. The layout must therefore supply the
            // matching view class for each theme mode, or the cast throws ClassCastException.
            serviceNameText.setTextStyleForNewTheme(getTextStyleForNewTheme(serviceNameText, findThemeDetails(context)!!.palette.textPalette.primary, context).textStyles.subhead.medium())
            (connectionTypeIcon as ZCCustomImageView).setColorFilter(findThemeDetails(context)!!.palette.iconPalette.accent)
        }
    }

    /**
     * This is recomputed on every read by a fresh theme lookup, so it follows whatever
     * findThemeDetails returns at the time.
     */
    val isNewTheme: Boolean
        get() {
            return findThemeDetails(context) != null
        }

    /**
     * Replaces the icon status row with the authorize row. view is used only to find the authorize
     * label, and bindConnection passes rootView. connection must already be bound, because the
     * click listener reports it.
     */
    fun setupAuthorizeView(view: View, showAuthDetails: Boolean) {
        val authorizeTextView = view.findViewById<ZCCustomTextView>(R.id.authorize_textview)

        if (showAuthDetails) {
            // When authorization is still pending, the authorized-by and authorized-on box is
            // hidden in the detail layout.
            authorizationDetailsLayout.visibility = View.GONE
        }
        authStatusLayoutWithIcon.visibility = View.GONE
        authStatusLayoutWithoutIcon.visibility = View.VISIBLE

        if (isNewTheme) {
            // In the new theme the authorize label uses the brand secondary color with body
            // regular styling. Otherwise it takes the app theme text color.
            authorizeTextView.setTextStyleForNewTheme(getTextStyleForNewTheme(authorizeTextView, findThemeDetails(context)!!.brandPalette.secondary.main, context).textStyles.body.regular())
        } else {
            authorizeTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
        }
        if (isNewTheme) {
            val authorizeLayoutDrawableBackground = findThemeDetails(context)!!.brandPalette.tertiary.light
            val cornerPadding = ZCBaseUtil.dpToPxInt(context, 8)
            // The row is filled with the tertiary light brand color and has 8 dp corners. A stroke
            // width of 0 with a transparent color means no border is drawn.
            authStatusLayoutWithoutIcon.background = ZCBaseUtilKt.createStrokedDrawable(authorizeLayoutDrawableBackground, Color.TRANSPARENT, cornerPadding, 0, Color.TRANSPARENT)
        } else {
            val authorizeLayoutDrawable = GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }
            // The stroke width of 2 is passed as raw pixels, not converted from dp, and its color
            // is the theme color.
            authorizeLayoutDrawable.setStroke(2, ZCBaseUtil.getThemeColor(context))
            authorizeLayoutDrawable.setCornerRadius(ZCBaseUtil.getDimensionFloat(context, 5))
            authStatusLayoutWithoutIcon.background = authorizeLayoutDrawable
        }
        // The ripple wraps the background chosen just above, so the two theme branches must finish
        // before this line.
        authStatusLayoutWithoutIcon.background = ZCBaseUtil.createThemedRipple(context, authStatusLayoutWithoutIcon.background)
        // Authorizing starts with the authorizations that could be reused.
        authStatusLayoutWithoutIcon.setOnClickListener { delegate?.onConnectionSelected(connection) }
    }

    /**
     * Requires bindConnection to have set connection first, since authorizedBy and authorizedOn are read
     * from it. The status row is made non-interactive because the connected state offers no action
     * from it.
     */
    fun showConnectedStatus(showAuthDetails: Boolean) {
        if (showAuthDetails) {
            authorizationDetailsLayout.visibility = View.VISIBLE
            // authorizedBy and authorizedOn fill the "authorized by" and "authorized on" fields.
            authorizedBy.text = connection.authorizedBy
            authorizedOn.text = connection.authorizedOn

            // Switching picks another of the existing authorizations, which the delegate fetches first.
            switchLayout.setOnClickListener { delegate?.onConnectionSelected(connection) }
        }
        // The connected label and icon come from string resources, and the icon is a text glyph
        // shown in a text view.
        val status = context.getString(R.string.connections_status_connected)
        authStatusText.text = status

        val icon = context.getString(R.string.icon_connected)
        authStatusIcon.text = icon
        // TextView.setTextSize(float) takes sp units, so the glyph is 23 sp. The deprecated and
        // disabled states use 22 and 16.
        authStatusIcon.textSize=23f

        if (isNewTheme) {
            // New theme: success foreground color with body medium styling for the label, and the
            // same color for the glyph.
            authStatusText.setTextStyleForNewTheme(getTextStyleForNewTheme(authStatusText, findThemeDetails(context)!!.successStatus.statusColors.foreground, context).textStyles.body.medium())
            authStatusIcon.setTextColor(findThemeDetails(context)!!.successStatus.statusColors.foreground)
        } else {
            authStatusText.setTextColor(context.getColor(R.color.connections_item_status_connected_textcolor))
            authStatusIcon.setTextColor(context.getColor(R.color.connections_item_status_connected_textcolor))
        }
        // This row may have been hidden earlier in the same bind, so it is shown again here.
        authStatusLayoutWithIcon.visibility = View.VISIBLE
        authStatusText.setEnabled(false)
        authStatusLayoutWithIcon.isClickable=false
    }

    /**
     * Fills every part of the card from one connection. It can be called again on the same card:
     * the visibility and margin settings below are written on every path, so they do not carry
     * over from an earlier bind. The status section follows this decision table. Enabled,
     * connected and not shared goes to the connected status. Shared goes to the deprecation
     * branch, whether enabled or not. Enabled, not shared and not connected goes to the authorize
     * row. Neither enabled nor shared shows the disabled status.
     */
    fun bindConnection(connection: ZCConnection) {
        // This must run first, because showConnectedStatus, setupAuthorizeView and the click
        // listeners all read the stored connection.
        this.connection = connection

        defaultLogoDrawable = ZCBaseUtilKt.createPlaceholderDrawable(context)
        val serviceLogoImageView = rootView.findViewById<ImageView>(R.id.service_logo_imageview)
        if (isNewTheme) {
            val layoutParams = serviceLogoImageView.layoutParams
            // In the new theme only the logo height is forced to 45 dp; the width keeps its layout
            // value.
            layoutParams.height = ZCBaseUtil.dpToPxInt(context, 45)
            serviceLogoImageView.layoutParams = layoutParams
        }
        // serviceLogoUrl is loaded as the logo source, with the placeholder shown if loading
        // fails. SIZE_ORIGINAL keeps Glide from downsampling to the view size; centerInside then
        // fits the image.
        ZCBaseUtilKt.getGlideRequestManager(context)
                .load(connection.serviceLogoUrl)
                .error(defaultLogoDrawable)
                .centerInside()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(serviceLogoImageView)

        // These lines reset the type row and hide the authorize row. The status branches below
        // bring the authorize row back only through setupAuthorizeView.
        connectionTypeText.visibility = View.VISIBLE
        connectionTypeIcon.visibility = View.VISIBLE
        authStatusLayoutWithoutIcon.visibility = View.GONE
        if (showAuthDetails) {
            // Switch shows only when all three flags hold. For example, a switchable, enabled but
            // not connected connection hides it.
            if (this.connection.isAuthorizationSwitchable && this.connection.isEnabled && this.connection.isConnected) {
                switchLayout.visibility = View.VISIBLE
            } else {
                switchLayout.visibility = View.GONE
            }
            // Revoke needs both conditions: the current user made the authorization, and it is
            // still connected.
            if (this.connection.isAuthorizedByCurrentUser && this.connection.isConnected) {
                revokeLayout.visibility = View.VISIBLE
            } else {
                revokeLayout.visibility = View.GONE
            }

            // Shown only when both buttons are visible. With one button or none it is GONE.
            if (switchLayout.visibility == View.VISIBLE && revokeLayout.visibility == View.VISIBLE) {
                authOperationView.visibility = View.VISIBLE
            } else {
                authOperationView.visibility = View.GONE
            }

            // The operation row and its themed divider appear when at least one button is visible.
            // The divider's !! holds because it was looked up in init under the same theme
            // condition.
            if (switchLayout.visibility == View.VISIBLE || revokeLayout.visibility == View.VISIBLE) {
                if (isNewTheme) {
                    authOperationDivider!!.visibility = View.VISIBLE
                }
                authOperationLayout.visibility = View.VISIBLE
            } else {
                if (isNewTheme) {
                    authOperationDivider!!.visibility = View.GONE
                }
                authOperationLayout.visibility = View.GONE
            }

            // These rows are hidden as a baseline. The status branches below re-show only the rows
            // their state needs.
            authorizationDetailsLayout.visibility = View.GONE
            updateLayout.visibility = View.GONE
            connectionInfoLayout.visibility = View.GONE
        } else {
            // In the compact layout the deprecated hint stays hidden unless the shared
            // soft-deprecation branch shows it.
            deprecatedHintIcon.visibility = View.GONE
        }

        val connectionType = this.connection.type
        // Only SYSTEM and ADMIN are named. Every other type, including any added later, falls
        // through to the user label and icon.
        when (connectionType) {
            ZCConnection.Type.SYSTEM -> {
                connectionTypeText.text = context.getString(R.string.system)
                if (isNewTheme) {
                    (connectionTypeIcon as ZCCustomImageView).setImageResource(R.drawable.new_theme_connection_system_icon)
                } else {
                    (connectionTypeIcon as ZCCustomTextView).text = context.getString(R.string.icon_system)
                }
            }

            ZCConnection.Type.ADMIN -> {
                connectionTypeText.text = context.getString(R.string.admin)
                if (isNewTheme) {
                    (connectionTypeIcon as ZCCustomImageView).setImageResource(R.drawable.new_theme_connection_admin_icon)
                } else {
                    (connectionTypeIcon as ZCCustomTextView).text = context.getString(R.string.icon_admin)
                }
            }

            else -> {
                connectionTypeText.text = context.getString(R.string.user)
                if (isNewTheme) {
                    (connectionTypeIcon as ZCCustomImageView).setImageResource(R.drawable.new_theme_connection_user_icon)
                } else {
                    (connectionTypeIcon as ZCCustomTextView).text = context.getString(R.string.icon_user)
                }
            }
        }

        // The auth name appears only when it is non-empty and the current user made the
        // authorization. Otherwise both its text and its row are hidden.
        if (this.connection.authName.isNotEmpty() && this.connection.isAuthorizedByCurrentUser) {
            authNameText.visibility = View.VISIBLE
            if (showAuthDetails) {
                authNameLayout.visibility = View.VISIBLE
                if (isNewTheme) {
                    authNameDivider!!.visibility = View.VISIBLE
                }
                // In the detail layout a trailing space is appended to the name. The compact
                // layout below sets the bare name.
                authNameText.text = this.connection.authName + " "
            } else {
                // The compact layout moves the status row down by 16 dp when a label sits above
                // it.
                val params = authStatusLayoutWithIcon.layoutParams as LinearLayout.LayoutParams
                // The bottom margin is set to 0 here. The branch below puts back the margins
                // captured at construction, so toggling between connections keeps the layout
                // consistent.
                params.topMargin = ZCBaseUtil.dpToPixels(context, 16)
                params.bottomMargin = ZCBaseUtil.dpToPixels(context, 0)
                authStatusLayoutWithIcon.layoutParams = params
                authNameText.text = this.connection.authName
            }
        } else {
            if (showAuthDetails) {
                authNameLayout.visibility = View.GONE
                if (isNewTheme) {
                    authNameDivider!!.visibility = View.GONE
                }
            } else {
                // Restores the margins from the inflated layout, undoing the 16 dp offset set by
                // an earlier bind.
                val params = authStatusLayoutWithIcon.layoutParams as LinearLayout.LayoutParams
                params.topMargin = defaultStatusTopMargin
                params.bottomMargin = defaultStatusBottomMargin
                authStatusLayoutWithIcon.layoutParams = params
            }
            authNameText.visibility = View.GONE
        }

        if (this.connection.isEnabled || this.connection.isShared) {
            // Shared takes priority: a shared connection never reaches this first branch, even if
            // it is connected.
            if (this.connection.isConnected && !this.connection.isShared) {
                showConnectedStatus(showAuthDetails)
            } else if (this.connection.isShared) {
                // The icon status row is made visible. In the detail layout the info panel opens
                // in place of the authorization details.
                authStatusLayoutWithIcon.visibility = View.VISIBLE
                if (showAuthDetails) {
                    authorizationDetailsLayout.visibility = View.GONE
                    connectionInfoLayout.visibility = View.VISIBLE
                }
                // The soft-deprecation path below replaces this glyph. showConnectedStatus sets
                // the connected icon, and setupAuthorizeView hides the row that holds it.
                authStatusIcon.setText(context.getString(R.string.icon_deprecation))
                // Soft deprecation keeps the normal connected or authorize status and adds a
                // warning panel. Every other deprecation level shows a deprecated status and an
                // error-colored panel instead.
                if (this.connection.deprecationLevel == ZCConnection.DeprecationLevel.SOFT_DEPRECATION) {
                    if (this.connection.isConnected) {
                        showConnectedStatus(showAuthDetails)
                    } else {
                        setupAuthorizeView(rootView,showAuthDetails)
                    }
                    if (showAuthDetails) {
                        if (isNewTheme) {
                            // The info panel uses the warning background with 16 dp corners and no
                            // border. Its text and icon use the warning foreground color.
                            connectionInfoLayout.background = ZCBaseUtilKt.createStrokedDrawable(findThemeDetails(context)!!.warningStatus.statusColors.background,Color.TRANSPARENT, ZCBaseUtil.dpToPxInt(context, 16), 0, Color.TRANSPARENT)
                            connectionInfoText.setTextStyleForNewTheme(getTextStyleForNewTheme(connectionInfoText, findThemeDetails(context)!!.warningStatus.statusColors.foreground, context).textStyles.body.medium())
                            connectionInfoIcon.setTextColor(findThemeDetails(context)!!.warningStatus.statusColors.foreground)
                            // The update button is styled only when an upgrade is available. It is
                            // made visible later, in the block after both deprecation branches.
                            if (this.connection.isUpgradeAvailable) {
                                updateConnection.setTextStyleForNewTheme(getTextStyleForNewTheme(updateConnection, findThemeDetails(context)!!.warningStatus.statusColors.foreground, context).textStyles.body.regular())
                                val updateLayoutDrawableBackground = findThemeDetails(context)!!.warningStatus.statusColors.background
                                val cornerPadding = ZCBaseUtil.dpToPxInt(context, 8)
                                val strokeSize = ZCBaseUtil.dpToPxInt(context, 1)
                                val strokeColor = findThemeDetails(context)!!.warningStatus.statusColors.foreground
                                // The update button gets 8 dp corners and a 1 dp warning-colored
                                // stroke over the warning background.
                                updateLayout.background = ZCBaseUtilKt.createStrokedDrawable(updateLayoutDrawableBackground, Color.TRANSPARENT, cornerPadding, strokeSize, strokeColor)
                            }
                        } else {
                            connectionInfoLayout.setBackgroundColor(context.getColor(R.color.connections_item_status_soft_deprecated_background_color))
                            connectionInfoIcon.setTextColor(context.getColor(R.color.connections_item_status_soft_deprecated_textcolor))
                            connectionInfoText.setTextColor(context.getColor(R.color.connections_item_status_soft_deprecated_textcolor))
                            if (this.connection.isUpgradeAvailable) {
                                updateConnection.setTextColor(context.getColor(R.color.connections_item_status_soft_deprecated_textcolor))
                                val updateLayoutDrawable = GradientDrawable()
                                updateLayoutDrawable.setColor(Color.TRANSPARENT)
                                // Stroke width 2 is in raw pixels, as in setupAuthorizeView, and
                                // the fill is transparent so only the outline shows.
                                updateLayoutDrawable.setStroke(2, context.getColor(R.color.connections_item_status_soft_deprecated_textcolor))
                                updateLayoutDrawable.cornerRadius = ZCBaseUtil.getDimensionFloat(context, 5)
                                updateLayout.background = updateLayoutDrawable
                            }
                        }
                        connectionInfoText.text = context.getString(R.string.connection_will_be_deprecated)
                    } else {
                        // The compact layout has no info panel, so a soft deprecation shows only
                        // the hint icon, colored as a warning.
                        deprecatedHintIcon.visibility = View.VISIBLE
                        if (isNewTheme) {
                            deprecatedHintIcon.setTextColor(findThemeDetails(context)!!.warningStatus.statusColors.foreground)
                        } else {
                            deprecatedHintIcon.setTextColor(context.getColor(R.color.connections_item_status_soft_deprecated_textcolor))
                        }
                    }
                } else {
                    // For the deprecated status, the label, a 22 sp deprecation glyph and the
                    // error foreground color replace whatever the shared branch set before.
                    authStatusText.text = context.getString(R.string.connections_status_deprecated)
                    authStatusIcon.textSize=22f
                    authStatusIcon.text = context.getString(R.string.icon_deprecation)
                    if (isNewTheme) {
                        authStatusText.setTextStyleForNewTheme(getTextStyleForNewTheme(authStatusText, findThemeDetails(context)!!.errorStatus.colors.foreground, context).textStyles.body.medium())
                        authStatusIcon.setTextColor(findThemeDetails(context)!!.errorStatus.colors.foreground)
                    } else {
                        authStatusText.setTextColor(context.getColor(R.color.connections_item_status_hard_deprecated_textcolor))
                        authStatusIcon.setTextColor(context.getColor(R.color.connections_item_status_hard_deprecated_textcolor))
                    }


                    if (showAuthDetails) {
                        if (isNewTheme) {
                            // These error-status panel settings mirror the warning ones above: 16
                            // dp corners and no border on the panel, and 8 dp corners with a 1 dp
                            // stroke on the update button.
                            connectionInfoLayout.background = ZCBaseUtilKt.createStrokedDrawable(findThemeDetails(context)!!.errorStatus.colors.background, Color.TRANSPARENT,ZCBaseUtil.dpToPxInt(context, 16), 0, Color.TRANSPARENT)
                            connectionInfoText.setTextStyleForNewTheme(getTextStyleForNewTheme(connectionInfoText, findThemeDetails(context)!!.errorStatus.colors.foreground, context).textStyles.body.medium())
                            connectionInfoIcon.setTextColor(findThemeDetails(context)!!.errorStatus.colors.foreground)
                            if (this.connection.isUpgradeAvailable) {
                                updateConnection.setTextStyleForNewTheme(getTextStyleForNewTheme(updateConnection, findThemeDetails(context)!!.errorStatus.colors.foreground, context).textStyles.body.regular())
                                val updateLayoutDrawableBackground = findThemeDetails(context)!!.errorStatus.colors.background
                                val cornerPadding = ZCBaseUtil.dpToPxInt(context, 8)
                                val strokeSize = ZCBaseUtil.dpToPxInt(context, 1)
                                val strokeColor = findThemeDetails(context)!!.errorStatus.colors.foreground
                                updateLayout.background = ZCBaseUtilKt.createStrokedDrawable(updateLayoutDrawableBackground, Color.TRANSPARENT, cornerPadding, strokeSize, strokeColor)
                            }
                        } else {
                            connectionInfoLayout.setBackgroundColor(context.getColor(R.color.connections_item_status_hard_deprecated_background_color))
                            connectionInfoIcon.setTextColor(context.getColor(R.color.connections_item_status_hard_deprecated_textcolor))
                            if (this.connection.isUpgradeAvailable) {
                                updateConnection.setTextColor(context.getColor(R.color.connections_item_status_hard_deprecated_textcolor))
                                val updateLayoutDrawable = GradientDrawable()
                                updateLayoutDrawable.setColor(Color.TRANSPARENT)
                                updateLayoutDrawable.setStroke(2, context.getColor(R.color.connections_item_status_hard_deprecated_textcolor))
                                updateLayoutDrawable.cornerRadius = ZCBaseUtil.getDimensionFloat(context, 5)
                                updateLayout.background = updateLayoutDrawable
                            }
                        }
                        // This text is set in both theme modes. In the detail layout it comes
                        // after the panel styling.
                        connectionInfoText.text = context.getString(R.string.connection_deprecated)
                    }
                }
                if (showAuthDetails) {
                    // deprecationMessage is parsed as HTML so that its links become URLSpans. It then goes
                    // into a SpannableString so that spans can be added.
                    val spanned = Html.fromHtml(this.connection.deprecationMessage)
                    val builder = SpannableString(spanned)

                    // Cover each link with a span that draws it without an underline
                    val urlSpans = builder.getSpans(0, builder.length, URLSpan::class.java)
                    for (span in urlSpans) {
                        val url = span.url
                        // The new span covers exactly the start and end of each found link, with
                        // flags 0. The original URLSpan is not removed, so both spans share that
                        // range.
                        builder.setSpan(URLSpanNoUnderline(url,false,null,),builder.getSpanStart(span),
                                builder.getSpanEnd(span), 0,)
                    }

                    connectionInfoAlertMessage.text = builder
                    // TextView links only react to taps with LinkMovementMethod set. Without it
                    // the spans would show but do nothing.
                    connectionInfoAlertMessage.movementMethod = LinkMovementMethod.getInstance()
                    connectionInfoAlertMessage.setLinksClickable(true)
                    if (isNewTheme) {
                        // Link color is the brand secondary color in the new theme and the app
                        // theme text color otherwise.
                        connectionInfoAlertMessage.setLinkTextColor(findThemeDetails(context)!!.brandPalette.secondary.main)
                        connectionInfoAlertMessage.setTextStyleForNewTheme(findThemeDetails(context)!!.textStyles.body.regular())
                    } else {
                        connectionInfoAlertMessage.setLinkTextColor(ZCBaseUtilKt.getThemeTextColor(context))
                    }
                    // Only shown here; the baseline earlier in bindConnection has already hidden
                    // it for this bind.
                    if (this.connection.isUpgradeAvailable) {
                        updateLayout.visibility = View.VISIBLE
                    }
                }

                // A shared connection that is not enabled hides the authorize row, even if
                // setupAuthorizeView showed it in the soft-deprecation branch above.
                if (!this.connection.isEnabled) {
                    authStatusLayoutWithoutIcon.visibility = View.GONE
                }
            } else {
                // Enabled, not shared and not connected: the card offers authorization instead of
                // a status.
                setupAuthorizeView(rootView,showAuthDetails)
            }
        } else {
            // Neither enabled nor shared: the disabled status is shown in error colors, with a 16
            // sp disabled glyph.
            authStatusLayoutWithIcon.visibility = View.VISIBLE
            if (isNewTheme) {
                authStatusText.setTextStyleForNewTheme(getTextStyleForNewTheme(authStatusText, findThemeDetails(context)!!.errorStatus.colors.foreground, context).textStyles.body.medium())
                authStatusIcon.setTextColor(findThemeDetails(context)!!.errorStatus.colors.foreground)
            } else {
                authStatusText.setTextColor(context.getColor(R.color.connections_item_status_hard_deprecated_textcolor))
                authStatusIcon.setTextColor(context.getColor(R.color.connections_item_status_hard_deprecated_textcolor))
            }
            authStatusIcon.text = context.getString(R.string.icon_disabled)
            authStatusIcon.textSize=16f
            if (showAuthDetails) {
                connectionInfoLayout.visibility = View.VISIBLE
                // The authorization details stay visible only for a connection that is still
                // connected. In that case they are filled here, because showConnectedStatus is not
                // called on this path.
                if (!this.connection.isConnected) {
                    authorizationDetailsLayout.visibility = View.GONE
                } else {
                    authorizedBy.text = this.connection.authorizedBy
                    authorizedOn.text = this.connection.authorizedOn
                    authorizationDetailsLayout.visibility = View.VISIBLE
                }
                if (isNewTheme) {
                    // These are the same error-status panel settings as the deprecated branch,
                    // without the update button.
                    connectionInfoLayout.background = ZCBaseUtilKt.createStrokedDrawable(findThemeDetails(context)!!.errorStatus.colors.background, Color.TRANSPARENT, ZCBaseUtil.dpToPxInt(context, 16), 0, Color.TRANSPARENT)
                    connectionInfoText.setTextStyleForNewTheme(getTextStyleForNewTheme(connectionInfoText, findThemeDetails(context)!!.errorStatus.colors.foreground, context).textStyles.body.medium())
                    connectionInfoIcon.setTextColor(findThemeDetails(context)!!.errorStatus.colors.foreground)
                } else {
                    connectionInfoLayout.setBackgroundColor(context.getColor(R.color.connections_item_status_hard_deprecated_background_color))
                    connectionInfoIcon.setTextColor(context.getColor(R.color.connections_item_status_hard_deprecated_textcolor))
                }
                connectionInfoText.text = context.getString(R.string.connection_disabled)
                // The alert text here is a fixed string resource, not the deprecation message used
                // by the shared branch.
                connectionInfoAlertMessage.text = context.getString(R.string.enable_the_connection_to_resume_its_working)
            }
            // The disabled label is set in both layouts, after the detail-only panel settings.
            authStatusText.text = context.getString(R.string.connections_status_disabled)
        }
        // serviceDisplayName is shown on every path, after the status branches.
        serviceNameText.text = connection.serviceDisplayName

    }
}
