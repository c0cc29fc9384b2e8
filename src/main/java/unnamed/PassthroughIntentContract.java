/*
 * Lets a caller launch a ready-made Intent through the Activity Result API and get back the result
 * code together with the returned data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** ActivityResultContract that uses an intent as both input and output. */
public final class PassthroughIntentContract extends ActivityResultContract<Intent, ActivityResult> {
  public static final PassthroughIntentContract.Companion Companion;

  @Override
  public Intent createIntent(Context context, Intent obj) {
    return buildIntent(context, obj);
  }

  /**
   * Rejects a null context or input, then returns input unchanged as the intent to launch.
   */
  public Intent buildIntent(Context context, Intent input) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(input, "input");
    return input;
  }

  @Override
  public ActivityResult parseResult(int resultCode, Intent intent) {
    // Wraps the code and data as they are; intent is null when the launched activity returned no
    // data.
    return new ActivityResult(resultCode, intent);
  }

  /**
   * Companion has no members, and its marker constructor only delegates to the no-argument one.
   */
  public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
          this();
      }

      public Companion() {}
  }

  static {
    Companion = new PassthroughIntentContract.Companion(null);
  }
}
