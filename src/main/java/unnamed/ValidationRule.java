/*
 * Provides thirty shared instances, one for each ruleId from 0 to 29. invoke casts its argument to
 * whatever its case expects, so passing the wrong type throws ClassCastException. Cases 0 to 2 are
 * operator checks that return null on success and an error message otherwise. Cases 3 to 23 read
 * or derive values from descriptors, types and reflected classes, returning names, types, booleans
 * or strings. Cases 24 and 25 link layout anchors and return the unit value. The rest return their
 * argument cast but otherwise unchanged.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * Function that dispatches on its rule id to one of several checks and
 * conversions on callable members, types and reflected classes.
 */
public final class ValidationRule implements UnaryFunction {
    public static final ValidationRule LAST_PARAMETER_DEFAULT_CHECK = new ValidationRule(0);
    public static final ValidationRule EQUALS_OVERRIDE_CHECK = new ValidationRule(1);
    public static final ValidationRule RECEIVER_SUPERTYPE_CHECK = new ValidationRule(2);
    public static final ValidationRule PARAMETER_NAME_CHECK = new ValidationRule(3);
    public static final ValidationRule RAW_TYPE_PREFIX = new ValidationRule(4);
    public static final ValidationRule OWNER_TYPE = new ValidationRule(5);
    public static final ValidationRule TYPE_ARGUMENTS = new ValidationRule(6);
    public static final ValidationRule ANONYMOUS_NAME = new ValidationRule(7);
    public static final ValidationRule SIMPLE_NAME = new ValidationRule(8);
    public static final ValidationRule PARAMETER_TYPE = new ValidationRule(9);
    public static final ValidationRule PARAMETER_TYPE_CONVERTER = new ValidationRule(10);
    public static final ValidationRule BOOLEAN_TYPE = new ValidationRule(11);
    public static final ValidationRule INT_TYPE = new ValidationRule(12);
    public static final ValidationRule UNIT_TYPE = new ValidationRule(13);
    public static final ValidationRule JAVA_TYPE = new ValidationRule(14);
    public static final ValidationRule LONG_BOX = new ValidationRule(15);
    public static final ValidationRule DESCRIPTOR = new ValidationRule(16);
    public static final ValidationRule GETTER_TYPE = new ValidationRule(17);
    public static final ValidationRule RETURN_TYPE = new ValidationRule(18);
    public static final ValidationRule ZZC_CHECK = new ValidationRule(19);
    public static final ValidationRule NAME_EQUALS = new ValidationRule(20);
    public static final ValidationRule LIST_CONVERTER = new ValidationRule(21);
    public static final ValidationRule RECEIVER_FILTER = new ValidationRule(22);
    public static final ValidationRule ENUM_PARAMETER = new ValidationRule(23);
    public static final ValidationRule COMPOSE_PAIR = new ValidationRule(24);
    public static final ValidationRule PAIR_ARGUMENT = new ValidationRule(25);
    public static final ValidationRule TYPE_PAIR = new ValidationRule(26);
    public static final ValidationRule NULLABLE_CHECK = new ValidationRule(27);
    public static final ValidationRule VALUE_CONVERTER = new ValidationRule(28);
    public static final ValidationRule IDENTITY_CHECK = new ValidationRule(29);

    /**
     * Fixed for each instance; any value outside 0 to 28 reaches the default branch.
     */
    public final int ruleId;

