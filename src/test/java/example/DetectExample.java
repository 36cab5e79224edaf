/*
 * Runs one detection the way a host app would: it wires an MlContext, single-thread executors and
 * a provider, builds a client for the path in the model property, and processes a frame read from
 * a PGM file. Detected boxes and labels are printed. A failed detection prints its cause instead
 * of failing the test, and the client is closed in every case.
 */
package example;

import android.graphics.ImageFormat;

import app.objectdetection.DetectorFactory;
import app.objectdetection.ObjectDetectorProvider;

import core.ExecutorHolder;
import core.MlContext;

import custom.CustomDetectorOptions;

import detector.ObjectDetectorClient;

import input.ImageInput;

import modelsource.LocalModelSource;

import objects.DetectedObject;
import objects.ObjectLabel;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs one detection as a host app would:
 * mvn -B test -Dtest=DetectExample -Dmodel=FILE -Dimage=FILE.pgm [-Dformat=yuv]
 */
@RunWith(RobolectricTestRunner.class)
public class DetectExample {
  @Test
  public void detect() throws Exception {
    MlContext context = new MlContext(RuntimeEnvironment.getApplication());
    ExecutorHolder executors = new ExecutorHolder(Executors::newSingleThreadExecutor);
    ObjectDetectorProvider provider = new ObjectDetectorProvider(new DetectorFactory(context), executors);
    ObjectDetectorClient client = provider.create(
        new CustomDetectorOptions(new LocalModelSource(System.getProperty("model")), null));
    try {
      // Any format value other than yuv, including no value at all, reads the frame as NV21.
      List objects = (List) client.process(readPgm(System.getProperty("image"), "yuv".equals(System.getProperty("format")))).get();
      System.out.println(objects.size() + " object(s)");
      for (Object o : objects) {
        DetectedObject object = (DetectedObject) o;
        StringBuilder line = new StringBuilder("box " + object.boundingBox.toShortString() + " labels:");
        for (Object l : object.labels) {
          ObjectLabel label = (ObjectLabel) l;
          line.append(String.format(" %s #%d (%.2f)", label.text, label.index, label.confidence));
        }
        System.out.println(line);
      }
    } catch (ExecutionException e) {
      System.out.println("error: " + e.getCause());
    } finally {
      client.close();
    }
  }

  /** Reads a binary PGM (P5, 8-bit) as the luma of an NV21, or YUV_420_888, frame with grey chroma. */
  private static ImageInput readPgm(String path, boolean yuv) throws IOException {
    try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
      if (!"P5".equals(token(in))) {
        throw new IOException(path + " is not a binary PGM (P5)");
      }
      int width = Integer.parseInt(token(in));
      int height = Integer.parseInt(token(in));
      // The maximum-value token is read and discarded, and each sample is then taken as one byte.
      token(in);
      // The buffer holds the luma plus half again for chroma, so a 640x480 image needs 307200 +
      // 153600 = 460800 bytes.
      byte[] data = new byte[width * height * 3 / 2];
      // readFully throws EOFException when the file holds fewer than width * height sample bytes.
      in.readFully(data, 0, width * height);
      // Chroma 128 is neutral grey, matching what Fixtures.nv21 writes.
      Arrays.fill(data, width * height, data.length, (byte) 128);
      return new ImageInput(ByteBuffer.wrap(data), width, height, 0, yuv ? ImageFormat.YUV_420_888 : ImageFormat.NV21);
    }
  }

  /** The next header token; a '#' starts a comment to the end of its line. */
  private static String token(DataInputStream in) throws IOException {
    StringBuilder token = new StringBuilder();
    // Leading whitespace is skipped, and the first whitespace after the token ends it and is
    // consumed, so after the maximum value the samples start at the next byte.
    for (int c = in.read(); c != -1; c = in.read()) {
      if (c == '#') {
        while (c != '\n' && c != -1) {
          c = in.read();
        }
      } else if (!Character.isWhitespace(c)) {
        token.append((char) c);
      } else if (token.length() > 0) {
        break;
      }
    }
    // At end of file with nothing read, this is empty, and parseInt then throws
    // NumberFormatException.
    return token.toString();
  }
}
