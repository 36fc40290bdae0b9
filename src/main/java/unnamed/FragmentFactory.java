/*
 * Resolves and creates fragments by class name. instantiate hands the name to Fragment.instantiate
 * with the context reached through host.x.b. loadFragmentClass keeps a static two-level cache,
 * from class loader to class name to Class, so a name found once per loader is not looked up
 * again. loadFragmentClassSafely turns lookup failures into ErrorCodeException with code 5.
 */
package unnamed;

public final class FragmentFactory {
    public static final SimpleArrayMap FRAGMENT_CLASS_CACHE = new SimpleArrayMap(0);
    public final androidx.fragment.app.y host;

    public FragmentFactory(androidx.fragment.app.y host) {
        this.host = host;
    }

    public final androidx.fragment.app.Fragment instantiate(String className, ClassLoader loader) {
        return androidx.fragment.app.Fragment.instantiate(this.host.x.b, className, null);
    }

    public static Class loadFragmentClass(String className, ClassLoader loader) throws ClassNotFoundException {
        SimpleArrayMap simpleArrayMap = FRAGMENT_CLASS_CACHE;
        SimpleArrayMap simpleArrayMap2 = (SimpleArrayMap) simpleArrayMap.get(loader);
        // The first lookup for a loader creates and stores its inner map.
        if (simpleArrayMap2 == null) {
            simpleArrayMap2 = new SimpleArrayMap(0);
            simpleArrayMap.put(loader, simpleArrayMap2);
        }
        Class clsForName = (Class) simpleArrayMap2.get(className);
        if (clsForName != null) {
            return clsForName;
        }
        // initialize is false, so loading does not run static initializers; only successful
        // lookups reach the cache, so a missing name is tried again on the next call.
        Class<?> classForName = Class.forName(className, false, loader);
        simpleArrayMap2.put(className, classForName);
        return classForName;
    }

    public static Class loadFragmentClassSafely(String className, ClassLoader loader) {
        try {
            return loadFragmentClass(className, loader);
        } catch (ClassNotFoundException e) {
            // Each failure keeps its cause and gets a message naming the class.
            throw new ErrorCodeException(StringFormatter.format("Unable to instantiate fragment ", className, ": make sure class name exists"), 5, e);
        } catch (ClassCastException e2) {
            throw new ErrorCodeException(StringFormatter.format("Unable to instantiate fragment ", className, ": make sure class is a valid subclass of Fragment"), 5, e2);
        }
    }
}
