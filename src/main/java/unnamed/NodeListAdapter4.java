/*
 * RecyclerView adapter that shows a list of mesh nodes. Each row is filled from a
 * ProvisionedMeshNode plus alias and BLE-name strings read from MeshApplication.otherDataPrefs
 * under keys built from the node's unicast address. The adapter copies the given list into its own
 * ArrayList, so content changes go through replaceNodes, which clears, refills and calls
 * notifyDataSetChanged. Each view holder sends clicks on its root to the adapter's current
 * listener, passing the node at the holder's adapter position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

public class NodeListAdapter4 extends RecyclerView.Adapter {
	public androidx.lifecycle.LifecycleOwner owner;
	/**
	 * The adapter owns this copy. Its elements must be ProvisionedMeshNode instances, because
	 * bindNode and the click handler cast them to that type.
	 */
	public List nodes = new ArrayList<>();
	public OnItemClickListener onItemClickListener;

	public NodeListAdapter4(androidx.lifecycle.LifecycleOwner owner, List nodes) {
		super();
		this.owner = owner;
		// Copies the caller's list instead of keeping a reference, so later edits to that list do
		// not reach the adapter. A null list makes addAll throw NullPointerException.
		this.nodes.addAll(nodes);
	}

	@Override
	public NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new NodeViewHolder(NodeItemBinding.inflate(inflater, parent, false));
	}


	public void bindNode(NodeViewHolder holder, int position) {
		// The size check only covers an empty list. position must already be valid, which
		// RecyclerView ensures by binding only positions below getItemCount.
		if (nodes.size() > 0) {
			ProvisionedMeshNode meshNode = (ProvisionedMeshNode) nodes.get(position);

			// Keys are the prefix followed by the decimal unicast address; for example, address 5
			// gives "Alias5" and "BLE_Name5". Each lookup yields null when its key is absent.
			String digits_alias = MeshApplication.otherDataPrefs.getString("Alias" + meshNode.getUnicastAddress(), null);
			String BLE_name = MeshApplication.otherDataPrefs.getString("BLE_Name" + meshNode.getUnicastAddress(), null);

			// With an alias, the text is the node name, a dash and the alias, for example
			// "Node-12". Without one, the BLE name goes through MeshUtils.normalizeModelName,
			// which receives null when that key is missing too.
			if (digits_alias != null) {
				holder.aliasText.setText(meshNode.getNodeName() + "-" + digits_alias);
			} else {
				holder.aliasText.setText(MeshUtils.normalizeModelName(BLE_name));
			}

			holder.nameText.setText(meshNode.getNodeName());
			holder.addressText.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(meshNode.getUnicastAddress()), false));

			// The first matching substring wins, so the order of these checks matters. A name that
			// matches none resets this holder's image level to 0.
			if (meshNode.getNodeName().contains("VM40")) {
				holder.iconImage.setImageLevel(1);

			} else if (meshNode.getNodeName().contains("BooMax")) {
				holder.iconImage.setImageLevel(2);
			} else if (meshNode.getNodeName().contains("WM400 RX")) {
				holder.iconImage.setImageLevel(7);
			} else if (meshNode.getNodeName().contains("WM400 TX")) {
				holder.iconImage.setImageLevel(8);
			} else if (meshNode.getNodeName().contains("Seekcom S1")) {
				holder.iconImage.setImageLevel(10);
			} else if (meshNode.getNodeName().contains("Seekcom S2")) {
				holder.iconImage.setImageLevel(11);
			} else {
				holder.iconImage.setImageLevel(0);
			}
		}
	}

	@Override
	public int getItemCount() {
		return nodes.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder creates only NodeViewHolder instances.
		bindNode((NodeViewHolder) holder, position);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		// Holders read the listener when a click happens, so setting or replacing it also affects
		// holders created earlier.
		onItemClickListener = listener;
	}

	public void replaceNodes(List nodes) {
		this.nodes.clear();
		this.nodes.addAll(nodes);
		// notifyDataSetChanged makes RecyclerView rebind every visible row, and no per-item change
		// animations run.
		notifyDataSetChanged();
	}

	public interface OnItemClickListener {
		void onItemClick(ProvisionedMeshNode node);
	}

	/**
	 * An inner, non-static class, so the click handler can read the adapter's nodes and
	 * onItemClickListener directly.
	 */
	public final class NodeViewHolder extends RecyclerView.ViewHolder {
		public NodeItemBinding binding;
		public FrameLayout container;
		public TextView aliasText;
		public TextView nameText;
		public TextView addressText;
		public ImageView iconImage;

		public NodeViewHolder(NodeItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			this.container = binding.container;
			this.aliasText = binding.aliasText;
			this.nameText = binding.nameText;
			this.addressText = binding.addressText;
			this.iconImage = binding.iconImage;

			// Registered once for each holder. The node is looked up when the click happens, so a
			// recycled holder reports whichever node it currently shows.
			binding.root.setOnClickListener(this::onItemClicked);
		}

		private void onItemClicked(View view) {
			AppLog.d("TAG", "0000");
			// getAdapterPosition returns NO_POSITION while the holder is detached or its data
			// awaits an update. Such clicks are ignored, as are clicks when no listener is set.
			if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
				AppLog.d("TAG", "0011");
				onItemClickListener.onItemClick((ProvisionedMeshNode) nodes.get(getAdapterPosition()));
			}
		}
	}
}
