/*
 * Navigation argument type for lists. It holds a TypeInfo for the element class and stores values
 * in a Bundle as a serializable ArrayList copy. Default parsing goes through the element TypeInfo,
 * equality compares TypeInfo, and serialize turns enum elements into their toString text.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ListNavType extends NavType {
    public final TypeInfo classType;

    public ListNavType(Class cls) {
        super(true);
        this.classType = new TypeInfo(cls);
    }

    @Override
    public final Object parseValue(String str, Bundle bundle) {
        // A null key or bundle throws, and a stored value that is not a List yields null.
        bundle.getClass();
        str.getClass();
        Object obj = bundle.get(str);
        if (obj instanceof List) {
            return (List) obj;
        }
        return null;
    }

    @Override
    public final String typeName() {
        return "List<" + this.classType.javaClass.getName() + "}>";
    }

    @Override
    public final Object parseValueOrDefault(Object obj, String str) {
        // With no previous list, the result is the non-null value parsed by TypeInfo. Otherwise
        // that value and the previous list are passed to ListUtils3.appendToList.
        List list = (List) obj;
        TypeInfo typeInfo = this.classType;
        if (list != null) {
            return ListUtils3.appendToList(ListUtils4.requireNonNullValue(typeInfo.defaultValue(str)), list);
        }
        return ListUtils4.requireNonNullValue(typeInfo.defaultValue(str));
    }

    @Override
    public final Object defaultValue(String str) {
        return ListUtils4.requireNonNullValue(this.classType.defaultValue(str));
    }

    @Override
    public final void putValue(Bundle bundle, String str, Object obj) {
        List list = (List) obj;
        str.getClass();
        ArrayList arrayList = null;
        if (list != null) {
            // Copying into an ArrayList gives the bundle a serializable list whatever the caller's
            // list type; a null list is stored as null.
            arrayList = new ArrayList(list);
        }
        bundle.putSerializable(str, arrayList);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListNavType)) {
            return false;
        }
        return MediaUtils2.areEqual(this.classType, ((ListNavType) obj).classType);
    }

    @Override
    public final boolean equalsValues(Object obj, Object obj2) {
        List list = (List) obj;
        List list2 = (List) obj2;
        ArrayList arrayList = null;
        // Both sides are copied to ArrayList before comparing, so lists with the same elements in
        // the same order compare equal whatever their class.
        ArrayList arrayList2 = list != null ? new ArrayList(list) : null;
        if (list2 != null) {
            arrayList = new ArrayList(list2);
        }
        return MediaUtils2.areEqual(arrayList2, arrayList);
    }

    @Override
    public final Object emptyValue() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final int hashCode() {
        // Hashes only TypeInfo.type, while equals compares whole TypeInfo objects.
        return this.classType.type.hashCode();
    }

    @Override
    public final List serialize(Object obj) {
        List list = (List) obj;
        if (list != null) {
            Iterable<Enum> iterable = list;
            ArrayList arrayList = new ArrayList(CollectionUtil2.collectionSizeOrDefault(iterable, 10));
            // Each element is cast to Enum, so a list of any other element type fails here.
            for (Enum value : iterable) {
                arrayList.add(value.toString());
            }
            return arrayList;
        }
        return EmptyList.INSTANCE;
    }
}
