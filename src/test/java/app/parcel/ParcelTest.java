/*
 * Robolectric tests that write Parcelable types to a Parcel, read them back through each type's
 * CREATOR and compare the results field by field. They check a full and a mostly empty
 * ServiceRequest, one value of every other type, and which array type each VariantParcelCreator
 * index builds. A last test reads several values from one hand-written parcel to check that an
 * unknown field is skipped, that a wrong marker is rejected, and that ParcelHolder and the
 * index-11 creator read what follows.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.accounts.Account;
import android.os.*;
import android.view.*;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.ParcelWriter;

import connection.*;

import java.lang.reflect.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import service.*;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
  @Test
  public void serviceRequestRoundTrips() throws Exception {
    Bundle extras = new Bundle();
    extras.putString("k", "v");
    Scope[] scopes = {new Scope(1, "a"), new Scope(2, "b")};
    Feature[] features = {new Feature(3, "f", 4)};
    ServiceRequest request = new ServiceRequest(1, 2, 3, "t", new Binder(), scopes, extras, new Account("n", "x"), features, new Feature[] {new Feature(5, "g", 6)}, true, 7, true, "d");
    same(request, copy(request));
    // Nulls go in; the copy is expected to have a null binder but an empty, not null, extras
    // bundle.
    ServiceRequest bare = copy(new ServiceRequest(1, 2, 3, null, null, scopes, null, null, features, features, false, 0, false, null));
    assertNull(bare.binder);
    assertTrue(bare.extras.isEmpty());
  }

  @Test
  public void everyTypeRoundTrips() throws Exception {
    ConnectionResult result = new ConnectionResult(1, 2, null, "m");
    SessionConfig config = new SessionConfig(1, 2, 3, 4, 5, "n", "l", 8, 9);
    ClientFlags flags = new ClientFlags(1, 2, 3, true, false);
    ExtendedResponse response = new ExtendedResponse();
    response.bundle = new Bundle();
    response.bundle.putInt("k", 1);
    response.features = new Feature[] {new Feature(7, "f", 2)};
    response.version = 3;
    response.requestOptions = new RequestOptions(flags, false, true, new int[] {1}, 4, new int[] {2, 3});
    // TypedList holds a mutable list of two configs, which same compares as arrays, element by
    // element.
    Parcelable[] all = {result, response.features[0], new Scope(1, "s"), new Status(2, "m", null, result), new TypedList(1, new ArrayList<>(List.of(config, config))), config, flags, response, response.requestOptions};
    for (Parcelable value : all) {
      same(value, copy(value));
    }
    Class<?>[] types = {ParcelHolder.class, ConnectionResult.class, Feature.class, Scope.class, Status.class, TypedList.class, SessionConfig.class, ClientFlags.class, ExtendedResponse.class, RequestOptions.class, ServiceRequest.class, ParcelImpl.class};
    for (int i = 0; i < types.length; i++) {
      // Index i must build arrays of types[i]; Scope.CREATOR uses index 3, and the fallback test
      // uses index 11 for ParcelImpl.
      assertEquals(types[i], new VariantParcelCreator(i).newArray(2).getClass().getComponentType());
    }
  }

  @Test
  public void skipsUnknownRejectsBadReadsHolderAndFallback() throws Exception {
    // One parcel, read in the order written.
    Parcel parcel = Parcel.obtain();
    int start = ParcelWriter.beginField(parcel, 20293);
    // Scope does not read field 9, so its reader must skip that field and still find field 2.
    ParcelWriter.writeString(parcel, 9, "unknown");
    ParcelWriter.writeString(parcel, 2, "s");
    ParcelWriter.endField(parcel, start);
    // A bare 20294 stands where the reader expects the 20293 marker that beginField writes, so the
    // second read must throw.
    parcel.writeInt(20294);
    new View.BaseSavedState(AbsSavedState.EMPTY_STATE).writeToParcel(parcel, 0);
    parcel.writeInt(42);
    parcel.writeValue("x");
    parcel.setDataPosition(0);
    assertEquals("s", Scope.CREATOR.createFromParcel(parcel).uri);
    assertThrows(IllegalArgumentException.class, () -> Scope.CREATOR.createFromParcel(parcel));
    assertEquals(42, copy(ParcelHolder.CREATOR.createFromParcel(parcel)).value);
    // The creator at index 11 wraps the parcel in a ParcelImpl, which here reads the value "x".
    assertEquals("x", ((ParcelImpl) new VariantParcelCreator(11).createFromParcel(parcel)).value);
  }

  private static <T extends Parcelable> T copy(T value) throws Exception {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    // Rewinds to the start, because reading from the write position would find no data.
    parcel.setDataPosition(0);
    // Each type must expose a public static CREATOR, which is found by reflection.
    return (T) ((Parcelable.Creator<?>) value.getClass().getField("CREATOR").get(null)).createFromParcel(parcel);
  }

  /** Compares arrays and lists by element, bundles by key, own types by public field. */
  private static void same(Object a, Object b) throws Exception {
    if (a instanceof List<?> x) {
      same(x.toArray(), ((List<?>) b).toArray());
    } else if (a != null && a.getClass().isArray()) {
      assertEquals(Array.getLength(a), Array.getLength(b));
      for (int i = 0; i < Array.getLength(a); i++) {
        same(Array.get(a, i), Array.get(b, i));
      }
    } else if (a instanceof Bundle x) {
      assertEquals(x.keySet(), ((Bundle) b).keySet());
      for (String key : x.keySet()) {
        assertEquals(x.get(key), ((Bundle) b).get(key));
      }
    } else if (a instanceof Parcelable && !a.getClass().getName().startsWith("android")) {
      // Reached only for Parcelables outside android packages, since Account and Binder fall
      // through to equals below; static fields such as CREATOR are skipped.
      for (Field field : a.getClass().getFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          same(field.get(a), field.get(b));
        }
      }
    } else {
      assertEquals(a, b);
    }
  }
}
