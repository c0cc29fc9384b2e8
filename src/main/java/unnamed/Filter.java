/*
 * Callback contract that decides whether a scene object with an opaque handle is accepted.
 */
package unnamed;

public interface Filter {

    public interface Handle {

    }

    boolean accept(Object uiScene, Handle handle);

}
