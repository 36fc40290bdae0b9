/*
 * Builds inline-class values by reflection. The constructor finds the class's static
 * constructor-impl and box-impl methods and, for each declared parameter, the methods that unbox
 * it, or null when it is passed as is. call unboxes each argument into its underlying values,
 * flattens them, invokes constructor-impl and then box-impl with those values, and returns
 * box-impl's result; getParameterTypes reports the same flattened layout.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InlineClassCaller implements MemberCaller {
    public final ArrayList<List<Method>> unboxMethods;
    public final Method boxImpl;
    public final ArrayList<List<Class<?>>> parameterClassLists;
    public final ArrayList<Type> flatParameterTypes;
    public final Method constructorImpl;

    public InlineClassCaller(ReflectionContext map, MethodLookup lookup, String baseDescriptor, List<ParameterEntry> parameters) {
        Method constructorMethod = lookup.findMethod("constructor-impl", baseDescriptor);
        this.constructorImpl = constructorMethod;
        // box-impl takes the same arguments and returns the class itself, so its descriptor drops
        // the trailing V and appends the class's descriptor: "(I)V" becomes "(I)" followed by that
        // descriptor.
        String desc = StringHelpers.removeSuffix(baseDescriptor, "V").concat(ReflectDescriptors.descriptorOf(lookup.getJClass()));
        Method method = lookup.findMethod("box-impl", desc);
        this.boxImpl = method;
        ArrayList parameterTypes = new ArrayList(CollectionSizes.sizeOrDefault(parameters, 10));
        for (ParameterEntry parameterEntry : parameters) {
            AbstractSimpleType type = parameterEntry.getType();
            ResolvedType resolved = TypeUtilities.asResolved(type);
            // A parameter's unbox methods come from its type, or else from the single unbox method
            // of the inline class it maps to; a null entry means the argument is not unboxed.
            List methodList = TypeMapper.getUnboxMethods(resolved);
            if (methodList == null) {
                Class<?> clazz = TypeMapper.toInlineClass(resolved);
                methodList = clazz != null ? ListUtils4.listOf(TypeMapper.getUnboxMethod(clazz, map)) : null;
            }
            parameterTypes.add(methodList);
        }
        this.unboxMethods = parameterTypes;
        ArrayList<List<Class<?>>> classLists = new ArrayList<>(CollectionSizes.sizeOrDefault(parameters, 10));
        int i2 = 0;
        for (Object element : parameters) {
            int i3 = i2 + 1;
            // Guards the running index against int overflow.
            if (i2 < 0) {
                ListUtils4.throwIndexOverflow();
                throw null;
            }
            ModifierNode2 decl = ((ParameterEntry) element).getType().getConstructor().getDeclarationDescriptor();
            ValueParameterHolder valueParameter = (ValueParameterHolder) decl;
            List<Method> boxedMethods = this.unboxMethods.get(i2);
            List classList;
            // Each parameter contributes the return types of its unbox methods, or its own Java
            // class when it has none, in the same order as unboxMethods.
            if (boxedMethods != null) {
                ArrayList types = new ArrayList(CollectionSizes.sizeOrDefault(boxedMethods, 10));
                for (Method boxedMethod : boxedMethods) {
                    types.add(boxedMethod.getReturnType());
                }
                classList = types;
            } else {
                Class<?> javaType = JavaClassMapper.toJavaClass(valueParameter);
                classList = ListUtils4.listOf(javaType);
            }
            classLists.add(classList);
            i2 = i3;
        }
        this.parameterClassLists = classLists;
        ArrayList destination = new ArrayList();
        for (Iterable elements : this.parameterClassLists) {
            CollectionHelpers.addAll(elements, destination);
        }
        this.flatParameterTypes = destination;
    }

    @Override
    public Member getMember() {
        return null;
    }

    @Override
    public Type getReturnType() {
        Class<?> returnType = this.boxImpl.getReturnType();
        return returnType;
    }

    @Override
    public List<Type> getParameterTypes() {
        return this.flatParameterTypes;
    }

    @Override
    public boolean hasVarargs() {
        return false;
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        ArrayList unboxMethods = this.unboxMethods;
        int length = args.length;
        // Arguments are paired with parameters by position; only min(args, parameters) pairs are
        // formed, so surplus entries on either side are dropped.
        ArrayList<Pair3> first = new ArrayList<>(Math.min(CollectionSizes.sizeOrDefault(unboxMethods, 10), length));
        int i2 = 0;
        for (Object obj2 : unboxMethods) {
            if (i2 >= length) {
                break;
            }
            first.add(new Pair3(args[i2], obj2));
            i2++;
        }
        ArrayList flatArgs = new ArrayList();
        for (Pair3 components : first) {
            Object arg = components.first;
            List list = (List) components.second;
            List unboxed;
            if (list != null) {
                ArrayList destination = new ArrayList(CollectionSizes.sizeOrDefault(list, 10));
                for (Object obj22 : list) {
                    // Each unbox method is invoked on the argument with no arguments, giving one
                    // value per method.
                    destination.add(((Method) obj22).invoke(arg, null));
                }
                unboxed = destination;
            } else {
                unboxed = ListUtils4.listOf(arg);
            }
            CollectionHelpers.addAll(unboxed, flatArgs);
        }
        Object[] objects = flatArgs.toArray(new Object[0]);
        Method constructorMethod = this.constructorImpl;
        // constructor-impl runs first on a copy of the flat arguments and its return value is not
        // kept; box-impl gets its own copy and supplies the result.
        Object[] objects2 = Arrays.copyOf(objects, objects.length);
        constructorMethod.invoke(null, objects2);
        Method boxMethod = this.boxImpl;
        Object[] objects3 = Arrays.copyOf(objects, objects.length);
        return boxMethod.invoke(null, objects3);
    }
}
