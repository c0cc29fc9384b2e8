/*
 * Subscribes to twenty-seven string feeds from the PlayTimer singleton for the node currently
 * selected in MeshViewModel and renders them as a serial number and two dotted version strings.
 * onCreate builds the view, reads the selected node once, stores it in meshNode and registers nine
 * observers for each kind of value, each bound to this activity as lifecycle owner. Every update
 * goes to one of three display methods. Each method drops short or all-zero payloads and then
 * overwrites the same text views, so the latest accepted value of each kind is what stays on
 * screen. The serial-number path also reads meshNode's name to choose which prefix to splice in.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

import unnamed.MeshUtils;
import unnamed.BaseActivity3;
import unnamed.PlayTimer;
import unnamed.ActivityVersionInformationBinding;
import unnamed.MeshViewModel;
import unnamed.Logger2;
import androidx.lifecycle.Observer;

/**
 * Shows serial number and two version numbers for the selected mesh node. The values arrive
 * through PlayTimer feeds keyed by the node's unicast address.
 */
public class VersionInformationActivity_ITC_Host extends BaseActivity3 {
    /**
     * Obtained in onCreate with this activity as owner; it is only used there, to read the
     * selected node.
     */
    public MeshViewModel viewModel;
    /**
     * Three characters spliced into the serial number by displaySerialNumber when the node name
     * contains either of the two markers it checks.
     */
    public char[] itcVersionPrefix = new char[]{'1', '1', '8'};
    /**
     * Set once in onCreate, before any observer is registered; displaySerialNumber reads its name
     * on every update.
     */
    public ProvisionedMeshNode meshNode;
    /**
     * Prefix spliced in for every node whose name contains neither marker.
     */
    public char[] defaultVersionPrefix = new char[]{'1', '2', '0'};

