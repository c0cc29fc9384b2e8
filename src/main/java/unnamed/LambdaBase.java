package unnamed;

import java.io.Serializable;

public abstract class LambdaBase implements ArityFunction, Serializable {
    public final int arity;

    /**
     * Arity is fixed at construction.
     */
    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // Text comes from LambdaRenderer, not from the default object form.
        String rendered = LambdaRenderer.renderLambdaToString(this);
        return rendered;
    }
}
