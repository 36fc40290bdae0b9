/*
 * Serializable page model with an elements map and a sections list, each replaced by a default
 * when its bit in the mask is clear, and with value equality over both.
 */
package unnamed;

import java.util.List;
import java.util.Map;

@SerializedAnnotation
public final class Page {
    public static final SerializerHolder8 Companion;
    /**
     * Filled in the static initializer with two lazily created values, built from InstanceFactory
     * 22 and 23.
     */
    public static final OnDemandValue[] serializers;
    public final Map elements;
    public final List sections;

    static {
        Companion = new SerializerHolder8();
        LazyMode type = LazyMode.PUBLICATION;
        serializers = new OnDemandValue[]{
            DragCallback.lazy(type, new InstanceFactory(22)),
            DragCallback.lazy(type, new InstanceFactory(23))
        };
    }

    /**
     * Bit 0 of i keeps the given map and bit 1 keeps the given list. For example, i = 1 keeps the
     * map but sections become EmptyList.INSTANCE; i = 3 keeps both; i = 0 uses
     * ComposeDefaults.INSTANCE and the empty list.
     */
    public Page(List list, int i, Map map) {
        this.elements = ((i & 1) == 0) ? ComposeDefaults.INSTANCE : map;
        if((i & 2) != 0) {
            this.sections = list;
        } else {
            this.sections = EmptyList.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof Page)) {
            return false;
        }

        Page page = (Page)obj;
        if(!MediaUtils2.areEqual(this.elements, page.elements)) {
            return false;
        }
        if(!MediaUtils2.areEqual(this.sections, page.sections)) {
            return false;
        }

        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        int v = this.elements.hashCode();
        // The hash is 31 times the elements hash plus the sections hash, matching the fields
        // compared in equals.
        return this.sections.hashCode() + v * 0x1F;
    }

    @Override  // java.lang.Object
    public String toString() {
        return "Page(elements=" + this.elements + ", sections=" + this.sections + ")";
    }
}
