package no.nordicsemi.android.nrfmesh;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.nrfmesh.useraddview.CustomViewPager;

import unnamed.AppLog;
import unnamed.AudioListFragment;
import unnamed.Analytics;
import unnamed.PlayTimer;
import unnamed.AudioRecordFragment;
import unnamed.DeleteAudioListFragment;
import unnamed.BaseFragment5;
import unnamed.FragmentsPagerAdapter;
import unnamed.AudioBinding;

public class AudioFragment extends BaseFragment5 {
    public AudioFragmentListener listener;
    public AudioBinding binding;
    public CustomViewPager viewPager;
    public RadioGroup radioGroup;
    public List<Fragment> fragments;
    public int currentPage = 1;
    public String title = "";
    public boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        if (viewPager.getCurrentItem() == 1) {
            getActivity().getMenuInflater().inflate(R.menu.menu_audio_list, menu);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AudioBinding.inflate(getLayoutInflater());
        initialized = true;
        setupViews();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_record:
                        viewPager.setCurrentItem(0);
                        if (!initialized) {
                            Analytics.getInstance().pause(1);
                        }
                        initialized = false;
                        break;
                    case R.id.rb_list:
                        viewPager.setCurrentItem(1);
                        break;

                    case R.id.audio_delete_list:
                        viewPager.setCurrentItem(2);
                        Analytics.getInstance().pause(11);
                        break;
                }
            }
        });
        binding.listTab.setOnClickListener(this::onRefreshClick);

        listener = (AudioFragmentListener) getActivity();
        listener.attachFragment(this);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.delete_files) {
            binding.deleteTab.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.i("TAG", "onStart ---------");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_PORTRAIT:
                initialized = true;
                break;
        }
        super.onConfigurationChanged(newConfig);
    }

    public interface AudioFragmentListener {
        void attachFragment(AudioFragment fragment);
    }

    public final void setupViews() {
        AppLog.i("TAG", "重新绘制");
        viewPager = binding.viewPager;
        viewPager.setScanScroll(false);
        viewPager.setOffscreenPageLimit(3);

        radioGroup = binding.radioGroup;

        fragments = new ArrayList<>();
        fragments.add(new AudioRecordFragment());
        fragments.add(new AudioListFragment());
        fragments.add(new DeleteAudioListFragment());
        FragmentsPagerAdapter fragmentsPagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are kept; nothing is destroyed here.
            }
        };
        viewPager.setAdapter(fragmentsPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppLog.d("TTTAAAHHH", "position:" + position);

                switch (position) {
                    case 0:
                        PlayTimer.getInstance().getPlayState("StopAudio", Boolean.class).setValue(false);
                        title = getString(R.string.Recorder);
                        binding.recorderTab.setChecked(true);
                        binding.listTab.setChecked(false);
                        binding.deleteTab.setChecked(false);
                        binding.recorderTab.setTextColor(getResources().getColor(R.color.white));
                        binding.listTab.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    case 1:
                        // While the deleted list is the current page, the list page keeps the deleted-list state
                        switch (currentPage) {
                            case 2:
                                PlayTimer.getInstance().getPlayState("StopAudio", Boolean.class).setValue(true);
                                PlayTimer.getInstance().getPlayState("update_delete_record_file", Boolean.class).setValue(true);
                                title = getString(R.string.Recently_Deleted);
                                binding.recorderTab.setChecked(false);
                                binding.listTab.setChecked(false);
                                binding.deleteTab.setChecked(true);
                                binding.recorderTab.setTextColor(getResources().getColor(R.color.gray));
                                binding.listTab.setTextColor(getResources().getColor(R.color.white));
                                currentPage = 2;
                                if (DeleteAudioListFragment.selectionMode == '\u0004') {
                                    DeleteAudioListFragment.selectionMode = '\u0003';
                                }
                                break;
                            case 1:
                                PlayTimer.getInstance().getPlayState("StopAudio", Boolean.class).setValue(true);
                                PlayTimer.getInstance().getPlayState("update_record_file", Boolean.class).setValue(true);
                                title = getString(R.string.Record_List);
                                binding.recorderTab.setChecked(false);
                                binding.listTab.setChecked(true);
                                binding.deleteTab.setChecked(false);
                                binding.recorderTab.setTextColor(getResources().getColor(R.color.gray));
                                binding.listTab.setTextColor(getResources().getColor(R.color.white));
                                if (AudioListFragment.selectMode == 2) {
                                    AudioListFragment.selectMode = 1;
                                } else if (AudioListFragment.selectMode == 3) {
                                    title = getString(R.string.Audio);
                                }
                                currentPage = 1;
                                break;
                        }

                        break;
                    case 2:
                        PlayTimer.getInstance().getPlayState("StopAudio", Boolean.class).setValue(true);
                        PlayTimer.getInstance().getPlayState("update_delete_record_file", Boolean.class).setValue(true);
                        title = getString(R.string.Recently_Deleted);
                        binding.recorderTab.setChecked(false);
                        binding.listTab.setChecked(false);
                        binding.deleteTab.setChecked(true);
                        binding.recorderTab.setTextColor(getResources().getColor(R.color.gray));
                        binding.listTab.setTextColor(getResources().getColor(R.color.white));
                        currentPage = 2;
                        if (DeleteAudioListFragment.selectionMode == '\u0004') {
                            DeleteAudioListFragment.selectionMode = '\u0003';
                        }
                        break;
                }

                getActivity().invalidateOptionsMenu();

                AppLog.d("TTTAAAHHH", "onPageSelected() title_text = " + title);
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title.isEmpty() ? getString(R.string.Recorder) : title);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void returnToList() {
        if (viewPager.getCurrentItem() == 2) {
            currentPage = 1;
            viewPager.setCurrentItem(1);
        }
    }

    public final void onRefreshClick(View v) {
        AppLog.i("TAH", "111111111111");
        if (AudioListFragment.selectMode == 3) {
            AppLog.i("TAH", "222222222222");
            AudioListFragment.selectMode = 1;
            getActivity().invalidateOptionsMenu();
        }
    }
}
