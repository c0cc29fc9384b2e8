/*
 * Lists provisioned mesh nodes whose names match name fragments, and drives them with custom mesh
 * messages. loadNodes walks the view model's node list and, for each name group, either adds an
 * entry at once or registers observers on PlayTimer states keyed by a prefix plus the node's
 * unicast address. Each observer adds, removes or rewrites MeshNodeItem entries in the nodes list
 * it shares with the adapter, then refreshes the adapter. Record-button and item clicks send
 * opcode 1, while onResume, onStop and onDestroy send opcode 0 from a worker thread. Every send
 * goes through sendCustomData and sendMeshMessage to the view model's mesh manager.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

/**
 * Registers itself as its adapter's item-click listener, so row taps arrive in onItemClick.
 */
public class NodeListFragment extends ScreenFragment implements ItemAdapter.OnItemClickListener {

    public AudioViewModel viewModel;
    public NodeListBinding binding;
    public ItemAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The adapter is built over this same instance, so loadNodes clears it rather than assigning a
     * new list; a new list would leave the adapter showing the old one.
     */
    public List<MeshNodeItem> nodes = new ArrayList<>();;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NodeListBinding.inflate(this.getLayoutInflater());
        // Scoped to the activity, so this fragment shares one view model, with its node list and
        // mesh manager, with the activity's other fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
        recyclerView = binding.recyclerView;
        // The adapter gets the nodes instance itself, so additions made later by the observers
        // show up once notifyDataSetChanged is called.
        adapter = new ItemAdapter(this, nodes, viewModel);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if(linearLayoutManager != null) {
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
            }
        });

        binding.recordButton.setOnClickListener(view -> {onStartStopClick(view);});
        binding.toggleIcon.setOnClickListener((view -> {onIconClick(view);}));
        // Must run after the adapter is built, because its additions call
        // adapter.notifyDataSetChanged, and after viewModel is set, because it reads the node list
        // from it.
        loadNodes();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The sender thread is only started here, before super.onDestroy, so its sends can still
        // go out after the fragment is destroyed.
        sendToAllNodesSafely();
        super.onDestroy();
    }

/**
 * Sends opcode 1 to entryId once for every list entry whose address equals it. The loop has no
 * break, so two entries sharing an address, which loadNodes can create, give two sends. The nested
 * tests pick a path by which fragment entryNameFragment contains and by the entry's first flag,
 * and every path sends opcode 1 to entryId. If no test matches, nothing is sent.
 */
