/*
 * Defines one shared class name, KSuspendFunction in the known function package; the constructor
 * passes its package and name straight up.
 */
package unnamed;

public final class SuspendFunctionClassName extends FunctionClassName
{
    public static final SuspendFunctionClassName SUSPEND_FUNCTION;
    
    static {
        final SuspendFunctionClassName suspendFunction = new SuspendFunctionClassName(KnownPackages.FUNCTION_PACKAGE, "KSuspendFunction");
        SUSPEND_FUNCTION = suspendFunction;
    }
    
    public SuspendFunctionClassName(final PackageId packageId, final String s) {
        super(packageId, s);
    }
}
