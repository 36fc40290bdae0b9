package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a payment error hands to the integrations screen besides the connections: the checkout to
 * configure, sent as the ZC_CHECKOUT extra that the payment gateway tab reads.
 */
@Parcelize
class Argument(@JvmField val checkout: Parcelable? = null) : Parcelable
