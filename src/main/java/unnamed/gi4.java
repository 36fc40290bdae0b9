package unnamed;

/**
 * Stages named in order: initialize, switch to source service, decode data.
 */
public enum gi4 {
    INITIALIZE,
    SWITCH_TO_SOURCE_SERVICE,
    DECODE_DATA,
}
