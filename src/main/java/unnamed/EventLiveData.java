package unnamed;

/** A bus value that carries single events (provisioning result, errors, received messages). */
public class EventLiveData<T> extends ObservableValue<T> {
}
