/*
 * Builds, once at class load, a default config copied from MentionOnboardingHolder.DEFAULT with
 * its own options and Tags2.INSTANCE, and a default NullableValueFactory. withCallback fills in a
 * font source only where the holder's style has none.
 */
package unnamed;

public abstract class DefaultSettings2 {
    public static final MentionOnboardingHolder DEFAULT_CONFIG;
    public static final NullableValueFactory DEFAULT_FACTORY;

    static {
        Options lite = new Options(0, Defaults9.DEFAULT, 0);
        DEFAULT_CONFIG = MentionOnboardingHolder.copy(MentionOnboardingHolder.DEFAULT, 0L, 0L, null, null, null, null, 0L, 0, 0L, Tags2.INSTANCE, lite, 15204351);
        ResourceCaseProvider constructor = new ResourceCaseProvider(22);

        DEFAULT_FACTORY = new NullableValueFactory(constructor);
    }

    public static final MentionOnboardingHolder withCallback(MentionOnboardingHolder mentionOnboardingHolder, FontSource fontSource) {
        // An already set font source is left as it is
        if (mentionOnboardingHolder.style.fontSource != null) {
            return mentionOnboardingHolder;
        }
        // Reached only when the style's font source is null, so a font source passed here never
        // replaces one already set.
        MentionOnboardingHolder orderPreview = MentionOnboardingHolder.copy(mentionOnboardingHolder, 0L, 0L, null, null, null, fontSource, 0, 0, 0L, null, null, 16777183);

        return orderPreview;
    }
}
