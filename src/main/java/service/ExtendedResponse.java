package service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.p1_2;

import connection.Feature;

public final class ExtendedResponse implements Parcelable {
  public static final Parcelable.Creator<ExtendedResponse> CREATOR = new VariantParcelCreator(8);

  public Bundle bundle;
  public Feature[] features;
  public int version;
  public RequestOptions connectionResult;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int d = p1_2.d(parcel, 20293);
    p1_2.h(parcel, 1, bundle, () -> parcel.writeBundle(bundle));
    p1_2.c(parcel, 2, features, flags);
    p1_2.g(parcel, 3, version);
    p1_2.a(parcel, 4, connectionResult, flags);
    p1_2.e(parcel, d);
  }
}
