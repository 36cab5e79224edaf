// Stand-in for the services client library's Scope: a permission scope that a request asks for.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

/**
 * Unlike the library's Scope, which equates scopes by URI, this stub keeps identity equality.
 */
public final class Scope implements Parcelable {
  public static final Parcelable.Creator<Scope> CREATOR = new VariantParcelCreator(3);

  public final int version;
  public final String uri;

  public Scope(int version, String uri) {
    this.version = version;
    this.uri = uri;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int start = ParcelWriter.beginField(parcel, 20293);
    ParcelWriter.writeInt(parcel, 1, version);
    ParcelWriter.writeString(parcel, 2, uri);
    ParcelWriter.endField(parcel, start);
  }
}
