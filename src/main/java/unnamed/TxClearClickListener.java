/*
 * Turns a tap on the storage dialog's agree button into a two-step format request. The first tap
 * swaps that dialog for a confirmation. Confirming swaps the confirmation for a waiting dialog and
 * sends the format command. Both dialogs and the waiting dialog's status views are stored in the
 * activity's fields, so code there can update or close them when the node answers.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.node.NodeDataAllSetActivity_VM40_V2;

/**
 * Agree in the storage dialog of the VM40_V2 settings screen: asks to confirm, then formats TXA (tag
 * 0A) or TXB (tag 13) and waits for the node's answer (shown by NodeDataObserver).
 */
public final class TxClearClickListener implements View.OnClickListener {
    /**
     * The activity whose dialog and status fields this listener fills; other code reads them from
     * there.
     */
    private final NodeDataAllSetActivity_VM40_V2 a;
    private final boolean isTxA;
    private final CustomDialog dialog;

    public TxClearClickListener(NodeDataAllSetActivity_VM40_V2 activity, boolean isTxA, CustomDialog dialog) {
        this.a = activity;
        this.isTxA = isTxA;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        View confirmView = View.inflate(a, R.layout.dialog_memory_formatting, null);
        a.confirmDialog = new CustomDialog(a);
        a.confirmDialog.setView(confirmView);
        ((TextView) confirmView.findViewById(R.id.dialog_title)).setText(a.getString(isTxA ? R.string.Confirm_to_tx1 : R.string.Confirm_to_tx2));
        // The lambdas read the activity's field when tapped, so they act on whatever dialog is
        // stored there at that moment, not the one built here.
        confirmView.findViewById(R.id.bt_cancel).setOnClickListener(v -> a.confirmDialog.dismiss());
        confirmView.findViewById(R.id.bt_confirm).setOnClickListener(v -> startFormatting());
    }

    private void startFormatting() {
        a.confirmDialog.dismiss();
        View waitView = View.inflate(a, R.layout.dialog_formatting_waiting, null);
        a.dialog = new CustomDialog(a);
        a.dialog.setView(waitView);
        // Only the action button set below closes it; back presses and outside taps do not.
        a.dialog.setCancelable(false);
        a.statusText = waitView.findViewById(R.id.dialog_title);
        a.closeImage = (ImageView) waitView.findViewById(R.id.formatting_status);
        a.actionButton = (Button) waitView.findViewById(R.id.bt_confirm);
        a.actionButton.setOnClickListener(v -> a.dialog.dismiss());
        a.statusText.setText(a.getString(isTxA ? R.string.Formatting_tx1 : R.string.Formatting_tx2));
        // Raised before the send, so it is already set whenever the answer arrives.
        a.isWaitingAck = true;
        a.sendCustomData(1, new byte[]{(byte) (isTxA ? 0x0A : 0x13), 0x01});
    }
}
