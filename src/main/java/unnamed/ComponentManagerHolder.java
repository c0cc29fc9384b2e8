package unnamed;

/**
 * An application that keeps per-activity component state for InjectableBaseActivity. This app
 * wires its view models by hand (BaseApplication), so its application is none.
 */
public interface ComponentManagerHolder {
}
