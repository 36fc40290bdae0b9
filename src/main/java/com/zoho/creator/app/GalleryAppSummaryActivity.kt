/*
 * Shows the details of one gallery app passed as an intent extra: its icon, its notes and tag
 * line, and a grid of info notes laid out in one or two columns depending on the window's width
 * size class. The install button is driven by SearchViewModel. Its selectedLinkName and
 * currentRecord are set before fetchItems starts the load, loading and install responses arrive
 * through observed LiveData, and navigationEvents values update the button. A successful install
 * response with status 1 starts CheckGalleryAppIsInstalledService. An InstallStatusReceiver is
 * registered in onCreate for the installation-status action and unregistered in onDestroy.
 */
package com.zoho.creator.app

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.a.services.CheckGalleryAppIsInstalledService
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.applyTitleBarTheme
import unnamed.ActionClickListener5
import unnamed.BidiCache
import unnamed.BreakpointSize
import unnamed.GalleryApp
import unnamed.InstallEvent
import unnamed.InstallResult
import unnamed.InstallStatusReceiver
import unnamed.KeyValue
import unnamed.ObserverAdapter
import unnamed.SearchViewModel
import unnamed.StringUtils2
import unnamed.ViewModelUtils
import unnamed.WidthSizeClass
import unnamed.WindowMetricsRegistry

class GalleryAppSummaryActivity : ZCBaseActivity() {
	lateinit var viewModel : SearchViewModel

	/*install button views*/
	lateinit var installBtnContainer : FrameLayout
	lateinit var installProgressBar : CustomProgressBar
	lateinit var installButtonTextView : ZCCustomTextView
	/**
	 * Registered through BidiCache in onCreate and unregistered, as the same instance, in
	 * onDestroy.
	 */
	lateinit var installStatusReceiver : InstallStatusReceiver

	/**
	 * isInstalling takes priority over installStatus: the container is disabled, the text is
	 * hidden with INVISIBLE so it keeps its space, and the progress bar shows. Otherwise status 2
	 * shows the open label and enables the button, 1 shows the installing label and disables it,
	 * and null or any other value shows the install label and enables it.
	 */
	fun updateInstallButton(installStatus : Int?, isInstalling : Boolean) {
		if(isInstalling) {
			installBtnContainer.isEnabled = false
			installButtonTextView.text = resources.getString(R.string.gallery_app_install_label)
			installButtonTextView.visibility = View.INVISIBLE
			installProgressBar.visibility = View.VISIBLE
			return
		}
		installProgressBar.visibility = View.GONE
		installButtonTextView.visibility = View.VISIBLE
		if(installStatus != null && installStatus == 2){
			installBtnContainer.isEnabled = true
			installButtonTextView.text = resources.getString(R.string.gallery_app_open_label)
		}
		else if(installStatus != null && installStatus == 1){
			installBtnContainer.isEnabled = false
			installButtonTextView.text = resources.getString(R.string.gallery_app_installing_label)
		}
		else{
			installBtnContainer.isEnabled = true
			installButtonTextView.text = resources.getString(R.string.gallery_app_install_label)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		applyTitleBarTheme(this)
		// Both extras are required; !! throws if either is missing. The app's title also becomes
		// the toolbar title.
		val galleryAppItem: GalleryApp = intent.getParcelableExtra("GALLERY_APP")!!
		val workSpaceName: String = intent.getStringExtra("WORKSPACE_NAME")!!
		setContentView(R.layout.activity_gallery_app_summary_layout)

		val toolBar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.activityToolBar)
		setSupportActionBar(toolBar)
		ZCBaseUtil.setupCustomToolbar(this, toolBar, 1, galleryAppItem
			.title, -1)

		// Taken from this activity's ViewModelStore, so the same instance survives configuration
		// changes.
		viewModel = ViewModelProvider(
			viewModelStore,
			ViewModelUtils.defaultFactory(this),
			ViewModelUtils.defaultCreationExtras(this)).get(SearchViewModel::class.java)
		viewModel.selectedLinkName = workSpaceName
		viewModel.currentRecord = galleryAppItem

		val layoutRootView = findViewById<View>(R.id.gallery_app_summary_screen_layout)
		val appIconTextView = findViewById<ZCCustomTextView>(R.id.gallery_app_summary_icon_view)
		val appShortNoteTextView = findViewById<ZCCustomTextView>(R.id.gallery_app_summary_short_note)
		val appLongNoteTextView: TextView = findViewById<ZCCustomTextView>(R.id.gallery_app_summary_long_note)
		val appTagLineTextView: TextView = findViewById<ZCCustomTextView>(R.id.gallery_app_summary_tag_line)
		val appInfoNotesList = findViewById<GridLayout>(R.id
			.gallery_app_summary_info_blocks_grid_layout)

		installBtnContainer = findViewById(R.id.install_btn_container_layout)
		installProgressBar = findViewById(R.id.install_btn_progress_bar)
		installButtonTextView = findViewById(R.id.install_btn_in_summary_view)
		installBtnContainer.background = ZCBaseUtil.createThemedRipple(this ,
			installBtnContainer.background)
		installProgressBar.setCustomColor(true)
		installProgressBar.setProgressColor(Color.WHITE)

		appIconTextView.typeface = TypefaceManager.getTypeface(this, "zc-app-brand-icons.ttf")
		// Android resource names cannot contain hyphens, so they are replaced with underscores
		// before the lookup; for example, an icon name a-b looks up the string a_b.
		val iconName = StringUtils2.replace(galleryAppItem.iconName ,"-" ,"_")
		// getIdentifier returns 0 when no string resource matches the icon name; the text is then
		// left unset, since setText(0) would throw.
		val iconId = resources.getIdentifier( iconName,"string", packageName)
		appIconTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,40f)
		// parseColor throws IllegalArgumentException on a malformed color string.
		appIconTextView.setTextColor(Color.parseColor(galleryAppItem.iconColor))
		if(iconId != 0) {
			appIconTextView.setText(iconId)
		}
		val drawableRadius = ZCBaseUtil.dpToPxInt(this, 11)
		// mutate() gives this view its own drawable state, so the color and radius set here do not
		// change other views using the same resource. The cast requires the resource to be a
		// GradientDrawable.
		val drawable = getDrawable(R.drawable.drawable_for_explore_gallery_button)?.mutate() as GradientDrawable
		drawable.setColor(Color.parseColor(galleryAppItem.backgroundColor))
		drawable.cornerRadius = drawableRadius.toFloat()
		appIconTextView.background = drawable

