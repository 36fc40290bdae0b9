/*
 * An immutable value holding a display density and a font scale, returned through the
 * DensityConverter getters. Two instances are equal when both floats match under Float.compare,
 * and the hash is built from the same two floats.
 */
package unnamed;

public final class DensityValue implements DensityConverter {
    public final float density;
    public final float fontScale;

    public DensityValue(float density,float fontScale){
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final float getDensity(){
        return density;
    }

    @Override
    public final float getFontScale(){
        return fontScale;
    }

    @Override
    public final boolean equals(Object other){
        if ((DensityValue)this == other){
            return true;
        }else{
            if (other instanceof DensityValue){
                DensityValue that = (DensityValue)other;
                // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from
                // -0.0f.
                if (Float.compare(density, that.density) == 0 && Float.compare(fontScale, that.fontScale) == 0){
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode(){
        // Float.hashCode works on the same bit patterns that Float.compare equality implies, so
        // equal values always hash alike. Multiplying density's hash by 31 keeps the pair (1, 2)
        // apart from (2, 1).
        return Float.hashCode(fontScale) + Float.hashCode(density) * 31;
    }

    @Override
    public final String toString(){
        return "DensityImpl(density=" + density + ", fontScale=" + fontScale + ')';
    }
}
