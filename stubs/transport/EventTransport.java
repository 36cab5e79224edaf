// Stand-in for the service that uploads usage events: keeps what is sent, for tests to read.
package transport;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import telemetry.EventName;

public final class EventTransport {
  public record Sent(String name, EventName event, Object payload) {}

  public static final List<Sent> SENT = new ArrayList<>();

  public static void send(String name, EventName event, Object payload) {
    SENT.add(new Sent(name, event, payload));
    Log.i("EventTransport", name + " " + event);
  }
}
