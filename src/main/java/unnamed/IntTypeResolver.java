/*
 * Always resolves the default type to the built-ins' INT primitive; a null module or null
 * built-ins fails at the getClass checks.
 */
package unnamed;

public final class IntTypeResolver extends BaseIntTypeResolver {
  public IntTypeResolver(int i) {
    super(i);
  }

  @Override
  public final ListenerRequest getDefaultType(ModuleDescriptor moduleDescriptor) {
    moduleDescriptor.getClass();
    BuiltInsModule builtIns = moduleDescriptor.getBuiltIns();
    builtIns.getClass();
    return builtIns.getPrimitiveType(PrimitiveKind.INT);
  }
}
