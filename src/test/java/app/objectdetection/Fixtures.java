package app.objectdetection;

import android.graphics.ImageFormat;

import core.BackgroundExecutor;
import core.ExecutorHolder;
import core.MlContext;

import custom.CustomDetectorOptions;

import detector.ObjectDetectorClient;

import input.ImageInput;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/** Wiring and inputs shared by the tests: the host's part, as the example does it. */
final class Fixtures {
  private Fixtures() {}

  /** A model file with one {@code id,text} label a line. */
  static File model(String... labels) throws IOException {
    File file = File.createTempFile("model", ".txt");
    Files.write(file.toPath(), String.join("\n", labels).getBytes(StandardCharsets.UTF_8));
    return file;
  }

  /** An NV21 frame of black luma and grey chroma with bright squares {x, y, size, luma}. */
  static ImageInput nv21(int width, int height, int[]... squares) {
    byte[] data = new byte[width * height * 3 / 2];
    Arrays.fill(data, width * height, data.length, (byte) 128);
    for (int[] square : squares) {
      for (int y = square[1]; y < square[1] + square[2]; y++) {
        Arrays.fill(data, y * width + square[0], y * width + square[0] + square[2], (byte) square[3]);
      }
    }
    return new ImageInput(ByteBuffer.wrap(data), width, height, 0, ImageFormat.NV21);
  }

  static ObjectDetectorClient client(CustomDetectorOptions options) {
    MlContext context = new MlContext(RuntimeEnvironment.getApplication());
    ExecutorHolder executors = new ExecutorHolder(Executors::newSingleThreadExecutor);
    return new ObjectDetectorProvider(new DetectorFactory(context), executors).create(options);
  }

  /** Waits until the background executor has run everything handed to it so far. */
  static void drainBackground() throws Exception {
    FutureTask<Object> done = new FutureTask<>(() -> null);
    BackgroundExecutor.INSTANCE.execute(done);
    done.get(5, TimeUnit.SECONDS);
  }
}
