/*
 * Shows a serial number and a receiver version and revision in each of nine slots, numbered 0 to
 * 8, for the node selected in the view model. onCreate inflates the layout and, only when a node
 * is selected, subscribes to eighteen PlayTimer states. Each state key joins a prefix, the node's
 * unicast address and a two-digit suffix. Serial states pass through displaySerialNumber with
 * their slot index, and version states are parsed inline into the matching text views. Every
 * observer uses this activity as its lifecycle owner and reads the meshNode captured once at
 * creation.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

import unnamed.AppLog;
import unnamed.MeshBaseActivity;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.VersionInformationBinding;

@SuppressWarnings({"DEV001",})
public class VersionInformationActivity_ITC_Test extends MeshBaseActivity {

    // Inflated in onCreate before any observer is registered, because every observer and
    // displaySerialNumber write through it.
    public VersionInformationBinding binding;

    // Obtained from ViewModelProvider scoped to this activity; only its selected node is read
    // here.
    public MeshViewModel viewModel;

    // Captured once in onCreate, so a later change of selection is not picked up;
    // displaySerialNumber reads its name on every serial update.
    public ProvisionedMeshNode meshNode;

    // Characters inserted after the first character of a reversed serial when the node name
    // contains one of the markers checked in displaySerialNumber.
    public char []itcPrefix = {'1','1','8'};

    // Characters inserted in the same place for every other node name.
    public char []standardPrefix = {'1','2','0'};

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VersionInformationBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(MeshViewModel.class);
        // The back button only finishes this activity; see onBackClicked.
        binding.backButton.setOnClickListener(this::onBackClicked);

        setContentView(binding.getRoot());
        // Any exception thrown while reading the node or registering observers is caught and
        // ignored. Observers registered before the throw stay active, and the rest are not added.
        try {
            // With no selected node nothing is observed, and every slot keeps the text set in the
            // layout.
            if(viewModel.getSelectedMeshNode().getValue()!= null) {
                meshNode = viewModel.getSelectedMeshNode().getValue();
                // The two extra views are shown only when the name contains one of these four
                // markers; otherwise they keep the visibility set in the layout.
                if (meshNode.getNodeName().contains("Seekcom S3") || meshNode.getNodeName().contains("Seekcom S2S") || meshNode.getNodeName().contains("Seekcom S1 Pro") || meshNode.getNodeName().contains("Seekcom S2 Pro")) {
                    binding.extraView2.setVisibility(View.VISIBLE);
                    binding.extraView1.setVisibility(View.VISIBLE);
                }
                // Serial keys for slots 0 to 8 end in 70 to 78; with unicast address 5, slot 0
                // observes the key Serial_Number570.
                PlayTimer.getInstance().getPlayState(
                        "Serial_Number" + meshNode.getUnicastAddress() + "70", String.class).observe(this, new Observer<String>() {
                            @Override
                            public void onChanged(final String sn) {
                                // The slot index tells displaySerialNumber which serial text view
                                // to fill.
                                displaySerialNumber(sn,0);
                            }
                        });
                PlayTimer.getInstance().getPlayState(
                        "Serial_Number" + meshNode.getUnicastAddress() + "71", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String sn) {
                        displaySerialNumber(sn,1);
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "Serial_Number" + meshNode.getUnicastAddress() + "72", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String sn) {
                        displaySerialNumber(sn,2);
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "Serial_Number" + meshNode.getUnicastAddress() + "73", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String sn) {
                        displaySerialNumber(sn,3);
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "Serial_Number" + meshNode.getUnicastAddress() + "74", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String sn) {
                        displaySerialNumber(sn,4);
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "Serial_Number" + meshNode.getUnicastAddress() + "75", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String sn) {
                        displaySerialNumber(sn,5);
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "Serial_Number" + meshNode.getUnicastAddress() + "76", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String sn) {
                        displaySerialNumber(sn,6);
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "Serial_Number" + meshNode.getUnicastAddress() + "77", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String sn) {
                        displaySerialNumber(sn,7);
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "Serial_Number" + meshNode.getUnicastAddress() + "78", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String sn) {
                        displaySerialNumber(sn,8);
                    }
                });
                // Version keys for slots 0 to 8 use the RX_Version prefix and end in 60 to 68;
                // with address 5, slot 0 observes RX_Version560.
                PlayTimer.getInstance().getPlayState(
                        "RX_Version" + meshNode.getUnicastAddress() + "60", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String rx_version) {
                        // Values shorter than ten characters, or all zeros, are skipped and the
                        // slot keeps its previous text. length() runs first, so the value must be
                        // non-null, and this callback is outside the try in onCreate.
                        if (rx_version.length()<10 || rx_version.equals("0000000000")) return;
                        AppLog.i("TAG", "RX_Version : " + rx_version);
                        // The value is read as two-character pairs from the end. For 0102030405
                        // the version is 5.4, from pairs 8-10 and 6-8, and the revision is 3.2.1,
                        // from pairs 4-6, 2-4 and 0-2. Integer.parseInt reads each pair in base
                        // ten and drops a leading zero, so a pair that is not two digits throws
                        // NumberFormatException.
                        binding.versionText0.setText(Integer.parseInt(rx_version.substring(8, 10)) + "." + Integer.parseInt(rx_version.substring(6, 8)));
                        binding.revisionText0.setText(Integer.parseInt(rx_version.substring(4, 6))  + "."+ Integer.parseInt(rx_version.substring(2, 4)) + "." + Integer.parseInt(rx_version.substring(0, 2)));
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "RX_Version" + meshNode.getUnicastAddress() + "61", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String rx_version) {
                        if (rx_version.length()<10 || rx_version.equals("0000000000")) return;
                        AppLog.i("TAG", "RX_Version : " + rx_version);
                        // Same pair layout as slot 0, written to the slot 1 views.
                        binding.versionText1.setText(Integer.parseInt(rx_version.substring(8, 10)) + "." + Integer.parseInt(rx_version.substring(6, 8)));
                        binding.revisionText1.setText(Integer.parseInt(rx_version.substring(4, 6))  + "."+ Integer.parseInt(rx_version.substring(2, 4)) + "." + Integer.parseInt(rx_version.substring(0, 2)));
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "RX_Version" + meshNode.getUnicastAddress() + "62", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String rx_version) {
                        if (rx_version.length()<10 || rx_version.equals("0000000000")) return;
                        AppLog.i("TAG", "RX_Version : " + rx_version);
                        binding.versionText2.setText(Integer.parseInt(rx_version.substring(8, 10)) + "." + Integer.parseInt(rx_version.substring(6, 8)));
                        binding.revisionText2.setText(Integer.parseInt(rx_version.substring(4, 6))  + "."+ Integer.parseInt(rx_version.substring(2, 4)) + "." + Integer.parseInt(rx_version.substring(0, 2)));
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "RX_Version" + meshNode.getUnicastAddress() + "63", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String rx_version) {
                        if (rx_version.length()<10 || rx_version.equals("0000000000")) return;
                        AppLog.i("TAG", "RX_Version : " + rx_version);
                        binding.versionText3.setText(Integer.parseInt(rx_version.substring(8, 10)) + "." + Integer.parseInt(rx_version.substring(6, 8)));
                        binding.revisionText3.setText(Integer.parseInt(rx_version.substring(4, 6))  + "."+ Integer.parseInt(rx_version.substring(2, 4)) + "." + Integer.parseInt(rx_version.substring(0, 2)));
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "RX_Version" + meshNode.getUnicastAddress() + "64", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String rx_version) {
                        if (rx_version.length()<10 || rx_version.equals("0000000000")) return;
                        AppLog.i("TAG", "RX_Version : " + rx_version);
                        binding.versionText4.setText(Integer.parseInt(rx_version.substring(8, 10)) + "." + Integer.parseInt(rx_version.substring(6, 8)));
                        binding.revisionText4.setText(Integer.parseInt(rx_version.substring(4, 6))  + "."+ Integer.parseInt(rx_version.substring(2, 4)) + "." + Integer.parseInt(rx_version.substring(0, 2)));
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "RX_Version" + meshNode.getUnicastAddress() + "65", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String rx_version) {
                        if (rx_version.length()<10 || rx_version.equals("0000000000")) return;
                        AppLog.i("TAG", "RX_Version : " + rx_version);
                        binding.versionText5.setText(Integer.parseInt(rx_version.substring(8, 10)) + "." + Integer.parseInt(rx_version.substring(6, 8)));
                        binding.revisionText5.setText(Integer.parseInt(rx_version.substring(4, 6))  + "."+ Integer.parseInt(rx_version.substring(2, 4)) + "." + Integer.parseInt(rx_version.substring(0, 2)));
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "RX_Version" + meshNode.getUnicastAddress() + "66", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String rx_version) {
                        if (rx_version.length()<10 || rx_version.equals("0000000000")) return;
                        AppLog.i("TAG", "RX_Version : " + rx_version);
                        binding.versionText6.setText(Integer.parseInt(rx_version.substring(8, 10)) + "." + Integer.parseInt(rx_version.substring(6, 8)));
                        binding.revisionText6.setText(Integer.parseInt(rx_version.substring(4, 6))  + "."+ Integer.parseInt(rx_version.substring(2, 4)) + "." + Integer.parseInt(rx_version.substring(0, 2)));
                    }
                });
                PlayTimer.getInstance().getPlayState(
                        "RX_Version" + meshNode.getUnicastAddress() + "67", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String rx_version) {
                        if (rx_version.length()<10 || rx_version.equals("0000000000")) return;
                        AppLog.i("TAG", "RX_Version : " + rx_version);
                        binding.versionText7.setText(Integer.parseInt(rx_version.substring(8, 10)) + "." + Integer.parseInt(rx_version.substring(6, 8)));
                        binding.revisionText7.setText(Integer.parseInt(rx_version.substring(4, 6))  + "."+ Integer.parseInt(rx_version.substring(2, 4)) + "." + Integer.parseInt(rx_version.substring(0, 2)));
                    }
                });

                // Slot 8 is the last version slot, parsed the same way as the other eight.
                PlayTimer.getInstance().getPlayState(
                        "RX_Version" + meshNode.getUnicastAddress() + "68", String.class).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(final String rx_version) {
                        if (rx_version.length()<10 || rx_version.equals("0000000000")) return;
                        AppLog.i("TAG", "RX_Version : " + rx_version);
                        binding.versionText8.setText(Integer.parseInt(rx_version.substring(8, 10)) + "." + Integer.parseInt(rx_version.substring(6, 8)));
                        binding.revisionText8.setText(Integer.parseInt(rx_version.substring(4, 6))  + "."+ Integer.parseInt(rx_version.substring(2, 4)) + "." + Integer.parseInt(rx_version.substring(0, 2)));
                    }
                });
            }}
            catch (Exception ex) {

        }

    }

    // Decodes the serial number, reverses it and inserts the model prefix after the first character.
    private void displaySerialNumber(final String sn,final int type) {
        // The catch covers a null sn, a string that MeshUtils cannot convert and an empty result;
        // the slot then keeps its previous text.
        try {
            // Sixteen zeros count as no serial and leave the slot unchanged.
            if(!sn.equals("0000000000000000")) {
                String snText = MeshUtils.hexStringToText(sn);
                // A mutable copy of the converted text; setText later takes it as a CharSequence.
                StringBuffer sb = new StringBuffer(snText);
                sb.reverse();
                // Index 1 needs at least one converted character, otherwise insert throws and the
                // catch above absorbs it. Example: converted text ABCD reverses to DCBA,
                // standardPrefix turns it into D120CBA, and itcPrefix turns it into D118CBA.
                sb.insert(1, (meshNode.getNodeName().contains("Seekcom S1") || meshNode.getNodeName().contains("ITC1")|| meshNode.getNodeName().contains("ITC1")) ? itcPrefix :standardPrefix );
                // type is the slot index passed by the observers; a value outside 0 to 8 matches
                // no case, so nothing is shown.
                switch (type) {
                    case 0:
                        binding.serialText0.setText(sb);
                        break;
                    case 1:
                        binding.serialText1.setText(sb);
                        break;
                    case 2:
                        binding.serialText2.setText(sb);
                        break;
                    case 3:
                        binding.serialText3.setText(sb);
                        break;
                    case 4:
                        binding.serialText4.setText(sb);
                        break;
                    case 5:
                        binding.serialText5.setText(sb);
                        break;
                    case 6:
                        binding.serialText6.setText(sb);
                        break;
                    case 7:
                        binding.serialText7.setText(sb);
                        break;
                    case 8:
                        binding.serialText8.setText(sb);
                        break;
                }
            }
        }catch (Exception ex) {

        }
    }

    // Bound to the back button in onCreate; it only calls finish on this activity.
    private void onBackClicked(final View v) {
        finish();
    }
}
