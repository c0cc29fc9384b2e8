/*
 * Holds the views of the OOB authentication dialog: a method spinner plus output and input action
 * choices, each a radio group inside a container. inflate builds dialog_oob_auth without a parent,
 * and the constructor looks up every view by id. It makes no presence checks, so a view absent
 * from the layout leaves its field null instead of failing at inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.commlite.audio.R;

/**
 * Binding for dialog_oob_auth: the OOB method spinner and the output and input action choices.
 */
public final class OobAuthBinding {
    /**
     * The dialog's top-level view; the constructor's cast throws ClassCastException if the layout
     * root is not a LinearLayout.
     */
    public final LinearLayout rootView;
    public final Spinner oobTypeSpinner;
    public final LinearLayout outputActionsContainer;
    public final RadioGroup outputActionGroup;
    public final RadioButton radioBlink;
    public final RadioButton radioBeep;
    public final RadioButton radioVibrate;
    public final RadioButton radioOutputNumeric;
    public final RadioButton radioOutputAlphaNumeric;
    public final LinearLayout inputActionsContainer;
    public final RadioGroup inputActionGroup;
    public final RadioButton radioPush;
    public final RadioButton radioTwist;
    public final RadioButton radioInputNumeric;
    public final RadioButton radioInputAlphaNumeric;

    private OobAuthBinding(View root) {
        rootView = (LinearLayout) root;
        // findViewById searches the whole inflated tree, the root included, and returns null when
        // the id is not found.
        oobTypeSpinner = root.findViewById(R.id.oob_type_spinner);
        outputActionsContainer = root.findViewById(R.id.output_actions_container);
        outputActionGroup = root.findViewById(R.id.output_action_group);
        radioBlink = root.findViewById(R.id.radio_blink);
        radioBeep = root.findViewById(R.id.radio_beep);
        radioVibrate = root.findViewById(R.id.radio_vibrate);
        radioOutputNumeric = root.findViewById(R.id.radio_output_numeric);
        radioOutputAlphaNumeric = root.findViewById(R.id.radio_output_alpha_numeric);
        inputActionsContainer = root.findViewById(R.id.input_actions_container);
        inputActionGroup = root.findViewById(R.id.input_action_group);
        radioPush = root.findViewById(R.id.radio_push);
        radioTwist = root.findViewById(R.id.radio_twist);
        radioInputNumeric = root.findViewById(R.id.radio_input_numeric);
        radioInputAlphaNumeric = root.findViewById(R.id.radio_input_alpha_numeric);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static OobAuthBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout parameters on the XML root are not resolved against any
        // container; the caller places the returned root.
        return new OobAuthBinding(inflater.inflate(R.layout.dialog_oob_auth, null, false));
    }
}
