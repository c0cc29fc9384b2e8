package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Marks the submit button selected while every watched field holds text.
 */
public class InputFilterInstaller implements TextWatcher {
    public final View submitButton;
    public EditText[] fields;

    public InputFilterInstaller(View submitButton) {
        this.submitButton = submitButton;
    }

    public void install(EditText[] fields) {
        this.fields = fields;
        for (EditText field : fields) {
            field.addTextChangedListener(this);
        }
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = true;
        for (EditText field : fields) {
            filled &= field.getText().toString().trim().length() > 0;
        }
        submitButton.setSelected(filled);
    }
}
