/*
 * Builds a ResourceUriLoader over the given Resources and picks its delegate by variant. Variant 0
 * takes the registry's Uri-to-AssetFileDescriptor loader, 1 takes the Uri-to-InputStream loader,
 * and any other value gets NoOpLoader. Because both fields are fixed at construction, every build
 * call on one factory yields the same kind of delegate.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory implements ModelDataLoaderFactory {
    public final int variant;
    public final Resources resources;

    public ResourceLoaderFactory(Resources resources, int variant) {
        this.variant = variant;
        this.resources = resources;
    }

    @Override // unnamed.ModelDataLoaderFactory
    public final ModelDataLoader build(LoaderRegistry registry) {
        int variant = this.variant;
        Resources resources = this.resources;
        switch (variant) {
            case 0:
                return new ResourceUriLoader(resources, registry.loaderFor(Uri.class, AssetFileDescriptor.class));
            case 1:
                return new ResourceUriLoader(resources, registry.loaderFor(Uri.class, InputStream.class));
            default:
                return new ResourceUriLoader(resources, NoOpLoader.INSTANCE);
        }
    }
}
