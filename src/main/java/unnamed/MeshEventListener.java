package unnamed;

/**
 * Implementations receive incoming and outgoing messages, plus a timeout that carries no message.
 */
public interface MeshEventListener {
    /**
     * Callback reporting a received mesh message.
     *
     * @param meshMessage received message
     */
    void onMessageReceived(final ReceivedMessage meshMessage);

    /**
     * Callback reporting a sent mesh message.
     *
     * @param meshMessage mesh message that was sent.
     */
    void onMessageSent(final SentMessage meshMessage);

    /**
     * Callback for a timeout.
     */
    void onTimeout();
}
