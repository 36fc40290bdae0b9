package com.zoho.creator.ui.report.base.container

import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.interfaces.ZCFragmentListenerForContainer
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper

/**
 * Container UI builder for a report shown full screen in its own activity (the counterpart of
 * AbstractEmbedContainerUIBuilderForReport for reports embedded in a page). The activity already
 * owns the toolbar, title and menu, so the container hooks keep their defaults; each report type
 * supplies its custom properties.
 */
abstract class AbstractActivityContainerUIBuilderForReport(
    activity: ZCBaseActivity,
    fragmentListener: ZCFragmentListenerForContainer
) : ReportFragmentContainerUIBuilderHelper
