/*
 * A Robolectric test that PlatformCompat's static helpers return the values held by the platform
 * objects they are given. It covers an icon's resource id, package, type and URI, the four safe
 * insets of a display cutout, two ViewConfiguration settings, and a TextView's break strategy as
 * seen through its text metrics params.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.Layout;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformCompatTest {
    @Test
    public void forwardsReturnWhatThePlatformObjectHolds() {
        Context context = RuntimeEnvironment.getApplication();
        Icon resource = Icon.createWithResource("app.pkg", 42);
        assertEquals(42, PlatformCompat.getIconResId(resource));
        assertEquals("app.pkg", PlatformCompat.getIconResPackage(resource));
        assertEquals(Icon.TYPE_RESOURCE, PlatformCompat.getIconType(resource));
        Icon uri = Icon.createWithContentUri("content://app/icon");
        assertEquals(Uri.parse("content://app/icon"), PlatformCompat.getIconUri(uri));
        // A non-Icon argument is expected to fail with ClassCastException, so the helper takes any
        // object and casts it.
        assertThrows(ClassCastException.class, () -> PlatformCompat.getIconType("not an icon"));

        // Insets.of takes left, top, right and bottom, so 1, 2, 3 and 4 map to the four getters in
        // that order.
        DisplayCutout cutout = new DisplayCutout(Insets.of(1, 2, 3, 4), null, new Rect(0, 0, 5, 2), null, null);
        assertEquals(1, PlatformCompat.getSafeInsetLeft(cutout));
        assertEquals(2, PlatformCompat.getSafeInsetTop(cutout));
        assertEquals(3, PlatformCompat.getSafeInsetRight(cutout));
        assertEquals(4, PlatformCompat.getSafeInsetBottom(cutout));

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // These are compared against direct calls, so the test holds whatever values Robolectric's
        // configuration reports.
        assertEquals(configuration.getScaledHoverSlop(), PlatformCompat.getScaledHoverSlop(configuration));
        assertEquals(configuration.shouldShowMenuShortcutsWhenKeyboardPresent(),
                PlatformCompat.shouldShowMenuShortcutsWhenKeyboardPresent(configuration));

        TextView text = new TextView(context);
        text.setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED);
        assertEquals(Layout.BREAK_STRATEGY_BALANCED, PlatformCompat.getTextMetricsParams(text).getBreakStrategy());
    }
}
