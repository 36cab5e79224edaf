/*
 * Robolectric tests that run detections and check what reaches the test transport and the
 * telemetry client. Each inference is followed by draining the background executor, because the
 * assertions read EventTransport.SENT and TelemetryClient.RECORDED only after queued logging work
 * has run. The cases cover one event each for create, load, inference and close, the 30 s gap that
 * EventLogger.shouldLog keeps per event, and a throttler that records nothing new within 20
 * minutes of its first record.
 */
package app.objectdetection;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import custom.CustomDetectorOptions;

import detector.ObjectDetectorClient;

import input.ImageInput;

import java.time.Duration;
import java.util.concurrent.ExecutorService;

import logging.LogEventBuilder;

import modelsource.LocalModelSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import telemetry.ErrorCode;
import telemetry.EventName;
import telemetry.LoggerRegistry;
import telemetry.ObjectInfo;

import transport.EventTransport;
import transport.TelemetryClient;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
  private String path;
  private ObjectDetectorClient client;

  @Before
  public void setUp() throws Exception {
    // The logger and both sinks are static, so without clearing them a previous test's sends or
    // last-log times would leak in, and a stale time would hold back the inference event for 30 s.
    LoggerRegistry.getLogger().lastLogTimes.clear();
    EventTransport.SENT.clear();
    TelemetryClient.RECORDED.clear();
    path = Fixtures.model("1,cat").getPath();
    client = Fixtures.client(new CustomDetectorOptions(new LocalModelSource(path), null));
  }

  /** Five bright squares, so five objects. */
  private void infer() throws Exception {
    int[][] squares = new int[5][];
    for (int i = 0; i < 5; i++) {
      // Squares of side 8 at x = 2, 14, 26, 38 and 50 leave 4 px gaps between them and end at 58,
      // inside the 64-pixel width.
      squares[i] = new int[] {2 + 12 * i, 2, 8, 200};
    }
    ImageInput image = Fixtures.nv21(64, 16, squares);
    assertEquals(5, client.process(image).get().size());
    Fixtures.drainBackground();
  }

  private LogEventBuilder payload(EventName event) {
    EventTransport.Sent sent = EventTransport.SENT.stream().filter(s -> s.event() == event).findFirst().get();
    // Every event is expected to carry the shared logger's name.
    assertEquals(LoggerRegistry.getLogger().getName(), sent.name());
    return (LogEventBuilder) sent.payload();
  }

  private long count(EventName event) {
    return EventTransport.SENT.stream().filter(s -> s.event() == event).count();
  }

  @Test
  public void createLoadInferenceAndCloseReachTheTransport() throws Exception {
    infer();
    client.close();
    ((ExecutorService) client.executor).submit(() -> {}).get();
    Fixtures.drainBackground();

    LogEventBuilder create = payload(EventName.CUSTOM_OBJECT_CREATE);
    assertEquals(path, create.createEvent.modelInfo.name);
    assertEquals(ErrorCode.NO_ERROR, create.createEvent.errorCode);
    LogEventBuilder load = payload(EventName.CUSTOM_OBJECT_LOAD);
    assertEquals(path, load.loadEvent.modelInfo.name);
    assertEquals(ErrorCode.NO_ERROR, load.loadEvent.errorCode);
    LogEventBuilder inference = payload(EventName.CUSTOM_OBJECT_INFERENCE);
    assertEquals(path, inference.inferenceEvent.modelInfo.name);
    assertEquals(ErrorCode.NO_ERROR, inference.inferenceEvent.stats.errorCode);
    assertEquals(5, inference.inferenceEvent.objects.size());
    // The fifth object's label count is 1, matching the model's single label.
    assertEquals(1, ((ObjectInfo) inference.inferenceEvent.objects.get(4)).labelCount);
    assertEquals(1, count(EventName.CUSTOM_OBJECT_CLOSE));
  }

  @Test
  public void secondInferenceWithin30sSendsOnlyItsSummary() throws Exception {
    infer();
    // 20 s is under the 30 s gap, so the second inference event is held back while both
    // UNKNOWN_EVENT sends still go out.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
    infer();
    assertEquals(1, count(EventName.CUSTOM_OBJECT_INFERENCE));
    assertEquals(2, count(EventName.UNKNOWN_EVENT));
  }

  @Test
  public void telemetryIsRecordedOncePer30Minutes() throws Exception {
    infer();
    assertEquals(1, TelemetryClient.RECORDED.size());
    // Robolectric's clock moves only when advanced, so this reads the same time that the throttler
    // stored.
    long sentAt = SystemClock.elapsedRealtime();
    assertEquals(sentAt, ((CustomObjectDetector) client.task).throttler.lastSentTime.get());
    // After 20 minutes the window is still open, so nothing new is recorded and the stored time
    // stays the same.
    ShadowSystemClock.advanceBy(Duration.ofMinutes(20));
    infer();
    assertEquals(1, TelemetryClient.RECORDED.size());
    assertEquals(sentAt, ((CustomObjectDetector) client.task).throttler.lastSentTime.get());
  }
}
