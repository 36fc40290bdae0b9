/*
 * Holds an environment, an app id and a sequence number as a value key whose equals and hashCode
 * use only those three fields, plus a mutable cachedTime that starts at -1 and is left out of
 * both.
 */
package unnamed;

public final class AccessibleEnvironment {

  public final Environment3 environment;

  public final String appId;

  public final int sequenceNumber;

  public long cachedTime;

  public AccessibleEnvironment(final Environment3 environment, final String appId,
      final int sequenceNumber) {
    super();
    // Dereferences appId so that a null one fails here with a NullPointerException.
    appId.getClass();
    this.environment = environment;
    this.appId = appId;
    this.sequenceNumber = sequenceNumber;
    this.cachedTime = -1;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AccessibleEnvironment)) {
      return false;
    }
    AccessibleEnvironment that = (AccessibleEnvironment) o;
    // The environment is compared by reference, so two keys match only when they share the same
    // Environment3 instance.
    return environment == that.environment && MediaUtils2.areEqual(appId, that.appId)
        && sequenceNumber == that.sequenceNumber;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(sequenceNumber) + ViewAndMathUtils.hashMixString(environment.hashCode() * 31, 31, appId);
  }

  @Override
  public final String toString() {
    return "AccessibleEnvironmentsTable(environment=" + environment + ", appId=" + appId
        + ", sequenceNumber=" + sequenceNumber
        + ")";
  }
}
