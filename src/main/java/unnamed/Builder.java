package unnamed;

public interface Builder {
    /**
     * Creates a Filter over source, with skipNextUpdate fixed at build time by the caller.
     */
    Filter build(final DataSource2 source, final boolean skipNextUpdate);
}