@Override
public void onItemClick(int entryId, String entryNameFragment) {
        //Check if the id is present in the list
    for (int i = 0; i < nodes.size(); i++) {

       if(entryId==nodes.get(i).getAddress()){

           if(entryNameFragment.contains("")){
               if(entryNameFragment.contains("")){
                   if(nodes.get(i).isFirstOn()){
                       sendCustomData(new byte[]{}, 1, entryId);
                   }else{
                       sendCustomData(new byte[]{}, 1, entryId);

                   }
               }else if(entryNameFragment.contains("")){
                   if(nodes.get(i).isFirstOn()){
                       sendCustomData(new byte[]{}, 1, entryId);
                   }else{

                       sendCustomData(new byte[]{}, 1, entryId);
                   }
               }
           }else if(entryNameFragment.contains("")){
               if(entryNameFragment.contains("")){
                   if(nodes.get(i).isFirstOn()){
                       sendCustomData(new byte[]{}, 1, entryId);
                   }else{
                       sendCustomData(new byte[]{}, 1, entryId);

                   }
               }else if(entryNameFragment.contains("")){
                   if(nodes.get(i).isFirstOn()){
                       sendCustomData(new byte[]{}, 1, entryId);
                   }else{
                       sendCustomData(new byte[]{}, 1, entryId);


                   }
               }
           }else if(entryNameFragment.contains("")){
               if(nodes.get(i).isFirstOn()){
                   sendCustomData(new byte[]{}, 1, entryId);
               }else{
                   sendCustomData(new byte[]{}, 1, entryId);
               }
           }

       }
    }



}

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts its own sender thread, separate from any thread started by onStop.
        sendToAllNodes();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            // Rebinds every row from the current nodes contents when the fragment starts.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onStop() {

        // Called before super.onStop. The thread it starts reads nodes after this method returns.
        sendToAllNodesSafely();
        super.onStop();
    }

    private void onIconClick(View view) {
        // The view is toggleIcon itself, since this handler is registered only there, so this
        // flips its selected state.
        view.setSelected(!binding.toggleIcon.isSelected());
    }

    /**
     * The record button's selected state picks the direction: unselected starts, selected asks
     * before stopping. The observers in loadNodes and updateNodeStatus also set this state from
     * node reports, so the direction follows the latest report as well as the user's taps.
     */
    private void onStartStopClick(View view) {
        if(!binding.recordButton.isSelected()) {
            for (int i = 0; i < nodes.size(); i++) {

                if (nodes.get(i).getName().contains("")) {

                    // The tests form an else-if chain, so the first group that matches wins. Nodes
                    // in the first two groups get two opcode-1 messages back to back, the third
                    // group gets one, and a node in no group gets none.
                    sendCustomData( new byte[]{} , 1, nodes.get(i).getAddress());
                    sendCustomData( new byte[]{} , 1, nodes.get(i).getAddress());
                }else if (nodes.get(i).getName().contains("")) {

                    sendCustomData( new byte[]{} , 1, nodes.get(i).getAddress());
                    sendCustomData( new byte[]{} , 1, nodes.get(i).getAddress());
                } else if (nodes.get(i).getName().contains("")) {
                    sendCustomData( new byte[]{} , 1, nodes.get(i).getAddress());

                }
            }
            // Marked selected right after the sends, without waiting for any node to report back.
            binding.recordButton.setSelected(true);
        }else{

            // When MeshUtils.isClickAccepted returns false, the tap does nothing.
            if(MeshUtils.isClickAccepted()){
                //Ask for confirmation before stopping
                View dialogView = View.inflate(getContext(), R.layout.dialog_confirm_cancel_left, null);
                final TextView textView = dialogView.findViewById(R.id.dialog_title);
                textView.setText(getString(R.string.Stop_recording));
                // The dialog holds the inflated view. Cancel only dismisses it, while confirm
                // passes the dialog to onConfirmStop, which sends first and then dismisses it.
                final CustomDialog dialog = new CustomDialog(getContext());
                dialog.setView(dialogView);

                dialogView.findViewById(R.id.bt_cancel).setOnClickListener((v) -> dialog.dismiss());
                dialogView.findViewById(R.id.bt_confirm).setOnClickListener((v)-> onConfirmStop(dialog,v));
            }

        }

    }

    /**
     * Sends the same per-group sequence as the start branch, then dismisses the dialog and clears
     * the record button. The view argument is not read.
     */
    public final void onConfirmStop(CustomDialog dialog, View view) {

        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).getName().contains("")) {
                sendCustomData( new byte[]{} , 1,nodes.get(i).getAddress());
                sendCustomData( new byte[]{} , 1, nodes.get(i).getAddress());
            }else if (nodes.get(i).getName().contains("")) {
                sendCustomData( new byte[]{} , 1, nodes.get(i).getAddress());
                sendCustomData( new byte[]{} , 1, nodes.get(i).getAddress());
            } else if (nodes.get(i).getName().contains("")) {
                sendCustomData( new byte[]{} , 1, nodes.get(i).getAddress());
            }
        }
        dialog.dismiss();
        binding.recordButton.setSelected(false);
    }

    /**
     * Rebuilds nodes from viewModel.getNodeList(), whose getValue() must be non-null when this
     * runs. Each call registers new observers against the view lifecycle owner, so a second call
     * on the same view adds more observers next to the earlier ones. The observers do the later
     * list changes; this method itself adds entries only for the third name group.
     */
    public final void loadNodes(){
        AppLog.d("TAG","");
        nodes.clear();


        // getValue() is read again at each check, so the loop bound is the list's size at that
        // moment.
        for(int i = 0; i< viewModel.getNodeList().getValue().size(); i++){
            ProvisionedMeshNode node = viewModel.getNodeList().getValue().get(i);

            // First name group. Whether the node is listed comes from its Byte0 and Byte1 states,
            // and its flags come from Tx1Datas and Tx2Datas.
            if(node.getNodeName().contains("")){
                // State keys join a prefix and the unicast address; for example, address 5 gives
                // the key Byte05.
                PlayTimer.getInstance().getPlayState("Byte0"+node.getUnicastAddress(),Integer.class).observe(getViewLifecycleOwner(), new StateObserver<Integer>() {
                    @Override
                    public void onChanged(Integer value) {

                        // When the flag that MeshUtils.getBit reads at position 0 is 1, the node
                        // should be listed; any other value removes it.
                        if((MeshUtils.getBit( value,0).intValue())==1) {

                            // The display name is the node name, followed by "-" and the stored
                            // alias when the preferences hold one under "Alias" plus the address.
                            // For example, name Mic with alias Stage gives Mic-Stage.
                            String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                            // An entry is added when the list is empty, when no entry has this
                            // address, or when one does but no entry in the whole list matches the
                            // name fragment. New entries start with both flags false and a last
                            // argument of 0.
                            if (nodes.size() > 0) {
                                if (!MeshUtils.containsEntryId(nodes, node.getUnicastAddress())) {
                                    nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + "" : node.getNodeName() + "",  false,false,0));
                                    adapter.notifyDataSetChanged();

                                }else if(!MeshUtils.containsEntryNameFragment(nodes, "")){
                                    nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + "" : node.getNodeName() + "",  false,false,0));
                                    adapter.notifyDataSetChanged();

                                }

                            } else {
                                nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + "" : node.getNodeName() + "",  false,false,0));
                                adapter.notifyDataSetChanged();

                            }

                        }else{

                            // Removal needs an entry with this address, but the index is looked up
                            // by name fragment, not by address. So the entry removed is the first
                            // whose name matches, whichever address it has.
                            if(nodes.size() > 0 && MeshUtils.containsEntryId(nodes,node.getUnicastAddress())){
                                int index1 = MeshUtils.indexOfEntryNameFragment(nodes,"");
                                if(index1 !=-1) {
                                    nodes.remove(index1);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }
                });

                // Repeats the Byte0 logic for the Byte1 state, so a report from either state can
                // add or remove the entry.
                PlayTimer.getInstance().getPlayState("Byte1"+node.getUnicastAddress(),Integer.class).observe(getViewLifecycleOwner(), new StateObserver<Integer>() {
                    @Override
                    public void onChanged(Integer value) {

                        if((MeshUtils.getBit( value,0).intValue())==1) {

                            String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                            if (nodes.size() > 0) {
                                if (!MeshUtils.containsEntryId(nodes, node.getUnicastAddress())) {
                                    nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + "" : node.getNodeName() + "" , false,false,0));
                                    adapter.notifyDataSetChanged();

                                }else if(!MeshUtils.containsEntryNameFragment(nodes, "")){
                                    nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + "" : node.getNodeName() + "" , false,false,0));
                                    adapter.notifyDataSetChanged();

                                }

                            } else {
                                nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + "" : node.getNodeName() + "" , false,false,0));
                                adapter.notifyDataSetChanged();

                            }

                        }else{

                            if(nodes.size() > 0 && MeshUtils.containsEntryId(nodes,node.getUnicastAddress())){
                                int index1 = MeshUtils.indexOfEntryNameFragment(nodes,"");
                                if(index1 !=-1) {
                                    nodes.remove(index1);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }
                });

                // Tx1Datas only updates an entry that is already listed; it never adds one.
                // Position 0 sets the first flag and the record button, and position 7 sets the
                // second flag.
                PlayTimer.getInstance().getPlayState("Tx1Datas"+node.getUnicastAddress(),Integer.class).observe(getViewLifecycleOwner(), new StateObserver<Integer>() {
                    @Override
                    public void onChanged(Integer value) {

                        Integer isRecording =MeshUtils.getBit(value,0);


                        Integer isSubscribed =MeshUtils.getBit(value,7);



                        //Check if entry with given id exist in the list
                        if(MeshUtils.containsEntryId(nodes,node.getUnicastAddress())){

                            //Get the index of the entry and update selection
                            int index = MeshUtils.indexOfEntryNameFragment(nodes,"");
                            if(index !=-1){

                                // One record button serves all nodes, so it shows whichever node's
                                // report arrived last.
                                binding.recordButton.setSelected(isRecording.intValue()==1
                                );

                                // The item is replaced, not changed in place. The new item keeps
                                // the old name but takes this node's address and the fresh flags,
                                // with 0 as the last argument.
                                nodes.set(index, new MeshNodeItem(
                                        node.getUnicastAddress(),
                                        nodes.get(index).getName(),
                                        isRecording.intValue()==1,
                                        isSubscribed.intValue()==1,
                                        0
                                ));

                                adapter.notifyDataSetChanged();
                            }
                        }



                    }
                });

                // Same update as Tx1Datas, driven by the Tx2Datas state, so reports from either
                // state rewrite the same entry.
                PlayTimer.getInstance().getPlayState("Tx2Datas"+node.getUnicastAddress(),Integer.class).observe(getViewLifecycleOwner(), new StateObserver<Integer>() {
                    @Override
                    public void onChanged(Integer value) {

                        Integer isRecording =MeshUtils.getBit(value,0);


                        Integer isSubscribed =MeshUtils.getBit(value,7);



                        //Check if entry with given id exist in the list
                        if(MeshUtils.containsEntryId(nodes,node.getUnicastAddress())){

                            //Get the index of the entry and update selection
                            int index = MeshUtils.indexOfEntryNameFragment(nodes,"");
                            if(index !=-1){

                                binding.recordButton.setSelected(isRecording.intValue()==1
                                );

                                nodes.set(index, new MeshNodeItem(
                                        node.getUnicastAddress(),
                                        nodes.get(index).getName(),
                                        isRecording.intValue()==1,
                                        isSubscribed.intValue()==1,
                                        0
                                ));

                                adapter.notifyDataSetChanged();
                            }
                        }



                    }
                });



            }else if(node.getNodeName().contains("")){


                // Second name group. Tx1Datas alone decides listing through position 7 and gives
                // the flags through positions 2 and 6, so one report can both list the node and
                // update it.
                PlayTimer.getInstance().getPlayState("Tx1Datas"+node.getUnicastAddress(),Integer.class).observe(getViewLifecycleOwner(), new StateObserver<Integer>() {
                    @Override
                    public void onChanged(Integer value) {

                        Integer isRecording =MeshUtils.getBit(value,2);


                        Integer isSubscribed =MeshUtils.getBit(value,6);

                        Integer isReceiveOn =MeshUtils.getBit(value,7);

                        if(isReceiveOn.intValue()==1) {
                            String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                            if (nodes.size() > 0) {
                                if (!MeshUtils.containsEntryId(nodes, node.getUnicastAddress())) {
                                    // Unlike the first group, a newly added entry here already
                                    // carries the reported flags.
                                    nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + "" : node.getNodeName() + "", isRecording.intValue() == 1,
                                            isSubscribed.intValue() == 1,0));
                                    adapter.notifyDataSetChanged();

                                }else if(!MeshUtils.containsEntryNameFragment(nodes, "")){
                                    nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + ""  : node.getNodeName() + "" , isRecording.intValue() == 1,
                                            isSubscribed.intValue() == 1,0));
                                    adapter.notifyDataSetChanged();

                                }

                            } else {
                                nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + ""  : node.getNodeName() + "" , isRecording.intValue() == 1,
                                        isSubscribed.intValue() == 1,0));
                                adapter.notifyDataSetChanged();

                            }

                        }else{

                            if(nodes.size() > 0 && MeshUtils.containsEntryId(nodes,node.getUnicastAddress())){
                                int index1 = MeshUtils.indexOfEntryNameFragment(nodes,"");
                                if(index1 !=-1) {
                                    nodes.remove(index1);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }


                        // Runs after the add or remove step for the same value. A just-added entry
                        // is therefore rewritten at once with the same flags, and the record
                        // button is set from position 2.
                        if(MeshUtils.containsEntryId(nodes,node.getUnicastAddress())){

                            //Get the index of the entry and update selection
                            int index = MeshUtils.indexOfEntryNameFragment(nodes,"");
                            if(index !=-1){

                                binding.recordButton.setSelected(isRecording.intValue()==1
                                );

                                nodes.set(index, new MeshNodeItem(
                                        node.getUnicastAddress(),
                                        nodes.get(index).getName(),
                                        isRecording.intValue()==1,
                                        isSubscribed.intValue()==1,
                                        0
                                ));

                                adapter.notifyDataSetChanged();
                            }
                        }



                    }
                });



                // Same handling as Tx1Datas, fed by the Tx2Datas state with the same bit
                // positions.
                PlayTimer.getInstance().getPlayState("Tx2Datas"+node.getUnicastAddress(),Integer.class).observe(getViewLifecycleOwner(), new StateObserver<Integer>() {
                    @Override
                    public void onChanged(Integer value) {
                        Integer isRecording =MeshUtils.getBit(value,2);


                        Integer isSubscribed =MeshUtils.getBit(value,6);

                        Integer isReceiveOn =MeshUtils.getBit(value,7);

                        if(isReceiveOn.intValue()==1) {

                            String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                            if (nodes.size() > 0) {
                                if (!MeshUtils.containsEntryId(nodes, node.getUnicastAddress())) {
                                    nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + ""  : node.getNodeName() + "" , isRecording.intValue() == 1,
                                            isSubscribed.intValue() == 1,0));
                                    adapter.notifyDataSetChanged();

                                }else if(!MeshUtils.containsEntryNameFragment(nodes, "")){
                                    nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + ""  : node.getNodeName() + "" , isRecording.intValue() == 1,
                                            isSubscribed.intValue() == 1,0));
                                    adapter.notifyDataSetChanged();

                                }

                            } else {
                                nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias + ""  : node.getNodeName() + "" , isRecording.intValue() == 1,
                                        isSubscribed.intValue() == 1,0));
                                adapter.notifyDataSetChanged();

                            }

                        }else{

                            if(nodes.size() > 0 && MeshUtils.containsEntryId(nodes,node.getUnicastAddress())){
                                int index1 = MeshUtils.indexOfEntryNameFragment(nodes,"");
                                if(index1 !=-1) {
                                    nodes.remove(index1);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }

                        //Check if entry with given id exist in the list
                        if(MeshUtils.containsEntryId(nodes,node.getUnicastAddress())){

                            //Get the index of the entry and update selection
                            int index = MeshUtils.indexOfEntryNameFragment(nodes,"");
                            if(index !=-1){

                                binding.recordButton.setSelected(isRecording.intValue()==1
                                );

                                nodes.set(index, new MeshNodeItem(
                                        node.getUnicastAddress(),
                                        nodes.get(index).getName(),
                                        isRecording.intValue()==1,
                                        isSubscribed.intValue()==1,
                                        0
                                ));

                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                });


            }else if(node.getNodeName().contains("")){

                // Third name group. The entry is added at once, without waiting for a state
                // report, and the duplicate check passes the node's own name as the fragment.
                String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                if (nodes.size() > 0) {
                    if (!MeshUtils.containsEntryId(nodes, node.getUnicastAddress())) {
                        nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias : node.getNodeName()  , false, false,0));
                        adapter.notifyDataSetChanged();

                    }else if(!MeshUtils.containsEntryNameFragment(nodes, node.getNodeName())){
                        nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias : node.getNodeName() , false, false,0));
                        adapter.notifyDataSetChanged();

                    }

                } else {
                    nodes.add(new MeshNodeItem(node.getUnicastAddress(), (alias != null) ? node.getNodeName() + "-" + alias : node.getNodeName() , false,false,0));
                    adapter.notifyDataSetChanged();

                }
                // Only Byte1 is observed for this group, and each value goes to updateNodeStatus.
                PlayTimer.getInstance().getPlayState("Byte1"+node.getUnicastAddress(),Integer.class).observe(getViewLifecycleOwner(), new StateObserver<Integer>() {
                    @Override
                    public void onChanged(Integer value) {
                        updateNodeStatus(node, value);




                    }
                });




            }
        }
    }

    /**
     * Reads the flag at position 4 of the Byte1 value and posts it to the TXRecord state for this
     * address. If the node is listed, it then rewrites the entry found by the node's own name: the
     * first flag comes from that bit and the second is kept from the old item. For example, a
     * value whose position-4 flag is 1 posts 1, selects the record button and sets the first flag
     * true.
     */
    public final void updateNodeStatus(ProvisionedMeshNode node,Integer value) {
        Integer byte1 = value;
        Integer max = MeshUtils.getBit(byte1,4);
        // Posted before the list check, so the TXRecord state updates even when the node is not
        // listed.
        PlayTimer.getInstance().getPlayState("TXRecord"+node.getUnicastAddress(),Integer.class).post( max);



        if(MeshUtils.containsEntryId(nodes,node.getUnicastAddress())){

            //Get the index of the entry and update selection
            int index = MeshUtils.indexOfEntryNameFragment(nodes,node.getNodeName());
            if(index !=-1){

                binding.recordButton.setSelected(max.intValue()==1
                );


                nodes.set(index, new MeshNodeItem(
                        node.getUnicastAddress(),
                        nodes.get(index).getName(),
                        max.intValue()==1,
                        nodes.get(index).isSecondOn(),
                        0
                ));

                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Used by onStop and onDestroy. The worker thread reads nodes step by step, so the size is
     * checked again on each pass. A node that matches no test is skipped with no pause, so n
     * matching nodes take about n times 250 ms; for example, 4 take about 1 s. Any exception,
     * including an interrupt during sleep, ends the loop quietly, and the outer try also swallows
     * any failure to create or start the thread.
     */
    private void sendToAllNodesSafely(){
        try{
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Sends opcode 0 to matching nodes, one every 250 ms
                        for (int i = 0; i < nodes.size(); i++) {

                            // The first test joins two name checks with ||, and either match
                            // sends.
                            if (nodes.get(i).getName().contains("") || (nodes.get(i).getName().contains(""))) {

                                sendCustomData(new byte[]{}, 0, nodes.get(i).getAddress());
                                sleep(250);
                            }else if (nodes.get(i).getName().contains("")) {

                                sendCustomData(new byte[]{}, 0, nodes.get(i).getAddress());

                                sleep(250);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }.start();

        }catch(Exception e){
        }
    }

    /**
     * Called from onResume. It runs the same loop as sendToAllNodesSafely but has no outer try
     * around starting the thread, and it writes one log line before sending.
     */
    private void sendToAllNodes(){

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    AppLog.i("TTAAGGGGG", "");
                    for (int i = 0; i < nodes.size(); i++) {

                        if (nodes.get(i).getName().contains("") || (nodes.get(i).getName().contains(""))) {

                            sendCustomData(new byte[]{}, 0, nodes.get(i).getAddress());
                            sleep(250);
                        }else if (nodes.get(i).getName().contains("")) {

                            sendCustomData(new byte[]{}, 0, nodes.get(i).getAddress());

                            sleep(250);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }.start();

    }


    /**
     * Wraps the payload and opcode in a UserAddCustomData message. Every send in this class goes
     * through here.
     */
    private void sendCustomData( byte[] data, int opcode, int unicastAddressOfElement) {
        MeshMessage message = new UserAddCustomData(data, opcode);
        sendMeshMessage(message,unicastAddressOfElement);
    }




    /**
     * Destination 0 is skipped, since 0 is the unassigned address in Bluetooth mesh. For any other
     * address the message goes to the mesh manager's createMeshPdu, and if that throws an
     * IllegalArgumentException the message is dropped without notice.
     */
    private void sendMeshMessage(MeshMessage meshMessage,int dst) {
        if (dst != 0) {
            try {
                viewModel.getMeshManagerApi().createMeshPdu(dst, meshMessage);

            } catch (IllegalArgumentException ex) {
            }
        }
    }

}
