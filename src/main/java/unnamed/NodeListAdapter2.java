/*
 * Shows provisioned mesh nodes in a RecyclerView: each LiveData emission goes through an
 * AsyncListDiffer, and each row is bound to per-node state streams from the PlayTimer singleton.
 * Every stream is looked up by a prefix plus the node's unicast address, and its observers, all
 * tied to the one lifecycle owner, write play times, progress and panel visibility into the row's
 * RX, TX and TX2 panels. Substrings of the node name decide which streams a row observes, and one
 * branch also republishes status bits under new keys. Rows remember their bound node so that
 * observers left from an earlier bind skip a recycled row, and clicks hand the tapped node to an
 * optional listener.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

public class NodeListAdapter2 extends RecyclerView.Adapter<NodeListAdapter2.NodeViewHolder> {
    /**
     * Diffs on a background thread using ProvisionedMeshNodeDiffCallback, and its current list is
     * the only item source for the count, for binding and for clicks.
     */
    public final AsyncListDiffer<ProvisionedMeshNode> differ = new AsyncListDiffer<>(this, new ProvisionedMeshNodeDiffCallback());
    /**
     * Scopes every observer registered in the constructor and in onBindViewHolder, so they stop
     * delivering once this owner is destroyed.
     */
    public LifecycleOwner lifecycleOwner;
    public AudioViewModel viewModel;

    /**
     * Null until setOnItemClickListener is called; while null, row clicks do nothing.
     */
    public NodeListAdapter2.OnItemClickListener itemClickListener;

    /**
     * Observing here keeps the list in step with the LiveData for the owner's whole lifetime, and
     * LiveData replays its current value once the owner is at least started.
     */
    public NodeListAdapter2(LifecycleOwner lifecycleOwner, LiveData<List<ProvisionedMeshNode>> liveData, AudioViewModel viewModel) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        // 每次数据变化时提交新列表
        liveData.observe(lifecycleOwner, this::submitList);
    }

    @Override
    public int getItemCount() {
        // Counts the differ's current list, which keeps the old contents until a submitted list
        // has finished diffing.
        return differ.getCurrentList().size();
    }

    /**
     * A null emission is ignored, so the rows already shown stay as they are.
     */
    public final void submitList(List<ProvisionedMeshNode> list) {
        if (list != null) {
            // Copying gives the differ a new list instance each time; AsyncListDiffer ignores a
            // submit of the list it already holds, so a source that mutates and re-emits one list
            // would otherwise never be diffed.
            differ.submitList(new ArrayList<>(list));
        }
    }

    @Override
    public NodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        NodeListItemBinding binding = NodeListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NodeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NodeViewHolder holder, int position) {
        ProvisionedMeshNode node = differ.getCurrentList().get(position);
        // Set before any observer is registered, so every guard below compares against this node;
        // a later bind replaces it and the earlier observers then return early.
        holder.boundNode = node;
        // Reset to visible on every bind because the TX branch hides them and the holder may be
        // reused for a different kind of node.
        holder.binding.rxLabel.setVisibility(View.VISIBLE);
        holder.binding.rxPanel.getRoot().setVisibility(View.VISIBLE);
        // Keys are prefix plus address, for example "RxTime5" for address 5. Each bind adds new
        // observers and nothing in this class removes them, so the identity guard is what keeps
        // stale ones off a recycled row.
        PlayTimer.getInstance().getPlayState("RxTime" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer integer) -> {
            if (holder.boundNode != node) return;
            // Switching on a String throws NullPointerException if getNodeName() returns null, so
            // every bound node needs a name.
            switch (node.getNodeName()) {
                case "WM400 TX":
                case "WM500 TX":
                    // The raw count is multiplied by four before formatting, so an emitted 15 is
                    // passed on as 60.
                    holder.txPanel.timeText.setText(MeshUtils.formatMinutesHoursShort(integer * 4));
                    break;
                default:
                    holder.rxPanel.timeText.setText(MeshUtils.formatMinutesHoursShort(integer * 4));
                    break;
            }
        });
        // Both this stream and the TxTime stream write the same txPanel text, so whichever emits
        // last is shown.
        PlayTimer.getInstance().getPlayState("Tx1Time" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer integer) -> {
            if (holder.boundNode != node) return;
            holder.txPanel.timeText.setText(MeshUtils.formatMinutesHoursShort(integer * 4));
        });
        PlayTimer.getInstance().getPlayState("Tx2Time" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer integer) -> {
            if (holder.boundNode != node) return;
            holder.tx2Panel.timeText.setText(MeshUtils.formatMinutesHoursShort(integer * 4));
        });
        PlayTimer.getInstance().getPlayState("TxTime" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer integer) -> {
            if (holder.boundNode != node) return;
            holder.txPanel.timeText.setText(MeshUtils.formatMinutesHoursShort(integer * 4));
        });
        // A null default means no alias is stored; the BLE name below is read the same way.
        String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
        String s = MeshApplication.otherDataPrefs.getString("BLE_Name" + node.getUnicastAddress(), null);
        switch (node.getNodeName()) {
            case "WM400 TX":
            case "WM500 TX":
                // With a stored alias the text is the node name, a hyphen and the alias; without
                // one, the TX models show the normalized BLE name and all others show it
                // unchanged.
                holder.txPanel.nameText.setText(alias != null ? node.getNodeName() + "-" + alias : MeshUtils.normalizeModelName(s));
                break;
            default:
                holder.rxPanel.nameText.setText(alias != null ? node.getNodeName() + "-" + alias : s);
                break;
        }
        // The first matching substring wins, so a name containing several markers takes only the
        // earliest branch; every branch except the TX one leaves the RX panel visible.
        if (node.getNodeName().contains("VM40")) {
            PlayTimer.getInstance().getPlayState("Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                // A result of 1 shows the TX panel; any other value hides it.
                Integer b = MeshUtils.getBit(i, 0);
                holder.binding.txPanel.getRoot().setVisibility(b == 1 ? View.VISIBLE : View.GONE);
                // The separator stays visible while either TX panel is visible and is hidden only
                // when both are gone. For example, bit 0 dropping to 0 while TX2 is still visible
                // hides the TX panel but keeps the separator.
                if (b == 1 || holder.binding.tx2Panel.getRoot().getVisibility() == View.VISIBLE)
                    holder.binding.separator.setVisibility(View.VISIBLE);
                else if (b == 0 && holder.binding.tx2Panel.getRoot().getVisibility() == View.GONE) {
                    holder.binding.separator.setVisibility(View.GONE);
                }
            });
            // Mirrors the Byte0 observer for the TX2 panel, checking the TX panel when it decides
            // about the separator.
            PlayTimer.getInstance().getPlayState("Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                Integer b = MeshUtils.getBit(i, 0);
                holder.binding.tx2Panel.getRoot().setVisibility(b == 1 ? View.VISIBLE : View.GONE);
                if (b == 1 || holder.binding.txPanel.getRoot().getVisibility() == View.VISIBLE)
                    holder.binding.separator.setVisibility(View.VISIBLE);
                else if (b == 0 && holder.binding.txPanel.getRoot().getVisibility() == View.GONE) {
                    holder.binding.separator.setVisibility(View.GONE);
                }
            });
            // Progress values go to the bar as emitted, with no scaling.
            PlayTimer.getInstance().getPlayState("Tx1Progress" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                holder.txPanel.progressBar.setProgress(i);
            });
            PlayTimer.getInstance().getPlayState("Tx2Progress" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                holder.tx2Panel.progressBar.setProgress(i);
            });
        } else if (node.getNodeName().contains("BooMax")) {
            // Same visibility rules as the VM40 branch, but driven by bit 7 of the Tx1Datas and
            // Tx2Datas streams rather than bit 0 of Byte0 and Byte1.
            PlayTimer.getInstance().getPlayState("Tx1Datas" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                Integer b = MeshUtils.getBit(i, 7);
                holder.binding.txPanel.getRoot().setVisibility(b == 1 ? View.VISIBLE : View.GONE);
                if (b == 1 || holder.binding.tx2Panel.getRoot().getVisibility() == View.VISIBLE)
                    holder.binding.separator.setVisibility(View.VISIBLE);
                else if (b == 0 && holder.binding.tx2Panel.getRoot().getVisibility() == View.GONE) {
                    holder.binding.separator.setVisibility(View.GONE);
                }
            });
            PlayTimer.getInstance().getPlayState("Tx2Datas" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                Integer b = MeshUtils.getBit(i, 7);
                holder.binding.tx2Panel.getRoot().setVisibility(b == 1 ? View.VISIBLE : View.GONE);
                if (b == 1 || holder.binding.txPanel.getRoot().getVisibility() == View.VISIBLE)
                    holder.binding.separator.setVisibility(View.VISIBLE);
                else if (b == 0 && holder.binding.txPanel.getRoot().getVisibility() == View.GONE) {
                    holder.binding.separator.setVisibility(View.GONE);
                }
            });
            PlayTimer.getInstance().getPlayState("Tx1Progress" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                holder.txPanel.progressBar.setProgress(i);
            });
            PlayTimer.getInstance().getPlayState("Tx2Progress" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                holder.tx2Panel.progressBar.setProgress(i);
            });
        } else if (node.getNodeName().contains("WM400 RX") || node.getNodeName().contains("WM500 RX")) {
            // bit 5: receiver status, bit 6: TX2 connected, bit 7: TX1 connected
            PlayTimer.getInstance().getPlayState("Byte2" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                Integer b1 = MeshUtils.getBit(i, 5);
                // The three derived statuses are published before the bound-node guard, so other
                // subscribers to these keys get updates even when this holder now shows another
                // node; only the row update below is guarded.
                PlayTimer.getInstance().getPlayState("Receive1Status" + node.getUnicastAddress(), Integer.class).post(b1);
                Integer b2 = MeshUtils.getBit(i, 6);
                PlayTimer.getInstance().getPlayState("TX2ConnectStatus" + node.getUnicastAddress(), Integer.class).post(b2);
                Integer b3 = MeshUtils.getBit(i, 7);
                PlayTimer.getInstance().getPlayState("TX1ConnectStatus" + node.getUnicastAddress(), Integer.class).post(b3);
                if (holder.boundNode != node) return;
                // b3 drives the TX panel and b2 the TX2 panel, and the separator shows whenever
                // either is on. For example, bit 7 set and bit 6 clear shows only the TX panel,
                // with the separator.
                if (b3 == 0 && b2 == 0) {
                    holder.binding.separator.setVisibility(View.GONE);
                    holder.txPanel.getRoot().setVisibility(View.GONE);
                    holder.tx2Panel.getRoot().setVisibility(View.GONE);
                } else if (b3 == 0 && b2 == 1) {
                    holder.binding.separator.setVisibility(View.VISIBLE);
                    holder.txPanel.getRoot().setVisibility(View.GONE);
                    holder.tx2Panel.getRoot().setVisibility(View.VISIBLE);
                } else if (b3 == 1 && b2 == 0) {
                    holder.binding.separator.setVisibility(View.VISIBLE);
                    holder.txPanel.getRoot().setVisibility(View.VISIBLE);
                    holder.tx2Panel.getRoot().setVisibility(View.GONE);
                } else {
                    holder.binding.separator.setVisibility(View.VISIBLE);
                    holder.txPanel.getRoot().setVisibility(View.VISIBLE);
                    holder.tx2Panel.getRoot().setVisibility(View.VISIBLE);
                }
            });
            // Bytes 0 to 2 are logged under an RX1 tag and bytes 3 to 5 under an RX2 tag; each
            // byte is split into two 4-bit values the same way.
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                AppLog.d("TAG-NCAV", "RX1频率字节0 = " + i);
                Integer bit0 = MeshUtils.getBit(i, 0);
                Integer bit1 = MeshUtils.getBit(i, 1);
                Integer bit2 = MeshUtils.getBit(i, 2);
                Integer bit3 = MeshUtils.getBit(i, 3);
                Integer bit4 = MeshUtils.getBit(i, 4);
                Integer bit5 = MeshUtils.getBit(i, 5);
                Integer bit6 = MeshUtils.getBit(i, 6);
                Integer bit7 = MeshUtils.getBit(i, 7);
                // The four getBit results are joined in order bit0 to bit3 and parsed as base 2,
                // so bit 0 becomes the most significant digit; bits 0 to 3 of 1, 1, 0, 0 give
                // "1100", which is 12. Any result other than 0 or 1 would make parseInt throw
                // NumberFormatException.
                int frequency1 = Integer.parseInt("" + bit0 + bit1 + bit2 + bit3, 2);
                // The upper half is read the same way, with bit 4 as the most significant digit.
                int frequency2 = Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2);
            });
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                AppLog.d("TAG-NCAV", "RX1频率字节1 = " + i);
                Integer bit0 = MeshUtils.getBit(i, 0);
                Integer bit1 = MeshUtils.getBit(i, 1);
                Integer bit2 = MeshUtils.getBit(i, 2);
                Integer bit3 = MeshUtils.getBit(i, 3);
                Integer bit4 = MeshUtils.getBit(i, 4);
                Integer bit5 = MeshUtils.getBit(i, 5);
                Integer bit6 = MeshUtils.getBit(i, 6);
                Integer bit7 = MeshUtils.getBit(i, 7);
                int frequency1 = Integer.parseInt("" + bit0 + bit1 + bit2 + bit3, 2);
                int frequency2 = Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2);
            });
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                AppLog.d("TAG-NCAV", "RX1频率字节2 = " + i);
                Integer bit0 = MeshUtils.getBit(i, 0);
                Integer bit1 = MeshUtils.getBit(i, 1);
                Integer bit2 = MeshUtils.getBit(i, 2);
                Integer bit3 = MeshUtils.getBit(i, 3);
                Integer bit4 = MeshUtils.getBit(i, 4);
                Integer bit5 = MeshUtils.getBit(i, 5);
                Integer bit6 = MeshUtils.getBit(i, 6);
                Integer bit7 = MeshUtils.getBit(i, 7);
                int frequency1 = Integer.parseInt("" + bit0 + bit1 + bit2 + bit3, 2);
                int frequency2 = Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2);
            });
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte3" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                AppLog.d("TAG-NCAV", "RX2频率字节3 = " + i);
                Integer bit0 = MeshUtils.getBit(i, 0);
                Integer bit1 = MeshUtils.getBit(i, 1);
                Integer bit2 = MeshUtils.getBit(i, 2);
                Integer bit3 = MeshUtils.getBit(i, 3);
                Integer bit4 = MeshUtils.getBit(i, 4);
                Integer bit5 = MeshUtils.getBit(i, 5);
                Integer bit6 = MeshUtils.getBit(i, 6);
                Integer bit7 = MeshUtils.getBit(i, 7);
                int frequency1 = Integer.parseInt("" + bit0 + bit1 + bit2 + bit3, 2);
                int frequency2 = Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2);
            });
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte4" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                AppLog.d("TAG-NCAV", "RX2频率字节4 = " + i);
                Integer bit0 = MeshUtils.getBit(i, 0);
                Integer bit1 = MeshUtils.getBit(i, 1);
                Integer bit2 = MeshUtils.getBit(i, 2);
                Integer bit3 = MeshUtils.getBit(i, 3);
                Integer bit4 = MeshUtils.getBit(i, 4);
                Integer bit5 = MeshUtils.getBit(i, 5);
                Integer bit6 = MeshUtils.getBit(i, 6);
                Integer bit7 = MeshUtils.getBit(i, 7);
                int frequency1 = Integer.parseInt("" + bit0 + bit1 + bit2 + bit3, 2);
                int frequency2 = Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2);
            });
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte5" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                AppLog.d("TAG-NCAV", "RX2频率字节5 = " + i);
                Integer bit0 = MeshUtils.getBit(i, 0);
                Integer bit1 = MeshUtils.getBit(i, 1);
                Integer bit2 = MeshUtils.getBit(i, 2);
                Integer bit3 = MeshUtils.getBit(i, 3);
                Integer bit4 = MeshUtils.getBit(i, 4);
                Integer bit5 = MeshUtils.getBit(i, 5);
                Integer bit6 = MeshUtils.getBit(i, 6);
                Integer bit7 = MeshUtils.getBit(i, 7);
                int frequency1 = Integer.parseInt("" + bit0 + bit1 + bit2 + bit3, 2);
                int frequency2 = Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2);
            });
            // Progress streams use the same Tx1Progress and Tx2Progress keys as the VM40 and
            // BooMax branches.
            PlayTimer.getInstance().getPlayState("Tx1Progress" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                holder.txPanel.progressBar.setProgress(i);
            });
            PlayTimer.getInstance().getPlayState("Tx2Progress" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                holder.tx2Panel.progressBar.setProgress(i);
            });
        } else if (node.getNodeName().contains("WM400 TX") || node.getNodeName().contains("WM500 TX")) {
            // TX nodes hide the RX section and show a fixed TX panel with its indicator; no status
            // bits decide the panel's visibility here.
            holder.binding.rxLabel.setVisibility(View.GONE);
            holder.binding.rxPanel.getRoot().setVisibility(View.GONE);
            holder.binding.separator.setVisibility(View.VISIBLE);
            holder.binding.txPanel.getRoot().setVisibility(View.VISIBLE);
            holder.txPanel.txIndicator.setVisibility(View.VISIBLE);
            // Decoded the same way as in the RX branch, but both 4-bit values are logged after the
            // raw byte.
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                AppLog.d("TAG-NCAV", "频率字节0 = " + i);
                Integer bit0 = MeshUtils.getBit(i, 0);
                Integer bit1 = MeshUtils.getBit(i, 1);
                Integer bit2 = MeshUtils.getBit(i, 2);
                Integer bit3 = MeshUtils.getBit(i, 3);
                Integer bit4 = MeshUtils.getBit(i, 4);
                Integer bit5 = MeshUtils.getBit(i, 5);
                Integer bit6 = MeshUtils.getBit(i, 6);
                Integer bit7 = MeshUtils.getBit(i, 7);
                int frequency1 = Integer.parseInt("" + bit0 + bit1 + bit2 + bit3, 2);
                int frequency2 = Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2);
                AppLog.d("TAG-NCAV", "频率字节0 = " + frequency1 + ", " + frequency2);
            });
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                AppLog.d("TAG-NCAV", "频率字节1 = " + i);
                Integer bit0 = MeshUtils.getBit(i, 0);
                Integer bit1 = MeshUtils.getBit(i, 1);
                Integer bit2 = MeshUtils.getBit(i, 2);
                Integer bit3 = MeshUtils.getBit(i, 3);
                Integer bit4 = MeshUtils.getBit(i, 4);
                Integer bit5 = MeshUtils.getBit(i, 5);
                Integer bit6 = MeshUtils.getBit(i, 6);
                Integer bit7 = MeshUtils.getBit(i, 7);
                int frequency1 = Integer.parseInt("" + bit0 + bit1 + bit2 + bit3, 2);
                int frequency2 = Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2);
                AppLog.d("TAG-NCAV", "频率字节1 = " + frequency1 + ", " + frequency2);
            });
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                AppLog.d("TAG-NCAV", "频率字节2 = " + i);
                Integer bit0 = MeshUtils.getBit(i, 0);
                Integer bit1 = MeshUtils.getBit(i, 1);
                Integer bit2 = MeshUtils.getBit(i, 2);
                Integer bit3 = MeshUtils.getBit(i, 3);
                Integer bit4 = MeshUtils.getBit(i, 4);
                Integer bit5 = MeshUtils.getBit(i, 5);
                Integer bit6 = MeshUtils.getBit(i, 6);
                Integer bit7 = MeshUtils.getBit(i, 7);
                int frequency1 = Integer.parseInt("" + bit0 + bit1 + bit2 + bit3, 2);
                int frequency2 = Integer.parseInt("" + bit4 + bit5 + bit6 + bit7, 2);
                AppLog.d("TAG-NCAV", "频率字节2 = " + frequency1 + ", " + frequency2);
            });
            // TX nodes report progress under the TxProgress key rather than Tx1Progress, and it
            // drives the single TX panel.
            PlayTimer.getInstance().getPlayState("TxProgress" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, (Integer i) -> {
                if (holder.boundNode != node) return;
                holder.txPanel.progressBar.setProgress(i);
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click handling off.
     */
    public void setOnItemClickListener(NodeListAdapter2.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the node taken from the differ's current list at the clicked position.
         */
        void onItemClick(ProvisionedMeshNode node);
    }

    /**
     * A non-static inner class, so click handling can reach the adapter's differ and listener.
     */
    public final class NodeViewHolder extends RecyclerView.ViewHolder {
        public NodeListItemBinding binding;
        public RxPanelBinding rxPanel;
        public TxPanelBinding txPanel;
        public Tx2PanelBinding tx2Panel;
        /**
         * Package-private and compared by identity in every guarded observer; it only ever holds
         * the node from the latest bind.
         */
        ProvisionedMeshNode boundNode;

        NodeViewHolder(@NonNull NodeListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            rxPanel = binding.rxPanel;
            txPanel = binding.txPanel;
            tx2Panel = binding.tx2Panel;
            // Only the item layout takes clicks, not the whole row root.
            binding.itemLayout.setOnClickListener(this::onClick);
        }

        private void onClick(View v) {
            // NO_POSITION is returned while the item has been removed or the adapter changed
            // before the next layout, and such clicks are dropped; otherwise the node is read from
            // the differ's current list at the adapter position.
            if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(NodeListAdapter2.this.differ.getCurrentList().get(getAdapterPosition()));
            }
        }
    }
}
