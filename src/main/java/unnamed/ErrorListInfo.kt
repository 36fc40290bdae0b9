package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The connection error the integrations screen opens on (the CONNECTION_ERROR_INFO extra of
 * ConnectionUtil.startIntegrationActivity): the link names of the connections the failed component
 * itself named (primaryInfo) and of those the server listed for the app (fallbackInfo). The
 * fallback is only sent when the component named none.
 */
@Parcelize
class ErrorListInfo(
    @JvmField var primaryInfo: ArrayList<String>? = null,
    @JvmField var fallbackInfo: ArrayList<String>? = null
) : Parcelable
