package widget;

import android.content.Context;
import android.widget.TextView;

/** A TextView whose text metrics params PlatformCompat reads. */
public class TextMetricsSource extends TextView {
  public TextMetricsSource(Context context) {
    super(context);
  }
}
