/*
 * Model loader whose kind picks the model type: 0 for byte arrays, 1 for values read through their
 * string form, and any other kind for files. buildLoadData keys each load by the model itself. It
 * pairs that key with a fetcher built around the stored argument, cast to the type that kind
 * expects.
 */
package unnamed;

import java.io.File;

public final class ResourceDataFetcher implements ModelLoader {
    public final int kind;
    public final Object argument;

    public ResourceDataFetcher(Object obj, int kind) {
        this.kind = kind;
        this.argument = obj;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, KeyedOptions options) {
        Object argument = this.argument;
        switch (this.kind) {
            case 0:
                byte[] bytes = (byte[]) model;
                return new LoadData(new ObjectKey(bytes), new DataFetcher(1, bytes, (ByteEncoder) argument));
            case 1:
                return new LoadData(new ObjectKey(model), new DataFetcher(model.toString(), (CreatorAppHelper) argument));
            default:
                File file = (File) model;
                return new LoadData(new ObjectKey(file), new FileFetcher(file, (FileDecoder) argument, 0));
        }
    }

    @Override
    public final boolean handles(Object model) {
        // Kind 0 and the default kind accept any model once the cast succeeds, and the cast throws
        // ClassCastException for the wrong type; kind 1 accepts only strings that begin with
        // data:image.
        switch (this.kind) {
            case 0:
                byte[] bytes = (byte[]) model;
                return true;
            case 1:
                return model.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;
        }
    }
}
