/*
 * Builds, once at class load, an ordered set of PlatformClassId values: one per entry of
 * NumberType.NUMBER_TYPES, followed by the class ids of UBYTE, USHORT and UINT.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class NumberClassIds {
    public static final LinkedHashSet CLASS_IDS;

    static {
        Iterable<NumberType> numberTypes = (Iterable) NumberType.NUMBER_TYPES;
        ArrayList classIds = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(numberTypes, 10));
        for (NumberType numberType : numberTypes) {
            numberType.getClass();
            classIds.add(PrimitiveClassIds.INSTANCE.classIdOf(numberType.getFqName()));
        }
        ArrayList ids = ListUtils3.plus(ListUtils3.plus(ListUtils3.plus(classIds, UnsignedTypes.UBYTE.getClassId()), UnsignedTypes.USHORT.getClassId()), UnsignedTypes.UINT.getClassId());
        // LinkedHashSet keeps that order and drops repeats; each ClassId is rebuilt from its
        // package name and its relative class name as a string.
        LinkedHashSet set = new LinkedHashSet<>();
        for (ClassId classId : (ArrayList<ClassId>) ids) {
            classId.getClass();
            set.add(new PlatformClassId(classId.getPackageFqName(), classId.relativeClassName.asString()));
        }
        CLASS_IDS = set;
    }
}
