/*
 * Builds the Compose screen that shows checkout and payment gateway settings, using the flags in
 * CheckoutSettings and a possibly null list of ZCPaymentGateway. showPaymentGatewayContent picks
 * one of four views and builds it from the smaller composables below: an action prompt, an
 * organisation details card, the authorized gateways header and the gateway cards. Every user
 * action is a lambda handed in by the caller, so these functions only draw and report clicks. They
 * keep no state of their own beyond remembered scroll and image-loading state. Colours come from
 * resources or from the theme colour that ZCBaseUtil reads from the current context.
 */
package com.zoho.creator.ui.base.connection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import unnamed.CheckoutSettings
import com.zoho.creator.framework.model.connection.ZCPaymentGateway

/**
 * Draws a 20dp image loaded from imageUrl through Coil's async painter, with the title 10dp to its
 * right, both centred vertically; the image has a null content description, so accessibility
 * services skip it.
 */
@Composable
fun showSectionTitle(imageUrl: String, title: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rememberAsyncImagePainter(imageUrl),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )

        Text(
            text = title,
            color = colorResource(R.color.checkout_title_text_color),
            fontSize = 18.sp,
            modifier = Modifier.padding(start = 10.dp)
        )
    }
}

/**
 * Shows a label above its value, each on one line; a long value ends in an ellipsis, while a long
 * label is clipped because it sets no overflow.
 */
