/*
 * Resolves a remote config parameter on a worker coroutine and hands the result to a callback on
 * the callback dispatcher. fetchValue asks getConfigs for parsed configs, which picks between the
 * module's session cache, a hot or cold fetch, and the JSON stored in shared preferences under
 * "rc_data". buildConfigs turns that JSON into a pair of maps: parameters keyed by lowercased
 * name, and conditions keyed by condition id. getValueFor then returns the value of the first
 * condition entry with a matching criterion, or the parameter's default. rcModule.sessionCache is
 * shared state, written after each successful build of fetched JSON.
 */
package com.zoho.apptics.remoteconfig

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Provides remote config parameters whose values are evaluated against the configured conditions.
 * Use [fetchValue] to get the value of a parameter: the first condition whose criteria match the
 * current app version, OS version, device type or country gives the value, otherwise the
 * parameter's default value is returned.
 */
object AppticsRemoteConfig {

    /**
     * Supplies the fetch calls, the preferences and the session cache; only this object can
     * reassign it.
     */
    internal var rcModule: RemoteConfigModule = RemoteConfigModuleImpl
        private set

    /**
     * Fetching, parsing and evaluation run on this dispatcher.
     */
    @VisibleForTesting
    private var workerDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * onComplete is invoked on this dispatcher.
     */
    @VisibleForTesting
    internal var callbackDispatcher: CoroutineDispatcher = Dispatchers.Main
        private set

    /**
     * Lazy, so the preferences are obtained from rcModule on first use rather than when the object
     * initialises.
     */
    private val sharedPreferences: SharedPreferences by lazy { rcModule.getRCPref() }

    /**
     * Values for criterion keys other than the four built-in ones; a criterion whose key is absent
     * here evaluates to false.
     */
    private val customConditionCriterion: HashMap<String, List<String>> = hashMapOf()

    /**
     * Fetches the remote config and passes the evaluated value of the given parameter
     * to the provided callback on the main thread.
     *
     * @param paramName The name of the parameter to be retrieved.
     * @param onComplete A callback receiving the parameter value, or null if it is unavailable.
     * @param coldFetch Whether to fetch from the server instead of using the session cache.
     * @param fallbackWithOfflineValue Whether to fall back to cached values when the fetch fails.
     */
    @JvmStatic
    fun fetchValue(
        paramName: String,
        onComplete: (String?) -> Unit,
        coldFetch: Boolean = false,
        fallbackWithOfflineValue: Boolean = true,
    ) {
        // Each call launches its own coroutine; nothing here keeps or cancels it.
        CoroutineScope(workerDispatcher).launch {
            val configs = getConfigs(coldFetch, fallbackWithOfflineValue)
            DebugLogger.debug("Config JSON: $configs")
            // A null result from getConfigs gives the callback null, as does a parameter name that
            // is not present.
            configs?.let {
                val value = getValueFor(it, paramName)
                withContext(callbackDispatcher) {
                    onComplete(value)
                }
            } ?: run {
                DebugLogger.debug("Configuration data is unavailable.")
                withContext(callbackDispatcher) {
                    onComplete(null)
                }
            }
        }
    }

