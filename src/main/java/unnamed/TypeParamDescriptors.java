/*
 * Builds that descriptor once during class loading: an interface-kind descriptor under the error
 * scope, set abstract and given a default cached value, then a single IN-variance parameter named
 * T, after which its type constructor is created from the parameters, supertypes and containing
 * module.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds an abstract interface class descriptor with a single contravariant type parameter T.
 */
public abstract class TypeParamDescriptors {
    public static final TypeParamClassDescriptor typeParamClass;

    static {
        TypeParamClassDescriptor descriptor = new TypeParamClassDescriptor(
                new ModeSwitchedBase(
                        ErrorTypes.errorScope,
                        NodePaths.ROOT,
                        0),
                ClassKind.INTERFACE,
                NodePaths.GROUP.mixedTargetHolder.getTarget(),
                ModuleName.DEFAULT);
        Modality modality = Modality.ABSTRACT;
        // Each null check names the failing parameter by index through throwNullParameter.
        if (modality == null) {
            TypeParamClassDescriptor.throwNullParameter(6);
            throw null;
        }

        descriptor.modality = modality;
        CachedValue defaultValue = CachedValues.DEFAULT;
        if (defaultValue == null) {
            TypeParamClassDescriptor.throwNullParameter(9);
            throw null;
        }

        descriptor.defaultValue = defaultValue;
        List list = ListUtils4.singletonList(TypeParamFactory.createParameter(
                descriptor,
                Variance.IN_VARIANCE,
                FieldEquivalence.identifier("T"),
                0,
                ModuleName.DEFAULT));
        // Type parameters may be set only once; a second attempt raises an illegal-state error
        // naming the descriptor.
        if (descriptor.typeParameters == null) {
            descriptor.typeParameters = new ArrayList<>(list);
            // The type constructor must be built after typeParameters is assigned, since it reads
            // that list.
            descriptor.typeConstructor = new TypeConstructorImpl(
                    descriptor,
                    descriptor.typeParameters,
                    descriptor.supertypes,
                    descriptor.containingModule);
            Set emptySet = Collections.emptySet();
            if (emptySet == null) {
                TypeParamClassDescriptor.throwNullParameter(13);
                throw null;
            }

            // Iterates an empty set, so no annotation owner is updated.
            Iterator iterator = emptySet.iterator();

            while (iterator.hasNext()) {
                ((TypeDescriptor) (AnnotationDescriptor) iterator.next()).owner = descriptor.getDefaultType();
            }

            // Published only after all setup succeeds.
            typeParamClass = descriptor;
        } else {
            TransportQueryHelper.throwIllegalStatePrefixed(descriptor.getName(), "Type parameters are already set for ");
            throw null;
        }

    }
}