@Composable
fun showDetailRow(title: String, value: String) {
    Column {
        Text(
            text = title,
            fontSize = 14.sp,
            color = colorResource(R.color.checkout_sub_title_text_color),
            maxLines = 1
        )
        Text(
            text = value,
            fontSize = 15.sp,
            color = colorResource(R.color.checkout_value_text_color),
            modifier = Modifier.padding(top = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Adds 36dp side padding and 20dp bottom padding to the caller's modifier, then centres a bold
 * title, a centred message and an optional outlined button in a column.
 */
@Composable
fun showActionPrompt(
    modifier: Modifier,
    title: String, message: String,
    buttonText: String? = null, onAction: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .padding(horizontal = 36.dp)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = colorResource(R.color.connections_error_title),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        Text(
            text = message,
            color = colorResource(R.color.connections_error_message),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 20.dp, bottom = 25.dp)
        )
        // The action button is shown only when both its text and its action are given
        if (buttonText != null && onAction != null) {
            // Modifier order matters here: the clip comes before clickable so the ripple stays
            // inside the rounded corners, and the padding comes after clickable so the whole
            // padded box takes the tap.
            Box(
                modifier = Modifier
                    .border(1.dp, Color(ZCBaseUtil.getThemeColor(LocalContext.current)), RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { onAction() }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Text(
                    text = buttonText,
                    color = Color(ZCBaseUtil.getThemeColor(LocalContext.current)),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
/**
 * Chooses the view in a fixed order: first checkout configuration, then application access, then
 * whether any gateways exist; a later check is reached only when every earlier one passes.
 */
@Composable
fun showPaymentGatewayContent(settings2: CheckoutSettings, gatewayList: List<ZCPaymentGateway>?,
                              onAddNewGateway : () -> Unit,
                              openGatewayBottom: (ZCPaymentGateway)->Unit,
                              onRemoveGateway: (ZCPaymentGateway) -> Unit,
                              onAddPaymentGateway: () -> Unit,
                              onConfigureCheckout: () -> Unit,
                              onEnableAccess: () -> Unit) {
    // If checkout is not configured, this view is shown even when application access is off or
    // gateways exist, because this check runs first.
    if(!settings2.isCheckoutConfigured){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.payment_gateway_background_color))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Super admins get the configure button wired to onConfigureCheckout; everyone else
            // gets the same title with a fixed message and no button.
            if (settings2.isSuperAdmin) {
                showActionPrompt(Modifier.fillMaxSize().padding(top = 20.dp),
                    stringResource(R.string.configure_checkout_title_text),
                    stringResource(R.string.configure_checkout_description_text),
                    stringResource(R.string.configure_checkout_button_text),
                    onConfigureCheckout
                )
            } else {
                // Only a super admin can configure the checkout, so no action is offered
                showActionPrompt(Modifier.fillMaxSize().padding(top = 20.dp),
                    stringResource(R.string.configure_checkout_title_text),
                    "Payment transactions require Zoho Checkout configuration. Contact your super admin to configure it."
                )
            }
        }
    }
    else if(!settings2.isApplicationAccessEnabled){
        // Reached only when checkout is configured but application access is off; the enable
        // button is shown whatever the user's role, unlike the configure prompt above.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.payment_gateway_background_color))
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            showActionPrompt(
                Modifier.fillMaxSize().padding(top = 20.dp),
                stringResource(R.string.enable_application_access_title_text),
                stringResource(R.string.enable_application_access_description_text),
                stringResource(R.string.enable_application_access_button_text),
                onEnableAccess
            )
        }
    }
    else{
        //show connection related details
        if(gatewayList == null || gatewayList.isEmpty()) {
            // A null list and an empty list take the same path: organisation details followed by a
            // prompt whose button runs onAddPaymentGateway, while onAddNewGateway is not used in
            // this view. The padding comes before verticalScroll, so the 15dp side margins stay
            // fixed while the content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.payment_gateway_background_color))
                    .padding(horizontal = 15.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                //show organisation details
                showOrganisationDetails(settings2)
                showActionPrompt(Modifier.fillMaxSize().padding(top = 64.dp),
                    stringResource(R.string.add_payment_gateway_title_text),
                    stringResource(R.string.add_payment_gateway_description_text),
                    stringResource(R.string.add_payment_gateway_button_text),
                    onAddPaymentGateway)
            }
        }
        else{
            // The whole gateway list is a single lazy item, so all of its cards are composed
            // together rather than one by one. It uses a plain Column, because Compose throws if a
            // vertically scrolling container is nested inside a LazyColumn. The 330 becomes 330dp
            // of space below the last card.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.payment_gateway_background_color))
                    .padding(horizontal = 16.dp)
            ) {
                item { showOrganisationDetails(settings2) }
                item { showAuthorizedGatewaysHeader(onAddNewGateway) }
                item { showGatewayList(gatewayList, openGatewayBottom, onRemoveGateway, 330f) }
            }
        }
    }
}

/**
 * The first padding sits outside the background, so it acts as a 20dp top and 30dp bottom margin;
 * the second padding sits inside the rounded 5dp card.
 */
@Composable
fun showOrganisationDetails(settings2: CheckoutSettings) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 30.dp)
            .background(colorResource(R.color.checkout_background_color), RoundedCornerShape(5.dp))
            .padding(start = 15.dp, top = 22.dp, end = 25.dp, bottom = 22.dp)
    ) {
        // logoUrl is loaded as an image and organisationName is shown as the section title.
        showSectionTitle(settings2.logoUrl, settings2.organisationName)
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.organisation_details),
            color = colorResource(R.color.checkout_title_text_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(20.dp))
        showGatewayInfo(settings2)
    }
}

/**
 * Draws one PaymentGatewayCard for each gateway, in list order, inside a full-width box with an
 * 18dp top gap; fabBottomSpace is read as dp and added as bottom padding.
 */
@Composable
fun showGatewayList(gatewayList: List<ZCPaymentGateway>,
                    onInfoClick: (ZCPaymentGateway) -> Unit,
                    onRemoveClick: (ZCPaymentGateway) -> Unit,
                    fabBottomSpace: Float) {
    val modifLazyColumn: Modifier
    modifLazyColumn = Modifier
        .fillMaxWidth()
        .padding(top = 18.dp)

    BoxWithConstraints(modifier = modifLazyColumn) {
        Column(modifier = Modifier.padding(bottom = fabBottomSpace.dp)) {
            // The removed gateways are counted once, and every card receives the same count of
            // remaining ones; for example, 5 gateways with 2 removed gives counts = 3 on each of
            // the 5 cards.
            val numberRemoved = gatewayList.count { it.isRemoved }
            gatewayList.forEach { data ->
                val cardData: PaymentGatewayCardData = getData(data)

                // Each card's lambdas capture its own gateway, so a tap on any card reports that
                // card's gateway to the caller.
                PaymentGatewayCard(isRemoved = data.isRemoved, cardData = cardData, onInfoClick = {
                    onInfoClick(data)
                }, counts = gatewayList.size - numberRemoved, onRemoveClick = {onRemoveClick(data)})
            }
        }
    }
}

