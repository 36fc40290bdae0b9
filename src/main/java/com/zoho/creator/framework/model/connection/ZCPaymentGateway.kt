package com.zoho.creator.framework.model.connection

import org.json.JSONObject

/**
 * One payment gateway of an application's payment (as listed under
 * /payments/<payment>/paymentgateways): [id] is the gateway's link name, sent as the path segment
 * and as gateway_name; [isCustom] is sent as is_custom_pg.
 */
class ZCPaymentGateway(
    val id: String,
    val name: String,
    val logoUrl: String,
    val isCustom: Boolean
) {
    /** The gateway is authorized for the app (its menu offers edit and revoke). */
    var isMenuEnabled: Boolean = false
    var isDeprecated: Boolean = false
    /** The gateway was removed: a version upgrade is not requested for it. */
    var isRemoved: Boolean = false

    companion object {
        /** One entry of the reply's "payment_gateways" array; absent flags read as false. */
        @JvmStatic
        fun fromJson(json: JSONObject): ZCPaymentGateway {
            val gateway = ZCPaymentGateway(
                json.optString("link_name"),
                json.optString("display_name", json.optString("link_name")),
                json.optString("logo_url"),
                json.optBoolean("is_custom_pg")
            )
            gateway.isMenuEnabled = json.optBoolean("is_configured")
            gateway.isDeprecated = json.optBoolean("is_deprecated")
            gateway.isRemoved = json.optBoolean("is_removed")
            return gateway
        }
    }
}

/**
 * What authenticating a payment gateway needs next: an OAuth gateway is connected at [OAuth.connectUrl];
 * any other gateway asks for the fields of [Form.form] (values encrypted with its modulus/exponent).
 */
sealed class ZCPaymentGatewayAuthParams {
    class OAuth(val connectUrl: String) : ZCPaymentGatewayAuthParams()
    class Form(val form: ZCConnectionForm) : ZCPaymentGatewayAuthParams()
}
