package service;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.p1_2;

public final class RequestOptions implements Parcelable {
  public static final Parcelable.Creator<RequestOptions> CREATOR = new VariantParcelCreator(9);

  public final ClientFlags clientFlags;
  public final boolean enabled;
  public final boolean required;
  public final int[] methods;
  public final int maxMethods;
  public final int[] excludedMethods;

  public RequestOptions(ClientFlags clientFlags, boolean enabled, boolean required, int[] methods, int maxMethods, int[] excludedMethods) {
    this.clientFlags = clientFlags;
    this.enabled = enabled;
    this.required = required;
    this.methods = methods;
    this.maxMethods = maxMethods;
    this.excludedMethods = excludedMethods;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int d = p1_2.d(parcel, 20293);
    p1_2.a(parcel, 1, clientFlags, flags);
    p1_2.g(parcel, 2, enabled ? 1 : 0);
    p1_2.g(parcel, 3, required ? 1 : 0);
    p1_2.h(parcel, 4, methods, () -> parcel.writeIntArray(methods));
    p1_2.g(parcel, 5, maxMethods);
    p1_2.h(parcel, 6, excludedMethods, () -> parcel.writeIntArray(excludedMethods));
    p1_2.e(parcel, d);
  }
}
