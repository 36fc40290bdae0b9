/*
 * Three states: moving start to end, moving end to start, or settled.
 */
package unnamed;

public enum SettleState {
   StartToEnd,
   EndToStart,
   Settled
}
