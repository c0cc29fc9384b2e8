package unnamed;

/** What the first commit's Hilt-style activity bases implement: they hand out their component. */
public interface GeneratedComponentManagerInterface {
    Object generatedComponent();
}
