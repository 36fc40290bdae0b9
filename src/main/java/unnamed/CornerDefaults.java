/*
 * Names CornerFull as the default corner shape key.
 */
package unnamed;

public abstract class CornerDefaults
{
    public static final CornerShapeKey defaultCorner;
    
    static {
        defaultCorner = CornerShapeKey.CornerFull;
    }
}
