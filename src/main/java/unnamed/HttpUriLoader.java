/*
 * Model loader for http and https Uris. It converts the Uri to its string, wraps that in a
 * UrlSource and delegates loading to another loader.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ModelLoader {
    /**
     * The scheme is matched exactly and case-sensitively against this immutable set; a Uri without
     * a scheme yields null, which does not match.
     */
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));
    public final ModelLoader modelLoader;

    public HttpUriLoader(ModelLoader modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override // unnamed.ModelLoader
    public final LoadData buildLoadData(Object obj, int i, int i2, KeyedOptions keyedOptions) {
        return this.modelLoader.buildLoadData(new UrlSource(((Uri) obj).toString()), i, i2, keyedOptions);
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Object obj) {
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }
}
