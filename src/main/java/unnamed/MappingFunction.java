/*
 * Bundles thirty unrelated single-argument operations into one UnaryFunction class, and the final
 * selector picks which one invoke runs. Most cases cast the argument to cq3, call
 * FontFamilySpec.linkTo and CallbackWrapper.linkTo on pairs of its fields, and return the shared
 * vlg.a value. Other cases build enter/exit transition pairs, format a Map.Entry as "key=value",
 * answer type questions with Boolean.TRUE or Boolean.FALSE, or wrap a Class in a new handle, type
 * or map. Instances hold no mutable state, so the shared MAPPER_n constants can be reused freely.
 * The caller must pass an argument of the type its selector's case casts to, or a
 * ClassCastException is thrown.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MappingFunction implements UnaryFunction {
    /**
     * Preallocated instances for selectors 0 through 29, so callers can share one object per
     * operation instead of constructing new ones.
     */
    public static final MappingFunction MAPPER_0 = new MappingFunction(0);
    public static final MappingFunction MAPPER_1 = new MappingFunction(1);
    public static final MappingFunction MAPPER_2 = new MappingFunction(2);
    public static final MappingFunction MAPPER_3 = new MappingFunction(3);
    public static final MappingFunction MAPPER_4 = new MappingFunction(4);
    public static final MappingFunction MAPPER_5 = new MappingFunction(5);
    public static final MappingFunction MAPPER_6 = new MappingFunction(6);
    public static final MappingFunction MAPPER_7 = new MappingFunction(7);
    public static final MappingFunction MAPPER_8 = new MappingFunction(8);
    public static final MappingFunction MAPPER_9 = new MappingFunction(9);
    public static final MappingFunction MAPPER_10 = new MappingFunction(10);
    public static final MappingFunction MAPPER_11 = new MappingFunction(11);
    public static final MappingFunction MAPPER_12 = new MappingFunction(12);
    public static final MappingFunction MAPPER_13 = new MappingFunction(13);
    public static final MappingFunction MAPPER_14 = new MappingFunction(14);
    public static final MappingFunction MAPPER_15 = new MappingFunction(15);
    public static final MappingFunction MAPPER_16 = new MappingFunction(16);
    public static final MappingFunction MAPPER_17 = new MappingFunction(17);
    public static final MappingFunction MAPPER_18 = new MappingFunction(18);
    public static final MappingFunction MAPPER_19 = new MappingFunction(19);
    public static final MappingFunction MAPPER_20 = new MappingFunction(20);
    public static final MappingFunction MAPPER_21 = new MappingFunction(21);
    public static final MappingFunction MAPPER_22 = new MappingFunction(22);
    public static final MappingFunction MAPPER_23 = new MappingFunction(23);
    public static final MappingFunction MAPPER_24 = new MappingFunction(24);
    public static final MappingFunction MAPPER_25 = new MappingFunction(25);
    public static final MappingFunction MAPPER_26 = new MappingFunction(26);
    public static final MappingFunction MAPPER_27 = new MappingFunction(27);
    public static final MappingFunction MAPPER_28 = new MappingFunction(28);
    public static final MappingFunction MAPPER_29 = new MappingFunction(29);
    /**
     * Chooses the branch taken by invoke; values 0 to 28 have their own cases, and any other
     * value, including 29, runs the default branch.
     */
    public final int selector;

    /**
     * Accepts any int without checking it; an unlisted value simply reaches the default branch of
     * invoke.
     */
    public MappingFunction(int i) {
        this.selector = i;
    }

    /**
     * Dispatches on selector, and each branch casts obj to the one type it expects; side-effect
     * cases return the vlg.a value held in the local unit, while the others return the value they
     * build.
     */
    @Override
    public final Object invoke(Object obj) {
        // Read once here because cases 18 and 19 pass this value twice to ListUtils.createType.
        tl5 emptyList = tl5.a;
        vlg unit = vlg.a;
        switch (this.selector) {
            case 0:
                cq3 constraintSet = (cq3) obj;
                // Calling getClass on the argument throws NullPointerException for null, so a null
                // constraint target fails here before any linkTo call; the same pattern recurs in
                // later cases.
                constraintSet.getClass();
                // Each constraint case makes only linkTo calls on one-letter fields of the
                // argument, targeting members of its c field, and the cases differ only in which
                // pairs are linked and the offset and last arguments passed.
                CallbackWrapper.linkTo(constraintSet.e, constraintSet.c.top, 0.0f, 6);
                FontFamilySpec.linkTo(constraintSet.d, constraintSet.c.start, 0.0f, 6);
                FontFamilySpec.linkTo(constraintSet.f, constraintSet.c.end, 0.0f, 6);
                CallbackWrapper.linkTo(constraintSet.g, constraintSet.c.bottom, 0.0f, 6);
                return unit;
            // Cases 1 and 2 make the same three links, in the same order, as each other.
            case 1:
                cq3 constraintSet2 = (cq3) obj;
                constraintSet2.getClass();
                CallbackWrapper.linkTo(constraintSet2.g, constraintSet2.c.bottom, 0.0f, 6);
                FontFamilySpec.linkTo(constraintSet2.d, constraintSet2.c.start, 0.0f, 6);
                FontFamilySpec.linkTo(constraintSet2.f, constraintSet2.c.end, 0.0f, 6);
                return unit;
            case 2:
                cq3 constraintSet3 = (cq3) obj;
                constraintSet3.getClass();
                CallbackWrapper.linkTo(constraintSet3.g, constraintSet3.c.bottom, 0.0f, 6);
                FontFamilySpec.linkTo(constraintSet3.d, constraintSet3.c.start, 0.0f, 6);
                FontFamilySpec.linkTo(constraintSet3.f, constraintSet3.c.end, 0.0f, 6);
                return unit;
            // Links only two pairs, leaving the end and bottom links that case 0 makes unset.
            case 3:
                cq3 constraintSet4 = (cq3) obj;
                constraintSet4.getClass();
                FontFamilySpec.linkTo(constraintSet4.d, constraintSet4.c.start, 0.0f, 6);
                CallbackWrapper.linkTo(constraintSet4.e, constraintSet4.c.top, 0.0f, 6);
                return unit;
            case 4:
                cq3 constraintSet5 = (cq3) obj;
                constraintSet5.getClass();
                FontFamilySpec.linkTo(constraintSet5.d, constraintSet5.c.start, 0.0f, 6);
                FontFamilySpec.linkTo(constraintSet5.f, constraintSet5.c.end, 0.0f, 6);
                CallbackWrapper.linkTo(constraintSet5.g, constraintSet5.c.bottom, 0.0f, 6);
                return unit;
            case 5:
                cq3 constraintSet6 = (cq3) obj;
                constraintSet6.getClass();
                FontFamilySpec.linkTo(constraintSet6.d, constraintSet6.c.start, 0.0f, 6);
                FontFamilySpec.linkTo(constraintSet6.f, constraintSet6.c.end, 0.0f, 6);
                CallbackWrapper.linkTo(constraintSet6.g, constraintSet6.c.bottom, 0.0f, 6);
                return unit;
            // The first case with a nonzero offset: it passes 8.0f with 4 as the last argument to
            // the start link, where most other links pass 0.0f and 6.
            case 6:
                cq3 constraintSet7 = (cq3) obj;
                constraintSet7.getClass();
                FontFamilySpec.linkTo(constraintSet7.d, constraintSet7.c.start, 8.0f, 4);
                CallbackWrapper.linkTo(constraintSet7.e, constraintSet7.c.top, 0.0f, 6);
                CallbackWrapper.linkTo(constraintSet7.g, constraintSet7.c.bottom, 0.0f, 6);
                return unit;
            // Ignores the argument beyond the null check and combines the NONE enter and exit
            // effects.
            case 7:
                ((Transformer) obj).getClass();
                return DrawableLoader.combine(EnterEffect.NONE, ExitEffect.NONE);
            case 8:
                cq3 constraintSet8 = (cq3) obj;
                constraintSet8.getClass();
                FontFamilySpec.linkTo(constraintSet8.f, constraintSet8.c.end, 15.0f, 4);
                CallbackWrapper.linkTo(constraintSet8.e, constraintSet8.c.top, 0.0f, 6);
                CallbackWrapper.linkTo(constraintSet8.g, constraintSet8.c.bottom, 7.0f, 4);
                return unit;
            // Builds the enter and exit halves from two separate calls to
            // AnimationSpecFactory.create with identical arguments, so both directions get equal
            // specs.
            case 9:
                ((Transformer) obj).getClass();
                return DrawableLoader.combine(Transitions.enter(AnimationSpecFactory.create(150, 6, null), 2), Transitions.exit(AnimationSpecFactory.create(150, 6, null), 2));
            // Makes four links, two with offset 7.0f, then passes a new TextStyleSet built with
            // null and "spread" to both a and b on the same argument.
            case 10:
                cq3 constraintSet9 = (cq3) obj;
                constraintSet9.getClass();
                FontFamilySpec.linkTo(constraintSet9.d, constraintSet9.c.start, 0.0f, 6);
                FontFamilySpec.linkTo(constraintSet9.f, constraintSet9.c.end, 7.0f, 4);
                CallbackWrapper.linkTo(constraintSet9.e, constraintSet9.c.top, 0.0f, 6);
                CallbackWrapper.linkTo(constraintSet9.g, constraintSet9.c.bottom, 7.0f, 4);
                constraintSet9.a(new TextStyleSet(null, "spread"));
                constraintSet9.b(new TextStyleSet(null, "spread"));
                return unit;
            // Casts the argument and does nothing else, returning unit.
            case 11:
                ItemMeasureScope itemMeasureScope = (ItemMeasureScope) obj;
                return unit;
            // Formats a map entry as key, "=", then the value, expanding arrays through
            // Arrays.toString; for example an entry "ids" with int[]{1, 2} returns "ids=[1, 2]".
            case 12:
                ((Map.Entry) obj).getClass();
                String str = (String) ((Map.Entry) obj).getKey();
                Object value = ((Map.Entry) obj).getValue();
                // Primitive array types are tested one by one because each needs its own
                // Arrays.toString overload; only Object[] covers all reference arrays.
                if (value instanceof boolean[]) {
                    value = Arrays.toString((boolean[]) value);
                    value.getClass();
                } else if (value instanceof char[]) {
                    value = Arrays.toString((char[]) value);
                    value.getClass();
                } else if (value instanceof byte[]) {
                    value = Arrays.toString((byte[]) value);
                    value.getClass();
                } else if (value instanceof short[]) {
                    value = Arrays.toString((short[]) value);
                    value.getClass();
                } else if (value instanceof int[]) {
                    value = Arrays.toString((int[]) value);
                    value.getClass();
                } else if (value instanceof float[]) {
                    value = Arrays.toString((float[]) value);
                    value.getClass();
                } else if (value instanceof long[]) {
                    value = Arrays.toString((long[]) value);
                    value.getClass();
                } else if (value instanceof double[]) {
                    value = Arrays.toString((double[]) value);
                    value.getClass();
                } else if (value instanceof Object[]) {
                    value = Arrays.toString((Object[]) value);
                    value.getClass();
                } else {
                    value = value.toString();
                }
                return str + "=" + value;
            // Returns whatever r83.k0 gives for KnownTypes.names and the name that
            // BaseAuthHandler.nameOf extracts from the argument.
            case 13:
                hb2 typeSubstitution = (hb2) obj;
                int i = TypeRegistry.count;
                typeSubstitution.getClass();
                return r83.k0((Iterable) KnownTypes.names, BaseAuthHandler.nameOf(typeSubstitution));
            // Answers TRUE only when the argument is a DescriptorNode and the same r83.k0 check
            // used in case 13 passes; any other argument yields FALSE without consulting k0.
            case 14:
                hb2 typeSubstitution2 = (hb2) obj;
                int i2 = TypeRegistry.count;
                typeSubstitution2.getClass();
                if (!(typeSubstitution2 instanceof DescriptorNode) || !r83.k0((Iterable) KnownTypes.names, BaseAuthHandler.nameOf(typeSubstitution2))) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            // Returns TRUE only for RecyclerView instances; null is not an instance, so it yields
            // FALSE rather than throwing.
            case 15:
                if (obj instanceof RecyclerView) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            // Wraps the class in a new ClassHandle on every call, so two calls with the same class
            // give distinct objects.
            case 16:
                Class cls = (Class) obj;
                DialogHelper defaultProvider = InjectorRegistry.defaultProvider;
                cls.getClass();
                return new ClassHandle(cls);
            case 17:
                Class cls2 = (Class) obj;
                DialogHelper defaultProvider2 = InjectorRegistry.defaultProvider;
                cls2.getClass();
                return new PackageHandle(cls2);
            // Builds a type from the class's classifier with the emptyList value as both list
            // arguments and false as the flag; case 19 differs only by passing true.
            case 18:
                Class cls3 = (Class) obj;
                DialogHelper defaultProvider3 = InjectorRegistry.defaultProvider;
                cls3.getClass();
                return ListUtils.createType(InjectorRegistry.classifierOf(cls3), emptyList, false, emptyList);
            case 19:
                Class cls4 = (Class) obj;
                DialogHelper defaultProvider4 = InjectorRegistry.defaultProvider;
                cls4.getClass();
                return ListUtils.createType(InjectorRegistry.classifierOf(cls4), emptyList, true, emptyList);
            // Uses the class only for the null check and returns a new, empty ConcurrentHashMap
            // each time.
            case 20:
                Class cls5 = (Class) obj;
                DialogHelper defaultProvider5 = InjectorRegistry.defaultProvider;
                cls5.getClass();
                return new ConcurrentHashMap();
            // Like case 3 but also links the bottom pair.
            case 21:
                cq3 constraintSet10 = (cq3) obj;
                constraintSet10.getClass();
                FontFamilySpec.linkTo(constraintSet10.d, constraintSet10.c.start, 0.0f, 6);
                CallbackWrapper.linkTo(constraintSet10.e, constraintSet10.c.top, 0.0f, 6);
                CallbackWrapper.linkTo(constraintSet10.g, constraintSet10.c.bottom, 0.0f, 6);
                return unit;
            // TRUE exactly when the builder's container is a ContainerNode.
            case 22:
                AbstractBuilder builder = (AbstractBuilder) obj;
                builder.getClass();
                if (builder.getContainer() instanceof ContainerNode) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            // Cases 23 to 25 only check that the argument is a non-null DescriptorNode and then
            // return null.
            case 23:
                ((DescriptorNode) obj).getClass();
                return null;
            case 24:
                ((DescriptorNode) obj).getClass();
                return null;
            case 25:
                ((DescriptorNode) obj).getClass();
                return null;
            // Delegates directly to DurationFactory.of with the argument.
            case 26:
                ((hb2) obj).getClass();
                return DurationFactory.of((hb2) obj);
            // Wraps the argument in a new MultiIterable, passing 1 as the second constructor
            // argument.
            case 27:
                ((ue0) obj).getClass();
                return new MultiIterable((ue0) obj, 1);
            // Reads the matrix's values array and returns unit; a null argument throws
            // NullPointerException on the field read.
            case 28:
                float[] fArr = ((FloatMatrix) obj).values;
                return unit;
            default:
                float[] fArr2 = ((FloatMatrix) obj).values;
                return unit;
        }
    }
}
