/*
 * Hosts three pages (wireless, record, timecode) in a view pager with a radio group as the page
 * selector, and swaps the options menu to match the visible page. onCreateView inflates the
 * layout, fetches the activity-scoped AudioViewModel, builds the pager and then wires the radio
 * group. Radio checks move the pager, and page changes re-check the radio buttons, recolor their
 * labels and invalidate the options menu so onCreateOptionsMenu inflates the menu for the new
 * page. Page indices 0, 1 and 2 must stay in the same order in the fragment list, the radio
 * switch, the page listener and the menu choice.
 */
package no.nordicsemi.android.nrfmesh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.nrfmesh.useraddview.CustomViewPager;

import unnamed.AppLog;
import unnamed.AudioViewModel;
import unnamed.FragmentsPagerAdapter;
import unnamed.MeshFragment;
import unnamed.NodeListFragment;
import unnamed.TxNodeListFragment;
import unnamed.WirelessFragment;
import unnamed.WorkBenchBinding;

public class WorkBenchFragment extends MeshFragment {

    public WorkBenchBinding binding;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance that other
     * fragments of that activity get.
     */
    public AudioViewModel viewModel;

    public CustomViewPager viewPager;

    /**
     * Assigned in setupViewPager, so onCreateView must call that before attaching the
     * checked-change listener.
     */
    public RadioGroup modeGroup;

    /**
     * New child fragment instances are created each time the view is built; their order in this
     * list fixes the page index of each.
     */
    public List<Fragment> fragments;

    public static WorkBenchBinding getBinding(WorkBenchFragment fragment) {
        return fragment.binding;
    }

    public static CustomViewPager getViewPager(WorkBenchFragment fragment) {
        return fragment.viewPager;
    }


    /**
     * Reads views from binding, so it must run after the binding is inflated.
     */
    private void setupViewPager() {
        viewPager = binding.viewPager;
        viewPager.setScanScroll(false);
        modeGroup = binding.modeGroup;

        fragments = new ArrayList<Fragment>();

        fragments.add(new WirelessFragment());
        fragments.add(new NodeListFragment());
        fragments.add(new TxNodeListFragment());

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        PageAdapter adapter = new PageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one radio button is checked and shown white, the other two gray; for
                // example, reaching page 2 checks rbTimecode and grays rbWireless and rbRecord.
                // Positions outside 0 to 2 change no button.
                switch (position) {
                    case 0:
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbWireless.setChecked(true);
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbRecord.setChecked(false);
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbTimecode.setChecked(false);
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbWireless.setTextColor(getResources().getColor(R.color.white));
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbRecord.setTextColor(getResources().getColor(R.color.gray));
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbTimecode.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    case 1:
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbWireless.setChecked(false);
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbRecord.setChecked(true);
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbTimecode.setChecked(false);
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbWireless.setTextColor(getResources().getColor(R.color.gray));
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbRecord.setTextColor(getResources().getColor(R.color.white));
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbTimecode.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    case 2:
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbWireless.setChecked(false);
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbRecord.setChecked(false);
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbTimecode.setChecked(true);
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbWireless.setTextColor(getResources().getColor(R.color.gray));
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbRecord.setTextColor(getResources().getColor(R.color.gray));
                        WorkBenchFragment.getBinding(WorkBenchFragment.this).rbTimecode.setTextColor(getResources().getColor(R.color.white));
                        break;
                }
                // Forces the activity to rebuild its options menu, which calls onCreateOptionsMenu
                // and picks the menu for the new page.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Removes items from any earlier inflation so only the current page's menu is shown.
        menu.clear();
        // Page 1 gets the record menu, page 2 the timecode menu, and any other position, including
        // 0, the wireless menu.
        if (viewPager.getCurrentItem() == 1) {
            getActivity().getMenuInflater().inflate(R.menu.workbench_record_settings, menu);
        } else if(viewPager.getCurrentItem() == 2){
            getActivity().getMenuInflater().inflate(R.menu.workbench_timecode_settings, menu);
        } else {
            getActivity().getMenuInflater().inflate(R.menu.workbench_wireless_settings, menu);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without the container; the root is returned to the fragment manager at the end.
        binding = WorkBenchBinding.inflate(getLayoutInflater());
        final ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        viewModel = viewModelProvider.get(AudioViewModel.class);
        setupViewPager();
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps each radio id to its page index; an id not listed leaves the page
                // unchanged.
                switch (i) {
                    case R.id.rb_wireless:
                        getViewPager(WorkBenchFragment.this).setCurrentItem(0);
                        break;
                    case R.id.rb_record:
                        getViewPager(WorkBenchFragment.this).setCurrentItem(1);
                        break;
                    case R.id.rb_timecode:
                        getViewPager(WorkBenchFragment.this).setCurrentItem(2);
                        break;
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.d("TAG", "onStart ---------");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.d("TAG", "onStop ---------");
    }

    /**
     * Serves the prebuilt fragment list; the page count and positions come straight from that
     * list.
     */
    public class PageAdapter extends FragmentsPagerAdapter {
        public List<Fragment> fragments;

        public PageAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page gets an empty title since the radio group labels the pages.
            return "";
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
