/*
 * A package fragment that records a mode but answers every member lookup with the shared
 * EmptyKeyProvider instance, whatever the mode.
 */
package unnamed;

public final class ModeSwitchedBase extends PackageFragment {

    public final int mode;

    public ModeSwitchedBase(ModuleHandle module, PackagePath packagePath, int i) {
        super(module, packagePath);
        this.mode = i;
        // Mode 1 skips the argument null checks.
        if (i != 1) {
            module.getClass();
            packagePath.getClass();
        }
    }

    @Override
    public final MemberLookup memberLookup() {
        int i = this.mode;
        return EmptyKeyProvider.INSTANCE;
    }
}