    /**
     * Inflated in onCreate before any observer is registered, so every display method finds its
     * text views already present.
     */
    public ActivityVersionInformationBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVersionInformationBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(MeshViewModel.class);
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(this::onBackClick);
        // The caller can pass a label in the "HostOrGuest" extra; when it is absent the label
        // shown falls back to "Host".
        String hostOrGuest = getIntent().getStringExtra("HostOrGuest");
        if (hostOrGuest == null) hostOrGuest = "Host";
        binding.hostOrGuestText.setText(hostOrGuest);
        // Any exception while reading the node or registering observers ends this block quietly:
        // feeds registered before the throw stay active and the rest are never registered.
        try {
            // With no selected node nothing is subscribed, and the text views keep what the layout
            // gives them.
            if (viewModel.getSelectedMeshNode().getValue() != null) {
                meshNode = viewModel.getSelectedMeshNode().getValue();

                // Keys are the prefix, the node's unicast address as a decimal number and a
                // two-digit suffix, joined by string concatenation. For address 5 this key is
                // "Serial_Number570". The nine suffixes 70 to 78 all write to the same text view,
                // so whichever feed emits last wins.
                PlayTimer.getInstance().getPlayState("Serial_Number" + meshNode.getUnicastAddress() + "70", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displaySerialNumber(s, 0);
                    }
                });
                PlayTimer.getInstance().getPlayState("Serial_Number" + meshNode.getUnicastAddress() + "71", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displaySerialNumber(s, 1);
                    }
                });
                PlayTimer.getInstance().getPlayState("Serial_Number" + meshNode.getUnicastAddress() + "72", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displaySerialNumber(s, 2);
                    }
                });
                PlayTimer.getInstance().getPlayState("Serial_Number" + meshNode.getUnicastAddress() + "73", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displaySerialNumber(s, 3);
                    }
                });
                PlayTimer.getInstance().getPlayState("Serial_Number" + meshNode.getUnicastAddress() + "74", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displaySerialNumber(s, 4);
                    }
                });
                PlayTimer.getInstance().getPlayState("Serial_Number" + meshNode.getUnicastAddress() + "75", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displaySerialNumber(s, 5);
                    }
                });
                PlayTimer.getInstance().getPlayState("Serial_Number" + meshNode.getUnicastAddress() + "76", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displaySerialNumber(s, 6);
                    }
                });
                PlayTimer.getInstance().getPlayState("Serial_Number" + meshNode.getUnicastAddress() + "77", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displaySerialNumber(s, 7);
                    }
                });
                PlayTimer.getInstance().getPlayState("Serial_Number" + meshNode.getUnicastAddress() + "78", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displaySerialNumber(s, 8);
                    }
                });

                // Same pattern with prefix "RX_Version" and suffixes 60 to 68, all written by
                // displayVersion; for address 5 the first key is "RX_Version560".
                PlayTimer.getInstance().getPlayState("RX_Version" + meshNode.getUnicastAddress() + "60", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion(s, 0);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version" + meshNode.getUnicastAddress() + "61", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion(s, 1);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version" + meshNode.getUnicastAddress() + "62", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion(s, 2);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version" + meshNode.getUnicastAddress() + "63", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion(s, 3);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version" + meshNode.getUnicastAddress() + "64", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion(s, 4);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version" + meshNode.getUnicastAddress() + "65", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion(s, 5);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version" + meshNode.getUnicastAddress() + "66", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion(s, 6);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version" + meshNode.getUnicastAddress() + "67", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion(s, 7);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version" + meshNode.getUnicastAddress() + "68", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion(s, 8);
                    }
                });

                // Third group, prefix "RX_Version2" and suffixes 80 to 88, rendered by
                // displayVersion2 into its own pair of text views.
                PlayTimer.getInstance().getPlayState("RX_Version2" + meshNode.getUnicastAddress() + "80", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion2(s, 0);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version2" + meshNode.getUnicastAddress() + "81", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion2(s, 1);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version2" + meshNode.getUnicastAddress() + "82", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion2(s, 2);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version2" + meshNode.getUnicastAddress() + "83", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion2(s, 3);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version2" + meshNode.getUnicastAddress() + "84", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion2(s, 4);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version2" + meshNode.getUnicastAddress() + "85", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion2(s, 5);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version2" + meshNode.getUnicastAddress() + "86", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion2(s, 6);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version2" + meshNode.getUnicastAddress() + "87", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion2(s, 7);
                    }
                });
                PlayTimer.getInstance().getPlayState("RX_Version2" + meshNode.getUnicastAddress() + "88", String.class).observe(VersionInformationActivity_ITC_Host.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        displayVersion2(s, 8);
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    private void onBackClick(final View view) {
        // Only closes this screen; no result is set for the caller.
        finish();
    }

    /**
     * Reads two-character decimal fields from the right end of the payload backwards. For
     * "0102030405", versionText becomes "5.4" from characters 8–10 and 6–8, and versionDetailText
     * becomes "3.2.1". Leading zeros vanish because each pair goes through Integer.parseInt.
     */
    private void displayVersion(String rxVersion, int index) {
        // A payload shorter than ten characters, or exactly ten zeros, is ignored and the previous
        // text stays. Longer payloads pass, and characters after the tenth are never read.
        if (rxVersion.length() < 10 || rxVersion.equals("0000000000")) {
            return;
        }
        Logger2.log("TAG", "RX_Version" + " : " + rxVersion);
        // Each pair must be decimal digits. A pair such as "0A" makes parseInt throw
        // NumberFormatException, which nothing in this method catches.
        binding.versionText.setText(Integer.parseInt(rxVersion.substring(8, 10)) + "." + Integer.parseInt(rxVersion.substring(6, 8)));
        binding.versionDetailText.setText(Integer.parseInt(rxVersion.substring(4, 6)) + "." + Integer.parseInt(rxVersion.substring(2, 4)) + "." + Integer.parseInt(rxVersion.substring(0, 2)));
    }

    /**
     * The try covers the whole body, so any exception leaves the previous serial number on screen.
     * This includes a null payload, a null node name, or a failure inside decoding.
     */
    private void displaySerialNumber(String serialNumberStr, int index) {
        try {
            // Only this exact sixteen-zero string is skipped; any other string, whatever its
            // length, goes on to decoding.
            if (serialNumberStr.equals("0000000000000000")) {
                return;
            }
            String serialNumber = MeshUtils.decodeHexString(serialNumberStr);
            StringBuffer stringBuffer = new StringBuffer(serialNumber);
            // Reversing puts the decoded text's last character first, and the prefix is then
            // inserted right after that character.
            stringBuffer.reverse();
            // The inserted prefix depends on the node's model name
            stringBuffer.insert(1, meshNode.getNodeName().contains("Seekcom S1") || meshNode.getNodeName().contains("ITC1") ? itcVersionPrefix : defaultVersionPrefix);
            // Example: decoded "ABCD" reverses to "DCBA" and, with the first prefix, is shown as
            // "D118CBA". An empty decoded string makes insert throw, which the catch absorbs.
            binding.serialNumberText.setText(stringBuffer);
        } catch (Exception e) {
        }

    }

    /**
     * Same scheme as displayVersion but with six two-character fields over twelve characters. For
     * "010203040506", version2Text becomes "6.5.4" and version2DetailText becomes "3.2.1".
     */
    private void displayVersion2(String rxVersion, int index) {
        // A payload shorter than twelve characters, or exactly twelve zeros, is ignored.
        // Characters beyond the twelfth are never read, and non-digit pairs throw from parseInt as
        // in displayVersion.
        if (rxVersion.length() < 12 || rxVersion.equals("000000000000")) {
            return;
        }
        // The raw payload is logged only after it passes the filter, so skipped updates leave no
        // log entry.
        Logger2.log("TAG", "RX_Version2" + " : " + rxVersion);
        binding.version2Text.setText(Integer.parseInt(rxVersion.substring(10, 12)) + "." + Integer.parseInt(rxVersion.substring(8, 10)) + "." + Integer.parseInt(rxVersion.substring(6, 8)));
        binding.version2DetailText.setText(Integer.parseInt(rxVersion.substring(4, 6)) + "." + Integer.parseInt(rxVersion.substring(2, 4)) + "." + Integer.parseInt(rxVersion.substring(0, 2)));
    }
}
