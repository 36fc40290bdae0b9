package unnamed

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.location.CustomGeocoder
import com.zoho.creator.ui.form.R
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationResolver(
    val context: ZCBaseActivity?,
    val androidContext: Context,
    val settings: ZCField,
    val locationData: AddressRecordValue,
    val callback: Any?
) {
    var job: Job? = null
    var cancelled = false

    fun startTracking(): Job? {
        val c = context
        if (c == null || c.isFinishing) {
            return null
        }

        // Jobs are keyed by field name, prefixed with the subform name for child fields
        val s = settings
        // Child fields require both a parent group and a current subform, otherwise the non-null
        // assertions throw.
        val key = if (s.isSubformField) {
            "${s.baseForm!!.baseSubFormField!!.fieldName}_${s.fieldName}"
        } else {
            s.fieldName
        }

        val cache = cache // static map
        var existing = cache[key]
        
        // Cancel a still-running lookup for the same field
        if (existing != null) {
             val existingJob = existing.job
             // A finished job is left in the map and simply overwritten below, so at most one
             // resolver per key is tracked.
             if (existingJob != null && !existingJob.isCompleted) {
                 existing.cancelled = true
                 existing.job?.cancel()
                 cache.remove(key)
             }
        }
        
        // Registered before launch so that a new call for the same field can find and cancel this
        // one.
        cache[key] = this 
        
        // Launch coroutine
        this.job = c.lifecycleScope.launch {
            reverseGeocode(this@LocationResolver)
            // Skipped when the coroutine is cancelled, but the newer resolver has already replaced
            // this entry by then.
            cache.remove(key)
        }
        
        return this.job
    }
    
    companion object {
        /** The address lines, city, state, postal code and country that are filled, comma-separated. */
        @JvmStatic
        fun searchQuery(data: AddressRecordValue): String {
            return listOf(data.addressLine1, data.addressLine2, data.districtCity, data.stateProvince,
                data.postalCode, data.country).filter { !it.isNullOrEmpty() }.joinToString(", ")
        }

        // Static cache for job tracking
        @JvmField
        val cache = HashMap<String, LocationResolver>()

        @JvmStatic
        suspend fun reverseGeocode(resolver: LocationResolver) {
            val data = resolver.locationData
            // The cancelled flag is checked before and after the lookup, so a superseded resolver
            // never writes coordinates.
            if (resolver.cancelled) {
                return
            }
            // The field's view, when handed over, shows the loader while the address is looked up
            // and the coordinates once they are known.
            val fieldView = resolver.callback as? FieldViewCallbacks
            fieldView?.showLoader()
            
            val geocoder = CustomGeocoder(resolver.androidContext, 10)
            val query = searchQuery(data)
            // A lookup that fails (the maps service not reached) counts as one that finds nothing.
            val location = try {
                geocoder.findFirstLocationRounded(query)
            } catch (e: ZCException) {
                null
            }
            
            if (resolver.cancelled) {
                return
            }
            
            if (location != null) {
                data.setLatitude(location.latitude.toString())
                data.setLongitude(location.longitude.toString())
            } else {
                // A failed lookup clears both coordinates rather than keeping stale values, and records
                // the error the field's view shows ("unable to find").
                data.setLatitude("")
                data.setLongitude("")
                data.errorMessage = resolver.androidContext.getString(R.string.form_addressfield_label_mapserviceunabletofindaddress)
            }
            fieldView?.showLocationIcon()
            fieldView?.updateLatLng(data, resolver.settings)
        }
    }
}
