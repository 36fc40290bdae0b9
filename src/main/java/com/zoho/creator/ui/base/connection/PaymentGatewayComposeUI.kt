/*
 * Builds the Compose screens for managing payment gateways and picking a checkout organization,
 * all driven by a shared PaymentGatewayViewModel. ConstructPaymentGatewayUI observes the view
 * model's gateway event, gateway state, refresh flag and no-network events. It wraps the loaded
 * gateways in a pull-to-refresh scaffold with a retry snackbar, then hands them to a themed panel
 * or to the default content. The bottom-sheet contents let the user pick a new gateway type from a
 * logo grid, or pick an existing organization by writing its id into viewModel.accountName, which
 * PaymentGatewaySelector reads to enable its OK button. Logos load through Coil with SVG support
 * and a theme-tinted placeholder.
 */
package com.zoho.creator.ui.base.connection

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.views.AspectScaleDrawableWrapper
import unnamed.CheckoutOrganization
import unnamed.CheckoutSettings
import com.zoho.creator.framework.model.connection.ZCPaymentGateway

@Composable
fun PaymentGatewaySelector(
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    viewModel: PaymentGatewayViewModel
) {
    val context = LocalContext.current
    // The remember blocks have no keys, so the theme colour and shape are computed once while this
    // composable stays in composition.
    val themeColor = remember { Color(ZCBaseUtil.getThemeColor(context)) }
    val cornerRadius = remember { RoundedCornerShape(5.dp) }

    val companyName by viewModel.accountName.collectAsState()
    // A null accountName means no organization has been chosen yet, and that state disables the OK
    // button and dims its label.
    val hasCompanyName = companyName != null

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.payment_gateway_bottom_bar_background_color))
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 32.dp)
    ) {
        // OK passes the current accountName, which holds the organization id set by OrgList. The
        // let guard skips the callback if the value turned null between composition and the click.
        Button(
            onClick = { companyName?.let { onSelect(it) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = hasCompanyName,
            shape = cornerRadius,
            colors = ButtonDefaults.buttonColors(
                containerColor = themeColor,
                disabledContainerColor = themeColor.copy(alpha = 0.4f)
            )
        ) {
            // The label drops to 0.6 alpha while disabled, on top of the container's 0.4 alpha, so
            // the whole button reads as inactive.
            Text(
                text = stringResource(android.R.string.ok),
                color = if (hasCompanyName) Color.White else Color.White.copy(alpha = 0.6f)
            )
        }

        // Cancel uses a transparent container with a 1dp themed border, so it looks outlined
        // beside the filled OK button.
        Button(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth(),
            shape = cornerRadius,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            border = BorderStroke(1.dp, themeColor)
        ) {
            Text(
                text = stringResource(android.R.string.cancel),
                color = themeColor
            )
        }
    }
}

@Composable
fun AddPaymentGatewaySheetContent(
    viewModel: PaymentGatewayViewModel,
    onDismiss: () -> Unit,
    onSelect: (Any) -> Unit
) {
    // The interop connection passes nested scroll from the inner verticalScroll to a hosting View
    // that supports nested scrolling.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            // Absorbs vertical drag gestures
            .draggable(rememberDraggableState { }, Orientation.Vertical)
    ) {
        // The close icon sits at the box's start while the title is centred over the full width,
        // so the title stays centred whatever the icon's size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 9.dp, top = 20.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.payment_gateway_close_icon),
                contentDescription = stringResource(R.string.close_icon),
                modifier = Modifier
                    .size(48.dp)
                    .clickable { onDismiss() },
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.payment_gateway_bottom_bar_cancel_icon_color))
            )

            Text(
                text = stringResource(R.string.add_payment_gateway_title_text),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.payment_gateway_bottom_bar_title_text_color),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        }

        // Clipping comes before the scroll and background so the scrolled content and its
        // background are both cut to the rounded top corners.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .verticalScroll(rememberScrollState())
                .background(color = colorResource(id = R.color.payment_gateway_bottom_bar_background_color))
                .padding(top = 24.dp, bottom = 20.dp)
        ) {
            PaymentGatewayItems(
                viewModel = viewModel,
                onSelect = onSelect
            )
        }
    }
}

