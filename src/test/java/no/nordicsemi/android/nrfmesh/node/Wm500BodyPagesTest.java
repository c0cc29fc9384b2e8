package no.nordicsemi.android.nrfmesh.node;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;

/** The receiver's and transmitter's settings rows each open their body page with its own section. */
@RunWith(RobolectricTestRunner.class)
public class Wm500BodyPagesTest {

    @Test
    public void eachSettingsRowOpensItsBodyPage() {
        select("WM400 RX", 2);
        Activity rx = Robolectric.buildActivity(NodeDataSetActivity_WM500_RX.class).setup().get();
        int[] rxRows = {R.id.Reveive_Setting, R.id.Freq, R.id.SYNC, R.id.output_types, R.id.monitor, R.id.Time_Code, R.id.system_settings, R.id.bt};
        int[] rxSections = {R.id.Reveive_Setting_layout, R.id.Freq_layout, R.id.SYNC_layout, R.id.output_types_layout, R.id.monitor_layout,
                R.id.Time_Code_layout, R.id.System_Settings_layout, R.id.BT_layout};
        int[] rxTitles = {R.string.wm_page_reveive_setting, R.string.wm_page_freq, R.string.wm_page_sync, R.string.wm_page_output_types,
                R.string.wm_page_monitor, R.string.wm_page_time_code, R.string.wm_page_system_settings, R.string.wm_page_bt};
        for (int i = 0; i < rxRows.length; i++) {
            Activity page = openFrom(rx, rxRows[i], NodeDataSetActivity_WM500_RX_body.class);
            assertOnlyVisible(page, rxSections, i, rxTitles[i]);
        }

        select("WM400 TX", 3);
        Activity tx = Robolectric.buildActivity(NodeDataSetActivity_WM500_TX.class).setup().get();
        int[] txRows = {R.id.bt, R.id.Time_Code, R.id.system_settings, R.id.audio_input, R.id.wireless, R.id.record};
        int[] txSections = {R.id.BT_layout, R.id.Time_Code_layout, R.id.System_Settings_layout, R.id.Audio_Input_layout, R.id.Wireless_layout,
                R.id.Record_layout};
        int[] txTitles = {R.string.wm_page_bt, R.string.wm_page_time_code, R.string.wm_page_system_settings, R.string.wm_page_audio_input,
                R.string.wm_page_wireless, R.string.wm_page_record};
        for (int i = 0; i < txRows.length; i++) {
            Activity page = openFrom(tx, txRows[i], NodeDataSetActivity_WM500_TX_body.class);
            assertOnlyVisible(page, txSections, i, txTitles[i]);
        }
        // SYNC has no row on the transmitter's list; its page still opens for its extra
        Activity sync = Robolectric.buildActivity(NodeDataSetActivity_WM500_TX_body.class,
                new Intent().putExtra("page", "SYNC")).setup().get();
        assertEquals(View.VISIBLE, sync.findViewById(R.id.SYNC_layout).getVisibility());
        assertEquals(View.GONE, sync.findViewById(R.id.Wireless_layout).getVisibility());
    }

    private static void select(String name, int address) {
        AppCompatActivity any = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProvisionedMeshNode node = new ProvisionedMeshNode();
        node.setNodeName(name);
        node.setUnicastAddress(address);
        new ViewModelProvider(any).get(MeshViewModel.class).setSelectedMeshNode(node);
        ShadowLooper.idleMainLooper();
    }

    private static Activity openFrom(Activity list, int row, Class<? extends Activity> expected) {
        MeshUtils.lastClickTime = 0;
        list.findViewById(row).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void assertOnlyVisible(Activity page, int[] sections, int shown, int title) {
        for (int j = 0; j < sections.length; j++) {
            assertEquals(j == shown ? View.VISIBLE : View.GONE, page.findViewById(sections[j]).getVisibility());
        }
        assertEquals(page.getString(title), ((TextView) page.findViewById(R.id.page_tittle)).getText().toString());
    }
}
