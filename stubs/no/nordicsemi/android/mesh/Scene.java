package no.nordicsemi.android.mesh;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the mesh library's Scene: a scene number, its name and the nodes that store it. */
public class Scene {
    private final int number;
    private String name;
    private final List<Integer> addresses = new ArrayList<>();

    public Scene(final int number, final String name) {
        this.number = number;
        this.name = name;
    }

    public int getNumber() { return number; }

    public String getName() { return name; }

    public void setName(final String name) { this.name = name; }

    public List<Integer> getAddresses() { return addresses; }
}
