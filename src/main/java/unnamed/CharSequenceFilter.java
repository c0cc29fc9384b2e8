/*
 * Declares a callback that decides whether the span from start to end of a character sequence is
 * accepted.
 */
package unnamed;

public interface CharSequenceFilter {
    boolean accept(CharSequence charSequence, int start, int end);
}
