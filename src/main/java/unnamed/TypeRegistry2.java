/*
 * Builds two static values once, when the class loads. supportedTypes gets six ClassIds constants
 * in the order listed, and defaultType gets the fallback constant. Each id is turned into a
 * PlatformClassId from its package path and its relative name as a string.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class TypeRegistry2 {

    public static final PlatformClassId defaultType;

    static {
        Iterable<ClassId> iterable = ListUtils4.listOf(new ClassId[]{ClassIds.first, ClassIds.eighth, ClassIds.ninth, ClassIds.third, ClassIds.fourth, ClassIds.sixth});
        // A LinkedHashSet keeps the listed order and drops duplicate ids.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator<ClassId> it = iterable.iterator();
        while (it.hasNext()) {
            ClassId classId = it.next();
            // Fails with a NullPointerException if a listed constant is null.
            classId.getClass();
            linkedHashSet.add(new PlatformClassId(classId.getPackagePath(), classId.relativeName.asString()));
        }
        // Assigning a static field here, before its declaration, is legal Java because it is only
        // written, not read.
        supportedTypes = linkedHashSet;
        ClassId classId2 = ClassIds.fallback;
        classId2.getClass();
        defaultType = new PlatformClassId(classId2.getPackagePath(), classId2.relativeName.asString());

    }

    public static final LinkedHashSet supportedTypes;
}
