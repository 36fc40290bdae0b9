package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ReflectiveConstructorCaller extends kc2 implements ReflectiveCallableType {
    public final int kind;
    public final Object outer;

    public ReflectiveConstructorCaller(Constructor constructor, Object obj, int i) {
        // Kind 1 drops the first generic parameter type, which outer fills, only when the generic types have the same
        // length as the raw ones; a generic signature already leaves outer out. Other kinds drop the first and last types,
        // and with two or fewer parameters none are left. For example, four parameters expose the
        // middle two.
        super(constructor, constructor.getDeclaringClass(), null, i == 1 ? (constructor.getGenericParameterTypes().length != constructor.getParameterTypes().length || constructor.getGenericParameterTypes().length == 0 ? constructor.getGenericParameterTypes() : (Type[]) ty0.j0(constructor.getGenericParameterTypes(), 1, constructor.getGenericParameterTypes().length)) : constructor.getGenericParameterTypes().length <= 2 ? new Type[0] : (Type[]) ty0.j0(constructor.getGenericParameterTypes(), 1, constructor.getGenericParameterTypes().length - 1));
        this.kind = i;
        this.outer = obj;
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        int kind = this.kind;
        Object outer = this.outer;
        Member member = this.a;
        objArr.getClass();
        switch (kind) {
            // outer is prepended and null appended, so callers pass only the middle arguments. For
            // a four-parameter constructor, that is two arguments.
            case 0: {
                ArgumentChecker.checkArgumentCount(this, objArr);
                Constructor constructor = (Constructor) member;
                FormRepository repo = new FormRepository(3);
                repo.add(outer);
                repo.addAll(objArr);
                repo.add(null);
                ArrayList arrayList = repo.list;
                return constructor.newInstance(arrayList.toArray(new Object[arrayList.size()]));
            }
            default: {
                // Only outer is prepended here, and nothing is appended.
                ArgumentChecker.checkArgumentCount(this, objArr);
                Constructor constructor = (Constructor) member;
                FormRepository repo2 = new FormRepository(2);
                repo2.add(outer);
                repo2.addAll(objArr);
                ArrayList arrayList2 = repo2.list;
                return constructor.newInstance(arrayList2.toArray(new Object[arrayList2.size()]));
            }
        }
    }
}
