/*
 * Wraps a Context; ModelLoader uses its application context's files dir to find remote models.
 */
package core;

import android.content.Context;

public final class MlContext {
  public final Context context;

  public MlContext(Context context) {
    this.context = context;
  }

  public Context getApplicationContext() {
    return context.getApplicationContext();
  }
}
