/*
 * Supplies the JVM-wide default ProxySelector on each get, because the only constructor fixes kind
 * at 1 and so case 0 is never taken.
 */
package unnamed;

import java.net.ProxySelector;

public final class DefaultProxySelectorSupplier implements ValueProvider {

  public final int kind;

  public DefaultProxySelectorSupplier() {
      this.kind = 1;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
        case 0:
            return new CreatorFormHelper(23);
        default:
            return ProxySelector.getDefault();
    }
  }
}
