package unnamed;

/**
 * Configuration-complete dialog; its host is told when a node's configuration has finished.
 */
public class ConfigCompleteDialogFragment extends BaseDialogFragment {

    public interface ConfigCompleteListener {
        void onConfigurationComplete();
    }
}
