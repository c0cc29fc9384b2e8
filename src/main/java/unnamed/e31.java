package unnamed;

public final class e31 extends qy2 {

    /**
     * Set once in the constructor and handed to br.b each time h0 runs.
     */
    public final tx c;

    public e31(dy parentScope, am0 presenterFactory) {
        super(parentScope, false);
        c = qz0.a(presenterFactory, this, this);
    }

    // Starts the continuation created in the constructor.
    @Override
    public void h0() {
        br.b(c, this);
    }
}
