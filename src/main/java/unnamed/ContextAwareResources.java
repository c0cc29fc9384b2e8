/*
 * Wraps a base Resources so that drawables fetched by id get tinted by DrawableTintManager for the
 * context they were created with.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class ContextAwareResources extends DelegatingResources {

    /**
     * Held weakly so these resources never keep the context alive; once it is collected, drawables
     * are returned untinted.
     */
    public final WeakReference contextRef;

    public ContextAwareResources(Context context, Resources base) {
        super(base);

        this.contextRef = new WeakReference(context);
    }

    @Override
    public Drawable getDrawable(int id) {
        Drawable drawable = this.loadDrawable(id);
        Context context = (Context) this.contextRef.get();
        if (drawable != null && context != null) {
            DrawableTintManager.getInstance().applyTint(context, id, drawable);
        }

        return drawable;
    }
}
