/*
 * An entry type that passes the fixed code 232, its simple class name and the given host to
 * BaseEntry.
 */
package unnamed;

public class TaggedEntry extends BaseEntry {

    public TaggedEntry(EntryHost tag) {
        super(232, TaggedEntry.class.getSimpleName(), tag);
    }
}
