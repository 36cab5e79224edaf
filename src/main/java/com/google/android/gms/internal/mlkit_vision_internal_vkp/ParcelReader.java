package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;

/**
 * Reads what ParcelWriter writes: a header int with the field number in its low 16 bits and the
 * size in its high ones, or 0xFFFF there and the size in the next int. The methods take that
 * header int.
 */
public final class ParcelReader {
  /** Reads an object header (number 20293) and returns the position where its fields end. */
  public static int beginObject(Parcel parcel) {
    int header = parcel.readInt();
    int end = readSize(parcel, header) + parcel.dataPosition();
    if ((char) header != 20293 || end > parcel.dataSize()) {
      throw new IllegalArgumentException("Bad object header " + header);
    }
    return end;
  }

  public static void endObject(Parcel parcel, int end) {
    if (parcel.dataPosition() != end) {
      throw new IllegalArgumentException("Object does not end at " + end);
    }
  }

  /** The field's size; leaves the parcel at its value. */
  public static int readSize(Parcel parcel, int header) {
    int size = header >>> 16 != 0xFFFF ? header >>> 16 : parcel.readInt();
    if (size < 0) {
      throw new IllegalArgumentException("Negative field size");
    }
    return size;
  }

  public static void skipField(Parcel parcel, int header) {
    parcel.setDataPosition(readSize(parcel, header) + parcel.dataPosition());
  }

  public static void checkSize(Parcel parcel, int header, int size) {
    if (readSize(parcel, header) != size) {
      throw new IllegalArgumentException("Field size is not " + size);
    }
  }

  public static int readInt(Parcel parcel, int header) {
    checkSize(parcel, header, 4);
    return parcel.readInt();
  }

  public static boolean readBoolean(Parcel parcel, int header) {
    return readInt(parcel, header) != 0;
  }

  public static String readString(Parcel parcel, int header) {
    return read(parcel, header, Parcel::readString);
  }

  public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return read(parcel, header, creator::createFromParcel);
  }

  public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return read(parcel, header, p -> p.createTypedArray(creator));
  }

  /** Null for a zero size; leaves the parcel at the field's end. */
  private static <T> T read(Parcel parcel, int header, Function<Parcel, T> reader) {
    int size = readSize(parcel, header);
    int start = parcel.dataPosition();
    T value = size == 0 ? null : reader.apply(parcel);
    parcel.setDataPosition(start + size);
    return value;
  }
}
