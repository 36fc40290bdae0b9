/*
 * Enumerates three run reasons, and their declared order fixes each constant's ordinal.
 */
package unnamed;

public enum DecodeRunReason {
    INITIALIZE,
    SWITCH_TO_SOURCE_SERVICE,
    DECODE_DATA,
}
