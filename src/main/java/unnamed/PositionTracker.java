/*
 * Layout node that measures its child and reports a size in one long. e measures the measurable
 * and packs width and height together, optionally routing the size through transitionFactory. It
 * then stores the placeable and size in the lookahead or the regular fields, depending on
 * scope.H(), and returns a layout that places with the matching LayoutAnimationLambda.
 */
package unnamed;

public final class PositionTracker extends IntrinsicSizeNode {
   public TransitionFactory transitionFactory;
   public rsa state;
   public qb0 listener;
   /**
    * Packed sizes hold width in the upper 32 bits and height in the lower 32 bits. For example,
    * 100 by 50 is (100L << 32) | 50, which unpacks back to 100 and 50.
    */
   public long lookaheadSize;
   public long targetSize;
   public long animatedSize;
   public Dimensions2 lookaheadPlaceable;
   public Dimensions2 placeable;
   public final LayoutAnimationLambda lookaheadPlacement;
   public final LayoutAnimationLambda placement;

   public PositionTracker(TransitionFactory transitionFactory, rsa state, qb0 listener) {
      super(1);
      this.transitionFactory = transitionFactory;
      this.state = state;
      this.listener = listener;
      this.lookaheadSize = 0L;
      this.targetSize = 0L;
      LayoutAnimationLambda lookahead = new LayoutAnimationLambda(this, 1);
      this.lookaheadPlacement = lookahead;
      LayoutAnimationLambda regular = new LayoutAnimationLambda(this, 0);
      this.placement = regular;
      // Starts at the same sentinel value that U0 restores.
      this.animatedSize = -9223372034707292160L;
   }

   @Override
   public final void U0() {
      this.animatedSize = -9223372034707292160L;
   }

   @Override
   public final f5a e(ViewCreator scope, x4a measurable, long constraints) {
      Dimensions2 measured = measurable.L(constraints);
      long size;
      // When scope.H() is true, the measured size is used as is, with no transition and no update
      // of animatedSize.
      if(scope.H()) {
         long height = measured.height;
         size = (long)measured.width << 32 | 4294967295L & height;
      } else {
         TransitionFactory factory = this.transitionFactory;
         int width = measured.width;
         // Without a factory, the measured size is final and is recorded as animatedSize. With a
         // factory, createTransition gets lambdas carrying the measured size, and the reported
         // size is the transition's current value.
         if(factory == null) {
            long height = measured.height;
            size = (long)width << 32 | height & 4294967295L;
            this.animatedSize = size;
         } else {
            long height = measured.height;
            size = height & 4294967295L | (long)width << 32;
            LayoutAnimationLambda sizeLambda = new LayoutAnimationLambda(this, size);
            tq5 finishLambda = new tq5(this, size, 3);
            rcg animated = factory.createTransition(sizeLambda, null, null, finishLambda);
            size = ((PackedSize)animated.getValue()).packedValue;
            this.animatedSize = ((PackedSize)animated.getValue()).packedValue;
         }
      }

      boolean lookingAhead = scope.H();
      ComposeDefaults defaults = ComposeDefaults.INSTANCE;
      if(lookingAhead) {
         this.lookaheadPlaceable = measured;
         this.lookaheadSize = size;
         // Unpacks the possibly transitioned size, so the layout can differ from the child's
         // measured size.
         int layoutWidth = (int)(size >> 32);
         int layoutHeight = (int)(size & 4294967295L);
         LayoutAnimationLambda placer = this.lookaheadPlacement;
         return scope.create(layoutWidth, layoutHeight, defaults, placer);
      } else {
         this.placeable = measured;
         this.targetSize = size;
         int layoutWidth = (int)(size >> 32);
         int layoutHeight = (int)(size & 4294967295L);
         LayoutAnimationLambda placer = this.placement;
         return scope.create(layoutWidth, layoutHeight, defaults, placer);
      }
   }
}
