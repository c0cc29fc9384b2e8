/*
 * Turns one kind of node status, chosen by which at construction, into screen updates for a single
 * node. Each LiveData change arrives in onChanged. For status bytes, the value is written as
 * eight-character binary text into one of the activity's buffers and split into fields. Those
 * fields are posted on PlayTimer keys built from a name plus the node's unicast address, while the
 * other kinds set views on the activity directly.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40_V2;

/**
 * The node's status keys on the VM40_V2 configuration screen: the status bytes are split into the
 * values the screen shows (bit 0 is the leftmost bit), as on the VM40 screen.
 */
public final class NodeStateObserver implements Observer<Object> {
    private final NodeConfigurationActivity_VM40_V2 a;
    private final ProvisionedMeshNode node;
    /**
     * Picks the branch of onChanged: 0–1 and 4–5 are status bytes, 2–3 toggle overlays, 6–7 and
     * 11–12 are time values, 8 is only logged, 9–10 are addresses; any other value makes onChanged
     * do nothing.
     */
    private final int which;

    public NodeStateObserver(NodeConfigurationActivity_VM40_V2 activity, ProvisionedMeshNode node, int which) {
        this.a = activity;
        this.node = node;
        this.which = which;
    }

    @Override
    public void onChanged(Object value) {
        // Null changes are ignored; the branches that cast with (Integer) need an Integer and
        // throw ClassCastException on any other type.
        if (value == null) return;
        // Appended to every bus key so each node has its own state; for example, "Tx1Gain" for
        // address 5 becomes the key "Tx1Gain5".
        int address = node.getUnicastAddress();
        PlayTimer bus = PlayTimer.getInstance();
        switch (which) {
            case 0:
            case 1: {
                // (byte) v keeps only the low eight bits before they are written as binary text
                // over the buffer's first eight characters.
                int v = (Integer) value;
                (which == 0 ? a.tx2DatasBuffer : a.tx1DatasBuffer).replace(0, 8, MeshUtils.byteToBinary8((byte) v));
                bus.getPlayState((which == 0 ? "TX1_Status" : "TX2_Status") + address).post(MeshUtils.getBit(v, 0) == 1);
                // v >> 5 & 0x03 keeps the two bits just above the low five, and v & 0x1F keeps the
                // low five; for v = 0x65 (0110 0101) this posts 3 here and 5 − 1 = 4 as the gain.
                bus.getPlayState((which == 0 ? "Voice_Out" : "Denoise") + address).post(v >> 5 & 0x03);
                bus.getPlayState((which == 0 ? "Tx1Gain" : "Tx2Gain") + address).post((v & 0x1F) - 1);
                break;
            }
            case 2:
                // Only Boolean.TRUE hides the overlay; false or any non-Boolean value shows it.
                a.binding.cl3Unclick.setVisibility(Boolean.TRUE.equals(value) ? View.GONE : View.VISIBLE);
                break;
            case 3:
                a.binding.cl4Unclick.setVisibility(Boolean.TRUE.equals(value) ? View.GONE : View.VISIBLE);
                break;
            case 4:
            case 5: {
                int v = (Integer) value;
                boolean tx1 = which == 4;
                (tx1 ? a.byte4Buffer : a.byte1Buffer).replace(0, 8, MeshUtils.byteToBinary8((byte) v));
                String tx = tx1 ? "Tx1" : "Tx2";
                bus.getPlayState((tx1 ? "TX1_Record" : "TX2_Record") + address).post(MeshUtils.getBit(v, 0) == 1);
                bus.getPlayState(tx + "Bitdepth" + address).post(MeshUtils.getBit(v, 1));
                // Bits 3 and 4, read next, set the selected state of views on the screen directly
                // instead of going through the bus.
                bus.getPlayState(tx + "RecordUA" + address).post(MeshUtils.getBit(v, 2));
                (tx1 ? a.binding.lowCut : a.binding.lowCut2).setSelected(MeshUtils.getBit(v, 3) == 1);
                (tx1 ? a.binding.hfb : a.binding.hfb2).setSelected(MeshUtils.getBit(v, 4) == 1);
                bus.getPlayState(tx + "SafetyTrack" + address).post(MeshUtils.getBit(v, 6));
                bus.getPlayState(tx + "Mute" + address).post(MeshUtils.getBit(v, 7));
                break;
            }
            case 6:
                a.binding.setTx1SdCardRecordTime.setText(MeshUtils.formatMinutesHoursShort((Integer) value));
                break;
            case 7:
                a.binding.setTx2SdCardRecordTime.setText(MeshUtils.formatMinutesHoursShort((Integer) value));
                break;
            case 8:
                AppLog.d("Alias", value + "");
                break;
            case 9:
            case 10:
                // A value equal to this node's own address sends nothing; any other address is
                // sent an empty custom payload.
                if ((Integer) value != address) {
                    NodeConfigurationActivity_VM40_V2.sendCustomDataToNode(a, new byte[0], (Integer) value);
                }
                break;
            case 11:
                // The value is multiplied by four before both the time text and the percentage
                // against 600.0; for example, 30 becomes 120 in both.
                a.binding.setTx1Time.setText(MeshUtils.formatMinutesHoursShort((Integer) value * 4));
                a.binding.tx1Bat.setLevelHeight((int) MeshUtils.calcPercentage((Integer) value * 4, 600.0));
                break;
            case 12:
                a.binding.setTx2Time.setText(MeshUtils.formatMinutesHoursShort((Integer) value * 4));
                a.binding.tx2Bat.setLevelHeight((int) MeshUtils.calcPercentage((Integer) value * 4, 600.0));
                break;
            default:
                break;
        }
    }
}
