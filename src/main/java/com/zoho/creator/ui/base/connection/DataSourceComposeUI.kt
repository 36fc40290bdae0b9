/*
 * Draws a data source's detail screen in Compose, along with its list of associated data sources.
 * The detail view observes a view model, keeps the last successfully loaded data source and passes
 * it to a status section. That section picks which configuration and sync blocks to show from the
 * data source's flags. The blocks share the same building pieces: labelled rows, action buttons
 * that turn into dimmed, tooltip-explained text when given a description, and colour-coded sync
 * badges. Associated data sources appear either as an expandable inline list or as a dropdown
 * menu, depending on whether the context carries theme details.
 */
package com.zoho.creator.ui.base.connection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.theme.findThemeDetails
import kotlinx.coroutines.launch
import com.zoho.creator.ui.base.connection.DataSourceInfo.Availability
import com.zoho.creator.ui.base.connection.DataSourceInfo.ConfigParam
import com.zoho.creator.ui.base.connection.DataSourceInfo.SyncDetails
import com.zoho.creator.ui.base.connection.DataSourceInfo.SyncResult

/**
 * Corner radii are clamped to half the shape's smaller side, so a 100dp radius gives fully rounded
 * ends to anything up to 200dp tall, including the 40dp circle behind the data source icon.
 */
