package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;

/**
 * Reads what p1_2 writes: a header int with the field number in its low 16 bits and the size in
 * its high ones, or 0xFFFF there and the size in the next int. The methods take that header int.
 */
public final class o1_2 {
  /** Reads an object header (number 20293) and returns the position where its fields end. */
  public static int i(Parcel parcel) {
    int header = parcel.readInt();
    int end = g(parcel, header) + parcel.dataPosition();
    if ((char) header != 20293 || end > parcel.dataSize()) {
      throw new IllegalArgumentException("Bad object header " + header);
    }
    return end;
  }

  public static void d(Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new IllegalArgumentException("Object does not end at " + end);
    }
  }

  /** The field's size; leaves the parcel at its value. */
  public static int g(Parcel parcel, int header) {
    int size = header >>> 16 != 0xFFFF ? header >>> 16 : parcel.readInt();
    if (size < 0) {
      throw new IllegalArgumentException("Negative field size");
    }
    return size;
  }

  public static void h(Parcel parcel, int header) {
    parcel.setDataPosition(g(parcel, header) + parcel.dataPosition());
  }

  public static void j(Parcel parcel, int header, int size) {
    if (g(parcel, header) != size) {
      throw new IllegalArgumentException("Field size is not " + size);
    }
  }

  public static int f(Parcel parcel, int header) {
    j(parcel, header, 4);
    return parcel.readInt();
  }

  public static boolean e(Parcel parcel, int header) {
    return f(parcel, header) != 0;
  }

  public static String b(Parcel parcel, int header) {
    return read(parcel, header, Parcel::readString);
  }

  public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return read(parcel, header, creator::createFromParcel);
  }

  public static <T> T[] c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return read(parcel, header, p -> p.createTypedArray(creator));
  }

  /** Null for a zero size; leaves the parcel at the field's end. */
  private static <T> T read(Parcel parcel, int header, Function<Parcel, T> reader) {
    int size = g(parcel, header);
    int start = parcel.dataPosition();
    T value = size == 0 ? null : reader.apply(parcel);
    parcel.setDataPosition(start + size);
    return value;
  }
}
