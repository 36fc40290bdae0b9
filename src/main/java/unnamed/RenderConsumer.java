/*
 * Consumer whose $r8$classId picks one of five actions on the captured object: adopt a loaded
 * renderable, store a texture, apply a material parameter, push a new value to every render entry,
 * or run a per-frame update on an active node. The captured object and the accepted one swap roles
 * between cases, so each branch casts them differently.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;
import com.google.ar.sceneform.rendering.Texture;

import java.util.Iterator;
import java.util.function.Consumer;

public final class RenderConsumer implements Consumer {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public RenderConsumer(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.$r8$classId;
        RenderableBase renderable = null;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                ArLoadCallback arLoadCallback = (ArLoadCallback) obj2;
                LoadedRenderable loaded = (LoadedRenderable) obj;
                // Only the first loaded result is used: a copy goes to the host, its source is
                // cleared and changeId.update() is called, then it is kept as state so later
                // results are ignored.
                if (((LoadedRenderable) arLoadCallback.state) == null) {
                    LoadedRenderable copy = new LoadedRenderable(loaded);
                    ((BaseNode2) arLoadCallback.host).setRenderable(copy);
                    copy.source = null;
                    copy.changeId.update();
                    arLoadCallback.state = copy;
                    return;
                }
                return;
            case 1:
                ((TextureHolder) obj2).texture = (Texture) obj;
                return;
            case 2:
                ((MaterialParameter) obj).applyTo((MaterialInstance) obj2);
                return;
            case 3:
                com.google.ar.sceneform.rendering.h renderer = (com.google.ar.sceneform.rendering.h) obj2;
                renderer.e = (com.google.ar.sceneform.rendering.d) obj;
                // Stores the accepted value in e, then calls update(e) on each RenderEntry among
                // b's values.
                Iterator it = renderer.b.values().iterator();
                while (it.hasNext()) {
                    ((RenderEntry) it.next()).update(renderer.e);
                }
                return;
            default:
                FrameInfo frameInfo = (FrameInfo) obj2;
                BaseNode2 baseNode2 = (BaseNode2) obj;
                if (baseNode2.active) {
                    com.google.ar.sceneform.rendering.i instance = baseNode2.renderableInstance;
                    if (instance != null) {
                        renderable = instance.b;
                    }
                    if (renderable != null) {
                        ChangeId changeId = renderable.changeId;
                        int lastId = baseNode2.renderableId;
                        int id = changeId.id;
                        // A renderable change is handled only when its id differs from the last
                        // one seen and is non-zero; for example, last 3 and now 4 calls
                        // onRenderableChanged and records 4.
                        if (id != lastId && id != 0) {
                            baseNode2.onRenderableChanged();
                            baseNode2.renderableId = changeId.id;
                        }
                    }
                    // Listeners are notified after the node's own onUpdate; inactive nodes get
                    // neither.
                    baseNode2.onUpdate(frameInfo);
                    Iterator it2 = baseNode2.listeners.iterator();
                    while (it2.hasNext()) {
                        ((SessionListener) it2.next()).onSessionEvent(baseNode2, frameInfo);
                    }
                    return;
                }
                return;
        }
    }
}
