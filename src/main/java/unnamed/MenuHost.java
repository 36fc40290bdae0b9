/*
 * Adds and removes MenuProvider instances on a host. Implementations decide how providers are
 * used.
 */
package unnamed;

public interface MenuHost {
    void addMenuProvider(MenuProvider provider);

    void removeMenuProvider(MenuProvider provider);
}
