package unnamed

import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.ui.base.ComponentCustomProperties

/**
 * Display options a link or an embed passes to the component it opens (the zc_ parameters of an
 * open-url: header, menus, search, record actions, form messages and values, the next url and the
 * window it opens in). Every option shows/allows by default; a link only turns options off.
 */
open class ActionHandler6 : ComponentCustomProperties() {
    @JvmField var nextUrl: String? = null
    @JvmField var openUrlTarget: ZCOpenUrl.WindowType? = null
    @JvmField var showHeader = true
    /** The header text colour an embed asks for; -1 keeps the theme's. */
    @JvmField var headerTextColor = -1
    /** The message an embed shows while the component loads; null shows the default loader. */
    @JvmField var loadingMessage: String? = null

    // forms
    @JvmField var successMessage: String? = null
    @JvmField var submitValue: String? = null
    @JvmField var resetValue: String? = null
    @JvmField var focus = false
    @JvmField var saveCapturedImage = false

    // reports
    @JvmField var allowAddRecord = true
    @JvmField var allowEditRecord = true
    @JvmField var allowDeleteRecord = true
    @JvmField var allowDuplicateRecord = true
    @JvmField var allowBulkEdit = true
    @JvmField var allowBulkDelete = true
    @JvmField var allowBulkDuplicate = true
    @JvmField var showSearch = true
    @JvmField var showZiaSearch = true
    @JvmField var showPrint = true
    @JvmField var showExport = true
    @JvmField var showFooter = true
    @JvmField var showHeaderMenu = true
    @JvmField var showFooterMenu = true
    @JvmField var showSummaryHeaderMenu = true
    @JvmField var showGroup = true
    @JvmField var showSort = true
    @JvmField var showAutoFilter = true
    @JvmField var showCustomFilter = true
    @JvmField var readOnly = false
}
