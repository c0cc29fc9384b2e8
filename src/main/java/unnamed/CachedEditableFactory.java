/*
 * Supplies one shared Editable.Factory, built lazily under a lock. It makes emoji2
 * SpannableBuilder editables when DynamicLayout's ChangeWatcher class can be loaded, and plain
 * editables otherwise.
 */
package unnamed;

import androidx.emoji2.text.SpannableBuilder;

import android.text.Editable;

public final class CachedEditableFactory extends Editable.Factory {
    /**
     * Volatile, so the double-checked null test in getInstance never sees a half-built factory.
     */
    public static volatile Editable.Factory instance = null;
    public static final Object lock = new Object();
    public static Class<?> changeWatcherClass;

    public CachedEditableFactory() {
        try {
            // If loading fails, changeWatcherClass stays null and newEditable falls back to the
            // default Editable.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, CachedEditableFactory.class.getClassLoader());
        } catch (Throwable e) {
            // ignored
        }
    }

    public static Editable.Factory getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CachedEditableFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        if (changeWatcherClass != null) {
            return SpannableBuilder.create(changeWatcherClass, source);
        }

        return super.newEditable(source);
    }
}
