package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A message with an icon and a title, closed with OK.
 */
public class InfoDialogFragment extends DialogFragment {
    public static InfoDialogFragment newInstance(final int icon, final String title, final String message) {
        final Bundle args = new Bundle();
        args.putInt("ICON", icon);
        args.putString("TITLE", title);
        args.putString("MESSAGE", message);
        final InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setIcon(requireArguments().getInt("ICON"))
                .setTitle(requireArguments().getString("TITLE"))
                .setMessage(requireArguments().getString("MESSAGE"))
                .setPositiveButton(com.commlite.audio.R.string.ok, null)
                .create();
    }
}
