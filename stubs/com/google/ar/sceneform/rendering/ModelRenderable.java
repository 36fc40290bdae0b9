// Stand-in for the Sceneform fork's 3D model renderable (com.google.ar.sceneform.rendering, not served by any
// registry here), written from the tree's callers. A renderer is not rebuilt: the builder checks that the model's
// source can be opened and keeps it; nothing is drawn.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {
    private final Uri source;
    private final boolean filamentGltf;

    private ModelRenderable(Uri source, boolean filamentGltf) {
        this.source = source;
        this.filamentGltf = filamentGltf;
    }

    public Uri getSource() {
        return source;
    }

    public boolean isFilamentGltf() {
        return filamentGltf;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context context;
        private Uri source;
        private boolean filamentGltf;

        public Builder setSource(Context context, Uri source) {
            this.context = context;
            this.source = source;
            return this;
        }

        public Builder setIsFilamentGltf(boolean filamentGltf) {
            this.filamentGltf = filamentGltf;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            CompletableFuture<ModelRenderable> result = new CompletableFuture<>();
            if (context == null || source == null) {
                result.completeExceptionally(new IllegalStateException("No model source set"));
                return result;
            }
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                if (in == null) {
                    throw new java.io.FileNotFoundException(source.toString());
                }
                result.complete(new ModelRenderable(source, filamentGltf));
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
            return result;
        }
    }
}
