/*
 * Holds one shared DelegatingProvider, built once at class load around SelectorHolder(17).
 */
package unnamed;

public abstract class DelegatingProviders {
    public static final DelegatingProvider provider = new DelegatingProvider(new SelectorHolder(17));
}
