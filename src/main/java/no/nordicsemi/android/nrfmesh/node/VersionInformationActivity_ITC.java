/*
 * Shows hardware, firmware and serial-number details for a host channel and up to eight guest
 * channels of the selected mesh node, and fetches them on demand. Expanding a row in onClick
 * starts runCommandSequence, which on a worker thread sends three one-byte requests through
 * sendData and sendMeshMessage to the node's unicast address. Replies are not read here: onCreate
 * subscribes to PlayTimer states keyed by a prefix, the node's unicast address and a two-digit
 * suffix, and each observer hands the string to the display method for that channel. A separate
 * "Guest_Data" state decides which guest rows are shown. The isItcDevice flag, set once in
 * onCreate from the node name, chooses which custom message class sendData builds.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.Arrays;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;

import unnamed.AppLog;
import unnamed.InjectableBaseActivity;
import unnamed.ActivityVersionInformationItcBinding;
import unnamed.PlayTimer;
import unnamed.MeshViewModel;
import unnamed.MeshUtils;

/**
 * Rows are indexed as channel 0 for the host and 1 to 8 for the guests; that one index is shared
 * by the command bytes, the PlayTimer key suffixes and the switch cases of every display method.
 */
public class VersionInformationActivity_ITC extends InjectableBaseActivity implements View.OnClickListener {

    public ActivityVersionInformationItcBinding binding;
    /**
     * Supplies the selected node, connection state, network and mesh manager used by onCreate,
     * sendData and sendMeshMessage.
     */
    public MeshViewModel viewModel;
    /**
     * Cached selected node; its unicast address builds every observer key and its name picks the
     * serial prefix in displaySerialNumber.
     */
    public ProvisionedMeshNode node;
    /**
     * Three characters inserted after the first character of a reversed serial number when the
     * node name contains one of the two substrings tested in displaySerialNumber;
     * defaultVersionPrefix is inserted otherwise.
     */
    public char[] s1VersionPrefix = {'1', '1', '8'};
    public char[] defaultVersionPrefix = {'1', '2', '0'};
    /**
     * Set only in onCreate; it stays false when no node is selected, so sendData then builds the
     * message type that takes no application key.
     */
    public boolean isItcDevice = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before any listener or observer below
        // touches its views.
        binding = ActivityVersionInformationItcBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(MeshViewModel.class);
        setContentView(binding.getRoot());

