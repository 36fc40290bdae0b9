/*
 * Builds, once at class load, a table from each AnnotationType ordinal to a case number from 1 to
 * 7; any constant not listed keeps 0.
 */
package unnamed;

public abstract class NodeTypeOrdinalMap {
    public static final int[] $SwitchMap$unnamed$AnnotationType;

    static {
        int[] mapping = new int[AnnotationType.values().length];
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError, leaves its slot at 0 and does not stop the rest.
        try {
            mapping[AnnotationType.Paragraph.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.Span.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.VerbatimTts.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.Url.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.Link.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.Clickable.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationType.String.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$AnnotationType = mapping;
    }
}
