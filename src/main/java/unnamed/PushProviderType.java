package unnamed;

/**
 * Push provider types with their numeric values.
 */
public enum PushProviderType {
    /** Unknown provider. */
    UNKNOWN(0),
    /** Firebase Cloud Messaging for Android. */
    ANDROID_FIREBASE(23);

    /**
     * The number attached to each provider, for example 23 for ANDROID_FIREBASE. It is separate
     * from the ordinal.
     */
    private final int value;

    PushProviderType(int value) { this.value = value; }
}
