package unnamed;

/**
 * Two-value enum that tells editable text apart from static text.
 */
public enum TextKind {

    EditableText,
    StaticText;
}
