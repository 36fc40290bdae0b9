/*
 * Holds two nodes and a kind tag; selfLoop is fixed at construction by reference equality of the
 * nodes.
 */
package unnamed;

public final class EndpointPair {
   public final int kind;
   public final boolean selfLoop;
   public final ItemArrayHolder nodeU;
   public final ItemArrayHolder nodeV;

   public EndpointPair(ItemArrayHolder nodeU, ItemArrayHolder nodeV, int kind) {
      this.nodeU = nodeU;
      this.nodeV = nodeV;
      this.kind = kind;
      this.selfLoop = nodeU == nodeV;
   }
}
