package unnamed;

/**
 * Something that carries a timestamp; TimestampedValue adds a count to it.
 */
public interface TimestampSource {
    long getTimestamp();
}