@Composable
fun PaymentGatewayItems(
    modifier: Modifier = Modifier,
    viewModel: PaymentGatewayViewModel,
    itemWidth: Float = 150f,
    onSelect: (Any) -> Unit
) {
    // While the gateway type list is null, the function returns early and draws nothing, with no
    // loading indicator.
    val gateways = viewModel.paymentGatewayTypes.collectAsState().value ?: return

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // Lays the gateways out in rows of as many fixed-width cells as fit
        val columnCount = (maxWidth / itemWidth.dp).toInt().coerceAtLeast(1)
        // For example, a 400dp-wide box loses 40dp to padding, and the 360dp left over divided by
        // 150dp gives 2.4, which truncates to 2 columns. Anything under 150dp still gets 1 column.
        Column {
            // chunked leaves a shorter last row when the count doesn't divide evenly, and cells
            // keep their fixed width, so unused space stays empty at the row's end.
            gateways.chunked(columnCount).forEach { rowItems ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    rowItems.forEach { gateway ->
                        Box(
                            modifier = Modifier
                                .width(itemWidth.dp)
                                .clickable { onSelect(gateway) }
                        ) {
                            // Only the logo is shown, while the click hands the whole gateway type
                            // object to onSelect, typed as Any.
                            PaymentGatewayLogo(gateway.logoUrl)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ChooseExistingOrgSheetContent(
    viewModel: PaymentGatewayViewModel,
    orgList: ArrayList<CheckoutOrganization>,
    onDismiss: () -> Unit
) {
    // Reading the same accountName flow that the selector reads keeps the radio choice here and
    // the OK button's state in step.
    val accountName by viewModel.accountName.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection())
            // Absorbs vertical drag gestures
            .draggable(rememberDraggableState { }, Orientation.Vertical)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 9.dp, top = 20.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.payment_gateway_close_icon),
                contentDescription = stringResource(R.string.close_icon),
                modifier = Modifier
                    .size(48.dp)
                    .clickable { onDismiss() },
                contentScale = ContentScale.Inside,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.payment_gateway_bottom_bar_cancel_icon_color))
            )

            Text(
                text = stringResource(R.string.choose_an_existing_organization),
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = R.color.payment_gateway_bottom_bar_title_text_color),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // weight(1f) gives this panel all height left under the header. The inner list takes a
        // second weight, so only the list scrolls while the info text and note stay fixed.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(colorResource(id = R.color.payment_gateway_bottom_bar_background_color))
                .padding(top = 24.dp)
                .weight(1f)
        ) {
            Text(
                text = stringResource(R.string.config_existing_checkout_info),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(id = R.color.configure_checkout_description_text_color),
                fontSize = 14.sp
            )

            CheckoutNoteText(
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(top = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Picking an organization writes its id straight into the view model. The sheet
                // has no confirm step of its own, and the selector's OK button takes that role.
                OrgList(
                    list = orgList,
                    accountName = accountName,
                    onSelect = { viewModel.accountName.value = it }
                )
            }
        }
    }
}

@Composable
fun OrgList(
    list: ArrayList<CheckoutOrganization>,
    accountName: String?,
    onSelect: (String) -> Unit
) {
    // One row is drawn per organization, each followed by a divider, the last row included. An
    // empty list draws nothing.
    list.forEach { organization ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(5.dp))
                .clickable { onSelect(organization.id) }
                .padding(16.dp)
        ) {
            // Selection is derived from a single accountName, so at most one row is checked unless
            // two organizations share an id.
            val isSelected = accountName == organization.id
            // The radio button and the whole row both call onSelect with the same id, so tapping
            // either gives the same result.
            RadioButton(
                selected = isSelected,
                onClick = { onSelect(organization.id) }
            )
            OrgDetails(
                modifier = Modifier.padding(start = 8.dp),
                organization = organization
            )
        }

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = colorResource(id = R.color.checkout_org_list_divider_color)
        )
    }
}

