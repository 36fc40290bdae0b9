/*
 * OkHttp interceptor that rewrites each request's host and adds a User-Agent header before passing
 * the request down the chain. The host is read from QuartzSessionManager on every request. The
 * header value comes from a Lazy built by InterceptorValueFactory with kind 1.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HostOverrideInterceptor implements Interceptor {
   public final ContentStateHolder config;
   public final QuartzSessionManager endpoint;
   public final ServerEnvironment clock;
   public final Lazy hostLazy;
   public final Lazy userAgentLazy;

   public HostOverrideInterceptor(ContentStateHolder config, QuartzSessionManager endpoint, ServerEnvironment clock) {
      super();
      this.config = config;
      this.endpoint = endpoint;
      this.clock = clock;
      this.hostLazy = new Lazy(new InterceptorValueFactory(this, 0));
      this.userAgentLazy = new Lazy(new InterceptorValueFactory(this, 1));
   }

   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      QuartzSessionManager endpoint = this.endpoint;
      URL endpointUrl;
      // an active session prefers its own URL, falling back to the base one
      if (endpoint.sessionActive) {
         // For example, an active session whose quartzUrl is null still uses getBaseUrl(), the
         // same as an inactive session.
         endpointUrl = endpoint.quartzUrl;
         if (endpointUrl == null) {
            endpointUrl = endpoint.getBaseUrl();
         }
      } else {
         endpointUrl = endpoint.getBaseUrl();
      }

      HttpUrl.Builder urlBuilder = request.url().newBuilder();
      // Only the host is replaced. Scheme, port, path and query come from the original request
      // URL.
      String host = endpointUrl.getHost();
      HttpUrl interceptedHttpUrl = urlBuilder.host(host).build();
      // addHeader appends, so a User-Agent header already on the request is kept next to this one
      // rather than replaced.
      return chain.proceed(request.newBuilder().addHeader("User-Agent", (String) this.userAgentLazy.getValue()).url(interceptedHttpUrl).build());
   }
}
