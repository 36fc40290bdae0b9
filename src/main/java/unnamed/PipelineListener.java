/*
 * A callback contract for a pipeline, covering attach, detach and reset, binding, layout, drawing
 * and state updates.
 */
package unnamed;

public interface PipelineListener {
    void bindNodes(Event event, Event event2);

    void drawItem(AnimationValue animationValue);

    void layoutChild(Event info, InteractionSpec spec, MultiActionLambda childIndex, Constraints constraints);

    void onAttach();

    void onDetach();

    void onLayoutComplete();

    void onReset();

    void updateState(Event info, UpdateSpec state, TextLayoutInfo word, UpdateContext callIndex, AnimationValue capacity, AnimationValue size);
}
