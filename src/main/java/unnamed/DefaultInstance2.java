/*
 * Provides a ready-made INSTANCE of this final InstanceBase subclass.
 */
package unnamed;

public final class DefaultInstance2 extends InstanceBase {
    public static final DefaultInstance2 INSTANCE = new DefaultInstance2();
}
