/*
 * Payload wrapping one mutable int; toBytes serialises the current value with
 * ByteUtils2.intToBytes on each call.
 */
package unnamed;

public class IntPayload extends BasePayload{
    public int value;

    public IntPayload(int value){
        this.value = value;
    }

    @Override
    public byte[] toBytes(){
       return  ByteUtils2.intToBytes(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
