/*
 * Three operation outcomes: accepted, cancelled or completed.
 */
package unnamed;

public enum OperationResult {
  ACCEPTED,
  CANCELLED,
  COMPLETED
}
