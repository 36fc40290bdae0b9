package com.zoho.zanalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle Remote Config Params
 */
public enum ZRemoteConfig {
    INSTANCE;

    /**
     * Parsed config entities and criteria for comparison
     **/
    LinkedHashMap<String, RemoteConfigCondition> configConditions = new LinkedHashMap<String, RemoteConfigCondition>();
    LinkedHashMap<String, RemoteConfigParam> params = new LinkedHashMap<String, RemoteConfigParam>();
    /**
     * The index in this list is the switch case used in evaluateValueForCriteria, so reordering or
     * inserting entries changes which device property each criterion key is matched against.
     */
    List<String> conditionCriterion = new ArrayList<String>(Arrays.asList("appversion", "devicetype", "osversion", "countries"));
    LinkedList<Configuration> configurations = new LinkedList<Configuration>();
    LinkedHashMap<String, LinkedList<String>> customConditionCriterion = new LinkedHashMap<String, LinkedList<String>>();

    /**
     * Cached config response and fetch state
     **/
    String localConfig = null;
    /**
     * Only one server fetch runs at a time; later requests just queue their Configuration until
     * removeAllListeners clears this flag.
     */
    private boolean processStarted = false;

    /**
     * Method to be called to get a single config param's value
     *
     * @param key      excepts a key string which has the associated value
     * @param useCache flag to indicate whether to return from cached or not
     * @param status   excepts callback listener for config params
     **/

