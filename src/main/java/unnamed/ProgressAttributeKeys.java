/*
 * Class initialization builds three keys: upload and download ErrorClassifier keys, each pairing a
 * ReflectType for TransferProgressListener with an adapter, and a MultiTypeHolder named
 * "BodyProgress".
 */
package unnamed;

public abstract class ProgressAttributeKeys {
    public static final MultiTypeHolder bodyProgressKey;
    public static final ErrorClassifier uploadProgressKey;
    public static final ErrorClassifier downloadProgressKey;

    static {
        ReflectType listenerType = ImplementationLoader.implementation.getClassType(TransferProgressListener.class);
        iu8 uploadAdapter;
        iu8 downloadAdapter;
        try {
            // If creating the adapter throws anything, the key is built with a null adapter
            // instead of failing class initialization.
            uploadAdapter = ImplementationLoader.createAdapter(TransferProgressListener.class);
        } catch (Throwable e) {
            uploadAdapter = null;
        }

        uploadProgressKey = new ErrorClassifier("UploadProgressListenerAttributeKey", new InputSource2(listenerType, uploadAdapter));
        // The type and the adapter are looked up again, so the download key gets its own instances
        // rather than the upload key's.
        listenerType = ImplementationLoader.implementation.getClassType(TransferProgressListener.class);

        try {
            downloadAdapter = ImplementationLoader.createAdapter(TransferProgressListener.class);
        } catch (Throwable e) {
            downloadAdapter = null;
        }

        downloadProgressKey = new ErrorClassifier("DownloadProgressListenerAttributeKey", new InputSource2(listenerType, downloadAdapter));
        bodyProgressKey = new MultiTypeHolder("BodyProgress", new LocalProviderFactory(5), new SwitchFunction(1));
    }
}
