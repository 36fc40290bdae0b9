/*
 * Named value that each subclass writes into a Filament MaterialInstance through apply(); clone()
 * gives a shallow copy.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;

public abstract class MaterialParameter implements Cloneable {
    public String name;

    @Override
    public MaterialParameter clone() {
        try {
            return (MaterialParameter) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger8.report(e);
            return null;
        }
    }

    public abstract void apply(MaterialInstance materialInstance);
}
