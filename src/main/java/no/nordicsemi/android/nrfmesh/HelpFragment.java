/*
 * Shows the help screen, whose buttons open one of three product manuals in the PDF activity, the
 * FAQ screen, or a contact sheet. Each manual button starts the same activity and differs only in
 * the "model" extra it passes. The contact sheet chooses its language block from the device
 * language and is drawn as a full-width dialog at the bottom of the screen.
 */
package no.nordicsemi.android.nrfmesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import no.nordicsemi.android.nrfmesh.document.FAQActivity;
import no.nordicsemi.android.nrfmesh.document.PDFActivity;

import unnamed.BaseFragment;
import unnamed.MeshUtils;
import unnamed.HelpViewBinding;

public class HelpFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables onCreateOptionsMenu, which clears the menu so this screen shows no toolbar
        // actions.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final HelpViewBinding binding = HelpViewBinding.inflate(getLayoutInflater());
        binding.vm40Manual.setOnClickListener(this::openVm40Manual);
        binding.booMaxManual.setOnClickListener(this::openBooMaxManual);
        binding.seekcomManual.setOnClickListener(this::openSeekcomManual);
        binding.faq.setOnClickListener(this::openFaq);
        binding.contactUs.setOnClickListener(this::onContactClick);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        menu.clear();

    }

    private void openVm40Manual(final View view) {
        final Intent intent = new Intent(getContext(), PDFActivity.class);
        intent.putExtra("model", "VM40");
        startActivity(intent);
    }

    public final void openBooMaxManual(final View view) {
        final Intent intent = new Intent(getContext(), PDFActivity.class);
        intent.putExtra("model", "BooMax");
        startActivity(intent);
    }

    private void openSeekcomManual(final View view) {
        final Intent intent = new Intent(getContext(), PDFActivity.class);
        intent.putExtra("model", "Seekcom S1");
        startActivity(intent);
    }

    public final void openFaq(final View view) {
        final Intent intent = new Intent(getContext(), FAQActivity.class);
        startActivity(intent);
    }

    public final void onContactClick(final View view) {
        showContactDialog();
    }

    public final void showContactDialog() {
        final View dialogView = View.inflate(getContext(),
                com.commlite.audio.R.layout.dialog_contact_us, null);

        // Only "zh" shows the zh_cl block; every other value, including an unknown language, shows
        // the en_cl block.
        final String lang = MeshUtils.getLanguage();
        switch (lang){
            case "zh":
                dialogView.findViewById(com.commlite.audio.R.id.en_cl).setVisibility(View.GONE);
                dialogView.findViewById(com.commlite.audio.R.id.zh_cl).setVisibility(View.VISIBLE);
                break;
            default :
                dialogView.findViewById(com.commlite.audio.R.id.zh_cl).setVisibility(View.GONE);
                dialogView.findViewById(com.commlite.audio.R.id.en_cl).setVisibility(View.VISIBLE);
                break;
        }
        // The dialog is shown before its window is sized and filled: the width is the screen's
        // full pixel width, the height is 300 dp converted to pixels, gravity is bottom, and
        // setContentView on the window replaces the dialog's default layout with the inflated
        // view.
        AlertDialog    alertDialog = new AlertDialog.Builder(getContext(),com.commlite.audio.R.style.TransparentDialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width =width;//宽
        params.height=  MeshUtils.dpToPx(300.0F);//高

        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(dialogView);
    }

}
