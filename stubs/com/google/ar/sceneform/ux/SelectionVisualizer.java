// Stand-in for the Sceneform fork's selection visual hook (com.google.ar.sceneform.ux, not served by any registry
// here), written from the tree's callers: told when a transformable node is selected or deselected.
package com.google.ar.sceneform.ux;

public interface SelectionVisualizer {
    void applySelectionVisual(BaseTransformableNode node);

    void removeSelectionVisual(BaseTransformableNode node);
}
