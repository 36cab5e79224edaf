package errors;

/** A failed model load or detection; telemetry reports its code as the status. */
public class DetectionException extends Exception {
  /** The model file cannot be read, or has no label. */
  public static final int MODEL_LOAD_FAILED = 1;
  /** The frame's buffer is smaller than its size. */
  public static final int INVALID_IMAGE = 2;

  public final int code;

  public DetectionException(String message, int code) {
    super(message);
    this.code = code;
  }
}
