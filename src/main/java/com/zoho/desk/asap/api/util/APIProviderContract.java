package com.zoho.desk.asap.api.util;

import android.content.Context;

/**
 * What a portal module registers with ZohoDeskAPIImpl: it is told when the portal's data is
 * cleared and when a user has signed in.
 */
public interface APIProviderContract {

    interface ClearDataContract {
        void clearData(Context context);
    }

    interface AuthenticationContract {
        void signInSuccess(Context context);
    }
}
