/*
 * Holds the single GRAPH_STOPPED state, named by the string passed to the base.
 */
package unnamed;

public final class GraphStoppedState extends NamedItem3 {
   public static final GraphStoppedState GRAPH_STOPPED = new GraphStoppedState("GRAPH_STOPPED");

   public GraphStoppedState(String message) {
      super(message);
   }
}
