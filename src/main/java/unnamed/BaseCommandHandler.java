/*
 * Subclasses supply handle and stop; post forwards an object to handle with a null callback.
 */
package unnamed;

public abstract class BaseCommandHandler {

    public void post(Object object) {
        handle(object, null);
    }

    public abstract void stop();

    public abstract void handle(Object object, androidx.core.app.ActivityOptionsCompat callback);
}
