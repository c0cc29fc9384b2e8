package unnamed;

/**
 * The state reported as "Active".
 */
public final class ActiveState implements IncompleteState {
    /**
     * The class holds no fields, so this single instance serves every use.
     */
    public static final ActiveState instance = new ActiveState();

    @Override
    public String toString() {
        return "Active";
    }
}
