/*
 * Shared registry of phone-number metadata. It holds a phone-number cache, a short-number cache,
 * and a loader aimed at the phone-number metadata resource path.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataRegistry {
    /**
     * Created on class initialization, so every user shares the same caches and loader.
     */
    public static final PhoneMetadataRegistry INSTANCE = new PhoneMetadataRegistry();
    public final MetadataCache phoneNumberCache = new MetadataCache();
    public final ResourceLoader3 shortNumberCache = new ResourceLoader3();
    public final MetadataLoader metadataLoader = new MetadataLoader("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto", 1);

    public PhoneMetadataRegistry() {
        // The objects built here are never stored
        new ComponentExtras(new SsoApiHelper(18));
        new ComponentExtras(new CustomerPortalHelper(18));
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
