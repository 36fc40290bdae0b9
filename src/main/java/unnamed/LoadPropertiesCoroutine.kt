/*
 * Runs a FieldPropertiesRequest for the given host and field name through executeAsync, which is
 * given the context, async properties and the properties LiveData. The suspend invoke wraps that
 * call, and a true result is then passed to that LiveData's l as a success Resource.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class LoadPropertiesCoroutine(
    private val context: Context,
    private val properties: AsyncProperties,
    private val stateHolder: AppInfoStore,
    private val host: AppDetails,
    private val fieldName: String

) {
    suspend fun invoke(){
        val propertiesLiveData = this@LoadPropertiesCoroutine.stateHolder.propertiesLiveData
        val result = executeAsync<Boolean?>(
            this@LoadPropertiesCoroutine.context,
            this@LoadPropertiesCoroutine.properties,
            propertiesLiveData,
            FieldPropertiesRequest(
                host,
                this@LoadPropertiesCoroutine.fieldName,
                null,
                0,
            )
        )
        // A null or false result passes nothing further to the LiveData here.
        if (result != null && result) {
            propertiesLiveData.l(Resource.Companion.success(result, this@LoadPropertiesCoroutine.properties))
        }
    }
}
