/*
 * Mutable holder for Google Sign-In option values, filled either empty or from an existing
 * GoogleSignInOptions.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashMap;
import java.util.HashSet;

public final class SignInOptionsCopy {
    public Account account;
    public HashSet scopes = new HashSet<>();
    public HashMap extraParams = new HashMap<>();
    public boolean serverAuthRequested;
    public boolean offlineAccessRequested;
    public boolean idTokenRequested;
    public String serverClientId;
    public String hostedDomain;
    public String loginHint;

    public SignInOptionsCopy(GoogleSignInOptions googleSignInOptions) {
        BaseAuthHandler.requireNonNull(googleSignInOptions);
        // The scopes go into a new HashSet, so adding to or removing from it does not touch the
        // source options.
        this.scopes = new HashSet<>(googleSignInOptions.b);
        this.serverAuthRequested = googleSignInOptions.e;
        this.offlineAccessRequested = googleSignInOptions.f;
        this.idTokenRequested = googleSignInOptions.d;
        this.serverClientId = googleSignInOptions.g;
        this.account = googleSignInOptions.c;
        this.hostedDomain = googleSignInOptions.h;
        this.extraParams = GoogleSignInOptions.b(googleSignInOptions.i);
        this.loginHint = googleSignInOptions.j;
    }

    /**
     * Starts with an empty scope set and map, all flags false, and null account and strings.
     */
    public SignInOptionsCopy() {}
}
