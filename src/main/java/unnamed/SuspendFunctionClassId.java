/*
 * Declares a FunctionKind named "SuspendFunction" in StandardPackages.suspendPackage and shares
 * one instance of it as SUSPEND_FUNCTION.
 */
package unnamed;

public final class SuspendFunctionClassId extends FunctionKind {
    public static final SuspendFunctionClassId SUSPEND_FUNCTION = new SuspendFunctionClassId(StandardPackages.suspendPackage, "SuspendFunction");

    public SuspendFunctionClassId(ClassId classId, String str) {
        super(classId, str);
    }
}
