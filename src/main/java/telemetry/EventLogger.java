package telemetry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import transport.EventTransport;

/** Sends usage events through the event transport; shared by every detector. */
public final class EventLogger {
  /** When each event was last logged, in elapsedRealtime. */
  public final Map<EventName, Long> lastLogTimes = new ConcurrentHashMap<>();
  private final String name;

  public EventLogger(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** True when event was never logged, or last logged 30 s or more before now. */
  public boolean shouldLog(EventName event, long now) {
    Long last = lastLogTimes.get(event);
    return last == null || now - last >= 30_000L;
  }

  public void send(String name, EventName event, Object payload) {
    EventTransport.send(name, event, payload);
  }
}
