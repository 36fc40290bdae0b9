// Stand-in for the Sceneform fork's view renderable (com.google.ar.sceneform.rendering, not served by any registry
// here), written from the tree's callers: an Android view shown as a label in the scene. A renderer is not
// rebuilt: it keeps the view, its type and its alpha settings; nothing is drawn.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.View;
import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    private final View view;
    private final float alpha;
    private final int type;
    private final float occludedAlpha;

    private ViewRenderable(View view, float alpha, int type, float occludedAlpha) {
        this.view = view;
        this.alpha = alpha;
        this.type = type;
        this.occludedAlpha = occludedAlpha;
    }

    public View getView() {
        return view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private View view;
        private float alpha = 1f;
        private int type;
        private float occludedAlpha = 1f;

        public Builder setView(Context context, View view) {
            this.view = view;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setOccludedAlpha(float occludedAlpha) {
            this.occludedAlpha = occludedAlpha;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            CompletableFuture<ViewRenderable> result = new CompletableFuture<>();
            if (view == null) {
                result.completeExceptionally(new IllegalStateException("No view set"));
            } else {
                result.complete(new ViewRenderable(view, alpha, type, occludedAlpha));
            }
            return result;
        }
    }
}
