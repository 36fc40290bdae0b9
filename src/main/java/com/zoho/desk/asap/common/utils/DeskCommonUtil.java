/*
 * Keeps SDK-wide state in one lazily created instance and offers helpers that screens share. The
 * chosen language feeds getLocale, and every localized string lookup applies that locale by
 * building a new configuration context. Theme objects, the theme type and the night-mode flags
 * decide which theme getCurrentThemeBuilder returns, and most feature checks read an optional
 * configuration object. Time helpers parse timestamps, add the offset of the user's stored time
 * zone (or the device zone) and turn differences into relative phrases. Logout cleanup runs
 * through a listener that the private constructor registers, and events, language changes and push
 * notifications are forwarded to registered callbacks.
 */
package com.zoho.desk.asap.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import com.google.gson.JsonArray;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.ASAPLocale;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.utils.ClearDataListener;
import com.zoho.desk.asap.common.R;
import com.zoho.desk.platform.sdk.ZPlatformConfiguration;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.ui.theme.ZPlatformThemeType;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import com.bumptech.glide.load.model.GlideUrl;

public class DeskCommonUtil {
    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static DeskCommonUtil S_deskCommonUtil;
    /**
     * Static, so the flag reflects init having been called on any instance; initCheck and
     * checkInit both read it.
     */
    private static boolean isInit = false;
    /**
     * Filled on the first getUserAgentToSend call and returned unchanged after that.
     */
    private static String userAgent;
    private boolean isClipboardDisabled = false;
    private boolean isVibrationEnable = false;
    private boolean isHapticFeedbackEnable = false;
    private boolean isScreenShotDisabled = false;
    /**
     * Zone ids in this map are treated as if no user zone were stored, so the device zone is used
     * instead. calculateYearElapsed and getDisplayTime fill it when it is empty, but
     * calculateTimeElapsed and checkAndGetTZ only read it, so until one of the first two runs it
     * excludes nothing.
     */
    private HashMap<String, String> missingTZ = new HashMap<>();
    /**
     * Set together by configureFormForSubmitTicket; getFormToLoad treats a null department id as
     * no form configured.
     */
    private String submitTicketDeptId, submitTicketLayoutId, submitTicketTitle;
    /**
     * language drives getLocale and every localized lookup, kbLanguage takes priority when
     * choosing the knowledge-base locale, and kbLocale caches the last result of
     * getKBLocaleToSend.
     */
    private String kbLocale, language, kbLanguage;
    private Locale currentLocale;
    private ZDPEventsCallback eventsCallback;
    private ZDPortalLanguageCallback languageCallback;
    /**
     * -1 means not yet resolved; getDeskLayoutColor resolves deskLayoutColor once from the theme
     * and keeps it.
     */
    private int accentColor = -1, deskLayoutColor = -1;
    private boolean isLogoutRegistered = false;
    private ArrayList<ZDPortalPushNotificationInterface> pushNotificationInterfaceArrayList = new ArrayList<>();
    /**
     * Default light and dark themes, replaced one at a time by setThemeBuilder according to each
     * theme's own dark-mode flag.
     */
    private ZDPTheme lightThemeBuilder = new ZDPTheme.Builder(false).build();
    private ZDPTheme darkThemeBuilder = new ZDPTheme.Builder(true).build();
    /**
     * Fetched by key when the instance is built; setLanguage pushes the current locale into it.
     */
    private ZPlatformConfiguration platformConfiguration = ZPlatformSDK.Companion.getConfiguration("ZohoDeskASAPSDK");
    /**
     * Platform-side mirror of asapThemeType; setThemeType updates both so they stay in step.
     */
    private ZPlatformThemeType themeType = ZPlatformThemeType.SYSTEM;
    private boolean localeChanged = false;
    private ZDPThemeType asapThemeType = ZDPThemeType.SYSTEM;
    /**
     * Stays -1 until setNightModeFlags runs, so under the system theme type isDarkTheme() reports
     * light until a real value is stored.
     */
    private int nightModeFlags = -1;

    /**
     * Static entry point used by the logout path to wipe stored data through a given instance.
     */
    public static void clearSDKDataOf(DeskCommonUtil deskCommonUtil,Context context) {
        deskCommonUtil.clearSDKData(context);
    }

    /**
     * Clears stored preferences, then deletes the attachments folder under the app's files
     * directory, then clears the network cache, so no cached user data survives the reset.
     */
    private void clearSDKData(Context context) {
        ZohoDeskPrefUtil prefUtil=ZohoDeskPrefUtil.getInstance(context);
        prefUtil.clearPreference();
        File f = new File(context.getFilesDir(), "zoho_desk_asap_attachments");
        ZohoDeskAPIImpl.deleteDir(f);
        ZohoDeskAPIImpl.checkAndClearNetworkCache();
    }

    /**
     * Base payload shared by the ticket and topic reply builders; both add their attachment list
     * on top of it.
     */
    private HashMap<String, Object> getReplyData(String content) {
        HashMap<String, Object> dataValue = new HashMap<>();
        dataValue.put("content",content);
        return dataValue;
    }

