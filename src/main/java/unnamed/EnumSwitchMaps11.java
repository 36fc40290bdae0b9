/*
 * Builds two lookup tables, filled once when the class loads, that turn each TokenKind and
 * InsertionMode constant's ordinal into a fixed number: 1 to 6 for token kinds and 1 to 9 for
 * insertion modes. Branching code can then match on these numbers whatever order the enum
 * constants are declared in. Each slot is filled in its own try block, so if a named constant is
 * absent from the enum at run time, NoSuchFieldError skips only that slot. Unfilled slots,
 * including any enum constant not named here, keep the array default 0 and so match no number.
 */
package unnamed;

public abstract class EnumSwitchMaps11
{
    /**
     * Sized by TokenKind.values().length so every ordinal has a slot; this initializer runs before
     * the static block below because Java runs static initializers in text order.
     */
    public static final int[] $SwitchMap$unnamed$TokenKind = new int[TokenKind.values().length];
    public static final int[] $SwitchMap$unnamed$InsertionMode;

    static
    {
        try
        {
            $SwitchMap$unnamed$TokenKind[TokenKind.StartTag.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$TokenKind[TokenKind.EndTag.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$TokenKind[TokenKind.Comment.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$TokenKind[TokenKind.Character.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$TokenKind[TokenKind.Doctype.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$TokenKind[TokenKind.EOF.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        // Created inside the static block rather than at its declaration, but still before any of
        // its slots are written.
        $SwitchMap$unnamed$InsertionMode = new int[InsertionMode.values().length];
        try
        {
            $SwitchMap$unnamed$InsertionMode[InsertionMode.Initial.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$InsertionMode[InsertionMode.BeforeHtml.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$InsertionMode[InsertionMode.BeforeHead.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$InsertionMode[InsertionMode.InHead.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$InsertionMode[InsertionMode.AfterHead.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$InsertionMode[InsertionMode.InColumnGroup.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$InsertionMode[InsertionMode.AfterBody.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$InsertionMode[InsertionMode.AfterAfterBody.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$InsertionMode[InsertionMode.AfterAfterFrameset.ordinal()] = 9;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
