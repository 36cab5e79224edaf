/*
 * Holds a LogEventBuilder with an int type, and get hands back that same builder.
 */
package suppliers;

import logging.LogEventBuilder;

public final class EventSupplier {
  public final LogEventBuilder builder;
  public final int type;

  public EventSupplier(LogEventBuilder builder, int type) {
    this.builder = builder;
    this.type = type;
  }

  public LogEventBuilder get() {
    return builder;
  }
}
