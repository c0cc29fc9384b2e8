/*
 * Checks that the certification page shows only the section matching the selected node's name. For
 * each name it selects a new node through MeshViewModel, opens a fresh page and checks all five
 * sections: the expected one must be VISIBLE and the rest GONE.
 */
package no.nordicsemi.android.nrfmesh.node;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import unnamed.MeshViewModel;

/** The certification page shows the one section of the selected node's model family. */
@RunWith(RobolectricTestRunner.class)
public class CertificationInformationActivityTest {

    @Test
    public void showsTheSectionOfTheSelectedModel() {
        String[] names = {"WM400 TX", "WM500 RX", "Seekcom S1 Pro", "BooMaxS", "VM40", "VM40 Pro"};
        // Each entry is an index into the sections array below, paired with the name at the same
        // position. For example, "WM400 TX" maps to 3 (wm400Certification) and "Seekcom S1 Pro"
        // maps to 0 (sSeriesCertification). The -1 for "VM40 Pro" matches no index, so every
        // section must be GONE.
        int[] shown = {3, 4, 0, 1, 2, -1};
        for (int i = 0; i < names.length; i++) {
            // The selection is made through the view model of a separate, otherwise unused
            // activity, and the page built afterwards is expected to see it.
            AppCompatActivity any = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ProvisionedMeshNode node = new ProvisionedMeshNode();
            node.setNodeName(names[i]);
            node.setUnicastAddress(2);
            new ViewModelProvider(any).get(MeshViewModel.class).setSelectedMeshNode(node);
            // Runs any work the selection posted to the main looper before the page is built and
            // reads it.
            ShadowLooper.idleMainLooper();
            CertificationInformationActivity page = Robolectric.buildActivity(CertificationInformationActivity.class).setup().get();
            View[] sections = {page.viewBinding.sSeriesCertification, page.viewBinding.boomaxCertification, page.viewBinding.vm40Certification,
                    page.viewBinding.wm400Certification, page.viewBinding.wm500Certification};
            for (int j = 0; j < sections.length; j++) {
                // The message carries the name and section index, so a failure shows which pairing
                // broke.
                assertEquals(names[i] + " section " + j, j == shown[i] ? View.VISIBLE : View.GONE, sections[j].getVisibility());
            }
        }
    }
}
