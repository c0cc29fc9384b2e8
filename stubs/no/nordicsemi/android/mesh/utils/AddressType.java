package no.nordicsemi.android.mesh.utils;

/** Stand-in for the mesh library's AddressType: the kinds of mesh address (see MeshAddress). */
public enum AddressType {
    UNASSIGNED_ADDRESS, UNICAST_ADDRESS, VIRTUAL_ADDRESS, GROUP_ADDRESS, ALL_PROXIES, ALL_FRIENDS, ALL_RELAYS, ALL_NODES
}
