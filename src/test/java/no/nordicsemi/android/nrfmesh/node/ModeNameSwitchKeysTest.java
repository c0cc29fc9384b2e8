package no.nordicsemi.android.nrfmesh.node;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.commlite.audio.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ITC screens pick their messages by comparing the shown mode and option names with fixed texts
 * (English and Chinese); the resources that feed those names must hold the same texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModeNameSwitchKeysTest {
    // the keys of NodeDataSetActivity_ITC_V2.toggleStrengthMode and NodeDataSetActivity_ITC's option switch
    private static final List<String> KEYS = Arrays.asList("增强模式", "Enhanced", "Strengthen Mode", "普通模式", "Standard",
            "Normal Mode", "正常模式", "开启", "ON", "关闭", "Close", "OFF", "English", "简体中文");
    private static final int[] FED = {R.string.Enhanced_itc_v2, R.string.Standard_itc_v2, R.string.Normal_Mode,
            R.string.Strengthen_Mode, R.string.open, R.string.close, R.string.language_en, R.string.language_zh};

    private static void assertAllAreKeys() {
        Context context = RuntimeEnvironment.getApplication();
        for (int id : FED) {
            String text = context.getString(id);
            assertTrue(text, KEYS.contains(text));
        }
    }

    @Test
    public void englishNamesAreSwitchKeys() {
        assertAllAreKeys();
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseNamesAreSwitchKeys() {
        assertAllAreKeys();
    }
}
