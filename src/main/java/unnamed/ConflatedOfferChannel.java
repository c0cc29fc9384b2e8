/*
 * A channel whose offer2 keeps passing the element to the base offer2 and, after each
 * OFFER_FAILED, to bufferElement until one takes it; both buffer-state queries return true.
 */
package unnamed;

public class ConflatedOfferChannel extends BaseChannel {
    // Retries the offer until the element is either accepted or buffered.
    @Override
    public Object offer2(Object element) {
        BracketedString success;
        do {
            Object result = super.offer2(element);
            // Set inside the loop so that it already holds OFFER_SUCCESS when the loop ends
            // because bufferElement returned null.
            success = ScreenStates.OFFER_SUCCESS;
            if (result == success) return success;
            if (result != ScreenStates.OFFER_FAILED) throw new IllegalStateException(("Invalid offerInternal result " + result).toString());
        } while (bufferElement(element) != null);
        return success;
    }
    public ConflatedOfferChannel(ElementHandler handler) {
        super(handler);
    }

    @Override
    public final boolean isBufferAlwaysEmpty() {
        return true;
    }

    @Override
    public final boolean isBufferAlwaysFull() {
        return true;
    }

}
