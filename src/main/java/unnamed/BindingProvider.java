/*
 * Lets an implementer hand out its LayoutBinding through one getter.
 */
package unnamed;

public interface BindingProvider {

  LayoutBinding getBinding();
}
