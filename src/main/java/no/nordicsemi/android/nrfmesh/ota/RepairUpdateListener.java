/*
 * Receives the callbacks of an OTA run started from OtaUpdateRepairActivity and turns them into
 * screen changes there. Start shows the progress layout and animation, and progress moves the bar
 * and marks the run active. Stop shows success and starts the countdown that closes the screen,
 * while an error shows the fail layout with a message. On error it also tears down the OTA objects
 * and rebuilds the helper through reinitOta, so the next attempt starts fresh.
 */
package no.nordicsemi.android.nrfmesh.ota;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.commlite.audio.R;

import unnamed.AppLog;
import unnamed.OtaStatus;
import unnamed.OtaProgressListener;

public class RepairUpdateListener implements OtaProgressListener {

    public final OtaUpdateRepairActivity repairActivity;

    public RepairUpdateListener(OtaUpdateRepairActivity activity){
        repairActivity = activity;
    }

    /**
     * Clearing the upgrading flag first lets back navigation work again. Each listed status code
     * picks a localized reason, formatted into upgrade_error_msg. Codes 12299, 16389, 16385 and
     * 16400 leave the previous message text in place, and unlisted codes use the status's own
     * message.
     */
    @Override
    public void onError(OtaStatus status) {
        repairActivity.setUpgrading(false);
        switch (status.getCode()){
            case 4114:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.Bluetooth_device_is_disconnected)));
                break;
            case 12295:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.Send_data_timeout)));
                break;
            case 12299:
            case 16389:
            case 16385:
            case 16400:

                break;
            case 16394:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.Flash_read_write_error)));
                break;
            case 20481:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.Device_authentication_failure)));
                break;
            case 20484:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.Upgrade_file_not_found)));
                break;
            case 20485:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.Upgrade_data_not_found)));
                break;
            case 16386:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.Device_low_voltage)));
                break;
            case 16387:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.Upgrade_file_error)));
                break;
            // Only this code also swaps the failure image for a warning image and hides errText.
            case 16399:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.Same_upgrade_file)));
                repairActivity.binding.errImage.setImageResource(R.drawable.upgrade_warning);
                repairActivity.binding.errText.setVisibility(View.INVISIBLE);
                break;
            case 16401:
            case 16402:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, repairActivity.getString(R.string.The_connection_to_the_device_has_timed_out)));
                break;
            default:
                repairActivity.binding.upgradeErrorMsg.setText(repairActivity.getString(R.string.upgrade_error_msg, status.getMessage()));
                break;
        }
        repairActivity.binding.upgradeJs.setVisibility(View.GONE);
        repairActivity.binding.upgradeSucceedLayout.setVisibility(View.GONE);
        repairActivity.binding.upgradeLayout.setVisibility(View.GONE);
        repairActivity.binding.upgradeFailLayout.setVisibility(View.VISIBLE);
        // Stops the loading animation and clears the field, so a later onStartOTA can start a new
        // timer.
        if (repairActivity.getAnimationTimer() != null) {
            repairActivity.getAnimationTimer().cancel();
            repairActivity.setAnimationTimer(null);
        }
        // Teardown order: disconnect the device the helper reports, close the helper, release the
        // manager, then build a new helper.
        BluetoothDevice bluetoothDevice = repairActivity.getOtaHelper().getConnectedDevice();
        repairActivity.getOtaManager().disconnect(bluetoothDevice);
        repairActivity.getOtaHelper().close();
        repairActivity.getOtaManager().release();
        repairActivity.reinitOta();
    }

    /**
     * Treated as success. The success layout is shown before the countdown starts, because the
     * countdown closes the screen only while that layout is visible.
     */
    @Override
    public void onStopOTA() {
        AppLog.v("OTA_Updata", "onStopOTA");
        repairActivity.setUpgrading(false);

        repairActivity.binding.upgradeJs.setVisibility(View.GONE);
        repairActivity.binding.upgradeFailLayout.setVisibility(View.GONE);
        repairActivity.binding.upgradeLayout.setVisibility(View.GONE);
        repairActivity.binding.upgradeSucceedLayout.setVisibility(View.VISIBLE);


        repairActivity.beginFinishCountdown();
        repairActivity.getOtaHelper().close();
        if (repairActivity.getAnimationTimer() != null) {
            repairActivity.getAnimationTimer().cancel();
            repairActivity.setAnimationTimer(null);
        }
    }

    @Override
    public void onCancelOTA() {
        AppLog.v("OTA_Updata", "onCancelOTA");
    }

    /**
     * Sets upgrading on every call, which blocks back navigation. The float progress is cast to
     * int for the bar, so 99.9 shows as 99.
     */
    @Override
    public void onProgress(int type, float progress) {
        AppLog.v("OTA_Updata", "onProgress");
        repairActivity.setUpgrading(true);
        repairActivity.binding.upgradeProgressBar.setProgress((int) progress);
    }

    @Override
    public void onStartOTA() {
        AppLog.v("OTA_Updata", "onStartOTA");

        repairActivity.binding.upgradeJs.setVisibility(View.GONE);
        repairActivity.binding.upgradeSucceedLayout.setVisibility(View.GONE);
        repairActivity.binding.upgradeFailLayout.setVisibility(View.GONE);
        repairActivity.binding.upgradeLayout.setVisibility(View.VISIBLE);

        // startUpgradeAnimation does nothing if a timer already exists.
        repairActivity.showUpgradeAnimation();
    }

    /**
     * Shows the repairing message and reconnects to meshNode's getAddress2() value, passing the
     * flag through unchanged. meshNode is set by onItemClick, and startOtaUpdate never starts an
     * OTA without it.
     */
    @Override
    public void onNeedReconnect(String s, boolean b) {
        AppLog.v("OTA_Updata", "onNeedReconnect");
        AppLog.v("OTA_Updata", "s=" + s);
        repairActivity.binding.upgradeStatusMsg.setText(repairActivity.getString(R.string.Device_is_repairing));
        repairActivity.getOtaManager().reconnect(repairActivity.getMeshNode().getAddress2(), b);
    }
}
