package unnamed;

/**
 * A holder whose value is meaningful only when hasValue returns true.
 */
public interface ValueHolder {

  /** Returns whether this holder has a value. */
  boolean hasValue();

  /** Returns the value for this holder, which may be of any type. */
  Object getValue();
}
