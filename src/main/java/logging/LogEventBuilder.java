package logging;

import telemetry.ClientType;
import telemetry.CreateEvent;
import telemetry.InferenceEvent;
import telemetry.LoadEvent;

/** The payload of a usage event; the set event says which one it is. */
public final class LogEventBuilder {
  public ClientType clientType;
  public CreateEvent createEvent;
  public LoadEvent loadEvent;
  public InferenceEvent inferenceEvent;
}
