/*
 * Three scroll modes, with $ENTRIES wrapping the values() array.
 */
package unnamed;

public enum ScrollMode2
{
        Hidden,
        Scroll,
        Auto;

        private static final ir5 $ENTRIES = new kr5(values());

        ScrollMode2() {
        }
}