val pillShape = RoundedCornerShape(100.dp)
val actionShape = RoundedCornerShape(5.dp)
val statusCornerShape = RoundedCornerShape(4.dp)
val infoCornerShape = RoundedCornerShape(8.dp)
val smallCornerShape = RoundedCornerShape(4.dp)
val accentColor = Color(0xFF3D3D3D)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionButton(
    text: String,
    description: String,
    textColor: Color,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier, usually a weight in a Row, is applied to the outer Box, so both
    // branches below take up the same space.
    Box(modifier = modifier) {
        // Any non-empty description switches to the disabled form, and onClick is then never wired
        // to anything. An empty string gives the normal clickable link-style text.
        if (description.length > 0) {
            // With a description the action is shown dimmed and only explains itself in a tooltip
            val disabledAlpha = if (isSystemInDarkTheme()) 0.6f else 0.4f
            Tooltip(text = description) {
                Text(
                    text = text,
                    modifier = Modifier.padding(5.dp),
                    color = textColor.copy(alpha = disabledAlpha),
                    fontSize = 14.sp
                )
            }
        } else {
            // The clip comes before clickable so the ripple follows the 5dp rounded action shape;
            // the padding comes after so the touch area includes it.
            Text(
                text = text,
                modifier = Modifier
                    .clip(actionShape)
                    .clickable(onClick = onClick)
                    .padding(5.dp),
                color = textColor,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun ConfiguredFieldList(fields: List<ConfigParam>) {
    // Each configured parameter becomes a label/value row spaced 18dp from the one above; an empty
    // list draws nothing.
    for (field in fields) {
        LabeledValueRow(
            label = field.displayName,
            value = field.displayValue,
            modifier = Modifier.padding(top = 18.dp)
        )
    }
}

@Composable
fun ConfigurationSection(catalog: DataSourceInfo, onConfigureClick: () -> Unit, textColor: Color) {
    // READY_TO_USE offers "reconfigure"; every other availability state offers "configure".
    val configureLabel = if (catalog.state == Availability.READY_TO_USE) {
        stringResource(R.string.reconfigure)
    } else {
        stringResource(R.string.configure)
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.datasource_configuration),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.data_source_display_name_text_color),
            fontSize = 14.sp
        )
        // The label and the button each take half the row. If configErrorMessage is non-empty, the
        // button is dimmed and only shows that message as a tooltip.
        ActionButton(
            text = configureLabel,
            description = catalog.configErrorMessage,
            textColor = textColor,
            onClick = onConfigureClick,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun DataSourceStatusSection(
    item: DataSourceInfo,
    onConfigureClick: () -> Unit,
    onInitiateSyncClick: () -> Unit,
    actionTextColor: Color,
    dividerColor: Color
) {
    val catalog = item
    val moduleNameTextColor = colorResource(R.color.data_source_module_name_text_color)

    // The configuration block appears only for data sources with config parameters. It always ends
    // with a 20dp-padded divider that separates it from the sync block or the trailing note.
    if (catalog.hasConfigParams) {
        ConfigurationSection(catalog, onConfigureClick, actionTextColor)
        // CONFIGURATION_REQUIRED replaces the parameter list with a "nothing configured yet" note;
        // every other state lists the parameters.
        if (catalog.state == Availability.CONFIGURATION_REQUIRED) {
            Text(
                text = stringResource(R.string.no_datasources_configured_yet),
                modifier = Modifier.padding(top = 17.dp),
                color = moduleNameTextColor,
                fontSize = 14.sp
            )
        } else {
            ConfiguredFieldList(catalog.configParams)
        }
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 20.dp),
            thickness = 1.dp,
            color = dividerColor
        )
    }

    // Sync details are shown only when showSync is set. A non-empty syncErrorMessage disables the
    // "initiate" action in the same way as the configure action.
    if (catalog.showSync) {
        InitiateSyncSection(
            description = catalog.syncErrorMessage,
            onClick = onInitiateSyncClick,
            textColor = actionTextColor
        )
        val syncStatus = catalog.syncDetails
        // With no sync details yet, a hint about starting a sync takes the place of the status
        // rows.
        if (syncStatus != null) {
            SyncStatusSection(syncStatus, actionTextColor)
        } else {
            Text(
                text = stringResource(R.string.datasource_initiate_sync_info),
                color = moduleNameTextColor,
                fontSize = 14.sp
            )
        }
        HorizontalDivider(
            modifier = Modifier.padding(top = 19.dp),
            thickness = 1.dp,
            color = dividerColor
        )
    }

    // The trailing note depends on the two flags. Neither config nor sync gives "config and sync
    // not supported". Config without sync gives "sync not supported". When sync is shown, no note
    // is added. For example, hasConfigParams=true and showSync=false draws the configuration
    // block, its divider, then the sync-not-supported text.
    if (!catalog.hasConfigParams && !catalog.showSync) {
        Text(
            text = stringResource(R.string.datasource_config_and_sync_not_supported_info),
            color = moduleNameTextColor,
            fontSize = 14.sp
        )
    } else if (!catalog.showSync) {
        Text(
            text = stringResource(R.string.datasource_sync_not_supported_info),
            color = moduleNameTextColor,
            fontSize = 14.sp
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DataSourceDetailView(
    model: DataSourceViewModel,
    onConfigureClick: () -> Unit,
    onInitiateSyncClick: () -> Unit,
    onRefresh: () -> Unit
) {
    // The new-theme check reads theme details from the current context.
    val isNewTheme = LocalContext.current.findThemeDetails() != null
    // The LiveData is null until its first emission, and its status can also be loading or error.
    val resource by model.dataSourceDetailsResult.observeAsState()
    val isRefreshing by model.loadingStateFlow.collectAsState()
    val noNetworkMessage = stringResource(R.string.commonerror_nonetwork)
    val retryLabel = stringResource(R.string.Retry)
    val snackbarHostState = remember { SnackbarHostState() }
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // The theme colour is read once and cached for the life of this composition.
    val themeColor = remember { Color(ZCBaseUtil.getThemeColor(context)) }
    val dividerColor = colorResource(R.color.connection_detail_view_horizontal_line_color)
    var dataSource by remember { mutableStateOf<DataSourceInfo?>(null) }

    // Keeps the last successfully loaded data source while a reload is running
    LaunchedEffect(resource) {
        val value = resource
        if (value != null && value.status == ResourceStatus.SUCCESS) {
            // Only SUCCESS replaces the shown data; loading or error emissions leave the previous
            // data source on screen.
            dataSource = value.data
        }
    }

    // Until a first successful load, the composable stops here and draws nothing. That also means
    // the snackbar collector and the pull-to-refresh state below are not set up until then.
    val currentDataSource = dataSource ?: return

    // Keyed on Unit, so one collector is started and it lives as long as this part of the
    // composition.
    LaunchedEffect(Unit) {
        model.snackBarEventsFlow.collect {
            // Any snackbar still showing on this host is dismissed first, so the new no-network
            // message replaces it rather than waiting behind it.
            snackbarHostState.currentSnackbarData?.dismiss()
            // The snackbar is indefinite, so showSnackbar suspends until the user taps Retry or
            // the snackbar is dismissed. Events are therefore handled one at a time.
            val result = snackbarHostState.showSnackbar(
                message = noNetworkMessage,
                actionLabel = retryLabel,
                duration = SnackbarDuration.Indefinite
            )
            // Only tapping Retry triggers a refresh; a dismissal is ignored.
            if (result == SnackbarResult.ActionPerformed) {
                onRefresh()
            }
        }
    }

    // Pulling down calls onRefresh, and the indicator stays visible while the view model's loading
    // flow is true.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
    // The Scaffold is transparent and given zero window insets, so it adds no background or
    // system-bar padding; its inner padding then only makes room for the snackbar host.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .pullRefresh(pullRefreshState)
        ) {
            // The scroll modifier sits on the column inside the pull-refresh box. Pull-refresh
            // needs scrollable content so the nested-scroll gesture reaches it even when the
            // content is short.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
            ) {
                DataSourceStatusSection(
                    item = currentDataSource,
                    onConfigureClick = onConfigureClick,
                    onInitiateSyncClick = onInitiateSyncClick,
                    actionTextColor = themeColor,
                    dividerColor = dividerColor
                )
            }
            // Drawn after the column so it overlays the content, pinned to the top centre and
            // tinted with the theme colour.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = themeColor
            )
        }
    }
}

@Composable
fun DataSourceIcon() {
    // The 40dp circle minus 14dp padding on each side leaves a 12dp icon, tinted with the icon
    // colour resource.
    Image(
        painter = painterResource(R.drawable.datasource_icon),
        contentDescription = "Datasource Icon",
        modifier = Modifier
            .size(40.dp)
            .background(colorResource(R.color.data_source_icon_background_color), pillShape)
            .border(1.dp, colorResource(R.color.data_source_icon_border_color), pillShape)
            .padding(14.dp),
        colorFilter = ColorFilter.tint(colorResource(R.color.data_source_icon_color))
    )
}

@Composable
fun AssociatedDataSourcesSection(items: List<DataSourceDetails>, onItemClick: (Int) -> Unit) {
    // A context carrying theme details gets the dropdown; any other context gets the inline
    // expandable list.
    if (LocalContext.current.findThemeDetails() != null) {
        // New theme: collapsible dropdown
        AssociatedDataSourcesDropdown(items, onItemClick)
    } else {
        // Legacy: flat list below configuration
        AssociatedDataSourcesList(items, onItemClick)
    }
}

@Composable
fun AssociatedDataSourcesList(items: List<DataSourceDetails>, onItemClick: (Int) -> Unit) {
    val context = LocalContext.current
    // The expanded flag starts collapsed and is kept with remember, so it resets whenever this
    // composable leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Recomputed only when the item count changes. An empty list gives -1, so no rows and no
    // dividers are drawn.
    val lastIndex = remember(items.size) { items.size - 1 }
    // The link colour is computed once from the context.
    val linkColor = remember { Color(getLinkColor(context)) }
    val dividerColor = colorResource(R.color.connection_detail_view_horizontal_line_color)

    Column(modifier = Modifier.fillMaxWidth().padding(top = 23.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.associated_datasource),
                color = colorResource(R.color.connection_permissions_text),
                fontSize = 16.sp,
                letterSpacing = 0.sp
            )
            // The toggle's label follows the state: "show less" when open, "see details" when
            // closed.
            Text(
                text = stringResource(if (expanded) R.string.show_less else R.string.see_details),
                modifier = Modifier
                    .clip(actionShape)
                    .clickable { expanded = !expanded }
                    .padding(5.dp),
                color = linkColor,
                fontSize = 14.sp,
                letterSpacing = 0.sp
            )
        }
        // The rows slide in and out with the default AnimatedVisibility enter and exit
        // transitions.
        AnimatedVisibility(visible = expanded) {
            Column {
                // Only the index is passed to onItemClick; each row shows the icon and the item's
                // display name.
                items.forEachIndexed { index, item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemClick(index) }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            DataSourceIcon()
                            Text(
                                text = item.displayName,
                                color = colorResource(R.color.data_source_display_name_text_color),
                                fontSize = 14.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    // Dividers go only between rows. With three items, rows 0 and 1 get one and
                    // the last row does not.
                    if (index < lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = 1.dp,
                            color = dividerColor
                        )
                    }
                }
            }
        }
        // The closing divider sits 17dp below the header when collapsed, and directly under the
        // last row's 12dp padding when expanded.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = 16.dp,
                top = if (expanded) 0.dp else 17.dp,
                end = 16.dp
            ),
            thickness = 1.dp,
            color = dividerColor
        )
    }
}

