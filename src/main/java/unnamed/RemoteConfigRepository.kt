/*
 * Fetches, parses and stores the remote config. fetchRemoteConfig returns the module's cached
 * config when it has one. Otherwise it fetches JSON, saves the raw text under "rc_data", parses it
 * with singleOf and pushes the result into the module. When no response arrives and the caller
 * allows it, the last saved text is parsed instead. singleOf turns the JSON into condition and
 * parameter maps and returns null on any parse error.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.zoho.apptics.remoteconfig.RemoteConfigModuleImpl
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object RemoteConfigRepository {

    val remoteConfigModule = RemoteConfigModuleImpl

    val dispatcher = Dispatchers.IO

    val mainDispatcher = Dispatchers.Main

    /**
     * The preferences are opened on first access, so DICUtil.applicationContext must be set before
     * then.
     */
    val sharedPreferences: SharedPreferences by lazy {
        DICUtil.applicationContext.getSharedPreferences("RemoteConfig", Context.MODE_PRIVATE)
    }

    val cache = hashMapOf<String, Any?>()

    /**
     * Returns the cached remote config, or fetches and stores a fresh one. When nothing could be
     * fetched and [fromStorage] is set, the last stored config is used instead.
     */
    suspend fun fetchRemoteConfig(fromStorage: Boolean): RemoteConfigData? {
        if (!isModuleEnabled(2)) {
            isDebugEnabled()
            return null
        }
        // When a cached config exists, it is returned without fetching or touching storage.
        if (remoteConfigModule.getCachedConfig() != null) {
            isDebugEnabled()
            return remoteConfigModule.getCachedConfig()
        }
        val response = remoteConfigModule.fetchConfigJson()
        isDebugEnabled()
        if (response != null) {
            // The raw response is saved before parsing, so a response that fails to parse still
            // replaces the stored copy.
            sharedPreferences.edit()
                .putString("rc_data", response.toString())
                .apply()
            val data = singleOf(response)
            if (data != null) {
                remoteConfigModule.updateConfig(data)
                isDebugEnabled()
                return data
            }
        } else if (fromStorage) {
            isDebugEnabled()
            val stored = sharedPreferences.getString("rc_data", null)
            if (stored != null) {
                return singleOf(JSONObject(stored))
            }
        }
        return null
    }

    /** Parses the conditions and the parameters of a remote config response; null if it is malformed. */
    fun singleOf(requiresData: JSONObject): RemoteConfigData? {
        // Any missing key or wrong type anywhere in the JSON throws inside runCatching, so the
        // whole config becomes null rather than partly filled.
        val result = runCatching {
            val config = RemoteConfigData(HashMap(), HashMap())

            val conditionsArray = requiresData.getJSONArray("all_condition")
            for (i in 0 until conditionsArray.length()) {
                val condition = conditionsArray.getJSONObject(i)
                // The integer id is turned into a string to match the conditionid keys used in
                // parameter condition values.
                val id = condition.getInt("conditionid").toString()
                val name = condition.getString("conditionname")
                val remoteConfigCondition = RemoteConfigCondition().apply {
                    this.id = id
                    this.name = name
                    this.criteria = HashMap()
                }
                // The value is read and discarded, so a missing "appliesto" key still fails the
                // whole parse.
                condition.getString("appliesto")
                // "criterias" holds a JSON array encoded as a string, so it is parsed a second
                // time.
                val criteriasArray = JSONArray(condition.getString("criterias"))
                for (j in 0 until criteriasArray.length()) {
                    val criteria = criteriasArray.getJSONObject(j)
                    val conditionCriteria = ArrayList<String>()
                    try {
                        // A value of ["a","b"] gives the list [a, b]. A plain value such as abc
                        // fails array parsing, and the catch stores it as the single entry [abc].
                        val criteriaValue = JSONArray(criteria.getString("value"))
                        for (k in 0 until criteriaValue.length()) {
                            conditionCriteria.add(criteriaValue.getString(k))
                        }
                    } catch (e: Exception) {
                        // the value is a plain string rather than a JSON array
                        conditionCriteria.add(criteria.getString("value"))
                    }
                    // A repeated key within one condition replaces the earlier list.
                    remoteConfigCondition.criteria[criteria.getString("key")] = conditionCriteria
                }
                config.conditions[remoteConfigCondition.id] = remoteConfigCondition
            }

            val parameters = requiresData.getJSONArray("all_parameter")
            for (i in 0 until parameters.length()) {
                val parameter = parameters.getJSONObject(i)
                // optInt gives 0 when "status" is absent, so parameters without a status are kept
                // and only status 3 is skipped.
                if (parameter.optInt("status") != 3) {
                    val id = parameter.getInt("paramid").toString()
                    val name = parameter.getString("paramname")
                    val defaultValue = parameter.getString("defaultvalue")
                    val remoteConfigParam = RemoteConfigParam().also {
                        it.id = id
                        it.name = name
                        it.defaultValue = defaultValue
                        it.conditionValues = HashMap()
                    }
                    val conditions = parameter.getJSONArray("conditions")
                    for (j in 0 until conditions.length()) {
                        val condition = conditions.getJSONObject(j)
                        if (condition.optInt("status") != 3) {
                            // The condition id becomes a string so it lines up with the keys of
                            // config.conditions.
                            val conditionKey = "" + condition.getInt("conditionid")
                            remoteConfigParam.conditionValues[conditionKey] = condition.getString("value")
                        }
                    }
                    // Parameters are keyed by lowercased name. For names "Theme" and "theme", the
                    // later one wins.
                    val lowerCase = remoteConfigParam.name.lowercase(Locale.ROOT)
                    config.params[lowerCase] = remoteConfigParam
                }
            }

            config
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = "AppticsRemoteConfig: \n" + error.stackTraceToString()
            // The stack trace is logged only when isDebugEnabled returns true; the failure still
            // yields null either way.
            if (isDebugEnabled()) {
                Log.e("Apptics Debug", message, null)
            }
        }
        return result.getOrNull()
    }
}
