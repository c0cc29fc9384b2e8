package unnamed;

/**
 * Joins both parent interfaces and adds a single untyped getter.
 */
public interface Supplier extends KProperty, Disposable2 {
    Object get();
}
