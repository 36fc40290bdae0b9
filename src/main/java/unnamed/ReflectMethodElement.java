/*
 * Reflection wrapper around a Method that exposes its return type, parameters and type parameters
 * as model objects.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class ReflectMethodElement extends ReflectMemberElement implements TypeParameterized {
    public final Method method;

    public ReflectMethodElement(Method method) {
        this.method = method;
    }

    @Override
    public Member getMember() {
        return (Member) this.method;
    }

    public ReflectType getReturnJavaType() {
        Type genericType = this.method.getGenericReturnType();
        // Primitive classes such as int become PrimitiveReflectType, and generic arrays or array
        // classes such as String[] become ArrayReflectType. Wildcards become WildcardReflectType.
        // Everything else, including List<String> and type variables, becomes ClassReflectType.
        if (genericType instanceof Class<?> && ((Class) genericType).isPrimitive()) {
            return new PrimitiveReflectType((Class) genericType);
        } else {
            return (ReflectType) (genericType instanceof GenericArrayType || genericType instanceof Class<?> && ((Class) genericType).isArray() ? new ArrayReflectType(genericType) : (genericType instanceof WildcardType ? new WildcardReflectType((WildcardType) genericType) : new ClassReflectType(genericType)));
        }
    }

    public List getParameterList() {
        Type[] genericParameterTypes = this.method.getGenericParameterTypes();
        Annotation[][] parameterAnnotations = this.method.getParameterAnnotations();
        // The generic parameter types, their annotations and the varargs flag are all passed to
        // the inherited createParameters.
        return this.createParameters(genericParameterTypes, parameterAnnotations, this.method.isVarArgs());
    }

    @Override
    public ArrayList getTypeParameters() {
        TypeVariable[] typeParameters = this.method.getTypeParameters();
        ArrayList list = new ArrayList(typeParameters.length);

        // Adds one TypeParameterInfo per declared type variable, in declaration order. A
        // non-generic method gives an empty list.
        for (TypeVariable typeParameter : typeParameters) {
            list.add(new TypeParameterInfo(typeParameter));
        }

        return list;
    }
}
