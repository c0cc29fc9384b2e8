package unnamed;

/** Element type adapter interface. */
public interface ElementTypeAdapter {
  /** Returns tag name string. */
  String getTag();

  /** Returns the size. */
  int size();

  /** Returns a newly created array. */
  Object newArray(int size);

  /** Returns the index for the given object. */
  int indexOf(Object t);
}
