/*
 * Hands out the single shared GeneratedSerializer2 instance as a ValueSerializer.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class SerializerCompanion2 {
    @NonNull
    public final ValueSerializer serializer() {
        return GeneratedSerializer2.INSTANCE;
    }
}
