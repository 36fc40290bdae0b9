/*
 * Wraps a map of request extras, taking equality, hash and text from that map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestExtras
{
    public static final RequestExtras EMPTY;
    public final Map data;
    
    static {
        // EMPTY holds one map built from an empty LinkedHashMap through immutableMapCopy.
        final RequestExtras requestExtras = new RequestExtras(MediaUtils2.immutableMapCopy(new LinkedHashMap()));
        EMPTY = requestExtras;
    }
    
    public RequestExtras(final Map data) {
        this.data = data;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof RequestExtras && MediaUtils2.areEqual(this.data, ((RequestExtras)o).data));
    }
    
    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }
    
    @Override
    public final String toString() {
        return "Extras(data=" + this.data + ")";
    }
}