    /**
     * Builds a new map on every call. Keys are zone ids and values are offset strings; the code
     * shown here looks up only the keys, and uses them to exclude those zones from user-zone
     * handling.
     */
    public static HashMap<String, String> getTimeDiffForMissingTZ() {
        HashMap<String, String> missingTimeZoneDiff = new HashMap<>();
        missingTimeZoneDiff.put("MIT", "-11:00");
        missingTimeZoneDiff.put("SystemV/HST10", "-10:00");
        missingTimeZoneDiff.put("AST", "-9:00");
        missingTimeZoneDiff.put("SystemV/YST9", "-9:00");
        missingTimeZoneDiff.put("SystemV/YST9YDT", "-9:00");
        missingTimeZoneDiff.put("PST", "-8:00");
        missingTimeZoneDiff.put("SystemV/PST8", "-8:00");
        missingTimeZoneDiff.put("SystemV/PST8PDT", "-8:00");
        missingTimeZoneDiff.put("US/Pacific-New", "-8:00");
        missingTimeZoneDiff.put("PNT", "-7:00");
        missingTimeZoneDiff.put("SystemV/MST7", "-7:00");
        missingTimeZoneDiff.put("SystemV/MST7MDT", "-7:00");
        missingTimeZoneDiff.put("CST", "-6:00");
        missingTimeZoneDiff.put("SystemV/CST6", "-6:00");
        missingTimeZoneDiff.put("SystemV/CST6CDT", "-6:00");
        missingTimeZoneDiff.put("IET", "-5:00");
        missingTimeZoneDiff.put("SystemV/EST5", "-5:00");
        missingTimeZoneDiff.put("SystemV/EST5EDT", "-5:00");
        missingTimeZoneDiff.put("PRT", "-4:00");
        missingTimeZoneDiff.put("SystemV/AST4", "-4:00");
        missingTimeZoneDiff.put("SystemV/AST4ADT", "-4:00");
        missingTimeZoneDiff.put("CNT", "-3:30");
        missingTimeZoneDiff.put("AGT", "-3:00");
        missingTimeZoneDiff.put("BET", "-3:00");
        missingTimeZoneDiff.put("ECT", "+1:00");
        missingTimeZoneDiff.put("ART", "+2:00");
        missingTimeZoneDiff.put("CAT", "+2:00");
        missingTimeZoneDiff.put("EAT", "+3:00");
        missingTimeZoneDiff.put("Asia/Riyadh87", "+3:07");
        missingTimeZoneDiff.put("Asia/Riyadh88", "+3:07");
        missingTimeZoneDiff.put("Asia/Riyadh89", "+3:07");
        missingTimeZoneDiff.put("Mideast/Riyadh87", "+3:07");
        missingTimeZoneDiff.put("Mideast/Riyadh88", "+3:07");
        missingTimeZoneDiff.put("Mideast/Riyadh89", "+3:07");
        missingTimeZoneDiff.put("NET", "+4:00");
        missingTimeZoneDiff.put("PLT", "+5:00");
        missingTimeZoneDiff.put("IST", "+5:30");
        missingTimeZoneDiff.put("BST", "+6:00");
        missingTimeZoneDiff.put("VST", "+7:00");
        missingTimeZoneDiff.put("CTT", "+8:00");
        missingTimeZoneDiff.put("JST", "+9:00");
        missingTimeZoneDiff.put("ACT", "+9:30");
        missingTimeZoneDiff.put("AET", "+10:00");
        missingTimeZoneDiff.put("SST", "+11:00");
        missingTimeZoneDiff.put("NST", "+12:00");
        return missingTimeZoneDiff;
    }

    /**
     * Only sets the static flag; later calls to initCheck and checkInit return true.
     */
    public void init() {
        isInit = true;
    }

