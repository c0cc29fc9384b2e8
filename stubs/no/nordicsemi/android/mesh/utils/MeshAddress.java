package no.nordicsemi.android.mesh.utils;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the mesh library's MeshAddress: address ranges of the mesh specification
 * (unicast 0x0001-0x7FFF, virtual 0x8000-0xBFFF, group 0xC000-0xFEFF, fixed groups 0xFFFC-0xFFFF).
 * A virtual address is made from its label UUID with a plain hash, not the specification's AES-CMAC.
 */
public class MeshAddress {
    public static final int UNASSIGNED_ADDRESS = 0x0000;
    public static final int ALL_PROXIES_ADDRESS = 0xFFFC;
    public static final int ALL_FRIENDS_ADDRESS = 0xFFFD;
    public static final int ALL_RELAYS_ADDRESS = 0xFFFE;
    public static final int ALL_NODES_ADDRESS = 0xFFFF;

    /** Four upper-case hex digits, with 0x when add0x is set. */
    public static String formatAddress(final int address, final boolean add0x) {
        return (add0x ? "0x" : "") + String.format(Locale.US, "%04X", address & 0xFFFF);
    }

    /** Big-endian, as addresses travel in the network header. */
    public static byte[] addressIntToBytes(final int address) {
        return new byte[]{(byte) (address >> 8), (byte) address};
    }

    public static boolean isValidUnassignedAddress(final int address) {
        return address == UNASSIGNED_ADDRESS;
    }

    public static boolean isValidUnicastAddress(final int address) {
        return address >= 0x0001 && address <= 0x7FFF;
    }

    public static boolean isValidVirtualAddress(final int address) {
        return address >= 0x8000 && address <= 0xBFFF;
    }

    public static boolean isValidGroupAddress(final int address) {
        return address >= 0xC000 && address <= 0xFEFF;
    }

    /** Where a model may subscribe: group, virtual or a fixed group other than all-nodes. */
    public static boolean isValidSubscriptionAddress(final int address) {
        return isValidGroupAddress(address) || isValidVirtualAddress(address)
                || (address >= ALL_PROXIES_ADDRESS && address < ALL_NODES_ADDRESS);
    }

    /** The same for an address given as 2 big-endian bytes. */
    public static boolean isValidSubscriptionAddress(final byte[] address) {
        return address != null && address.length == 2 && isValidSubscriptionAddress(((address[0] & 0xFF) << 8) | (address[1] & 0xFF));
    }

    public static AddressType getAddressType(final int address) {
        if (isValidUnassignedAddress(address)) return AddressType.UNASSIGNED_ADDRESS;
        if (isValidUnicastAddress(address)) return AddressType.UNICAST_ADDRESS;
        if (isValidVirtualAddress(address)) return AddressType.VIRTUAL_ADDRESS;
        switch (address) {
            case ALL_PROXIES_ADDRESS: return AddressType.ALL_PROXIES;
            case ALL_FRIENDS_ADDRESS: return AddressType.ALL_FRIENDS;
            case ALL_RELAYS_ADDRESS: return AddressType.ALL_RELAYS;
            case ALL_NODES_ADDRESS: return AddressType.ALL_NODES;
            default: return AddressType.GROUP_ADDRESS;
        }
    }

    public static UUID generateRandomLabelUUID() {
        return UUID.randomUUID();
    }

    /** 0x8000 plus 14 bits folded from the label UUID. */
    public static Integer generateVirtualAddress(final UUID uuid) {
        final ByteBuffer b = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        int hash = 0;
        for (int i = 0; i < 16; i += 2) hash ^= ((b.get(i) & 0xFF) << 8) | (b.get(i + 1) & 0xFF);
        return 0x8000 | (hash & 0x3FFF);
    }
}
