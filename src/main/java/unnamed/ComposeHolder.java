/*
 * Pairs a required host with a callback that callers set after construction.
 */
package unnamed;

public final class ComposeHolder {

   public b49 callback;
   public final HolderHost host;


   public ComposeHolder(HolderHost host) {
      host.getClass();
      this.host = host;
   }
}
