package unnamed;

/**
 * Declares a function that takes two objects and returns one.
 */
public interface TwoArgFunction extends BaseFunction
{
    Object invoke(final Object p0, final Object p1);
}
