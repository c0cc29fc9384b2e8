/*
 * Turns advertising data into a measurement, but only for type 11; it returns null for null input
 * or any other type. Format 1 builds a fresh measurement from the first two bytes. Any other
 * format attaches the raw bytes to a builder and updates the previous measurement in place when it
 * is a MeasurementImpl.
 */
package unnamed;

public class SensorDataDecoder implements Decoder {

    @Override
    public Measurement decode(AdvertisingData data, Measurement previousValue) {
        if (data == null) {
            return null;
        }
        int pduType = data.getType();

        if (pduType == 11) {
            byte[] pdu = data.getData();
            int format = data.getFormat();

            if (format == 1) {
                int flags = 0;
                int num = 0;
                // Missing bytes leave flags or num at 0, so a one-byte PDU sets only flags.
                if (pdu != null && pdu.length > 0) {
                    flags = ByteUtils2.toUnsignedInt(pdu[0]);
                    if (pdu.length > 1) {
                        num = ByteUtils2.toUnsignedInt(pdu[1]);
                    }
                }

                MeasurementImpl measurement = new MeasurementImpl(
                        new MeasurementBody(flags, num));
                return measurement.setTimestamp(data.getTimestamp());
            } else {
                MeasurementBuilder buider = new MeasurementBuilder();
                buider.setData(pdu);
                if (pdu != null && pdu.length >= 1) {
                    buider.setFlags(ByteUtils2.toUnsignedInt(pdu[0]));
                }
                MeasurementImpl measurement = null;
                // Reusing previousValue means the caller's object is changed and returned; any
                // other type is replaced by a new zeroed measurement.
                if (previousValue instanceof MeasurementImpl) {
                    measurement = (MeasurementImpl) previousValue;
                } else {
                    measurement = new MeasurementImpl(new MeasurementBody(0, 0));
                }
                measurement.setTimestamp(data.getTimestamp());
                measurement.setRssi(data.getRssi());
                measurement.setBuilder(buider);
                return measurement;
            }
        }
        return null;
    }



}
