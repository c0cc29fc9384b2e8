package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import no.nordicsemi.android.nrfmesh.VimoMeFragment;
import no.nordicsemi.android.nrfmesh.vimo_me.BatteryIconView;
import no.nordicsemi.android.nrfmesh.vimo_me.GradientAudioProgressBar;

/**
 * Shows the Vimo Me receiver's status report on the panel. The report answers each command the
 * panel sends (byte 0 0x5A): byte 1 channel mode (0 mono, 1 stereo), byte 2 denoise (0 off, 1 on),
 * byte 3 gain level (0..2), then for TX1..TX4 three bytes each: online (0/1), battery %, level %.
 * The gain text shows the receiver's level; the gain bar is left to the user, since setting it
 * sends the level again and a report still on its way would undo a newer choice.
 */
public class UsbReadHandler extends Handler {
    public final VimoMeFragment fragment;

    public UsbReadHandler(VimoMeFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        byte[] report = (byte[]) msg.obj;
        if (report == null || report.length < 16 || (report[0] & 0xFF) != 0x5A || fragment.getView() == null) return;
        int channel = report[1], denoise = report[2], gain = report[3];
        fragment.monoButton.setSelected(channel == 0);
        fragment.stereoButton.setSelected(channel == 1);
        fragment.denoiseOffLayoutButton.setSelected(denoise == 0);
        fragment.denoiseOnLayoutButton.setSelected(denoise == 1);
        fragment.setGainText.setText(String.valueOf(gain + 1));
        BatteryIconView[] twoBatteries = {fragment.tx1t2Battery, fragment.tx2t2Battery};
        BatteryIconView[] fourBatteries = {fragment.tx1t4Battery, fragment.tx2t4Battery, fragment.tx3t4Battery, fragment.tx4t4Battery};
        GradientAudioProgressBar[] twoLevels = {fragment.tx1t2VolumeBar, fragment.tx2t2VolumeBar};
        GradientAudioProgressBar[] fourLevels = {fragment.tx1t4VolumeBar, fragment.tx2t4VolumeBar, fragment.tx3t4VolumeBar, fragment.tx4t4VolumeBar};
        View[] twoOffline = {fragment.tx1OfflineView, fragment.tx2OfflineView};
        View[] fourOffline = {fragment.tx3OfflineView, fragment.tx4OfflineView, fragment.tx5OfflineView, fragment.tx6OfflineView};
        for (int tx = 0; tx < 4; tx++) {
            boolean online = report[4 + tx * 3] != 0;
            int battery = report[5 + tx * 3] & 0xFF, level = report[6 + tx * 3] & 0xFF;
            fourBatteries[tx].setBatteryLevel(battery);
            fourLevels[tx].setProgress(online ? level : 0);
            fourOffline[tx].setVisibility(online ? View.GONE : View.VISIBLE);
            if (tx < 2) {
                twoBatteries[tx].setBatteryLevel(battery);
                twoLevels[tx].setProgress(online ? level : 0);
                twoOffline[tx].setVisibility(online ? View.GONE : View.VISIBLE);
            }
        }
    }
}
