/*
 * Supplier for data about a package's parts. The mode chosen at construction selects what invoke
 * builds. Mode 0 returns an empty read-only list. Mode 1 returns an empty ArrayList whose capacity
 * comes from CollectionUtil2.sizeOrDefault. Any other mode builds a map from each part's internal
 * class name to the facade class it belongs to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FacadeMapSupplier implements NoArgFunction {
    /**
     * Selects the branch that invoke takes. Values other than 0 and 1 build the facade map.
     */
    public final int mode;
    public final PackagePartData owner;

    public FacadeMapSupplier(PackagePartData owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 reads the lookup and the package name, but the list it returns is empty
                // and read-only.
                PartLookup lookup = ((ContextHolder2) this.owner.components.value).lookup;
                String packageName = this.owner.packageRef.name.value;
                return ListUtils2.toReadOnly(new ArrayList());
            case 1:
                return new ArrayList(CollectionUtil2.sizeOrDefault(EmptyCollection.INSTANCE, 10));
            default:
                PackagePartData partData = this.owner;
                HashMap map = new HashMap();
                // Walks the part-name to PartClass map obtained through the owner's parts
                // delegate.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) PositionProviderFactory.getValue(partData.partsDelegate, PackagePartData.delegatedProperties[0])).entrySet()) {
                    String str = (String) entry.getKey();
                    PartClass partClass = (PartClass) entry.getValue();
                    InternalClassName className = InternalClassName.parse(str);
                    VersionInfo versionInfo = partClass.header;
                    FileKind kind = (FileKind) versionInfo.kind;
                    switch (kind) {
                        // A file facade is its own facade, so it maps to itself.
                        case FILE_FACADE:
                            map.put(className, className);
                            break;
                        // A multifile part maps to its parsed facadeName. A part with no facade
                        // name is skipped.
                        case MULTIFILE_CLASS_PART:
                            String obj2 = (String) versionInfo.facadeName;
                            if (kind != FileKind.MULTIFILE_CLASS_PART) {
                                obj2 = null;
                            }
                            if (obj2 == null) {
                                continue;
                            } else {
                                map.put(className, InternalClassName.parse(obj2));
                                break;
                            }
                        // Parts of every other kind are left out of the map.
                        default:
                            break;
                    }
                }
                return map;
        }
    }
}
