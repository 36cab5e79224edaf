/*
 * Parcelable service request carrying API version, session, scopes, extras, account, required and
 * optional features, and retry options. Unlike the other parcelables here, it writes none of its
 * fields itself; it hands itself, the parcel and the flags to VariantParcelCreator.writeConfig.
 */
package service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.VariantParcelCreator;

import com.google.android.gms.common.api.Scope;

import connection.Feature;

public final class ServiceRequest implements Parcelable {
  public static final Parcelable.Creator<ServiceRequest> CREATOR = new VariantParcelCreator(10);
  /**
   * Shared zero-length arrays, so any instance can use them without allocating.
   */
  public static final Scope[] DEFAULT_SCOPES = new Scope[0];
  public static final Feature[] DEFAULT_FEATURES = new Feature[0];

  public final int apiVersion;
  public final int sessionId;
  public final int flags;
  public final String timeoutMs;
  public final IBinder binder;
  public final Scope[] scopes;
  public final Bundle extras;
  public final Account account;
  public final Feature[] requiredFeatures;
  public final Feature[] optionalFeatures;
  public final boolean allowRetry;
  public final int mode;
  public final boolean useSaved;
  public final String debug;

  /**
   * Stores every argument as given, with no null checks; DEFAULT_SCOPES and DEFAULT_FEATURES are
   * not put in place of null here.
   */
  public ServiceRequest(int apiVersion, int sessionId, int flags, String timeoutMs, IBinder binder, Scope[] scopes, Bundle extras, Account account, Feature[] requiredFeatures, Feature[] optionalFeatures, boolean allowRetry, int mode, boolean useSaved, String debug) {
    this.apiVersion = apiVersion;
    this.sessionId = sessionId;
    this.flags = flags;
    this.timeoutMs = timeoutMs;
    this.binder = binder;
    this.scopes = scopes;
    this.extras = extras;
    this.account = account;
    this.requiredFeatures = requiredFeatures;
    this.optionalFeatures = optionalFeatures;
    this.allowRetry = allowRetry;
    this.mode = mode;
    this.useSaved = useSaved;
    this.debug = debug;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Nothing is written here beyond what writeConfig writes for this instance and these flags.
    VariantParcelCreator.writeConfig(this, parcel, flags);
  }
}