        // The back row finishes the activity; the host row and the eight guest rows all route to
        // onClick, which tells them apart by view id.
        binding.backLayout.setOnClickListener(this::onCloseClicked);
        binding.hostLayout.setOnClickListener(this::onClick);
        binding.guest1Layout.setOnClickListener(this);
        binding.guest2Layout.setOnClickListener(this);
        binding.guest3Layout.setOnClickListener(this);
        binding.guest4Layout.setOnClickListener(this);
        binding.guest5Layout.setOnClickListener(this);
        binding.guest6Layout.setOnClickListener(this);
        binding.guest7Layout.setOnClickListener(this);
        binding.guest8Layout.setOnClickListener(this);
        // Everything below depends on a selected node; if none is selected no observer is
        // registered, and although clicks still toggle panels, sendMeshMessage sends nothing
        // without a node.
        if (viewModel.getSelectedMeshNode().getValue() != null) {
            node = viewModel.getSelectedMeshNode().getValue();
            // A node name containing any of these six substrings switches sendData to the keyed
            // message class; the test is a plain case-sensitive substring match.
            if( node.getNodeName().contains("Seekcom S3") || node.getNodeName().contains("Seekcom S2S") || node.getNodeName().contains("Seekcom S1 Pro") || node.getNodeName().contains("ITC1P") || node.getNodeName().contains("Seekcom S1S") || node.getNodeName().contains("ITC1S")){
                isItcDevice = true;
            }

            // The guest bitmap arrives under "Guest_Data" followed by the unicast address;
            // updateGuestVisibility shows or hides guest rows from it.
            PlayTimer.getInstance().<String>getPlayState("Guest_Data"+node.getUnicastAddress(), String.class).observe(this, this::updateGuestVisibility);

            // 序列号
            PlayTimer.getInstance().<String>getPlayState("Serial_Number"+node.getUnicastAddress()+"70", String.class).observe(this,value->{
                // Serial-number keys end in "70" to "78", the same digits as the bytes 0x70 to
                // 0x78 that sendCommandSequence sends for channels 0 to 8; likewise "60".."68"
                // pair with version requests and "80".."88" with the second version block.
                handleSerialNumber(value, 0);
            });
            PlayTimer.getInstance().<String>getPlayState("Serial_Number"+node.getUnicastAddress()+"71", String.class).observe(this,value->{
                handleSerialNumber(value, 1);
            });
            PlayTimer.getInstance().<String>getPlayState("Serial_Number"+node.getUnicastAddress()+"72", String.class).observe(this,value->{
                handleSerialNumber(value, 2);
            });
            PlayTimer.getInstance().<String>getPlayState("Serial_Number"+node.getUnicastAddress()+"73", String.class).observe(this,value->{
                handleSerialNumber(value, 3);
            });
            PlayTimer.getInstance().<String>getPlayState("Serial_Number"+node.getUnicastAddress()+"74", String.class).observe(this,value->{
                handleSerialNumber(value, 4);
            });
            PlayTimer.getInstance().<String>getPlayState("Serial_Number"+node.getUnicastAddress()+"75", String.class).observe(this,value->{
                handleSerialNumber(value, 5);
            });
            PlayTimer.getInstance().<String>getPlayState("Serial_Number"+node.getUnicastAddress()+"76", String.class).observe(this,value->{
                handleSerialNumber(value, 6);
            });
            PlayTimer.getInstance().<String>getPlayState("Serial_Number"+node.getUnicastAddress()+"77", String.class).observe(this,value->{
                handleSerialNumber(value, 7);
            });
            PlayTimer.getInstance().<String>getPlayState("Serial_Number"+node.getUnicastAddress()+"78", String.class).observe(this,value->{
                handleSerialNumber(value, 8);
            });
            // 版本号1
            PlayTimer.getInstance().<String>getPlayState("RX_Version"+node.getUnicastAddress()+"60", String.class).observe(this,value->{
                // Channel n's first version reply is read from the key ending in "6n" and parsed
                // by displayVersion.
                handleRxVersion(value, 0);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version"+node.getUnicastAddress()+"61", String.class).observe(this,value->{
                handleRxVersion(value, 1);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version"+node.getUnicastAddress()+"62", String.class).observe(this,value->{
                handleRxVersion(value, 2);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version"+node.getUnicastAddress()+"63", String.class).observe(this,value->{
                handleRxVersion(value, 3);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version"+node.getUnicastAddress()+"64", String.class).observe(this,value->{
                handleRxVersion(value, 4);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version"+node.getUnicastAddress()+"65", String.class).observe(this,value->{
                handleRxVersion(value, 5);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version"+node.getUnicastAddress()+"66", String.class).observe(this,value->{
                handleRxVersion(value, 6);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version"+node.getUnicastAddress()+"67", String.class).observe(this,value->{
                handleRxVersion(value, 7);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version"+node.getUnicastAddress()+"68", String.class).observe(this,value->{
                handleRxVersion(value, 8);
            });
            // 版本号2
            PlayTimer.getInstance().<String>getPlayState("RX_Version2"+node.getUnicastAddress()+"80", String.class).observe(this,value->{
                // Keys ending in "8n" carry the SoC and DSP firmware string parsed by
                // displayVersion2.
                handleRxVersion2(value, 0);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version2"+node.getUnicastAddress()+"81", String.class).observe(this,value->{
                handleRxVersion2(value, 1);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version2"+node.getUnicastAddress()+"82", String.class).observe(this,value->{
                handleRxVersion2(value, 2);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version2"+node.getUnicastAddress()+"83", String.class).observe(this,value->{
                handleRxVersion2(value, 3);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version2"+node.getUnicastAddress()+"84", String.class).observe(this,value->{
                handleRxVersion2(value, 4);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version2"+node.getUnicastAddress()+"85", String.class).observe(this,value->{
                handleRxVersion2(value, 5);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version2"+node.getUnicastAddress()+"86", String.class).observe(this,value->{
                handleRxVersion2(value, 6);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version2"+node.getUnicastAddress()+"87", String.class).observe(this,value->{
                handleRxVersion2(value, 7);
            });
            PlayTimer.getInstance().<String>getPlayState("RX_Version2"+node.getUnicastAddress()+"88", String.class).observe(this,value->{
                handleRxVersion2(value, 8);
            });
        }
    }

    /**
     * Logs the payload, then drops it silently when the mesh connection is down. Keyed devices get
     * a UserAddCustomData2 built with the network's application key at index 0; others get a
     * UserAddCustomData without a key. onPowerState is passed through unchanged, and every caller
     * in this class passes 0.
     */
    private void sendData(byte[] customData, int onPowerState) {
        AppLog.e("SendData", Arrays.toString(customData));
        // The same check runs again inside sendMeshMessage, so a connection lost between the two
        // calls still sends nothing.
        if (!viewModel.getConnectionState().isConnected()) return;
        if (isItcDevice){
            ApplicationKey key = viewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            final UserAddCustomData2 message = new UserAddCustomData2(key, customData, onPowerState);
            sendMeshMessage(message);
        }else {
            // This branch carries no application key, unlike the keyed branch above.
            final UserAddCustomData message = new UserAddCustomData(customData, onPowerState);
            sendMeshMessage(message);
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Reads a hex bitmap whose last byte belongs to guest 1, using only bit 0 of each byte.
     * Strings of 16 or more characters are read as eight bytes for guests 1 to 8; 8 to 15
     * characters as four bytes for guests 1 to 4, leaving rows 5 to 8 as they were. Shorter or
     * null values change nothing.
     */
    private void updateGuestVisibility(String value) {
        AppLog.d("TAG", "MeshApplication.ITC1P-->" + value);
        if (value != null && value.length() >= 8) {
            try {
                if (value.length() >= 16) {
                    int[] values = new int[8];
                    for (int i = 0; i < 8; i++) {
                        // Example: "0001000100010001" gives bytes 00,01,00,01,00,01,00,01; byte 7
                        // is 0x01 so guest 1 shows, byte 6 is 0x00 so guest 2 hides, alternating
                        // up to guest 8, which byte 0 hides. Characters past the sixteenth are
                        // ignored.
                        values[i] = Integer.parseInt(value.substring(i * 2, i * 2 + 2), 16);
                    }

                    // Only the low bit decides: 0x03 shows the row, 0x02 hides it.
                    binding.guest1Layout.setVisibility((values[7] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest2Layout.setVisibility((values[6] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest3Layout.setVisibility((values[5] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest4Layout.setVisibility((values[4] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest5Layout.setVisibility((values[3] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest6Layout.setVisibility((values[2] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest7Layout.setVisibility((values[1] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest8Layout.setVisibility((values[0] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                } else {
                    int[] values = new int[4];
                    for (int i = 0; i < 4; i++) {
                        // Only the first eight characters are read here, so a 12-character value
                        // uses bytes 0 to 3 and ignores the rest.
                        values[i] = Integer.parseInt(value.substring(i * 2, i * 2 + 2), 16);
                    }
                    binding.guest1Layout.setVisibility((values[3] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest2Layout.setVisibility((values[2] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest3Layout.setVisibility((values[1] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                    binding.guest4Layout.setVisibility((values[0] & 0x01) == 1 ? View.VISIBLE : View.GONE);
                }
            } catch (NumberFormatException e) {
                // A non-hex pair throws inside the parsing loop, before any setVisibility call, so
                // a malformed value leaves every row as it was.
                AppLog.e("GuestDataObserver", "数据格式错误: " + value);
            }
        }
    }

    /**
     * Sends the mesh message
     *
     * @param meshMessage mesh message to be sent
     */
    private void sendMeshMessage(MeshMessage meshMessage) {
        try {
            if (!viewModel.getConnectionState().isConnected()) return;
            // The node is read again at send time rather than taken from the field, so the message
            // goes to whatever node the view model currently has selected.
            final ProvisionedMeshNode meshNode = viewModel.getSelectedMeshNode().getValue();
            if (meshNode != null) {
                // Any exception from building the PDU is printed and swallowed, so a failed send
                // never reaches the worker thread running the sequence.
                viewModel.getMeshManagerApi().createMeshPdu(meshNode.getUnicastAddress(), meshMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For channel n from 0 to 8, sends three one-byte requests 0x70+n, 0x60+n and 0x80+n with 300
     * ms between them; channel 3, for example, sends 0x73, 0x63 and 0x83. Any other index sends
     * nothing. Because Thread.sleep blocks, this must not run on the UI thread; runCommandSequence
     * supplies the thread.
     */
    public final void sendCommandSequence(int guestIndex) {
        try {
            switch (guestIndex) {
                case 0: // Host
                    sendData(new byte[]{0x70}, 0);
                    // An interrupt during a sleep lands in the catch below and skips the remaining
                    // requests for that channel.
                    Thread.sleep(300);
                    sendData(new byte[]{0x60}, 0);
                    Thread.sleep(300);
                    // The byte cast is needed because 0x80 to 0x88 lie above Java's byte range of
                    // -128 to 127; they are stored as negative bytes.
                    sendData(new byte[]{(byte)0x80}, 0);
                    break;
                case 1: // Guest1
                    sendData(new byte[]{0x71}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{0x61}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{(byte)0x81}, 0);
                    break;
                case 2: // Guest2
                    sendData(new byte[]{0x72}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{0x62}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{(byte)0x82}, 0);
                    break;
                case 3: // Guest3
                    sendData(new byte[]{0x73}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{0x63}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{(byte)0x83}, 0);
                    break;
                case 4: // Guest4
                    sendData(new byte[]{0x74}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{0x64}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{(byte)0x84}, 0);
                    break;
                case 5: // Guest5
                    sendData(new byte[]{0x75}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{0x65}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{(byte)0x85}, 0);
                    break;
                case 6: // Guest6
                    sendData(new byte[]{0x76}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{0x66}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{(byte)0x86}, 0);
                    break;
                case 7: // Guest7
                    sendData(new byte[]{0x77}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{0x67}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{(byte)0x87}, 0);
                    break;
                case 8: // Guest8
                    sendData(new byte[]{0x78}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{0x68}, 0);
                    Thread.sleep(300);
                    sendData(new byte[]{(byte)0x88}, 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call starts its own thread, so sequences from separate clicks are not serialized
     * against each other and their sends may interleave.
     */
    public final void runCommandSequence(int guestIndex) {
        new Thread(() -> sendCommandSequence(guestIndex)).start();
    }

    /**
     * Forwards to displayVersion with the channel fixed by the observer's key suffix.
     */
    private void handleRxVersion(String value, int channel) {
        displayVersion(value, channel);
    }

    /**
     * Forwards to displaySerialNumber with the channel fixed by the observer's key suffix.
     */
    private void handleSerialNumber(String value, int channel) {
        displaySerialNumber(value, channel);
    }

    /**
     * Forwards to displayVersion2 with the channel fixed by the observer's key suffix.
     */
    private void handleRxVersion2(String value, int channel) {
        displayVersion2(value, channel);
    }

    /**
     * Expects at least ten decimal digits read as five two-digit fields, last field first:
     * characters 8-9 and 6-7 form the hardware text, 4-5, 2-3 and 0-1 the MCU firmware text.
     * Example: "0102030405" shows hardware "5.4" and firmware "3.2.1". Each pair must be decimal
     * digits; "09" becomes 9, and a hex letter makes parseInt throw out of this method.
     */
    public final void displayVersion(String value, int channel) {
        // An all-zero ten-character value means no data and leaves the row unchanged; characters
        // past the tenth are ignored, so a longer zero string with trailing digits is still shown.
        if (value.length() < 10 || value.equals("0000000000")) return;

        AppLog.i("TAG", "RX_Version : " + value);

        int hardwarePcb = Integer.parseInt(value.substring(8, 10));
        int hardwareHyp = Integer.parseInt(value.substring(6, 8));

        int mcuFw3 = Integer.parseInt(value.substring(4, 6));
        int mcuFw2 = Integer.parseInt(value.substring(2, 4));
        int mcuFw1 = Integer.parseInt(value.substring(0, 2));

        // Channels outside 0 to 8 parse the value but update nothing.
        switch (channel) {
            case 0:
                binding.hostHardwareVersion.setText(hardwarePcb + "." + hardwareHyp);
                binding.hostMcuFirmwareVersion.setText(mcuFw3 + "." + mcuFw2 + "." + mcuFw1);
                break;
            case 1:
                binding.guest1HardwareVersion.setText(hardwarePcb + "." + hardwareHyp);
                binding.guest1McuFirmwareVersion.setText(mcuFw3 + "." + mcuFw2 + "." + mcuFw1);
                break;
            case 2:
                binding.guest2HardwareVersion.setText(hardwarePcb + "." + hardwareHyp);
                binding.guest2McuFirmwareVersion.setText(mcuFw3 + "." + mcuFw2 + "." + mcuFw1);
                break;
            case 3:
                binding.guest3HardwareVersion.setText(hardwarePcb + "." + hardwareHyp);
                binding.guest3McuFirmwareVersion.setText(mcuFw3 + "." + mcuFw2 + "." + mcuFw1);
                break;
            case 4:
                binding.guest4HardwareVersion.setText(hardwarePcb + "." + hardwareHyp);
                binding.guest4McuFirmwareVersion.setText(mcuFw3 + "." + mcuFw2 + "." + mcuFw1);
                break;
            case 5:
                binding.guest5HardwareVersion.setText(hardwarePcb + "." + hardwareHyp);
                binding.guest5McuFirmwareVersion.setText(mcuFw3 + "." + mcuFw2 + "." + mcuFw1);
                break;
            case 6:
                binding.guest6HardwareVersion.setText(hardwarePcb + "." + hardwareHyp);
                binding.guest6McuFirmwareVersion.setText(mcuFw3 + "." + mcuFw2 + "." + mcuFw1);
                break;
            case 7:
                binding.guest7HardwareVersion.setText(hardwarePcb + "." + hardwareHyp);
                binding.guest7McuFirmwareVersion.setText(mcuFw3 + "." + mcuFw2 + "." + mcuFw1);
                break;
            case 8:
                binding.guest8HardwareVersion.setText(hardwarePcb + "." + hardwareHyp);
                binding.guest8McuFirmwareVersion.setText(mcuFw3 + "." + mcuFw2 + "." + mcuFw1);
                break;
        }
    }

    /**
     * Converts the hex value to text with MeshUtils.hexStringToText, reverses it, and inserts one
     * of two three-character prefixes after the first character. Example: text "ABCDE" reverses to
     * "EDCBA" and with the default prefix becomes "E120DCBA". Any exception, including an insert
     * into empty text where index 1 is past the end, is caught and the row keeps its old text.
     */
    public final void displaySerialNumber(String value, int channel) {
        try {
            // Only a string of exactly sixteen zeros is skipped; zero strings of other lengths are
            // still converted.
            if (value.equals("0000000000000000")) return;
            String serialNumber = MeshUtils.hexStringToText(value);
            StringBuffer stringBuffer = new StringBuffer(serialNumber);
            stringBuffer.reverse();
            // This name test is separate from isItcDevice and uses its own two substrings, so the
            // prefix choice and the message type are decided independently for one node.
            stringBuffer.insert(1, (node.getNodeName().contains("Seekcom S1") || node.getNodeName().contains("ITC1")) ? s1VersionPrefix : defaultVersionPrefix);

            switch (channel) {
                case 0:
                    // The StringBuffer itself is passed to setText as a CharSequence.
                    binding.hostSerialNumber.setText(stringBuffer);
                    break;
                case 1:
                    binding.guest1SerialNumber.setText(stringBuffer);
                    break;
                case 2:
                    binding.guest2SerialNumber.setText(stringBuffer);
                    break;
                case 3:
                    binding.guest3SerialNumber.setText(stringBuffer);
                    break;
                case 4:
                    binding.guest4SerialNumber.setText(stringBuffer);
                    break;
                case 5:
                    binding.guest5SerialNumber.setText(stringBuffer);
                    break;
                case 6:
                    binding.guest6SerialNumber.setText(stringBuffer);
                    break;
                case 7:
                    binding.guest7SerialNumber.setText(stringBuffer);
                    break;
                case 8:
                    binding.guest8SerialNumber.setText(stringBuffer);
                    break;
            }
        } catch (Exception e) {
            // malformed serial data is ignored
        }
    }

    /**
     * Uses the same two-digit decimal layout as displayVersion over twelve characters: pairs
     * 10-11, 8-9 and 6-7 form the SoC version and 4-5, 2-3 and 0-1 the DSP version, each last pair
     * first. Example: "010203040506" shows SoC "6.5.4" and DSP "3.2.1".
     */
    public final void displayVersion2(String value, int channel) {
        // Only an all-zero value of exactly twelve characters is skipped; longer values are
        // accepted and only their first twelve characters read.
        if (value.length() < 12 || value.equals("000000000000")) return;

        AppLog.i("TAG", "RX_Version2 : " + value);
        int socVersionHigh = Integer.parseInt(value.substring(10, 12));
        int socVersionMiddle = Integer.parseInt(value.substring(8, 10));
        int socVersionLow= Integer.parseInt(value.substring(6, 8));

        int dspVersionSys = Integer.parseInt(value.substring(4, 6));
        int dspVersionCfg = Integer.parseInt(value.substring(2, 4));
        int dspVersionVol = Integer.parseInt(value.substring(0, 2));

        // As in displayVersion, channels outside 0 to 8 update nothing.
        switch (channel) {
            case 0:
                binding.hostSocFirmwareVersion.setText(socVersionHigh+"."+socVersionMiddle+"."+socVersionLow);
                binding.hostDspFirmwareVersion.setText(dspVersionSys+"."+dspVersionCfg+"."+dspVersionVol);
                break;
            case 1:
                binding.guest1SocFirmwareVersion.setText(socVersionHigh+"."+socVersionMiddle+"."+socVersionLow);
                binding.guest1DspFirmwareVersion.setText(dspVersionSys+"."+dspVersionCfg+"."+dspVersionVol);
                break;
            case 2:
                binding.guest2SocFirmwareVersion.setText(socVersionHigh+"."+socVersionMiddle+"."+socVersionLow);
                binding.guest2DspFirmwareVersion.setText(dspVersionSys+"."+dspVersionCfg+"."+dspVersionVol);
                break;
            case 3:
                binding.guest3SocFirmwareVersion.setText(socVersionHigh+"."+socVersionMiddle+"."+socVersionLow);
                binding.guest3DspFirmwareVersion.setText(dspVersionSys+"."+dspVersionCfg+"."+dspVersionVol);
                break;
            case 4:
                binding.guest4SocFirmwareVersion.setText(socVersionHigh+"."+socVersionMiddle+"."+socVersionLow);
                binding.guest4DspFirmwareVersion.setText(dspVersionSys+"."+dspVersionCfg+"."+dspVersionVol);
                break;
            case 5:
                binding.guest5SocFirmwareVersion.setText(socVersionHigh+"."+socVersionMiddle+"."+socVersionLow);
                binding.guest5DspFirmwareVersion.setText(dspVersionSys+"."+dspVersionCfg+"."+dspVersionVol);
                break;
            case 6:
                binding.guest6SocFirmwareVersion.setText(socVersionHigh+"."+socVersionMiddle+"."+socVersionLow);
                binding.guest6DspFirmwareVersion.setText(dspVersionSys+"."+dspVersionCfg+"."+dspVersionVol);
                break;
            case 7:
                binding.guest7SocFirmwareVersion.setText(socVersionHigh+"."+socVersionMiddle+"."+socVersionLow);
                binding.guest7DspFirmwareVersion.setText(dspVersionSys+"."+dspVersionCfg+"."+dspVersionVol);
                break;
            case 8:
                binding.guest8SocFirmwareVersion.setText(socVersionHigh+"."+socVersionMiddle+"."+socVersionLow);
                binding.guest8DspFirmwareVersion.setText(dspVersionSys+"."+dspVersionCfg+"."+dspVersionVol);
                break;
        }

    }

    /**
     * Each row toggles its detail panel. Opening a collapsed panel starts a fresh request sequence
     * for that channel and sets the end image to level 1; collapsing sets level 0 and sends
     * nothing, so each reopening queries the device again. Views whose id matches no case do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Host:
                if (binding.hostLl.getVisibility() == View.GONE) {
                    // The requests run off the UI thread, so the panel opens at once and its text
                    // is filled later by the observers registered in onCreate.
                    runCommandSequence(0);
                    binding.hostEndImg.setImageLevel(1);
                    binding.hostLl.setVisibility(View.VISIBLE);
                } else {
                    binding.hostEndImg.setImageLevel(0);
                    binding.hostLl.setVisibility(View.GONE);
                }
                break;
            case R.id.Guest1:
                if (binding.guest1Ll.getVisibility() == View.GONE) {
                    runCommandSequence(1);
                    binding.guest1EndImg.setImageLevel(1);
                    binding.guest1Ll.setVisibility(View.VISIBLE);
                } else {
                    binding.guest1EndImg.setImageLevel(0);
                    binding.guest1Ll.setVisibility(View.GONE);
                }
                break;
            case R.id.Guest2:
                if (binding.guest2Ll.getVisibility() == View.GONE) {
                    runCommandSequence(2);
                    binding.guest2EndImg.setImageLevel(1);
                    binding.guest2Ll.setVisibility(View.VISIBLE);
                } else {
                    binding.guest2EndImg.setImageLevel(0);
                    binding.guest2Ll.setVisibility(View.GONE);
                }
                break;
            case R.id.Guest3:
                if (binding.guest3Ll.getVisibility() == View.GONE) {
                    runCommandSequence(3);
                    binding.guest3EndImg.setImageLevel(1);
                    binding.guest3Ll.setVisibility(View.VISIBLE);
                } else {
                    binding.guest3EndImg.setImageLevel(0);
                    binding.guest3Ll.setVisibility(View.GONE);
                }
                break;
            case R.id.Guest4:
                if (binding.guest4Ll.getVisibility() == View.GONE) {
                    runCommandSequence(4);
                    binding.guest4EndImg.setImageLevel(1);
                    binding.guest4Ll.setVisibility(View.VISIBLE);
                } else {
                    binding.guest4EndImg.setImageLevel(0);
                    binding.guest4Ll.setVisibility(View.GONE);
                }
                break;
            case R.id.Guest5:
                if (binding.guest5Ll.getVisibility() == View.GONE) {
                    runCommandSequence(5);
                    binding.guest5EndImg.setImageLevel(1);
                    binding.guest5Ll.setVisibility(View.VISIBLE);
                } else {
                    binding.guest5EndImg.setImageLevel(0);
                    binding.guest5Ll.setVisibility(View.GONE);
                }
                break;
            case R.id.Guest6:
                if (binding.guest6Ll.getVisibility() == View.GONE) {
                    runCommandSequence(6);
                    binding.guest6EndImg.setImageLevel(1);
                    binding.guest6Ll.setVisibility(View.VISIBLE);
                } else {
                    binding.guest6EndImg.setImageLevel(0);
                    binding.guest6Ll.setVisibility(View.GONE);
                }
                break;
            case R.id.Guest7:
                if (binding.guest7Ll.getVisibility() == View.GONE) {
                    runCommandSequence(7);
                    binding.guest7EndImg.setImageLevel(1);
                    binding.guest7Ll.setVisibility(View.VISIBLE);
                } else {
                    binding.guest7EndImg.setImageLevel(0);
                    binding.guest7Ll.setVisibility(View.GONE);
                }
                break;
            case R.id.Guest8:
                if (binding.guest8Ll.getVisibility() == View.GONE) {
                    runCommandSequence(8);
                    binding.guest8EndImg.setImageLevel(1);
                    binding.guest8Ll.setVisibility(View.VISIBLE);
                } else {
                    binding.guest8EndImg.setImageLevel(0);
                    binding.guest8Ll.setVisibility(View.GONE);
                }
                break;
        }


    }
}
