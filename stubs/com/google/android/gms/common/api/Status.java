// Stand-in for the services client library's Status: the outcome of a call to the service.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.p1_2;

import connection.ConnectionResult;

public final class Status implements Parcelable {
  public static final Parcelable.Creator<Status> CREATOR = new VariantParcelCreator(4);

  public final int statusCode;
  public final String message;
  public final PendingIntent pendingIntent;
  public final ConnectionResult connectionResult;

  public Status(int statusCode, String message, PendingIntent pendingIntent, ConnectionResult connectionResult) {
    this.statusCode = statusCode;
    this.message = message;
    this.pendingIntent = pendingIntent;
    this.connectionResult = connectionResult;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int d = p1_2.d(parcel, 20293);
    p1_2.g(parcel, 1, statusCode);
    p1_2.b(parcel, 2, message);
    p1_2.a(parcel, 3, pendingIntent, flags);
    p1_2.a(parcel, 4, connectionResult, flags);
    p1_2.e(parcel, d);
  }
}
