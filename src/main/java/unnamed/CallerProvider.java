/*
 * Builds the reflective caller for a callable, choosing the strategy from the origin of its
 * descriptor. Mode 0 tags results with POSITIONAL_CALL and passes false to the caller factories
 * and to callWith. Every other mode uses CALL_BY_NAME, passes true, and can return null when no
 * member is found. Both paths find a constructor or method on the class held by the callable's
 * reflection context, then pick a caller class from whether the method is static, whether there is
 * a receiver and whether JVM_STATIC is present. Constructor origins where isNamedCall holds, and
 * origins with a list of Java methods, skip the lookup and return a CallerInfo of names instead.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CallerProvider implements NoArgFunction {
    /**
     * Selects the branch in invoke: 0 takes the first path and any other value takes the default
     * path.
     */
    public final int mode;
    /**
     * Supplies the descriptor, reflection context, receiver and member info used on every invoke
     * call.
     */
    public final CallableImpl function;

    public CallerProvider(CallableImpl function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        CallableImpl function = this.function;
        switch (this.mode) {
            case 0: {
                ReflectionContext classBase = function.reflection;
                // The runtime type of the origin decides how the Java member is found; each
                // instanceof branch below handles one kind.
                ColorResources origin = KotlinReflection.originOf(function.getDescriptor());
                Object member = null;
                if (origin instanceof ConstructorOrigin) {
                    // Here the constructor is not looked up; the result carries the class and the
                    // parameter names in parameter order.
                    if (function.isNamedCall()) {
                        Class javaClass = classBase.getJavaClass();
                        Iterable parameters = function.getParameters();
                        ArrayList names = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(parameters, 10));
                        for (CallableParameter parameter : (Iterable<CallableParameter>) parameters) {
                            names.add(parameter.getName());
                        }
                        return new CallerInfo(javaClass, names, CallType.POSITIONAL_CALL, SourceLanguage.KOTLIN);
                    }
                    String descriptor = ((ConstructorOrigin) origin).signature.descriptor;
                    Class javaClass = classBase.getJavaClass();
                    // The parameter classes for the constructor descriptor come from the second
                    // component of the getSignatures result.
                    ArrayList parameterTypes = (ArrayList) classBase.getSignatures(descriptor, false).second;
                    try {
                        Class[] types = (Class[]) parameterTypes.toArray(new Class[0]);
                        // If no constructor matches, member stays null, so the check below throws
                        // CallerException.
                        member = javaClass.getDeclaredConstructor(Arrays.copyOf(types, types.length));
                    } catch (NoSuchMethodException e) {
                        // no matching constructor: reported as an error below
                    }
                } else if (origin instanceof PropertyOrigin) {
                    Declaration declaration = function.getDescriptor();
                    Declaration container = declaration.getContainingDeclaration();
                    // A read-only PageState inside a companion container gets a ValueClassCaller
                    // built from the descriptor and its value parameters, skipping method lookup.
                    // requireNonNull throws if the value parameters are null.
                    if (IndenterFactory.isCompanion(container) && declaration instanceof PageState && ((PageState) declaration).isReadOnly()) {
                        return new ValueClassCaller(function.getDescriptor(), classBase, ((PropertyOrigin) origin).signature.descriptor,
                                Objects.requireNonNull(function.getDescriptor().getValueParameters()));
                    }
                    MemberSignature signature = ((PropertyOrigin) origin).signature;
                    // Resolved by the name and descriptor from the origin's signature; any result
                    // that is not a Method ends in the CallerException below.
                    member = classBase.findMethodBySignature(signature.name, signature.descriptor);
                } else if (origin instanceof JavaMethodOrigin) {
                    member = ((JavaMethodOrigin) origin).method;
                } else if (origin instanceof JavaConstructorOrigin) {
                    member = ((JavaConstructorOrigin) origin).constructor;
                } else if (origin instanceof JavaMethodsOrigin) {
                    // Several Java methods share this origin, so the names are collected in list
                    // order and returned together with the list itself.
                    List methods = ((JavaMethodsOrigin) origin).methods;
                    Class javaClass = classBase.getJavaClass();
                    ArrayList names = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(methods, 10));
                    Iterator iterator = methods.iterator();
                    while (iterator.hasNext()) {
                        names.add(((Method) iterator.next()).getName());
                    }
                    return new CallerInfo(javaClass, names, CallType.POSITIONAL_CALL, SourceLanguage.JAVA, methods);
                } else {
                    // Unrecognised origin kinds reach noBranchMatched; if that returns, member is
                    // still null and null is returned.
                    ControlFlow.noBranchMatched();
                    return member;
                }

                Caller caller;
                if (member instanceof Constructor) {
                    caller = function.createConstructorCaller((Constructor) member, function.getDescriptor(), false);
                } else {
                    if (!(member instanceof Method)) {
                        throw new CallerException("Could not compute caller for function: " + function.getDescriptor() + " (member = " + member
                                + ")");
                    }
                    Method method = (Method) member;
                    // For an instance method, a receiver gives a MethodCaller around the bound
                    // receiver, and no receiver gives a JavaCaller. For a static method,
                    // JVM_STATIC gives an AccessorCaller with a receiver or a JavaCaller without
                    // one. Any other static method goes through createMethodCaller.
                    caller = !Modifier.isStatic(method.getModifiers())
                            ? function.hasReceiver() ? new MethodCaller(method, IconPainterBuilder.createBoundReceiver(function.receiver, function.getDescriptor())) : new JavaCaller(6, 0, method, false)
                            : ((BaseFragmentProvider) function.getDescriptor()).getAnnotations().findAnnotation(JvmStaticAnnotations.JVM_STATIC) != null
                            ? function.hasReceiver() ? new AccessorCaller(method, false, 4) : new JavaCaller(4, 1, method, true)
                            : function.createMethodCaller(method, false);
                }
                // The false flag matches the positional path; the default branch passes true
                // instead.
                return IconPainterBuilder.callWith(function.getDescriptor(), caller, false);
            }
            default: {
                ReflectionContext classBase = function.reflection;
                ColorResources origin = KotlinReflection.originOf(function.getDescriptor());
                Executable executable;
                if (origin instanceof PropertyOrigin) {
                    Declaration declaration = function.getDescriptor();
                    Declaration container = declaration.getContainingDeclaration();
                    if (IndenterFactory.isCompanion(container) && declaration instanceof PageState && ((PageState) declaration).isReadOnly()) {
                        // The same read-only companion case that mode 0 turns into a
                        // ValueClassCaller is rejected here.
                        throw new CallerException(function.getDescriptor().getContainingDeclaration() + " cannot have default arguments");
                    }
                    CallableDecl descriptor = function.getDescriptor();
                    List parameters = descriptor.getValueParameters();
                    // Set true as soon as any value parameter declares a default value; the loop
                    // stops at the first one.
                    boolean hasDefaults = false;
                    for (Object parameter : parameters) {
                        if (((ValueParameterDecl) parameter).declaresDefaultValue()) {
                            hasDefaults = true;
                            break;
                        }
                    }
                    // Without own default values, a static member takes them from an overridden function that declares some
                    CallableDecl overridden = null;
                    // The search runs only when the Java member is static. Candidates come from
                    // the overridden sequence, and the first one with any default value wins.
                    if (!hasDefaults && IndenterFactory.isStaticMember(descriptor.getContainingDeclaration())) {
                        Member javaMember = function.getMemberInfo().getMember();
                        if (Modifier.isStatic(javaMember.getModifiers())) {
                            SequenceIterator candidates = new SequenceIterator(DescriptorTraversal.overriddenSequence(descriptor));
                            Object match = null;
                            while (candidates.hasNext()) {
                                Object candidate = candidates.next();
                                boolean candidateHasDefaults = false;
                                for (Object parameter : ((TypeSubstitution) candidate).getValueParameters()) {
                                    if (((ValueParameterDecl) parameter).declaresDefaultValue()) {
                                        candidateHasDefaults = true;
                                        break;
                                    }
                                }
                                if (candidateHasDefaults) {
                                    match = candidate;
                                    break;
                                }
                            }
                            // A match that is not a CallableDecl is ignored, so overridden stays
                            // null and the function's own signature is used.
                            if (match instanceof CallableDecl) {
                                overridden = (CallableDecl) match;
                            }
                        }
                    }
                    if (overridden != null) {
                        // The overridden function's origin is cast to PropertyOrigin, and its
                        // signature names the method to look up, with true as the third argument.
                        MemberSignature signature = ((PropertyOrigin) KotlinReflection.originOf(overridden)).signature;
                        executable = classBase.findMethod(signature.name, signature.descriptor, true);
                    } else {
                        MemberSignature signature = ((PropertyOrigin) origin).signature;
                        String name = signature.name;
                        String methodDescriptor = signature.descriptor;
                        Member javaMember = function.getMemberInfo().getMember();
                        // The third argument is true for an instance Java member and false for a
                        // static one.
                        executable = classBase.findMethod(name, methodDescriptor, !Modifier.isStatic(javaMember.getModifiers()));
                    }
                } else if (origin instanceof ConstructorOrigin) {
                    if (function.isNamedCall()) {
                        Class javaClass = classBase.getJavaClass();
                        Iterable parameters = function.getParameters();
                        ArrayList names = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(parameters, 10));
                        for (CallableParameter parameter : (Iterable<CallableParameter>) parameters) {
                            names.add(parameter.getName());
                        }
                        // This is the same named-call shortcut as in mode 0, but tagged
                        // CALL_BY_NAME.
                        return new CallerInfo(javaClass, names, CallType.CALL_BY_NAME, SourceLanguage.KOTLIN);
                    }
                    String descriptor = ((ConstructorOrigin) origin).signature.descriptor;
                    Class javaClass = classBase.getJavaClass();
                    ArrayList constructorSignatures = new ArrayList<>();
                    // appendAll copies the parameter classes from getSignatures into a fresh list,
                    // with true passed through, before the constructor lookup.
                    ReflectionContext.appendAll(constructorSignatures, (ArrayList) classBase.getSignatures(descriptor, false).second, true);
                    try {
                        Class[] types = (Class[]) constructorSignatures.toArray(new Class[0]);
                        executable = javaClass.getDeclaredConstructor(Arrays.copyOf(types, types.length));
                    } catch (NoSuchMethodException e) {
                        // Unlike mode 0, a missing constructor does not throw; it leads to a null
                        // result.
                        executable = null;
                    }
                } else {
                    if (origin instanceof JavaMethodsOrigin) {
                        List methods = ((JavaMethodsOrigin) origin).methods;
                        Class javaClass = classBase.getJavaClass();
                        ArrayList names = new ArrayList<>(CollectionUtil2.collectionSizeOrDefault(methods, 10));
                        Iterator iterator = methods.iterator();
                        while (iterator.hasNext()) {
                            names.add(((Method) iterator.next()).getName());
                        }
                        return new CallerInfo(javaClass, names, CallType.CALL_BY_NAME, SourceLanguage.JAVA, methods);
                    }
                    // Every other origin, including a single Java method or constructor, gets no
                    // executable, so this mode returns null for it.
                    executable = null;
                }

                Caller caller;
                if (executable instanceof Constructor) {
                    caller = function.createConstructorCaller((Constructor) executable, function.getDescriptor(), true);
                } else if (executable instanceof Method) {
                    // JVM_STATIC methods take the same AccessorCaller or JavaCaller choice as in
                    // mode 0, unless the container has an extension receiver. Then, as for
                    // non-annotated methods, createMethodCaller is used with the member's bound
                    // flag.
                    if (((BaseFragmentProvider) function.getDescriptor()).getAnnotations().findAnnotation(JvmStaticAnnotations.JVM_STATIC) != null) {
                        Declaration container = function.getDescriptor().getContainingDeclaration();
                        if (!((ValueParameterHolder) container).hasExtensionReceiver()) {
                            Method method = (Method) executable;
                            caller = function.hasReceiver() ? new AccessorCaller(method, false, 4) : new JavaCaller(4, 1, method, true);
                        } else {
                            caller = function.createMethodCaller((Method) executable, function.getMemberInfo().isBound());
                        }
                    } else {
                        caller = function.createMethodCaller((Method) executable, function.getMemberInfo().isBound());
                    }
                } else {
                    caller = null;
                }
                // When no executable was found, caller is null and callWith is skipped, so the
                // result is null.
                Object result = null;
                if (caller != null) {
                    result = IconPainterBuilder.callWith(function.getDescriptor(), caller, true);
                }
                return result;
            }
        }
    }
}