@Composable
fun SyncStatusSection(syncInfo: SyncDetails, textColor: Color) {
    // syncedTime feeds the "last synced on" row; an empty value hides that row.
    val infoText = syncInfo.syncedTime
    // inProgress drives both the info banner and the badge's ongoing state.
    val hasInfo = syncInfo.inProgress

    // While a sync is in progress, a banner tinted from the action colour at 10% background and
    // 20% border names the user who started the sync.
    if (hasInfo) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 15.dp)
                .background(textColor.copy(alpha = 0.1f), infoCornerShape)
                .border(1.dp, textColor.copy(alpha = 0.2f), infoCornerShape)
                .padding(start = 12.dp, top = 11.dp, end = 14.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.datasource_info_icon),
                contentDescription = null,
                modifier = Modifier.padding(top = 4.dp).size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.data_source_ongoing_sync_status_info_text_color))
            )
            // syncedUser is inserted into the formatted string resource as its argument.
            Text(
                text = stringResource(R.string.datasource_user_initiated_sync_info, syncInfo.syncedUser),
                color = colorResource(R.color.data_source_ongoing_sync_status_info_text_color),
                fontSize = 14.sp
            )
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.data_sync_status),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.data_source_config_name_text_color),
            fontSize = 14.sp
        )
        // The badge sits in the right half of the row, aligned to the start of that half rather
        // than stretched across it.
        Box(modifier = Modifier.weight(1f)) {
            SyncStatusBadge(
                status = syncInfo.result,
                hasInfo = hasInfo
            )
        }
    }

    // The row is shown only when syncedTime is non-empty.
    if (infoText.length > 0) {
        LabeledValueRow(
            label = stringResource(R.string.last_synced_on),
            value = infoText,
            modifier = Modifier.padding(top = 18.dp)
        )
    }
}

