/*
 * Wraps an access-token result as a status, the remaining lifetime in milliseconds, an optional
 * refresh token, and the HTTP auth headers built from the token. The AccessToken-based
 * constructors derive the status from whether the token is null.
 */
package unnamed;

import java.util.HashMap;

import com.zoho.accounts.zohoaccounts.AccountsHelper;

public final class AuthToken {
  public final AuthError status;
  
  public final long expiresIn;
  
  public String refreshToken;
  
  public final String token;
  
  public AuthToken(AuthError status) {
    this(null, status, 0);
  }
  
  public AuthToken(String token, AuthError status, int mask) {
    this.token = token;
    // Tokens built from a status carry -1 in expiresIn instead of a real remaining time.
    this.expiresIn = -1L;
    this.status = status;
  }
  
  public AuthToken(AccessToken accessToken) {
    this.token = accessToken.token;
    // Remaining lifetime in milliseconds: an expiry 600000 ms ahead of now gives 600000, and an
    // expiry in the past gives a negative value.
    this.expiresIn = accessToken.expiryTime - System.currentTimeMillis();
    this.refreshToken = accessToken.refreshToken;
    this.status = (this.token != null) ? AuthError.OK : AuthError.invalid_authtoken;
  }
  
  public AuthToken(AccessToken accessToken, Boolean shortenExpiry, String refreshToken) {
    this.token = accessToken.token;
    long expiryTime = accessToken.expiryTime;
    Long remaining = Long.valueOf(expiryTime - System.currentTimeMillis());
    if (shortenExpiry.booleanValue())
      remaining = Long.valueOf(remaining.longValue() - 420000L); 
    this.expiresIn = remaining.longValue();
    this.refreshToken = refreshToken;
    this.status = (this.token != null) ? AuthError.OK : AuthError.invalid_authtoken;
  }
  
  public final HashMap toHeaders() {
    HashMap<Object, Object> headers = new HashMap<>();
    String mdmToken = AccountsHelper.getMdmToken();
    if (mdmToken != null)
      headers.put("X-MDM-Token", mdmToken); 
    headers.put("Authorization", "Zoho-oauthtoken " + this.token);
    return headers;
  }
  
  public final String toString() {
    return "token='" + this.token + ", expiresIn=" + this.expiresIn + ", status=" + this.status;
  }
}
