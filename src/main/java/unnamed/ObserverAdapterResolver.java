/*
 * Decides, for each observer class, whether it is served by generated adapter constructors, and
 * caches the answer. resolveObserverKind returns 2 when an adapter class is found for the class
 * itself, or when adapter constructors can be gathered from all of its observer superclass and
 * interfaces, and returns 1 otherwise. Found constructors go into cachedAdapters, and kinds are
 * memoized in cachedKinds. When no adapter class exists, the declared methods are scanned for the
 * lifecycle annotation first. verifyAdapterConstructor instantiates an adapter with the observer
 * and never returns normally.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class ObserverAdapterResolver {
	/**
	 * Resolved kind per class, 1 or 2; the path that returns 0 after a rethrow is not stored.
	 */
	public static final HashMap<Class<?>, Integer> cachedKinds = new HashMap<Class<?>, Integer>();
	/**
	 * Constructors for each class resolved as kind 2; a subclass builds its list by copying its
	 * supertypes' lists, so those supertypes are resolved first.
	 */
	public static final HashMap<Class<?>, List<Constructor<? extends RequestListener>>> cachedAdapters = new HashMap<Class<?>, List<Constructor<? extends RequestListener>>>();

	/**
	 * Reflection failures are wrapped in RuntimeException.
	 */
	public static void verifyAdapterConstructor(Constructor<? extends RequestListener> constructor, RequestListener observer) {
		try {
			constructor.newInstance(observer);
			// Always fails once the adapter has been instantiated.
			throw new ClassCastException();
		} catch (IllegalAccessException ex) {
			throw new RuntimeException(ex);
		} catch (InstantiationException ex2) {
			throw new RuntimeException(ex2);
		} catch (InvocationTargetException ex3) {
			throw new RuntimeException(ex3);
		}
	}

	public static int resolveObserverKind(Class<?> klass) {
		Integer savedKind = cachedKinds.get(klass);
		if (savedKind != null) {
			return savedKind.intValue();
		}
		int kind = 1;
		// Classes without a canonical name, such as anonymous or local classes, skip all lookups
		// and get kind 1.
		String canonicalName = klass.getCanonicalName();
		if (canonicalName != null) {
			Constructor<? extends RequestListener> constructor;
			List interfacesForKlass = null;
			try {
				Package packageR = klass.getPackage();
				String canonicalName2 = klass.getCanonicalName();
				String packageName;
				if (packageR != null) {
					packageName = packageR.getName();
				} else {
					packageName = "";
				}
				// Strips the package prefix, so com.a.Outer.Inner in package com.a becomes
				// Outer.Inner, which is loaded as com.a.Outer_Inner_LifecycleAdapter.
				if (packageName.length() != 0) {
					canonicalName2 = canonicalName2.substring(packageName.length() + 1);
				}
				String adapterName = StringHelper.replace(canonicalName2, ".", "_").concat("_LifecycleAdapter");
				Class cls = Class.forName(packageName.length() != 0 ? packageName + "." + adapterName : adapterName);
				// The adapter must declare a constructor that takes exactly this class; it is made
				// accessible in case it is not public.
				constructor = cls.getDeclaredConstructor(new Class[]{klass});
				if (!constructor.isAccessible()) {
					constructor.setAccessible(true);
				}
			} catch (ClassNotFoundException e) {
				constructor = null;
			} catch (NoSuchMethodException e2) {
				// An adapter class without the expected constructor is rethrown; the return of 0
				// follows the rethrow and is not cached.
				ThrowableUtils.rethrow(e2);
				return 0;
			}
			if (constructor != null) {
				cachedAdapters.put(klass, ListUtils4.singletonList(constructor));
				kind = 2;
			} else {
				ObserverMethodCache methodCache = ObserverMethodCache.INSTANCE;
				HashMap hasLifecycleMethods = methodCache.hasLifecycleMethods;
				// Only a negative result is stored here; an annotated class is handed to
				// createInfo together with its declared methods.
				Boolean valueOf = (Boolean) hasLifecycleMethods.get(klass);
				if (valueOf == null) {
					Method[] fVarArr;
					try {
						fVarArr = klass.getDeclaredMethods();
					} catch (NoClassDefFoundError e4) {
						// getDeclaredMethods fails when a method signature refers to a class this
						// runtime lacks, and that error is rethrown with guidance.
						throw new IllegalArgumentException(
								"The observer class has some methods that use newer APIs "
										+ "which are not available in the current OS version. Lifecycles cannot access even other methods "
										+ "so you should make sure that your observer classes only access framework classes that are "
										+ "available in your min API level OR use lifecycle:compiler annotation processor.",
								e4);
					}
					int length3 = fVarArr.length;
					valueOf = false;
					for (int i = 0; i < length3; i++) {
						if (((LifecycleEventMethod) fVarArr[i].getAnnotation(LifecycleEventMethod.class)) != null) {
							methodCache.createInfo(klass, fVarArr);
							valueOf = true;
							break;
						}
					}
					if (!valueOf) {
						hasLifecycleMethods.put(klass, Boolean.FALSE);
					}
				}
				if (!valueOf.booleanValue()) {
					Class superclass = klass.getSuperclass();
					// If B extends A and A has an adapter, B starts with a copy of A's constructor
					// list; an observer superclass of kind 1 makes this class kind 1 at once.
					if (superclass != null && RequestListener.class.isAssignableFrom(superclass)) {
						if (resolveObserverKind(superclass) == 1) {
							cachedKinds.put(klass, kind);
							return kind;
						}
						interfacesForKlass = new ArrayList((Collection) cachedAdapters.get(superclass));
					}
					for (Class<?> superInterface : klass.getInterfaces()) {
						if (!(superInterface == null || !RequestListener.class.isAssignableFrom(superInterface))) {
							// Each observer interface must also resolve to kind 2, and its
							// constructors are appended after those of the superclass.
							if (resolveObserverKind(superInterface) == 1) {
								cachedKinds.put(klass, kind);
								return kind;
							}
							if (interfacesForKlass == null) {
								interfacesForKlass = new ArrayList();
							}
							interfacesForKlass.addAll((Collection) cachedAdapters.get(superInterface));
						}
					}
					// Without any observer supertype the list stays null and the kind stays 1.
					if (interfacesForKlass != null) {
						cachedAdapters.put(klass, interfacesForKlass);
						kind = 2;
					}
				}
			}
		}
		cachedKinds.put(klass, kind);
		return kind;
	}
}
