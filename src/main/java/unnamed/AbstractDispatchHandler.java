/*
 * Declares an abstract CoroutineScopeBase subclass that adds no members of its own.
 */
package unnamed;

public abstract class AbstractDispatchHandler extends CoroutineScopeBase {

}
