/*
 * Exposes OkHttp Headers through HeaderValues: entries come from toMultimap, which gives one value
 * list per name.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

public final class HeadersWrapper implements HeaderValues {

   public final Headers headers;

   public HeadersWrapper(Headers headers) {
      this.headers = headers;
   }

   @Override
   public final Set<Map.Entry<String, List<String>>> getEntries() {
      return headers.toMultimap().entrySet();
   }

   @Override
   public final boolean isMultiValued() {
      // Always true, since OkHttp headers can repeat a name.
      return true;
   }

   @Override
   public final List<String> getValues(String name) {
      List<String> values = headers.values(name);
      // No values for the name gives null rather than an empty list.
      return values.isEmpty() ? null : values;
   }
}
