/*
 * Fills in missing portal details and app section lists for the current session, then reports
 * whether either lookup produced data.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import java.util.EnumMap

class AvailabilityViewModel(application: Application) : BaseViewModel(application) {
    val resourceLiveData: EventLiveData<String?> = EventLiveData<String?>()

    suspend fun asyncAddLayoutChangeListener(p: AccountInfo, context: Context): Boolean {
        var r: AccountInfo? = null
        var ela: ResponseBundle? = null
        var pp = p
        // A portal id of -1 triggers a lookup by portal URL. The V2.5 feature check picks which
        // service is asked.
        if (pp.portalId == -1) {
            val b = pp.portalUrl
            r =
                    (if (AppContext.supportsV2_5Features())
                        AppContext.fetchPortalDetails(b)
                    else
                        CreatorFormHelper.KIND_2.resolveAccountsDomain(
                            b
                        ))
            // Details are applied and saved only when found and their account status is not 2. A
            // null or empty domain leaves the creator domain unchanged.
            if (r != null && r.accountStatus != 2) {
                CustomerPortalHelper.applyPortalDetails(r)
                CustomerPortalHelper.savePortalDetails(context, r)
                EnumMap<PortalKey, Any>(PortalKey::class.java)
                val d = r.domain
                if (d != null && d. length > 0) {
                    AppContext.creatorDomain = d
                }
            }
        }
        val mnh1 = AppContext.appSession.appDetails()
        if (mnh1.sections == null) {
            val utb1 = AppContext.sectionListProvider
            ela = utb1.fetchSectionList(mnh1)
        }
        // Because && binds before ||, this is true when the portal lookup returned details or a
        // section list was fetched. That holds even for details skipped because of status 2.
        if (pp.portalId == -1 && r != null || ela != null) {
            return true
        }
        return false
    }
}
