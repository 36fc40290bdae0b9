/*
 * Wraps read queries against an AppticsDB as suspending extension functions: each one picks a DAO
 * (session, network or state) and returns that DAO's record for a key. A private helper on TValue
 * sets a value that is computed on the IO dispatcher.
 */
package unnamed

import com.zoho.apptics.core.AppticsDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppticsDbQueryCoroutine() {

    internal suspend fun AppticsDB.queryDeviceRecord(deviceConstant: String?): DeviceRecord {
        // A null constant falls back to loadLatestDeviceInfo instead of a keyed lookup.
        return if (deviceConstant != null) {
            this.getSessionDao().loadDeviceInfoByDc(deviceConstant)
        } else {
            getSessionDao().loadLatestDeviceInfo()
        }
    }

    private suspend fun AppticsDB.queryDeviceRecordByKey(deviceConstant: String): DeviceRecord {
        return getSessionDao().loadDeviceInfoByDc(deviceConstant)
    }

    internal suspend fun AppticsDB.queryNetworkRecord(externalId: String): NetworkDetails? {
        return this.getNetworkDao().fetchByKey(externalId)
    }

    internal suspend fun AppticsDB.queryUserRecord(deviceConstant: String): UserEntity? {
        return this.getStateDao().findByKey(deviceConstant)
    }

    private suspend fun AppticsDB.queryAppRecord(apiKey: String): DeviceRecord {
        return getSessionDao().loadDeviceInfoByDc(apiKey)
    }

    private suspend fun TValue.setValueFromDb(miniAtom: String?) {
        // A null miniAtom leaves the value untouched.
        miniAtom?.let {
            setValue(
                withContext(Dispatchers.IO, SetValueBlock(it, null, 0)).data
            )
        }
    }
}
