/*
 * Jetpack Compose screens for payment gateways and checkout set-up, with colours and text styles
 * taken from ZCComposeTheme. PaymentGatewayPanel reads CheckoutSettings and picks what to show:
 * the organisation card with a grid of authorized gateways, or one of the InfoBlock prompts. A
 * gateway card's menu is built by GatewayPicker, then GatewayItem, then GatewayToggleRow, then
 * ConfirmationDialog, and it reports reauthorize or remove through the panel's callbacks.
 * AddPaymentGatewaySection and PaymentGatewayPage read PaymentGatewayViewModel: the first shows
 * model.availableGateways and reports the tapped gateway, while the second lists organisations
 * whose chosen id lives in model.selectedOrganisationId and is handed out when Next is pressed.
 * Choices are held by the model or the caller and leave through callbacks; the only local state is
 * scroll, drag and menu-open state.
 */
package com.zoho.creator.ui.base.connection

import com.zoho.creator.framework.model.connection.ZCPaymentGateway
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.common.NewThemeUIUtil
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle
import java.util.ArrayList
import androidx.compose.ui.res.colorResource
import unnamed.CheckoutOrganization
import unnamed.CheckoutSettings

/**
 * Sheet content for adding a gateway: a drag handle, then a rounded panel with a centred title, a
 * divider and a scrolling grid of the gateways the model offers. Tapping a card passes that
 * ZCPaymentGateway to onEvent. No selection is kept here, so every tap is reported on its own.
 */
@Composable
fun AddPaymentGatewaySection(
    model: PaymentGatewayViewModel,
    onEvent: (ZCPaymentGateway) -> Unit
) {
    val theme = ZCComposeTheme.requireTheme()
    val colors = theme.colors
    val background = colors.backgroundColors
    // The nested-scroll interop connection lets the inner vertical scroll cooperate with a
    // view-based parent. The draggable registers a vertical drag handler whose lambda ignores the
    // delta.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .draggable(rememberDraggableState { }, Orientation.Vertical),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle of the sheet
        Box(
            modifier = Modifier
                .padding(top = 30.dp)
                .width(60.55.dp)
                .height(4.dp)
                .background(Color(theme.colors.border.strokeColor), RoundedCornerShape(20.dp))
        )
        // The background is drawn with the rounded top shape, then the clip keeps children from
        // drawing past those corners.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp)
                .background(Color(background.base), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        ) {
            // The title strip paints the same base colour as the panel with a plain rectangle, and
            // the panel's clip rounds its top corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(background.base), RectangleShape)
                    .padding(top = 15.dp, bottom = 13.dp)
            ) {
                Text(
                    text = stringResource(R.string.add_payment_gateway_title_text),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(colors.textColors.primaryText),
                    style = theme.typography.styles.titleStyle().toTextStyle()
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp),
                thickness = 1.dp,
                color = Color(colors.border.strokeColor)
            )
            // navigationBarsPadding comes before the 16dp padding, so the bottom inset is added on
            // top of the 16dp. This keeps the last row of cards above the navigation bar once the
            // grid is scrolled to the end.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(Color(background.base), RectangleShape)
                    .navigationBarsPadding()
                    .padding(top = 16.dp, bottom = 16.dp)
            ) {
                // Until model.availableGateways holds a list, GatewayListContent draws nothing, so
                // the sheet shows only its title and divider.
                GatewayListContent(
                    model = model,
                    onEvent = onEvent
                )
            }
        }
    }
}

/**
 * A label-over-value pair used by PaymentDetails. Both lines are limited to one line, so a long
 * value never makes its grid cell taller than its neighbour.
 */
@Composable
fun DetailItem(label: String, value: String) {
    val theme = ZCComposeTheme.requireTheme()
    val textColors = theme.colors.textColors
    val typography = theme.typography
    Column {
        // The label is held to one line without ellipsis, so longer text is cut off; the value
        // below ends with an ellipsis instead.
        Text(
            text = label,
            color = Color(textColors.secondaryText),
            maxLines = 1,
            style = typography.styles.messageStyle().toTextStyle()
        )
        // Body style in the primary text colour sets the value apart from the smaller secondary
        // label above it.
        Text(
            text = value,
            color = Color(textColors.primaryText),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.body.toTextStyle()
        )
    }
}

