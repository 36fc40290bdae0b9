/*
 * Shows the offline setup screen: a list of offline components, an auto-sync switch, an
 * add-component button and a toolbar add icon. onCreate binds to the activity-scoped
 * OfflineDataViewModel and builds the UI helper. onViewCreated then looks up views and subscribes
 * observers, scoped to the view lifecycle, to component, pending-key and event data. Both add
 * entry points call showOfflineSetupFragment, which replaces this fragment with the next setup
 * step on the back stack. Menu items stay hidden until menuItemsVisible is set and the menu is
 * prepared again.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.app.R
import com.zoho.creator.app.SettingsActivity
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import java.text.SimpleDateFormat
import java.util.Locale

class OfflineSetupFragment3 : FinishOnBackFragment() {
    /**
     * viewModel, mActivity and uiUtil are set in onCreate, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OfflineDataViewModel

    /**
     * Assigned in onViewCreated; until then getContentView returns null.
     */
    var rootView: View? = null

    lateinit var mActivity: ZCBaseActivity

    lateinit var uiUtil: OfflineSetupUiUtil

    /**
     * These view fields are assigned in onViewCreated from the inflated layout and are only valid
     * while that view exists.
     */
    lateinit var noComponentsLayout: LinearLayout
    lateinit var componentsListParentLayout: LinearLayout
    lateinit var componentsRecyclerView: CustomRecyclerView
    lateinit var autoSyncSwitch: SwitchCompat

    var attachedSettingsActivity: SettingsActivity? = null

    /**
     * 12-hour clock with an AM/PM marker in the default locale, for example 02:30 PM.
     */
    val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

    /**
     * Starts false, so every menu item is hidden until this flag is set and the menu is prepared
     * again.
     */
    var menuItemsVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to the host activity, so it outlives this fragment's view and is the
        // same instance that any other user of that activity's provider gets.
        viewModel = ViewModelProvider(activity!!).get(OfflineDataViewModel::class.java)
        mActivity = activity as ZCBaseActivity
        // Built after viewModel and mActivity because it takes both.
        uiUtil = OfflineSetupUiUtil(
            mActivity,
            viewModel,
            OfflineSetupCallback(this, 0)
        )
        // Without this, the menu callbacks below are not called.
        setHasOptionsMenu(true)
    }

    /**
     * Replaces the add item's icon with a font-icon text view, so the glyph can use the title bar
     * text color.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_component, menu)
        val scale = mActivity.resources.displayMetrics.density
        val menuItem = menu.findItem(R.id.menu_add_component)
        val add = mActivity.resources.getString(R.string.icon_add)
        val textView = ZCCustomTextView(mActivity, null)
        textView.setFontIcon(true)
        textView.setGravity(Gravity.CENTER)
        textView.text = add
        val titleBarColor = ZCTheme.getTitleBarTextColorHex(mActivity)
        // Only a value starting with '#' is parsed; any other value falls back to the theme text
        // color.
        val menuColor = if (titleBarColor.startsWith("#")) {
            Color.parseColor(titleBarColor)
        } else {
            ZCBaseUtilKt.getThemeTextColor(mActivity)
        }
        textView.setTextColor(menuColor)
        textView.setTextSize(16f)
        // 38 dp wide, for example 114 px at density 3.0, and as tall as the parent.
        val itemWidth = (38f * scale).toInt()
        textView.setLayoutParams(GravityLayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT))
        menuItem.setActionView(textView)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // A custom action view takes the clicks for the menu item, so this listener, not
        // onOptionsItemSelected, opens the setup screen.
        textView.setOnClickListener { showOfflineSetupFragment() }

    }

    /**
     * Sets the toolbar title before inflating the layout. Nothing is set when settingsActivity or
     * its toolbar is null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        settingsActivity?.apply {
            val mTitle: String = mActivity.getString(R.string.creatordashboard_settings_label_offlinesetup)
            toolbar?.let { toolbarView ->
                val helper = actionBarHelper
                // actionBarHelper is preferred when present; otherwise the title goes straight
                // into the toolbar's actionBarTitle view.
                if (helper != null) {
                    helper.setTitle(mTitle)
                } else {
                    val titleText: ZCCustomTextView = toolbarView.findViewById(R.id.actionBarTitle)
                    titleText.text = mTitle
                }
            }
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return LayoutInflater.from(context).inflate(R.layout.layout_for_offline_setup_fragment, container, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs each time the menu is prepared, so a change to menuItemsVisible appears after the
        // menu is invalidated.
        for (item in menu) {
            item.isVisible = menuItemsVisible
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept for getContentView and for observeResources.
        rootView = view

        noComponentsLayout =
            view.findViewById(R.id.offline_setup_no_offline_components_layout)
        componentsListParentLayout =
            view.findViewById(R.id.offline_setup_offline_components_list_parent_layout)
        componentsRecyclerView =
            view.findViewById(R.id.offline_setup_offline_components_recyclerview)
        autoSyncSwitch =
            view.findViewById(R.id.offline_setup_offline_components_auto_sync_switch)

        uiUtil.setupAutoSyncSwitch(autoSyncSwitch)

        // rootView!! cannot fail here because it was assigned just above.
        ZCBaseUtilKt.observeResources(mActivity, this@OfflineSetupFragment3, viewModel, rootView!!, null)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not get duplicate callbacks.
        viewModel.componentsLiveData.observe(
            viewLifecycleOwner,
            OfflineSetupObserver(this, 0)
        )

        // The same observer class is used for both streams and is told apart by its second
        // argument: 0 for components, 1 for pending keys.
        viewModel.pendingKeysLiveData.observe(
            viewLifecycleOwner,
            OfflineSetupObserver(this, 1)
        )

        viewModel.eventLiveData.observeWith(
            viewLifecycleOwner,
            OfflineDataEventObserver(this, 9)
        )

        val addComponentTextView = view.findViewById<ZCCustomTextView>(R.id.offline_setup_add_component_text_view)

        // The theme color fills the button in both states, and only the pressed state adds the
        // translucent top layer.
        val normalColor = ZCBaseUtil.getThemeColor(activity = mActivity)
        val scale = mActivity.resources.displayMetrics.density

        // Both layers use 8 dp corners, for example 16 px at density 2.0, and the overlay is drawn
        // over the base.
        val pressedBackground = LayerDrawable(
            arrayOf(
                // Base color
                GradientDrawable().apply {
                    setColor(normalColor)
                    cornerRadius = 8f * scale
                },
                // Dark overlay shown while pressed
                GradientDrawable().apply {
                    setColor(Color.parseColor("#1F000000"))
                    cornerRadius = 8f * scale
                }
            )
        ).apply {
            // Only layer 0 is inset. scale.toInt() truncates the density, so at 2.75 the inset is
            // 2 px and at 0.75 it is 0 px, while the overlay layer keeps the full bounds.
            setLayerInset(
                0,
                1 * scale.toInt(),
                1 * scale.toInt(),
                1 * scale.toInt(),
                1 * scale.toInt()
            )
        }



        // Uses the same base layer and inset as the pressed drawable, so both states have the same
        // shape and size.
        val normalBackground = LayerDrawable(
            arrayOf(
                GradientDrawable().apply {
                    setColor(normalColor)
                    cornerRadius =  8f * scale
                }
            )
        ).apply {
            setLayerInset(
                0,
                1 * scale.toInt(),
                1 * scale.toInt(),
                1 * scale.toInt(),
                1 * scale.toInt()
            )
        }



        val stateListDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedBackground)
            // The negated attribute matches any state that is not pressed, so one of the two
            // entries always applies.
            addState(intArrayOf(-android.R.attr.state_pressed), normalBackground)
        }

        addComponentTextView.background = stateListDrawable
        addComponentTextView.setTextColor(ZCBaseUtilKt.getThemeAccentColor(mActivity))

        addComponentTextView.setOnClickListener {
            showOfflineSetupFragment()
        }

        // Styling runs last, after every view lookup and listener is in place.
        uiUtil.styleViews(view)
    }

    // ---------------- UI Methods ----------------

    fun showOfflineSetupFragment() {
        // Opens the next setup step in place of this fragment. replace uses this fragment's id,
        // which is the container it was added to, and the back stack entry lets back return here.
        val fragmentManager = mActivity.supportFragmentManager

        val fragmentTransaction = fragmentManager.beginTransaction()
        // The first pair animates the forward move, and the second pair animates popping back.
        fragmentTransaction.setCustomAnimations(
            R.anim.fragment_slide_in_from_right, R.anim.fragment_slide_out_to_left,
            R.anim.fragment_slide_in_from_left, R.anim.fragment_slide_out_to_right
        )

        when {
            // Customer portal and individual app creator modes go straight to the per-app setup
            // for the current user's session; every other mode shows the app list first.
            ZCBaseUtil.isCustomerPortal(mActivity) || ZCBaseUtil.isIndividualAppCreator(mActivity) -> {
                val bundle = Bundle()

                // getUserOrThrow throws before any transaction is committed if there is no user.
                val appSession = ZCAppSessionManagement.sessionFor(CreatorApiClient.getUserOrThrow())

                // The session id is passed to the setup fragment as an argument under the key
                // ZC_APP_SESSION_ID.
                bundle.putString("ZC_APP_SESSION_ID", appSession.sessionId)

                val offlineSetupFragment: Fragment = OfflineSetupFragment2()
                offlineSetupFragment.arguments = bundle
                fragmentTransaction.replace(id, offlineSetupFragment, null)
                fragmentTransaction.addToBackStack("Offline_Setup")
                fragmentTransaction.commit()
            }

            else -> {
                fragmentTransaction.replace(id, OfflineSetupAppListFragment(), null)
                fragmentTransaction.addToBackStack("Offline_Setup")
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * Does nothing, because data updates already arrive through the LiveData observers.
     */
    override fun refresh() {

    }

    /**
     * Returns null until onViewCreated has run.
     */
    override fun getContentView(): View? {
        return rootView
    }




}
