package input;

import android.util.Log;

import java.nio.ByteBuffer;

/**
 * A frame. A YUV_420_888 (35) frame holds its planes in the one buffer: Y, then U, then V, each
 * chroma plane width/2 x height/2.
 */
public final class ImageInput {
  public final ByteBuffer buffer;
  public final int width;
  public final int height;
  /** In degrees: 0, 90, 180 or 270. */
  public final int rotation;
  public final int format;

  public ImageInput(ByteBuffer buffer, int width, int height, int rotation, int format) {
    this.buffer = buffer;
    this.width = width;
    this.height = height;
    this.rotation = rotation;
    this.format = format;
  }

  public static void logCreation(int format, int source, long startMs, int height, int width, int byteCount, int rotation) {
    Log.d("ImageInput", "created format=" + format + " source=" + source + " startMs=" + startMs + " size=" + width + "x" + height + " bytes=" + byteCount + " rotation=" + rotation);
  }
}