/** The text, icon and colours of one sync status badge. */
private data class SyncUIConfig(
    val textRes: Int,
    val iconRes: Int,
    val borderColorRes: Int,
    val backgroundColorRes: Int
)

/**
 * The colour links are drawn in: the screen's theme colour, except theme colour two, which reads
 * poorly as text and gives way to the material link colour.
 */
private fun getLinkColor(context: android.content.Context): Int {
    /**
     * This is an exact match on the resolved ARGB int, so only that precise colour resource is
     * swapped for the link colour.
     */
    val themeColor = ZCBaseUtil.getThemeColor(context)
    if (themeColor == androidx.core.content.ContextCompat.getColor(context, R.color.theme_color_two)) {
        return androidx.core.content.ContextCompat.getColor(context, R.color.material_text_link_color)
    }
    return themeColor
}

/**
 * New theme: the associated data sources behind a header that opens them as a dropdown menu of
 * their names; picking one passes its index to [onItemClick].
 */
@Composable
fun AssociatedDataSourcesDropdown(items: List<DataSourceDetails>, onItemClick: (Int) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // The Box anchors the dropdown menu to the header area, within 16dp side margins.
    Box(modifier = Modifier.fillMaxWidth().padding(top = 23.dp, start = 16.dp, end = 16.dp)) {
        Text(
            text = stringResource(R.string.associated_datasource),
            modifier = Modifier
                .clip(actionShape)
                .clickable { expanded = !expanded }
                .padding(5.dp),
            color = colorResource(R.color.connection_permissions_text),
            fontSize = 16.sp
        )
        // A tap outside the menu closes it without picking anything.
        androidx.compose.material3.DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each entry closes the menu before reporting its index, so the menu is already
            // dismissed when the caller reacts.
            items.forEachIndexed { index, item ->
                androidx.compose.material3.DropdownMenuItem(
                    text = { Text(text = item.displayName) },
                    leadingIcon = { DataSourceIcon() },
                    onClick = {
                        expanded = false
                        onItemClick(index)
                    }
                )
            }
        }
    }
}

