/*
 * Pairs a base type with an optional resolved call site. Equality, hashing and text all use the
 * resolved value when present and fall back to the base otherwise.
 */
package unnamed;

public final class InputSource2 {
  public final ReflectType base;
  public final CallSite resolved;

  public InputSource2(ReflectType base, CallSite resolved) {
    // getClass() throws NullPointerException here when base is null.
    base.getClass();
    this.base = base;
    this.resolved = resolved;
  }

  @Override
  public final boolean equals(Object other) {
    if(this != other) {
      if(!(other instanceof InputSource2)) {
        return false;
      }

      Object resolved = this.resolved;
      // If either side has a resolved value, only the resolved values are compared, so a different
      // base never matters. Bases are compared only when both resolved values are null.
      if(resolved != null || ((InputSource2)other).resolved != null) {
        if(!MediaUtils2.areEqual(resolved, ((InputSource2)other).resolved)) {
          return false;
        }
      } else if(!MediaUtils2.areEqual(this.base, ((InputSource2)other).base)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Hashes the same field that equals compares, keeping equal instances' hashes equal.
    CallSite resolved = this.resolved;
    int hash;
    if(resolved != null) {
      hash = resolved.hashCode();
    } else {
      hash = this.base.hashCode();
    }

    return hash;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("TypeInfo(");
    Object shown = this.resolved;
    if(shown == null) {
      shown = this.base;
    }

    return builder.append(shown).append(')').toString();
  }
}