/**
 * Card summarising one CheckoutSettings: a logo and organisation-name header, a divider, a section
 * label, then the PaymentDetails grid. PaymentGatewayPanel puts it at the top of both configured
 * states.
 */
@Composable
fun OrganisationDetails(info: CheckoutSettings) {
    val theme = ZCComposeTheme.requireTheme()
    val colors = theme.colors
    // The outer vertical padding acts as margin outside the card. The inner padding has no end
    // value, so the divider runs to the card's right edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .background(Color(colors.surface.base), RoundedCornerShape(16.dp))
            .border(1.dp, Color(theme.colors.border.strokeColor), RoundedCornerShape(16.dp))
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
    ) {
        // The logo URL is passed as title because SectionHeader loads title as the image.
        SectionHeader(title = info.logoUrl, subtitle = info.organisationName)
        // Equal 16dp spacers on each side of the divider; the divider runs to the card's right
        // edge because the card has no end padding.
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(thickness = 1.dp, color = Color(theme.colors.border.strokeColor))
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.organisation_details),
            color = Color(colors.textColors.primaryText),
            style = theme.typography.styles.messageStyle().toTextStyle()
        )
        Spacer(modifier = Modifier.height(16.dp))
        PaymentDetails(info = info)
    }
}

/**
 * Tinted notice row with an info icon and text that ends in a learn-more link. The row's
 * background is the action container colour at 12% alpha, and the icon is tinted with the same
 * colour at full strength.
 */
@Composable
fun EligibilityInfo() {
    val theme = ZCComposeTheme.requireTheme()
    val body = theme.typography.body
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(Color(theme.schemes.action.container).copy(alpha = 0.12f), RoundedCornerShape(16.dp))
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The row has no top padding and aligns its children to the top. The icon's 14dp top
        // offset and the text's 13dp line the icon up with the first line of text.
        Image(
            painter = painterResource(R.drawable.datasource_info_icon_new_theme),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 14.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(Color(theme.schemes.action.container))
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Both the notice and the link label come from string resources, so they follow the app
        // locale. Only the appended learn-more part carries the link annotation.
        val text = buildAnnotatedString {
            append(stringResource(R.string.only_eligible_organizations_will_be_listed))
            // The link is tapped through the default URI handler; its style is the secondary
            // accent merged with the regular body style.
            withLink(
                LinkAnnotation.Url(
                    "https://help.example/kb/payments/manage-integrations#enable-checkout",
                    TextLinkStyles(
                        style = SpanStyle(color = Color(theme.schemes.colorScheme.primaryColor))
                            .merge(body.toTextStyle().toSpanStyle())
                    )
                )
            ) {
                append(stringResource(R.string.ui_label_learnmore))
            }
        }
        Text(
            text = text,
            modifier = Modifier.padding(top = 13.dp),
            color = Color(theme.colors.textColors.secondaryText),
            style = body.toTextStyle()
        )
    }
}

/**
 * A Next button above an outlined Cancel button, both full width and at least 48dp tall. Next
 * passes the organisation id currently selected in the model to onConfirm, and Cancel calls
 * onDismiss. PaymentGatewayPage places this bar below its weighted content.
 */
