package unnamed;

/**
 * An application that hands out a component to the Hilt-style activity bases. This app wires its
 * view models by hand (BaseApplication), so its application is none.
 */
public interface ComponentManagerApplication extends GeneratedComponentManagerInterface {
}
