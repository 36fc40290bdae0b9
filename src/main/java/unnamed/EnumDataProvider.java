/*
 * Computes one of three values for a ClassMemberIndex, chosen by kind: names of the reflected
 * class's nested classes, its enum-constant fields keyed by name, or a union of two name
 * collections. invoke reads only owner and kind, so each call recomputes the value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class EnumDataProvider implements Function0 {
    public final int kind;
    public final ClassMemberIndex owner;

    public EnumDataProvider(ClassMemberIndex memberIndex, int i) {
        this.kind = i;
        this.owner = memberIndex;
    }

    @Override
    public Object invoke() {
        int i = this.kind;
        ClassMemberIndex memberIndex = this.owner;
        switch (i) {
            case 0:
                // Declared nested classes pass through the ANONYMOUS_NAME filter, are mapped by
                // SIMPLE_NAME, are filtered again by KinematicHelper(11), and are finally copied
                // into an immutable list.
                Class<?>[] classArr = memberIndex.javaClass.klass.getDeclaredClasses();

                Sequence classSequence = ArrayUtils.asSequence(classArr);
                ClassNameSelectors anonymousName = ClassNameSelectors.ANONYMOUS_NAME;
                FilteredIterable namedClasses = new FilteredIterable(classSequence, false, anonymousName);
                ClassNameSelectors simpleName = ClassNameSelectors.SIMPLE_NAME;

                MappedSequence simpleNames = new MappedSequence(namedClasses, simpleName);
                KinematicHelper kinematicHelper = new KinematicHelper(11);
                FilteredIterable e = new FilteredIterable(simpleNames, false, kinematicHelper);
                return ListUtils3.toImmutable(SequenceUtilsKt.toList(e));
            case 1:
                Iterable b = memberIndex.javaClass.fields();
                ArrayList arrayList = new ArrayList();
                for (Object typed : b) {
                    if (((ReflectField) typed).field.isEnumConstant()) {
                        arrayList.add(typed);
                    }
                }
                // Map capacity comes from the list size, with a floor of 16. The LinkedHashMap
                // keeps the order in which fields() returned the fields, and a repeated name keeps
                // the later field.
                int energy = CollectionUtil.mapCapacity(CollectionUtil2.sizeOrDefault(arrayList, 10));
                energy = (energy >= 16) ? energy : 16;
                LinkedHashMap persistentMap = new LinkedHashMap(energy);
                for (Object typed : arrayList) {
                    persistentMap.put(((ReflectField) typed).getName(), typed);
                }
                return persistentMap;
            default:
                // Any other kind merges declaredNames() with extraNames().
                return AccountLookup.union(memberIndex.declaredNames(), (Iterable) memberIndex.extraNames());
        }
    }
}
