/*
 * Transition callbacks covering the stages from prepare through finish. By default,
 * onTransitionBegin just forwards to onTransitionStart.
 */
package unnamed;

public interface TransitionCallbacks {
   void onTransitionPrepare();

   void onTransitionStart(androidx.transition.d transition);

   void onTransitionEnd(androidx.transition.d transition);

   void onTransitionCancel(androidx.transition.d transition);

   void onTransitionFinish();

   default void onTransitionBegin(androidx.transition.d transition) {
      // Begin and start run the same code unless an implementer overrides this method.
      this.onTransitionStart(transition);
   }
}
