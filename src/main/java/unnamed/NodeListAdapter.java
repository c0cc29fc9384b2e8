/*
 * RecyclerView adapter that shows mesh node entries by name. onCreateViewHolder inflates an
 * ItemNodeBinding row without attaching it to the parent, and onBindViewHolder hands off to
 * bindNode, which writes the entry's name into the row. The list is kept by reference, not copied,
 * so changes made to it elsewhere show up after a notify call on this adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NodeListAdapter extends RecyclerView.Adapter<NodeListAdapter.NodeViewHolder>
{

    public List<MeshNodeItem> nodes;
    public AudioViewModel viewModel;
    public LifecycleOwner host;
    /**
     * Looks up the row's views from the binding once, so binding a recycled row needs no further
     * lookups.
     */
    public final class NodeViewHolder extends RecyclerView.ViewHolder {
        public ItemNodeBinding binding;
        public View rootView;
        public TextView nameView;
        public ImageView statusIcon;
        public TextView subtitleView;
        public NodeViewHolder(@NonNull ItemNodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.rootView = binding.itemRoot;
            this.nameView = binding.nameText;
            this.statusIcon = binding.statusImage;
            this.subtitleView = binding.subtitleText;

        }
    }
    public NodeListAdapter(LifecycleOwner host, List<MeshNodeItem> nodes, AudioViewModel viewModel){
        new ArrayList<>();
        this.host=host;
        this.nodes = nodes;
        this.viewModel = viewModel;
    }


    @Override
    public NodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NodeViewHolder(ItemNodeBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        ));
    }

    @Override
    public void onBindViewHolder(NodeViewHolder holder, int position) {
        bindNode(holder, position);
    }

    /**
     * Skips a null or empty list and a null entry. Only the name view is set here, so the status
     * icon and subtitle keep whatever the layout gives them.
     */
    public void bindNode(NodeViewHolder holder, int position) {
        if(nodes !=null && nodes.size()>0){
            MeshNodeItem node = nodes.get(position);
            if(node!=null) {
                if(node.getName().contains("")) {

                    holder.nameView.setText(node.getName());

                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // Reads nodes without the null check that bindNode makes, so the adapter needs a non-null
        // list.
        return nodes.size();
    }



    public ItemClickListener listener;
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods, so a listener set through setOnItemClickListener gets no callbacks from
     * this adapter.
     */
    public interface ItemClickListener {
    }
}
