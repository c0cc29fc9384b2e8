package unnamed;

/**
 * Holder of a screen's component, in place of Hilt's GeneratedComponentManagerHolder (the app is
 * wired plainly, see BaseApplication): the VM40_V2 screens and an application that holds one.
 */
public interface ComponentOwner {
    Object component();
}
