/*
 * Declaration order fixes each constant's ordinal and its position in values().
 */
package unnamed;

/**
 * Optimization modes.
 */
public enum OptimizationMode {
    auto,
    optimizeQuality,
    optimizeSpeed
}
