package no.nordicsemi.android.mesh.transport;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the mesh library's Element: an element of a node, its address, name and models by model id. */
public class Element {
    final int elementAddress;
    final int locationDescriptor;
    final Map<Integer, MeshModel> meshModels;
    String name;

    public Element(final int elementAddress, final int locationDescriptor, final Map<Integer, MeshModel> models) {
        this.elementAddress = elementAddress;
        this.locationDescriptor = locationDescriptor;
        this.meshModels = models == null ? new LinkedHashMap<>() : models;
    }

    public int getElementAddress() { return elementAddress; }

    public int getLocationDescriptor() { return locationDescriptor; }

    public Map<Integer, MeshModel> getMeshModels() { return meshModels; }

    public String getName() { return name; }

    public void setName(final String name) { this.name = name; }
}
