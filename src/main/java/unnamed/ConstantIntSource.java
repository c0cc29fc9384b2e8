/*
 * A FrameTicker whose step does nothing and whose getCount always returns the constructor value.
 */
package unnamed;

public final class ConstantIntSource implements FrameTicker {
    public final int value;

    @Override
    public void step() {}

    @Override
    public int getCount() {
        return value;
    }

    public ConstantIntSource(int value) {
        this.value = value;
    }
}
