/*
 * Decodes advertising data of type 0x06 into a DecodedMeasurement, and returns null for null input
 * or any other type. Mode 1 yields a fresh measurement holding only the identifier. Otherwise a
 * cached DecodedMeasurement is reused, with its identifier, attributes and content overwritten.
 */
package unnamed;

public class PayloadDecoder implements Decoder {
    @Override
    public Measurement decode(AdvertisingData raw, Measurement cached) {
        if (raw == null) {
            return null;
        }

        int payloadType = raw.getType();
        if (payloadType != 0x06) {
            return null;
        }

        byte[] rawBytes = raw.getPayload();
        if (raw.getMode() == 1) {
            return (new DecodedMeasurement()).setIdentifier(raw.getIdentifier());
        }

        PayloadContent gw = new PayloadContent();
        gw.setBytes(rawBytes);

        Measurement current;
        if (cached instanceof DecodedMeasurement) {
            current = (DecodedMeasurement) cached;
        } else {
            current = new DecodedMeasurement();
        }

        current.setIdentifier(raw.getIdentifier());
        current.setAttributes(raw.getAttributes());
        current.setContent(gw);

        return current;
    }
}
