package unnamed;

public interface LifecycleHolder {
    androidx.lifecycle.e getLifecycleOwner();
}
