/*
 * Adds timestamp and count getters on top of the TimestampSource contract.
 */
package unnamed;

public interface TimestampedValue extends TimestampSource {
    long getTimestamp();

    int getCount();
}