@Composable
fun CheckoutNoteText(
    modifier: Modifier
) {
    // Unlike in the selector, the theme colour is not remembered here and is read again on every
    // recomposition.
    val themeColor = Color(ZCBaseUtil.getThemeColor(LocalContext.current))

    // The note text and the learn-more label are appended with no separator added here. The link
    // style colours only the label in the theme colour.
    val text = buildAnnotatedString {
        append(stringResource(R.string.only_eligible_organizations_will_be_listed))

        // LinkAnnotation.Url opens through Compose's link handling when tapped, so no click
        // handler is needed on the Text.
        withLink(
            LinkAnnotation.Url(
                "https://help.example/kb/manage-system-integrations#steps-to-enable-checkout-integrations",
                TextLinkStyles(style = SpanStyle(color = themeColor))
            )
        ) {
            append(stringResource(R.string.ui_label_learnmore))
        }
    }

    Text(
        text = text,
        modifier = modifier,
        color = colorResource(id = R.color.configure_checkout_note_text_color),
        fontSize = 14.sp
    )
}

@Composable
fun OrgDetails(
    modifier: Modifier,
    organization: CheckoutOrganization
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = organization.name,
            color = colorResource(id = R.color.checkout_org_name_text_color),
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The org_id string resource is formatted with the organization's id as its argument.
        Text(
            text = stringResource(id = R.string.org_id, organization.id),
            color = colorResource(id = R.color.checkout_org_id_text_color),
            fontSize = 14.sp
        )
    }
}

@Composable
fun AuthorizedStatus() {
    // Shows a tinted connected icon and the authorized label in one colour resource.
    Row(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.payment_gateways_connected_icon),
            contentDescription = stringResource(R.string.connected_logo),
            modifier = Modifier.size(19.dp),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.payment_gateway_connected_color))
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.authorized),
            modifier = Modifier.padding(end = 8.dp),
            color = colorResource(id = R.color.payment_gateway_connected_color),
            fontSize = 16.sp
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ConstructPaymentGatewayUI(
    viewModel: PaymentGatewayViewModel,
    canEdit: Boolean,
    showDeprecated: Boolean,
    onAddGateway: () -> Unit,
    onEditGateway: (ZCPaymentGateway) -> Unit,
    onDeleteGateway: (ZCPaymentGateway) -> Unit,
    onConfigureCheckout: () -> Unit,
    onChooseExistingOrg: () -> Unit,
    onLearnMore: () -> Unit,
    onRetry: () -> Unit
) {
    // The gateway list arrives as an observed LiveData event, while gateway state and refresh
    // status come from state flows.
    val paymentGatewaysEvent by viewModel.paymentGatewaysEvent.observeAsState()
    val gatewayState = viewModel.gatewayState.collectAsState()
    val hasCustomTheme = LocalContext.current.findThemeDetails() != null
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    val noNetworkMessage = stringResource(R.string.commonerror_nonetwork)
    val retryLabel = stringResource(R.string.Retry)
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, this collector starts once and lives as long as the composable. Since
    // showSnackbar suspends inside collect until the snackbar ends, the next emission is handled
    // only after that. The dismiss call clears any snackbar still showing in the host first.
    LaunchedEffect(Unit) {
        viewModel.noNetworkEvent.collect {
            snackbarHostState.currentSnackbarData?.dismiss()
            val result = snackbarHostState.showSnackbar(
                message = noNetworkMessage,
                actionLabel = retryLabel,
                duration = SnackbarDuration.Indefinite
            )
            // An indefinite snackbar stays until the user acts or it is dismissed, and only a tap
            // on Retry triggers onRetry.
            if (result == SnackbarResult.ActionPerformed) {
                onRetry()
            }
        }
    }

    // Pulling down calls the same onRetry as the snackbar, and the spinner follows the view
    // model's isRefreshing flag, not the gesture.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, onRetry)

    // Only a SUCCESS resource renders anything. A null event and every other status leave this
    // composable empty.
    val resource = paymentGatewaysEvent?.peekContent()
    if (resource != null) {
        if (resource.status == ResourceStatus.SUCCESS) {
            // A success resource is assumed to carry data, and a null data here throws.
            val paymentGatewayData = resource.data!!
            Scaffold(
                snackbarHost = { SnackbarHost(snackbarHostState) },
                containerColor = Color.Transparent,
                contentWindowInsets = WindowInsets(0, 0, 0, 0)
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .pullRefresh(pullRefreshState)
                ) {
                    // The checkout organisation and the loaded gateways, in the app's new theme
                    // when it has one.
                    val info = gatewayState.value
                    if (info != null) {
                        // filterIsInstance keeps only ZCPaymentGateway entries, and any other
                        // element in the data is dropped silently.
                        val gateways = paymentGatewayData.filterIsInstance<ZCPaymentGateway>()
                        // The themed panel and the default content get the same callbacks. Add is
                        // used for both the add button and the first-gateway action, edit for
                        // switching a gateway on, and delete for switching it off.
                        if (hasCustomTheme) {
                            PaymentGatewayPanel(
                                info = info,
                                gateways = gateways,
                                expanded = false,
                                onAddClick = onAddGateway,
                                onGatewayOn = onEditGateway,
                                onGatewayOff = onDeleteGateway,
                                onAddFirstGateway = onAddGateway,
                                onConfigureCheckout = onConfigureCheckout,
                                onEnableAccess = onLearnMore
                            )
                        } else {
                            showPaymentGatewayContent(
                                info, gateways, onAddGateway, onEditGateway, onDeleteGateway,
                                onAddGateway, onConfigureCheckout, onLearnMore
                            )
                        }
                    }
                    // Drawn after the content, the indicator sits on top at the top centre. It
                    // still appears when the gateway state is null.
                    PullRefreshIndicator(
                        refreshing = isRefreshing.value,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }
    }
}

@Composable
fun DeprecatedStatus() {
    // Matches AuthorizedStatus in layout and only swaps the icon, label and colour for the
    // deprecated state.
    Row(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.payment_gateways_deprecated_icon),
            contentDescription = stringResource(R.string.deprecation_logo),
            modifier = Modifier.size(19.dp),
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(colorResource(id = R.color.payment_gateway_deprecated_color))
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = stringResource(R.string.deprecated),
            modifier = Modifier.padding(end = 8.dp),
            color = colorResource(id = R.color.payment_gateway_deprecated_color),
            fontSize = 16.sp
        )
    }
}

