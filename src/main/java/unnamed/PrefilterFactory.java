/*
 * Builds filter objects on demand from the prefilter context held by the resources. Id 0 gives an
 * equirectangular-to-cubemap converter; any other id gives a specular filter.
 */
package unnamed;

import com.google.android.filament.utils.IBLPrefilterContext;

public final class PrefilterFactory implements ValueProvider {
    public final int id;
    public final FilamentResources resources;

    public PrefilterFactory(FilamentResources filamentResources, int i) {
        this.id = i;
        this.resources = filamentResources;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        FilamentResources resources = this.resources;
        switch (id) {
            case 0:
                // The context is fetched from resources.prefilterContext on every call, not stored
                // in this object.
                return new IBLPrefilterContext.EquirectangularToCubemap((IBLPrefilterContext) resources.prefilterContext.getValue());
            default:
                return new IBLPrefilterContext.SpecularFilter((IBLPrefilterContext) resources.prefilterContext.getValue());
        }
    }
}
