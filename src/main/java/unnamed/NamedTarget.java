package unnamed;

/**
 * Holds a target value together with its name.
 */
public final class NamedTarget {
  public final TargetType target;

  public final String name;

  public NamedTarget(String tag, String name, TargetType value) {
    super();
    this.name = name;
    this.target = value;
  }
}
