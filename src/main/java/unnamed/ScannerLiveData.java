package unnamed;

/** Another name the screens give the scanner state (ConnectionState) when they observe it. */
public interface ScannerLiveData {
}
