/*
 * Creates graphics layers for a Compose host view and manages the resources around them. When the
 * owner is already attached, the constructor registers component callbacks with the application
 * context, and it always installs an attach-state listener. getState picks a layer by API level: a
 * modern one on 29 and up, otherwise a legacy one. If the legacy one throws, it falls back to a
 * view-based layer in a lazily added child container. setState releases a handle at most once
 * under the same lock, and destroy releases the composers held in the lazily created scope.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.graphics.R;

public final class ComposeViewCreator implements StateHolder3 {
    public NoDrawView composeContainer;
    public final ComposeComponentCallbacks componentCallbacks;
    public MultiRoleTask recomposerHolder;
    public final AndroidComposeViewHolder owner;
    /**
     * This flag is static, so once legacy creation fails in any instance, every later layer in the
     * process takes the view-based path.
     */
    public static boolean useLegacyComposeView = true;
    public final Object lock;
    /**
     * Guards against registering the component callbacks twice.
     */
    public boolean attached;

    public ComposeViewCreator(AndroidComposeViewHolder owner) {
        super();
        this.owner = owner;
        this.lock = new Object();
        this.componentCallbacks = new ComposeComponentCallbacks(this, 0);
        if (owner.isAttachedToWindow()) {
            final Context context = owner.getContext();
            if (!this.attached) {
                context.getApplicationContext().registerComponentCallbacks(this.componentCallbacks);
                this.attached = true;
            }
        }

        this.owner.addOnAttachStateChangeListener(new AttachStateListener(this, 0));
    }

    public static final void destroy(ComposeViewCreator creator) {
        MultiRoleTask page = creator.recomposerHolder;
        if (page != null) {
            // Both composers and the extra slot are cleared under the holder's monitor. The holder
            // itself is dropped afterwards, so getScope builds a new one next time.
            synchronized (page) {
                Properties managedComposer = (Properties) page.primary;
                if (managedComposer != null) {
                    managedComposer.release();
                }

                Properties secondaryComposer = (Properties) page.secondary;
                if (secondaryComposer != null) {
                    secondaryComposer.release();
                }

                page.extra = null;
            }
        }

        creator.recomposerHolder = null;
    }

    @Override
    public final void setState(GraphicsLayerHandle state) {
        synchronized (this.lock) {
            // The released flag turns a second setState on the same handle into a no-op.
            if (!state.released) {
                state.released = true;
                state.release();
            }
        }
    }

    @Override
    public final MultiRoleTask getScope() {
        MultiRoleTask holder = this.recomposerHolder;
        if (holder == null) {
            // Created on first use, or again after destroy cleared it.
            holder = new MultiRoleTask(4, false);
            this.recomposerHolder = holder;
        }
        return holder;
    }

    @Override
    public final GraphicsLayerHandle getState() {

        GraphicsLayerHandle handle;
        synchronized (this.lock) {
            if (Build.VERSION.SDK_INT >= 29) {
                NetworkInfoUtil.prepareView(this.owner);
            }

            LayerImpl layer;
            if (Build.VERSION.SDK_INT >= 29) {
                layer = new ModernLayerImpl();
            } else if (useLegacyComposeView) {
                try {
                    layer = new LegacyLayerImpl(this.owner, new CanvasHolder(), new DrawScopeHolder());
                } catch (Throwable e) {
                    useLegacyComposeView = false;
                    layer = new ViewLayerImpl(this.ensureContainer(this.owner));
                }
            } else {
                layer = new ViewLayerImpl(this.ensureContainer(this.owner));
            }

            handle = new GraphicsLayerHandle(layer);
        }
        return handle;
    }

    public final LayerContainer ensureContainer(AndroidComposeViewHolder n) {
        LayerContainer container;
        // The container is added once, as the owner's last child. Clipping is turned off so layers
        // in it are not cut to its bounds, and a tag hides it in the inspector.
        if (this.composeContainer == null) {
            Context context = n.getContext();
            NoDrawView composeContainer = new NoDrawView(context);
            composeContainer.setClipChildren(false);
            composeContainer.setClipToPadding(false);

            composeContainer.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
            n.addView(composeContainer, -1);
            this.composeContainer = composeContainer;
            container = composeContainer;
        } else {
            container = this.composeContainer;
        }
        return container;
    }
}
