/*
 * Declares request start and stop, packet write and read, config and size lookup, state, cancel
 * and flush.
 */
package unnamed;

public interface ProvisioningBearer {

    Response start(Request request);

    Request.Config getConfig(boolean isAdvanced);

    long getSize(Request request);

    void write(Packet data);

    Result read(Packet unprovisionedDevice, long randomValue);

    State getState();

    void stop();

    void cancel();

    void flush();

}
