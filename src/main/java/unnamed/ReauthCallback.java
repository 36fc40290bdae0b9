package unnamed;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

/**
 * Hears how re-asking the sign-in SDK for a signed-in user's token ended (IAMErrorCodes.OK on
 * success).
 */
public interface ReauthCallback {
    void notifyResult(IAMErrorCodes errorCode);
}
