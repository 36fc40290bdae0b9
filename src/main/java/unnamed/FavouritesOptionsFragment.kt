/*
 * Shows the user's favourite components in a list and lets them add, open or remove favourites.
 * onCreate must run first, because it sets the host activity and the view model that the other
 * methods use. onViewCreated observes the view model's requiredInfoLiveData and then starts the
 * first fetch. Each successful result rebuilds the adapter, or shows the empty label, and turns on
 * the menu actions through actionsEnabled and onPrepareOptionsMenu. The add button opens a
 * selection screen, and an OK result from it triggers a fetch again.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.a.utils.ApplicationDashboardUtil
import com.zoho.creator.a.viewmodel.FavoritesViewModel
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.app.R
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AndroidViewUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.getThemeTextColor
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import kotlinx.coroutines.launch

class FavouritesOptionsFragment : FinishOnBackFragment() {
    /**
     * Set in onCreate; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: ZCBaseActivity
    lateinit var viewModel: FavoritesViewModel
    lateinit var recyclerView: CustomRecyclerView
    lateinit var noComponentsAvailableTextview: ZCCustomTextView

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Throws ClassCastException if the host activity is not a ZCBaseActivity.
        mActivity = requireActivity() as ZCBaseActivity
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
        val viewModelProvider = ViewModelProvider(this)
        // Scoped to this fragment, so the same view model and its loaded lists survive a
        // configuration change.
        viewModel = viewModelProvider[FavoritesViewModel::class]
    }
    public override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_notification_list_layout, viewGroup, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        recyclerView = view.findViewById<CustomRecyclerView>(R.id.dashboard_options_custom_recyclerview)
        noComponentsAvailableTextview = view.findViewById<ZCCustomTextView>(R.id.noComponentsAvailableTextview)
       // Pull-to-refresh is turned off; reloads come from reloadComponent, a removal or the add
       // screen's result.
       view.findViewById<SwipeRefreshLayout>(R.id.dashboard_options_SwipeRefreshLayout).isEnabled = false
        noComponentsAvailableTextview.setText(mActivity.getResources().getString(R.string.favouritescreen_label_nofavorites))


        recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        fragmentContainer?.setTitle(getString(R.string.creatordashboard_label_Favorites))
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so old
        // views are not updated.
        viewModel.requiredInfoLiveData.observe(viewLifecycleOwner)
        { resource ->
            if (resource.status == ResourceStatus.SUCCESS) {
                // A null list is treated as empty.
                val list = viewModel.favoriteComponentsList.orEmpty()
                // With three favourites the label is hidden and the list shown; with none, the
                // reverse, and the adapter below is null.
                noComponentsAvailableTextview.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
                recyclerView.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                // The owner of the user's own applications goes unsaid on their rows.
                val ownerName = viewModel.zcAppList?.firstOrNull { it.appCategory == 1 }?.appOwner
                // A new adapter is built on every successful emission, so a reload replaces the
                // rows completely.
                recyclerView.adapter = if (list.isEmpty()) null else FavoriteComponentsAdapter(mActivity, list, ownerName).also {
                    // The listener gets this fragment, the app list, the rows and the adapter it
                    // serves.
                    it.listener = ScreenState(this, viewModel.zcAppList, list, it)
                }
            }
            // The add action works only once the applications are loaded.
            actionsEnabled = resource.status == ResourceStatus.SUCCESS
            // This makes the menu run onPrepareOptionsMenu again, which reads actionsEnabled.
            mActivity.invalidateOptionsMenu()
        }
        // These ids tell the view model which layouts to show for network errors and progress.
        val properties = AsyncProperties(viewModel).apply {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
        }
        // The fetch is started after the observer is registered, so its result reaches the
        // observer above.
        viewModel.fetchRequiredInfo(properties)
    }



    override fun onActivityResult(requestCode:Int, resultCode:Int, intent:Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request 1 with RESULT_OK triggers a reload; a cancelled selection leaves the list
        // as it is.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val properties = AsyncProperties(viewModel).apply {
                    networkErrorId = R.id.networkerrorlayout
                    progressbarId = R.id.relativelayout_progressbar
                }
                viewModel.fetchRequiredInfo(properties)
            }
        }
    }

    override fun onCreateOptionsMenu(menu:Menu, menuInflater:MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // The density converts dp to pixels: at density 2.0 the view is 76 px wide and has a 10 px
        // right margin.
        val density:Float = this.mActivity.getResources().getDisplayMetrics().density
        menuInflater.inflate(R.menu.add_record, menu)
        val findItem:MenuItem = menu.findItem(R.id.action_add)
        val addIcon:String = getString(R.string.icon_add_dashboard)
        val iconColor:Int = Color.parseColor("#DE000000")
        // While an action view is set, as it is below, the toolbar shows that view in place of
        // this icon.
        val fontIconDrawable:Drawable = FontIconDrawable(mActivity, addIcon, 16, iconColor)
        findItem.setIcon(fontIconDrawable)
        val addIconText:String = this.getString(R.string.icon_add_dashboard)
        val addIconView:ZCCustomTextView = ZCCustomTextView(mActivity, null)
        addIconView.setFontIcon(true)
        addIconView.setGravity(Gravity.CENTER)
        addIconView.setText(addIconText)
        // A null colour becomes an empty string, which fails the "#" check, so the theme's text
        // colour is used.
        val titleBarTextColorHex:String = ZCTheme.getTitleBarTextColorHex(mActivity) ?: ""
        val textColor:Int
        if (titleBarTextColorHex.contains("#")) {
            textColor = Color.parseColor(titleBarTextColorHex)
        } else {
            textColor = this.mActivity.getThemeTextColor()
        }
        addIconView.setTextColor(textColor)
        addIconView.setTextSize(16.0f)
        val layoutParams:ViewGroup.MarginLayoutParams =
            GravityLayoutParams((38.0f * density).toInt(), -1)
        layoutParams.rightMargin = (density * 5.0f).toInt()
        // The right padding matches the margin, which adds spacing inside the view as well.
        addIconView.setPadding(0, 0, layoutParams.rightMargin, 0)
        addIconView.setGravity(Gravity.CENTER)
        addIconView.setLayoutParams(layoutParams)
        findItem.setActionView(addIconView)
        addIconView.setOnClickListener {
            // Request code 1 identifies the favourites result in onActivityResult.
            startActivityForResult(Intent().setClassName(mActivity, "com.zoho.creator.a.MarkFavoritesActivity")
                .putParcelableArrayListExtra("ZCAPPLICATIONLIST", viewModel.zcAppList?.let { ArrayList(it) }), 1)
        }
    }

    /** Opens a favourite's screen, as the app's own section list would. */
    fun openFavourite(component: ZCComponent) {
        // Returns without doing anything if no activity is mapped to the component's type.
        val activityClass = ZCBaseUtil.chooseActivity(component.type) ?: return
        ApplicationDashboardUtil.applyTranslation(mActivity, component.zcApp)
        ZOHOCreator.addJAnalyticsEvent(6017)
        val intent = Intent(mActivity, activityClass)
        intent.putExtra("isFavoriteComponent", true)
        // The new screen receives a session id created for the component, not the component
        // itself.
        intent.putExtra("ZC_COMPONENT_SESSION_ID", ZCAppSessionManagement.NO_REFERRER.createZCComponentSession(component).objSessionId)
        startActivity(intent)
    }

    /** The row's delete: the favourite leaves the favourites store and the list is loaded again. */
    fun removeFavourite(component: ZCComponent) {
        val properties = AsyncProperties(viewModel).apply {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
        }
        // The properties use the same error and progress layouts as the initial load.
        viewModel.removeFavourite(component, properties)
    }

    /**
     * Runs the same fetch as onViewCreated, and its result goes to the same observer.
     */
    override fun reloadComponent() {
        val properties = AsyncProperties(viewModel).apply {
            networkErrorId = R.id.networkerrorlayout
            progressbarId = R.id.relativelayout_progressbar
        }
        viewModel.fetchRequiredInfo(properties)
    }

    override fun getFragmentView(): View? {
        // Returns null before onCreateView or after the view is destroyed.
        return view
    }

    override fun onPrepareOptionsMenu(menu:Menu) {
        super.onPrepareOptionsMenu(menu)
        val myMenuSize0 = menu.size()
        // Both flags are applied to every item in the menu.
        for (myMenuSize in 0 until myMenuSize0) {
            val myMenuItem = menu.getItem(myMenuSize)
            val actionView = myMenuItem.getActionView()
            // The overflow item stays visible, but it is still disabled or enabled along with the
            // others.
            if (myMenuItem.getItemId() != R.id.action_overflow) {
                myMenuItem.isVisible = this.actionsVisible
            }
            val enabled = this.actionsEnabled
            if (actionView != null) {
                // The click listener is on the action view, so disabling only the menu item would
                // not stop its clicks.
                actionView.isEnabled = enabled
            }
            myMenuItem.isEnabled = enabled
        }
    }
    /**
     * Starts false, so the add action stays disabled until the first successful load.
     */
    var actionsEnabled: Boolean = false

    /**
     * Not changed inside this class; while it is true, every item except the overflow item is
     * shown.
     */
    var actionsVisible: Boolean = true

}
