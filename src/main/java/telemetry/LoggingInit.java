package telemetry;

public final class LoggingInit {
  /** Creates the shared logger on the first call. */
  public static synchronized void ensureInitialized() {
    if (LoggerRegistry.logger == null) {
      LoggerRegistry.logger = new EventLogger("custom-object-detection");
    }
  }
}
