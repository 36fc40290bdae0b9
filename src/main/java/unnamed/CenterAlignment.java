/*
 * Provides a shared CENTER instance built from the string "center".
 */
package unnamed;

public final class CenterAlignment extends MiscHelpers
{
    public static final CenterAlignment CENTER;
    
    static {
        CENTER = new CenterAlignment("center");
    }
    
    public CenterAlignment(final String s) {
        super(s);
    }
}