    public void fetchValue(String key, Boolean useCache, ConfigFetchStatus status) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        // The empty string only marks the key as requested; getValueForConfig overwrites it with
        // the evaluated value.
        map.put(key, "");
        startFetchProcess(status, useCache, map);
    }

    /**
     * Method to be called which handles the config loading and fetch process in threads
     **/

    void fetchPossibleConfigChange() {
        Singleton.engine.submitUtilityTask(getConfigRunner());
    }

    /**
     * Method to be called which submits the final config values to the actual callback listener
     *
     * @param config excepts Configuration object which holds the callback listener and the linkedhashmap of config params
     **/

    void submitSuccessStatus(final Configuration config) {
        Singleton.engine.submitUtilityTask(new Runnable() {
            @Override
            public void run() {
                config.configFetchStatus.onSuccess(config.configMap);
            }
        });
    }

    /**
     * Method to be called which notifies 'not able to fetch values' to the actual callback listener
     *
     * @param taskListener excepts ConfigFetchStatus interface
     **/

    void submitFailureStatus(final ConfigFetchStatus taskListener) {
        Singleton.engine.submitUtilityTask(new Runnable() {
            @Override
            public void run() {
                taskListener.onFailure();
            }
        });
    }

    /**
     * Method to be called cache the locally stored config and parse the json into the entities
     **/

    boolean parseConfigResponse() {
        if (localConfig != null) {
            Utils.printLog("Config response " + localConfig);
            // Both maps are replaced before parsing, so a failed parse leaves them empty or partly
            // filled rather than holding the previous config.
            configConditions = new LinkedHashMap<String, RemoteConfigCondition>();
            params = new LinkedHashMap<String, RemoteConfigParam>();
            try {
                JSONObject jsonObject = new JSONObject(localConfig);
                JSONObject resultObject = jsonObject.getJSONObject("result");
                JSONObject configObject = new JSONObject(resultObject.getString("configurations"));
                JSONArray conditionsArray = configObject.getJSONArray("allconditions");
                for (int i = 0; i < conditionsArray.length(); i++) {
                    JSONObject conditionsObject = conditionsArray.getJSONObject(i);
                    RemoteConfigCondition configCondition = new RemoteConfigCondition();
                    configCondition.conditionID = conditionsObject.getInt("conditionid") + "";
                    // These reads only check that the fields exist; a missing one throws
                    // JSONException and fails the whole parse.
                    conditionsObject.getString("conditionname");
                    conditionsObject.getString("appliesto");
                    JSONArray criteriaArray = new JSONArray(conditionsObject.getString("criterias"));
                    for (int j = 0; j < criteriaArray.length(); j++) {
                        JSONObject criteriaObject = criteriaArray.getJSONObject(j);
                        List<String> criterionValues = new ArrayList<String>();
                        try {
                            // A criterion value may be a JSON array string or a plain string; if
                            // it is not an array, the raw string becomes a one-element list.
                            JSONArray valueArray = new JSONArray(criteriaObject.getString("value"));
                            for (int k = 0; k < valueArray.length(); k++) {
                                criterionValues.add(valueArray.getString(k));
                            }
                        } catch (Exception e) {
                            criterionValues.add(criteriaObject.getString("value"));
                        }
                        configCondition.criterias.put(criteriaObject.getString("key"), criterionValues);
                    }
                    configConditions.put(configCondition.conditionID, configCondition);
                }
                JSONArray paramsArray = configObject.getJSONArray("allparameters");
                for (int i = 0; i < paramsArray.length(); i++) {
                    JSONObject paramObject = paramsArray.getJSONObject(i);
                    RemoteConfigParam parameter = new RemoteConfigParam();
                    paramObject.getInt("paramid");
                    parameter.paramName = paramObject.getString("paramname");
                    parameter.defaultValue = paramObject.getString("defaultvalue");
                    JSONArray conditionValuesArray = paramObject.getJSONArray("conditions");
                    for (int j = 0; j < conditionValuesArray.length(); j++) {
                        JSONObject conditionValueObject = conditionValuesArray.getJSONObject(j);
                        parameter.conditions.put(conditionValueObject.getInt("conditionid") + "", conditionValueObject.getString("value"));
                    }
                    // Param names are stored lower-cased, so lookups in getValueForConfig are
                    // case-insensitive.
                    params.put(parameter.paramName.toLowerCase(), parameter);
                }
                return true;
            } catch (JSONException e) {
                // Sends a failure to every pending configuration and resets the queue, including
                // the one that triggered this parse.
                sendErrorStatus();
            }
        }
        return false;
    }

    /**
     * Method to be called to start the config fetch process and monitoring or yield from cached
     *
     * @param taskListener excepts the ConfigFetchStatus interface
     * @param useCache     boolean to determine whether to send cached values
     * @param configMap    a LinkedHashMap< String, String> which has the config param name as the keys
     **/

    void startFetchProcess(ConfigFetchStatus taskListener, Boolean useCache, LinkedHashMap<String, String> configMap) {
        Configuration config = new Configuration(taskListener, configMap, useCache);

        localConfig = PrefWrapper.getStringPreferences(Singleton.engine.getContext(), "remote_config_data", "JProxyHandsetId");
        // When the cache is used and parses, the listener gets an answer now and may get a second
        // one after the fetch if the server config has changed.
        if (useCache && parseConfigResponse()) {
            getValueForConfig(config);
        } else {
            config.isCached = false;
        }
        // If cache is not available, callback will happen once the config fetch completes

        synchronized (this) {
            configurations.add(config);
            if (!processStarted) {
                processStarted = true;
                fetchPossibleConfigChange();
            }
        }
    }

    /**
     * Method to be called to parse the evaluated values and lock it to configurations
     **/

    void getValueForConfigMap() {
        synchronized (this) {
            if (parseConfigResponse()) {
                for (Configuration config : configurations) {
                    getValueForConfig(config);
                }
            }
            // Every pending configuration is dropped after one pass, whether the parse succeeded or
            // not.
            removeAllListeners();
        }
    }

    /**
     * Method to be called to parse the evaluated values
     *
     * @param config excepts a Configuration object
     **/

    void getValueForConfig(Configuration config) {
        boolean notificationFailed = false;
        for (Map.Entry<String, String> configEntry : config.configMap.entrySet()) {
            RemoteConfigParam param = params.get(configEntry.getKey().toLowerCase());
            if (param != null) {
                // Replacing the value for an existing key does not change the map's structure, so
                // this put is allowed during iteration.
                config.configMap.put(configEntry.getKey(), evaluateValueForCriteria(param));
            } else if (!notificationFailed) {
                notificationFailed = true;
                submitFailureStatus(config.configFetchStatus);
            }
        }
        if (!notificationFailed) {
            submitSuccessStatus(config);
        }
    }

    /**
     * Method to be called to parse the dynamic based condition based values
     *
     * @param param excepts a RemoteConfigParam object
     **/

    String evaluateValueForCriteria(RemoteConfigParam param) {
        String value = null;
        // Conditions are tried in insertion order, and the first one whose criteria all match
        // wins; if none match, the default value is used.
        for (Map.Entry<String, String> entry : param.conditions.entrySet()) {
            boolean success = true;
            // A condition id on a param that is missing from allconditions makes this lookup null
            // and throws.
            for (Map.Entry<String, List<String>> criteria : configConditions.get(entry.getKey()).criterias.entrySet()) {
                switch (conditionCriterion.indexOf(criteria.getKey())) {
                    case 0:
                        if (!criteria.getValue().contains(Utils.getAppVersionName())) {
                            success = false;
                        }
                        break;
                    case 1:
                        // Any value other than "Phone" counts as tablet, and only the first list
                        // entry is checked.
                        if (!(criteria.getValue().get(0).equals("Phone") ? "phone" : "tab").equalsIgnoreCase((Utils.isTablet() ? "tab" : "phone"))) {
                            success = false;
                        }
                        break;
                    case 2:
                        if (!criteria.getValue().contains(Utils.getAndroidVersion())) {
                            success = false;
                        }
                        break;
                    case 3:
                        try {
                            if (!criteria.getValue().contains(Utils.getCountryName())) {
                                success = false;
                            }
                        } catch (Exception e) {
                            success = false;
                        }
                        break;
                    default:
                        // Keys outside the four built-in criteria are matched against values
                        // registered in customConditionCriterion; if none are registered, the
                        // condition fails.
                        LinkedList<String> values = customConditionCriterion.get(criteria.getKey());
                        if (values == null || !Validator.INSTANCE.containsListEntry(criteria.getValue(), values)) {
                            success = false;
                        }
                }
            }
            if (success) {
                value = entry.getValue();
                break;
            }
        }
        return value == null ? param.defaultValue : value;
    }

    /**
     * Runner to fetch the full config from the server and notify the pending configurations
     **/

    Runnable getConfigRunner() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonString = ApiEngine.INSTANCE.getFullConfig();
                    // The response is parsed before the null and empty checks, so a null or empty
                    // response goes to the catch block.
                    JSONObject result = new JSONObject(jsonString);
                    if (jsonString != null && !jsonString.isEmpty() && Validator.INSTANCE.isSuccessfulResponse(result)) {
                        // Unchanged config means requests already answered from cache need no
                        // second callback, so they are removed before re-evaluation.
                        if (jsonString.equalsIgnoreCase(localConfig)) {
                            synchronized (ZRemoteConfig.this) {
                                Iterator<Configuration> iterator = configurations.iterator();
                                while (iterator.hasNext()) {
                                    Configuration config = iterator.next();
                                    if (config.isCached) {
                                        iterator.remove();
                                    }
                                }
                            }
                        } else {
                            PrefWrapper.setStringPreferences(Singleton.engine.getContext(), "remote_config_data", jsonString, "JProxyHandsetId");
                            localConfig = jsonString;
                        }
                        getValueForConfigMap();
                    } else {
                        sendErrorStatus();
                    }
                } catch (Exception e) {
                    sendErrorStatus();
                }
            }
        };
    }

    /**
     * Method to be called notify status
     **/

    void sendErrorStatus() {
        // Callbacks run on utility tasks, so listeners are told the result asynchronously, after
        // the queue is already reset.
        synchronized (this) {
            for (Configuration config : configurations) {
                submitFailureStatus(config.configFetchStatus);
            }
            removeAllListeners();
        }
    }

    /**
     * Method to be called to remove all pending status objects and reset the fetch process
     **/

    public void removeAllListeners() {
        synchronized (this) {
            processStarted = false;
            // A new list is assigned rather than cleared, so any loop still iterating over the old
            // list is not disturbed.
            configurations = new LinkedList<Configuration>();
        }
    }

    /**
     * Interface for callbacks to be let know it's status of config fetch
     **/

    public interface ConfigFetchStatus {
        void onSuccess(LinkedHashMap<String, String> configMap);

        void onFailure();
    }

    /**
     * Class to hold the status object, configuration list , boolean to indicate if it's been released of the cached, and the config values
     **/

    static class Configuration {
        ConfigFetchStatus configFetchStatus;
        LinkedHashMap<String, String> configMap;
        Boolean isCached;

        /**
         * Constructor
         *
         * @param configFetchStatus excepts ConfigFetchStatus interface
         * @param configMap         excepts a linkedhashmap which has the keys
         * @param isCached          boolean to indicate if it's been released of the cached , and the config values
         **/

        Configuration(ConfigFetchStatus configFetchStatus, LinkedHashMap<String, String> configMap, Boolean isCached) {
            this.configFetchStatus = configFetchStatus;
            this.configMap = configMap;
            this.isCached = isCached;
        }
    }


}
