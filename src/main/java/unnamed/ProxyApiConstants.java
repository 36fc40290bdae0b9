/*
 * When the class loads, builds the NamedRef named "Auth.PROXY_API" from a new RequestMeta and a
 * ResponseHandler constructed with 7, and creates a zzbt instance.
 */
package unnamed;

import com.google.android.gms.internal.auth.zzbt;

public abstract class ProxyApiConstants {
  public static final NamedRef proxyApi;

  static {
    RequestMeta requestMeta = new RequestMeta();
    ResponseHandler responseHandler = new ResponseHandler(7);
    proxyApi = new NamedRef("Auth.PROXY_API", responseHandler, requestMeta);
    new zzbt();
  }
}
