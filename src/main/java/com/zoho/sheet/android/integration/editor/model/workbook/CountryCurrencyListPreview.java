/*
 * Fetches locale information for a language and country pair, then turns the response into ordered
 * maps handed to the workbook registered under resourceId. The constructor sends the request right
 * away, and setCurrencyCountryDetails runs when the listener receives the response. It parses
 * CURRENCY_LIST into a code-to-currency map and a code-to-country map, sorts the countries by
 * name, then picks regional countries and popular currencies by code. allCurrencies ends up as the
 * same object as countryCurrencyList, so removing the popular codes from it empties them from both
 * maps. Nothing is handed over if the workbook lookup throws or returns null.
 */
package com.zoho.sheet.android.integration.editor.model.workbook;

import com.zoho.sheet.android.httpclient.OkHttpRequest;
import com.zoho.sheet.android.httpclient.Request;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.utils.NetworkUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCurrencyListPreview {

    /**
     * Country code to currency, in the order CURRENCY_LIST lists them; a repeated code keeps its
     * first position but takes the last currency.
     */
    private Map<String, String> countryCurrencyList = new LinkedHashMap<>();
    private Map<String, String> countryList = new LinkedHashMap<>();
    private Map<String, String> region = new LinkedHashMap<>();
    private Map<String, String> popularCurrency = new LinkedHashMap<>();
    private Map<String, String> allCurrencies = new LinkedHashMap<>();
    /**
     * Key used to look up the workbook in ZSheetContainerPreview once the response arrives.
     */
    String resourceId;

    public CountryCurrencyListPreview(String resourceId, String language, String country) {
        this.resourceId = resourceId;
        fetchCurrencyList(language, country);

    }

    public void fetchCurrencyList(String language, String country) {
        // If either argument is null, no request is sent and every map stays empty.
        if (language != null && country != null) {
            // For example "en" and "US" give the locale parameter "en_US".
            String LANGUAGE_COUNTRY = language + "_" + country;
            String url = NetworkUtilPreview.getDocsUrl(SpreadsheetHolderPreview.getInstance().getApplicationContext()) + "/sheet" + "/api/public/json/getlocaleinfo";
            HashMap<String, String> params = new HashMap<>();
            params.put("locale", LANGUAGE_COUNTRY);
            Request request = new OkHttpRequest(Request.MethodType.GET, url, true, params);
            request.setListener(2, new Request.OnCompleteListener() {
                @Override
                public void onComplete(String response) throws JSONException {
                    // Parse failures surface as the JSONException this listener method declares.
                    setCurrencyCountryDetails(response);

                }
            });
            request.send();
        }
    }

    public void setCurrencyCountryDetails(String response) throws JSONException {
        List countryAndCurrencyList = new ArrayList();
        if (response != null) {
            JSONObject json_obj = new JSONObject(response);
            JSONArray currencyList = new JSONArray();
            JSONArray popularCurrencyList = new JSONArray();
            JSONArray regionList = new JSONArray();
            // getJSONObject and getJSONArray throw JSONException if a key is missing, so
            // response.result must contain all three lists or parsing stops here.
            currencyList = json_obj.getJSONObject("response").getJSONObject("result").
                    getJSONArray("CURRENCY_LIST");
             popularCurrencyList = json_obj.getJSONObject("response").getJSONObject("result").
                    getJSONArray("POPULAR_CURRENCY_LIST");
             regionList = json_obj.getJSONObject("response").getJSONObject("result").
                    getJSONArray("REGIONAL_LIST");

            /*format in which the data will be present in the map is: Key as Country code and value will be Currency*/
            for (int count = 0; count < currencyList.length(); count++) {
                countryCurrencyList.put(currencyList.getJSONObject(count).get("KEY").toString(),
                        currencyList.getJSONObject(count).get("CURRENCY").toString());
                // This assignment makes allCurrencies point to the same map as
                // countryCurrencyList, so later removals through allCurrencies change
                // countryCurrencyList too.
                allCurrencies = countryCurrencyList;
            }
            /*format in which the data will be present in the map is: Key as Country code and its value is Country*/
            for (int count = 0; count < currencyList.length(); count++) {
                countryList.put(currencyList.getJSONObject(count).get("KEY").toString(),
                        currencyList.getJSONObject(count).get("COUNTRY").toString());
            }

            // Replaces the field with a new map ordered by country name, for example codes with
            // names "India", "Brazil" end up ordered Brazil then India.
            countryList = sortByValue(countryList);

            WorkbookPreview workbookPreview = null;
            try {
                workbookPreview = ZSheetContainerPreview.getWorkbook(resourceId);
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
            if (workbookPreview != null){

                for(int count = 0; count < regionList.length(); count++) {
                    // JSONArray.get returns an Object and keySet().contains uses equals, so only
                    // string entries can match a country code. Region entries keep REGIONAL_LIST
                    // order and map each code to its country name.
                    if (countryList.keySet().contains(regionList.get(count))) {
                        countryAndCurrencyList.add(countryList.get(regionList.get(count)));
                        region.put(regionList.get(count).toString(),
                                countryList.get(regionList.get(count)));
                    }
                }

                // This must run before the removal loop below: that loop deletes the popular codes
                // from the shared map these currencies are read from.
                for(int count = 0; count < popularCurrencyList.length(); count++) {
                    if (countryCurrencyList.keySet().contains(popularCurrencyList.get(count))) {
                        popularCurrency.put(popularCurrencyList.get(count).toString(),
                                countryCurrencyList.get(popularCurrencyList.get(count)));
                    }

                }

                // Leaves allCurrencies with only the non-popular codes, for example codes A, B, C
                // with B popular leave A and C.
                for(int count = 0; count < popularCurrencyList.length(); count++){
                    if (allCurrencies.keySet().contains(popularCurrencyList.get(count)))
                        allCurrencies.remove(popularCurrencyList.get(count));
                }


                // The maps are handed over as they are, so the workbook holds these same
                // instances.
                workbookPreview.setRegionalList(region);
                workbookPreview.setPopularCurrencies(popularCurrency);
                workbookPreview.setAllCurrencies(allCurrencies);
                workbookPreview.setCountryList(countryList);

            }



        }
    }

    /**
     * Collections.sort is stable, so entries with equal names keep their CURRENCY_LIST order.
     */
    private Map<String, String> sortByValue(Map<String, String> unsortedMap) {
        List<Map.Entry<String, String>> list =
                new LinkedList<Map.Entry<String, String>>(unsortedMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // String.compareTo compares UTF-16 code units, so upper case sorts before lower
                // case and no locale collation is applied.
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });
        Map<String, String> sortedMap = new LinkedHashMap<String, String>();
        for (Iterator<Map.Entry<String, String>> it = list.iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }
}