@Composable
fun PaymentGatewayDialogs(
    model: PaymentGatewayViewModel,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val theme = ZCComposeTheme.requireTheme()
    // collectAsState with no initial value exists only for StateFlow, so the current selection is
    // read at once. Each new selection recomposes this bar and updates the enabled flag.
    val selectedId = model.selectedOrganisationId.collectAsState()
    // Next stays disabled until an organisation is picked in the list; the selection lives in the
    // model, not in this composable.
    val enabled = selectedId.value != null
    val buttonColor = Color(theme.schemes.action.container)
    val shape = RoundedCornerShape(12.dp)
    // While disabled, Next uses the stroke colour as its container and the action content colour
    // at 60% alpha, so it reads as greyed out until an organisation is chosen.
    val confirmColors = ButtonDefaults.buttonColors(
        containerColor = buttonColor,
        contentColor = Color(theme.schemes.action.content),
        disabledContainerColor = Color(theme.colors.border.strokeColor),
        disabledContentColor = Color(theme.schemes.action.content).copy(alpha = 0.6f)
    )
    // The outlined Cancel button uses the action container colour for its content, its 1dp border
    // and its text. The Text sets that colour explicitly as well.
    val dismissColors = ButtonDefaults.outlinedButtonColors(contentColor = buttonColor)
    val border = BorderStroke(1.dp, buttonColor)
    // Kept per confirm callback and selected id. The click does nothing while no organisation is
    // selected, so onConfirm is never called with null even if the enabled flag lags behind the
    // state.
    val onConfirmClick: () -> Unit = remember(onConfirm, selectedId.value) {
        { selectedId.value?.let(onConfirm) }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(theme.colors.backgroundColors.base), RectangleShape)
            .navigationBarsPadding()
            .padding(16.dp)
    ) {
        Button(
            onClick = onConfirmClick,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp),
            enabled = enabled,
            shape = shape,
            colors = confirmColors
        ) {
            Text(
                text = stringResource(R.string.ui_label_next),
                style = theme.typography.body.toTextStyle()
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        OutlinedButton(
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp),
            shape = shape,
            colors = dismissColors,
            border = border
        ) {
            Text(
                text = stringResource(R.string.ui_label_cancel),
                color = buttonColor,
                style = theme.typography.body.toTextStyle()
            )
        }
    }
}

/**
 * Two-line organisation label: the name in body style, then a secondary line formatted from
 * R.string.org_id with the organisation id as its argument.
 */
@Composable
fun OrgIdInfo(organisation: CheckoutOrganization) {
    val theme = ZCComposeTheme.requireTheme()
    val textColors = theme.colors.textColors
    val typography = theme.typography
    Column {
        Text(
            text = organisation.name,
            color = Color(textColors.primaryText),
            style = typography.body.toTextStyle()
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = stringResource(R.string.org_id, organisation.id),
            color = Color(textColors.secondaryText),
            style = typography.styles.messageStyle().toTextStyle()
        )
    }
}

/**
 * Single-choice radio list over organisations, with the choice kept in the model. Tapping a radio
 * calls model.selectOrganisation(id); the collected flow then emits and every row compares its own
 * id with the new value, so the old row turns off as the new one turns on. Only the radio button
 * is clickable, not the name text. Two entries with the same id would both show as selected.
 */
@Composable
fun GatewayList(
    gateways: ArrayList<CheckoutOrganization>,
    model: PaymentGatewayViewModel,
    modifier: Modifier
) {
    val theme = ZCComposeTheme.requireTheme()
    val selectedId = model.selectedOrganisationId.collectAsState()
    // The selected ring uses the action container colour and the unselected ring uses the border
    // stroke colour, matching the dividers.
    val radioColors = RadioButtonDefaults.colors(
        selectedColor = Color(theme.schemes.action.container),
        unselectedColor = Color(theme.colors.border.strokeColor)
    )
    LazyColumn(modifier = modifier) {
        // The list is passed without keys, so rows are identified by position.
        items(gateways) { organisation ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = selectedId.value == organisation.id,
                    onClick = { model.selectOrganisation(organisation.id) },
                    colors = radioColors
                )
                OrgIdInfo(organisation = organisation)
            }
        }
    }
}

/**
 * Sheet page for setting up checkout: a drag handle, a title, a header section, then a weighted
 * section holding the eligibility notice and the organisation radio list, with Next and Cancel
 * below. The list passed as gateways is shown as CheckoutOrganization rows. onEvent receives the
 * selected organisation id when Next is pressed, and onDone runs on Cancel.
 */
