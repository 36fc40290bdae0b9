/*
 * Handles app invitation referral codes in two stages that share the "Login" preferences key
 * APP_INVITATION_REFERRAL_CODE. checkReferralCodeFromPlaystore asks the Play install referrer
 * service for the referrer string and stores it as the code. applyReferralCodeIfExists later sends
 * any stored code with a fixed invite form; once it gets a message back, it saves that message and
 * clears the code. The second method does nothing until the first has stored a code, and it
 * retries on each call while no message comes back.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.zoho.creator.framework.configuration.app.PortalAppConfig;
import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCPortal;
import com.zoho.creator.framework.model.components.form.ZCActionResult;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.utils.ZOHOCreator;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInviteUtil {

    public static void applyReferralCodeIfExists(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
        String referralCode = sp.getString("APP_INVITATION_REFERRAL_CODE", null);
        // A missing code and an empty code both skip the request; the portal app config supplies
        // the owner and app link name for the invite form.
        if (referralCode != null && !referralCode.isEmpty()) {
            ZOHOCreator zcInstance = ZOHOCreator.INSTANCE;
            PortalAppConfig portalAppConfig = (PortalAppConfig) zcInstance.getAppConfig();
            ZCPortal portal = portalAppConfig.getPortal();
            ZCForm form = new ZCForm(portal.getSharedBy(), portal.getAppLinkName(), "zc_app_invite_form", "zc_app_invite_form", -1, false,
                    false, "", null, true, "", "", false, "", false);

            try {

                // This call returns its result directly rather than through a callback; any
                // exception it throws is caught below and only printed, so the code stays stored
                // for a later attempt.
                ZCActionResult zcActionResult = zcInstance.getZCResponseForAppInviteSync(form, referralCode);
                if (zcActionResult == null) {
                    throw new ZCException("getZCResponseForAppInviteSync removed v1 reference, refactor this method", 2);
                } else {

                    String successMessage = null;
                    if (zcActionResult.isError()) {
                        // On error the message is the text after the first comma, e.g. a status of
                        // "Failed, Code expired" yields "Code expired"; a status with no comma
                        // leaves the message null.
                        String[] status = zcActionResult.getStatus().split(",");
                        if (status.length > 1) {
                            successMessage = status[1].trim();
                        }
                    } else {
                        successMessage = zcActionResult.getStatus();
                    }

                    // Falls back to the form's first alert message when the status gave nothing
                    // usable.
                    if (successMessage == null || successMessage.isEmpty()) {
                        List<String> alertMessages = form.getAlertMessages();
                        if (alertMessages.size() > 0) {
                            successMessage = alertMessages.get(0);
                        }
                    }


                    // The code is cleared only when a message is stored, so a result with no
                    // message keeps the code for the next call; commit writes synchronously before
                    // returning.
                    if (successMessage != null) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("APP_INVITATION_SUCCESS_MSG", successMessage);
                        editor.putString("APP_INVITATION_REFERRAL_CODE", null);
                        editor.commit();
                    }

                }

            } catch (ZCException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void checkReferralCodeFromPlaystore(final Context context) {

        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        try {
            referrerClient.startConnection(new InstallReferrerStateListener() {

                // Set before each planned end so that the disconnect callback below does not
                // reconnect; only a disconnect that was not planned restarts the connection.
                private boolean isManuallyDisconnected = false;

                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {

                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referralCode = response.getInstallReferrer();
                                if (referralCode != null && !referralCode.isEmpty()) {
                                    // Referrer strings containing '=' are not treated as invite
                                    // codes, e.g. "a=b" is ignored while a bare token is stored.
                                    if (!referralCode.contains("=")) {
                                        SharedPreferences sp = context.getSharedPreferences("Login", Context.MODE_PRIVATE);
                                        String existingReferralCode = sp.getString("APP_INVITATION_REFERRAL_CODE", null);
                                        // The analytics event fires only for a new or changed
                                        // code, while the code and the checked flag are rewritten
                                        // every time.
                                        if (existingReferralCode == null || !existingReferralCode.equals(referralCode)) {
                                            HashMap<String, String> jAnalyticsMap = new HashMap<>(1);
                                            jAnalyticsMap.put("Action Name", "Install Referrer API");
                                            ZOHOCreator.INSTANCE.addJAnalyticsEvent(11005, jAnalyticsMap);
                                        }
                                        sp.edit().putString("APP_INVITATION_REFERRAL_CODE", referralCode).apply();
                                        SharedPreferences appPreferences = context.getSharedPreferences("CreatorAppPref", Context.MODE_PRIVATE);
                                        appPreferences.edit().putBoolean("IS_APP_INVITATION_CHECKED_FROM_PLAYSTORE", true).apply();
                                    }
                                }
                                // The connection is closed after both a successful read and a
                                // RemoteException.
                                isManuallyDisconnected = true;
                                referrerClient.endConnection();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                                isManuallyDisconnected = true;
                                referrerClient.endConnection();
                            }
                            break;
                        case -1:
                            // InstallReferrerClient was not able to establish a connection.
                            isManuallyDisconnected = true;
                            break;
                        default:
                            // Any other response code is reported to analytics with its value as a
                            // string.
                            HashMap<String, String> metricsMap = new HashMap<>();
                            metricsMap.put("Response Code", "" + responseCode);
                            ZOHOCreator.INSTANCE.addJAnalyticsEvent(11004, metricsMap);
                            isManuallyDisconnected = true;
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {

                    if (!isManuallyDisconnected) {
                        referrerClient.startConnection(this);
                    }
                }
            });
        } catch (Throwable e) {
            // If the connection cannot even start, the exception is sent to the non-fatal report.
            // It goes with the permission check result for the install referrer service, or with
            // the message of any error from that check.
            e.printStackTrace();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Permission Grant Result", ContextCompat.checkSelfPermission(context, "com.google.android.finsky.permission.BIND_GET_INSTALL_REFERRER_SERVICE"));
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                try {
                    jsonObject.put("Error", throwable.getMessage());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            CreatorJAnalyticsUtil.INSTANCE.setNonFatalException(e, jsonObject);
        }
    }
}
