/*
 * Declares one factory method that builds an object from an alias and a security Provider.
 */
package unnamed;

import java.security.Provider;

public
interface RequestBuilder2 {
    Object createFromProvider(String alias, Provider provider);
}
