/*
 * Holds four floats and writes them in a single call to the material parameter named by the
 * inherited name.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;

public final class Float4ParameterBinding extends MaterialParameter
{
    public float x;
    public float y;
    public float z;
    public float w;
    
    @Override
    public final void apply(final MaterialInstance materialInstance) {
        materialInstance.setParameter(name, this.x, this.y, this.z, this.w);
    }
}
