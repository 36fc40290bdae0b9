/*
 * Two-value choice between showing the original text and the translated text.
 */
package unnamed;

public enum TranslationViewMode {
    SHOW_ORIGINAL,
    SHOW_TRANSLATED
}
