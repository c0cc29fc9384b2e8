/*
 * Declares a count getter and a step action for implementers to supply.
 */
package unnamed;

public interface FrameTicker {
    int getCount();
    void step();
}
