package unnamed;

/**
 * A context key derived from a base key.
 *
 * baseKey - the key this one is derived from; if it is itself a ContextKey, its own base key is used.
 * safeCast - function used to cast an Element to this key's element type.
 */
public abstract class ContextKey implements ExecutionContext.Key {

    public final ExecutionContext.Key baseKey;
    public final UnaryFunction safeCast;

    public ContextKey(ExecutionContext.Key baseKey, UnaryFunction safeCast) {
        NullChecks.checkParameter(baseKey, "baseKey");
        NullChecks.checkParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // A key built from another ContextKey takes that key's base. Since every ContextKey
        // flattens this way, baseKey is never itself a ContextKey.
        this.baseKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).baseKey : baseKey;
    }

    public final boolean matches(ExecutionContext.Key key) {
        NullChecks.checkParameter(key, "key");
        // Identity only: this key, or the base key it was derived from.
        return key == this || this.baseKey == key;
    }

    public final ExecutionContext.Element tryCast(ExecutionContext.Element element) {
        NullChecks.checkParameter(element, "element");
        // Whatever safeCast returns, including null, is handed back as an Element.
        return (ExecutionContext.Element) this.safeCast.invoke(element);
    }
}
