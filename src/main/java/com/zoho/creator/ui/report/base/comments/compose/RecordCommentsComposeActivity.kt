/*
 * Shows a record's comments inside a themed screen with a custom toolbar. onCreate applies the
 * theme, using the launch details category or 1 when none is available, builds an edge-to-edge
 * layout and sends the toolbar's back area to the back dispatcher. showInitialFragment hands the
 * intent extras to a new RecordCommentsFragment placed in fragment_place.
 */
package com.zoho.creator.ui.report.base.comments.compose

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.BackStackRecord
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.report.base.R
import unnamed.FragmentHostActivity
import unnamed.LaunchDetails
import unnamed.RecordCommentsFragment

class RecordCommentsComposeActivity : FragmentHostActivity() {
	
	lateinit var titleTextView: ZCCustomTextView
	
	override fun showInitialFragment(appDetails: LaunchDetails) {
		val args = intent.extras
		
		val recordCommentsFragment = RecordCommentsFragment().apply {
			// The fragment gets the same Bundle the intent carries, so any extras the caller set
			// are visible to it without being copied key by key.
			arguments = args
		}
		
		val fragManager = supportFragmentManager
		val transaction = BackStackRecord(fragManager)
		transaction.f(R.id.fragment_place, recordCommentsFragment, null)
		transaction.k(true, true)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ZCBaseUtil.applyThemeToActivity(getAppDetails()?.category ?: 1, this, false)
		setContentView(
			EdgeToEdgeUtil.createScreenContainerDefault(
				this, R.layout.activity_record_comments_compose
			)
		)
		val toolbarView = findViewById<Toolbar>(R.id.toolBar)
		titleTextView = toolbarView.findViewById(R.id.actionBarTitle)
		setSupportActionBar(toolbarView)
		ZCBaseUtil.setupCustomToolbar(
			this, toolbarView, 1, "", -1
		)
		toolbarView.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
			.setOnClickListener {
				// Going through the dispatcher lets any registered back callbacks run before the
				// screen closes.
				onBackPressedDispatcher.onBackPressed()
			}
		// After recreation the fragment manager restores the existing fragment, so adding one
		// again would stack a duplicate.
		if (savedInstanceState == null) {
			initFragment()
		}

	}
	
	override fun onStateChanged(isBackStackEmpty: Boolean, isParentAlive: Boolean) {}
	
	companion object {
		const val DEFAULT_INDEX = 0
	}
}
