/*
 * Supplies the current path of an animated shape layer: the keyframe animation feeds path values,
 * and setContents wires in simultaneous path modifiers and trim-path binders that follow. A value
 * change clears the dirty flag and invalidates the drawable; getPath rebuilds whenever that flag
 * is false or the animation's value field is set, and otherwise returns the path built last time.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContent implements PathProvider, AnimationContent, ContentNode {
    public final ShapeKeyframeAnimation shapeAnimation;
    public final RenderScope drawable;
    public final boolean hidden;
    public final String name;
    public final Path path = new Path();
    public final WrapperAdapter pathModifiers = new WrapperAdapter(13);
    /**
     * True once getPath has built the current path; false forces a rebuild.
     */
    public boolean dirty;

    public ShapeContent(RenderScope drawable2, ParentNode layer, ShapeData shapeGroup) {
        this.name = shapeGroup.name;
        this.hidden = shapeGroup.hidden;
        this.drawable = drawable2;
        BaseFragmentProvider shapePath = shapeGroup.shape;
        this.shapeAnimation = new ShapeKeyframeAnimation((List) shapePath.keyframes);
        layer.addAnimation(this.shapeAnimation);
        this.shapeAnimation.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        this.dirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        List<DrawableCallbackBinder> trimPaths = null;

        int i = 0;
        while (i < contentsBefore.size()) {
            ShapeNode content = (ShapeNode) contentsBefore.get(i);
            CompositeDependency modifier;
            // Only modifiers merged SIMULTANEOUSLY join pathModifiers and are listened to; other
            // earlier contents are ignored except trim-path binders.
            if (content instanceof CompositeDependency && (modifier = (CompositeDependency) content).stateHolder == MergeMode.SIMULTANEOUSLY) {
                ((ArrayList) this.pathModifiers.mWrapped).add(modifier);
                modifier.addListener(this);
            } else if (content instanceof DrawableCallbackBinder) {
                if (trimPaths == null) {
                    trimPaths = new ArrayList<>();
                }
                DrawableCallbackBinder trimPath = (DrawableCallbackBinder) content;
                trimPath.callbackRef.addListener(this);
                trimPaths.add(trimPath);
            }
            i++;
        }

        // Replaced on every call, and null when no binders were found.
        this.shapeAnimation.drawableBinders = trimPaths;
    }

    @Override
    public final void handleAction(DbMigrationHolder simpleLottieValueCallback, Object action) {
        if (action == LottieProperty.PATH) {
            this.shapeAnimation.setValueCallback(simpleLottieValueCallback);
        }
    }

    @Override
    public final void handleRangeChange(KeyPath startKeyPath, int i, ArrayList accumulator, KeyPath endKeyPath) {
        ColorUtil.resolveKeyPath(startKeyPath, i, accumulator, endKeyPath, this);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        // A hidden shape yields an empty path and counts as built; a null animated value returns
        // the reset path and leaves the flag false, so the next call tries again.
        if (!this.dirty || this.shapeAnimation.value != null) {
            this.path.reset();
            if (this.hidden) {
                this.dirty = true;
                return this.path;
            }
            Path pathValue = (Path) this.shapeAnimation.getValue();
            if (pathValue == null) {
                return this.path;
            }
            this.path.set(pathValue);
            // The copied path uses even-odd fill, then the modifiers transform it in place.
            this.path.setFillType(Path.FillType.EVEN_ODD);
            this.pathModifiers.applyPathTransforms(this.path);
            this.dirty = true;
            return this.path;
        }
        return this.path;
    }
}