    public ValidationRule(int ruleId) {
        this.ruleId = ruleId;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.ruleId;
        UnitValue result = UnitValue.INSTANCE;
        switch (i) {
            case 0: {
                FlexibleTypeMarker flexibleTypeMarker = (CallableMember) value;
                List checks = OperatorChecks.CHECKS;
                List parameters = flexibleTypeMarker.getValueParameters();
                KotlinType lastParameter = (KotlinType) ListUtils3.lastOrNull(parameters);
                // The check fails when there is no parameter, when evaluateBoolean holds for the
                // last one, or when that parameter has a varargType. lastOrNull gives null for an
                // empty list, so a member with no parameters gets the message; a passing member
                // returns null.
                return lastParameter == null || DescriptorUtils.evaluateBoolean(lastParameter) || lastParameter.varargType != null
                        ? "last parameter should not have a default value or be a vararg" : null;
            }
            case 1: {
                CallableMember member = (CallableMember) value;
                List checks = OperatorChecks.CHECKS;
                DeclarationOwner owner = member.getContainer();
                // A member declared directly in the ANY builtin class passes at once.
                if (owner instanceof ValueParameterHolder) {
                    ValueParameterHolder ownerClass = (ValueParameterHolder) owner;
                    Surface2 builtinsName = BuiltInsModule.BUILTINS_NAME;
                    if (BuiltInsModule.isClass(ownerClass, BuiltinClassNames.ANY)) {
                        return null;
                    }
                }
                // The check likewise passes when the container of any overridden member is the ANY
                // class.
                Collection overridden = member.getOverriddenMembers();
                if (!overridden.isEmpty()) {
                    for (CallableMember overriddenMember : (Iterable<CallableMember>) overridden) {
                        DeclarationOwner overriddenOwner = overriddenMember.getContainer();
                        if (overriddenOwner instanceof ValueParameterHolder) {
                            ValueParameterHolder ownerClass = (ValueParameterHolder) overriddenOwner;
                            Surface2 builtinsName = BuiltInsModule.BUILTINS_NAME;
                            if (BuiltInsModule.isClass(ownerClass, BuiltinClassNames.ANY)) {
                                return null;
                            }
                        }
                    }
                }
                DeclarationOwner container = member.getContainer();
                ValueParameterHolder valueClass;
                if (container instanceof ValueParameterHolder) {
                    valueClass = (ValueParameterHolder) container;
                } else {
                    valueClass = null;
                }
                // Past this point, only a member whose container is a value class can still pass,
                // and only through a typed equals of its own.
                if (valueClass != null) {
                    if (!ValueClassChecks.isValueClass(valueClass)) {
                        valueClass = null;
                    }
                    if (valueClass != null) {
                        // A null anywhere along this chain (default type, unwrapped type or return
                        // type) skips straight to the failure message.
                        AbstractSimpleType defaultType = valueClass.getDefaultType();
                        if (defaultType != null) {
                            AbstractBuilder unwrappedType = TypeHelpers.unwrap(defaultType);
                            if (unwrappedType != null) {
                                TypeRef returnType = member.getReturnType();
                                if (returnType != null && MediaUtils2.areEqual(((NamedDeclaration) member).getName(), OperatorNames.EQUALS)) {
                                    Surface2 builtinsName = BuiltInsModule.BUILTINS_NAME;
                                    // Passing needs the name EQUALS, a Boolean or nullable Boolean
                                    // return type, exactly one parameter whose unwrapped type
                                    // equals the class's unwrapped default type, no type
                                    // parameters and no extension receiver.
                                    if ((BuiltInsModule.isTypeOf(returnType, BuiltinClassNames.BOOLEAN) || BuiltInsModule.isNullableBoolean(returnType))
                                            && member.getValueParameters().size() == 1) {
                                        // The first parameter is read only after the size check
                                        // has guaranteed there is exactly one.
                                        TypeRef parameterType = ((KotlinType) member.getValueParameters().get(0)).getType();
                                        if (MediaUtils2.areEqual(TypeHelpers.unwrap(parameterType), unwrappedType)
                                                && member.getTypeParameters().isEmpty() && member.getExtensionReceiver() == null) {
                                            return null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Builds the failure message; for a value class it also suggests the typed equals
                // signature, rendered with the class's own type.
                StringBuilder builder = new StringBuilder("must override ''equals()'' in Any");
                DeclarationOwner classDescr = member.getContainer();
                // The suggestion is added only when isValueClass accepts the container; a plain
                // class gets the bare message.
                if (ValueClassChecks.isValueClass(classDescr)) {
                    TypeRenderer renderer = TypeRenderer.DEFAULT;
                    DeclarationOwner classDescr2 = member.getContainer();
                    AbstractSimpleType containingType = ((ValueParameterHolder) classDescr2).getDefaultType();
                    builder.append(" or define ''equals(other: " + renderer.render(TypeHelpers.unwrap(containingType)) + "): Boolean''");
                }
                return builder.toString();
            }
            case 2: {
                FlexibleTypeMarker marker = (CallableMember) value;
                List checks = OperatorChecks.CHECKS;
                // The dispatch receiver is preferred; the extension receiver is used only when
                // there is no dispatch receiver.
                ReceiverParameter receiver = marker.getDispatchReceiver();
                if (receiver == null) {
                    receiver = marker.getExtensionReceiver();
                }
                // With neither receiver, the check fails with the message below.
                if (receiver != null) {
                    TypeRef returnType = marker.getReturnType();
                    boolean isSubtype;
                    // A missing return type counts as not being a subtype.
                    if (returnType != null) {
                        TypeRef type = receiver.getType();
                        isSubtype = LogBridge.logger.isSubtype(returnType, type);
                    } else {
                        isSubtype = false;
                    }
                    if (isSubtype) {
                        return null;
                    }
                    boolean isReceiverExpected = false;
                    ReceiverValue2 receiverValue = receiver.getValue();
                    if (receiverValue instanceof ClassReceiver) {
                        ValueParameterHolder receiverClass = ((ClassReceiver) receiverValue).classDescriptor;
                        // For an expect class, its class id is resolved in its module; if that
                        // yields a type alias, the return type is tested against the alias's
                        // expanded type instead.
                        if (receiverClass.isExpect()) {
                            // A null class id, or a descriptor that is not a type alias, leaves
                            // isReceiverExpected false.
                            PlatformClassId classId = DescriptorUtils.classIdOf(receiverClass);
                            if (classId != null) {
                                ModuleDescriptor module = ErrorReporter2.moduleOf(receiverClass);
                                ModifierNode2 actualDescriptor = MediaUtils2.resolveDescriptor(module, classId);
                                TypeAliasDescriptor typeAlias;
                                if (actualDescriptor instanceof TypeAliasDescriptor) {
                                    typeAlias = (TypeAliasDescriptor) actualDescriptor;
                                } else {
                                    typeAlias = null;
                                }
                                if (typeAlias != null) {
                                    TypeRef returnType2 = marker.getReturnType();
                                    if (returnType2 != null) {
                                        AbstractSimpleType expandedType = typeAlias.getExpandedType();
                                        isReceiverExpected = LogBridge.logger.isSubtype(returnType2, expandedType);
                                    }
                                }
                            }
                        }
                    }
                    if (isReceiverExpected) {
                        return null;
                    }
                }
                // Reached when neither subtype test succeeded.
                return "receiver must be a supertype of the return type";
            }
            case 3: {
                ProtoMethodSwitchMap protoMap = (ProtoMethodSwitchMap) value;
                // The argument must be both a ProtoMethodSwitchMap and a PackageFragment; the
                // result is the fragment's moduleDescriptor.
                return ((PackageFragment) protoMap).moduleDescriptor;
            }
            case 4: {
                String rawName = (String) value;
                // Example: "List" becomes "(raw) List".
                return "(raw) ".concat(rawName);
            }
            case 5: {
                ParameterizedType parameterizedType = (ParameterizedType) value;
                List knownTypes = ReflectTypes.KNOWN_TYPES;
                Type ownerType = parameterizedType.getOwnerType();
                // Only a parameterized owner is returned: for Map.Entry<K, V> the owner Map is a
                // plain Class, so the result is null.
                return ownerType instanceof ParameterizedType ? (ParameterizedType) ownerType : null;
            }
            case 6: {
                ParameterizedType parameterizedType = (ParameterizedType) value;
                List knownTypes = ReflectTypes.KNOWN_TYPES;
                Type[] typeArguments = parameterizedType.getActualTypeArguments();
                // Example: Map<String, Integer> yields [String, Integer].
                return ArrayCopy.asList(typeArguments);
            }
            case 7:
                // Anonymous classes have an empty simple name, so this is true for them and false
                // for named classes.
                return ((Class) value).getSimpleName().length() == 0;
            case 8: {
                String simpleName = ((Class) value).getSimpleName();
                // Names that Surface2.isValid rejects give null instead of a name.
                if (!Surface2.isValid(simpleName)) {
                    simpleName = null;
                }
                return simpleName != null ? Surface2.of(simpleName) : null;
            }
            case 9: {
                TypedValue parameter = (KotlinType) value;
                TypeRenderer renderer = DescriptorRendererKt.RENDERER;
                TypeRef valueType = parameter.getType();
                // Renders the parameter's type with the shared renderer; case 10 does the same.
                return DescriptorRendererKt.RENDERER.render(valueType);
            }
            case 10: {
                TypedValue parameter = (KotlinType) value;
                TypeRenderer renderer = DescriptorRendererKt.RENDERER;
                TypeRef valueType = parameter.getType();
                return DescriptorRendererKt.RENDERER.render(valueType);
            }
            case 11: {
                BuiltInsModule receiverBuiltin = (BuiltInsModule) value;
                BooleanVariant variant = BooleanVariant.INSTANCE;
                // Cases 11 to 13 ask the builtins module for the Boolean, Int and Unit types in
                // turn.
                return receiverBuiltin.primitiveType(PrimitiveKind.BOOLEAN);
            }
            case 12: {
                BuiltInsModule receiverBuiltin = (BuiltInsModule) value;
                IntVariant variant = IntVariant.INSTANCE;
                return receiverBuiltin.primitiveType(PrimitiveKind.INT);
            }
            case 13: {
                BuiltInsModule receiverBuiltin = (BuiltInsModule) value;
                UnitVariant variant = UnitVariant.INSTANCE;
                return receiverBuiltin.unitType();
            }
            case 14: {
                Class javaTypeClass = (Class) value;
                // Maps a Java class to its class id through ReflectTypes.
                return ReflectTypes.toClassId(javaTypeClass);
            }
            case 15: {
                Color2 color;
                // Boolean.FALSE gives Color2(UNSPECIFIED). Any other value must be an Integer to
                // be converted, so Boolean.TRUE throws ClassCastException.
                if (MediaUtils2.areEqual(value, Boolean.FALSE)) {
                    long defaultColor = Color2.UNSPECIFIED;
                    color = new Color2(defaultColor);
                } else {
                    long colorValue = ColorUtils.intToColorLong((Integer) value);
                    color = new Color2(colorValue);
                }
                return color;
            }
            case 16: {
                String javaTypeDescriptor = (String) value;
                // Strings longer than one character go to concatWithChar together with "L" and
                // ';'. Strings of length 0 or 1 are returned unchanged; for example, "I" stays
                // "I".
                return javaTypeDescriptor.length() > 1 ? ObjectUtils.concatWithChar(';', "L", javaTypeDescriptor) : javaTypeDescriptor;
            }
            case 17: {
                FlexibleTypeMarker member = (TypeSubstitution) value;
                ReceiverParameter receiver = member.getExtensionReceiver();
                // Requires the member to have an extension receiver; the type of that receiver is
                // returned.
                return receiver.getType();
            }
            case 18: {
                FlexibleTypeMarker member = (TypeSubstitution) value;
                TypeRef returnType = member.getReturnType();
                return returnType;
            }
            case 19: {
                AbstractBuilder builtWrapper = (AbstractBuilder) value;
                // True only for StubType instances.
                return builtWrapper instanceof StubType;
            }
            case 20: {
                ModifierNode2 declaration = ((AbstractBuilder) value).getConstructor().getDeclaration();
                Boolean matches;
                // A constructor with no declaration cannot match, so false is returned.
                if (declaration == null) {
                    matches = Boolean.FALSE;
                } else {
                    Surface2 name = declaration.getName();
                    NodePath target = CollectionMappings.TARGET;
                    // True only when the declaration's short name equals the target path's last
                    // segment and its full name equals the target.
                    matches = MediaUtils2.areEqual(name, target.path.lastSegment())
                            && MediaUtils2.areEqual(DescriptorUtils.fqNameOf(declaration), target);
                }
                return matches;
            }
            case 21: {
                TypeSubstitution substitution = (TypeSubstitution) value;
                // True when returnTypeOf gives a type that isNullableType accepts.
                return DurationFactory.isNullableType(DescriptorUtils.returnTypeOf(substitution));
            }
            case 22: {
                TypeSubstitution substitution = (TypeSubstitution) value;
                int flags = FunctionMappings.FLAGS;
                Entry entry = (Entry) substitution;
                // True for a built-in entry that has an overridden descriptor accepted by a
                // DescriptorCheck built over the same entry.
                return BuiltInsModule.isBuiltIn(entry) && DescriptorUtils.findOverridden(entry, new DescriptorCheck(entry, 10)) != null;
            }
            case 23: {
                TypeSubstitution substitution = (TypeSubstitution) value;
                boolean matches = false;
                ParameterKind parameterKind = null;
                if (BuiltInsModule.isBuiltIn(substitution)) {
                    int flags = MethodMappings.FLAGS;
                    // Only built-in members whose name is in METHOD_NAMES, and that override
                    // something matched by NAME_FILTER, are considered further.
                    if (ErasedSignatures.METHOD_NAMES.contains(substitution.getName())) {
                        TypeSubstitution overridden = DescriptorUtils.findOverridden(substitution, MappingFunction.NAME_FILTER);
                        if (overridden != null) {
                            String signature = BaseAuthHandler.signatureOf(overridden);
                            if (signature != null) {
                                // Each of the three kinds sets matches, so the result is true
                                // whenever a signature exists; the kind itself is not returned.
                                if (ErasedSignatures.COLLECTION_SIGNATURES.contains(signature)) {
                                    parameterKind = ParameterKind.ONE_COLLECTION_PARAMETER;
                                } else if ((DefaultValueKind) ListUtils2.getValue(ErasedSignatures.DEFAULT_VALUES, signature) == DefaultValueKind.NULL) {
                                    parameterKind = ParameterKind.OBJECT_PARAMETER_GENERIC;
                                } else {
                                    parameterKind = ParameterKind.OBJECT_PARAMETER_NON_GENERIC;
                                }
                            }
                        }
                    }
                    if (parameterKind != null) {
                        matches = true;
                    }
                }
                return matches;
            }
            case 24: {
                AnchorScope scope = (AnchorScope) value;
                FontFamilySpec start = scope.start;
                ParentAnchors parent = scope.parent;
                // Links start and top to the parent's start and top with zero margin; case 25 does
                // the same, and both return the unit value.
                FontFamilySpec.linkTo(start, parent.start, 0.0F, 6);
                FormatReader.linkTo(scope.top, parent.top, 0.0F, 6);
                return result;
            }
            case 25: {
                AnchorScope scope = (AnchorScope) value;
                FontFamilySpec start = scope.start;
                ParentAnchors parent = scope.parent;
                FontFamilySpec.linkTo(start, parent.start, 0.0F, 6);
                FormatReader.linkTo(scope.top, parent.top, 0.0F, 6);
                return result;
            }
            case 26: {
                ItemGroup group = (ItemGroup) value;
                // Returns the count of the group's items, boxed as an Integer.
                return group.items.size();
            }
            case 27: {
                Entry entry = (Entry) value;
                // Cases 27, 28 and default hand back their argument cast to the expected type, so
                // an argument of the wrong type throws.
                return entry;
            }
            case 28: {
                ProtoNode node = (ProtoNode) value;
                return node;
            }
            default: {
                FlexibleTypeMarker partMarker = (FlexibleTypeMarker) value;
                return partMarker;
            }
        }
    }


}