    /**
     * Without coldFetch the session cache wins; otherwise a fetch is tried first. For example,
     * with coldFetch false, no session cache, a hot fetch returning null, fallback enabled and
     * "rc_data" present, the stored JSON is parsed and returned but not put into the session
     * cache.
     */
    private suspend fun getConfigs(coldFetch: Boolean, fallbackWithOfflineValue: Boolean): Pair<HashMap<String, RemoteConfigParam>, HashMap<String, RemoteConfigCondition>>? {
        return if (!coldFetch) {
            if (rcModule.sessionCache != null) {
                DebugLogger.debug("Fetch from RCModule  session cache.")
                rcModule.sessionCache
            } else {
                val configObject = rcModule.hotFetchConfigs()
                DebugLogger.debug("Fetch from hot fetch config. Config JSON: $configObject")
                if (configObject != null) {
                    // The raw JSON is saved before parsing, so the offline copy is replaced even
                    // when buildConfigs later returns null.
                    sharedPreferences.edit().putString("rc_data", configObject.toString()).apply()
                    // Only a successful build is stored as the session cache.
                    return buildConfigs(configObject)?.also {
                        rcModule.sessionCache = it
                        DebugLogger.debug("Built configuration JSON and stored into RCModule session cache. Config JSON: $it")
                    }

                } else {
                    if (fallbackWithOfflineValue) {
                        DebugLogger.debug("Fetch from cache if the cold fetch failed.")
                        val data = sharedPreferences.getString("rc_data", null)
                        if (data != null) {
                            return buildConfigs(JSONObject(data))
                        }
                    }
                    null
                }
            }

        } else {
            // This branch never writes "rc_data"; only the hot fetch path stores the offline copy.
            val configObject = rcModule.coldFetchConfigs()
            if (configObject != null) {
                buildConfigs(configObject)?.also {
                    rcModule.sessionCache = it
                    DebugLogger.debug("Built configuration JSON and stored into RCModule session cache. Config JSON: $it")
                } ?: buildConfigs(configObject)
            } else {
                if (fallbackWithOfflineValue) {
                    // When the cold fetch fails, the in-memory session cache is preferred over the
                    // stored JSON.
                    if (rcModule.sessionCache != null) {
                        DebugLogger.debug("Fetch from cache if the cold fetch failed.")
                        rcModule.sessionCache
                    } else {
                        val data = sharedPreferences.getString("rc_data", null)
                        if (data != null) {
                            DebugLogger.debug("Fetch from sharedPreference if the cold fetch failed.")
                            return buildConfigs(JSONObject(data))
                        }
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

    private fun getValueFor(configs: Pair<HashMap<String, RemoteConfigParam>, HashMap<String, RemoteConfigCondition>>, paramName: String): String? {
        // buildConfigs stores names lowercased, so lookups ignore case: "Theme" and "theme" both
        // find the same entry.
        var param = configs.first[paramName.lowercase()] ?: return null
        for (conditionAndValue in param.conditionsAndValues) {
            // Condition entries whose id has no parsed condition, or whose condition has no
            // criterion map, are skipped.
            configs.second[conditionAndValue.key]?.criterion?.let {
                it.forEach { criterion ->
                    try {
                        // Each criterion is tested on its own, so any single matching criterion
                        // selects the value. For "devicetype" only the first listed value is
                        // compared, ignoring case, and an empty list throws and is caught below.
                        val isEvaluatedToTrue = when (criterion.key) {
                            "appversion" -> criterion.value.contains(AppticsModule.appVersionName)
                            "osversion" -> criterion.value.contains(AppticsModule.currentOsVersion)
                            "devicetype" -> criterion.value[0].equals(AppticsModule.deviceType.value, true)
                            "countries" -> criterion.value.contains(AppticsModule.countryName)
                            else -> {
                                // The criterion matches when its values share at least one element
                                // with the stored custom values.
                                customConditionCriterion[criterion.key]?.let { customCriterion ->
                                    isSubset(
                                        criterion.value,
                                        customCriterion,
                                    )
                                } ?: false
                            }
                        }
                        if (isEvaluatedToTrue) {
                            DebugLogger.debug("Criteria Matched.")
                            // This returns from getValueFor itself, ending evaluation of all
                            // remaining conditions.
                            return conditionAndValue.value
                        }
                    } catch (e: Exception) {
                        // A failing criterion is logged and counted as no match, and evaluation
                        // continues with the next criterion.
                        DebugLogger.error("AppticsRemoteConfig: \n ${e.stackTraceToString()}")
                    }
                }
            }
        }
        // Reached when no criterion matched or the parameter has no condition entries.
        DebugLogger.debug("Returns default value.")
        return param.defaultValue
    }

    /**
     * Any missing field or malformed JSON anywhere aborts the whole build and returns null rather
     * than a partial result.
     */
    private fun buildConfigs(obj: JSONObject): Pair<HashMap<String, RemoteConfigParam>, HashMap<String, RemoteConfigCondition>>? {
        try {
            val configs = hashMapOf<String, RemoteConfigParam>() to hashMapOf<String, RemoteConfigCondition>()
            val conditionsArray = obj.getJSONArray("all_condition")

            for (conditionIndex in 0 until conditionsArray.length()) {
                val conditionObj = conditionsArray.getJSONObject(conditionIndex)
                val condition = RemoteConfigCondition(
                    conditionObj.getInt("conditionid").toString(), conditionObj.getString("conditionname"),
                )
                condition.paramUsed = conditionObj.getString("appliesto")
                // "criterias" holds a JSON array encoded as a string, so it is parsed a second
                // time.
                val criterias = JSONArray(conditionObj.getString("criterias"))

                for (criteriaIndex in 0 until criterias.length()) {
                    val criteria = criterias.getJSONObject(criteriaIndex)
                    val values = arrayListOf<String>()
                    // A value such as ["1.0","1.1"] gives two entries; a plain string such as "IN"
                    // makes the JSONArray parse throw and is stored as a single entry.
                    try {
                        val value = criteria.getString("value")
                        val valuesArray = JSONArray(value)
                        for (i in 0 until valuesArray.length()) {
                            values.add(valuesArray.getString(i))
                        }
                    } catch (e: Exception) {
                        // value is a single string rather than a JSON array
                        values.add(criteria.getString("value"))
                    }

                    // A repeated key within one condition replaces the earlier list.
                    condition.criterion[criteria.getString("key")] = values
                }
                configs.second[condition.conditionID] = condition
            }

            val paramsArray = obj.getJSONArray("all_parameter")
            for (paramIndex in 0 until paramsArray.length()) {
                val paramObj = paramsArray.getJSONObject(paramIndex)
                // Parameters with status 3 are dropped; optInt yields 0 when status is absent, so
                // such parameters are kept.
                if (paramObj.optInt("status") == 3) {
                    continue
                }
                val param = RemoteConfigParam(
                    paramObj.getInt("paramid").toString(), paramObj.getString("paramname"), paramObj.getString("defaultvalue"),
                )
                val conditionValues = paramObj.getJSONArray("conditions")
                for (conditionIndex in 0 until conditionValues.length()) {
                    val condition = conditionValues.getJSONObject(conditionIndex)
                    // The same status 3 rule excludes individual condition entries of a parameter.
                    if (condition.optInt("status") != 3) {
                        param.conditionsAndValues[condition.getInt("conditionid").toString()] = condition.getString("value")
                    }
                }
                // Names differing only in case collide, and the later one overwrites the earlier.
                configs.first[param.paramName.lowercase()] = param
            }
            return configs
        } catch (e: Throwable) {
            DebugLogger.error("AppticsRemoteConfig: \n${e.stackTraceToString()}")
            return null
        }
    }

    @VisibleForTesting
    private fun isSubset(smallerList: List<String>, biggerList: List<String>): Boolean {
        // Returns true when the lists share any element: ["a","b"] against ["b","c"] gives true,
        // and an empty list on either side gives false.
        return biggerList.any { element -> smallerList.contains(element) }
    }
}
