package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the signature screen shows for one signature field: its display name as the title, and its
 * tooltip text, shown as a bar above the pad when mode is 1.
 */
@Parcelize
class SignatureFieldProperties @JvmOverloads constructor(
    var mode: Int = 0,
    var tooltipText: String = "",
    var title: String? = null
) : Parcelable
