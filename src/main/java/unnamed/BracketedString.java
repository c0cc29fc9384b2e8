package unnamed;

/**
 * Holds a text that is printed enclosed in angle brackets.
 */
public final class BracketedString {
    public final String text;

    public BracketedString(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "<" + text + ">";
    }
}
