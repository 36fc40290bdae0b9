/*
 * Fetches the rate-us criteria from ApiEngine and, when the answer is valid (no "failure" text,
 * status 2000) and differs from prevResponse, resets ZRateUs progress and criteria, stores the new
 * response, clears the popup's cancelled flag and last-shown date, then re-parses the criteria and
 * marks ZRateUs initialized. Any exception, including non-JSON input or a missing status, is
 * swallowed.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

final class CriteriaRefresher implements Runnable{

    /**
     * Last known response; while it is null the refresh branch never runs, because only a non-null
     * value that differs ignoring case triggers it.
     */
    String prevResponse;
    @Override
    public void run() {
        try {
            String criteriaResponse = ApiEngine.INSTANCE.getCriteriaForRateUs();
            // The "failure" text test runs before parsing, so such bodies never reach the
            // JSONObject constructor, whose parse or getInt errors would otherwise end up in the
            // empty catch.
            if (criteriaResponse != null && !criteriaResponse.isEmpty() && !criteriaResponse.contains("failure") && new JSONObject(criteriaResponse).getInt("status") == 2000) {
                if (prevResponse != null && !prevResponse.equalsIgnoreCase(criteriaResponse)) {
                    // Old counters and criteria are dropped before the new set is parsed, so
                    // progress made against the previous criteria cannot satisfy the new ones.
                    ZRateUs.clearCurrentProgress();
                    ZRateUs.clearActualTargetFromMemory();
                    if (criteriaResponse.contains("Criteria Not Found")) {
                        // Stored and parsed as an empty string, so parseActualCriteria fails at
                        // new JSONObject(""), logs it and leaves the criteria empty.
                        criteriaResponse = "";
                    }
                    PrefWrapper.setStringPreferences(Singleton.engine.getContext(), "rateus_criteria_response", criteriaResponse, "JProxyHandsetId");
                    PrefWrapper.setBooleanPreferences(Singleton.engine.getContext(), "is_dynamic_popup_cancelled", false, "JProxyHandsetId");
                    PrefWrapper.setStringPreferences(Singleton.engine.getContext(), "dynamic_popup_last_shown_date", "", "JProxyHandsetId");
                    ZRateUs.parseActualCriteria(criteriaResponse);
                    ZRateUs.isInitialized = true;
                }
            }
        }catch (Exception e){}
    }
}