@Composable
fun SyncStatusBadge(
    status: SyncResult,
    hasInfo: Boolean,
    modifier: Modifier = Modifier
) {
    // Cached per (hasInfo, status) pair. The checks run in order and in-progress wins:
    // hasInfo=true with status SUCCESS still gives the ongoing badge. With hasInfo false, SUCCESS
    // gives the completed badge and every other result gives the failed badge.
    val ui = remember(hasInfo, status) {
        if (hasInfo) {
            SyncUIConfig(
                R.string.datasource_ongoing_status_text,
                R.drawable.datasource_ongoing_sync_status_icon,
                R.color.data_source_ongoing_sync_status_border_color,
                R.color.data_source_ongoing_sync_status_bg_color
            )
        } else if (status == SyncResult.SUCCESS) {
            SyncUIConfig(
                R.string.datasource_completed_status_text,
                R.drawable.datasource_success_sync_status_icon,
                R.color.data_source_success_sync_status_border_color,
                R.color.data_source_success_sync_status_bg_color
            )
        } else {
            SyncUIConfig(
                R.string.datasource_failed_status_text,
                R.drawable.datasource_failed_sync_status_icon,
                R.color.data_source_failure_sync_status_border_color,
                R.color.data_source_failure_sync_status_bg_color
            )
        }
    }

    // Only the background and border vary with state; the icon tint and text use one shared
    // sync-status colour.
    val bgColor = colorResource(ui.backgroundColorRes)
    Row(
        modifier = modifier
            .background(bgColor, statusCornerShape)
            .border(1.dp, colorResource(ui.borderColorRes), statusCornerShape)
            .padding(horizontal = 9.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(ui.iconRes),
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            colorFilter = ColorFilter.tint(colorResource(R.color.data_source_sync_status_color))
        )
        Text(
            text = stringResource(ui.textRes),
            color = colorResource(R.color.data_source_sync_status_color),
            fontSize = 13.sp,
            textAlign = TextAlign.Start
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InitiateSyncSection(description: String, onClick: () -> Unit, textColor: Color) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner row takes the left half, holding the title and an info icon. Tapping the icon
        // shows a persistent tooltip explaining what the sync covers.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.datasource_sync_title),
                modifier = Modifier.padding(end = 6.dp),
                color = colorResource(R.color.data_source_display_name_text_color),
                fontSize = 14.sp
            )
            Tooltip(text = stringResource(R.string.datasource_integ_fields_sync_info)) {
                Image(
                    painter = painterResource(R.drawable.datasource_info_icon),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
            }
        }
        // The "initiate now" action fills the right half. A non-empty description disables it and
        // shows the description as a tooltip instead.
        ActionButton(
            text = stringResource(R.string.initiate_now),
            description = description,
            textColor = textColor,
            onClick = onClick,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun ModuleNameRow(
    modifier: Modifier,
    nameFontSize: TextUnit,
    moduleFontSize: TextUnit,
    name: String,
    moduleName: String
) {
    // The caller's modifier sets the placement and size of the whole two-line block.
    Column(modifier = modifier) {
        // Both lines are cut to a single line with an ellipsis and indented 3dp. The name is
        // medium weight, and the module line formats moduleName into a string resource.
        Text(
            text = name,
            modifier = Modifier.padding(start = 3.dp),
            color = colorResource(R.color.data_source_display_name_text_color),
            fontSize = nameFontSize,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = stringResource(R.string.module, moduleName),
            modifier = Modifier.padding(start = 3.dp),
            color = colorResource(R.color.data_source_module_name_text_color),
            fontSize = moduleFontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun LabeledValueRow(label: String, value: String, modifier: Modifier) {
    // The caller's modifier comes before fillMaxWidth, so padding passed in (such as an 18dp top
    // gap) lands outside the full-width row.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.data_source_config_name_text_color),
            fontSize = 14.sp
        )
        // The label and the value each get half the width. The value is wrapped in a Box so it
        // starts at the left edge of its half and can wrap onto more lines.
        Box(modifier = Modifier.weight(1f)) {
            Text(
                text = value,
                color = colorResource(R.color.data_source_display_name_text_color),
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Tooltip(
    text: String,
    modifier: Modifier = Modifier,
    tooltipState: TooltipState = rememberTooltipState(isPersistent = true),
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // containerSize is in pixels, so it is converted to dp through the current density.
    val containerWidth = LocalWindowInfo.current.containerSize.width
    // The tooltip is at most three quarters of the window width
    val maxTooltipWidth = remember(containerWidth) {
        with(density) { (containerWidth * 0.75f).toDp() }
    }
    // The tooltip sits 8dp from its anchor, and focusable=false keeps it from taking focus away
    // from the screen.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(8.dp),
        tooltip = {
            PlainTooltip(modifier = Modifier.widthIn(max = maxTooltipWidth)) {
                Text(text = text)
            }
        },
        state = tooltipState,
        modifier = modifier,
        focusable = false
    ) {
        // The content is made clickable so a plain tap shows the tooltip, not just a long press.
        // That tap handler comes from this Box, not from the content.
        Box(
            modifier = Modifier.clickable {
                // show suspends, so it runs in a coroutine tied to this composition's scope.
                scope.launch { tooltipState.show(MutatePriority.Default) }
            }
        ) {
            content()
        }
    }
}
