/*
 * A node with seven public layer slots. setLayer writes only the fifth slot and attachLayer does
 * nothing, so the other six slots stay null unless they are assigned directly.
 */
package unnamed;

public final class DrawingNode extends NodeBase implements LayerHolder {
   public ComposableLambda3 firstLayer;
   public ComposableLambda3 secondLayer;
   public ComposableLambda3 thirdLayer;
   public ComposableLambda3 fourthLayer;
   public ComposableLambda3 fifthLayer;
   public ComposableLambda3 sixthLayer;
   public ComposableLambda3 seventhLayer;

   @Override
   public final void attachLayer(ComposableLambda3 layer) {
   }

   @Override
   public final void setLayer(ComposableLambda3 fifthLayer) {
      this.fifthLayer = fifthLayer;
   }
}
