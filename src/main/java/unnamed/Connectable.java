/*
 * Contract for linking one Connectable element to another of the same type.
 */
package unnamed;

public interface Connectable {

    void connect(Connectable element);
}
