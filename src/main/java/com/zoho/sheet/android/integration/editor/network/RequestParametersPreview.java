/*
 * Assembles the request parameters for one user action. The constructor takes the action's
 * parameter names from ActionPropertiesNewPreview, and toMap pairs them by position with the
 * caller's values, then adds document, user, tab and client entries taken from the workbook.
 * getURL picks the endpoint for the same workbook. toString and toJsonString render only what the
 * map holds at that moment, so they are empty until toMap has run. Every toMap call writes into
 * the same map, so repeated calls overwrite keys rather than start fresh.
 */
package com.zoho.sheet.android.integration.editor.network;

import android.content.Context;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.userAction.ActionPropertiesNewPreview;
import com.zoho.sheet.android.integration.utils.NetworkUtilPreview;
import com.zoho.sheet.android.integration.utils.SpreadsheetHolderPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestParametersPreview {
    String resourceId;
    int action;
    List<String> valueAry;
    List<String> params;
    HashMap<String, String> map;
    ActionPropertiesNewPreview actionProps;

    /**
     * valueAry is read by index alongside params, so it needs at least as many entries as the
     * action has parameter names.
     */
    public RequestParametersPreview(String resourceId, int action, List<String> valueAry) {
        this.resourceId = resourceId;
        this.action = action;
        actionProps = new ActionPropertiesNewPreview(action);
        params = actionProps.getParams();
        map = new HashMap<String, String>();
        this.valueAry = valueAry;
    }


    /**
     * Every step after the lookup uses the workbook. A NullException from the lookup ends the fill
     * and leaves map with whatever was already added.
     */
    private void getParametersAsMap() {
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            String accessType =workbook.getAccessType();

            if (params.size() > 0) {
                for (int i = 0; i < params.size(); i++) {
                    String key = params.get(i);
                    String value = valueAry.get(i);
                    if (hasValue(key, value)) {
                        // For remote workbooks, the resource id parameter is sent under the key
                        // "doc" and carries the document id instead.
                        if (workbook.isRemote() && "rid".equals(key)) {
                            key = "doc";
                            value = workbook.getDocId();
                        }
                        map.put(key, value);
                    }
                }

            }

            if (actionProps.isDocSpecificUrl()) {
                addDocParams();
            }

            // Remote workbooks also send the user's zuid. With access type "auth_remote" they add
            // a new "rid" key holding the response key, next to the earlier "doc" entry.
            if (workbook.isRemote()) {
                map.put("RMNAME", ZSheetContainerPreview.getUserProfile(workbook.getResourceId()).getUserZuid());
                if(accessType.equals("auth_remote")){
                    map.put("rid", workbook.getResponseKey());
                }
            }

            map.put("tabType", "cached");

            // rsid is added only once a client id is known.
            if (SpreadsheetHolderPreview.getInstance().getRawClientId() != null) {
                map.put("rsid", SpreadsheetHolderPreview.getInstance().getRawClientId());
            }
            if(workbook != null && workbook.getTabId() != null){
                map.put("utid", workbook.getTabId());
            }
        }catch (WorkbookPreview.NullException e){
            e.printStackTrace();
        }
    }

    public void addDocParams() {
        map.put("proxyURL", actionProps.getUrl());
        map.put("action", action + "");
    }

    /**
     * Null counts as missing. The literal text "null" also counts as missing, except for the
     * "cellValue" parameter of action 0. So action 0 with cellValue "null" returns true, while
     * action 5 with the same pair returns false.
     */
    public boolean hasValue(String key, String value) {
        return !(value == null || (value.equals("null") && !(action == 0 && key.equals("cellValue"))));
    }

    public Map<String, String> toMap() {
        getParametersAsMap();
        return map;
    }

    /**
     * Without switch_new_url the URL is the sheets base plus /sheet/, the access identity, and
     * then the doc id for remote workbooks or the resource id for local ones. With the switch,
     * local workbooks use the cookbook URL. Remote ones use /sheet/<access identity><doc
     * id>?device=android when the user is signed in, and /sheet/officeapi/v1/<doc id> otherwise.
     * If the workbook lookup throws, the result is null.
     */
    public String getURL() {
        Context context = SpreadsheetHolderPreview.getInstance().getApplicationContext();
        String url = null;
        try {
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            if (NetworkUtilPreview.switch_new_url) {
                if (!workbook.isRemote()) {
                    url = NetworkUtilPreview.getCookbookUrl(context, resourceId, null, null);
                } else {
                    url = IAMOAuth2SDK.getInstance(context).isUserSignedIn() ? NetworkUtilPreview.getSheetsUrl(context).append("/sheet").append("/" + workbook.getAccessIdentity()).append(workbook.getDocId() + "?device=" +
                            "" + "android").toString() : NetworkUtilPreview.getSheetsUrl(context).append("/sheet").append("/officeapi/v1").append("/" + workbook.getDocId()).toString();
                }
            } else {
                url = NetworkUtilPreview.getSheetsUrl(context.getApplicationContext()) + "/sheet";
                if (workbook != null) {
                    url += "/" + workbook.getAccessIdentity() + (workbook.isRemote() ? workbook.getDocId() : workbook.getResourceId());
                }
            }
        }catch (WorkbookPreview.NullException e){
            ZSLoggerPreview.LOGD("RequestParameters", "getURL " + e.getMessage());
        }

        return url;
    }

    @Override
    public String toString() {
        Iterator it = map.entrySet().iterator();
        StringBuffer paramsString = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            paramsString.append(" " + ((String) entry.getKey()) + " = " + ((String) entry.getValue()) + " \n");

        }
        return paramsString.toString();
    }

    /**
     * Emits single-quoted pairs such as {'a':'1','b':'2'}, in the map's iteration order rather
     * than insertion order. A comma is appended only when another entry follows, so there is no
     * trailing comma.
     */
    public String toJsonString() {
        Iterator it = map.entrySet().iterator();
        StringBuffer paramsString = new StringBuffer();
        paramsString.append("{");
        Boolean flag = false;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            paramsString.append("'" + ((String) entry.getKey()).toString() + "':" + "'" + ((String) entry.getValue()).toString() + "'");
            flag = it.hasNext();
            if (flag) {
                paramsString.append(",");
            }
        }
        paramsString.append("}");
        return paramsString.toString();
    }
}
