/*
 * An enum whose only constant is TYPE_THICK.
 */
package telemetry;

public enum ClientType {
  TYPE_THICK
}
