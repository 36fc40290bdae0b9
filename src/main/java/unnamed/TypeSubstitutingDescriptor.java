/*
 * Function descriptor whose substitute step also renames its value parameters from names carried
 * by their types. It is final and never external, inline or expect. After the base substitution,
 * it reads a name from each parameter type through getExtensionClassId. If no type carries a name,
 * or every carried name already matches its parameter, the substituted descriptor is returned
 * unchanged. Otherwise it rebuilds each parameter, using the type's name where one is present. It
 * marks the result as having synthesized names if any type lacks a name, then substitutes once
 * more through the base class with the new parameters and the same return type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TypeSubstitutingDescriptor extends Entry {
    public TypeSubstitutingDescriptor(PairArg pairArg, TypeSubstitutingDescriptor typeSubstitutingDescriptor, OwnerDescriptor ownerDescriptor, boolean hasUnsignedArrayArgument) {
        super(pairArg, typeSubstitutingDescriptor, Counter6.DEFAULT_KIND, Modality.FINAL, ownerDescriptor, PanelDefaults.defaultSpec);
        this.hasTypeArguments = true;
        this.substitutesTypes = hasUnsignedArrayArgument;
        this.isSynthetic = false;
    }

    @Override 
    public boolean isExternal() {
        return false;
    }

    @Override 
    public boolean isInline() {
        return false;
    }

    @Override
    public boolean isExpect() {
        return false;
    }

    @Override 
    public SubstitutedDescriptor copy(Annotations annotations, OwnerDescriptor ownerDescriptor, PairArg pairArg, OriginalDescriptor originalDescriptor, Surface2 surface2, PanelDefaults kind) {
        pairArg.getClass();
        ownerDescriptor.getClass();
        annotations.getClass();
        // The substitutesTypes flag carries over to the copy. An originalDescriptor of another
        // descriptor type throws ClassCastException at this cast.
        return new TypeSubstitutingDescriptor(pairArg, (TypeSubstitutingDescriptor) originalDescriptor, ownerDescriptor, this.substitutesTypes);
    }

    @Override 
    public SubstitutedDescriptor substitute(CopyBuilder substitutor) {
        TypeSubstitutingDescriptor substituted = (TypeSubstitutingDescriptor) super.substitute(substitutor);
        // A null base result means substitution produced nothing, and it is passed on as null.
        if (substituted == null) {
            return null;
        }
        List list = substituted.getValueParameters();
        list.getClass();
        if (list.isEmpty()) {
            return substituted;
        }
        // Nothing to rename unless some parameter type carries a name
        Iterator it = list.iterator();
        ListenerRequest type;
        // Stops at the first parameter whose type yields a name. Reaching the end without one
        // returns the descriptor unchanged.
        do {
            if (!it.hasNext()) {
                return substituted;
            }
            type = ((KotlinType) it.next()).getType();
            type.getClass();
        } while (CreatorUtils.getExtensionClassId(type) == null);
        Iterable valueParameters = substituted.getValueParameters();
        valueParameters.getClass();
        Iterator it2 = valueParameters.iterator();
        // destination gets one entry per parameter, in parameter order, and an entry is null where
        // the type carries no name.
        ArrayList destination = new ArrayList(CollectionUtil2.sizeOrDefault(valueParameters, 10));
        while (it2.hasNext()) {
            ListenerRequest type2 = ((KotlinType) it2.next()).getType();
            type2.getClass();
            destination.add(CreatorUtils.getExtensionClassId(type2));
        }
        // destination has exactly one entry per parameter, so this difference is 0 and the match
        // check below always runs.
        int valueParameterCount = substituted.getValueParameters().size() - destination.size();
        if (valueParameterCount == 0) {
            List valueParametersSubstitutionsWithNames = substituted.getValueParameters();
            valueParametersSubstitutionsWithNames.getClass();
            // Pairs each type-carried name with its parameter. The loop returns early unless some
            // pair has differing names.
            ArrayList zipped = ListUtils3.zip(destination, valueParametersSubstitutionsWithNames);
            if (zipped.isEmpty()) {
                return substituted;
            }
            Iterator it3 = zipped.iterator();
            Pair3 pair;
            do {
                if (!it3.hasNext()) {
                    return substituted;
                }
                pair = (Pair3) it3.next();
            } while (MediaUtils2.areEqual((Surface2) pair.first, ((KotlinType) pair.second).getName()));
        }
        Iterable valueParameters2 = substituted.getValueParameters();
        valueParameters2.getClass();
        Iterator it4 = valueParameters2.iterator();
        ArrayList destination2 = new ArrayList(CollectionUtil2.sizeOrDefault(valueParameters2, 10));
        while (it4.hasNext()) {
            KotlinType parameter = (KotlinType) it4.next();
            Surface2 name = parameter.getName();
            name.getClass();
            int index = parameter.index;
            // With a 0 offset, shiftedIndex equals the parameter index, so parameter 2 takes
            // destination[2]. A null entry keeps the parameter's current name.
            int shiftedIndex = index - valueParameterCount;
            if (shiftedIndex >= 0) {
                Surface2 extractedName = (Surface2) destination.get(shiftedIndex);
                if (extractedName != null) {
                    name = extractedName;
                }
            }
            // Each parameter is re-created with the substituted descriptor as its owner, keeping
            // its original index.
            destination2.add(parameter.copyWith(substituted, name, index));
        }
        CopyBuilder newCopyBuilder = substituted.newCopyBuilder(CopyMode.DEFAULT);
        // Names are synthesized when any parameter type carries no name
        boolean hasSynthesizedNames = false;
        Iterator it5 = destination.iterator();
        while (it5.hasNext()) {
            if (((Surface2) it5.next()) == null) {
                hasSynthesizedNames = true;
                break;
            }
        }
        newCopyBuilder.hasSynthesizedNames = hasSynthesizedNames;
        newCopyBuilder.valueParameters = destination2;
        // Only the parameter list and the synthesized-names flag change; the return type is
        // carried over as it is.
        newCopyBuilder.returnType = substituted.getReturnType();
        // Calling superSubstitute runs the base implementation, not this override, so the renaming
        // does not repeat on the rebuilt descriptor.
        SubstitutedDescriptor substitute = substituted.superSubstitute(newCopyBuilder);
        substitute.getClass();
        return substitute;
    }

    /**
     * Lets substitute reach the base substitute on another instance of this class, skipping the
     * override.
     */
    private SubstitutedDescriptor superSubstitute(CopyBuilder copyBuilder) {
        return super.substitute(copyBuilder);
    }
}
