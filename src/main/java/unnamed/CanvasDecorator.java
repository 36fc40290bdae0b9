/*
 * PanelBinding subclass that adds one mutable drawHelper field.
 */
package unnamed;

public final class CanvasDecorator extends PanelBinding {
    public ComposableLambda2 drawHelper;
}
