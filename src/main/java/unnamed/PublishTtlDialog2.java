/*
 * Variant of PublishTtlDialog whose factory stores the TTL under the PUBLISH_TTL argument and
 * whose dialog hides binding.extraView.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PublishTtlDialog2 extends PublishTtlDialog {

    public static PublishTtlDialog newInstance(final int publishTtl) {
        final PublishTtlDialog fragment = new PublishTtlDialog2();
        final Bundle args = new Bundle();
        args.putInt("PUBLISH_TTL", publishTtl);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // extraView is hidden only after the parent's onCreateDialog has built the dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        binding.extraView.setVisibility(View.GONE);
        return dialog;
    }

}
