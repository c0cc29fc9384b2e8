/*
 * Handles a click according to the number the screen gave the view when it created this listener.
 * A click closes the screen, opens the settings or a TX screen, shows or hides a panel, or sends a
 * setting to the node. A setting click sends a tag and value byte pair through the screen's
 * sendData. It then writes the new value into one of the screen's binary-digit buffers and posts
 * all five buffers on the PlayTimer bus.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_VM40_V2;
import no.nordicsemi.android.nrfmesh.node.NodeDataAllSetActivity_VM40_V2;
import no.nordicsemi.android.nrfmesh.node.NodeDataTx1SetActivity_VM40_V2;
import no.nordicsemi.android.nrfmesh.node.NodeDataTx2SetActivity_VM40_V2;

/**
 * The clicks of the VM40_V2 configuration screen, by the number the screen gives each view: set
 * messages carry the VM40 tag and value (as on the VM40 screen), and the status bits kept by the
 * screen are updated and posted at once.
 */
public final class NodeConfigClickListener implements View.OnClickListener {
    private final NodeConfigurationActivity_VM40_V2 a;
    /**
     * Numbers that no case lists, such as 16 or 19, fall to default and do nothing.
     */
    private final int which;

    public NodeConfigClickListener(NodeConfigurationActivity_VM40_V2 activity, int which) {
        this.a = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0:
                a.finish();
                break;
            case 2:
            case 7:
                a.startActivity(new Intent(a, NodeDataAllSetActivity_VM40_V2.class));
                break;
            case 9:
                toggle(a.binding.setModeLl);
                break;
            case 13:
                toggle(a.binding.setGainCl);
                break;
            case 14:
                toggle(a.binding.setDenoiseLl);
                break;
            case 10:
            case 11:
            case 12: {
                // Numbers 10 to 12 map to modes 0 to 2; e.g. 12 sends {0x01, 0x02}, selects the
                // third mode tab and writes "10" into characters 1 and 2 of tx2DatasBuffer.
                int mode = which - 10;
                a.sendData(1, new byte[]{0x01, (byte) mode});
                a.updateModeTabs(mode);
                a.tx2DatasBuffer.replace(1, 3, mode == 0 ? "00" : mode == 1 ? "01" : "10");
                publish(a);
                break;
            }
            case 18:
            case 15:
            case 8: {
                // Numbers 18, 15 and 8 map to levels 0, 1 and 2, sent under tag 0x02; the level's
                // two digits overwrite characters 1 and 2 of tx1DatasBuffer.
                int level = which == 18 ? 0 : which == 15 ? 1 : 2;
                a.sendData(1, new byte[]{0x02, (byte) level});
                a.updateOutputTabs(level);
                a.tx1DatasBuffer.replace(1, 3, level == 0 ? "00" : level == 1 ? "01" : "10");
                publish(a);
                break;
            }
            case 21:
                a.startActivity(new Intent(a, NodeDataTx1SetActivity_VM40_V2.class));
                break;
            case 22:
                a.startActivity(new Intent(a, NodeDataTx2SetActivity_VM40_V2.class));
                break;
            // Each case pairs a digit position in one buffer with the tag byte that toggleBit
            // sends for it.
            case 23: toggleBit(a.byte4Buffer, 1, 0x07); break;
            case 24: toggleBit(a.byte4Buffer, 3, 0x0B); break;
            case 25: toggleBit(a.byte4Buffer, 4, 0x0C); break;
            case 26: toggleBit(a.byte4Buffer, 7, 0x0E); break;
            case 27: toggleBit(a.byte4Buffer, 0, 0x06); break;
            case 1: toggleBit(a.byte1Buffer, 1, 0x10); break;
            case 3: toggleBit(a.byte1Buffer, 3, 0x14); break;
            case 4: toggleBit(a.byte1Buffer, 4, 0x15); break;
            case 5: toggleBit(a.byte1Buffer, 7, 0x17); break;
            case 6: toggleBit(a.byte1Buffer, 0, 0x0F); break;
            default:
                break;
        }
    }

    private static void toggle(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Flips one status bit of a TX byte (bit 0 is the leftmost) and sends it under its tag. */
    private void toggleBit(StringBuffer bits, int bit, int tag) {
        // Any character other than '1' counts as off, so the new value is the opposite; e.g. for
        // case 23 with byte4Buffer "01000000", bit 1 is '1', so {0x07, 0x00} is sent and the digit
        // becomes '0'. charAt throws if the buffer is not longer than the bit index.
        int value = bits.charAt(bit) == '1' ? 0 : 1;
        a.sendData(1, new byte[]{(byte) tag, (byte) value});
        // The local digit changes as soon as the message is sent, without waiting for the node's
        // answer.
        bits.replace(bit, bit + 1, value == 1 ? "1" : "0");
        publish(a);
    }

    /** Posts the status bytes the screen holds, as updateTxDataStrings does after a gain change. */
    static void publish(NodeConfigurationActivity_VM40_V2 a) {
        // Needs a.meshNode to be set, which NodeConfigObserver does when a node is selected; each
        // buffer is posted under a key built from a name and this unicast address.
        int address = a.meshNode.getUnicastAddress();
        PlayTimer bus = PlayTimer.getInstance();
        BusHelper.postValue(a.tx2DatasBuffer.toString(), 2, BusHelper.withNodeKey("Byte0", address, bus));
        BusHelper.postValue(a.tx1DatasBuffer.toString(), 2, BusHelper.withNodeKey("Byte1", address, bus));
        BusHelper.postValue(a.byte4Buffer.toString(), 2, BusHelper.withNodeKey("Tx1Datas", address, bus));
        BusHelper.postValue(a.byte1Buffer.toString(), 2, BusHelper.withNodeKey("Tx2Datas", address, bus));
        BusHelper.postValue(a.byte0Buffer.toString(), 2, BusHelper.withNodeKey("Byte4", address, bus));
    }
}