		appShortNoteTextView.text = galleryAppItem.shortNote
		appShortNoteTextView.setTextStyle(ZCCustomTextStyle.SEMI_BOLD)

		appLongNoteTextView.text = galleryAppItem.longNote

		appTagLineTextView.text = galleryAppItem.tagLine
		// The lineHeight setter exists only from API 28, so older devices keep the default
		// spacing.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			appShortNoteTextView.lineHeight = ZCBaseUtil.dpToPxInt(this ,28)
			appLongNoteTextView.lineHeight = ZCBaseUtil.dpToPxInt(this ,22)
			appTagLineTextView.lineHeight = ZCBaseUtil.dpToPxInt(this ,25)
		}

		// based on view size manipulate the info grid layout configs.
		// the widest breakpoint that fits the window width, then the tallest that fits its height, decides the size class
		val windowBounds = WindowMetricsRegistry.calculator.computeMetrics(this).bounds
		val density = resources.displayMetrics.density
		val breakpoints = BreakpointSize.BREAKPOINTS
		// Pixel bounds are converted to dp and then truncated. For example, 1080 px wide at
		// density 2.625 gives 411.4 dp, so maxWidthDp is 411.
		val windowWidthDp = windowBounds.toRect().width() / density
		val windowHeightDp = windowBounds.toRect().height() / density
		val maxWidthDp = windowWidthDp.toInt()
		val maxHeightDp = windowHeightDp.toInt()
		// Starts at 0, so if no breakpoint fits the width, the second pass considers only
		// breakpoints whose minWidthDp is 0.
		var matchedMinWidthDp = 0
		for (breakpoint in breakpoints) {
			val minWidthDp = breakpoint.minWidthDp
			if (minWidthDp <= maxWidthDp && minWidthDp > matchedMinWidthDp) {
				matchedMinWidthDp = minWidthDp
			}
		}
		// Kept if nothing in the second pass fits. The <= comparison lets a later breakpoint with
		// the same minimum height replace an earlier one.
		var matchedBreakpoint = BreakpointSize(0, 0)
		for (breakpoint in breakpoints) {
			if (breakpoint.minWidthDp == matchedMinWidthDp) {
				val minHeightDp = breakpoint.minHeightDp
				if (minHeightDp <= maxHeightDp && matchedBreakpoint.minHeightDp <= minHeightDp) {
					matchedBreakpoint = breakpoint
				}
			}
		}
		val widthSizeClass = matchedBreakpoint.widthSizeClass()
		// True exactly for MEDIUM and EXPANDED.
		val isTabletViewMode = widthSizeClass != WidthSizeClass.COMPACT &&
			(widthSizeClass == WidthSizeClass.MEDIUM || widthSizeClass == WidthSizeClass.EXPANDED)
		// Two columns get 30 dp side padding; one column gets 19 dp.
		if(isTabletViewMode){
			appInfoNotesList.columnCount = 2
			appInfoNotesList.setPadding(ZCBaseUtil.dpToPxInt(this ,30),
				0, ZCBaseUtil.dpToPxInt(this ,30), 0)
		}else{
			appInfoNotesList.columnCount = 1
			appInfoNotesList.setPadding(ZCBaseUtil.dpToPxInt(this ,19),
				0, ZCBaseUtil.dpToPxInt(this ,19), 0)
		}

		for ((index, note) in galleryAppItem.infoNotes.withIndex()) {
			val gridInfoItem = layoutInflater.inflate(R.layout.layout_for_app_info_in_app_summary ,
				appInfoNotesList ,false
			) as RelativeLayout

			val infoIcon = gridInfoItem.findViewById<ZCCustomTextView>(R.id.app_info_icon_text_view)
			val infoTitle: TextView = gridInfoItem.findViewById<ZCCustomTextView>(R.id.app_info_title_text_view)
			val infoDescription: TextView = gridInfoItem.findViewById<ZCCustomTextView>(R.id
				.app_info_description_text_view)

			val infoIconName = StringUtils2.replace(note.key ,"-" ,"_")
			infoIcon.typeface = TypefaceManager.getTypeface(this, "zc-dashboard-icons.ttf")
			// The icon is looked up as zc_dashboard_ followed by the note key with hyphens
			// replaced. A result of 0 means no match, and the icon text is left unset.
			val infoIconId = resources.getIdentifier("zc_dashboard_$infoIconName","string",
				packageName)
			infoIcon.setTextColor(getColor(R.color.app_summary_app_info_icon_color))
			if(infoIconId != 0) {
				infoIcon.setText(infoIconId)
			}
			infoIcon.bringToFront()

			infoTitle.text = note.title
			infoDescription.text = note.description
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				infoTitle.lineHeight = ZCBaseUtil.dpToPxInt(this ,25)
				infoDescription.lineHeight = ZCBaseUtil.dpToPxInt(this ,21)
			}

			val params = GridLayout.LayoutParams()
			// Width 0 with a column weight of 1 makes the columns share the grid width equally
			// instead of sizing to their content.
			params.width = 0
			params.columnSpec = GridLayout.spec( GridLayout.UNDEFINED ,1f)
			params.setGravity(Gravity.FILL)
			if(isTabletViewMode) {
				// Items fill the grid in index order, so even indexes land in the left column and
				// get a 15 dp right margin. Odd indexes get a 15 dp left margin, which leaves a 30
				// dp gap between columns; for example, index 3 is in the right column.
				if ((index % 2) == 0) {
					params.setMargins(0, 0, ZCBaseUtil.dpToPxInt(this, 15), 0)
				} else {
					params.setMargins(ZCBaseUtil.dpToPxInt(this, 15), 0, 0, 0)
				}
			}
			appInfoNotesList.addView(gridInfoItem ,params)
		}

		installBtnContainer.setOnClickListener(ActionClickListener5(this, 14))
		// Loading resources are rendered over the window's decor view.
		viewModel.loadingStatus.observe(this) { resource ->
			ZCBaseUtilKt.handleResourceState(this, null, window.decorView, resource, null)
		}
		// The resource state is rendered on the layout root first. LOADING then shows the loading
		// state, and ERROR clears it.
		viewModel.errorEvents.observe(this, ObserverAdapter(9) { resource: Resource<*> ->
			ZCBaseUtilKt.handleResourceState(this, null, layoutRootView, resource, null)
			when (resource.status) {
				ResourceStatus.LOADING -> setLoading(null, true)
				ResourceStatus.SUCCESS -> {
					// On SUCCESS, appSelection, appDetails and its appId must all be non-null, or
					// the !! throws. The same InstallEvent goes to the view model and, for status
					// 1, to the service as REQUEST_MODEL.
					val appSelection = viewModel.appSelection!!
					val appDetails = viewModel.appDetails!!
					val installEvent = InstallEvent(KeyValue(appSelection.key, appSelection.value), appDetails.appId!!)
					val installResult = resource.data as InstallResult
					viewModel.onInstallResult(installEvent, installResult)
					if (installResult.status == 1) {
						val service = Intent(this, CheckGalleryAppIsInstalledService::class.java)
						service.putExtra("REQUEST_MODEL", installEvent)
						startService(service)
					}
					// RESULT_OK is set for every SUCCESS, whatever the install status is.
					setResult(RESULT_OK)
				}
				ResourceStatus.ERROR -> setLoading(null, false)
			}
		})
		// Each value is passed as the install status with isInstalling false, so null or unknown
		// values show the install label.
		viewModel.navigationEvents.observe(this, ObserverAdapter(9) { percentage: Int? -> updateInstallButton(percentage, false) })

		// The receiver is registered for this installation-status action only.
		installStatusReceiver = InstallStatusReceiver(this, 5)
		val manager = BidiCache.getInstance(this)
		manager.registerReceiver(installStatusReceiver,  IntentFilter(
			"com.zoho.creator.a.GalleryAppInstallationStatus"))

		// Built last, after the observers and the view model fields are in place, so the fetch
		// starts with selectedLinkName and currentRecord already set.
		val asyncProperties = AsyncProperties(viewModel)
		asyncProperties.progressId = R.id.progressbar
		asyncProperties.postDelay = true
		asyncProperties.loadingStatus = true
		asyncProperties.pageVariation = 702
		viewModel.fetchItems(asyncProperties)
	}

	/**
	 * Unregisters the receiver registered in onCreate so that it does not outlive the activity.
	 */
	override fun onDestroy() {
		super.onDestroy()
		val manager = BidiCache.getInstance(this)
		manager.unregisterReceiver(installStatusReceiver)
	}
}
