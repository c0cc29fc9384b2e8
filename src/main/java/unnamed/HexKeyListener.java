package unnamed;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import androidx.annotation.NonNull;

/**
 * Key listener for the key and address fields: lets through hex digits only (0-9, a-f, A-F).
 */
public class HexKeyListener extends NumberKeyListener {
    private static final char[] HEX = "0123456789abcdefABCDEF".toCharArray();

    @NonNull
    @Override
    protected char[] getAcceptedChars() {
        return HEX;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
}
