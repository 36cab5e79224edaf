package com.google.android.gms.internal.mlkit_vision_internal_vkp;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes the fields o1_2 reads. A null value writes no field. */
public final class p1_2 {
  /** Writes a header for field n with a size to fill in; returns the position for e. */
  public static int d(Parcel parcel, int n) {
    parcel.writeInt(0xFFFF0000 | n);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }

  /** Fills in the size of the field d opened: all written since pos. */
  public static void e(Parcel parcel, int pos) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(pos - 4);
    parcel.writeInt(end - pos);
    parcel.setDataPosition(end);
  }

  /** Writes a header for field n whose value of size bytes (below 0xFFFF) the caller writes. */
  public static void f(Parcel parcel, int n, int size) {
    parcel.writeInt(size << 16 | n);
  }

  public static void g(Parcel parcel, int n, int value) {
    f(parcel, n, 4);
    parcel.writeInt(value);
  }

  public static void a(Parcel parcel, int n, Parcelable value, int flags) {
    h(parcel, n, value, () -> value.writeToParcel(parcel, flags));
  }

  public static void b(Parcel parcel, int n, String value) {
    h(parcel, n, value, () -> parcel.writeString(value));
  }

  public static void c(Parcel parcel, int n, Parcelable[] value, int flags) {
    h(parcel, n, value, () -> parcel.writeTypedArray(value, flags));
  }

  /** Runs writer inside field n, or writes nothing when value is null. */
  public static void h(Parcel parcel, int n, Object value, Runnable writer) {
    if (value != null) {
      int pos = d(parcel, n);
      writer.run();
      e(parcel, pos);
    }
  }
}
