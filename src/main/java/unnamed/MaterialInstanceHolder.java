/*
 * Contract for owning a Filament material instance, with a validity check and explicit disposal.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;

public interface MaterialInstanceHolder {
    void dispose();

    MaterialInstance getMaterialInstance();

    boolean isValid();
}
