/*
 * Holder for a texture of fixed width and height: a 16-float transform matrix and a four-int crop
 * rectangle start zero-filled, while the texture and framebuffer ids start at 0.
 */
package unnamed;

import android.opengl.GLES20;

public final class GlTexture {
  public final int width;
  public final int height;
  public final float[] transformMatrix;
  public final int[] cropRect;

  public int textureId;

  public int frameBufferId;

  /** Texture filter, GL_LINEAR by default. */
  public int magFilter;

  public GlTexture(String name, int width, int height) {
    this.width = width;
    this.height = height;
    transformMatrix = new float[16];
    cropRect = new int[4];
    magFilter = GLES20.GL_LINEAR;
  }
}
