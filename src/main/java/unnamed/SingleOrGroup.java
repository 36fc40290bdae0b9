package unnamed;

/**
 * Declaration order fixes ordinal(): Single is 0 and Group is 1.
 */
public enum SingleOrGroup {
  Single,
  Group
}
