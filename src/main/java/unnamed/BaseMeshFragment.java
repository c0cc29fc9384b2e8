/*
 * Abstract base for mesh screens, adding nothing to BaseFragment5.
 */
package unnamed;

public abstract class BaseMeshFragment extends BaseFragment5 {}
