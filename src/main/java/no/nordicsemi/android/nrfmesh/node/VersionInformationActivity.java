/*
 * Shows a mesh node's serial number and its RX, TX1 and TX2 version strings. onCreate takes the
 * selected node, hides the TX rows for a node named "SD100", observes four PlayTimer states whose
 * keys end in the node's unicast address, and then starts a thread that sends one-byte requests
 * 300 ms apart: two for SD100, four for other nodes. Each request goes through sendData and
 * sendMeshMessage to createMeshPdu. Replies come in as strings through the observed states, and
 * displayVersion and displaySerialNumber turn them into the shown texts.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.util.Arrays;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;

import unnamed.ActivityVersionInformationDeviceBinding;
import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;

/**
 * 版本信息 of a VM40, BooMax or SD100 node: the serial number and the RX, TX1 and TX2 versions the
 * node reports (bus keys Serial_Number, RX_Version, TX1_Version, TX2_Version + address), asked for
 * when the page opens.
 */
public class VersionInformationActivity extends BaseActivity {
    public ActivityVersionInformationDeviceBinding binding;
    public ProvisionedMeshNode meshNode;
    /**
     * Inserted after the first character of the reversed serial text by displaySerialNumber.
     */
    public char[] standardPrefix = {'1', '2', '0'};

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVersionInformationDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        binding.backButton.setOnClickListener(v -> finish());
        meshNode = meshManager.getSelectedMeshNode().getValue();
        // With no selected node the page stays blank: no observers are set up, no requests are
        // sent, and only the back button works.
        if (meshNode == null) {
            return;
        }
        // The address is appended to each state key so replies from different nodes stay apart;
        // address 5 observes "RX_Version5".
        final int address = meshNode.getUnicastAddress();
        // SD100 has no transmitters
        final boolean sd100 = meshNode.getNodeName().equals("SD100");
        binding.tx1Layout.setVisibility(sd100 ? View.GONE : View.VISIBLE);
        binding.tx2Layout.setVisibility(sd100 ? View.GONE : View.VISIBLE);
        PlayTimer.getInstance().getPlayState("Serial_Number" + address, String.class).observe(this, this::displaySerialNumber);
        PlayTimer.getInstance().getPlayState("RX_Version" + address, String.class).observe(this, v -> displayVersion(v, binding.rxVersionText, binding.rxRevisionText));
        PlayTimer.getInstance().getPlayState("TX1_Version" + address, String.class).observe(this, v -> displayVersion(v, binding.tx1VersionText, binding.tx1RevisionText));
        PlayTimer.getInstance().getPlayState("TX2_Version" + address, String.class).observe(this, v -> displayVersion(v, binding.tx2VersionText, binding.tx2RevisionText));

        // The requests run off the main thread so the 300 ms sleeps between them never block the
        // UI.
        new Thread() {
            @Override
            public void run() {
                try {
                    if (sd100) {
                        sendData(new byte[]{0x36});
                        Thread.sleep(300);
                        sendData(new byte[]{0x37});
                    } else {
                        sendData(new byte[]{0x2A});
                        Thread.sleep(300);
                        sendData(new byte[]{0x27});
                        Thread.sleep(300);
                        sendData(new byte[]{0x28});
                        Thread.sleep(300);
                        sendData(new byte[]{0x29});
                    }
                } catch (InterruptedException ignore) {
                }
            }
        }.start();
    }

    /**
     * Five two-digit decimal fields read right to left: "0102030405" shows version "5.4" and
     * revision "3.2.1". Shorter values and all zeros (no data) leave the texts as they were.
     */
    private void displayVersion(String version, TextView versionText, TextView revisionText) {
        if (version == null || version.length() < 10 || version.equals("0000000000")) return;
        AppLog.i("TAG", "Version : " + version);
        // The fields are parsed one line at a time, so a bad revision field after a good version
        // field updates only the version text. parseInt drops leading zeros, so "05" shows as 5.
        try {
            versionText.setText(Integer.parseInt(version.substring(8, 10)) + "." + Integer.parseInt(version.substring(6, 8)));
            revisionText.setText(Integer.parseInt(version.substring(4, 6)) + "." + Integer.parseInt(version.substring(2, 4)) + "." + Integer.parseInt(version.substring(0, 2)));
        } catch (NumberFormatException ignore) {
        }
    }

    /** The serial is sent as hex text, last character first; the model prefix goes after the first. */
    private void displaySerialNumber(String sn) {
        try {
            // A null sn throws inside the try and is ignored like any other failure. Sixteen zeros
            // leaves the text unchanged. With decoded text "ABCD", reversing and inserting the
            // prefix gives "A120BCD".
            if (!sn.equals("0000000000000000")) {
                StringBuffer sb = new StringBuffer(MeshUtils.hexStringToText(sn));
                sb.reverse();
                sb.insert(1, standardPrefix);
                binding.serialNumberText.setText(sb);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The bytes are wrapped in UserAddCustomData with a second argument of 0.
     */
    private void sendData(byte[] data) {
        AppLog.d("SendData", Arrays.toString(data));
        sendMeshMessage(new UserAddCustomData(data, 0));
    }

    /**
     * Reads the selected node again on each send. Exceptions are printed and swallowed, so the
     * request thread goes on to its next request.
     */
    private void sendMeshMessage(MeshMessage meshMessage) {
        try {
            final ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
            if (node != null) {
                meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
