/*
 * Exposes the single ServiceConstantsCompanion instance as a constant of the interface.
 */
package unnamed;

public interface ServiceConstants {
    ServiceConstantsCompanion INSTANCE = ServiceConstantsCompanion.INSTANCE;
}