@Composable
fun PaymentGatewayPage(
    model: PaymentGatewayViewModel,
    gateways: ArrayList<CheckoutOrganization>,
    modifier: Modifier,
    onEvent: (String) -> Unit,
    onDone: () -> Unit
) {
    val theme = ZCComposeTheme.requireTheme()
    val colors = theme.colors
    val background = colors.backgroundColors
    val dividerColor = Color(colors.border.strokeColor)
    // The caller's modifier comes first in the chain, so its size or padding applies outside the
    // fill, nested-scroll and drag handling added here.
    Column(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .draggable(rememberDraggableState { }, Orientation.Vertical),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Drag handle of the sheet
        Box(
            modifier = Modifier
                .padding(top = 30.dp)
                .width(60.55.dp)
                .height(4.dp)
                .background(Color(theme.colors.border.strokeColor), RoundedCornerShape(20.dp))
        )
        // Weighted so the title, list and sections take the space left after the drag handle,
        // keeping the buttons below always on screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(Color(background.base), RectangleShape)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(background.base), RectangleShape)
                    .padding(top = 15.dp, bottom = 13.dp)
            ) {
                Text(
                    text = stringResource(R.string.configure_zoho_checkout),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(colors.textColors.primaryText),
                    style = theme.typography.styles.titleStyle().toTextStyle()
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp),
                thickness = 1.dp,
                color = dividerColor
            )
            // This column has padding on three sides only, because the button bar below brings its
            // own 16dp padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            ) {
                // This first section holds only the organisation-details label. With
                // DataSourceSection's default 16dp padding, it forms a short bordered strip above
                // the list section.
                DataSourceSection(
                    content = {
                        Text(
                            text = stringResource(R.string.organisation_details),
                            color = Color(colors.textColors.primaryText),
                            style = theme.typography.styles.messageStyle().toTextStyle()
                        )
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Weighted so this section takes the remaining height of the page instead of
                // sizing to its content.
                DataSourceSection(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(top = 16.dp),
                    content = {
                        EligibilityInfo()
                        GatewayList(
                            gateways = gateways,
                            model = model,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                )
            }
        }
        // Outside the weighted column, so Next and Cancel stay pinned at the bottom while the list
        // above scrolls.
        PaymentGatewayDialogs(
            model = model,
            onConfirm = onEvent,
            onDismiss = onDone
        )
    }
}

/**
 * Grid of authorized gateway cards. Each card holds a GatewayItem, which receives onPrimary as
 * onOn and onSecondary as onOff; these are the reauthorize and remove actions of its menu.
 * itemMinWidth is the smallest card width in dp used to decide how many cards fit in a row.
 */
@Composable
fun GatewayPicker(
    items: List<ZCPaymentGateway>,
    onPrimary: (ZCPaymentGateway) -> Unit,
    onSecondary: (ZCPaymentGateway) -> Unit,
    itemMinWidth: Float = 330f
) {
    val theme = ZCComposeTheme.requireTheme()
    // maxWidth is the incoming width; the top padding does not reduce it, so the whole row width
    // is shared among the cards.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {
        // As many cards per row as fit with the minimum card width
        val columnCount = (maxWidth / itemMinWidth.dp).toInt().coerceAtLeast(1)
        Column {
            // Worked example: at 700dp wide, 700 / 330 = 2.12, so there are 2 columns; at 320dp
            // the division gives 0, which is raised to 1. Because each card weighs 1f, a short
            // last row stretches: 5 gateways in 2 columns make rows of 2, 2 and 1, and the last
            // card spans the full row.
            items.chunked(columnCount).forEach { rowItems ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    rowItems.forEach { item ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(8.dp)
                                .background(Color(theme.colors.surface.base), RoundedCornerShape(16.dp))
                        ) {
                            GatewayItem(
                                request = item,
                                onOn = onPrimary,
                                onOff = onSecondary
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Authorized badge: an icon and a label, both tinted with the payment_gateway_connected_color
 * resource. colorResource reads that colour from the current configuration on each composition.
 */
@Composable
fun ConnectedStatus() {
    val theme = ZCComposeTheme.requireTheme()
    Row(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.payment_gateways_connected_icon_new_theme),
            contentDescription = stringResource(R.string.connected_logo),
            modifier = Modifier.size(18.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colorResource(R.color.payment_gateway_connected_color))
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.authorized),
            modifier = Modifier.padding(end = 8.dp),
            color = colorResource(R.color.payment_gateway_connected_color),
            style = theme.typography.body.toTextStyle()
        )
    }
}

/**
 * Deprecated badge with the same layout as ConnectedStatus. The icon tint and the text colour both
 * come from the theme's warning scheme instead of a colour resource.
 */
@Composable
fun NewThemeDeprecatedStatus() {
    val theme = ZCComposeTheme.requireTheme()
    val warning = theme.schemes.warning
    Row(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.payment_gateways_deprecated_icon_new_theme),
            contentDescription = stringResource(R.string.deprecation_logo),
            modifier = Modifier.size(18.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color(warning.content))
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.deprecated),
            modifier = Modifier.padding(end = 8.dp),
            color = Color(warning.content),
            style = theme.typography.body.toTextStyle()
        )
    }
}

