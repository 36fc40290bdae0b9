/*
 * Abstract style base that stores a title, a transform matrix and four id sets; each accessor
 * reads or writes one field by reference, with no copying. The sets start null, so the getters
 * return null until a setter runs. The pairings follow the fields: setSelectedIds fills what
 * getSelectedItems returns, setExcludedIds fills what getSelectedIds returns, removeIds what
 * getExcludedIds returns, and addIds what getAllIds returns.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.HashSet;
import java.util.Set;

public abstract class StyleHolder extends BaseStyle implements StyleProvider, FilterSet {
    public Matrix transform;
    public HashSet nameSet = null;
    public String id = null;
    public HashSet classSet = null;
    public HashSet styleSet = null;
    public HashSet attrSet = null;

    @Override
    public final Set getAllIds() {
        return this.attrSet;
    }

    @Override
    public final Set getExcludedIds() {
        return this.styleSet;
    }

    @Override
    public final Set getSelectedIds() {
        return this.classSet;
    }

    @Override
    public final String getTitle() {
        return this.id;
    }

    @Override
    public final void addIds(HashSet hashSet) {
        this.attrSet = hashSet;
    }

    @Override
    public final void removeIds(HashSet hashSet) {
        this.styleSet = hashSet;
    }

    @Override
    public final void setExcludedIds(HashSet hashSet) {
        this.classSet = hashSet;
    }

    @Override
    public final void setSelectedIds(HashSet hashSet) {
        this.nameSet = hashSet;
    }

    @Override
    public final void setTitle(String str) {
        this.id = str;
    }

    @Override
    public final void setTransform(Matrix matrix) {
        this.transform = matrix;
    }

    @Override
    public final Set getSelectedItems() {
        return this.nameSet;
    }
}
