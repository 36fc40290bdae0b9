/*
 * Layout node of type image that holds four length handles, a type name and a transformation
 * matrix set through MatrixHolder.
 */
package unnamed;

import android.graphics.Matrix;

public final class ImageElement extends AbstractLayoutNode implements MatrixHolder {
  
  public Length anchorHandle;
  public Length controlHandle;
  public Length endHandle;
  public Matrix matrix;
  public Length startHandle;
  public String typeName;

  @Override
  public void setMatrix(Matrix matrix) {
    this.matrix = matrix;
  }

  @Override
  public String getElementType() {
    return "image";
  }
}