    /**
     * Uses the JVM http.agent property first. If that is empty, it builds a string from the
     * Android release, model and display build values. The value is cached in a static field, so
     * every later call returns the first result.
     */
    public static String getUserAgentToSend() {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent");
            if(TextUtils.isEmpty(userAgent)) {
                userAgent = "(Linux; Android "+Build.VERSION.RELEASE+"; "+Build.MODEL+"Build/"+Build.DISPLAY+")";
            }
        }
        return userAgent;
    }

    /**
     * mutate() stops the tint from changing other drawables that share the same resource state.
     * Bounds must be set before an ImageSpan can draw. The four leading spaces leave room: the
     * image span replaces character 0, and the color span covers index 1 to the end, which
     * includes the remaining spaces and the title.
     */
    public static CharSequence menuIconWithText(Drawable r, String title, Context context) {
        r = r.mutate();
        r.setTint(getThemeColor(context, android.R.attr.textColorPrimary, R.color.desk_light_theme_textColorPrimary));
        r.setBounds(0, 0, r.getIntrinsicWidth(), r.getIntrinsicHeight());

        SpannableString sb = new SpannableString("    "+title);
        ImageSpan imageSpan = new ImageSpan(r, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getThemeColor(context, android.R.attr.textColorPrimary, R.color.desk_light_theme_textColorPrimary));
        sb.setSpan(foregroundColorSpan, 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
    /**
     * Resolves the string with the locale chosen in this class rather than the context's own
     * locale.
     */
    public String getString(Context context, int resourceId) {
        context = getUpdatedContext(context);
        return context.getString(resourceId);
    }
    /**
     * Drawables are returned without the locale override that string lookups apply.
     */
    public Drawable getDrawable(Context context,int resourceId) {
        return context.getDrawable(resourceId);
    }

    /**
     * The size argument is used as a resource id. Picks resId when count is a digit string above
     * 1, and size otherwise: "3" gives resId, while "1", "" or "abc" give size.
     */
    public String getCountFormatString (Context context,String count,int size,int resId){
        return !TextUtils.isEmpty(count) && TextUtils.isDigitsOnly(count) && Integer.parseInt(count) > 1?getString(context,resId):getString(context,size);
    }
    /**
     * A size of 1 gives the single form and a size above 1 gives the multiple form, with
     * arrayToAttach substituted as the format argument. A size of zero or less returns an empty
     * string without touching resources.
     */
    public String getString(Context context,int single,int multiple,String arrayToAttach,int size) {
        if(size > 0) {
            context = getUpdatedContext(context);
            return size > 1 ? context.getString(multiple, arrayToAttach) : context.getString(single, arrayToAttach);
        } else {
            return "";
        }
    }
    /**
     * For a digit string of at least 1, "5" formats multiple with "5" and "1" formats the id
     * passed as size. A null value, a non-digit value or "0" falls through to resId formatted with
     * arrayToAttach.
     */
    public String getString(Context context,int size,int multiple,int resId,String arrayToAttach) {
        if (arrayToAttach != null && TextUtils.isDigitsOnly(arrayToAttach) && Integer.parseInt(arrayToAttach) >= 1) {
            context = getUpdatedContext(context);
            return Integer.parseInt(arrayToAttach) > 1 ? context.getString(multiple, arrayToAttach) : context.getString(size, arrayToAttach);
        }
        return getUpdatedContext(context).getString(resId, arrayToAttach);
    }

    /**
     * A null content falls back to the unformatted lookup, so the format placeholder is never
     * filled with null.
     */
    public String getString(Context context,int resId, String content) {
        if (content == null) {
            return getString(context, resId);
        }
        context = getUpdatedContext(context);
        return context.getString(resId, content);
    }

    /**
     * Looks up a string resource by its name. An unknown name gives id 0, getString then throws
     * NotFoundException, and the catch returns the name itself unchanged.
     */
    public String getString(Context context,String stringResString) {
        String result = stringResString;
        int sourceId = context.getResources().getIdentifier(stringResString, "string", context.getPackageName());
        try {
            context = getUpdatedContext(context);
            result = context.getString(sourceId);
        } catch (android.content.res.Resources.NotFoundException e) {
        }
        return result;
    }

    /**
     * Copies the configuration so the caller's context keeps its own settings. A new localized
     * context is created on every call.
     */
    private Context getUpdatedContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale());
        return context.createConfigurationContext(configuration);
    }
    
    
    public void configureFormForSubmitTicket(String deptId, String layoutId, String title) {
        submitTicketDeptId = deptId;
        submitTicketLayoutId = layoutId;
        submitTicketTitle = title;
    }

    /**
     * Returns null until a department id has been configured; the layout id in the pair may still
     * be null.
     */
    public Pair<String, String> getFormToLoad() {
        if(submitTicketDeptId == null) return null;
        return new Pair<>(submitTicketDeptId, submitTicketLayoutId);
    }

    public String getSubmitTicketTitle() {
        return submitTicketTitle;
    }

    /**
     * Opens the system chooser for plain-text sharing with an empty chooser title.
     */
    public void handleShare(String sharedText, Activity activity){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
        activity.startActivity(Intent.createChooser(sendIntent, ""));
    }

    /**
     * An empty URL does nothing, and a malformed one returns silently, so the callback is never
     * invoked in either case. A URL with no query string gets ?portalId= and the desk key
     * appended, and one that already has a query is left as is. The OAuth token is then fetched
     * and the URL passed on through ImgUrlOauthCallback.
     */
    public void buildLogoURL(Context context,String orignalUrl, final ImgURLCallback zdPortalImgURLCallback) {
        if(!TextUtils.isEmpty(orignalUrl)){
            try {
                URL logoUrl = new URL(orignalUrl);
                if(TextUtils.isEmpty(logoUrl.getQuery())){
                    String deskId = ZohoDeskPrefUtil.getInstance(context).getDeskKey();
                    orignalUrl = orignalUrl + "?portalId="+deskId;
                }
                fetchOauthAndTrigger(context,new ImgUrlOauthCallback(orignalUrl, zdPortalImgURLCallback));
            } catch (MalformedURLException e) {
                return;
            }
        }
    }

    /**
     * The API implementation calls back onTokenFetched or onTokenFetchFailed, and ImgOauthCallback
     * turns both into onTokenCallCompleted.
     */
    public void fetchOauthAndTrigger(Context context,ImgOauthCallback oauthCallback) {
        ZohoDeskAPIImpl apiImpl = ZohoDeskAPIImpl.getInstance(context);
        apiImpl.checkAndFetchOAuth(oauthCallback);
    }

    /**
     * Nothing in this class resets the cache, so the first resolved color is kept even if the
     * theme changes later.
     */
    public int getDeskLayoutColor(Context c) {
        if(deskLayoutColor == -1) {
            deskLayoutColor = getThemeColor(c, R.attr.deskLayoutColor, R.color.desk_light_theme_background);
        }
        return deskLayoutColor;
    }

    /**
     * When a usable user zone is stored, "now" is moved off the device offset and onto the user
     * zone's offset, matching the shifted times getDisplayTime produces. Otherwise the plain
     * current epoch time is used.
     */
    public String calculateTimeElapsed(Context c,long previousTime) {
        long currentTimeinMillis;
        String timeZoneID = ZohoDeskPrefUtil.getInstance(c).getUserTimeZone();
        Date currentDate = new Date();
        long realCurrentTimeMillis = currentDate.getTime();
        if (!TextUtils.isEmpty(timeZoneID) && !missingTZ.containsKey(timeZoneID) && TimeZone.getTimeZone(timeZoneID) != null) {
            realCurrentTimeMillis = realCurrentTimeMillis - TimeZone.getDefault().getOffset(realCurrentTimeMillis);
            currentTimeinMillis = realCurrentTimeMillis + TimeZone.getTimeZone(timeZoneID).getOffset(realCurrentTimeMillis);
        } else {
            currentTimeinMillis = (new Date()).getTime();
        }
        // Elapsed time is broken down as seconds, minutes, hours and then days. For example, 90
        // seconds gives one minute and the single-minute phrase, and 7200 seconds gives two hours.
        // Zero, negative or sub-second gaps all give the seconds phrase.
        long timeDiff = currentTimeinMillis - previousTime;
        long diffSeconds = timeDiff / 1000;
        if (diffSeconds > 0) {
            long diffMinutes;
            if ((diffMinutes = diffSeconds / 60) > 0) {
                long diffHours;
                if ((diffHours = diffMinutes / 60) > 0) {
                    long diffDays;
                    if ((diffDays = diffHours / 24) > 0) {
                        // Day counts go to calculateMonth. The year path is taken only when the
                        // returned text contains "month" and its first space-separated word parses
                        // as a number. For example, "14 months" gives 14 / 12 = 1, which becomes
                        // the single-year phrase.
                        String mthyear = calculateMonth(diffDays, c);
                        if (mthyear.contains("month")) {
                            long diffYears;
                            if ((diffYears = Long.parseLong(mthyear.split(" ")[0]) / 12) > 0) {
                                if (diffYears == 1) {
                                    return getLocalisedString(c, R.string.DeskPortal_timeformat_year_ago);
                                } else {
                                    return getLocalisedString(c, R.string.DeskPortal_timeformat_years_ago, diffYears);
                                }
                            } else {
                                return mthyear;
                            }
                        } else {
                            return mthyear;
                        }
                    } else {
                        if (diffHours == 1) {
                            return getLocalisedString(c, R.string.DeskPortal_timeformat_hr_ago);
                        } else {
                            return getLocalisedString(c, R.string.DeskPortal_timeformat_hrs_ago, diffHours);
                        }
                    }
                } else {
                    if (diffMinutes == 1) {
                        return getLocalisedString(c, R.string.DeskPortal_timeformat_min_ago);
                    } else {
                        return getLocalisedString(c, R.string.DeskPortal_timeformat_mins_ago, diffMinutes);
                    }
                }
            } else {
                return getLocalisedString(c, R.string.DeskPortal_timeformat_sec_ago);
            }
        }
        return getLocalisedString(c, R.string.DeskPortal_timeformat_sec_ago);
    }

    /**
     * Counts months by walking back from the current month using the current year's month lengths.
     * Example: on March 10 with diffDays 70, the 31 days of March leave 39. The loop takes 31
     * more, leaving 8 and moving to February with count 1. Since 8 is not above 28 the loop stops,
     * and 70 > 10 adds one, giving 2 months.
     */
    private String calculateMonth(long diffDays,Context context) {
        Calendar cal = Calendar.getInstance();
        int currentmon = cal.get(Calendar.MONTH);
        int currentyear = cal.get(Calendar.YEAR);
        int currentday = cal.get(Calendar.DAY_OF_MONTH);
        // Gregorian leap-year rule, applied only to the current year's February.
        boolean isLeapYear = ((currentyear % 4 == 0) && (currentyear % 100 != 0) || (currentyear % 400 == 0));
        int[] monthDayValues = {31, isLeapYear == true ? 29 : 28, 31, 30, 31, 30, 31,31,30,31,30,31};
        long days = monthDayValues[currentmon];
        if (diffDays > days) {
            long daysLeft = diffDays - days;
            int count = 0;
            // Each pass removes one month's days and moves one month back, wrapping to December.
            // The wrap fires once currentmon moves back past January.
            while (daysLeft > monthDayValues[currentmon]) {
                daysLeft = daysLeft - monthDayValues[currentmon];
                currentmon--;
                if (currentmon < 0) {

                    currentmon = 11;
                }
                count++;
            }
            // Adds a month when the gap reaches back past the first day of the current month.
            if (diffDays > currentday) {

                count++;
            }
            if (count == 1) {
                return getLocalisedString(context, R.string.DeskPortal_timeformat_month_ago);
            } else {
                return getLocalisedString(context, R.string.DeskPortal_timeformat_months_ago, count);
            }
        } else {
            // A gap no longer than the current month is reported in days, with a separate
            // single-day phrase.
            if(diffDays == 1){
                return getLocalisedString(context, R.string.DeskPortal_timeformat_day_ago);
            }
            else {
                return getLocalisedString(context, R.string.DeskPortal_timeformat_days_ago, diffDays);

            }
        }
    }

    /**
     * The trailing Z is matched as literal text and no zone is set on the format, so the text is
     * read in the device's default zone. Null, empty or unparsable input returns -1.
     */
    public static long convertTimeToLong(String dateString) {
        if (dateString != null && !dateString.equals("")) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            try {
                return dateFormat.parse(dateString).getTime();
            } catch (ParseException e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Takes the text after the last dot and lower-cases it in Locale.US. With no dot, the whole
     * string is used as the extension. An unknown extension yields null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = url.substring(url.lastIndexOf(".") + 1, url.length()).toLowerCase(Locale.US);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getMimeTypeFromExtension(extension);
        return type;
    }

    /**
     * The size argument is a resource id. A null context returns an empty string instead of
     * failing, and args fill the format placeholders under the chosen locale.
     */
    public String getLocalisedString(Context c, int size, Object... args) {
        if(c != null) {
            c = getUpdatedContext(c);
            return c.getResources().getString(size, args);
        } else {
            return "";
        }
    }

    /**
     * Reads a boolean theme attribute from the context's theme, defaulting to false. The
     * TypedArray must be recycled after reading.
     */
    public static boolean isDarkTheme(Context context){
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.isDarkTheme});
        boolean isDarkTheme = a.getBoolean(0, false);
        a.recycle();
        return isDarkTheme;
    }

    private static boolean overrideWebviewStyle(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.overrideWebviewStyle});
        boolean overrideStyle = a.getBoolean(0, false);
        a.recycle();
        return overrideStyle;
    }

    /**
     * isDraft is added only when true. A conversationType of 1 puts the ids under attachmentIds,
     * and any other value puts them under uploads.
     */
    public HashMap<String, Object> formDataObjectForTicket(String content, boolean isDraft, HashMap<Integer, ASAPAttachmentUploadResponse> attachments, int conversationType) {
        HashMap<String, Object> dataValue = getReplyData(content);
        if(isDraft) {
            dataValue.put("isDraft", isDraft);
        }
        dataValue.put(conversationType == 1?"attachmentIds":"uploads",getAttachmentsArray(attachments));
        return dataValue;
    }

    /**
     * Unlike the ticket variant, the ids always go under attachmentIds.
     */
    public HashMap<String, Object> formDataObjectForTopic(String content, HashMap<Integer, ASAPAttachmentUploadResponse> attachments, int conversationType) {
        HashMap<String, Object> dataValue = getReplyData(content);
        dataValue.put("attachmentIds",getAttachmentsArray(attachments));
        return dataValue;
    }
    /**
     * attachments must be non-null. Ids follow HashMap key iteration order, not position order,
     * and null entries are skipped.
     */
    private JsonArray getAttachmentsArray(HashMap<Integer, ASAPAttachmentUploadResponse> attachments) {
        JsonArray uploads=new JsonArray();
        for (Integer pos:attachments.keySet()){
            if(attachments.get(pos) != null) {
                uploads.add(attachments.get(pos).getId());
            }
        }
        return uploads;
    }


    /**
     * Null until setFontBuilder is called.
     */
    public ZDPFont getFontBuilder() {
        return fontBuilder;
    }

    public void setFontBuilder(ZDPFont fontBuilder) {
        this.fontBuilder = fontBuilder;
    }

    public ZDPTheme getLightThemeBuilder() {
        return lightThemeBuilder;
    }
    public ZDPTheme getDarkThemeBuilder() { return darkThemeBuilder; }

    /**
     * Picks between the two stored themes using the instance-level isDarkTheme().
     */
    public ZDPTheme getCurrentThemeBuilder() {
        if (isDarkTheme()) {
            return darkThemeBuilder;
        }
        return lightThemeBuilder;
    }

    /**
     * The slot is chosen by the theme's own dark-mode flag, so passing a dark theme never replaces
     * the light one.
     */
    public void setThemeBuilder(ZDPTheme themeBuilder) {
        if(themeBuilder.isDarkMode()){
            this.darkThemeBuilder = themeBuilder;
        } else {
            this.lightThemeBuilder = themeBuilder;
        }
    }

    public ZPlatformThemeType getThemeType() {
        return themeType;
    }

    public ZDPThemeType getAsapThemeType() {
        return asapThemeType;
    }

    /**
     * DARK and LIGHT map directly. Anything else, including null, maps the platform type to SYSTEM
     * while asapThemeType keeps the value passed in.
     */
    public void setThemeType(ZDPThemeType themeType) {
        this.asapThemeType = themeType;
        this.themeType = themeType == ZDPThemeType.DARK ? ZPlatformThemeType.DARK : (themeType == ZDPThemeType.LIGHT ? ZPlatformThemeType.LIGHT : ZPlatformThemeType.SYSTEM);
    }
    /**
     * Drops the alpha byte and prints six hex digits: 0xFF1E88E5 becomes "#1E88E5".
     */
    public String getAccentColorString() {
        return String.format("#%06X", 0xFFFFFF & getCurrentThemeBuilder().getColorAccent());
    }

    /**
     * Replaces the alpha byte with a percentage of 255 using integer math: 50 gives 127 (0x7F),
     * placed above the original RGB bits.
     */
    public static int adjustAlpha(int color, int percent) {
        return (percent * 255 / 100) << 24 | (color & 0x00FFFFFF);
    }
    /**
     * Trims the name first. With two space-separated words it takes the first letter of each
     * ("blue sky" gives "BS"). A single longer word gives its first two characters ("desk" gives
     * "DE"), and one character is simply upper-cased. Null or empty input is returned as is.
     */
    public String getPlaceHolderText(String name) {
        if(!TextUtils.isEmpty(name)) {
            name = name.trim();
            String prefix = name;
            String[] splitStr = prefix.split(" ");
            if(splitStr.length > 1 && splitStr[0].length() >= 1 && splitStr[1].length() >= 1) {
                prefix = splitStr[0].substring(0,1)+splitStr[1].charAt(0);
            } else if(prefix.length() > 1){
                int index = 2;
                prefix = prefix.substring(0,index);
            } else {
                return prefix.toUpperCase();
            }
            return prefix.toUpperCase();
        }else{
            return name;
        }
    }

    /**
     * Returns a calendar year number, not a count of elapsed years, or 0 when parsing fails. The
     * zone offset is added to the parsed time before the year is read from a calendar in that same
     * zone.
     */
    public Long calculateYearElapsed(Context context, String modifiedTime) {
        if(missingTZ.isEmpty()) {
            missingTZ = getTimeDiffForMissingTZ();
        }
        String timeZoneID = ZohoDeskPrefUtil.getInstance(context).getUserTimeZone();
        Date previousDate = null;
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        long time, realTimeMillis, previousTime = 0;
        TimeZone tz = TimeZone.getDefault();
        if (!TextUtils.isEmpty(timeZoneID) && !missingTZ.containsKey(timeZoneID) && TimeZone.getTimeZone(timeZoneID) != null) {
            tz = TimeZone.getTimeZone(timeZoneID);
        }
        try {
            previousDate = dateFormat.parse(modifiedTime);
            if (previousDate != null) {
                time = previousDate.getTime();
                realTimeMillis = time + tz.getOffset(previousDate.getTime());
                Calendar cal = Calendar.getInstance(tz);
                cal.setTimeInMillis(realTimeMillis);
                previousTime = cal.get(Calendar.YEAR);
            }
        } catch (ParseException e) {
        }
        return previousTime;
    }

    /**
     * Empty input returns 0, and a parse failure returns the current epoch time. Otherwise the
     * parsed time is returned with the user zone's offset added, or the device zone's offset when
     * no usable user zone is stored.
     */
    public long getDisplayTime(Context context, String modifiedTime) {
        if(missingTZ.isEmpty()) {
            missingTZ = getTimeDiffForMissingTZ();
        }
        if (TextUtils.isEmpty(modifiedTime)) {
            return 0;
        }
        String timeZoneID = ZohoDeskPrefUtil.getInstance(context).getUserTimeZone();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        TimeZone tz = TimeZone.getDefault();
        long currentTime = new Date().getTime();
        try {
            Date previousDate = dateFormat.parse(modifiedTime);
            if (!TextUtils.isEmpty(timeZoneID) && !missingTZ.containsKey(timeZoneID) && TimeZone.getTimeZone(timeZoneID) != null) {
                tz = TimeZone.getTimeZone(timeZoneID);
            }
            return previousDate.getTime() + tz.getOffset(previousDate.getTime());
        } catch (ParseException e) {
            return currentTime;
        }
    }

    /**
     * Feeds the shifted timestamp into calculateTimeElapsed, which shifts "now" the same way.
     */
    public String getDisplayTimeString(Context context, String modifiedTime) {
        return calculateTimeElapsed(context, getDisplayTime(context, modifiedTime));
    }

    /**
     * Formats the already shifted time with the caller's locale; the formatter itself uses the
     * device default zone.
     */
    public String getRelatedTime(Context context, String modifiedTime, Locale locale) {
        long displayTime = getDisplayTime(context, modifiedTime);
        SimpleDateFormat dateformat = new SimpleDateFormat("dd MMMM yyyy hh:mm a", locale);
        return dateformat.format(displayTime);
    }

    /**
     * Digit strings from 1000 up are shown in thousands: "1500" gives "1.5k" and "2000" gives
     * "2k". "999" and non-digit input are returned unchanged.
     */
    public String getFormattedCount(String totalFeedbackCount) {
        if (!TextUtils.isEmpty(totalFeedbackCount) && TextUtils.isDigitsOnly(totalFeedbackCount)) {
            long totalCount = Long.parseLong(totalFeedbackCount);
            double totalCountInK = totalCount / 1e3;
            if (Math.abs(totalCountInK) >= 1) {
                String pattern = "#0.0";
                if(totalCount % 1e3 == 0.0) { //Whole thousands are shown without a decimal
                    pattern = "#";
                }
                DecimalFormat df = new DecimalFormat(pattern);
                return df.format(totalCountInK) + "k";
            }
        }
        return totalFeedbackCount;
    }
    /**
     * Reached only through getInstance, and tries to register the logout listener as soon as the
     * instance exists.
     */
    private DeskCommonUtil() {
        registerForLogout();
    }

    private ZDPortalStartChatInterface chatInterface = null;
    private ZDPDeskChatInterface gcInterface = null;
    /**
     * While this is null, every feature check below reports enabled except module-based search.
     */
    private ZDPConfiguration currentConfig = null;
    private ZDPFont fontBuilder = null;
    public boolean getVibration() {
        return isVibrationEnable;
    }


    public void setCurrentConfig(ZDPConfiguration currentConfig) {
        this.currentConfig = currentConfig;
    }

    public void setVibration(boolean vibration) {
        this.isVibrationEnable = vibration;
    }

    public boolean getHapticFeedback() { return isHapticFeedbackEnable; }

    public void setHapticFeedback(boolean hapticFeedback) { this.isHapticFeedbackEnable = hapticFeedback; }

    public ZDPortalStartChatInterface getChatInterface() {
        return chatInterface;
    }

    public void setChatInterface(ZDPortalStartChatInterface chatInterface) {
        this.chatInterface = chatInterface;
    }

    public ZDPDeskChatInterface getGcInterface() {
        return gcInterface;
    }

    public void setGcInterface(ZDPDeskChatInterface gcInterface) {
        this.gcInterface = gcInterface;
    }

    /**
     * Each of these checks returns true with no configuration; otherwise it uses that
     * configuration's own setting.
     */
    public boolean isAnswerBotEnabled() {
        return currentConfig==null || currentConfig.isAnswerBotEnabled();
    }

    /**
     * Besides the configuration flag, this needs more than one locale stored for the portal.
     */
    public boolean isLangChooserEnabled(Context context) {
        return (currentConfig==null || currentConfig.isLangChooserEnabled()) && ZohoDeskPrefUtil.getInstance(context).getLocales()!=null && ZohoDeskPrefUtil.getInstance(context).getLocales().size()>1;
    }

    public boolean isTicketsEnabled() {
        return currentConfig==null || currentConfig.isMyTicketsEnabled();
    }

    public boolean isAddTopicEnabled() {
        return currentConfig==null || currentConfig.isAddTopicEnabled();
    }

    public boolean isKBEnabled() {
        return currentConfig==null || currentConfig.isKBEnabled();
    }

    public boolean isCommunityEnabled() {
        return currentConfig==null || currentConfig.isCommunityEnabled();
    }

    public boolean isChatBotEnabled() {
        return currentConfig==null || currentConfig.isChatBotEnabled();
    }

    /**
     * Null returns false; otherwise it uses the platform's email address pattern.
     */
    public boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Registers only once. If the API instance does not exist yet, nothing happens and the flag
     * stays false, so a later call can still register.
     */
    public void registerForLogout() {
        if ((!isLogoutRegistered) && ZohoDeskAPIImpl.getInstance() != null)  {
          ZohoDeskAPIImpl.getInstance().registerClearDataContract(new ClearDataListener(this, 1));
          isLogoutRegistered = true;
        }
    }

    public int getTextColorSecondary() {
        return getCurrentThemeBuilder().getTextColorSecondary();
    }

    /**
     * Falls back to the given color resource when the theme does not define the attribute.
     */
    public static int getThemeColor(Context context, int resource, int default_res) {
        int color = 0;
        TypedArray a = context.obtainStyledAttributes(new int[]{resource});
        color = a.getColor(0, context.getResources().getColor(default_res));
        a.recycle();
        return color;
    }
    /**
     * Static and instance variants behave alike: each logs when init has not run and returns the
     * flag.
     */
    public static boolean initCheck() {
        if(!isInit) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal SDK is not yet initDesk.");
        }
        return isInit;
    }

    public boolean checkInit() {
        if(!isInit) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal Configuration SDK is not yet initDesk.");
        }
        return isInit;
    }

    /**
     * Lazy creation without locking, so the first caller triggers the constructor and its logout
     * registration.
     */
    public static DeskCommonUtil getInstance() {
        if(S_deskCommonUtil == null) {
            S_deskCommonUtil = new DeskCommonUtil();
        }
        return S_deskCommonUtil;
    }

    /**
     * Null or empty input gives an empty list, never null.
     */
    public ArrayList<String> getAttachmentIdsListToSend(List<ASAPAttachment> attachmentList) {
        ArrayList<String> attachments = new ArrayList<>();
        if(attachmentList != null && !attachmentList.isEmpty()) {
            for(ASAPAttachment attachment: attachmentList) {
                attachments.add(attachment.getId());
            }
        }
        return attachments;
    }

    /**
     * Returns null on any open failure. The caller owns the stream and must close it.
     */
    public InputStream readInputStreamFromAsset(Context context, String filePath) {
        InputStream inputStream;
        try {
            inputStream = context.getAssets().open(filePath);
        } catch (Exception e) {
            return null;
        }
        return inputStream;
    }

    /**
     * Lines are joined without separators before parsing. Any read or JSON error returns null, and
     * try-with-resources closes both readers.
     */
    public JSONObject readJSONFromAsset(Context context, String filePath) {
        JSONObject json;
        try (InputStream is = context.getAssets().open(filePath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            StringBuilder listString = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                listString.append(line);
            }
            json = new JSONObject(listString.toString());
        } catch (Exception ex) {
            return null;
        }
        return json;
    }

    public HashMap<String, String> getMissingTZ() {
        return missingTZ;
    }

    /**
     * Uses the same zone choice as the time helpers, and reads missingTZ without filling it first.
     */
    public TimeZone checkAndGetTZ(Context context) {
        String timeZoneID = ZohoDeskPrefUtil.getInstance(context).getUserTimeZone();
        TimeZone tz = TimeZone.getDefault();
        if (!TextUtils.isEmpty(timeZoneID) && !missingTZ.containsKey(timeZoneID) && TimeZone.getTimeZone(timeZoneID) != null) {
            tz = TimeZone.getTimeZone(timeZoneID);
        }
        return tz;
    }

    /**
     * Duplicates are kept; a handler added twice runs twice.
     */
    public void addPushNotificationInterface(ZDPortalPushNotificationInterface interfaceNoti) {
        pushNotificationInterfaceArrayList.add(interfaceNoti);
    }

    /**
     * Every registered handler receives the same notification, in the order it was added.
     */
    public void checkAndHandleNotification(Context context, Map data, int notificationid) {
        for(ZDPortalPushNotificationInterface zdpni : pushNotificationInterfaceArrayList) {
            zdpni.handleNotification(context, data, notificationid);
        }
    }

    /**
     * Also updates the platform configuration, so both use the same locale. A null or empty
     * language makes getLocale return null.
     */
    public void setLanguage(String language){
        this.language = language;
        platformConfiguration.setLocale(getLocale());
    }

    /**
     * When no language is set, the system's first locale language is stored into the field. From
     * then on, getLocale and string lookups use it as if setLanguage had been called.
     */
    public String getLanguage() {
        if (language == null) {
            Configuration systemConfiguration = Resources.getSystem().getConfiguration();
            Locale systemLocale = !systemConfiguration.getLocales().isEmpty() ? systemConfiguration.getLocales().get(0) : systemConfiguration.locale;
            language = systemLocale.getLanguage();
        }
        return language;
    }

    /**
     * Splits at the first hyphen, or else the first underscore: "en-US" gives language en and
     * country US, "pt_BR" gives pt and BR, and "fr" gives a language-only locale. Null or empty
     * gives null.
     */
    public Locale getLocale() {
        Locale result = null;
        if (!TextUtils.isEmpty(language)) {
            if (language.contains("-")) {
                result = new Locale(language.substring(0, language.indexOf("-")), language.substring(language.indexOf("-") + 1));
            } else if (language.contains("_")) {
                result = new Locale(language.substring(0, language.indexOf("_")), language.substring(language.indexOf("_") + 1));
            } else {
                result = new Locale(language);
            }
        }
        return result;
    }

    /**
     * language must already be non-null here, so call setLanguage or getLanguage first. An empty
     * language reports no change.
     */
    public boolean isLanguageChanged(String currentLanguage) {
        if (!language.isEmpty()) {
            return !language.equals(currentLanguage);
        }
        return false;
    }

    public void setLanguageCallback(ZDPortalLanguageCallback languageCallback) {
        this.languageCallback = languageCallback;
    }

    /**
     * Does nothing when no callback is registered.
     */
    public void checkAndTriggerLanguageChange(String status, ZDeskEvents.ScreenName source) {
        if (languageCallback != null) {
            languageCallback.onLanguageChanged(status, source);
        }
    }

    /**
     * URL-encoding lets names with spaces still yield an extension: "my file.PNG" becomes
     * "my%20file.PNG", giving "png" and then its MIME type. Unknown extensions give null.
     */
    public String getAttachmentType(String fileName) {
        try {
            fileName = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
        }
        MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);

        if (!TextUtils.isEmpty(extension)) {
            extension = extension.toLowerCase();
        }
        String attachmentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (!TextUtils.isEmpty(attachmentType)) {
            attachmentType = attachmentType.toLowerCase();
        }

        return attachmentType;
    }

    /**
     * The argument is a file name. Only image types are accepted, with GIF and TIFF variants
     * excluded.
     */
    public boolean isImg(String type) {
        type = getAttachmentType(type);
        return !TextUtils.isEmpty(type) && type.startsWith("image/") && !type.endsWith("gif") && !type.endsWith("tiff") && !type.endsWith("tif");
    }

    /**
     * digitGroups is the floor of log base 1024 of the size. For example, 1536 gives 1, so 1.5
     * with unit kB, shown as "1.5 kB", while 500 gives "500 B". Zero or negative sizes give "0".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0";
        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Chooses the candidate in this order: the knowledge-base language, then the app language,
     * then the device language with a language-country fallback such as en and en-US. It starts
     * from the portal's primary locale and scans every portal locale without stopping, so when
     * both candidates match, whichever appears later in the list wins. The result is cached in
     * kbLocale.
     */
    public String getKBLocaleToSend(Context c) {
        String preferredLocale, fallbackLocale;
        if (!TextUtils.isEmpty(getKbLanguage())) {
            preferredLocale = getKbLanguage();
            fallbackLocale = getKbLanguage();
        } else {
            if (!TextUtils.isEmpty(getLanguage())) {
                preferredLocale = getLanguage();
                fallbackLocale = getLanguage();
            } else {
                preferredLocale = Locale.getDefault().getLanguage();
                fallbackLocale = Locale.getDefault().getLanguage()+"-"+Locale.getDefault().getCountry();
            }
        }
        ZohoDeskPrefUtil zohoDeskPrefUtil = ZohoDeskPrefUtil.getInstance(c);
        kbLocale = zohoDeskPrefUtil.getPrimaryLocale();
        List<ASAPLocale> asapLocales = zohoDeskPrefUtil.getLocales();
        if (asapLocales != null) {
            for (ASAPLocale asapLocale : asapLocales) {
                if (asapLocale.getLocale().equals(preferredLocale)) {
                    kbLocale = preferredLocale;
                } else if (asapLocale.getLocale().equals(fallbackLocale)) {
                    kbLocale = fallbackLocale;
                }
            }
        }
        return kbLocale;
    }

    public String getKbLocale() {
        return kbLocale;
    }

    /**
     * Uses the chosen locale or the device default, and follows the device's 24-hour setting. The
     * time is formatted in the device default zone.
     */
    public String getFullDisplayDate(Context context, long lastModifiedTime) {
        SimpleDateFormat dateformat;
        Locale currentLocale = getLocale();
        if (currentLocale == null) {
            currentLocale = Locale.getDefault();
        }
        if(android.text.format.DateFormat.is24HourFormat(context)) {
            dateformat = new SimpleDateFormat("dd MMM yyyy HH:mm", currentLocale);
        } else {
            dateformat = new SimpleDateFormat("dd MMM yyyy hh:mm a", currentLocale);
        }
        return dateformat.format(new Date(lastModifiedTime));
    }

    public void setClipboardDisabled(boolean isClipboardDisabled) {
        this.isClipboardDisabled = isClipboardDisabled;
    }

    public boolean isClipboardDisabled() {
        return this.isClipboardDisabled;
    }

    public void setScreenShotDisabled(boolean screenShotDisabled) {
        this.isScreenShotDisabled = screenShotDisabled;
    }

    /**
     * Returns a boxed Boolean wrapping the primitive flag.
     */
    public Boolean isScreenShotDisabled() {
        return isScreenShotDisabled;
    }

    public String getKbLanguage() {
        return kbLanguage;
    }
    
    public void setKbLanguage(String kbLanguage) {
        this.kbLanguage = kbLanguage;
    }

    public void setLocaleChanged(Boolean localeChanged) {
        this.localeChanged = localeChanged;
    }

    public boolean getLocaleChanged() {
        return localeChanged;
    }

    public int getNightModeFlags() {
        return nightModeFlags;
    }

    public void setNightModeFlags(int nightModeFlags) {
        this.nightModeFlags = nightModeFlags;
    }

    /**
     * DARK is always dark and LIGHT never is. Under SYSTEM, the theme is dark only when the stored
     * flags equal UI_MODE_NIGHT_YES, so callers should store the masked night bits of uiMode.
     */
    public Boolean isDarkTheme(){
        return  themeType == ZPlatformThemeType.DARK || (themeType == ZPlatformThemeType.SYSTEM && nightModeFlags == Configuration.UI_MODE_NIGHT_YES);
    }

    public boolean isAttachmentDownloadEnabled() {
        return currentConfig==null || currentConfig.isAttachmentDownloadEnabled();
    }

    public boolean isAttachmentUploadEnabled() {
        return currentConfig==null || currentConfig.isAttachmentUploadEnabled();
    }

    public ZPlatformConfiguration getZDPlatformConfiguration() {
        return platformConfiguration;
    }

    /**
     * Does nothing without a callback. A null screen, source or data is left out of the map, while
     * eventName must be non-null.
     */
    public void checkAndTriggerEvent(ZDPEvents.EventName eventName,ZDPEvents.EventScreen eventScreen,ZDPEvents.EventSource eventSource,String data) {
        if(eventsCallback!=null) {
            HashMap<String,String> eventsMap=new HashMap<>();
            if(eventScreen!=null){
                eventsMap.put("EventScreen",eventScreen.getValue());
            }
            if(eventSource!=null){
                eventsMap.put("EventSource",eventSource.getValue());
            }
            if(data != null){
                eventsMap.put("EventData",data);
            }
            eventsCallback.onEvent(eventName.getValue(), eventsMap);
        }
    }

    public void setEventsCallback(ZDPEventsCallback eventsCallback) {
        this.eventsCallback=eventsCallback;
    }

    public boolean isSideMenuEnabled() {
        return (currentConfig==null || currentConfig.isSideMenuEnabled());
    }

    public boolean isShareEnabled() {
        return (currentConfig==null || currentConfig.isShareEnabled());
    }

    public boolean isSubmitTicketEnabled() {
        return (currentConfig==null || currentConfig.isSubmitTicketEnabled());
    }

    public boolean isVoiceToSearchEnabled() {
        return (currentConfig==null || currentConfig.isVoiceToSearchEnabled());
    }

    public boolean isLiveChatEnabled() {
        return (currentConfig==null || currentConfig.isLiveChatEnabled());
    }

    public boolean isZBMEnabled() {
        return (currentConfig==null || currentConfig.isBusinessMessengerEnabled());
    }

    public boolean isGlobalSearchEnabled() {
        return (currentConfig==null || currentConfig.isGlobalSearchEnabled());
    }
    
    public boolean isPoweredByFooterEnabled() {
        return (currentConfig==null || currentConfig.isPoweredByFooterEnabled());
    }

    /**
     * The only feature check that reports disabled when no configuration is set.
     */
    public boolean isModuleBasedSearchEnabled() {
        return currentConfig == null ? false : currentConfig.isModuleBasedSearchEnabled();
    }

    /**
     * Receives the finished image request that buildLogoURL prepares once the token call
     * completes.
     */
    public static abstract class ImgURLCallback {
        public abstract void onImgURLConstructed(GlideUrl imgUrlHolder);
    }

    /**
     * Sends both token outcomes to onTokenCallCompleted, with null meaning the fetch failed, so
     * subclasses handle a single method.
     */
    public static abstract class ImgOauthCallback implements ZDPortalCallback.OAuthTokenCallback {
        @Override
        public void onTokenFetchFailed() {
            onTokenCallCompleted(null);
        }

        @Override
        public void onTokenFetched(String s) {
            onTokenCallCompleted(s);
        }

        public abstract void onTokenCallCompleted(String str);
    }
}
