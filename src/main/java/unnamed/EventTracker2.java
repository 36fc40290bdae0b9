/*
 * Checks a custom analytics event given as "event-group" text plus optional JSON properties. If
 * the event passes and a valid session exists, builds an AnalyticsEvent and passes it to a.a.u.
 * Control runs in a fixed order: split on "-", require exactly two parts, reject the "ap_" prefix,
 * match both names against a pattern, then check the properties into a result object. Only after
 * that come the listeners check, the config lookup and the session lookup. A rejected event is
 * dropped, with an error logged only when ApiCalls.shouldShowLogs() is true. Any throwable is
 * rethrown unchecked.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class EventTracker2 {
    /**
     * When this list holds any element, trackEvent throws whatever ToastUtil.fromIterator returns
     * before any event is built.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    /**
     * Returns with nothing tracked for every rejected input; only the two names and the result
     * object reach the event.
     */
    public static void trackEvent(String eventAndGroup, JSONObject customProperties) {
        try {
            JSONObject result = null;
            // Input with no "-" skips to the last log call at the end of the method.
            if (StringUtils.contains(eventAndGroup, "-", false)) {
                List<String> split = StringUtils.split(eventAndGroup, new String[]{"-"}, 0, 6);
                // Only exactly two parts go on; "a-b-c" gives three and falls to the size error
                // below.
                if (split.size() == 2) {
                    String eventNameOrGroup = split.get(0);
                    String eventNameOrGroup1 = split.get(1);
                    // The reserved prefix is checked on both parts, and either match drops the
                    // event.
                    if (StringUtils2.startsWith(eventNameOrGroup, "ap_", true) || StringUtils2.startsWith(eventNameOrGroup1, "ap_", true)) {
                        LinkedHashSet listeners = AnalyticsTracker.listeners;
                        if (ApiCalls.shouldShowLogs()) {
                            Log.e("Apptics Debug", "Event and group names are reserved in Apptics; they cannot be used as custom events.", null);
                            return;
                        }
                        return;
                    }
                    // A name must start with a letter and may go on with up to 99 letters, digits
                    // or underscores, so 1 to 100 characters. "Login_1" passes, while "1login" and
                    // "_start" fail.
                    Pattern namePattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{0,99}$");
                    if (!namePattern.matcher(eventNameOrGroup).matches() || !namePattern.matcher(eventNameOrGroup1).matches()) {
                        LinkedHashSet listeners = AnalyticsTracker.listeners;
                        if (ApiCalls.shouldShowLogs()) {
                            Log.e("Apptics Debug", "Invalid event or group name. Please provide a valid one.", null);
                            return;
                        }
                    } else {
                        // Null or empty properties skip checking and leave result null, so the
                        // event then carries null customProperties.
                        if (customProperties != null && customProperties.length() != 0) {
                            // Validate the custom properties; the result holds either the data or the error codes.
                            EngagementManager engagementManager = (EngagementManager) com.zoho.apptics.analytics.a.a.w();
                            int valueTooLongCode = engagementManager.valueTooLongCode;
                            // The serialized size cap is tested before the 25-key cap, so an
                            // object over both limits reports only propertiesTooLargeCode.
                            if (customProperties.toString().length() > 7666) {
                                result = new JSONObject();
                                result.put("isvalid", false);
                                JSONObject message = new JSONObject();
                                message.put("code", (new JSONArray()).put(engagementManager.propertiesTooLargeCode));
                                result.put("message", message);
                            } else if (customProperties.length() > 25) {
                                result = new JSONObject();
                                result.put("isvalid", false);
                                JSONObject message = new JSONObject();
                                message.put("code", (new JSONArray()).put(engagementManager.tooManyPropertiesCode));
                                result.put("message", message);
                            } else {
                                JSONObject data = new JSONObject();
                                JSONObject dataTypes = new JSONObject();
                                List errorCodes = new ArrayList();
                                List longValueKeys = new ArrayList();
                                List invalidKeys = new ArrayList();
                                Iterator<String> keys = customProperties.keys();

                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    Object value = customProperties.get(key);
                                    Pattern keyPattern = Pattern.compile(engagementManager.propertyKeyPattern);
                                    DataType2 dataType;
                                    // A key that fails the pattern never reaches data; its name
                                    // goes into the invalid list cut to 50 characters.
                                    if (!keyPattern.matcher(key).matches()) {
                                        invalidKeys.add(key.length() > 50 ? key.substring(0, 50) : key);
                                        if (value instanceof Number) {
                                            dataType = DataType2.NUMBER;
                                        } else if (value instanceof Boolean) {
                                            dataType = DataType2.BOOLEAN;
                                        } else if (value instanceof String) {
                                            dataType = DataType2.STRING;
                                        } else {
                                            dataType = DataType2.OTHER;
                                        }

                                        // For an invalid key, a string or other value over 250
                                        // characters also adds the value-too-long code, with the
                                        // key cut to 50 characters.
                                        if ((dataType == DataType2.STRING || dataType == DataType2.OTHER) && value.toString().length() > 250) {
                                            String truncatedKey = key;
                                            if (key.length() > 50) {
                                                truncatedKey = key.substring(0, 50);
                                            }

                                            longValueKeys.add(truncatedKey);
                                            errorCodes.add(valueTooLongCode);
                                        }

                                        errorCodes.add(engagementManager.invalidKeyCode);
                                    } else {
                                        if (value instanceof Number) {
                                            dataType = DataType2.NUMBER;
                                        } else if (value instanceof Boolean) {
                                            dataType = DataType2.BOOLEAN;
                                        } else if (value instanceof String) {
                                            dataType = DataType2.STRING;
                                        } else {
                                            dataType = DataType2.OTHER;
                                        }

                                        // Values that are not numbers, booleans or strings, such
                                        // as a nested JSONObject or JSONArray, are stored as their
                                        // string form and typed as STRING.
                                        if (dataType == DataType2.OTHER) {
                                            if (value.toString().length() > 250) {
                                                longValueKeys.add(key);
                                                errorCodes.add(valueTooLongCode);
                                            } else {
                                                data.put(key, value.toString());
                                                dataTypes.put(key, DataType2.STRING.getDataType());
                                            }
                                        } else if (dataType == DataType2.STRING && value.toString().length() > 250) {
                                            errorCodes.add(valueTooLongCode);
                                            longValueKeys.add(key);
                                        } else {
                                            data.put(key, value);
                                            dataTypes.put(key, dataType.getDataType());
                                        }
                                    }
                                }

                                // One error code makes the whole result invalid, and everything
                                // gathered in data is dropped.
                                if (errorCodes.size() != 0) {
                                    result = new JSONObject();
                                    result.put("isvalid", false);
                                    JSONObject message = new JSONObject();
                                    JSONArray codes = new JSONArray();
                                    // The codes pass through a Set, so a code appears once even
                                    // when several keys failed the same way.
                                    Iterator codeIterator = ((Set<Number>) ListUtils3.toSet(errorCodes)).iterator();

                                    while (codeIterator.hasNext()) {
                                        codes.put(((Number) codeIterator.next()).intValue());
                                    }

                                    message.put("code", codes);
                                    // "keys" lists keys that failed the pattern, and "valuekeys"
                                    // lists keys whose values were too long; a key can appear in
                                    // both.
                                    if (invalidKeys.size() != 0) {
                                        JSONArray invalidKeyArray = new JSONArray();
                                        Iterator invalidKeyIterator = invalidKeys.iterator();

                                        while (invalidKeyIterator.hasNext()) {
                                            invalidKeyArray.put(invalidKeyIterator.next());
                                        }

                                        message.put("keys", invalidKeyArray);
                                    }

                                    if (longValueKeys.size() != 0) {
                                        JSONArray longValueKeyArray = new JSONArray();
                                        Iterator longValueKeyIterator = longValueKeys.iterator();

                                        while (longValueKeyIterator.hasNext()) {
                                            longValueKeyArray.put(longValueKeyIterator.next());
                                        }

                                        message.put("valuekeys", longValueKeyArray);
                                    }

                                    result.put("message", message);
                                } else {
                                    // A passing result carries the checked values, their type
                                    // names and isvalid true.
                                    result = new JSONObject();
                                    result.put("data", data);
                                    result.put("datatype", dataTypes);
                                    result.put("isvalid", true);
                                }
                            }

                            result.toString();
                            LinkedHashSet listeners = AnalyticsTracker.listeners;
                            ApiCalls.shouldShowLogs();
                        }

                        Iterator iterator = EventTracker2.listeners.iterator();
                        if (iterator.hasNext()) {
                            throw ToastUtil.fromIterator(iterator);
                        }

                        // The screen name placed on the event comes from the app config held by
                        // LazyHolder2.lazy.
                        ConfigBundle configBundle = (ConfigBundle) LazyHolder2.lazy.getValue();
                        LinkedHashSet listeners = AnalyticsTracker.listeners;

                        SessionTimestamp sessionInfo = ApiCalls.getLastSessionInfo();
                        // Without a valid session the event is dropped; with one, it takes its
                        // session start time and priority from that session.
                        if (sessionInfo.isValid()) {
                            // The first part of the split goes first to the constructor and the
                            // second part goes second.
                            AnalyticsEvent event = new AnalyticsEvent(eventNameOrGroup, eventNameOrGroup1);
                            event.customProperties = result;
                            event.startTime = System.currentTimeMillis();
                            event.sessionStartTime = sessionInfo.sessionStartTime;
                            event.priority = sessionInfo.priority;
                            event.screenName = configBundle.appConfig.screenName;
                            event.networkStatus = ApiCalls.getNetworkStatusCode();
                            event.edge = ApiCalls.networkGeneration();
                            com.zoho.apptics.analytics.a.a.u(event);
                            event.toString();
                            ApiCalls.shouldShowLogs();
                        } else {
                            ApiCalls.shouldShowLogs();
                        }
                    }

                    return;
                }

                LinkedHashSet listeners = AnalyticsTracker.listeners;
                if (ApiCalls.shouldShowLogs()) {
                    Log.e("Apptics Debug", "The combination of the event and group string is invalid, resulting in a size that is not equal to 2.", null);
                    return;
                }
                return;
            }

            LinkedHashSet listeners = AnalyticsTracker.listeners;
            if (ApiCalls.shouldShowLogs()) {
                Log.e("Apptics Debug", "The combination of the event and group string is invalid.", null);
            }
        } catch (Throwable e) {
            // Checked exceptions such as JSONException, and the throw from the listeners check,
            // reach the caller unchanged and unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
