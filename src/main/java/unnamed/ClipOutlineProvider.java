/*
 * Decides whether a clippable view can clip to its outline or must clip itself. The constructor
 * installs a ShapeOutlineProvider tied to this instance on the view. Each updateOutline call then
 * resolves the shape model against the inherited bounds, sets outlineInset, stores the outcome in
 * clipDisabled and switches the view's clipToOutline according to needsClip.
 */
package unnamed;

import android.view.View;

public final class ClipOutlineProvider extends BaseOutlineProvider {
    /**
     * Set by updateOutline and false until its first call, so needsClip reports true until then.
     */
    public boolean clipDisabled;
    public float outlineInset;

    public ClipOutlineProvider(ClippableView view) {
        super();
        this.clipDisabled = false;
        this.outlineInset = (float)0;
        this.attachOutlineProvider(view);
    }

    private final void attachOutlineProvider(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(this, 4));
    }

    @Override
    public final boolean needsClip() {
        return !this.clipDisabled || forceClip;
    }

    @Override
    public final void updateOutline(ClippableView view) {
      float tempInset = this.shapeModel != null && this.bounds != null ? this.shapeModel.leftSize.resolve(this.bounds) : (float)0;
      this.outlineInset = tempInset;
      boolean outlineClippable = !this.bounds.isEmpty() && this.shapeModel != null && this.shapeModel.coversBounds(this.bounds);
      // Otherwise try to grow the bounds past edges whose corners are all zero
      if (!outlineClippable && !this.bounds.isEmpty() && this.shapeModel != null && this.hasCurvedShape && !this.shapeModel.coversBounds(this.bounds) && this.shapeModel.topLeft instanceof CirclePathShape && this.shapeModel.topRight instanceof CirclePathShape && this.shapeModel.bottomLeft instanceof CirclePathShape && this.shapeModel.bottomRight instanceof CirclePathShape) {
         float tr = this.shapeModel.rightSize.resolve(this.bounds);
         float tl = this.shapeModel.leftSize.resolve(this.bounds);
         float bl = this.shapeModel.bottomSize.resolve(this.bounds);
         float br = this.shapeModel.topSize.resolve(this.bounds);
         // Each branch needs two of the resolved sizes to be zero and the other two to be equal,
         // and then extends one bounds edge by that size. For example, tr = 0, bl = 0, tl = br = 8
         // and left = 10 moves left to 2 and sets the inset to 8. Sizes matching no branch leave
         // outlineClippable false.
         if (tr == (float)0 && bl == (float)0 && tl == br) {
            this.bounds.set(this.bounds.left - tl, this.bounds.top, this.bounds.right, this.bounds.bottom);
            this.outlineInset = tl;
            outlineClippable = true;
         } else if (tr == (float)0 && tl == (float)0 && bl == br) {
            this.bounds.set(this.bounds.left, this.bounds.top - bl, this.bounds.right, this.bounds.bottom);
            this.outlineInset = bl;
            outlineClippable = true;
         } else if (tl == (float)0 && br == (float)0 && tr == bl) {
            this.bounds.set(this.bounds.left, this.bounds.top, this.bounds.right + tr, this.bounds.bottom);
            this.outlineInset = tr;
            outlineClippable = true;
         } else if (bl == (float)0 && br == (float)0 && tr == tl) {
            this.bounds.set(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom + tr);
            this.outlineInset = tr;
            outlineClippable = true;
         }
      }

      this.clipDisabled = outlineClippable;
      // When needsClip is true, outline clipping is turned off and a full redraw is requested;
      // otherwise only the outline is recomputed.
      view.setClipToOutline(!this.needsClip());
      if (this.needsClip()) {
         view.invalidate();
      } else {
         view.invalidateOutline();
      }

   }

}
