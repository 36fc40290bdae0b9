/*
 * Builds a new OkHttp client each time it is invoked, with five-minute connect, write and read
 * timeouts. It adds a host-override interceptor made from the current Quartz content and form
 * feature values and the editor, followed by a default interceptor.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientProvider extends AbstractFunctionBase implements NoArgFunction {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider(0);

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        builder.connectTimeout(5L, timeUnit);
        builder.writeTimeout(5L, timeUnit);
        builder.readTimeout(5L, timeUnit);
        // The feature values are read at invoke time, not at construction. OkHttp runs application
        // interceptors in the order they are added, so the host override runs before
        // DefaultInterceptor.
        builder.addInterceptor(new HostOverrideInterceptor((ContentStateHolder) Quartz.contentFeature.getValue(), Quartz.getEditor(), (FormFeatureConfig) Quartz.formFeature.getValue()));
        builder.addInterceptor(new DefaultInterceptor());
        return builder.build();
    }

    public HttpClientProvider(int i) {
        super(i);
    }
}
