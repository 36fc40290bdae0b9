/*
 * A model loader that accepts every RemoteUrl. For each request it returns load data keyed by that
 * URL, whose fetcher runs the call through the shared Call.Factory; the width, height and options
 * are not used.
 */
package unnamed;

import okhttp3.Call;

public final class OkHttpModelLoaderFactory implements ModelDataLoader {
    public final Call.Factory callFactory;

    public OkHttpModelLoaderFactory(Call.Factory factory) {
        this.callFactory = factory;
    }

    @Override // unnamed.ModelDataLoader
    public final LoadRequest buildLoadData(Object obj, int width, int height, KeyedOptions options) {
        RemoteUrl remoteUrl = (RemoteUrl) obj;
        return new LoadRequest(remoteUrl, new OkHttpDataFetcher(this.callFactory, remoteUrl));
    }

    @Override // unnamed.ModelDataLoader
    public final boolean handles(Object obj) {
        RemoteUrl remoteUrl = (RemoteUrl) obj;
        return true;
    }
}
