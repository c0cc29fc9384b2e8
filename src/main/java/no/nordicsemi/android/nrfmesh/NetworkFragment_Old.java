/*
 * Shows the provisioned nodes of the activity's AudioViewModel in a NodeAdapter list and routes
 * the adapter's clicks. A click asks NetworkFragment.configurationIntent for the node's
 * configuration screen, a long click opens a rename dialog, and the add button starts a new
 * connection. The long click stores the node in renameNode, which validate reads when the dialog
 * submits a name, so the dialog has to be opened from onNodeLongClick.
 */
package no.nordicsemi.android.nrfmesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AudioViewModel;
import unnamed.FragmentNetworkBinding;
import unnamed.NodeAdapter;
import unnamed.NodeNameDialogFragment;

/**
 * The older home screen (nav_NetworkFragment_Old): the same node list drawn by NodeAdapter. A tap
 * opens the node's configuration screen, a long press renames it, the button adds a device.
 */
public class NetworkFragment_Old extends Fragment implements NodeAdapter.NodeClickListener,
        NodeNameDialogFragment.NameValidator {
    public AudioViewModel meshViewModel;
    public FragmentNetworkBinding binding;
    public NodeAdapter adapter;
    public ProvisionedMeshNode renameNode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model is scoped to the activity, so this list shares its node data with the
        // other screens of the same activity.
        meshViewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
        binding = FragmentNetworkBinding.inflate(inflater, container, false);
        adapter = new NodeAdapter(getViewLifecycleOwner(), meshViewModel.getNodes(), meshViewModel, requireContext());
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // Observed with the view lifecycle, so the observer goes away with the view, and each
        // onCreateView adds a new one.
        meshViewModel.getNodes().observe(getViewLifecycleOwner(), this::showEmpty);
        binding.fabAdd.setOnClickListener(this::onAddDeviceClick);
        return binding.getRoot();
    }

    public final void showEmpty(List<ProvisionedMeshNode> nodes) {
        binding.emptyView.setVisibility(nodes == null || nodes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void onAddDeviceClick(View view) {
        // Both application-wide values are reset before connect is started with the activity and
        // true.
        MeshApplication.name = null;
        MeshApplication.initialized = false;
        meshViewModel.connect(requireActivity(), true);
    }

    @Override
    public void onNodeClick(ProvisionedMeshNode node) {
        // A name that matches no known family gives null, and then the tap does nothing.
        final Intent intent = NetworkFragment.configurationIntent(this, node);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onNodeLongClick(int address) {
        renameNode = meshViewModel.getNetworkManager().getMeshNetwork().getNode(address);
        // An address with no node in the network opens no dialog and leaves renameNode null.
        if (renameNode != null) {
            NodeNameDialogFragment.newInstance(renameNode.getNodeName()).show(getChildFragmentManager(), null);
        }
    }

    @Override
    public boolean validate(String name) {
        // renameNode was set by onNodeLongClick. The list is redrawn whether or not the rename
        // succeeded, and the result goes back to the dialog.
        final boolean renamed = meshViewModel.getNetworkManager().getMeshNetwork().updateNodeName(renameNode, name);
        adapter.notifyDataSetChanged();
        return renamed;
    }
}
