package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.commlite.audio.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.viewmodels.BaseActivity;

import unnamed.ActivityTxSetBinding;
import unnamed.CommonUtils;
import unnamed.CustomDialog;
import unnamed.DeviceStateViewModel;
import unnamed.NodeConfigurationViewModel;
import unnamed.SettingsViewModel;
import unnamed.TitleBarBinding;
import unnamed.ac1;
import unnamed.bc1;
import unnamed.ComponentOwner;
import unnamed.bu1;
import unnamed.cj0;
import unnamed.ComponentManager;
import unnamed.f01;
import unnamed.f91;
import unnamed.g01;
import unnamed.j81;
import unnamed.jg;
import unnamed.ViewModelFactories;
import unnamed.oa1;
import unnamed.pb1;
import unnamed.tr0;
import unnamed.ur0;
import unnamed.vz1;
import unnamed.StateHolder;
import unnamed.wy0;
import androidx.lifecycle.ViewModelProvider;
import unnamed.zb1;

public class NodeDataTx2SetActivity_VM40_V2 extends BaseActivity implements View.OnClickListener , ComponentOwner {


        public StateHolder sessionHolder;
        public volatile ComponentManager helper;

        public final Object lock = new Object();
        public ActivityTxSetBinding binding;
        public SettingsViewModel settingsViewModel;
        public ArrayList items;
        public DeviceStateViewModel nodeViewModel;
        public static final int ZERO = 0;

        public TextView memoryText, recordingTimeText;
        public TextView statusText;
        public ImageView statusIcon;
        public Button actionButton;
        public Timer refreshTimer;
        public int remainingMemory;
        public int remainingRecordingTime;
        public CustomDialog dialog;
        public boolean dialogShowing;

        public boolean paused = false;
        public ProvisionedMeshNode node;
        /**
         * Each buffer holds eight '0' characters until its key delivers data.
         */
        public final StringBuffer allBytesBuffer = new StringBuffer("00000000");
        public final StringBuffer byte0Buffer = new StringBuffer("00000000");
        public final StringBuffer byte1Buffer = new StringBuffer("00000000");
        public final StringBuffer tx1DataBuffer = new StringBuffer("00000000");
        public final StringBuffer tx2DataBuffer = new StringBuffer("00000000");


        public boolean connected = false;
        public final ArrayList firstOptions = new ArrayList<>();
        public final ArrayList secondOptions = new ArrayList<>();

        public int countdown = 0;
        public int recordState = 0;
        public int storageState = 0;
        public int clearState = 0;
        public boolean autoRecording = false;

        public final Handler handler = new Handler();
        public final f91 refreshTask = new f91(19, this);
        public HashMap listeners = new HashMap<>();

        public boolean isVm40Lite = false;

        {
            AbstractCollection sampleRateOptions = new pb1();
            sampleRateOptions.add("32-bit Float");
            sampleRateOptions.add("24-bit");
            // Registered in the instance initializer so it is in place before onCreate runs.
            addOnContextAvailableListener(new cj0(this, 0));
        }

        @Override
        public final Object component() {
            return getHelper().component();
        }

        @Override
        public final void onConnected() {
        }

        @Override
        public final void onDisconnected() {
        }

        public final void sendCustomData(int Opcode, byte[] data) {
            byte[] customData = data;

            Arrays.toString(customData);

            // 检查网络和连接状态
            if (!viewModel.getConnectionState().isConnected()) {
                // Returns without sending or queuing anything while the mesh link is down.
                return;
            }
            //根据不同的设备选项发送不同类型的数据
            if (isVm40Lite) {
                ApplicationKey applicationKey = viewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
                UserAddCustomData2 data1 = new UserAddCustomData2(applicationKey, customData,Opcode);
                sendMeshMessage(data1);
            } else {
                UserAddCustomData data1 = new UserAddCustomData(customData,Opcode);
                sendMeshMessage(data1);
            }


        }

        /**
         * Double-checked locking: the volatile field makes a fully built helper visible to other
         * threads, and the lock ensures only one helper is ever created.
         */
        public final ComponentManager getHelper() {
            if (helper == null) {
                synchronized (lock) {
                    if (helper == null) {
                        helper = new d3((Activity)this);
                    }
                }
            }
            return helper;
        }

