/*
 * Records scene changes as SceneEvent objects on two lazily created stacks and replays them. Each
 * listener callback builds an event through enqueueRender. enqueueRender drops the event unless
 * the UpdateInfo has record set, then pushes it onto the secondary stack when the origin is 2 and
 * onto the primary stack otherwise. flush pops the newest primary event and hands it to replay
 * with a new UpdateInfo built from z and 2. replay reverses adds and removals: an added item (type
 * 11) is removed, and a removed item (type 12) is put back. Move events (13) and style events (14)
 * carry extra fields that are set after enqueueing.
 */
package unnamed;

import java.util.ArrayList;

public final class SceneEventRouter implements SceneChangeListener {
    /**
     * Each stack is built by its LazyFactory on the first getValue call.
     */
    public final LazyValue primaryQueue;
    public final LazyValue secondaryQueue;

    public SceneEventRouter() {
        LazyFactory lazyFactory = new LazyFactory(15);
        this.primaryQueue = new LazyValue(lazyFactory);
        LazyFactory lazyFactory2 = new LazyFactory(16);
        this.secondaryQueue = new LazyValue(lazyFactory2);
    }

    public static void replay(SceneEvent event, UpdateInfo update) {
        SceneLayer layer = event.layer;
        SceneItem item = event.item;
        SceneEntity entity = (SceneEntity) item.entity;
        LayerController controller = layer.controller;
        switch (event.type) {
            // The layer's controller must be a SceneEditor, or this cast throws
            // ClassCastException.
            case 11:
                ((SceneEditor) controller).remove(item, update);
                return;
            case 12:
                // A removed item is put back only if canPlace accepts its entity at its stored
                // position. Otherwise the event is dropped without any effect.
                if (SceneEditor.canPlace(layer.scene, entity, (Position3) item.position)) {
                    layer.add(item, update);
                }
                break;
            case 13: {
                Position3 target = event.target;
                Position3 start = event.start;
                // A move missing either position, or whose item is no longer in its layer, is
                // skipped.
                if (start != null && target != null) {
                    SceneLayer itemLayer = (SceneLayer) item.layer;
                    if (!itemLayer.items().contains(item)) {
                        break;
                    }
                    // The entity is placed at the start position before move runs from start to
                    // target.
                    entity.setPosition(new Source2(start.x, start.y, start.z), false, 6.0F);
                    itemLayer.move(item, start, target, update);
                    return;
                }
                break;
            }
            case 14: {
                NodeStyle style = event.style;
                ((SceneEditor) controller).applyStyle(item, style, update);
                return;
            }
            default:
                break;
        }
    }

    @Override // unnamed.SceneChangeListener
    public final void onRemoved(SceneItem value, UpdateInfo args) {
        enqueueRender(args, 12, value);
    }

    public final SceneEvent enqueueRender(UpdateInfo update, int type, SceneItem value) {
        // Returns null when recording is off, so callers must null-check before filling in extra
        // fields.
        if (!update.record) {
            return null;
        }
        SceneEvent event = new SceneEvent(type, (SceneLayer) value.layer, value);
        if (update.origin == 2) {
            ((EventStack) this.secondaryQueue.getValue()).events.add(event);
        } else {
            ((EventStack) this.primaryQueue.getValue()).events.add(event);
        }
        return event;
    }

    @Override // unnamed.SceneChangeListener
    public final void onAdded(SceneItem value, UpdateInfo args) {
        enqueueRender(args, 11, value);
    }

    /**
     * Does nothing when the primary stack is empty. Otherwise it replays only the newest event,
     * last in first out.
     */
    public final void flush(boolean z) {
        if (((EventStack) this.primaryQueue.getValue()).events.isEmpty()) {
            return;
        }
        ArrayList variables = ((EventStack) this.primaryQueue.getValue()).events;
        replay((SceneEvent) variables.remove(variables.size() - 1), new UpdateInfo(z, 2));
    }

    @Override // unnamed.SceneChangeListener
    public final void onStyleChanged(SceneItem value, NodeStyle styling, UpdateInfo args) {
        SceneEvent andFinish = enqueueRender(args, 14, value);
        if (andFinish != null) {
            // replay reads the style from the event for type 14, so the style must be attached
            // here.
            andFinish.style = styling;
        }
    }

    @Override // unnamed.SceneChangeListener
    public final void onMoved(SceneItem value, Position3 startPosition, Position3 targetPosition, Position3 startNormalOpt, Position3 targetNormalOpt, UpdateInfo args) {
        SceneEvent andReset = enqueueRender(args, 13, value);
        if (andReset != null) {
            // replay skips a move unless both positions are set, so both must be stored on the
            // event.
            andReset.start = startPosition;
            andReset.target = targetPosition;
        }
    }
}
