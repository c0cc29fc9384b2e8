/*
 * Keeps an ordered list of menu providers and passes each menu callback on to them in the order
 * they were added. Adding or removing a provider runs the invalidate callback so the host rebuilds
 * its menu. Item selection stops at the first provider that reports the item as handled. The
 * copy-on-write list lets providers be added or removed during a callback, because each loop
 * iterates over a snapshot.
 */
package unnamed;

import androidx.core.view.MenuProvider;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {

  public final Runnable mOnInvalidateMenuCallback;
  public final CopyOnWriteArrayList<MenuProvider> mMenuProviders = new CopyOnWriteArrayList<>();
  public final Map mProviderToLifecycleContainers = new HashMap<>();

  public MenuHostHelper(@NonNull Runnable onInvalidateMenuCallback) {
    mOnInvalidateMenuCallback = onInvalidateMenuCallback;
  }

  /**
   * The list accepts duplicates, so a provider added twice gets every callback twice, and one
   * removeMenuProvider call removes only one of its entries.
   */
  public void addMenuProvider(@NonNull MenuProvider provider) {
    mMenuProviders.add(provider);
    mOnInvalidateMenuCallback.run();
  }

  public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
    Iterator iterator = mMenuProviders.iterator();

    while (iterator.hasNext()) {
      MenuProvider menuProvider = (MenuProvider) iterator.next();
      menuProvider.onCreateMenu(menu, menuInflater);
    }

  }

  public void onPrepareMenu(@NonNull Menu menu) {
    Iterator iterator = mMenuProviders.iterator();

    while (iterator.hasNext()) {
      MenuProvider menuProvider = (MenuProvider) iterator.next();
      menuProvider.onPrepareMenu(menu);
    }

  }

  /**
   * Returns true as soon as one provider consumes the item, and later providers are not asked.
   * With no providers it returns false.
   */
  public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
    Iterator iterator = mMenuProviders.iterator();

    MenuProvider provider;
    do {
      if (!iterator.hasNext()) {
        return false;
      }

      provider = (MenuProvider) iterator.next();
    } while (!provider.onMenuItemSelected(menuItem));

    return true;
  }

  public void onMenuClosed(@NonNull Menu menu) {
    Iterator iterator = mMenuProviders.iterator();

    while (iterator.hasNext()) {
      MenuProvider menuProvider = (MenuProvider) iterator.next();
      menuProvider.onMenuClosed(menu);
    }

  }

  public void removeMenuProvider(@NonNull MenuProvider provider) {
    mMenuProviders.remove(provider);
    // The provider's lifecycle container entry is dropped together with the provider and handed to
    // LifecycleContainers.clear before the menu is invalidated.
    Object lifecycleContainer = mProviderToLifecycleContainers.remove(provider);
    LifecycleContainers.clear(lifecycleContainer);
    mOnInvalidateMenuCallback.run();
  }
}
