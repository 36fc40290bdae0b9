/*
 * Computes one of seven member or class lists for a ClassData, chosen by index. Indexes 0 to 3
 * read two lazy member collections and join them with ListUtils3.plus. Index 4 describes the class
 * descriptor. Index 5 collects Java classes for the static-scope items that are not enum entries,
 * and any other index collects Java classes for the sealed subclasses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class SubclassProvider implements a27 {
    public final int index;
    public final ClassData owner;

    public SubclassProvider(ClassData owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = index;

        ClassData overload = owner;
        switch (i) {
            case 0:
                // Joins inherited non-static members with the declared non-static ones.
                LazyValue lazyMembers = overload.declaredNonStaticMembers;
                PropertyRef[] properties = ClassData.properties;
                PropertyRef property = properties[9];
                Object invoke = lazyMembers.invoke();
                // A null collection from a lazy value fails here with NullPointerException before
                // any join.
                invoke.getClass();
                Collection specialCallableReferenceInstance = (Collection) invoke;

                LazyValue lazyMembers2 = overload.inheritedNonStaticMembers;
                PropertyRef property2 = properties[11];
                Object invoke2 = lazyMembers2.invoke();
                invoke2.getClass();
                return ListUtils3.plus((Iterable) (Collection) invoke2, specialCallableReferenceInstance);
            case 1:
                // Same join for static members: inherited with declared.
                LazyValue lazyMembers3 = overload.declaredStaticMembers;
                PropertyRef[] properties2 = ClassData.properties;
                PropertyRef property3 = properties2[10];
                Object invoke3 = lazyMembers3.invoke();
                invoke3.getClass();
                Collection specialCallableReferenceInstance2 = (Collection) invoke3;

                LazyValue lazyMembers4 = overload.inheritedStaticMembers;
                PropertyRef property4 = properties2[12];
                Object invoke4 = lazyMembers4.invoke();
                invoke4.getClass();
                return ListUtils3.plus((Iterable) (Collection) invoke4, specialCallableReferenceInstance2);
            case 2:
                // Combines the declared members of both kinds, static with non-static.
                LazyValue lazyMembers5 = overload.declaredNonStaticMembers;
                PropertyRef[] properties3 = ClassData.properties;
                PropertyRef property5 = properties3[9];
                Object invoke5 = lazyMembers5.invoke();
                invoke5.getClass();
                Collection specialCallableReferenceInstance3 = (Collection) invoke5;

                LazyValue lazyMembers6 = overload.declaredStaticMembers;
                PropertyRef property6 = properties3[10];
                Object invoke6 = lazyMembers6.invoke();
                invoke6.getClass();
                return ListUtils3.plus((Iterable) (Collection) invoke6, specialCallableReferenceInstance3);
            case 3:
                // Combines the all-static and all-non-static collections.
                LazyValue lazyMembers7 = overload.allNonStaticMembers;
                PropertyRef[] properties4 = ClassData.properties;
                PropertyRef property7 = properties4[13];
                Object invoke7 = lazyMembers7.invoke();
                invoke7.getClass();
                Collection specialCallableReferenceInstance4 = (Collection) invoke7;
                LazyValue lazyMembers8 = overload.allStaticMembers;
                PropertyRef property8 = properties4[14];
                Object invoke8 = lazyMembers8.invoke();
                invoke8.getClass();
                return ListUtils3.plus((Iterable) (Collection) invoke8, specialCallableReferenceInstance4);
            case 4:
                return ReflectUtils.describe(overload.descriptor());
            case 5:
                // Lists the descriptor's static scope with arguments null and 3, then drops items
                // that ErrorReporter2.isEnumEntry accepts; each element must be a PairArg or a
                // ClassCastException follows.
                Iterable iterable = (Iterable) CursorUtils.listContents(overload.descriptor().staticScope(), null, 3);
                ArrayList destination = new ArrayList();
                for (Object element : iterable) {
                    PairArg t = (PairArg) element;
                    if (!ErrorReporter2.isEnumEntry(t)) {
                        destination.add(element);
                    }
                }

                ArrayList destination2 = new ArrayList();
                // Keeps only ValueParameterHolder items that map to a non-null Java class,
                // wrapping each in a ReflectedClass; others are skipped silently. For example,
                // three items where one is not a holder and one maps to null yield a one-element
                // list.
                for (Object item : destination) {
                    Class<?> javaClass = null;
                    ValueParameterHolder holder = item instanceof ValueParameterHolder ? (ValueParameterHolder) item : null;
                    if (holder != null) {
                        javaClass = ReflectUtils.toJavaClass(holder);
                    }

                    ReflectedClass classRef = javaClass != null ? new ReflectedClass(javaClass) : null;
                    if (classRef != null) {
                        destination2.add(classRef);
                    }
                }
                return destination2;
            default:
                // Each sealed subclass must be a ValueParameterHolder; a null element throws
                // NullPointerException, and one without a Java class is left out.
                Collection specialCallableReferenceInstance5 = overload.descriptor().sealedSubclasses();
                specialCallableReferenceInstance5.getClass();

                Iterable list = (Iterable) specialCallableReferenceInstance5;
                ArrayList destination3 = new ArrayList();
                for (Object t2 : list) {
                    ValueParameterHolder specialCallableReferenceInstance6 = (ValueParameterHolder) t2;
                    specialCallableReferenceInstance6.getClass();
                    Class<?> javaClass2 = ReflectUtils.toJavaClass(specialCallableReferenceInstance6);
                    ReflectedClass classRef2 = javaClass2 != null ? new ReflectedClass(javaClass2) : null;
                    if (classRef2 != null) {
                        destination3.add(classRef2);
                    }
                }

                return destination3;
        }
    }
}
