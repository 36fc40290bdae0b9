/*
 * Checks strings, maps and server replies against length limits and an allowed-character pattern
 * before the SDK stores or sends them. Callers share one instance, INSTANCE. Length limits use a
 * strict less-than, so each limit is one more than the longest length accepted.
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import android.graphics.Bitmap;
import android.util.Patterns;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

class Validator {

    private final Pattern safeStringValidator = Pattern.compile("[A-z0-9_~`#%&amp;^*(){}\\[\\]+|=\\-.$@?,:'/!\\P{InBasicLatin}\\s]+");

    /**
     * Holder idiom: the nested class creates the instance once, and JVM class initialization makes
     * that creation thread-safe.
     */
    public static Validator INSTANCE = SingletonHelper.INSTANCE;

    private static class SingletonHelper {
        private static final Validator INSTANCE = new Validator();
    }

    private boolean isWithinLimits(String value , int limit){
        // The comparison is strict: with limit 200, a 199-character value passes and a
        // 200-character value fails.
        return value.length() < limit;
    }

    private boolean isLong(String value) {
        try {
            //noinspection unused
            Long isValid = Long.valueOf(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isSafeString(String value) {
        // matches() requires the whole value to consist of allowed characters, so one character
        // outside the class fails the string. An empty string also fails, because the class must
        // match at least once.
        return safeStringValidator.matcher(value).matches();
    }

    boolean shouldRemoveRecord(String record) {
        return record != null;
    }

    boolean validate(String type, String value) {
        // Types not listed fall through to the default and pass.
        switch (type) {
            case "eventBody":
                return isWithinLimits(value, 999975);
            case "feedinfo":
                return isWithinLimits(value, 9975);
            case "crashinfo":
                return isWithinLimits(value, 9975);
            case "sessionBody":
                return isWithinLimits(value, 99975);
            case "screenBody":
                return isWithinLimits(value, 99975);
            case "apiBody":
                return !value.isEmpty() && isWithinLimits(value, 999975);
            case "logfile.txt":
                return true;
            case "dyninfo.txt":
                return true;
            case "mam":
                // mam is the rule processUserInfo applies to user ids. guestmam instead requires
                // the platform's e-mail address pattern.
                return value != null && isSafeString(value) && isWithinLimits(value, 200);
            case "guestmam":
                return value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches();
            case "screenname":
                return value != null && !value.isEmpty() && isWithinLimits(value, 225) && isSafeString(value);
            case "deviceBody":
                return isWithinLimits(value, 9975);
            case "report":
                return value != null && !value.isEmpty() && isWithinLimits(value, 975);
            default:
                return true;
        }

    }

    boolean validate(HashMap<String, String> values) {
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Keys not listed are ignored, and the first failing entry returns false.
            switch (key) {
                case "url":
                    // A url may be null or empty; only a non-empty url of 2023 characters or more
                    // fails.
                    if (value != null && !value.isEmpty() && !isWithinLimits(value, 2023)) {
                        return false;
                    }
                    break;
                case "method":
                    if (value == null || value.isEmpty() || !isWithinLimits(value, 10)) {
                        return false;
                    }
                    break;
                case "apiid":
                    // apiid must be present and parse as a long, for example "42".
                    if (value == null || value.isEmpty() || !isLong(value)) {
                        return false;
                    }
                    break;
                case "event":
                case "eventgroup":
                    if (value == null || value.isEmpty() || !isWithinLimits(value, 225) || !isSafeString(value)) {
                        return false;
                    }
                    break;
                case "crashinfo":
                    if (!isWithinLimits(value, 9975)) {
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    boolean validateCustomProperties(HashMap<String, String> customProperties) {
        for (Map.Entry<String, String> entry : customProperties.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if(!isSafeString(key) || !isSafeString(value)) {
                return false;
            }
        }
        return true;
    }

    boolean validateCustomProperties(JSONObject customProperties) {
        // Checks each key and its value as text against the pattern.
        Iterator<String> keys = customProperties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns numbers, booleans and nested objects into text, and that text is
            // what gets checked against the pattern.
            if (!isSafeString(key) || !isSafeString(customProperties.optString(key))) {
                return false;
            }
        }
        return true;
    }

    boolean isValidImage(Bitmap bitmap) {
        return true;
    }

    boolean isValidImagePath(String path) {
        // Lower-casing with Locale.ROOT makes the extension check ignore case on any device
        // locale, so "A.JPG" passes.
        String lowerPath = path.toLowerCase(Locale.ROOT);
        return (lowerPath.endsWith(".png") || lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg")
                || lowerPath.endsWith(".jpe") || lowerPath.endsWith(".bmp") || lowerPath.endsWith(".gif"));
    }

    <K> boolean isSpam(ConcurrentHashMap<K, Long> map, K key, long limit) {
        return false;
    }

    boolean isSuccessfulResponse(JSONObject obj) {
        boolean isSuccessful = false;
        try {
            // A missing or non-integer status makes getInt throw. The exception is swallowed and
            // the reply counts as failed.
            if (obj.getInt("status") == 2000) {
                isSuccessful = true;
            }

        } catch (JSONException e){
        }

        return isSuccessful;
    }

    boolean isSubsetMap(HashMap<String, String> bigMap, HashMap<String, String> smallMap) {
        for (Map.Entry<String, String> entry : smallMap.entrySet()) {
            // Each smallMap entry must exist in bigMap with an equal value. An empty smallMap
            // always counts as a subset, and a null value in smallMap never matches.
            if (bigMap.get(entry.getKey()) == null || !bigMap.get(entry.getKey()).equals(entry.getValue())){
                return false;
            }
        }
        return true;
    }

    boolean isTrackingAnonymous(UInfo uInfo) {
        // A null user counts as anonymous.
        return uInfo == null || uInfo.getAnonymous().equals("true");
    }

    boolean containsListEntry(List<String> list1, List<String> list2) {
        boolean containsPatterns = false;

        // Returns true at the first element of list2 found in list1. An empty list2 gives false.
        for (String item : list2) {
            if (list1.contains(item)) {
                return true;
            }
        }

        return containsPatterns;
    }

}
