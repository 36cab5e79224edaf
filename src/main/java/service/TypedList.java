/*
 * Parcelable wrapper around a SessionConfig list, written as a 20293 object: version as field 1
 * and, when items is not null, the list as field 2.
 */
package service;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

import java.util.ArrayList;

public final class TypedList implements Parcelable {
  public static final Parcelable.Creator<TypedList> CREATOR = new VariantParcelCreator(5);

  public final int version;
  public final ArrayList<SessionConfig> items;

  public TypedList(int version, ArrayList<SessionConfig> items) {
    this.version = version;
    this.items = items;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginField(parcel, 20293);
    ParcelWriter.writeInt(parcel, 1, version);
    // writeTypedList writes each SessionConfig, with its own 20293 object, inside field 2; an
    // empty list still writes a field.
    ParcelWriter.writeField(parcel, 2, items, () -> parcel.writeTypedList(items, flags));
    ParcelWriter.endField(parcel, start);
  }
}
