/*
 * Parcelable response with mutable fields, written as a 20293 object. Bundle, features and
 * requestOptions each write no field when null, while version is always written, as field 3.
 */
package service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

import connection.Feature;

public final class ExtendedResponse implements Parcelable {
  public static final Parcelable.Creator<ExtendedResponse> CREATOR = new VariantParcelCreator(8);

  public Bundle bundle;
  public Feature[] features;
  public int version;
  public RequestOptions requestOptions;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginField(parcel, 20293);
    ParcelWriter.writeField(parcel, 1, bundle, () -> parcel.writeBundle(bundle));
    ParcelWriter.writeTypedArray(parcel, 2, features, flags);
    ParcelWriter.writeInt(parcel, 3, version);
    // RequestOptions writes its own 20293 object, so field 4 nests a complete object and its size
    // covers that object's header.
    ParcelWriter.writeParcelable(parcel, 4, requestOptions, flags);
    ParcelWriter.endField(parcel, start);
  }
}