/**
 * Two equal-weight columns: country over currency on the left, an optional state and created-on on
 * the right. The 75dp end padding narrows the grid inside the card. This composable reads no theme
 * itself; each DetailItem styles its own text.
 */
@Composable
fun PaymentDetails(info: CheckoutSettings) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 75.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(modifier = Modifier.weight(1f)) {
            DetailItem(label = stringResource(R.string.country), value = info.country)
            Spacer(modifier = Modifier.height(16.dp))
            DetailItem(label = stringResource(R.string.currency), value = info.currency)
        }
        Column(modifier = Modifier.weight(1f)) {
            // An empty state drops both its row and spacer, so "created on" moves up level with
            // "country".
            if (info.stateProvince.isNotEmpty()) {
                DetailItem(
                    label = stringResource(R.string.state_providence),
                    value = info.stateProvince
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            DetailItem(label = stringResource(R.string.created_on), value = info.createdOn)
        }
    }
}

/**
 * Centred prompt block: a title, a centred subtitle with 16dp below it, and an optional action
 * pill. PaymentGatewayPanel builds all of its prompts from this. The caller's modifier is applied
 * first, then 36dp of horizontal padding and 20dp of bottom padding.
 */
@Composable
fun InfoBlock(
    modifier: Modifier,
    title: String,
    subtitle: String,
    label: String? = null,
    onAction: (() -> Unit)? = null
) {
    val theme = ZCComposeTheme.requireTheme()
    val textColors = theme.colors.textColors
    val typography = theme.typography
    Column(
        modifier = modifier
            .padding(horizontal = 36.dp)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = Color(textColors.primaryText),
            style = typography.styles.titleStyle().toTextStyle()
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 2.dp, bottom = 16.dp),
            color = Color(textColors.primaryText),
            textAlign = TextAlign.Center,
            style = typography.body.toTextStyle()
        )
        // The action button appears only when both a label and an action are given; with either
        // missing, only title and subtitle show.
        if (label != null && onAction != null) {
            // The background draws the tinted rounded pill. The clip comes before clickable, so
            // the ripple stays inside the 12dp corners. The padding comes after clickable, so the
            // padded area counts as part of the tap target.
            Box(
                modifier = Modifier
                    .background(Color(theme.schemes.action.container).copy(alpha = 0.12f), RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onAction() }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Text(
                    text = label,
                    color = Color(theme.schemes.colorScheme.primaryColor),
                    textAlign = TextAlign.Center,
                    style = typography.styles.titleStyle().toTextStyle()
                )
            }
        }
    }
}

/**
 * Header row: a 20dp image that Coil loads asynchronously from title, then subtitle as text after
 * a 6dp gap. Both OrganisationDetails and GatewayListContent call it with a logo URL as title.
 */
@Composable
fun SectionHeader(title: String, subtitle: String) {
    val theme = ZCComposeTheme.requireTheme()
    Row(verticalAlignment = Alignment.CenterVertically) {
        // `title` is given to the async image painter as the image to load; it is never shown as
        // text.
        Image(
            painter = rememberAsyncImagePainter(title),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(start = 6.dp),
            color = Color(theme.colors.textColors.primaryText),
            style = theme.typography.body.toTextStyle()
        )
    }
}

/**
 * Grid of available gateways for the add sheet, fed by model.availableGateways. The padding
 * parameter is used as the minimum card width in dp, not as spacing. Tapping a card calls onEvent
 * with that gateway.
 */
