package unnamed;

/**
 * Takes one parameter plus the Continuation that resumes the caller.
 */
public interface ActionCallback {
    public Object invoke(Object param, Continuation $completion);
}
