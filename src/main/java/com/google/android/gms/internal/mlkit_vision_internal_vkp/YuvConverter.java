package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import input.ImageInput;

import java.nio.ByteBuffer;

public final class YuvConverter {
  /** A YUV_420_888 image's buffer (Y, U, V planes) repacked as NV21: Y, then V and U interleaved. */
  public static ByteBuffer toNv21(ImageInput image) {
    ByteBuffer in = image.buffer;
    int ySize = image.width * image.height;
    int chroma = (image.width / 2) * (image.height / 2);
    byte[] nv21 = new byte[ySize + 2 * chroma];
    for (int i = 0; i < ySize; i++) {
      nv21[i] = in.get(i);
    }
    for (int i = 0; i < chroma; i++) {
      nv21[ySize + 2 * i] = in.get(ySize + chroma + i);
      nv21[ySize + 2 * i + 1] = in.get(ySize + i);
    }
    return ByteBuffer.wrap(nv21);
  }
}