@Composable
fun GatewayListContent(
    modifier: Modifier = Modifier,
    model: PaymentGatewayViewModel,
    padding: Float = 150f,
    onEvent: (ZCPaymentGateway) -> Unit
) {
    val theme = ZCComposeTheme.requireTheme()
    // Nothing is drawn until the model has published a gateway list; a null value returns early.
    val gateways = model.availableGateways.collectAsState().value ?: return
    // The horizontal padding narrows the constraints that BoxWithConstraints sees. On a 360dp
    // screen, maxWidth is 328dp, and 328 / 150 = 2.18 gives 2 columns; at 600dp, 568 / 150 = 3.78
    // gives 3.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // As many cards per row as fit with the minimum card width
        val columnCount = (maxWidth / padding.dp).toInt().coerceAtLeast(1)
        Column {
            // An empty list produces no rows, so only the sheet's title area shows. Each card
            // weighs 1f in its row, and clickable sits between the rounded background and the
            // inner 16dp padding, so the whole card is the tap target.
            gateways.chunked(columnCount).forEach { rowItems ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    rowItems.forEach { gateway ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(8.dp)
                                .background(Color(theme.colors.surface.base), RoundedCornerShape(16.dp))
                                .clickable { onEvent(gateway) }
                                .padding(16.dp)
                        ) {
                            // SectionHeader loads `title` as an image source and shows `subtitle`
                            // as text, so the logo URL goes into title here.
                            SectionHeader(title = gateway.logoUrl, subtitle = gateway.name)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Main gateways panel that chooses from CheckoutSettings between four layouts: the organisation
 * card with the gateway grid, the organisation card with an add-first-gateway prompt, a
 * configure-checkout prompt, or an enable-access prompt. onAddClick comes from the header's add
 * button. onGatewayOn and onGatewayOff come from each card's menu. The other callbacks come from
 * the prompt buttons.
 */
@Composable
fun PaymentGatewayPanel(
    info: CheckoutSettings,
    gateways: List<ZCPaymentGateway>?,
    expanded: Boolean,
    onAddClick: () -> Unit,
    onGatewayOn: (ZCPaymentGateway) -> Unit,
    onGatewayOff: (ZCPaymentGateway) -> Unit,
    onAddFirstGateway: () -> Unit,
    onConfigureCheckout: () -> Unit,
    onEnableAccess: () -> Unit
) {
    val background = ZCComposeTheme.requireTheme().colors.backgroundColors
    // The navigation-bar inset is applied only when expanded; collapsed, no bottom space is
    // reserved.
    val bottomPadding = if (expanded) {
        // The navigation-bar inset is read here on each composition. Every branch below applies it
        // as bottom space inside its scrolling content.
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    } else {
        0.dp
    }
    // Three states. Checkout configured with application access shows organisation details and
    // gateways. Checkout not configured shows the configure prompt whatever the access. Configured
    // without access falls to the last branch.
    if (info.isCheckoutConfigured && info.isApplicationAccessEnabled) {
        // A null list and an empty list both take the empty-state branch with the
        // add-first-gateway prompt.
        if (!gateways.isNullOrEmpty()) {
            // Putting the inset in contentPadding rather than in the modifier lets the list draw
            // behind the navigation bar while its last item can still scroll clear of it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(background.base), RectangleShape)
                    .padding(horizontal = 15.dp),
                contentPadding = PaddingValues(bottom = bottomPadding)
            ) {
                // Three items: the organisation card, the authorized-gateways header, and the
                // whole gateway grid as a single item. All cards are therefore composed together,
                // not lazily one by one.
                item { OrganisationDetails(info = info) }
                item { AuthorizedGatewaysSection(onEvent = onAddClick) }
                item {
                    GatewayPicker(
                        items = gateways,
                        onPrimary = onGatewayOn,
                        onSecondary = onGatewayOff
                    )
                }
            }
        } else {
            // padding(bottom) comes after verticalScroll, so the inset is added to the scrolled
            // content rather than to the viewport.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(background.base), RectangleShape)
                    .padding(horizontal = 15.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = bottomPadding)
            ) {
                OrganisationDetails(info = info)
                // The arguments are positional: modifier, title, subtitle, label, onAction. Giving
                // both a label and an action makes InfoBlock show its button.
                InfoBlock(
                    Modifier
                        .fillMaxSize()
                        .padding(top = 64.dp),
                    stringResource(R.string.add_payment_gateway_title_text),
                    stringResource(R.string.add_payment_gateway_description_text),
                    stringResource(R.string.add_payment_gateway_button_text),
                    onAddFirstGateway
                )
            }
        }
    } else if (!info.isCheckoutConfigured) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(background.base), RectangleShape)
                .verticalScroll(rememberScrollState())
                .padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only users allowed to configure checkout get the action button; others see title and
            // text with no button, since InfoBlock needs both label and action for it.
            if (info.isSuperAdmin) {
                // The super-admin variant passes a label and onConfigureCheckout, so its prompt
                // has a button.
                InfoBlock(
                    Modifier
                        .fillMaxSize()
                        .padding(top = 20.dp),
                    stringResource(R.string.configure_checkout_title_text),
                    stringResource(R.string.configure_checkout_description_text),
                    stringResource(R.string.configure_checkout_button_text),
                    onConfigureCheckout
                )
            } else {
                InfoBlock(
                    Modifier
                        .fillMaxSize()
                        .padding(top = 20.dp),
                    stringResource(R.string.configure_checkout_title_text),
                    "Payment transactions require Example Billing configuration. Contact your super admin to configure it."
                )
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(background.base), RectangleShape)
                .verticalScroll(rememberScrollState())
                .padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This branch runs only when checkout is configured but application access is off. Its
            // button calls onEnableAccess.
            InfoBlock(
                Modifier
                    .fillMaxSize()
                    .padding(top = 20.dp),
                stringResource(R.string.enable_application_access_title_text),
                stringResource(R.string.enable_application_access_description_text),
                stringResource(R.string.enable_application_access_button_text),
                onEnableAccess
            )
        }
    }
}

