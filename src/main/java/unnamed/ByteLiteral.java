/*
 * Byte-valued constant whose type resolves to the module's built-in byte primitive and whose text
 * form renders the value as an int followed by .toByte().
 */
package unnamed;

public final class ByteLiteral extends BaseIntTypeResolver {
    public ByteLiteral(byte value) {
        super(value);
    }

    @Override
    public final ListenerRequest resolveType(ModuleContext module) {
        module.getClass();
        BuiltInsModule builtIns = module.getBuiltIns();
        builtIns.getClass();
        return builtIns.getPrimitiveType(PrimitiveKind.BYTE);
    }

    @Override
    public final String toString() {
        return ((Number) value).intValue() + ".toByte()";
    }
}
