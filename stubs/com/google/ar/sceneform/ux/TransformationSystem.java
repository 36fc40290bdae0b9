// Stand-in for the Sceneform fork's transformation system (com.google.ar.sceneform.ux, not served by any registry
// here), written from the tree's callers: owns the gesture recognizers that touches feed, and which transformable
// node is selected (shown through the selection visualizer).
package com.google.ar.sceneform.ux;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import com.google.ar.sceneform.HitTestResult;
import java.util.ArrayList;

public class TransformationSystem {
    private final GesturePointersUtility gesturePointersUtility;
    private final DragGestureRecognizer dragRecognizer;
    private final PinchGestureRecognizer pinchRecognizer;
    private final ArrayList<BaseGestureRecognizer<?>> recognizers = new ArrayList<>();
    private SelectionVisualizer selectionVisualizer;
    private BaseTransformableNode selectedNode;

    public TransformationSystem(DisplayMetrics displayMetrics, SelectionVisualizer selectionVisualizer) {
        this.selectionVisualizer = selectionVisualizer;
        gesturePointersUtility = new GesturePointersUtility(displayMetrics);
        dragRecognizer = new DragGestureRecognizer(gesturePointersUtility);
        pinchRecognizer = new PinchGestureRecognizer(gesturePointersUtility);
        addGestureRecognizer(dragRecognizer);
        addGestureRecognizer(pinchRecognizer);
    }

    /** Adds a recognizer that every touch given to this system also feeds. */
    public void addGestureRecognizer(BaseGestureRecognizer<?> recognizer) {
        if (!recognizers.contains(recognizer)) {
            recognizers.add(recognizer);
        }
    }

    public GesturePointersUtility getGesturePointersUtility() {
        return gesturePointersUtility;
    }

    public DragGestureRecognizer getDragRecognizer() {
        return dragRecognizer;
    }

    public PinchGestureRecognizer getPinchRecognizer() {
        return pinchRecognizer;
    }

    public SelectionVisualizer getSelectionVisualizer() {
        return selectionVisualizer;
    }

    public void setSelectionVisualizer(SelectionVisualizer selectionVisualizer) {
        if (selectedNode != null) {
            this.selectionVisualizer.removeSelectionVisual(selectedNode);
        }
        this.selectionVisualizer = selectionVisualizer;
        if (selectedNode != null) {
            selectionVisualizer.applySelectionVisual(selectedNode);
        }
    }

    public BaseTransformableNode getSelectedNode() {
        return selectedNode;
    }

    /** Selects the node (null clears the selection); fails while the selected node is being transformed. */
    public boolean selectNode(BaseTransformableNode node) {
        if (node == selectedNode) {
            return true;
        }
        if (selectedNode != null && selectedNode.isTransforming()) {
            return false;
        }
        if (selectedNode != null) {
            selectionVisualizer.removeSelectionVisual(selectedNode);
        }
        selectedNode = node;
        if (node != null) {
            selectionVisualizer.applySelectionVisual(node);
        }
        return true;
    }

    public void onTouch(HitTestResult hitTestResult, MotionEvent motionEvent) {
        for (BaseGestureRecognizer<?> recognizer : new ArrayList<>(recognizers)) {
            recognizer.onTouch(hitTestResult, motionEvent);
        }
    }
}
