package vision;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.Rotations;

import input.ImageInput;

public final class ImageUtils {
  public static final ImageUtils INSTANCE = new ImageUtils();

  /** The image's rotation in quarter turns, 0 to 3. */
  public static int getRotation(ImageInput image) {
    return Rotations.toQuarterTurns(image.rotation);
  }
}
