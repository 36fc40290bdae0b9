/*
 * Exposes the shared DefaultsHolderCompanion singleton to implementing types as the DEFAULT
 * constant.
 */
package unnamed;

public interface DefaultsHolder2 {
    DefaultsHolderCompanion DEFAULT = DefaultsHolderCompanion.INSTANCE;
}
