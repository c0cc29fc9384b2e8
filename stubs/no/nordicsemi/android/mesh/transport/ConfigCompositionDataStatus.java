package no.nordicsemi.android.mesh.transport;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the mesh library's ConfigCompositionDataStatus: opcode 0x02. Page 0: company, product and
 * version ids, CRPL and feature bits (2 bytes each, LE), then per element its location (2), the numbers of
 * SIG (1) and vendor (1) models, the SIG model ids (2 each) and vendor model ids (company id 2 + model 2).
 * Elements get consecutive addresses from the sender's address.
 */
public class ConfigCompositionDataStatus extends ConfigStatusMessage {
    public static final int OP_CODE = 0x02;
    private int companyIdentifier;
    private int productIdentifier;
    private int versionIdentifier;
    private int crpl;
    private int features;
    private final Map<Integer, Element> elements = new LinkedHashMap<>();

    ConfigCompositionDataStatus(final int src, final int dst, final byte[] p) {
        super(src, dst, p);
        companyIdentifier = uint16Le(p, 1);
        productIdentifier = uint16Le(p, 3);
        versionIdentifier = uint16Le(p, 5);
        crpl = uint16Le(p, 7);
        features = uint16Le(p, 9);
        int off = 11;
        int address = src;
        while (off + 4 <= p.length) {
            final int location = uint16Le(p, off);
            final int numS = p[off + 2] & 0xFF;
            final int numV = p[off + 3] & 0xFF;
            off += 4;
            final Map<Integer, MeshModel> models = new LinkedHashMap<>();
            for (int i = 0; i < numS; i++, off += 2) {
                final int id = uint16Le(p, off);
                models.put(id, MeshModel.create(id));
            }
            for (int i = 0; i < numV; i++, off += 4) {
                final int id = (uint16Le(p, off) << 16) | uint16Le(p, off + 2);
                models.put(id, MeshModel.create(id));
            }
            elements.put(address, new Element(address, location, models));
            address++;
        }
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getCompanyIdentifier() { return companyIdentifier; }

    public int getProductIdentifier() { return productIdentifier; }

    public int getVersionIdentifier() { return versionIdentifier; }

    public int getCrpl() { return crpl; }

    public int getFeatures() { return features; }

    public Map<Integer, Element> getElements() { return elements; }
}
