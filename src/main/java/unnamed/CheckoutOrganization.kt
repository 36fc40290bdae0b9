package unnamed

/**
 * A checkout organization the signed-in account already has (from the app's checkout integration):
 * its country, id, name and currency.
 */
data class CheckoutOrganization(val country: String, val id: String, val name: String, val currencyCode: String)
