package service;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.p1_2;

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
    int d = p1_2.d(parcel, 20293);
    p1_2.g(parcel, 1, version);
    p1_2.h(parcel, 2, items, () -> parcel.writeTypedList(items, flags));
    p1_2.e(parcel, d);
  }
}
