/*
 * Shader description whose type is reported as "pattern"; its repeat flags, transform, four
 * lengths and pattern name are mutable public fields.
 */
package unnamed;

import android.graphics.Matrix;

public final class PatternShader extends ShaderBase implements PatternSource {
   public Boolean repeatX;
   public Boolean repeatY;
   public Matrix transform;
   public Length colorStart;
   public Length colorOffset;
   public Length colorCenter;
   public Length colorEnd;
   public String patternName;

   @Override
   public final String getType() {
      return "pattern";
   }
}
