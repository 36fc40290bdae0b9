/*
 * Answers callable flags and context by delegating to two abstract accessors: getOwnerDeclaration
 * supplies the external and inline flags, and getOwnerDescriptor supplies the container and bound
 * state.
 */
package unnamed;

public abstract class AbstractCallableDescriptor extends CallableBase implements CallableFunction, SourceProvider {
  public boolean isExternal() {
    return this.getOwnerDeclaration().isExternal;
  }
  
  public boolean isInfix() {
    // Calls the declaration accessor yet always returns false; isOperator and isSuspend follow the
    // same pattern.
    this.getOwnerDeclaration();
    return false;
  }
  
  public boolean isInline() {
    return this.getOwnerDeclaration().isInline;
  }
  
  public boolean isOperator() {
    this.getOwnerDeclaration();
    return false;
  }
  
  public boolean isSuspend() {
    this.getOwnerDeclaration();
    return false;
  }
  
  public abstract OwnerProperty getOwnerDescriptor();
  
  public DeclarationContainer getContainer() {
    return getOwnerDescriptor().container;
  }
  
  public abstract FakeOverrideType getOwnerDeclaration();
  
  public CallHandler getDefaultCaller() {
    return null;
  }
  
  public boolean isBound() {
    return getOwnerDescriptor().isBound();
  }
}
