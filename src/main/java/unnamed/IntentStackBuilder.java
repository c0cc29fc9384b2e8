/*
 * Collects an ordered list of intents that form a back stack and launches them together as a new
 * task. Intents are appended directly or together with their declared parent activities;
 * addParentChain resolves those parents through NavUtils and inserts them ahead of the child.
 * startActivities marks a copy of the first intent to start a fresh task, and if the batch launch
 * fails it starts only the last intent.
 */
package unnamed;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStackBuilder implements Iterable<Intent> {
  public interface ParentIntentProvider {
    Intent getParentIntent();
  }

  public final Context context;

  public final ArrayList<Intent> intents = new ArrayList<>();

  public IntentStackBuilder(Context context) {
    this.context = context;
  }

  public static IntentStackBuilder create(Context context) {
    return new IntentStackBuilder(context);
  }

  public IntentStackBuilder addIntent(Intent nextIntent) {
    intents.add(nextIntent);
    return this;
  }

  /**
   * An implicit intent is resolved through the package manager to find its activity; if nothing
   * resolves, no parents are added, but the intent itself is still appended.
   */
  public IntentStackBuilder addIntentWithParents(Intent nextIntent) {
    final ComponentName target = nextIntent.getComponent();
    if (target == null) {
      PackageManager pm = context.getPackageManager();
      ComponentName component = nextIntent.resolveActivity(pm);
      if (component != null) {
        addParentChain(component);
      }
    } else {
      addParentChain(target);
    }
    addIntent(nextIntent);
    return this;
  }

  /**
   * Prefers the parent intent that the activity supplies as a ParentIntentProvider, then the
   * parent declared for it; if neither exists, nothing is added.
   */
  public IntentStackBuilder addFromActivity(Activity parent) {
    Intent intent = parent instanceof ParentIntentProvider
        ? ((ParentIntentProvider) parent).getParentIntent()
        : null;
    if (intent == null) {
      intent = NavUtils.getParentActivityIntent(parent);
    }
    if (intent != null) {
      ComponentName parentComponent = intent.getComponent();
      if (parentComponent == null) {
        parentComponent = intent.resolveActivity(context.getPackageManager());
      }
      addParentChain(parentComponent);
      addIntent(intent);
    }
    return this;
  }

  /**
   * Example: for C, whose parent is B, whose parent is A, starting from [X], B is inserted at 1
   * giving [X,B], then A at 1 giving [X,A,B]. An unknown component surfaces as
   * IllegalArgumentException.
   */
  public IntentStackBuilder addParentChain(ComponentName sourceActivity) {
    final int insertAt = intents.size();
    try {
      // Each ancestor is inserted at the same index, so the root ends up first.
      Intent parent = NavUtils.getParentActivityIntent(context, sourceActivity);
      while (parent != null) {
        intents.add(insertAt, parent);
        parent = NavUtils.getParentActivityIntent(context, parent.getComponent());
      }
      return this;
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Returns the stored intent itself, so edits made to it change what startActivities launches.
   */
  public Intent editIntentAt(int index) {
    return intents.get(index);
  }

  public int getIntentCount() {
    return intents.size();
  }

  public void startActivities() {
    startActivities(null);
  }

  public void startActivities(Bundle options) {
    if (intents.isEmpty()) {
      throw new IllegalStateException(
          "No intents added to TaskStackBuilder; cannot startActivities");
    }

    Intent[] intentArray = intents.toArray(new Intent[0]);
    // Replaces the first element with a copy, so the stored intent keeps its original flags across
    // repeated launches.
    intentArray[0] = new Intent(intentArray[0]).addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
            | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

    // Fall back to launching only the top intent when the whole stack cannot be started.
    if (!ContextCompat.startActivities(context, intentArray, options)) {
      Intent lastIntent = new Intent(intentArray[intentArray.length - 1]);
      lastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(lastIntent);
    }
  }

  @Override
  public Iterator<Intent> iterator() {
    return intents.iterator();
  }
}
