/*
 * Keeps the state of a suspended SsoApiHelper.requestTempToken call. Its fields hold that call's
 * locals across suspensions, and invokeSuspend stores the resumed result and re-enters the
 * function with this object.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenContinuation extends ContinuationImpl {

    public final SsoApiHelper owner;
    public Context context;
    public String scope;
    public SsoLoginManager callback;
    public com.zoho.accounts.zohoaccounts.p accountsClient;
    public JSONObject json;
    public boolean started;
    public Object result;
    public String token;
    public int label;

    public TokenContinuation(SsoApiHelper owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws JSONException {
        this.result = result;
        // The sign bit on label lets requestTempToken tell a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        // The null and false arguments are passed because the saved values live in this object's
        // fields.
        return SsoApiHelper.requestTempToken(this.owner, null, null, null, false, null, this);
    }
}