/**
 * Menu icon and dropdown for one gateway. It emits two nodes, an Image and a DropdownMenu,
 * directly into the caller's Row: the icon takes a place in the row, and the menu opens as a
 * popup.
 */
@Composable
fun GatewayToggleRow(
    request: ZCPaymentGateway,
    onOn: (ZCPaymentGateway) -> Unit,
    onOff: (ZCPaymentGateway) -> Unit
) {
    val theme = ZCComposeTheme.requireTheme()
    val colors = theme.colors
    // Menu visibility is local to this row. Each menu action closes the menu before calling its
    // callback.
    var expanded by remember { mutableStateOf(false) }
    // A 100dp corner radius on a 32dp icon gives a circle. clickable comes after the clip, so the
    // ripple is circular, and size is applied last.
    Image(
        painter = painterResource(R.drawable.payment_gateway_menu_icon_new_theme),
        contentDescription = stringResource(R.string.menu_icon),
        modifier = Modifier
            .clip(RoundedCornerShape(100.dp))
            .clickable { expanded = true }
            .size(32.dp),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(Color(colors.iconColors.iconColor))
    )
    // The menu is at least 220dp wide, and its 1dp border uses the same 16dp corner as its shape
    // so the outline follows the rounded container.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false },
        modifier = Modifier
            .defaultMinSize(minWidth = 220.dp)
            .border(1.dp, Color(colors.border.strokeColor), RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        containerColor = Color(colors.surface.base),
        shadowElevation = 2.dp
    ) {
        // ConfirmationDialog takes a drawable id as `message` and shows it as the trailing icon.
        // Reauthorize calls onOn, Remove calls onOff.
        ConfirmationDialog(
            title = R.string.ui_label_reauthorize,
            message = R.drawable.payment_gateways_connected_icon_new_theme,
            onConfirm = {
                expanded = false
                onOn(request)
            }
        )
        // The divider separates the reauthorize and remove items and runs the full width of the
        // menu.
        HorizontalDivider(thickness = 1.dp, color = Color(colors.border.strokeColor))
        ConfirmationDialog(
            title = R.string.ui_label_remove,
            message = R.drawable.payment_gateways_deprecated_icon_new_theme,
            onConfirm = {
                expanded = false
                onOff(request)
            }
        )
    }
}

/**
 * Heading row for the authorized gateways with a 40dp add button at the end. Tapping the button
 * calls onEvent with no arguments; PaymentGatewayPanel passes onAddClick here.
 */
