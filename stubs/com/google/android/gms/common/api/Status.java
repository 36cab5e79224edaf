// Stand-in for the services client library's Status: the outcome of a call to the service.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

import connection.ConnectionResult;

/**
 * Holds a call outcome's code, message, pending intent and connection result, writing them to a
 * parcel as fields one to four.
 */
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
    int start = ParcelWriter.beginField(parcel, 20293);
    ParcelWriter.writeInt(parcel, 1, statusCode);
    ParcelWriter.writeString(parcel, 2, message);
    ParcelWriter.writeParcelable(parcel, 3, pendingIntent, flags);
    ParcelWriter.writeParcelable(parcel, 4, connectionResult, flags);
    ParcelWriter.endField(parcel, start);
  }
}
