/*
 * Builds built-in type data for a BuiltInsModule on demand, with kind choosing the branch. Kind 0
 * returns the package views for built-ins, collections, ranges and annotation, looked up through
 * the module. Any other kind walks every PrimitiveKind and resolves the class for both its type
 * name and its array type name. It records three mappings, wrapped in a PrimitiveArrayTypes: kind
 * to array type, element type to array type, and array type back to element type.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

public final class BuiltInsSupplier implements Function0 {
    public final BuiltInsModule module;
    public final int kind;

    public BuiltInsSupplier(BuiltInsModule b, int i) {
        this.kind = i;
        this.module = b;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        int kind = this.kind;
        BuiltInsModule b = this.module;
        switch (kind) {
            case 0:
                // The list keeps this fixed order of four package views.
                return Arrays.asList(new PackageView[]{b.module().getPackage(PackageNames.BUILT_INS), b.module().getPackage(PackageNames.COLLECTIONS), b.module().getPackage(PackageNames.RANGES), b.module().getPackage(PackageNames.ANNOTATION)});
            default:
                // An EnumMap keyed by PrimitiveKind iterates in enum declaration order, whatever
                // the insertion order.
                EnumMap<PrimitiveKind, AbstractSimpleType> arrayTypes = new EnumMap<>(PrimitiveKind.class);
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                PrimitiveKind[] values = PrimitiveKind.values();
                int length = values.length;
                for (int i = 0; i < length; i++) {
                    PrimitiveKind mutable = values[i];
                    String typeName = mutable.typeName().asString();
                    // A null name or a null default type goes to reportNull and then to throw
                    // null, which throws NullPointerException. No PrimitiveKind is ever skipped
                    // silently.
                    if (typeName != null) {
                        AbstractSimpleType primitiveType = b.classByName(typeName).defaultType();
                        if (primitiveType != null) {
                            String arrayTypeName = mutable.arrayTypeName().asString();
                            if (arrayTypeName != null) {
                                AbstractSimpleType arrayType = b.classByName(arrayTypeName).defaultType();
                                if (arrayType != null) {
                                    arrayTypes.put(mutable, arrayType);
                                    hashMap.put(primitiveType, arrayType);
                                    hashMap2.put(arrayType, primitiveType);
                                } else {
                                    BuiltInsModule.reportNull(48);
                                    throw null;
                                }
                            } else {
                                BuiltInsModule.reportNull(47);
                                throw null;
                            }
                        } else {
                            BuiltInsModule.reportNull(48);
                            throw null;
                        }
                    } else {
                        BuiltInsModule.reportNull(47);
                        throw null;
                    }
                }
                // The two HashMaps are inverses of each other, so callers can go from element type
                // to array type and back.
                return new PrimitiveArrayTypes(arrayTypes, hashMap, hashMap2);
        }
    }
}
