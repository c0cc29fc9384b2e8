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

import unnamed.AppLog;
import unnamed.AudioViewModel;
import unnamed.FragmentNetworkBinding;
import unnamed.MeshNodeAdapter;
import unnamed.NodeNameDialogFragment;

/**
 * Home screen (nav_NetworkFragment): the provisioned nodes, one MeshNodeAdapter row each. A tap
 * opens the node's configuration screen for its family, a long press renames it, the button
 * starts adding a device.
 */
public class NetworkFragment extends Fragment implements MeshNodeAdapter.OnItemClickListener,
        NodeNameDialogFragment.NameValidator {
    /** Cleared by setting screens while they send a series of messages. */
    public static boolean refreshEnabled = true;
    /** Source address of the last vendor message (set by MeshConnectionManager). */
    public static int lastReceivedAddress;
    /** Set while a node dialog is open on another screen. */
    public static boolean dialogFlag = false;
    /** Cleared by a node screen that stops the periodic refresh. */
    public static boolean autoRefresh = true;

    public AudioViewModel meshViewModel;
    public FragmentNetworkBinding binding;
    public MeshNodeAdapter adapter;
    /** The node whose name the open NodeNameDialogFragment edits. */
    public ProvisionedMeshNode renameNode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        meshViewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
        binding = FragmentNetworkBinding.inflate(inflater, container, false);
        adapter = new MeshNodeAdapter(getViewLifecycleOwner(), meshViewModel.getNodes(), meshViewModel, requireContext());
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        meshViewModel.getNodes().observe(getViewLifecycleOwner(), this::showEmpty);
        binding.fabAdd.setOnClickListener(this::onAddDeviceClick);
        return binding.getRoot();
    }

    public final void showEmpty(List<ProvisionedMeshNode> nodes) {
        binding.emptyView.setVisibility(nodes == null || nodes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void onAddDeviceClick(View view) {
        MeshApplication.name = null;
        MeshApplication.initialized = false;
        meshViewModel.connect(requireActivity(), true);
    }

    @Override
    public void onNodeSelected(ProvisionedMeshNode node) {
        final Intent intent = configurationIntent(this, node);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onAddressSelected(int address) {
        renameNode = meshViewModel.getNetworkManager().getMeshNetwork().getNode(address);
        if (renameNode != null) {
            NodeNameDialogFragment.newInstance(renameNode.getNodeName()).show(getChildFragmentManager(), null);
        }
    }

    @Override
    public boolean validate(String name) {
        AppLog.i("TAG", "rename " + renameNode.getUnicastAddress() + " -> " + name);
        final boolean renamed = meshViewModel.getNetworkManager().getMeshNetwork().updateNodeName(renameNode, name);
        adapter.notifyDataSetChanged();
        return renamed;
    }

    /**
     * The configuration screen of the node's family, chosen by its name as the scanner does; null
     * for a name of no known family. The screens are named, not linked, so that this list (whose
     * static fields the mesh manager uses) builds apart from the device screens.
     */
    public static Intent configurationIntent(Fragment fragment, ProvisionedMeshNode node) {
        final String name = node.getNodeName();
        String screen = null;
        if (name.contains("VM40")) {
            screen = "NodeConfigurationActivity_VM40";
        } else if (name.contains("BooMax")) {
            screen = "NodeConfigurationActivity_BooMax";
        } else if (name.contains("WM400 RX") || name.contains("WM500 RX")) {
            screen = "NodeConfigurationActivity_WM500_RX";
        } else if (name.contains("WM400 TX") || name.contains("WM500 TX")) {
            screen = "NodeConfigurationActivity_WM500_TX";
        } else if (name.contains("SD100")) {
            screen = "NodeConfigurationActivity_SD100";
        } else if (name.contains("Talkway") || name.contains("Seekcom") || name.contains("ITC")) {
            screen = "NodeConfigurationActivity_ITC";
        }
        return screen == null ? null : new Intent().setClassName(fragment.requireContext(), "no.nordicsemi.android.nrfmesh.node." + screen);
    }
}
