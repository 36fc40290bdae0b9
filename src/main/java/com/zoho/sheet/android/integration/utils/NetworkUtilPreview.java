/*
 * Builds the server addresses the app calls and answers whether the device is online. Base hosts
 * go through getTransformedDomain. For signed-in users, the account SDK rewrites the host. For
 * signed-out users whose locale country is listed, ".com" is swapped for ".eu". The host builders
 * return a new StringBuilder on each call, so callers can append paths and query parameters. The
 * static switch_new_url flag selects between two address layouts in getCookbookUrl and
 * getRemoteWorkbookUrl.
 */
package com.zoho.sheet.android.integration.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.sheet.android.integration.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class NetworkUtilPreview {
    /**
     * Compared against the upper-cased country of the first configured locale.
     */
    static List<String> euCountries = Arrays.asList("BE", "GR", "LT", "PT", "BG", "ES", "LU", "RO", "CZ", "FR", "HU", "SI", "DK", "HR", "MT", "SK", "DE", "IT", "NL", "FI", "EE", "CY",
            "AT", "SE", "IE", "LV", "PL", "GB", "CH", "NO", "IS", "LI");

    static Pattern p = Pattern.compile("(?:^[A-Za-z]{2,2}[-_][A-Za-z]{2,4})(?:$|[-_][A-Za-z]{2,2})");

    /**
     * Static and mutable, and read on every call, so changing it switches the address layout for
     * all later calls.
     */
    public static boolean switch_new_url = false;

    public static boolean isEurope(Context context) {
        boolean flag = false;

        Locale current;
        String country = "";
        final Configuration configuration = context.getResources().getConfiguration();
        // Only the first locale in the configuration's locale list is considered.
        current = ConfigurationCompat.getLocales(configuration).get(0);
        country = current.getCountry();
        if (euCountries.contains(country.toUpperCase())) {
            flag = true;
        }
        return flag;

    }

    public static String getTransformedDomain(Context context, String url) {
        IAMOAuth2SDK iamoAuth2SDK = IAMOAuth2SDK.getInstance(context);
        ZSLoggerPreview.LOGD(NetworkUtilPreview.class.getSimpleName(), "getTransformedDomain incoming " + url + " " + iamoAuth2SDK.isUserSignedIn());
        if (iamoAuth2SDK.isUserSignedIn()) {
            String trnsformedURL = iamoAuth2SDK.transformURL(url);
            UserData dclData = iamoAuth2SDK.getCurrentUser();
            // When the account's location is "cn" and the transformed address has no ".cn", ".cn"
            // is appended; for example, an address ending ".com" becomes one ending ".com.cn".
            if (dclData != null && dclData.getLocation().equalsIgnoreCase("cn") && !trnsformedURL.contains(".cn")) {
                trnsformedURL = trnsformedURL + ".cn";
                return trnsformedURL;
            }
            ZSLoggerPreview.LOGD(NetworkUtilPreview.class.getSimpleName(), "getTransformedDomain converted " + trnsformedURL);
            return trnsformedURL;
        } else if (NetworkUtilPreview.isEurope(context)) {
            // String.replace changes every ".com" in the address, not just the host suffix.
            if (url.contains(".com")) {
                String transformed_url = url.replace(".com", ".eu");
                HashMap<String, String> params = new HashMap<>();
                params.put("transformed domain ", transformed_url);
                return transformed_url;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("domain", url);

        }
        // Reached by signed-out users outside the listed countries, and by listed-country users
        // whose address has no ".com".
        return url;
    }

    public static StringBuilder getDocsUrl(Context context) {
        return new StringBuilder(NetworkUtilPreview.getTransformedDomain(context, getUrlScheme() + "://docs.zoho.com"));
    }

    /** The spreadsheet server's address is the app's setting zs_sheet_server_url. */
    public static StringBuilder getSheetsUrl(Context context) {
        // Unlike the docs hosts, this base does not go through getUrlScheme; the scheme is
        // whatever the resource holds.
        return new StringBuilder(NetworkUtilPreview.getTransformedDomain(context, context.getString(R.string.zs_sheet_server_url)));
    }

    public static  StringBuilder getDocsApiUrl() {
        Context context = SpreadsheetHolderPreview.getInstance().getApplicationContext();
        IAMOAuth2SDK.getInstance(context);
        // Uses the application context from SpreadsheetHolderPreview, so callers need not supply a
        // context.
        String transformedDomain = (NetworkUtilPreview.getTransformedDomain(context,getUrlScheme() + "://apidocs.zoho.com"));
        return new StringBuilder().append(transformedDomain);
    }

    public static StringBuilder getExportUrl(Context context, String rid, String getFormat) {
        // Each getSheetsUrl call gives a new builder, so the logged address and the returned
        // address are built separately from the same parts.
        ZSLoggerPreview.LOGD("exportUrl", " " + getSheetsUrl(context).append("/sheet")
                .append("/api/v2/download/").append(rid)
                .append("?format=").append(getFormat)
                .append("&method=").append("workbook.download"));
        return getSheetsUrl(context).append("/sheet")
                .append("/api/v2/download/").append(rid)
                .append("?format=").append(getFormat)
                .append("&method=").append("workbook.download");
    }

    public static boolean isUserOnline(Context context) {
        boolean isOnline = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as online here, whereas
        // ConnectionMonitoringUtilPreview.isConnected needs a connected network.
        if (ni != null && ni.isConnectedOrConnecting()) {
            isOnline = true;
        }
        return isOnline;
    }

    public static String getVersionInfoUrl(Context context) {
        ZSLoggerPreview.LOGD(NetworkUtilPreview.class.getSimpleName(), "getVersionInfoUrl ");
        // A slash is appended to the transformed host before the path and the android mode
        // parameter.
        final StringBuilder builder = new StringBuilder(NetworkUtilPreview.getTransformedDomain(context, getUrlScheme() + "://docs.zoho.com")).append("/");
        return builder.append("sheet/getAppVersionInfo.do").append("?")
                .append("mode").append("=").append("android")
                .toString();
    }

    public static StringBuilder getOneTimeImportUrl(Context context) {
        // Signed-in users get the authenticated import path with a handheld device type. Everyone
        // else gets the import view with the viewer proxy, import file and handheld mode
        // parameters.
        if (IAMOAuth2SDK.getInstance(context.getApplicationContext()).isUserSignedIn()) {
            return getSheetsUrl(context)
                    .append("/sheet").append("/authremotedoc.do?")
                    .append("devicetype").append("=").append("handheld");
        }
        return getSheetsUrl(context)
                .append("/sheet").append("/importview.do?")
                .append("proxyURL").append("=").append("viewer")
                .append("&")
                .append("file").append("=").append("import")
                .append("&")
                .append("mode").append("=").append("handheld");
    }


    public static String getMyLibraryUrl(Context context, int pageNo,
                                         int startIndex, long pageToken) {
        // Requests the image library category under the docsapi scope from the files endpoint of
        // the docs API host.
        return getDocsApiUrl().append("/files/v1/files").append("?").append("category")
                .append("=")
                .append("imagelibrary").append("&").append("scope")
                .append("=")
                .append("docsapi").toString();


    }

    public static String getPictureToWorkbookUrl(Context context) {
        return getSheetsUrl(context).append("/sheet")
                .append("/pictureDataToWorkbook.do").toString();
    }

    public static String getCookbookUrl(Context context, String resourceID, String sheetName, String range) {

        String cookbookUrl = "";
        // In the new layout, the sheet name and range become query parameters, and range is added
        // only when a sheet name is present. For example, sheet "S1" and range "A1:B2" give
        // ?sheet=S1&range=A1:B2. Values are appended as given, without encoding.
        if (switch_new_url) {
            cookbookUrl = NetworkUtilPreview.getSheetsUrl(context.getApplicationContext()).append("/sheet/open/")
                    .append(resourceID).toString();

            if (!TextUtils.isEmpty(sheetName)) {
                cookbookUrl += "?sheet=" + sheetName;
                if (!TextUtils.isEmpty(range)) {
                    cookbookUrl += "&range=" + range;
                }
            }

        } else {
            cookbookUrl = NetworkUtilPreview.getSheetsUrl(context.getApplicationContext()).append("/sheet/h/a/")
                    .append(resourceID).toString();
        }
        return cookbookUrl;
    }

    public static String getRemoteWorkbookUrl(Context context, String resourceID, boolean isPulic) {
        IAMOAuth2SDK instance = IAMOAuth2SDK.getInstance(context);
        String remoteWorkbookUrl = "";
        if (switch_new_url) {
            // Signed-in users opening a non-public workbook get the authenticated path, while
            // public workbooks and signed-out users get the public API path. The older layout
            // below makes the same choice between two view endpoints.
            if (instance.isUserSignedIn() && !isPulic) {
                remoteWorkbookUrl = getSheetsUrl(context).append("/sheet").append("/ar").append("/").append(resourceID)
                        .append("?device=").append("android").toString();
            } else {
                remoteWorkbookUrl = getSheetsUrl(context).append("/sheet").append("/officeapi/v1" + "/").append(resourceID)
                        .append("?device=").append("android").toString();
            }
        } else {
            remoteWorkbookUrl =
                    getSheetsUrl(context)
                            .append((instance.isUserSignedIn() && !isPulic) ? "/sheet/mauthremoteview.do" : "/sheet/remoteview.do")
                            .append("?doc=").append(resourceID).append("&device=")
                            .append("android").toString();
        }
        return remoteWorkbookUrl;
    }

    public static StringBuilder getUrlImportUrl(Context context, String url) {
        // The url argument is appended exactly as given, so it must already be encoded for use as
        // a query value.
        return getSheetsUrl(context).append("/sheet").append("/importview.do" + "?" + "proxyURL" + "=" + "viewer" + "&"
                + "mode" + "=" + "handheld" + "&" + "url" + "=" + url);


    }


    public static String getUrlScheme(){
        // The docs and docs API addresses built here start with this scheme.
        return "https";
    }
}
