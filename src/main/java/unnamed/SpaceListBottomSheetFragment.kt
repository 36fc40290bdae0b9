/*
 * Shows a bottom sheet that lists spaces through SpaceListPopupAdapter, with a close control, a
 * notification badge and an optional footer holding either an all-apps row or a profile row. The
 * caller sets the public properties before the view is created, because onViewCreated reads them
 * once to build the adapter, the footer and the click handlers. Each action runs its callback,
 * reports the dismissal and then dismisses the sheet. After setup, layout changes reach
 * updateFooterPosition, which keeps the footer at the bottom of the visible area and reserves room
 * for it under the list.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager

import com.zoho.creator.app.R
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.CircularImageView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.views.ZCBottomSheetFragment

class SpaceListBottomSheetFragment : ZCBottomSheetFragment() {
    /**
     * These inputs are read in onViewCreated; if spaceData is null the whole setup block is
     * skipped, so no adapter, footer styling or click handlers are installed.
     */
    var spaceData: ToolbarOptions? = null
    var spaceSelection: ComponentsSourceInfo? = null
    var notificationSource: ResultChannel? = null
    /**
     * Works with bottomSheetConfig: the footer shows only when this is true and the configured
     * footer type is not NONE.
     */
    var showFooter: Boolean = false
    var bottomSheetConfig: FooterConfig? = null
    var callbacks: SpaceListBottomSheetCallbacks? = null

    /**
     * Assigned in onViewCreated; updateFooterPosition reads them, so it must not run before then
     * or it throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheetContainer: FrameLayout
    lateinit var draggableBottomSheetLayout: LinearLayout
    lateinit var contentLayout: LinearLayout
    lateinit var footerLayout: LinearLayout
    lateinit var allAppslayout: LinearLayout
    lateinit var profileInfoLayout: LinearLayout
    /**
     * Set to the badge view only when spaceData is non-null; otherwise it stays null.
     */
    var notificationTextView: ZCCustomTextView? = null

    /**
     * Passed to the adapter once when it is built in onViewCreated.
     */
    var spaces: List<ZCSpace> = emptyList()
    /**
     * The Boolean argument is ignored; the callbacks hear about the dismissal before dismiss() is
     * called.
     */
    val dismissCallback = { _: Boolean ->
        callbacks?.spaceListBottomSheetOnDismiss()
        dismiss()
    }

    /**
     * Ignores all nine layout coordinates and recomputes the footer position on every layout
     * change of the view it is attached to.
     */
    val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateFooterPosition()
    }

    /**
     * Reused on each updateFooterPosition call so that a layout pass does not allocate a new Rect.
     */
    val visibleRect = Rect()

    override fun getThemeResId(): Int {
        return R.style.BottomSheetDialogThemeEdgeToEdge
    }

    /**
     * attachToRoot is false because the dialog attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_for_space_list_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetContainer = view.findViewById(R.id.bottom_sheet_container)
        draggableBottomSheetLayout = view.findViewById(R.id.space_list_bottom_sheet_draggable_layout)
        val closeView = view.findViewById<ZCCustomTextView>(R.id.space_list_bottom_sheet_close_view)
        contentLayout = view.findViewById(R.id.space_list_bottom_sheet_content_layout)
        footerLayout = view.findViewById(R.id.space_list_bottom_sheet_footer_layout)
        allAppslayout = view.findViewById(R.id.space_list_bottom_sheet_all_apps_layout)
        val allAppsText = view.findViewById<ZCCustomTextView>(R.id.space_list_bottom_sheet_item_all_apps_label_textview)
        profileInfoLayout = view.findViewById(R.id.space_list_bottom_sheet_profile_info_layout)
        val recyclerView = view.findViewById<CustomRecyclerView>(R.id.space_list_bottom_sheet_recyclerview)
        val regularNotificationLayout = view.findViewById<ViewGroup>(R.id.space_list_bottom_sheet_notification_icon_layout)

        spaceData?.let {
            val spaceListPopupAdapter = SpaceListPopupAdapter(getHostActivity(), it, spaces, spaceSelection, true)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.setNestedScrollingEnabled(true) // Allow nested scrolling
            recyclerView.adapter = spaceListPopupAdapter

            // Create the background drawable using GradientDrawable
            val backgroundDrawable = GradientDrawable().apply {
                // The color of the majority of the bottom sheet
                setColor(getHostActivity().getColor(R.color.bottom_sheet_default_bg))
            }

            val divider = GradientDrawable().apply {
                setStroke(
                    ZCBaseUtil.dpToPx(getHostActivity(), 1),
                    getHostActivity().getColor(R.color.bottom_sheet_footer_divider_color)
                )
            }

            // The background layer is inset 1 dp from the top, so only the divider's top stroke
            // shows, as a one-dp line above the footer.
            val layerDrawable = LayerDrawable(arrayOf(divider, backgroundDrawable)).apply {
                setLayerInset(1, 0, ZCBaseUtil.dpToPx(getHostActivity(), 1), 0, 0)
            }

            footerLayout.background = layerDrawable

            val profilePic = profileInfoLayout.findViewById<CircularImageView>(R.id.space_list_bottom_sheet_profile_pic_imageview)
            val userNameTextView = profileInfoLayout.findViewById<ZCCustomTextView>(R.id.space_list_bottom_sheet_user_name_textview)
            // With no session, or with a session but no avatar bitmap, the placeholder picture is
            // shown; the name text is filled in only when a session exists.
            val login = LoginSession.getCurrentInstance()

            if (login != null) {
                userNameTextView.text = login.getSessionId()
                val avatarBitmap = LoginSession.getAvatar()

                if (avatarBitmap != null) {
                    profilePic.setImageBitmap(avatarBitmap)
                } else {
                    profilePic.setImageResource(R.drawable.ic_dummy_profile)
                }
            } else {
                profilePic.setImageResource(R.drawable.ic_dummy_profile)
            }

            val notificationIcon = regularNotificationLayout.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)
            val userViewNotificationBadge =
                regularNotificationLayout.findViewById<ZCCustomTextView>(com.zoho.creator.ui.base.R.id.actionbar_notifcation_textview)
            notificationTextView = userViewNotificationBadge
            val theme = requireContext().findTheme()
            val iconColor = theme.colorPrimary
            // The notification icon is drawn as a text glyph, so its size is set as a 24 dp text
            // size.
            notificationIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)

            // Sets the starting badge count from the source's current value; a null source, value
            // or data counts as 0.
            ZCBaseUtilKt.updateMenuBadge(
                getHostActivity(),
                regularNotificationLayout,
                getHostActivity().getString(R.string.icon_notification),
                ((notificationSource?.getValue() as Resource<*>?)?.data as Int?) ?: 0,
                iconColor, Color.WHITE, iconColor
            )
            userViewNotificationBadge.visibility = View.GONE

            // The oval shape serves as the ripple mask, so the press effect is clipped to a circle
            // while the original background stays as the content layer.
            val navDrawerShape = ShapeDrawable().apply {
                shape = OvalShape()
                paint.color = Color.parseColor("#d6d6d6")
            }
            val rippleBackgroundColor = ColorStateList.valueOf(Color.parseColor("#d6d6d6"))
            val originalBackground = regularNotificationLayout.background
            regularNotificationLayout.background = RippleDrawable(
                rippleBackgroundColor,
                originalBackground,
                navDrawerShape
            )
            // Five dp of padding on each side leaves room around the icon for the circular ripple.
            val fivePx = ZCBaseUtil.dpToPx(activity, 5)
            regularNotificationLayout.setPadding(fivePx, fivePx, fivePx, fivePx)

            regularNotificationLayout.setOnClickListener {
                callbacks?.spaceListBottomSheetOpenNotifications()
                callbacks?.spaceListBottomSheetOnDismiss()
                dismiss()
            }

            // Each call wraps the view's current background, so the notification layout keeps its
            // oval ripple inside the new one.
            allAppslayout.background =
                ZCBaseUtil.getRippleBackground(getHostActivity(), allAppslayout.background, null, 0.3f)
            profileInfoLayout.background =
                ZCBaseUtil.getRippleBackground(getHostActivity(), profileInfoLayout.background, null, 0.3f)
            regularNotificationLayout.background =
                ZCBaseUtil.getRippleBackground(getHostActivity(), regularNotificationLayout.background, null, 0.3f)

            // When bottomSheetConfig is null the comparison is true, so the footer shows with its
            // default layout if showFooter is true.
            if (showFooter && bottomSheetConfig?.backFooterType != MenuType.NONE) {
                // With a PROFILE footer the all-apps row is replaced by the profile row; any other
                // type keeps the default rows.
                footerLayout.visibility = View.VISIBLE
                if (bottomSheetConfig?.backFooterType == MenuType.PROFILE) {
                    allAppslayout.visibility = View.GONE
                    profileInfoLayout.visibility = View.VISIBLE
                }
            } else {
                // With no footer, the content's bottom padding is cleared so no space is kept for
                // a hidden footer.
                footerLayout.visibility = View.GONE
                contentLayout.setPadding(0, 0, 0, 0)
            }

            // Set window inset listener to the container
            ViewCompat.setOnApplyWindowInsetsListener(bottomSheetContainer) { v, insets ->
                // Handle system bars (status bar and navigation bar)
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Apply insets to the RecyclerView so content isn't hidden behind system bars
                recyclerView.updatePadding(
                    bottom = systemBarsInsets.bottom
                )
                // The insets are returned unchanged, so they are not marked as consumed.
                insets
            }

            closeView.setOnClickListener {
                callbacks?.spaceListBottomSheetOnDismiss()
                dismiss()
            }
            // The adapter reports list actions through a wrapper around this fragment.
            spaceListPopupAdapter.listener = CrmAccessCallbackWrapper(this)
            allAppslayout.setOnClickListener {
                callbacks?.showAllApps()
                callbacks?.spaceListBottomSheetOnDismiss()
                dismiss()
            }
            profileInfoLayout.setOnClickListener {
                callbacks?.openProfile()
                callbacks?.spaceListBottomSheetOnDismiss()
                dismiss()
            }

            regularNotificationLayout.setOnClickListener {
                callbacks?.spaceListBottomSheetOpenNotifications()
                callbacks?.spaceListBottomSheetOnDismiss()
                dismiss()
            }

            // Runs again on each new value while the fragment is active and redraws the badge with
            // the same colours as the first call.
            notificationSource?.observe(this) { data ->
                ZCBaseUtilKt.updateMenuBadge(
                    getHostActivity(),
                    regularNotificationLayout,
                    getHostActivity().getString(R.string.icon_notification),
                    ((data as Resource<*>?)?.data as Int?) ?: 0,
                    iconColor, Color.WHITE, iconColor
                )
            }

        }
    }

    override fun createBackgroundAnimator(): BottomSheetCallback {
        // Supplies the callback that reacts to bottom sheet state changes, built with this
        // fragment and the value 10.
        return BottomSheetStateCallback(this, 10)
    }

    override fun observeLayoutChanges(layout: FrameLayout) {
        // Removing first means repeated calls for the same layout never register the listener
        // twice.
        layout.removeOnLayoutChangeListener(layoutChangeListener)
        layout.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun getSheetHeight(): Int {
        // The sheet height follows its content instead of a fixed pixel value.
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun updateFooterPosition() {

        // Bottom padding equal to the footer height keeps the last list items from sitting under
        // the footer. It is set only when it differs, because setting padding requests another
        // layout, which would trigger this listener again.
        if (footerLayout.visibility == View.VISIBLE) {
            if (contentLayout.paddingBottom != footerLayout.height) {
                contentLayout.setPadding(
                    0,
                    0,
                    0,
                    footerLayout.height
                )  // Adjust padding based on footer height
            }
        }

        // The rect is in the container's own coordinates, so its bottom gives the visible height
        // measured from the container's top.
        bottomSheetContainer.getLocalVisibleRect(visibleRect)

        val containerVisibleHeight = visibleRect.bottom

        // The height of everything in the sheet except the content layout, which is the lowest
        // place the footer may sit.
        val contentHeight =
            draggableBottomSheetLayout.height - contentLayout.height

        // Example: visible height 800, sheet 1000, content 700 and footer 100 give a base of 300;
        // 800 > 400, so the footer goes to 700. With a visible height of 350 it stays at 300.
        val footerPosition = if (containerVisibleHeight >
            contentHeight + footerLayout.height
        ) {
            containerVisibleHeight - footerLayout.height
        } else {
            contentHeight
        }

        // translationY shifts the footer from its laid-out position without triggering another
        // layout pass.
        footerLayout.translationY = footerPosition.toFloat()
    }
}