/**
 * The title sits at the start and the add control at the end; the icon and the "add new" text
 * share one clickable row, so tapping either one runs onAddNewGateway. Both take the theme colour.
 */
@Composable
fun showAuthorizedGatewaysHeader(onAddNewGateway: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.authorized_gateways),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.payment_gateway_authorized_gateways_title_color)
        )

        Row(
            modifier = Modifier
                .clickable { onAddNewGateway() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.payment_gateways_add_icon),
                contentDescription = stringResource(R.string.add_icon),
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(Color(ZCBaseUtil.getThemeColor(LocalContext.current)))
            )
            Spacer(modifier = Modifier.width(5.dp))
            Text(
                text = stringResource(id = R.string.add_new),
                fontSize = 16.sp,
                color = Color(ZCBaseUtil.getThemeColor(LocalContext.current))
            )
        }
    }
}
/**
 * Country and currency go in the left column; state or province (when present) and the creation
 * date go in the right column.
 */
@Composable
fun showGatewayInfo(settings2: CheckoutSettings) {
    val stateProvinceInfo: String = settings2.stateProvince
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f, fill = false) lets each column take up to half of the width without being
        // stretched to fill it, and SpaceBetween pushes the right column to the far edge.
        Column(modifier = Modifier.weight(1f, fill = false)) {
            showDetailRow(stringResource(id = R.string.country), settings2.country)
            Spacer(modifier = Modifier.height(21.dp))

            showDetailRow(stringResource(id = R.string.currency), settings2.currency)
        }

        Column(modifier = Modifier.weight(1f, fill = false)) {
            // An empty stateProvince drops that row and its spacer, so "created on" moves up to
            // line up with country.
            if(stateProvinceInfo.isNotEmpty()){
                showDetailRow(stringResource(id = R.string.state_providence), settings2.stateProvince)
                Spacer(modifier = Modifier.height(21.dp))
            }

            showDetailRow(stringResource(id = R.string.created_on), settings2.createdOn)
        }
    }
}

/** What one gateway card shows: the gateway (its menu acts on it), its logo and its status. */
class PaymentGatewayCardData(
    val gateway: ZCPaymentGateway,
    val logoUrl: String,
    val isAuthorized: Boolean,
    val isDeprecated: Boolean
)

/**
 * Copies the gateway's fields into card data; isMenuEnabled becomes isAuthorized, which decides
 * whether the card can show the authorized status.
 */
fun getData(gateway: ZCPaymentGateway): PaymentGatewayCardData =
    PaymentGatewayCardData(gateway, gateway.logoUrl, gateway.isMenuEnabled, gateway.isDeprecated)

/**
 * One gateway card: its menu (edit runs onInfoClick, delete onRemoveClick), its logo, then its
 * status; a deprecated or removed gateway shows as deprecated. counts is the number of gateways
 * not removed.
 */
@Composable
fun PaymentGatewayCard(
    isRemoved: Boolean,
    cardData: PaymentGatewayCardData,
    onInfoClick: () -> Unit,
    counts: Int,
    onRemoveClick: () -> Unit
) {
    /**
     * As in the organisation card, the 12dp top padding before the background separates the cards,
     * and the 12dp bottom padding after it sits inside the card.
     */
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .background(colorResource(R.color.checkout_background_color), RoundedCornerShape(5.dp))
            .padding(bottom = 12.dp)
    ) {
        // The header gets the gateway itself along with wrappers that forward to this card's edit
        // and delete callbacks.
        PaymentGatewayCardHeader(cardData.gateway, { onInfoClick() }, { onRemoveClick() })
        PaymentGatewayLogo(cardData.logoUrl)
        // Deprecated or removed takes precedence over authorized: for example, a removed gateway
        // with its menu enabled still shows as deprecated. A gateway that is neither shows no
        // status line.
        if (cardData.isDeprecated || isRemoved) {
            DeprecatedStatus()
        } else if (cardData.isAuthorized) {
            AuthorizedStatus()
        }
    }
}
