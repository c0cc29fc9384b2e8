/*
 * One listener per settings row, with the row's number fixed at construction; onClick switches on
 * it and mostly calls back into the activity's sendCustomData with a tag byte first, passing 0 for
 * a lone tag and 1 for a tag followed by values in these calls. Numbers 4 to 7, and any above 14,
 * do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.node.CertificationInformationActivity;
import no.nordicsemi.android.nrfmesh.node.NodeDataAllSetActivity_VM40_V2;
import no.nordicsemi.android.nrfmesh.node.VersionInformationActivity;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;

/**
 * The rows of the VM40_V2 settings screen, by the number the screen gives each: date and time sync,
 * firmware update, version and certification pages, back, storage format, and the RX screen
 * brightness (sent as tag 18 in tens of percent, as on the VM40 settings screen).
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Brightness levels in tens of percent, indexed by tab: 3, 6, 10 show as 30%, 60% and 100%.
     */
    private static final int[] BRIGHTNESS = {3, 6, 10};
    private final NodeDataAllSetActivity_VM40_V2 a;
    private final int which;

    public SettingsClickListener(NodeDataAllSetActivity_VM40_V2 activity, int which) {
        this.a = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 0: {
                Calendar c = Calendar.getInstance();
                // Payload is tag 0x05, then the year modulo 100, month, day, hour 0–23, minute and
                // second; Calendar months start at 0, so January is sent as 1, and a year ending
                // in 07 is sent as 7.
                a.sendCustomData(1, new byte[]{0x05, (byte) (c.get(Calendar.YEAR) % 100), (byte) (c.get(Calendar.MONTH) + 1),
                        (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE),
                        (byte) c.get(Calendar.SECOND)});
                // After the time payload, the one-byte 0x22 tag goes out on its own.
                a.sendCustomData(0, new byte[]{0x22});
                break;
            }
            case 1:
                a.startOtaUpdate();
                break;
            case 2:
                a.startActivity(new Intent(a, VersionInformationActivity.class));
                break;
            case 3:
                a.startActivity(new Intent(a, CertificationInformationActivity.class));
                break;
            case 8:
                a.finish();
                break;
            case 9: {
                // Tag 0x2C goes out before the dialog opens, so it is sent even when the user
                // cancels.
                a.sendCustomData(0, new byte[]{0x2C});
                List<String> units = new ArrayList<>(Arrays.asList(a.getString(R.string.TXA), a.getString(R.string.TXB)));
                // Two choices, TXA and TXB; position 0 calls showTxDialog(true) and position 1
                // showTxDialog(false).
                ItemSelectDialog dialog = new ItemSelectDialog(a, a.getString(R.string.vm40_format_storage), units, 0, true, true);
                dialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelect(String content, int position) {
                        a.showTxDialog(position == 0);
                    }
                });
                dialog.show();
                break;
            }
            case 10:
                // Toggles the control between VISIBLE and GONE; an INVISIBLE control counts as not
                // visible and becomes VISIBLE.
                a.binding.brightnessControl.setVisibility(a.binding.brightnessControl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 11:
            case 12:
            case 13: {
                // Rows 11–13 map to tab and BRIGHTNESS index 0–2; for row 12, tab 1 is selected,
                // the text becomes 60% and the payload is {0x18, 6}.
                int tab = which - 11;
                a.setTabSelected(tab);
                a.binding.brightnessValue.setText(BRIGHTNESS[tab] * 10 + "%");
                a.sendCustomData(1, new byte[]{0x18, (byte) BRIGHTNESS[tab]});
                break;
            }
            case 14:
                // the app has no VM40 command for the phone speaker; the switch shows the choice
                a.binding.phoneSpeakerSwitch.setSelected(!a.binding.phoneSpeakerSwitch.isSelected());
                break;
            // Rows with no case are ignored, with no error.
            default:
                break;
        }
    }
}
