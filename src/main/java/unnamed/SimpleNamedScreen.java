/*
 * Passes the number 194, its own simple class name and the host to the base screen.
 */
package unnamed;

public class SimpleNamedScreen extends BaseScreen {

    public SimpleNamedScreen(ScreenHost ui) {
        super(194, SimpleNamedScreen.class.getSimpleName(), ui);
    }
}