@Composable
fun PaymentGatewayMenu(
    gateway: ZCPaymentGateway,
    onEdit: (ZCPaymentGateway) -> Unit,
    onDelete: (ZCPaymentGateway) -> Unit
) {
    // Each menu holds its own expanded flag, so opening one gateway's menu leaves the others
    // closed.
    val expanded = remember { mutableStateOf(false) }

    Image(
        painter = painterResource(id = R.drawable.payment_gateway_menu_icon),
        contentDescription = stringResource(R.string.menu_icon),
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .clickable { expanded.value = true }
            .size(36.dp),
        contentScale = ContentScale.Inside,
        colorFilter = ColorFilter.tint(colorResource(id = R.color.payment_gateway_show_menu_item_icon_color))
    )

    // The dropdown is shown or hidden only through expanded. Tapping outside resets it through
    // onDismissRequest.
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = Modifier
            .padding(vertical = 3.dp)
            .defaultMinSize(minWidth = 220.dp),
        containerColor = colorResource(id = R.color.payment_gateway_dropdown_background_color)
    ) {
        // Each item closes the menu before calling its callback, so the menu doesn't stay open
        // behind whatever the callback shows.
        PaymentGatewayMenuItem(R.string.ui_label_edit, R.drawable.payment_gateway_edit_icon) {
            expanded.value = false
            onEdit(gateway)
        }
        PaymentGatewayMenuItem(R.string.ui_label_delete, R.drawable.payment_gateway_delete_icon) {
            expanded.value = false
            onDelete(gateway)
        }
    }
}

