/*
 * Computes one of three lazily requested values for a class, chosen by kind. Kind 0 gets a
 * singleton object instance through reflection. Kind 1 wraps each value parameter of the
 * descriptor. Any other kind wraps the supertypes and may append one extra entry. Each call reads
 * the descriptor again from the source, and any failure is rethrown unchanged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class LazyValueSupplier implements ValueProducer {
    /**
     * 0 and 1 pick their own branches; every other value takes the supertype branch.
     */
    public final int kind;
    public final DescriptorSource source;
    public final ClassHolder owner;

    public LazyValueSupplier(DescriptorSource descriptorSource, ClassHolder classHolder, int i) {
        this.kind = i;
        this.source = descriptorSource;
        this.owner = classHolder;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.kind;
            ClassHolder classHolder = this.owner;
            DescriptorSource descriptorSource = this.source;
            switch (i) {
                case 0: {
                    Class javaClass = classHolder.javaClass;
                    ClassDeclaration descriptor = descriptorSource.getDescriptor();
                    // Only declarations of kind OBJECT have an instance; for any other kind the
                    // result is null.
                    if (descriptor.getKind() != DeclarationKind.OBJECT) {
                        return null;
                    }
                    LinkedHashSet linkedHashSet = NumberClassIds.CLASS_IDS;
                    // A nested object that is not a companion is read from its enclosing class
                    // through a field named after the object. Every other object is read from its
                    // own static INSTANCE field.
                    Field declaredField = (descriptor.isNested() && !FlowConvert.isCompanionObject(descriptor)) ? javaClass.getEnclosingClass().getDeclaredField(descriptor.getName().asString()) : javaClass.getDeclaredField("INSTANCE");
                    // A null receiver works because both fields are read as static fields.
                    Object obj = declaredField.get(null);
                    return obj;
                }
                case 1: {
                    Iterable<ValueParameterDecl> valueParameters = descriptorSource.getDescriptor().getValueParameters();
                    ArrayList arrayList = new ArrayList(CollectionHelpers.collectionSizeOrDefault(valueParameters, 10));
                    for (ValueParameterDecl valueParameter : valueParameters) {
                        // Each accessor pairs the owning class with one parameter, in the
                        // descriptor's parameter order.
                        arrayList.add(new ValueParameterAccessor(classHolder, valueParameter));
                    }
                    return arrayList;
                }
                default: {
                    Collection<ListenerRequest> supertypes = descriptorSource.getDescriptor().getTypeConstructor().getSupertypes();
                    ArrayList arrayList2 = new ArrayList(supertypes.size());
                    Iterator<ListenerRequest> it = supertypes.iterator();
                    while (it.hasNext()) {
                        ListenerRequest supertype = it.next();
                        // Each supertype is paired with its own lazy provider built with kind 5.
                        arrayList2.add(new TypeWrapper(supertype, new TypeLazyValueProvider(supertype, descriptorSource, classHolder, 5)));
                    }
                    ClassDeclaration descriptor2 = descriptorSource.getDescriptor();
                    SimpleName builtInName = BuiltInsModule.builtInName;
                    // The two array built-ins skip the check and get no extra entry.
                    if (!BuiltInsModule.isBuiltIn(descriptor2, SpecialTypes.ARRAY) && !BuiltInsModule.isBuiltIn(descriptor2, SpecialTypes.NULLABLE_ARRAY)) {
                        // A class supertype is already present unless every supertype is an interface or annotation.
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            DeclarationKind kind = DescriptorChecks.getClassDescriptor(((TypeWrapper) it2.next()).type).getKind();
                            if (kind != DeclarationKind.INTERFACE && kind != DeclarationKind.ANNOTATION_CLASS) {
                                // Returns as soon as one supertype is neither an interface nor an
                                // annotation class.
                                return PermissionRequester.wrapList(arrayList2);
                            }
                        }
                        // Reached when every supertype is an interface or annotation class, and
                        // also when there are no supertypes at all. The appended entry uses the
                        // class's own fq name, marked UNRESOLVED.
                        arrayList2.add(new TypeWrapper(DeclarationUtils.getFqName(descriptorSource.getDescriptor()).toUnsafe(), ErrorValues.UNRESOLVED));
                    }
                    return PermissionRequester.wrapList(arrayList2);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
