package com.zoho.accounts.externalportal;

import com.zoho.accounts.externalportal.database.TokenTable;
import com.zoho.accounts.externalportal.listeners.IAMTokenCallback;
import com.zoho.accounts.externalportal.prefutil.NewSharedPref;

/**
 * Finishes migration of the legacy user; on failure it falls back to the stored token so the
 * caller still gets one.
 */
class AccountsHandler$2 implements IAMTokenCallback {
    public final IAMTokenCallback callback;

    public final TokenTable table;

    public final String zuid;

    public AccountsHandler$2(String paramString, IAMTokenCallback paramIAMTokenCallback, TokenTable paramTokenTable) {
        this.zuid = paramString;
        this.callback = paramIAMTokenCallback;
        this.table = paramTokenTable;
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onError(IAMErrorCodes iamErrorCodes) {
        String str = this.table.token;
        // Throws if the stored expiry is null.
        long l = this.table.expiry.longValue();
        IAMToken iAMToken = new IAMToken(l, str);
        this.callback.onToken(iAMToken);
    }

    @Override
    public final void onToken(IAMToken iamToken) {
        // Tokens are deleted before the user, and then migration_3_4 is cleared so this path does
        // not run again.
        DBHelper.database.tokenDao().deleteTokens(this.zuid, "zohouserZuid");

        DBHelper.database.userDao().deleteUser(this.zuid, "zohouserZuid");
        NewSharedPref newSharedPref = new NewSharedPref(AccountsHandler.context);
        newSharedPref.putBooleanValue("migration_3_4", Boolean.valueOf(false));

        this.callback.onToken(iamToken);
    }
}
