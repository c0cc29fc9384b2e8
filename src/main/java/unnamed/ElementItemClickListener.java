package unnamed;

import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshModel;

/** Callback of the node configuration dialogs, answered by the VM40_V2 configuration screen. */
public interface ElementItemClickListener {
    void showElementDetails(Element element);
    void onModelSelected(Element element, MeshModel model);
}
