package com.google.android.gms.internal.mlkit_vision_internal_vkp;

public final class Rotations {
  /** A rotation of 0, 90, 180 or 270 degrees as 0, 1, 2 or 3. */
  public static int toQuarterTurns(int degrees) {
    return degrees / 90;
  }
}
