/*
 * Shows provisioned mesh nodes in a RecyclerView with each node's current and latest firmware
 * version and an update button. Lists from the LiveData are copied into an AsyncListDiffer, which
 * supplies both the positions and the item count. Binding a row subscribes it to a per-node
 * version state from PlayTimer, and each new value or rebinding restyles the button by comparing
 * the latest version against the current one. A tap on the button hands the node to the registered
 * listener unless the two versions compare equal.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;

public class NodeListAdapter3 extends RecyclerView.Adapter {
    /**
     * Holds the snapshot the adapter reads from; each new list is diffed against the previous one
     * by ProvisionedMeshNodeDiffCallback.
     */
    public final AsyncListDiffer differ;
    public OnItemClickListener itemClickListener;
    /**
     * Assigned in submitList with each non-null list and used when bindNode starts observing a
     * row's version state.
     */
    public LifecycleOwner lifecycleOwner;
    public Context context;

    public NodeListAdapter3(LifecycleOwner lifecycleOwner, LiveData data, Context context) {
        differ = new AsyncListDiffer(this, new ProvisionedMeshNodeDiffCallback());
        // The observer lives as long as lifecycleOwner; every emitted list goes through
        // submitList.
        data.observe(lifecycleOwner, it -> {
            submitList(lifecycleOwner, (List) it);
        });

        this.context = context;
    }

    public final void submitList(LifecycleOwner lifecycleOwner, List nodes) {
        // A null emission is ignored, so the rows keep showing the previous list.
        if (nodes != null) {
            this.lifecycleOwner = lifecycleOwner;
            // A fresh ArrayList gives the differ its own snapshot, so later changes to the emitted
            // list cannot alter what it diffs against.
            differ.submitList(new ArrayList(nodes));
        }
    }

    public void bindNode(NodeViewHolder holder, int position) {
        ProvisionedMeshNode node = (ProvisionedMeshNode) differ.getCurrentList().get(position);
        // Holders are recycled, so the observer left by an earlier binding is removed first;
        // otherwise another node's version updates would still write into this row.
        if (holder.versionObserver != null) {
            PlayTimer.getInstance().getPlayState(holder.versionKey, String.class).removeObserver(holder.versionObserver);
            holder.versionObserver = null;
        }
        if (node != null) {
            // The key joins the prefix with the unicast address in decimal, e.g. address 5 gives
            // "current_version5".
            holder.versionKey = "current_version" + node.getUnicastAddress();
            // The observer is kept in the holder so the next binding of this holder can detach it
            // from the same key.
            PlayTimer.getInstance().getPlayState(holder.versionKey, String.class).observe(lifecycleOwner, holder.versionObserver = new ValueObserver() {
                public void onVersion(String version) {
                    // The new text is written before comparing, because the comparison below reads
                    // both versions back from the views.
                    holder.versionText.setText(version);

                    // typeText holds the latest version and versionText the current one. A result
                    // of -1 enables the button on the dark background. A result of 0 disables it.
                    // A result of 1 enables it with an orange background and white icon and label.
                    // Any other result keeps the previous styling. "0.0.0" is treated like 0.
                    int currentVersion = holder.versionText.getText().toString().equals("0.0.0") ? 0 : MeshUtils.compareVersions(holder.typeText.getText().toString(), holder.versionText.getText().toString());
                    switch (currentVersion) {
                        case -1:
                            holder.updateButton.setEnabled(true);
                            holder.updateButton.setBackground(context.getResources().getDrawable(R.drawable.layout_radius_50dp_bg_orange_black_pd551010));
                            holder.updateIcon.setColorFilter(context.getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN);
                            holder.updateLabel.setTextColor(context.getResources().getColor(R.color.orange));
                            break;
                        case 0:
                            holder.updateButton.setEnabled(false);
                            holder.updateButton.setBackground(context.getResources().getDrawable(R.drawable.layout_radius_50dp_bg_orange_black_pd551010));
                            holder.updateIcon.setColorFilter(context.getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN);
                            holder.updateLabel.setTextColor(context.getResources().getColor(R.color.orange));
                            break;
                        case 1:
                            holder.updateButton.setEnabled(true);
                            holder.updateButton.setBackground(context.getResources().getDrawable(R.drawable.layout_radius_50dp_bg_orange_pd551010));
                            holder.updateIcon.setColorFilter(context.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                            holder.updateLabel.setTextColor(context.getResources().getColor(R.color.white));
                            break;
                    }
                }

                @Override
                public void onChanged(Object value) {
                    // Values under this key are read as strings; a value of any other type would
                    // fail this cast.
                    onVersion((String) value);
                }
            });


            // Both lookups return null when no entry exists for this node's address.
            String getShortSn = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
            String getBleSn = MeshApplication.otherDataPrefs.getString("BLE_Name" + node.getUnicastAddress(), null);

            // With an alias the row shows the normalized node name, a dash and the alias; without
            // one it falls back to the normalized BLE name.
            holder.nameText.setText(getShortSn != null ? MeshUtils.normalizeModelSuffix(node.getNodeName()) + "-" + getShortSn : MeshUtils.normalizeModelName(getBleSn));
            // The unicast address is converted to bytes and then shown as hex text.
            holder.addressText.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(node.getUnicastAddress()), false));

            // Matching uses contains, so order matters: "Seekcom S1 Pro" and "Seekcom S2 Pro" are
            // tested before the plain "Seekcom S1" and "Seekcom S2" they contain. A name that
            // matches none leaves typeText as it was.
            if (node.getNodeName().contains("VM40S") || node.getNodeName().contains("VM40")) {
                holder.typeText.setText(OtaUpdateActivity.vm40Version);
            } else if (node.getNodeName().contains("BooMaxS") || node.getNodeName().contains("BooMax")) {
                holder.typeText.setText(OtaUpdateActivity.booMaxVersion);
            } else if (node.getNodeName().contains("WM400 TX")) {
                holder.typeText.setText(OtaUpdateActivity.wm400TxVersion);
            } else if (node.getNodeName().contains("WM400 RX")) {
                holder.typeText.setText(OtaUpdateActivity.wm400RxVersion);
            } else if (node.getNodeName().contains("SD100")) {
                holder.typeText.setText(OtaUpdateActivity.sd100Version);
            } else if (node.getNodeName().contains("Seekcom S3") || node.getNodeName().contains("Seekcom S2S") || node.getNodeName().contains("Seekcom S1 Pro")) {
                holder.typeText.setText(OtaUpdateActivity.itc1pVersion);
            } else if (node.getNodeName().contains("Seekcom S2 Pro")) {
                holder.typeText.setText(OtaUpdateActivity.itc2pVersion);
            } else if (node.getNodeName().contains("Seekcom S1S") || node.getNodeName().contains("Seekcom S1")) {
                holder.typeText.setText(OtaUpdateActivity.itc1Version);
            } else if (node.getNodeName().contains("Seekcom S2")) {
                holder.typeText.setText(OtaUpdateActivity.itc2Version);
            }

            // The observer may already have styled the button when it was registered, before
            // typeText was set for this node, so the styling is worked out again here with the new
            // latest version; a current version of "0.0.0" disables the button without comparing.
            if (holder.versionText.getText().toString().equals("0.0.0")) {
                holder.updateButton.setEnabled(false);
                holder.updateButton.setBackground(context.getResources().getDrawable(R.drawable.layout_radius_50dp_bg_orange_black_pd551010));
                holder.updateIcon.setColorFilter(context.getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN);
                holder.updateLabel.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                int currentVersion = MeshUtils.compareVersions(holder.typeText.getText().toString(), holder.versionText.getText().toString());
                switch (currentVersion) {
                    case -1:
                        holder.updateButton.setEnabled(true);
                        holder.updateButton.setBackground(context.getResources().getDrawable(R.drawable.layout_radius_50dp_bg_orange_black_pd551010));
                        holder.updateIcon.setColorFilter(context.getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN);
                        holder.updateLabel.setTextColor(context.getResources().getColor(R.color.orange));
                        break;
                    case 0:
                        holder.updateButton.setEnabled(false);
                        holder.updateButton.setBackground(context.getResources().getDrawable(R.drawable.layout_radius_50dp_bg_orange_black_pd551010));
                        holder.updateIcon.setColorFilter(context.getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN);
                        holder.updateLabel.setTextColor(context.getResources().getColor(R.color.orange));
                        break;
                    case 1:
                        holder.updateButton.setEnabled(true);
                        holder.updateButton.setBackground(context.getResources().getDrawable(R.drawable.layout_radius_50dp_bg_orange_pd551010));
                        holder.updateIcon.setColorFilter(context.getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
                        holder.updateLabel.setTextColor(context.getResources().getColor(R.color.white));
                        break;
                }
            }


        }
    }

    @Override
    public NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        NodeOtaItemBinding binding = NodeOtaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NodeViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Counting from the differ's list keeps the count in step with the positions bindNode
        // reads.
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates NodeViewHolder, so this cast holds.
        NodeViewHolder nodeHolder = (NodeViewHolder) holder;
        bindNode(nodeHolder, position);
    }

    /**
     * Inner (non-static) so the click handler can reach the adapter's differ and
     * itemClickListener.
     */
    public final class NodeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView addressText;
        public TextView versionText;
        public TextView typeText;
        public LinearLayout updateButton;
        public ImageView updateIcon;
        public TextView updateLabel;
        /**
         * Key and observer of the version subscription made by the latest bindNode, kept so
         * rebinding can remove it.
         */
        private String versionKey;
        private ValueObserver versionObserver;

        public NodeViewHolder(NodeOtaItemBinding binding) {
            super(binding.getRoot());
            nameText = binding.nodeNameText;
            addressText = binding.addressText;
            versionText = binding.currentVersionText;
            typeText = binding.latestVersionText;
            updateButton = binding.updateLayout;
            updateIcon = binding.updateIcon;
            updateLabel = binding.updateLabel;

            updateButton.setOnClickListener(v -> onItemClick(v));
        }

        private void onItemClick(View v) {
            // Yields NO_POSITION when the holder's item has been removed or an update is pending,
            // and such taps are dropped.
            int position = getAdapterPosition();
            // A tap reaches the listener only when the latest and current versions compare unequal
            // and a listener is set.
            if (position != RecyclerView.NO_POSITION && MeshUtils.compareVersions(typeText.getText().toString(), versionText.getText().toString()) != 0 && itemClickListener != null) {
                ProvisionedMeshNode node = (ProvisionedMeshNode) differ.getCurrentList().get(position);
                itemClickListener.onNodeClick(node);
            }
        }
    }


    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the node whose update button was tapped.
     */
    public interface OnItemClickListener {
        void onNodeClick(ProvisionedMeshNode node);
    }
}
