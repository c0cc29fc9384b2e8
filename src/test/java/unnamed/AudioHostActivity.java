/*
 * Plays the main activity in audio-tab tests. It implements the host callbacks the audio fragments
 * call, and it keeps the record, list and delete fragments they register in public fields the
 * tests read. The audio fragment's own registration is ignored.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import no.nordicsemi.android.nrfmesh.AudioFragment;

/** Test host of the audio tab: the callbacks MainActivity gives the audio pages. */
public class AudioHostActivity extends AppCompatActivity implements AudioRecordFragment.FragmentHost,
        AudioListFragment.AudioHost, DeleteAudioListFragment.Callback, AudioFragment.AudioFragmentListener {
    public AudioRecordFragment recordFragment;
    public AudioListFragment listFragment;
    public DeleteAudioListFragment deleteFragment;

    @Override
    public void attach(AudioRecordFragment fragment) {
        recordFragment = fragment;
    }

    @Override
    public void setAudioListFragment(AudioListFragment fragment) {
        listFragment = fragment;
    }

    @Override
    public void setDeleteFragment(DeleteAudioListFragment fragment) {
        deleteFragment = fragment;
    }

    @Override
    public void attachFragment(AudioFragment fragment) {
    }
}
