// Stands in for the native detection engine. Its rule: every 4-connected region of luma >= 128 in
// the Y plane (the buffer's first width*height bytes) is one detection, in scan order of its first
// pixel; its box is the region's bounds (right and bottom exclusive), no tracking id, and one label:
// index (mean luma - 128) * labelCount / 128 of the model's labels, confidence mean luma / 255.
// A model with no `id,text` line fails the load; a buffer smaller than width*height fails detect.
package engine;

import errors.DetectionException;

import input.ImageInput;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import android.graphics.Rect;

import vision.FrameInfo;

public final class DetectorEngine {
  /** The model's labels, {id, text}. */
  public ArrayList<String[]> labels = new ArrayList<>();

  /** The model is text, one label a line: {@code id,text}. */
  public DetectorEngine(byte[] model) throws DetectionException {
    for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
      int comma = line.indexOf(',');
      if (comma >= 0) {
        labels.add(new String[] {line.substring(0, comma), line.substring(comma + 1).trim()});
      }
    }
    if (labels.isEmpty()) {
      throw new DetectionException("The model has no label", DetectionException.MODEL_LOAD_FAILED);
    }
  }

  public EngineResult detect(ImageInput image, FrameInfo frame) {
    ByteBuffer y = image.buffer;
    int w = image.width;
    int size = w * image.height;
    if (y.limit() < size) {
      DetectionException error = new DetectionException("The buffer is smaller than the frame", DetectionException.INVALID_IMAGE);
      return new EngineResult(new EngineStatus(false, error), new ArrayList<>(), false);
    }
    ArrayList<RawDetection> detections = new ArrayList<>();
    boolean[] seen = new boolean[size];
    int[] stack = new int[size];
    for (int start = 0; start < size; start++) {
      if (seen[start] || (y.get(start) & 0xff) < 128) {
        continue;
      }
      seen[start] = true;
      stack[0] = start;
      int top = 1;
      long sum = 0;
      int count = 0;
      Rect box = new Rect(start % w, start / w, start % w, start / w);
      while (top > 0) {
        int p = stack[--top];
        int x = p % w;
        sum += y.get(p) & 0xff;
        count++;
        box.union(x, p / w);
        for (int n : new int[] {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w}) {
          if (n >= 0 && n < size && !seen[n] && (y.get(n) & 0xff) >= 128) {
            seen[n] = true;
            stack[top++] = n;
          }
        }
      }
      box.right++;
      box.bottom++;
      float mean = (float) sum / count;
      int index = (int) ((mean - 128) * labels.size() / 128);
      String[] label = labels.get(index);
      RawLabel raw = new RawLabel(label[0], label[1], mean / 255, index);
      detections.add(new RawDetection(box, null, Collections.singletonList(raw)));
    }
    return new EngineResult(new EngineStatus(true, null), detections, false);
  }

  public void close() {
    labels = null;
  }
}
