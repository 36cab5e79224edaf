package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes the fields ParcelReader reads. A null value writes no field. */
public final class ParcelWriter {
  /** Writes a header for field n with a size to fill in; returns the position for endField. */
  public static int beginField(Parcel parcel, int n) {
    parcel.writeInt(0xFFFF0000 | n);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /** Fills in the size of the field beginField opened: all written since pos. */
  public static void endField(Parcel parcel, int pos) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(pos - 4);
    parcel.writeInt(end - pos);
    parcel.setDataPosition(end);
  }

  /** Writes a header for field n whose value of size bytes (below 0xFFFF) the caller writes. */
  public static void writeHeader(Parcel parcel, int n, int size) {
    parcel.writeInt(size << 16 | n);
  }

  public static void writeInt(Parcel parcel, int n, int value) {
    writeHeader(parcel, n, 4);
    parcel.writeInt(value);
  }

  public static void writeParcelable(Parcel parcel, int n, Parcelable value, int flags) {
    writeField(parcel, n, value, () -> value.writeToParcel(parcel, flags));
  }

  public static void writeString(Parcel parcel, int n, String value) {
    writeField(parcel, n, value, () -> parcel.writeString(value));
  }

  public static void writeTypedArray(Parcel parcel, int n, Parcelable[] value, int flags) {
    writeField(parcel, n, value, () -> parcel.writeTypedArray(value, flags));
  }

  /** Runs writer inside field n, or writes nothing when value is null. */
  public static void writeField(Parcel parcel, int n, Object value, Runnable writer) {
    if (value != null) {
      int pos = beginField(parcel, n);
      writer.run();
      endField(parcel, pos);
    }
  }
}
