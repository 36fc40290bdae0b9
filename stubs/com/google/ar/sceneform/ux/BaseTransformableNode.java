// Stand-in for the Sceneform fork's transformable node base (com.google.ar.sceneform.ux, not served by any registry
// here), written from the tree's callers: a node that its transformation controllers move, and that a tap selects
// in its transformation system.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;
import java.util.ArrayList;

public abstract class BaseTransformableNode extends Node {
    private final TransformationSystem transformationSystem;
    private final ArrayList<BaseTransformationController<?>> controllers = new ArrayList<>();

    public BaseTransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
        setOnTapListener((hitTestResult, motionEvent) -> select());
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    public void addTransformationController(BaseTransformationController<?> controller) {
        if (!controllers.contains(controller)) {
            controllers.add(controller);
        }
    }

    public void removeTransformationController(BaseTransformationController<?> controller) {
        controllers.remove(controller);
    }

    public boolean isTransforming() {
        for (BaseTransformationController<?> controller : controllers) {
            if (controller.isTransforming()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelected() {
        return transformationSystem.getSelectedNode() == this;
    }

    public boolean select() {
        return transformationSystem.selectNode(this);
    }
}
