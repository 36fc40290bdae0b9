/*
 * Wraps an android.graphics.Path and forwards drawing commands to it, converting the caller's
 * rectangles, packed radii and offsets, and integer codes into the Android types. The scratch
 * objects bounds, cornerRadii and matrix are created on first use and reused on later calls, so
 * each call overwrites what the previous one left there. The static methods addPath, addRect and
 * addRoundRect act on a given target, while the instance methods act on this path. addPath and op
 * work only when the other operands are GraphicsPath instances; otherwise they report through
 * TooltipLogger and leave the path as it was.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class GraphicsPath {
   public final Path path;
   /**
    * Scratch rectangle shared by addRect, addRoundRect, arcTo and getBounds; it is null until one
    * of them first needs it.
    */
   public RectF bounds;
   /**
    * Eight values, an x,y pair per corner, ordered top-left, top-right, bottom-right, bottom-left,
    * as Path.addRoundRect expects.
    */
   public float[] cornerRadii;
   /**
    * Scratch matrix shared by transform and translate.
    */
   public Matrix matrix;

   public GraphicsPath(Path path) {
      this.path = path;
   }

   public static void addPath(GraphicsPath target, GraphicsPath source) {
      Path path = target.path;
      // The parameter is typed GraphicsPath, so only a null source fails this check; in that case
      // nothing is added.
      if (source instanceof GraphicsPath) {
         path.addPath(source.path, 0.0F, 0.0F);
      } else {
         TooltipLogger.report("Unable to obtain android.graphics.Path");
      }

   }

   public static void addRect(GraphicsPath target, AnimationValue rect) {
      // Rectangles are always added counter-clockwise.
      PathDirection direction = PathDirection.CounterClockwise;
      target.getClass();
      float left = rect.left;
      float bottom = rect.bottom;
      float right = rect.right;
      float top = rect.top;
      // Any NaN edge is passed to reportInvalid before the rectangle is built.
      if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
         PathHelpers.reportInvalid("Invalid rectangle, make sure no value is NaN");
      }

      if (target.bounds == null) {
         target.bounds = new RectF();
      }

      RectF bounds = target.bounds;
      bounds.getClass();
      // RectF.set takes left, top, right, bottom, which is not the order the fields were read in.
      bounds.set(left, top, right, bottom);
      Path path = target.path;
      bounds = target.bounds;
      bounds.getClass();
      path.addRect(bounds, PathHelpers.toDirection(direction));
   }

   public static void addRoundRect(GraphicsPath target, RoundedRect rect) {
      PathDirection direction = PathDirection.CounterClockwise;
      if (target.bounds == null) {
         target.bounds = new RectF();
      }

      RectF bounds = target.bounds;
      bounds.getClass();
      float left = rect.left;
      long bottomLeft = rect.bottomLeftRadius;
      long bottomRight = rect.bottomRightRadius;
      long topRight = rect.topRightRadius;
      long topLeft = rect.topLeftRadius;
      bounds.set(left, rect.top, rect.right, rect.bottom);
      if (target.cornerRadii == null) {
         target.cornerRadii = new float[8];
      }

      // each radius packs x in the high and y in the low 32 bits
      float[] radii = target.cornerRadii;
      radii.getClass();
      // For example, a top-left value whose high half holds the bits of 8f and whose low half
      // holds 4f gives radii[0]=8 and radii[1]=4; the mask keeps only the low 32 bits for y.
      radii[0] = Float.intBitsToFloat((int)(topLeft >> 32));
      radii[1] = Float.intBitsToFloat((int)(topLeft & 4294967295L));
      radii[2] = Float.intBitsToFloat((int)(topRight >> 32));
      radii[3] = Float.intBitsToFloat((int)(topRight & 4294967295L));
      radii[4] = Float.intBitsToFloat((int)(bottomRight >> 32));
      radii[5] = Float.intBitsToFloat((int)(bottomRight & 4294967295L));
      radii[6] = Float.intBitsToFloat((int)(bottomLeft >> 32));
      radii[7] = Float.intBitsToFloat((int)(bottomLeft & 4294967295L));
      Path path = target.path;
      RectF roundBounds = target.bounds;
      roundBounds.getClass();
      float[] cornerRadii = target.cornerRadii;
      cornerRadii.getClass();
      path.addRoundRect(roundBounds, cornerRadii, PathHelpers.toDirection(direction));
   }

   public final void arcTo(AnimationValue rect, float startAngle, float sweepAngle, boolean forceMoveTo) {
      float left = rect.left;
      float top = rect.top;
      float right = rect.right;
      float bottom = rect.bottom;
      if (this.bounds == null) {
         this.bounds = new RectF();
      }

      RectF bounds = this.bounds;
      bounds.getClass();
      bounds.set(left, top, right, bottom);
      bounds = this.bounds;
      bounds.getClass();
      // With forceMoveTo true, the arc starts a new contour; otherwise it is joined to the last
      // point by a line.
      this.path.arcTo(bounds, startAngle, sweepAngle, forceMoveTo);
   }

   public final void close() {
      this.path.close();
   }

   /**
    * computeBounds writes into the shared scratch rectangle, so the result is copied into a new
    * AnimationValue before it is returned.
    */
   public final AnimationValue getBounds() {
      if (this.bounds == null) {
         this.bounds = new RectF();
      }

      RectF bounds = this.bounds;
      bounds.getClass();
      this.path.computeBounds(bounds, true);
      return new AnimationValue(bounds.left, bounds.top, bounds.right, bounds.bottom);
   }

   public final void lineTo(float x, float y) {
      this.path.lineTo(x, y);
   }

   public final void moveTo(float x, float y) {
      this.path.moveTo(x, y);
   }

   /**
    * Codes map as 0 difference, 1 intersect, 2 union and 4 reverse difference; any other value,
    * including 3, gives XOR.
    */
   public final boolean op(GraphicsPath first, GraphicsPath second, int operation) {
      android.graphics.Path.Op op;
      if (operation == 0) {
         op = android.graphics.Path.Op.DIFFERENCE;
      } else if (operation == 1) {
         op = android.graphics.Path.Op.INTERSECT;
      } else if (operation == 4) {
         op = android.graphics.Path.Op.REVERSE_DIFFERENCE;
      } else if (operation == 2) {
         op = android.graphics.Path.Op.UNION;
      } else {
         op = android.graphics.Path.Op.XOR;
      }

      // A null operand fails this check, which reports it and returns false without touching this
      // path.
      if (!(first instanceof GraphicsPath)) {
         TooltipLogger.report("Unable to obtain android.graphics.Path");
         return false;
      } else {
         Path firstPath = first.path;
         if (!(second instanceof GraphicsPath)) {
            TooltipLogger.report("Unable to obtain android.graphics.Path");
            return false;
         } else {
            // The result of combining first with second replaces the contents of this path; the
            // Boolean from Path.op is passed back.
            return this.path.op(firstPath, second.path, op);
         }
      }
   }

   /**
    * Clears all lines and curves but keeps the fill type.
    */
   public final void reset() {
      this.path.reset();
   }

   /**
    * Clears lines and curves while keeping the internal storage for faster reuse.
    */
   public final void rewind() {
      this.path.rewind();
   }

   public final void setFillType(int fillType) {
      android.graphics.Path.FillType type;
      // Only 1 selects EVEN_ODD; every other value falls back to WINDING.
      if (fillType == 1) {
         type = android.graphics.Path.FillType.EVEN_ODD;
      } else {
         type = android.graphics.Path.FillType.WINDING;
      }

      this.path.setFillType(type);
   }

   public final void transform(float[] values) {
      if (this.matrix == null) {
         this.matrix = new Matrix();
      }

      Matrix matrix = this.matrix;
      matrix.getClass();
      // The values are loaded into the shared matrix by ImageUtils.transposeMatrixInPlace before
      // the matrix is applied.
      ImageUtils.transposeMatrixInPlace(matrix, values);
      Matrix transform = this.matrix;
      transform.getClass();
      this.path.transform(transform);
   }

   /**
    * The offset packs x in the high 32 bits and y in the low ones; for example, halves holding 10f
    * and 20f move the path by (10, 20).
    */
   public final void translate(long offset) {
      if (this.matrix == null) {
         this.matrix = new Matrix();
      } else {
         Matrix matrix = this.matrix;
         matrix.getClass();
         matrix.reset();
      }

      Matrix translation = this.matrix;
      translation.getClass();
      translation.setTranslate(Float.intBitsToFloat((int)(offset >> 32)), Float.intBitsToFloat((int)(offset & 4294967295L)));
      Matrix transform = this.matrix;
      transform.getClass();
      this.path.transform(transform);
   }
}