@Composable
fun PaymentGatewayLogo(logoUrl: String) {
    val context = LocalContext.current
    // Every logo builds its own ImageLoader, remembered per context, with the SVG decoder added so
    // vector logos decode as well as bitmaps.
    val imageLoader = remember(context) {
        ImageLoader.Builder(context)
            .components { add(SvgDecoder.Factory()) }
            .build()
    }
    // The same placeholder serves for both loading and failed loads, so a bad URL looks the same
    // as a logo still loading.
    val placeholder = remember(context) { getLogoPlaceholder(context) }

    // The request is rebuilt on each recomposition. Size.ORIGINAL decodes at the image's own size,
    // and the Image then scales it into the 30dp-high slot.
    val request = ImageRequest.Builder(context)
        .data(logoUrl)
        .placeholder(placeholder)
        .error(placeholder)
        .size(Size.ORIGINAL)
        .build()

    Image(
        painter = rememberAsyncImagePainter(request, imageLoader),
        contentDescription = stringResource(R.string.payment_gateway_logo),
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    )
}

@Composable
fun PaymentGatewayMenuItem(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    // The icon sits in the trailing slot and reuses the title string as its content description.
    DropdownMenuItem(
        text = { Text(text = stringResource(titleRes)) },
        onClick = onClick,
        modifier = Modifier
            .padding(vertical = 5.dp)
            .defaultMinSize(minHeight = 48.dp),
        trailingIcon = {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = stringResource(titleRes)
            )
        }
    )
}

@Composable
fun PaymentGatewayCardHeader(
    gateway: ZCPaymentGateway,
    onEdit: (ZCPaymentGateway) -> Unit,
    onDelete: (ZCPaymentGateway) -> Unit
) {
    // The row is aligned to the end of a fixed 36dp box, so the deprecation icon and menu sit in
    // the card's top-right corner, the icon first.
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
            // The deprecation icon and the menu each depend on a separate flag on the gateway, so
            // a card may show both, either or neither.
            if (gateway.isDeprecated) {
                Image(
                    painter = painterResource(id = R.drawable.payment_gateway_deprecation_icon),
                    contentDescription = stringResource(R.string.deprecation_logo),
                    modifier = Modifier.size(36.dp),
                    contentScale = ContentScale.Inside
                )
            }
            if (gateway.isMenuEnabled) {
                PaymentGatewayMenu(gateway, onEdit, onDelete)
            }
        }
    }
}

// Placeholder for gateway logos, tinted with the custom theme colors when one is set
fun getLogoPlaceholder(context: Context): AspectScaleDrawableWrapper {
    // A null theme means the default placeholder colours from resources are used.
    val customTheme = context.findThemeDetails()
    // The drawable may be null, so the tint is applied with a safe call; the wrapper needs the
    // icon, so a missing one throws there.
    val placeholderIcon = context.getDrawable(R.drawable.ic_report_image_placeholder)
    if (customTheme != null) {
        // The theme's icon colour tints the icon and its fill colour paints the background.
        val placeholderColors = customTheme.colors
        // SRC_ATOP paints the colour only over the icon's opaque pixels, keeping its shape while
        // replacing its colours.
        placeholderIcon?.setColorFilter(PorterDuffColorFilter(placeholderColors.iconColors.iconColor, PorterDuff.Mode.SRC_ATOP))
        val wrapper = AspectScaleDrawableWrapper(placeholderIcon!!)
        wrapper.backgroundPaint.color = placeholderColors.backgroundColors.fillColor
        // invalidateSelf makes the wrapper redraw with the new background paint colour.
        wrapper.invalidateSelf()
        return wrapper
    }
    // Without a custom theme, the fixed placeholder colour resources are used for the icon and its
    // background.
    placeholderIcon?.setColorFilter(
        PorterDuffColorFilter(
            context.getColor(R.color.payment_gateway_logo_placeholder_color),
            PorterDuff.Mode.SRC_ATOP
        )
    )
    val wrapper = AspectScaleDrawableWrapper(placeholderIcon!!)
    wrapper.backgroundPaint.color = context.getColor(R.color.payment_gateway_logo_placeholder_bg_color)
    wrapper.invalidateSelf()
    return wrapper
}