@Composable
fun AuthorizedGatewaysSection(onEvent: () -> Unit) {
    val theme = ZCComposeTheme.requireTheme()
    val colors = theme.colors
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // The indicator is drawn behind the row at the start edge; the row's start padding plus
        // the title's 9dp keep the text clear of it.
        NewThemeUIUtil.SelectedTabBackground(Modifier.align(Alignment.CenterStart), 38.dp)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 5.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.authorized_gateways),
                modifier = Modifier.padding(start = 9.dp),
                color = Color(colors.textColors.primaryText),
                style = theme.typography.styles.titleStyle().toTextStyle()
            )
            val buttonBackground = Color(colors.backgroundColors.base)
            // The outline is the action container colour at 12% alpha, the same faint tint used
            // for the EligibilityInfo and InfoBlock backgrounds.
            val buttonBorder = Color(theme.schemes.action.container).copy(alpha = 0.12f)
            // The clip is applied first, so the fill and outline drawn below are cut to the 8dp
            // corners. The stroke is centred on the bounds, so its outer half falls outside the
            // clip.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .drawBehind {
                        // Fill first, then the 1dp outline on top; reversing the order would paint
                        // the fill over the outline.
                        drawRect(color = buttonBackground)
                        // The stroke width is converted from dp to pixels inside the draw scope,
                        // so at a density of 3 the outline is 3px wide.
                        drawRect(color = buttonBorder, style = Stroke(width = 1.dp.toPx()))
                    }
                    .clickable { onEvent() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.new_theme_payment_gateway_add_icon),
                    modifier = Modifier.size(14.dp),
                    contentDescription = stringResource(R.string.add_icon),
                    colorFilter = ColorFilter.tint(Color(theme.schemes.colorScheme.primaryColor))
                )
            }
        }
    }
}

/**
 * Builds one DropdownMenuItem, not a dialog. title is a string resource id used both as the label
 * and as the icon's content description, and message is a drawable id. Tapping calls onConfirm
 * directly. The vertical-only content padding leaves zero horizontal padding.
 */
@Composable
fun ConfirmationDialog(title: Int, message: Int, onConfirm: () -> Unit) {
    val theme = ZCComposeTheme.requireTheme()
    DropdownMenuItem(
        text = {
            Text(
                text = stringResource(title),
                color = Color(theme.colors.textColors.primaryText),
                style = theme.typography.body.toTextStyle()
            )
        },
        onClick = onConfirm,
        trailingIcon = {
            Image(
                painter = painterResource(message),
                contentDescription = stringResource(title),
                modifier = Modifier.size(16.dp)
            )
        },
        contentPadding = PaddingValues(vertical = 12.dp)
    )
}

/**
 * Trailing strip of a gateway card: an optional deprecation icon and an optional menu, aligned to
 * the end of a 36dp-high box. If neither flag is set, an empty 36dp strip remains. No gateway name
 * or logo is drawn here.
 */
@Composable
fun GatewayItem(
    request: ZCPaymentGateway,
    onOn: (ZCPaymentGateway) -> Unit,
    onOff: (ZCPaymentGateway) -> Unit
) {
    val theme = ZCComposeTheme.requireTheme()
    // Fixed height of 36dp, matching the deprecation icon; the row is pinned to the end edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(36.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(end = 5.dp)
                .align(Alignment.CenterEnd),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The deprecation icon and the menu can both appear; when they do, the icon comes
            // first, to the left of the menu.
            if (request.isDeprecated) {
                Image(
                    painter = painterResource(R.drawable.payment_gateway_deprecation_icon_new_theme),
                    contentDescription = stringResource(R.string.deprecation_logo),
                    modifier = Modifier.size(36.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color(theme.schemes.warning.content))
                )
            }
            // The reauthorize/remove menu is shown only for gateways with the menu enabled.
            if (request.isMenuEnabled) {
                GatewayToggleRow(
                    request = request,
                    onOn = onOn,
                    onOff = onOff
                )
            }
        }
    }
}

/**
 * One section of the checkout set-up page: [content] stacked in a column, padded by
 * [contentPadding], on the theme's surface with a rounded border.
 */
@Composable
fun DataSourceSection(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    val theme = ZCComposeTheme.requireTheme()
    // The caller's modifier comes first, so a weight it passes sizes the section within its
    // parent. The content padding comes last, so the content sits inside the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(theme.colors.surface.base), RoundedCornerShape(16.dp))
            .border(1.dp, Color(theme.colors.border.strokeColor), RoundedCornerShape(16.dp))
            .padding(contentPadding),
        content = content
    )
}
