/*
 * Describes a callable member by its constness, return type, vararg flag, visibility and external
 * flag.
 */
package unnamed;

public interface ExternalCallable extends SourceProvider3, VisibilityHolder {

   boolean getIsConst();

   ReturnTypeRef getReturnType();

   boolean getVarargElementType();

   @Override
   CachedValue getVisibility();

   boolean isExternal();
}
