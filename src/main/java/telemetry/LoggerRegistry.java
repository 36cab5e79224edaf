/*
 * Hands out the shared EventLogger, having LoggingInit create it first.
 */
package telemetry;

public final class LoggerRegistry {
  public static EventLogger logger;

  public static EventLogger getLogger() {
    LoggingInit.ensureInitialized();
    return logger;
  }
}
