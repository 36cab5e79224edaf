/*
 * Robolectric tests that build detector clients over small text model files and synthetic frames,
 * then check the boxes and labels that process returns. Frames come from Fixtures.nv21, black luma
 * with bright squares, and each square is expected to give one object whose box is the square and
 * whose confidence is its luma over 255. Further cases cover a YUV_420_888 frame, a label left out
 * by id, failures for a short buffer and a missing model, and two clients sharing one model's
 * state.
 */
package app.objectdetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.ImageFormat;
import android.graphics.Rect;

import custom.CustomDetectorOptions;

import detector.ObjectDetectorClient;

import errors.DetectionException;

import input.ImageInput;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import models.ModelLoader;

import modelsource.LocalModelSource;
import modelsource.RemoteModelSource;

import objects.DetectedObject;
import objects.ObjectLabel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetectionTest {
  private ObjectDetectorClient client;

  @Before
  public void setUp() throws Exception {
    // Empties the static loader map so that a loader cached by an earlier test can't serve this
    // one.
    ModelLoader.INSTANCES.clear();
    // Labels are indexed in file order, so index 2 is cup and index 3 is dog, as assertTwoObjects
    // expects.
    client = client(Fixtures.model("/m/a,apple", "/m/b,ball", "/m/c,cup", "/m/d,dog").getPath());
  }

  private static ObjectDetectorClient client(String path) {
    return Fixtures.client(new CustomDetectorOptions(new LocalModelSource(path), null));
  }

  /** A 3x3 square of luma 200 at (1, 2), then a 4x4 one of luma 250 at (8, 5). */
  private static ImageInput picture() {
    return Fixtures.nv21(16, 12, new int[] {1, 2, 3, 200}, new int[] {8, 5, 4, 250});
  }

  private static List detect(ObjectDetectorClient client, ImageInput image) throws Exception {
    // The 5 s timeout turns a detection that never completes into a test failure rather than a
    // hang.
    return client.process(image).get(5, TimeUnit.SECONDS);
  }

  private static void assertObject(Object o, Rect box, String text, float confidence, int index) {
    DetectedObject object = (DetectedObject) o;
    assertEquals(box, object.boundingBox);
    assertEquals(null, object.trackingId);
    assertEquals(1, object.labels.size());
    ObjectLabel label = (ObjectLabel) object.labels.get(0);
    assertEquals(text, label.text);
    assertEquals(confidence, label.confidence, 1e-6f);
    assertEquals(index, label.index);
  }

  /** Index (mean - 128) * 4 / 128: 72 * 4 / 128 = 2 (cup) and 122 * 4 / 128 = 3 (dog). */
  private static void assertTwoObjects(List objects) {
    assertEquals(2, objects.size());
    // The right and bottom edges of a box are exclusive, so a 3x3 square at (1, 2) gives the box
    // (1, 2, 4, 5).
    assertObject(objects.get(0), new Rect(1, 2, 4, 5), "cup", 200 / 255f, 2);
    assertObject(objects.get(1), new Rect(8, 5, 12, 9), "dog", 250 / 255f, 3);
  }

  @Test
  public void nv21FrameGivesOneObjectPerBrightRegion() throws Exception {
    assertTwoObjects(detect(client, picture()));
  }

  @Test
  public void yuv420888FrameGivesTheSameObjects() throws Exception {
    // With grey chroma, the Y plane then U and V planes (w/2 x h/2 each) are the NV21 frame's bytes.
    ImageInput yuv = new ImageInput(picture().buffer, 16, 12, 0, ImageFormat.YUV_420_888);
    assertTwoObjects(detect(client, yuv));
  }

  @Test
  public void labelWithDroppedIdIsLeftOut() throws Exception {
    // This model's only label carries the id /m/0bl9f; the test expects the object to be kept but
    // without that label.
    ObjectDetectorClient dropping = client(Fixtures.model("/m/0bl9f,thing").getPath());
    List objects = detect(dropping, Fixtures.nv21(8, 8, new int[] {2, 2, 2, 255}));
    assertEquals(1, objects.size());
    assertEquals(new Rect(2, 2, 4, 4), ((DetectedObject) objects.get(0)).boundingBox);
    assertTrue(((DetectedObject) objects.get(0)).labels.isEmpty());
  }

  @Test
  public void unloadedSmallFrameAndMissingModel() throws Exception {
    // Calling the task directly, without going through process, is expected to give no objects.
    assertTrue(client.task.run(picture()).isEmpty());
    // A 16x12 NV21 frame needs 16 * 12 * 3 / 2 = 288 bytes, so a 10-byte buffer must fail.
    ImageInput small = new ImageInput(ByteBuffer.allocate(10), 16, 12, 0, ImageFormat.NV21);
    assertFails(client, small);
    assertFails(client("/no/such/model"), picture());
  }

  private static void assertFails(ObjectDetectorClient client, ImageInput image) {
    // The future wraps the failure, so the DetectionException is looked for as the cause.
    ExecutionException e = assertThrows(ExecutionException.class, () -> detect(client, image));
    assertTrue(e.getCause() instanceof DetectionException);
  }

  @Test
  public void detectorsOfOneModelShareItsLoaderAndPreferTheDownload() throws Exception {
    File local = Fixtures.model("/m/l,local");
    File files = RuntimeEnvironment.getApplication().getFilesDir();
    // The download is written into the app's files directory under the name that the
    // RemoteModelSource is given.
    Files.write(new File(files, "downloaded").toPath(), "/m/r,remote".getBytes());
    ObjectDetectorClient first = Fixtures.client(new CustomDetectorOptions(new LocalModelSource(local.getPath()), new RemoteModelSource("downloaded")));
    ObjectDetectorClient second = Fixtures.client(new CustomDetectorOptions(new LocalModelSource(local.getPath()), new RemoteModelSource("downloaded")));
    // Both clients are expected to hold the very same shared state object for one model.
    assertSame(((CustomObjectDetector) first.task).sharedState, ((CustomObjectDetector) second.task).sharedState);
    List objects = detect(second, Fixtures.nv21(8, 8, new int[] {0, 0, 2, 200}));
    assertEquals("remote", ((ObjectLabel) ((DetectedObject) objects.get(0)).labels.get(0)).text);
  }
}
