package unnamed;

/** What InjectableBaseActivity implements: it hands out its activity component. */
public interface GeneratedComponent {
    Object getComponent();
}