        /**
         * Calls the base onCreate, so it must run before setContentView and the view model lookups
         * in onCreate. The holder only gets a value when q() is true.
         */
        public final void init(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if ((getApplication() instanceof ComponentOwner)) {
                StateHolder holder = getHelper().stateHolder();
                this.sessionHolder = holder;
                if (holder.isInvalid()) {
                    holder.extras = getDefaultViewModelCreationExtras();
                }
            }
        }

        /**
         * The message goes to the unicast address of the repository's selected node, read at send
         * time. Nothing is sent if disconnected or if no node is selected. Any exception while
         * building the PDU is printed and not rethrown.
         */
        public final void sendMeshMessage(MeshMessage message) {
            try {
                if (viewModel.getConnectionState().isConnected()) {
                    ProvisionedMeshNode node = (ProvisionedMeshNode) viewModel.getSelectedMeshNode().getValue();
                    if (node != null) {
                        viewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), (MeshMessage)message);
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        @SuppressLint("NewApi")
        public void onClick(View view) {
            // Only the clear button is handled here; the other buttons have their own listeners.
            switch (view.getId()) {
                case R.id.clear: {
                    if (!CommonUtils.isConnected() || !connected) {
                        CommonUtils.showToast(this, getString(R.string.Device_not_connected));

                    } else {
                        // The clear command (opcode 0, one byte) is sent before the dialog is
                        // built, so it goes out even if the user cancels the dialog afterwards.
                        sendCustomData(0x0000, new byte[]{0x2C});

                        View dialogView = View.inflate(this, R.layout.dialog_set_tx1_tx2_clear_vm40_v2, null);
                        CustomDialog builder = new CustomDialog(this);
                        builder.setCancelable(false);
                        builder.setView(dialogView);
                        ImageView dialog_setting_cancel = (ImageView) dialogView.findViewById(R.id.bt_cancel);
                        dialog_setting_cancel.setOnClickListener(new oa1(builder, 13));
                        // The layout is shared with the TX1 page; this sets the label for TX2.
                        TextView tv_sample = dialogView.findViewById(R.id.tx);
                        tv_sample.setText(getString(R.string.TXB));

                        memoryText = dialogView.findViewById(R.id.set_tx_G);
                        recordingTimeText = dialogView.findViewById(R.id.set_tx_H);
                        // Shows memory and recording time as held at the moment the dialog opens.
                        memoryText.setText(getString(R.string.Remaining_Memory, remainingMemory));
                        recordingTimeText.setText(getString(R.string.Remaining_Recording_Time, remainingRecordingTime));
                        dialogView.findViewById(R.id.tv_agree).setOnClickListener(new zb1(this, builder, 0));
                    }
                    break;
                }
            }
        }

        @Override
        public final void onMeshMessage(MeshMessage meshMessage) {
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            init(savedInstanceState);

            binding = ActivityTxSetBinding.inflate(getLayoutInflater());
            View v = binding.rootView;
            setContentView(v);
            viewModel = new ViewModelProvider(this).get(NodeConfigurationViewModel.class);
            nodeViewModel = new ViewModelProvider(this).get(DeviceStateViewModel.class);
            settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

            initialize();
            // Both lists hold the same two labels in opposite order, so index 0 means close in one
            // and open in the other.
            firstOptions.add(getString(R.string.close));
            firstOptions.add(getString(R.string.open));

            secondOptions.add(getString(R.string.open));
            secondOptions.add(getString(R.string.close));

            ((LinearLayout) ((TitleBarBinding) binding.titleBar).back).setOnClickListener(new ac1(this, 0));
            ((TextView) ((TitleBarBinding) binding.titleBar).title).setText(getString(R.string.TX2_setting));
            ((TextView) ((TitleBarBinding) binding.titleBar).rightText).setVisibility(View.GONE);

            ((AppCompatImageView) ((TitleBarBinding) binding.titleBar).rightIcon).setVisibility(View.GONE);

            binding.iconStart.setOnClickListener(new ac1(this, 1));


            binding.iconEnd.setOnClickListener(new ac1(this, 2));
            binding.clear.setOnClickListener(this);


            // Without a selected node, no device keys are observed and the page keeps its
            // defaults.
            if (viewModel.getSelectedMeshNode().getValue() != null) {
                ProvisionedMeshNode node = (ProvisionedMeshNode) viewModel.getSelectedMeshNode().getValue();
                this.node = node;

                // VM40 LITE / VM40L / VM40S nodes take the app-key variant of the custom data message
                if (node.getNodeName().contains("VM40 LITE") || node.getNodeName().contains("VM40L") || node.getNodeName().contains("VM40S") || node.getNodeName().contains("VM40S")) {
                    // This is a case-sensitive substring test: any name containing one of these
                    // texts counts.
                    isVm40Lite = true;
                } else {
                    isVm40Lite = false;
                }

                // Keys shared with the TX1 page (AllByte, Byte0, Byte1, Tx1Datas, Tx2Datas, Byte4)
                // are observed here too; the rest carry the Tx2 prefix.
                ur0 liveBus = tr0.a;
                StringBuilder key = (new StringBuilder()).append("AllByte");
                vz1.c(node, key, liveBus).observe(this, new bc1(this, 5));

                key = (new StringBuilder()).append("Byte0");
                vz1.c(node, key, liveBus).observe(this, new bc1(this, 6));

                key = (new StringBuilder()).append("Byte1");
                vz1.c(node, key, liveBus).observe(this, new bc1(this, 7));

                key = (new StringBuilder()).append("Tx1Datas");
                vz1.c(node, key, liveBus).observe(this, new bc1(this, 8));

                key = (new StringBuilder()).append("Tx2Datas");
                vz1.c(node, key, liveBus).observe(this, new bc1(this, 9));

                key = (new StringBuilder()).append("Byte4");
                vz1.c(node, key, liveBus).observe(this, new bc1(this, 10));

                key = (new StringBuilder()).append("Tx2automatic_recording");
                vz1.c(node, key, liveBus).observe(this, new bc1(this, 11));

                key = (new StringBuilder()).append("Tx2RecordUA");
                vz1.c(node, key, liveBus).observe(this, new bc1(this, 12));

                key = (new StringBuilder()).append("TX2_Record");
                vz1.c(node, key, liveBus).observe(this, new bc1(this, 13));


                // The record time, storage, clear and received keys come from this second bus,
                // still combined with the node.
                g01 dataBus = f01.a;
                key = (new StringBuilder()).append("Tx2_RecordTime");
                wy0.i(node, key, dataBus).observe(this, new bc1(this, 0));

                key = (new StringBuilder()).append("Tx2_Storage");
                wy0.i(node, key, dataBus).observe(this, new bc1(this, 1));

                key = (new StringBuilder()).append("Tx2Clear");
                wy0.i(node, key, dataBus).observe(this, new bc1(this, 2));

                key = (new StringBuilder()).append("Device_Received");
                wy0.i(node, key, dataBus).observe(this, new bc1(this, 3));

                // Unlike the keys above, this one is not combined with the node.
                liveBus.b("On_Line_data").observe(this, new bc1(this, 4));
            }


            ((bu1) this.nodeViewModel.deviceState.liveData).observe(this, new j81(11, this));


        }


        @Override
        public final void onDestroy() {
            // The base teardown runs first; after it, the value init stored in the holder is
            // dropped.
            super.onDestroy();
            if (this.sessionHolder != null) {
                StateHolder holder = this.sessionHolder;
                if (holder != null) {
                    holder.extras = null;
                }
            }
        }

        @Override
        public final void onResume() {
            super.onResume();
            // A cancelled java.util.Timer cannot take new tasks, so a fresh one is created. It
            // starts only while the clear dialog is still showing and no timer exists, so a
            // running one is never doubled. The first tick comes after 1000 ms, then one every
            // 1000 ms.
            if (dialog != null && dialog.isShowing() && refreshTimer == null) {
                refreshTimer = new Timer();
                jg timerTask = new jg(11, this);
                refreshTimer.schedule(timerTask, 1000, 1000);
            }

            // Posted on every resume, so the refresh restarts after each onStop removal.
            handler.post(refreshTask);
        }


        @Override
        public final void onStop() {
            // Removes the pending refresh so it does not run while stopped; onResume posts it
            // again.
            handler.removeCallbacks(refreshTask);

            super.onStop();
        }

        @Override
        public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }
