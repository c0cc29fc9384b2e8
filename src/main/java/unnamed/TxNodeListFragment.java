/*
 * Lists mesh nodes whose names contain "WM400 TX" from the activity-scoped AudioViewModel, filled
 * once when the view is created. A row's name gains "-" plus an alias when otherDataPrefs holds
 * one under "Alias" plus the unicast address. For each matching node, a PlayTimer state keyed
 * "Byte1" plus the address is observed. Each new value posts bit 4 to a "TXRecord" state and
 * rebuilds that node's row with the record flag. onResume refreshes the whole list.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

public class TxNodeListFragment extends BaseFragment implements NodeListAdapter.ItemClickListener {

    public AudioViewModel viewModel;
    public TxNodesFragmentBinding binding;

    public List txNodes = new ArrayList<>();

    public RecyclerView recyclerView;
    public NodeListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = TxNodesFragmentBinding.inflate(getLayoutInflater());

        // Scoped to the activity, so the same AudioViewModel comes back to anything using that
        // activity's provider.
        viewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);

        recyclerView = binding.recyclerView;
        // txNodes is still empty here; loadTxNodes fills it later and notifies the adapter.
        adapter = new NodeListAdapter(this, txNodes, viewModel);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 获取当前可见项目的位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (layoutManager != null) {
                    layoutManager.findFirstCompletelyVisibleItemPosition();
                }

            }
        });

        // Must run after the adapter exists, because loadTxNodes calls
        // adapter.notifyDataSetChanged.
        loadTxNodes();

        return binding.getRoot();
    }

    private void loadTxNodes() {
        AppLog.d("TAG", "\u65f6\u7801  \u521d\u59cb\u5316\u6570\u636e");
        txNodes.clear();

        // The LiveData value is read on every loop test; a null value throws NullPointerException.
        for (int i = 0; i < ((List) viewModel.getNodes().getValue()).size(); i++) {
            ProvisionedMeshNode node = (ProvisionedMeshNode) ((List) viewModel.getNodes().getValue()).get(i);

            if (node.getNodeName().contains("WM400 TX")) {

                String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);

                if (txNodes.size() > 0) {
                    // When containsEntryId finds the node's last unicast address, the node is
                    // added only if containsEntryNameFragment does not match its name. Otherwise
                    // it is added; an empty list always gets it.
                    if (MeshUtils.containsEntryId(txNodes, node.getLastUnicastAddress())) {

                        if (!MeshUtils.containsEntryNameFragment(txNodes, node.getNodeName())) {
                            // For example, a node "WM400 TX" with alias "Stage" shows as "WM400
                            // TX-Stage", and with no alias as plain "WM400 TX". Its record and
                            // selected flags start false.
                            txNodes.add(new MeshNodeItem(node.getUnicastAddress(), alias == null ? node.getNodeName() : node.getNodeName() + "-" + alias, false, false, 0));
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        txNodes.add(new MeshNodeItem(node.getUnicastAddress(), alias == null ? node.getNodeName() : node.getNodeName() + "-" + alias, false, false, 0));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    txNodes.add(new MeshNodeItem(node.getUnicastAddress(), alias == null ? node.getNodeName() : node.getNodeName() + "-" + alias, false, false, 0));
                    adapter.notifyDataSetChanged();
                }

                // Registered for every matching node, even one skipped as a duplicate, and tied to
                // the view lifecycle owner.
                PlayTimer.getInstance().getPlayState("Byte1" + node.getUnicastAddress(), Integer.class).observe(getViewLifecycleOwner(), value -> updateTxRecord(node, value));

            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (adapter != null) {
            // Guards the case where onCreateView has not yet created the adapter.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void updateTxRecord(ProvisionedMeshNode node, Integer value) {
        // 更新当前对象的信息
        Integer txRecord = MeshUtils.getBit(value, 4);
        // Republishes the bit under "TXRecord" plus the address for other observers of PlayTimer.
        PlayTimer.getInstance().getPlayState("TXRecord" + node.getUnicastAddress(), Integer.class).post(txRecord);

        if (MeshUtils.containsEntryId(txNodes, node.getUnicastAddress())) {
            // The presence check uses the unicast address, but the row is then located by name; an
            // index of -1 leaves the list unchanged.
            int index = MeshUtils.indexOfEntryNameFragment(txNodes, node.getNodeName());
            if (index != -1) {
                // Replaces the row with a new item that keeps its name and selection and takes the
                // new record flag.
                txNodes.set(index, new MeshNodeItem(node.getUnicastAddress(), ((MeshNodeItem) txNodes.get(index)).getName(), txRecord == 1, ((MeshNodeItem) txNodes.get(index)).isSelected(), 0));

                adapter.notifyDataSetChanged();
            }
        }
    }

}
