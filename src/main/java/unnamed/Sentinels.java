/*
 * Provides shared marker objects and unwraps a value that may be wrapped in NodeWrapper.
 */
package unnamed;

public abstract class Sentinels {

    public static final Object conditionFalse = new BracketedString("CONDITION_FALSE");

    public static final Object listEmpty = new BracketedString("LIST_EMPTY");

    public static final Object getConditionFalse() {
        return conditionFalse;
    }

    /**
     * Returns the wrapper's node when it is non-null; otherwise the argument itself is cast to
     * BaseFragment2.
     */
    public static final BaseFragment2 unwrapNode(Object any) {
        NodeWrapper wrapper = any instanceof NodeWrapper ? (NodeWrapper) any : null;
        if (wrapper != null) {
            BaseFragment2 node = wrapper.node;
            if (node != null) {
                return node;
            }
        }

        return (BaseFragment2) any;
    }
}
