/*
 * Runs one of many small deferred computations chosen by switchId. Each case casts the stored
 * payload to the type it expects and returns its result. The cases cover toggling voice input in a
 * chat fragment, building type-alias constructors by substituting the expanded class's
 * constructors, collecting member names and overrides from supertypes, mapping Java retention and
 * target annotations to parameter maps, grouping keyed entries, copying renderer options, and
 * several small accessor wrappers. Any throwable from a case, checked or not, is rethrown
 * unchanged through sneakyThrow. The payload must match the switchId; a mismatched pair fails with
 * a ClassCastException at that case's first cast.
 */
package unnamed;

import android.content.Context;
import android.speech.SpeechRecognizer;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.chatagent.R;
import com.zoho.creator.ui.base.AppPermissionsUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DispatchingThunk implements Function0 {
    /**
     * Selects the branch of invoke. Values 0 through 28 have their own case, and any other value
     * falls to the default case, which reads a lazy-list holder.
     */
    public final int switchId;
    /**
     * Its type differs per case, so the caller must pair it with the switchId whose case casts it
     * correctly.
     */
    public final Object payload;

    public DispatchingThunk(Object payload, int switchId) {
        this.switchId = switchId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            // Shared fallbacks: the empty list for cases with nothing to return, the empty map for
            // the two annotation-parameter cases, and Unit for cases run only for their side
            // effects.
            List defaultList = EmptyList.INSTANCE;
            Object emptyMap = EmptyMap.INSTANCE;
            Unit unit = Unit.INSTANCE;
            int hashSum = 0;
            Object result = null;
            Object payload = this.payload;
            switch (switchId) {
                case 0:
                    {
                        ((Function2) payload).invoke(2, null);
                        return unit;
                    }
                case 1:
                    {
                        AiChatBaseFragment fragment = (AiChatBaseFragment) ((CallbackAdapter) payload).delegate;
                        SpeechInputManager speechController = fragment.speechController;
                        // A tap while the manager is listening stops recognition. Otherwise the
                        // code checks that recognition is available, creates the speech manager if
                        // needed, and goes through the permission check before input starts.
                        if (speechController != null && speechController.listening) {
                            speechController.stopListening();
                        } else {
                            Context context = fragment.requireContext();
                            if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                                ChatAgentViewModel viewModel = fragment.getViewModel();
                                String errorMessage = fragment.getString(R.string.chat_agent_voice_input_not_available_error_message);
                                // A blank resource string leaves the view model's error untouched
                                // instead of showing an empty message.
                                if (!StringExtensions.isBlank(errorMessage)) {
                                    viewModel.setErrorMessage(errorMessage);
                                }
                            } else {
                                // The manager is created once per fragment and reused on later
                                // taps; its listener is attached only when it is created.
                                if (fragment.speechController == null) {
                                    FragmentActivity activity = fragment.requireActivity();
                                    HostActivity hostActivity = (HostActivity) activity;
                                    (fragment.speechController = new SpeechInputManager(hostActivity, fragment))
                                            .setListener(new CallbackHolder(fragment, 3));
                                }
                                SpeechInputManager manager = fragment.speechController;
                                if (manager != null) {
                                    MultiLambda3 onGranted = new MultiLambda3(fragment, 2);
                                    PermissionCallbackAdapter permissionCallback = new PermissionCallbackAdapter(manager, onGranted);
                                    // 107 is used both as the permission id and the request code
                                    if (AppPermissionsUtil.checkAndRequestPermissions(manager.context, manager.fragment, 107, 107, true, false, null, permissionCallback)) {
                                        permissionCallback.request();
                                    }
                                }
                            }
                        }
                        return unit;
                    }
                case 2:
                    ((ChatAgentViewModel) payload).stopGeneration();
                    return unit;
                case 3:
                    {
                        TypeAliasDeclaration typeAlias = (TypeAliasDeclaration) payload;
                        // A type alias with no expanded class gets the empty list of constructors.
                        ClassModel expandedClass = typeAlias.getExpandedClass();
                        if (expandedClass != null) {
                            Collection constructors = expandedClass.getConstructors();
                            Iterable iterable = (Iterable) constructors;
                            ArrayList list = new ArrayList<>();
                            for (ConstructorModel constructor : (Iterable<ConstructorModel>) iterable) {
                                StorageHandle storageManager = typeAlias.storageManager;
                                EmptyAnnotationList emptyAnnotations = AnnotationLists.EMPTY;
                                Substitutor substitutor;
                                // Re-reads the expanded class for every constructor and builds the
                                // substitutor from the expanded type only when that class exists.
                                if (typeAlias.getExpandedClass() == null) {
                                    substitutor = null;
                                } else {
                                    substitutor = Substitutor.create(typeAlias.getExpandedType());
                                }
                                FunctionModel aliasConstructor;
                                if (substitutor != null) {
                                    // A constructor whose substitution gives null, or whose value
                                    // parameters fail to substitute, yields no alias constructor
                                    // and is left out of the list.
                                    ConstructorModel substituted = constructor.substitute(substitutor);
                                    if (substituted != null) {
                                        AnnotationList annotations = constructor.getAnnotations();
                                        CallableKind kind = constructor.getKind();
                                        SourceInfo source = typeAlias.getSource();
                                        // The alias constructor wraps the substituted one and
                                        // copies annotations and kind from the original
                                        // constructor, but takes its source from the alias.
                                        aliasConstructor = new TypeAliasConstructor(storageManager, typeAlias, substituted, null, annotations, kind, source);
                                        FunctionModel substitutedFunction = substituted;
                                        List valueParameters = constructor.getValueParameters();
                                        ArrayList newValueParameters = FunctionModel.substituteValueParameters(aliasConstructor, valueParameters, substitutor, false, false, null);
                                        if (newValueParameters != null) {
                                            // The return type is the substituted constructor's
                                            // unwrapped return type, reduced to its lower bound if
                                            // it is flexible, then tagged with the alias's default
                                            // type as its abbreviation.
                                            SimpleTypeModel returnType = TypeAbbreviations.withAbbreviation(
                                                    FlexibleTypes.lowerIfFlexible(substitutedFunction.returnType.unwrap()), typeAlias.getDefaultType());
                                            ReceiverParameter dispatchReceiver = constructor.dispatchReceiverParameter;
                                            // A dispatch receiver is carried over with its type
                                            // substituted invariantly and empty annotations. A
                                            // constructor without a dispatch receiver gets none.
                                            ReceiverParameter receiver = dispatchReceiver != null
                                                    ? ReceiverFactory.createReceiverParameter(aliasConstructor,
                                                            substitutor.substitute(dispatchReceiver.getType(), TypeVariance.INVARIANT), emptyAnnotations)
                                                    : null;
                                            ClassModel owner = typeAlias.getExpandedClass();
                                            List contextReceivers;
                                            if (owner != null) {
                                                Iterable contextReceiverParameters = constructor.getContextReceiverParameters();
                                                int capacity = CollectionSizes.sizeOrDefault(contextReceiverParameters, 10);
                                                ArrayList substitutedReceivers = new ArrayList<>(capacity);
                                                int index = 0;
                                                for (Object element : contextReceiverParameters) {
                                                    int nextIndex = index + 1;
                                                    // Guards the position counter against int overflow
                                                    // once more than Integer.MAX_VALUE receivers have
                                                    // been seen.
                                                    if (index < 0) {
                                                        ListUtils.throwIndexOverflow();
                                                        throw null;
                                                    }
                                                    ReceiverParameter parameter = (ReceiverParameter) element;
                                                    TypeModel substitutedType = substitutor.substitute(parameter.getType(), TypeVariance.INVARIANT);
                                                    ReceiverValue value = parameter.getValue();
                                                    Identifier label = ((ContextReceiverValue) value).getCustomLabelName();
                                                    ContextReceiverValue receiverValue = new ContextReceiverValue(owner, substitutedType, label);
                                                    // Each context receiver is renamed by its position,
                                                    // so the third one gets the prefix followed by _2.
                                                    // Its custom label is kept from the original
                                                    // receiver value.
                                                    Identifier receiverName = Identifier.of(ReceiverNames.CONTEXT_RECEIVER_PREFIX + "_" + index);
                                                    substitutedReceivers.add(new ReceiverParameter(owner, receiverValue, emptyAnnotations, receiverName));
                                                    index = nextIndex;
                                                }
                                                contextReceivers = substitutedReceivers;
                                            } else {
                                                contextReceivers = defaultList;
                                            }
                                            // The alias constructor has no extension receiver,
                                            // takes the alias's declared type parameters and
                                            // visibility, and is always FINAL.
                                            aliasConstructor.initialize(receiver, null, contextReceivers, typeAlias.getDeclaredTypeParameters(),
                                                    newValueParameters, returnType, ModalityKind.FINAL, typeAlias.visibility);
                                        } else {
                                            aliasConstructor = null;
                                        }
                                    } else {
                                        aliasConstructor = null;
                                    }
                                } else {
                                    aliasConstructor = null;
                                }
                                if (aliasConstructor != null) {
                                    list.add(aliasConstructor);
                                }
                            }
                            defaultList = list;
                        }
                        return defaultList;
                    }
                case 4:
                    {
                        // Computes the supertypes anew on each call and wraps them in a snapshot.
                        Collection supertypes = ((TypeConstructorModel) payload).computeSupertypes();
                        return new SupertypeSnapshot(supertypes);
                    }
                case 5:
                    {
                        PairHolder pair = (PairHolder) payload;
                        // The scope name embeds the parameter's name; a name T gives "Scope for
                        // type parameter T".
                        String scopeName = "Scope for type parameter " + ((Identifier) pair.second).asString();
                        return IntersectionScopes.create(((TypeParameterModel) pair.first).getUpperBounds(), scopeName);
                    }
                case 6:
                    // Annotation-style hash: sum of (127 * name hash) ^ value hash
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) payload).entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        // Arrays are hashed by content through the matching Arrays.hashCode
                        // overload, so arrays with equal contents add equal terms; other values
                        // use their own hashCode. The terms are summed, so entry order does not
                        // change the result. For example, key "a" (hash 97) with Integer 1 adds
                        // (127*97) ^ 1 = 12319 ^ 1 = 12318.
                        hashSum += (value instanceof boolean[] ? Arrays.hashCode((boolean[]) value)
                                : value instanceof char[] ? Arrays.hashCode((char[]) value)
                                : value instanceof byte[] ? Arrays.hashCode((byte[]) value)
                                : value instanceof short[] ? Arrays.hashCode((short[]) value)
                                : value instanceof int[] ? Arrays.hashCode((int[]) value)
                                : value instanceof float[] ? Arrays.hashCode((float[]) value)
                                : value instanceof long[] ? Arrays.hashCode((long[]) value)
                                : value instanceof double[] ? Arrays.hashCode((double[]) value)
                                : value instanceof Object[] ? Arrays.hashCode((Object[]) value) : value.hashCode())
                                ^ key.hashCode() * 127;
                    }
                    return hashSum;
                case 7:
                    {
                        LazyTypeDescriptor descriptor = (LazyTypeDescriptor) payload;
                        return descriptor.containingScope.resolve(descriptor.outerType).getDefaultType();
                    }
                case 8:
                    {
                        TypeModel type = ((TypeProjectionModel) payload).getType();
                        return type;
                    }
                case 9:
                    {
                        ColorRange colors = ((GradientState) payload).colors;
                        long start = colors.start;
                        long end = colors.end;
                        // Interpolates between start and end at the easing's value for progress 0.
                        // If that easing maps 0 to 0, the result is the start color.
                        long color = ColorMath.lerp(Easings.DEFAULT.transform(0.0F), start, end);
                        return new ColorValue(color);
                    }
                case 10:
                    {
                        // Copies every non-static option property into a fresh, locked options object
                        RendererOptions source = ((OptionsRenderer) payload).options;
                        RendererOptions copy = new RendererOptions();
                        ArrayCursor fields = ArrayIterators.iterator(RendererOptions.class.getDeclaredFields());
                        while (fields.hasNext()) {
                            Field field = (Field) fields.next();
                            // Modifier bit 8 is static, so only instance fields are copied.
                            if ((field.getModifiers() & 8) == 0) {
                                field.setAccessible(true);
                                Object fieldValue = field.get(source);
                                OptionProperty property;
                                if (fieldValue instanceof OptionProperty) {
                                    property = (OptionProperty) fieldValue;
                                } else {
                                    property = null;
                                }
                                // Fields that do not hold an OptionProperty are skipped and keep
                                // whatever the new options object set up.
                                if (property == null) {
                                    continue;
                                }
                                String name = field.getName();
                                StringPrefixes.startsWith(name, "is", false);
                                KClassRef optionsClass = ReflectionFactories.factory.getOrCreateKotlinClass(RendererOptions.class);
                                field.getName();
                                String propertyName = field.getName();
                                if (propertyName.length() > 0) {
                                    Character.toUpperCase(propertyName.charAt(0));
                                    propertyName.substring(1);
                                }
                                ((ClassRef) optionsClass).getSimpleName();
                                Object value = property.value;
                                // Each property field gets a new OptionProperty built from the
                                // source's current value with the copy passed in, so the copy
                                // shares no property objects with the source.
                                field.set(copy, new OptionProperty(value, copy));
                            }
                        }
                        // Adds the extension-function-type and context-function-type-params names
                        // to the copy's excluded annotations.
                        copy.setExcludedAnnotations(SetOperations.plus(copy.getExcludedAnnotations(),
                                ListUtils.listOf(new QualifiedName[]{StandardQualifiedNames.EXTENSION_FUNCTION_TYPE, StandardQualifiedNames.CONTEXT_FUNCTION_TYPE_PARAMS})));
                        // Set only after every field and the exclusion set have been written.
                        copy.locked = true;
                        return new OptionsRenderer(copy);
                    }
                case 11:
                    {
                        ClassMemberIndex memberIndex = (ClassMemberIndex) payload;
                        HashSet set = new HashSet<>();
                        // Names come from three sources: functions and properties in each
                        // supertype's member scope, then the class's own function entries, then
                        // its property entries. All of them go into one HashSet, so duplicates
                        // collapse.
                        ClassContext classContext = (ClassContext) memberIndex.classContext;
                        TypeConstructorModel typeConstructor = classContext.typeConstructor;
                        DecoderContext context = classContext.context;
                        ClassProtoData classProto = classContext.classProto;
                        Iterator iterator = typeConstructor.getSupertypes().iterator();
                        while (iterator.hasNext()) {
                            for (DeclarationModel declaration : (Collection<DeclarationModel>) ScopeLookup.getContributedDescriptors(((TypeModel) iterator.next()).getMemberScope(), null, 3)) {
                                if (!(declaration instanceof SimpleFunctionModel) && !(declaration instanceof PropertyModel)) {
                                    continue;
                                }
                                set.add(((NamedDeclaration) declaration).getName());
                            }
                        }
                        Iterable functions = classProto.functions;
                        for (FunctionEntry function : (Iterable<FunctionEntry>) functions) {
                            // Entries hold a name index rather than a name, so each one is
                            // resolved through the decoder context's name table.
                            set.add(NameLookup.getName((NameTable) context.nameTable, function.nameIndex));
                        }
                        Iterable properties = classProto.properties;
                        for (PropertyEntry property : (Iterable<PropertyEntry>) properties) {
                            set.add(NameLookup.getName((NameTable) context.nameTable, property.nameIndex));
                        }
                        return SetOperations.plus(set, set);
                    }
                case 12:
                    {
                        MemberScopeModel scope = (MemberScopeModel) payload;
                        Set optionalNames = scope.getOptionalNames();
                        // Returns null when the scope has no optional names. Otherwise it returns
                        // the union of the declared names, the index's entry keys and the optional
                        // names.
                        return optionalNames != null
                                ? SetOperations.plus(SetOperations.plus(scope.getDeclaredNames(), (Iterable) scope.index.entries.keySet()), (Iterable) optionalNames)
                                : result;
                    }
                case 13:
                    {
                        Iterable classIds = (Iterable) (Collection) ((LinkedHashMap) ((ClassRegistry) payload).index.classesById).keySet();
                        ArrayList list = new ArrayList<>();
                        for (Object element : classIds) {
                            ClassIdentifier classId = (ClassIdentifier) element;
                            // Keeps only ids that are not nested and not in the exclusion set,
                            // then maps them to short class names in the registry map's key order.
                            if (!classId.isNestedClass() && !ClassFilters.EXCLUDED.contains(classId)) {
                                list.add(element);
                            }
                        }
                        int capacity = CollectionSizes.sizeOrDefault(list, 10);
                        ArrayList shortNames = new ArrayList<>(capacity);
                        for (ClassIdentifier classId : (ArrayList<ClassIdentifier>) list) {
                            shortNames.add(classId.getShortClassName());
                        }
                        return shortNames;
                    }
                case 14:
                    {
                        AnnotatedMember member = (AnnotatedMember) payload;
                        DecoderContext context = member.context;
                        // Loads the member proto's annotations through the components' annotation
                        // loader, resolving names with the context's name table, and returns them
                        // as a list.
                        return CollectionConversions.toList(((DeserializationComponents) context.components).annotationLoader.loadAnnotations(member.proto, (NameTable) context.nameTable));
                    }
                case 15:
                    {
                        ScopeMembers members = (ScopeMembers) payload;
                        Collection collection = new HashSet<>();
                        // Collects the functions and variables for every name the declarations
                        // provide, using an untracked lookup location. The results go into a
                        // HashSet, so a member found twice is kept once.
                        for (Identifier name : (Set<Identifier>) members.declarations.namesProvider.invoke()) {
                            LookupLocation location = LookupLocation.FOR_NON_TRACKED_SCOPE;
                            collection.addAll(members.getContributedFunctions(name, location));
                            collection.addAll(members.getContributedVariables(name, location));
                        }
                        return collection;
                    }
                case 16:
                    // The payload is itself the list and is returned unchanged.
                    return (List) payload;
                case 17:
                    {
                        // Groups entries by key; a repeated key collects its entries in one list
                        ArrayList entries = ((EntryGroup) payload).entries;
                        int size = entries.size();
                        // Sized for one key per entry, which is the largest number of distinct
                        // keys possible.
                        OpenHashMap map = new OpenHashMap(size);
                        int count = entries.size();
                        for (int i1 = 0; i1 < count; i1++) {
                            KeyedEntry entry = (KeyedEntry) entries.get(i1);
                            Object stored = entry;
                            Object data = entry.data;
                            int key = entry.key;
                            Object mapKey;
                            // An entry with data is keyed by its key and data together, so equal
                            // int keys with different data stay apart. An entry without data is
                            // keyed by the boxed int alone.
                            if (data != null) {
                                Integer boxedKey = key;
                                Object entryData = entry.data;
                                mapKey = new CompositeKey(boxedKey, entryData);
                            } else {
                                mapKey = key;
                            }
                            // findKeyIndex gives the slot of an existing key, or the bitwise
                            // complement of the insertion slot for a new key; ~index recovers that
                            // slot, so -4 becomes 3.
                            int index = map.findKeyIndex(mapKey);
                            boolean isNewKey = index < 0;
                            Object previous;
                            if (isNewKey) {
                                previous = null;
                            } else {
                                previous = map.values[index];
                            }
                            // The first entry for a key is stored bare. A second entry turns the
                            // value into a two-element ObjectList, and later entries are appended
                            // to that list.
                            if (previous != null) {
                                if (previous instanceof ObjectList) {
                                    ObjectList group = (ObjectList) previous;
                                    group.add(stored);
                                    stored = group;
                                } else {
                                    ObjectList group = new ObjectList(2);
                                    group.add(previous);
                                    group.add(stored);
                                    stored = group;
                                }
                            }
                            if (isNewKey) {
                                int slot = ~index;
                                map.keys[slot] = mapKey;
                                map.values[slot] = stored;
                            } else {
                                map.values[index] = stored;
                            }
                        }
                        return new GroupedEntries(map);
                    }
                case 18:
                    {
                        ScopeCollector collector = (ScopeCollector) payload;
                        List declaredFunctions = collector.getDeclaredFunctions();
                        // Filled by the generator through OverrideCollector with the overrides it
                        // produces.
                        ArrayList generated = new ArrayList<>(3);
                        OwnerClassModel ownerClass = collector.ownerClass;
                        Collection supertypes = ownerClass.getTypeConstructor().getSupertypes();
                        Iterable iterable = (Iterable) supertypes;
                        ArrayList inherited = new ArrayList<>();
                        for (TypeModel type : (Iterable<TypeModel>) iterable) {
                            CollectionAppends.addAll((Iterable) ScopeLookup.getContributedDescriptors(type.getMemberScope(), null, 3), inherited);
                        }
                        ArrayList named = new ArrayList<>();
                        // Only named declarations from the supertypes' member scopes are grouped
                        // and passed on for override generation.
                        for (Object element : inherited) {
                            if (element instanceof NamedDeclaration) {
                                named.add(element);
                            }
                        }
                        // Groups inherited members by name, then splits each name's members into
                        // functions and non-functions. LinkedHashMap keeps first-seen order at
                        // both levels.
                        LinkedHashMap byName = new LinkedHashMap<>();
                        for (Object element : named) {
                            Identifier name = ((NamedDeclaration) element).getName();
                            Object group = byName.get(name);
                            if (group == null) {
                                group = new ArrayList<>();
                                byName.put(name, group);
                            }
                            ((List) group).add(element);
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) byName.entrySet()) {
                            Object key = entry.getKey();
                            Identifier name = (Identifier) key;
                            Iterable members = (List) entry.getValue();
                            LinkedHashMap byIsFunction = new LinkedHashMap<>();
                            for (Object element : members) {
                                Boolean isFunction = (NamedDeclaration) element instanceof FunctionDeclaration;
                                Object group = byIsFunction.get(isFunction);
                                if (group == null) {
                                    group = new ArrayList<>();
                                    byIsFunction.put(isFunction, group);
                                }
                                ((List) group).add(element);
                            }
                            for (Map.Entry groupEntry : (Set<Map.Entry>) byIsFunction.entrySet()) {
                                boolean functions = (Boolean) groupEntry.getKey();
                                List groupMembers = (List) groupEntry.getValue();
                                OverrideGenerator generator = OverrideGenerator.DEFAULT;
                                Collection overridden;
                                // The function group is matched against the declared functions of
                                // the same name. The non-function group gets the empty list.
                                if (functions) {
                                    ArrayList sameName = new ArrayList<>();
                                    Iterator iterator = declaredFunctions.iterator();
                                    while (iterator.hasNext()) {
                                        Object function = iterator.next();
                                        if (Equality.areEqual(((BaseDeclaration) (FunctionDeclaration) function).getName(), name)) {
                                            sameName.add(function);
                                        }
                                    }
                                    overridden = sameName;
                                } else {
                                    overridden = defaultList;
                                }
                                generator.generateOverrides(name, groupMembers, overridden, ownerClass, new OverrideCollector(generated, collector));
                            }
                        }
                        // The result lists the normalized generated overrides first, then the
                        // declared functions.
                        return CollectionConversions.plus(OverrideResults.normalize(generated), declaredFunctions);
                    }
                case 19:
                    {
                        JavaAnnotationModel annotation = (RetentionAnnotation) payload;
                        AnnotationArgument argument = annotation.argument;
                        EnumArgument enumArgument;
                        if (argument instanceof EnumArgument) {
                            enumArgument = (EnumArgument) argument;
                        } else {
                            enumArgument = null;
                        }
                        RetentionKind retention;
                        EnumValue enumValue;
                        // The enum entry's name is looked up in the retention mapping. A non-enum
                        // argument or an unmapped name gives the empty map.
                        if (enumArgument != null
                                && (retention = (RetentionKind) JavaTargetMapping.RETENTIONS.get(Identifier.of(enumArgument.entry.name()).asString())) != null) {
                            QualifiedName retentionName = StandardQualifiedNames.ANNOTATION_RETENTION;
                            QualifiedName parent = retentionName.parent();
                            Identifier shortName = retentionName.path.shortName();
                            // Builds the retention enum's class id from the qualified name's
                            // parent package and short name; the mapped retention's name becomes
                            // the entry.
                            ClassIdentifier classId = new ClassIdentifier(parent, shortName);
                            Identifier entryName = Identifier.of(retention.name());
                            enumValue = new EnumValue(classId, entryName);
                        } else {
                            enumValue = null;
                        }
                        if (enumValue != null) {
                            result = Collections.singletonMap(AnnotationParams.RETENTION, enumValue);
                        }
                        return result != null ? result : emptyMap;
                    }
                case 20:
                    {
                        AnnotationArgument argument = ((TargetAnnotation) payload).argument;
                        ConstantModel targets;
                        if (argument instanceof ArrayArgument) {
                            // An array argument maps all of its elements, and a lone enum argument
                            // is wrapped in a one-element list, so both go through the same
                            // mapping. Any other argument gives the empty map.
                            targets = JavaTargetMapping.mapTargets(((ArrayArgument) argument).getElements());
                        } else if (argument instanceof EnumArgument) {
                            targets = JavaTargetMapping.mapTargets(ListUtils.listOfSingle(argument));
                        } else {
                            targets = null;
                        }
                        if (targets != null) {
                            result = Collections.singletonMap(AnnotationParams.TARGET, targets);
                        }
                        return result != null ? result : emptyMap;
                    }
                case 21:
                    {
                        ReportSettings settings = (ReportSettings) payload;
                        ListBuilder builder = ListUtils.createListBuilder();
                        // Lists the global level first, then the migration level if it is set,
                        // then one "@name:level" entry for each user-defined level in map
                        // iteration order.
                        builder.add(settings.globalLevel.getDescription());
                        ReportLevel migrationLevel = settings.migrationLevel;
                        if (migrationLevel != null) {
                            builder.add("under-migration:" + migrationLevel.getDescription());
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) settings.userDefinedLevels.entrySet()) {
                            builder.add("@" + entry.getKey() + ":" + ((ReportLevel) entry.getValue()).getDescription());
                        }
                        return (String[]) ListUtils.build(builder).toArray(new String[0]);
                    }
                case 22:
                    {
                        BuiltInsHolder holder = (BuiltInsHolder) payload;
                        // The computation runs at most once: it is cleared after its first use, so
                        // any later call takes the failure branch.
                        SettingsProvider provider = holder.settingsComputation;
                        if (provider != null) {
                            BuiltInsSettings settings = (BuiltInsSettings) provider.invoke();
                            holder.settingsComputation = null;
                            result = settings;
                        } else {
                            Errors.fail("JvmBuiltins instance has not been initialized properly");
                        }
                        return result;
                    }
                case 23:
                    {
                        PackagePartScope partScope = (PackagePartScope) payload;
                        JavaPackage packageFragment = partScope.packageFragment;
                        // Reads the package's lazily computed map of parts and asks the scope
                        // factory for a scope per class file, skipping files for which it returns
                        // null.
                        Iterable classFiles = (Iterable) ((Map) LazyValues.getValue(packageFragment.partsLazy, JavaPackage.PROPERTIES[0])).values();
                        ArrayList list = new ArrayList<>();
                        for (KotlinClassFile classFile : (Iterable<KotlinClassFile>) classFiles) {
                            PartScope scope = ((JavaComponents) partScope.context.components).scopeFactory.createScope(packageFragment, classFile);
                            if (scope != null) {
                                list.add(scope);
                            }
                        }
                        // Passes the collected scopes through the filter and returns what remains
                        // as an array.
                        return (ScopeModel[]) ScopeLists.filterScopes(list).toArray(new ScopeModel[0]);
                    }
                case 24:
                    return DescriptorLookup.of(((CallableModel) payload).getDescriptor());
                case 25:
                    {
                        ValueProperty property = (ValueProperty) payload;
                        return new ValuePropertyAccessor(property);
                    }
                case 26:
                    {
                        MutableValueProperty property = (MutableValueProperty) payload;
                        return new MutableValuePropertyAccessor(property);
                    }
                case 27:
                    {
                        LazyHolder holder = (LazyHolder) payload;
                        return new LazyHolderAccessor(holder);
                    }
                case 28:
                    {
                        Iterable upperBounds = ((TypeParameterWrapper) payload).descriptor.getUpperBounds();
                        int capacity = CollectionSizes.sizeOrDefault(upperBounds, 10);
                        ArrayList list = new ArrayList<>(capacity);
                        for (TypeModel type : (Iterable<TypeModel>) upperBounds) {
                            // Wraps each upper bound, in order, in a BoundType whose second
                            // argument is null.
                            list.add(new BoundType(type, null));
                        }
                        return list;
                    }
                default:
                    {
                        Function0 computation = ((LazyListHolder) payload).computation;
                        // Returns null when the holder has no computation. Otherwise it runs the
                        // computation on every call; nothing here caches the list.
                        return computation != null ? (List) computation.invoke() : result;
                    }
            }
        } catch (Throwable thrown) {
            // Catches any throwable from every case, including the checked exceptions that
            // reflective field access can throw, and rethrows it unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from reflective field access) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is while the
        // declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
