package com.zoho.creator.ui.report.base.detailview.uibuilder

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel

/**
 * What the record summary builders need from the screen that hosts them: the lifecycle to observe
 * on, the fragment manager for child screens (blueprint, custom summary) and the report's view
 * model.
 */
class DetailViewViewContainerInfo(
    val viewLifecycleOwner: LifecycleOwner,
    val fragmentManager: FragmentManager,
    val viewModel: ReportBaseViewModel?
)
