/*
 * Stores a device identifier as user data on an AccountManager account of the type
 * com.zoho.accounts.device_id. getDeviceId reads X-Device-Id from the first account of that type.
 * saveDeviceId creates an account named zohoaccountsdeviceid when none exists, then writes the
 * value. Errors are logged and swallowed, so callers see null or a write that silently did
 * nothing.
 */
package com.zoho.accounts.zohoaccounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;


public class DeviceIDHelper extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        // Binding yields no interface, and both helpers are static, so they need no running
        // service.
        return null;
    }

    public static String getDeviceId(Context context) {
        AccountManager am = AccountManager.get(context);
        Account[] accounts = null;
        Account account = null;
        String deviceId = null;

        try {
            accounts = AccountManager.get(context).getAccountsByType("com.zoho.accounts.device_id");
            // When several accounts of the type exist, only the first is used.
            if (accounts.length != 0) {
                account = accounts[0];
            }
        } catch (Exception e) {
            LogUtil.sendLogs(e);
        }

        if (account != null) {
            try {
                deviceId = am.getUserData(account, "X-Device-Id");
            } catch (SecurityException e) {
                LogUtil.sendLogs(e);
            }
        }

        // Returns null when no account exists, the lookup fails or reading is denied.
        return deviceId;
    }

    public static void saveDeviceId(Context context, String deviceId) {
        AccountManager am = null;
        Account[] accounts = null;
        Account account = null;

        try {
            am = AccountManager.get(context);
        } catch(SecurityException e) {
            LogUtil.sendLogs(e);
            return;
        }

        try {
            accounts = AccountManager.get(context).getAccountsByType("com.zoho.accounts.device_id");
            if (accounts.length != 0) {
                account = accounts[0];
            }
        } catch (Exception e) {
            LogUtil.sendLogs(e);
        }

        try {
            // If the account lookup threw, account is still null here and a new account is added.
            if (account == null) {
                account = new Account("zohoaccountsdeviceid", "com.zoho.accounts.device_id");
                am.addAccountExplicitly(account, null, null);
            }

            am.setUserData(account, "X-Device-Id", deviceId);
        } catch(SecurityException e) {
            LogUtil.sendLogs(e);
        }
    }
}
