package no.nordicsemi.android.mesh.transport;

/** Stand-in for the mesh library's ConfigMessage: a message sent with the node's device key. */
public abstract class ConfigMessage extends MeshMessage {
}
