/*
 * Shows a looping carousel of five model images with a title and a row of page-indicator dots, and
 * opens MainActivity for some of the models. onCreate inflates the binding and calls setupPager,
 * which builds one image view and one dot per entry in the parallel drawableIds, titles and
 * viewIds arrays. The page listener maps each virtual pager position back to a real page, then
 * updates the title and the dots. The open button reads the current title to decide whether to
 * launch MainActivity.
 */
package no.nordicsemi.android.nrfmesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Timer;

import unnamed.AppLog;
import unnamed.PageAdapter;
import unnamed.ModelSelectBinding;

public class ModelSelectActivity extends AppCompatActivity implements View.OnClickListener {

    public String logTag;
    public LinearLayout containerLayout;
    public boolean paused;
    /**
     * Index of the dot that is currently enabled; onPageSelected needs it to disable the previous
     * dot.
     */
    public int startIndex;
    public ViewPager pager;
    public Timer timer;
    public ArrayList pageViews;
    public LinearLayout dotsContainer;
    public int selectedIndex;
    public TextView titleView;
    public int[] drawableIds;
    public String[] titles;
    public int[] viewIds;

    public ModelSelectBinding binding;

    public ModelSelectActivity() {
        this.logTag = ModelSelectActivity.class.getSimpleName();
        this.selectedIndex = 0;
        this.startIndex = 0;
        this.paused = false;
    }

    /**
     * Must run after the binding is inflated, because it reads the pager, dot row and title views
     * from it.
     */
    public final void setupPager() {
        this.pager = this.binding.loopViewPager;
        this.dotsContainer = this.binding.deviceIndexLayout;
        this.titleView = this.binding.loopDecText;
        this.drawableIds = new int[]{ R.drawable.ic_vm40, R.drawable.ic_vm40, R.drawable.ic_vm40, R.drawable.ic_vm40, R.drawable.ic_vm40};
        this.titles = new String[]{"VM40", "VP4", "Test3", "Test4", "Test5"};
        this.viewIds = new int[]{R.id.pager_img1, R.id.pager_img2, R.id.pager_img3, R.id.pager_img4, R.id.pager_img5};
        this.pageViews = new ArrayList();

        int index;
        // drawableIds, titles and viewIds are read with the same index, so all three must keep the
        // same length.
        for(index = 0; index < this.drawableIds.length; ++index) {
            ImageView itemView = new ImageView(this);
            itemView.setBackgroundResource(this.drawableIds[index]);
            itemView.setId(this.viewIds[index]);
            itemView.setOnClickListener(this);
            this.pageViews.add(itemView);
            View pointView = new View(this);
            pointView.setBackgroundResource(R.drawable.point_selector);
            // The size and margin are raw pixels, so each dot is 10x10 with a 10 gap, and the
            // first dot has no left margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
            if(index != 0) {
                params.leftMargin = 10;
            }

            // All dots start disabled, and only the dot for the current page is enabled.
            pointView.setEnabled(false);
            this.dotsContainer.addView(pointView, params);
        }

        // This matches the selectedIndex of 0 set below, so the first page change turns off the
        // correct dot.
        this.dotsContainer.getChildAt(0).setEnabled(true);
        this.titleView.setText(this.titles[0]);
        this.selectedIndex = 0;
        this.pager.setAdapter(new PageAdapter(this.pageViews));
        // Start far into the page range, aligned to the first page, so the pager can loop both ways
        index = 1073741823 - 1073741823 % this.pageViews.size();
        // With 5 pages, 1073741823 % 5 is 3, so the start is 1073741820, which is a multiple of 5
        // and shows page 0.
        this.pager.setCurrentItem(index);
        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // This reduces the virtual position to a real page, so 1073741822 % 5 gives 2,
                // which shows "Test3".
                int selectIndex = index % ModelSelectActivity.this.pageViews.size();
                ModelSelectActivity.this.titleView.setText(ModelSelectActivity.this.titles[selectIndex]);
                // The old dot is turned off before the new one is turned on, so only one dot is
                // ever enabled.
                ModelSelectActivity.this.dotsContainer.getChildAt(ModelSelectActivity.this.selectedIndex).setEnabled(false);
                ModelSelectActivity.this.dotsContainer.getChildAt(selectIndex).setEnabled(true);
                ModelSelectActivity.this.selectedIndex = selectIndex;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        this.cancelTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.cancelTimer();
    }

    /**
     * Nulling the field makes a second call from onStop after onPause do nothing.
     */
    public final void cancelTimer() {
        if(this.timer != null) {
            this.timer.cancel();
        }

        this.timer = null;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pager_img1:
                AppLog.d(this.logTag, "图片1被点击");
                break;
            case R.id.pager_img2:
                AppLog.d(this.logTag, "图片2被点击");
                break;
            case R.id.pager_img3:
                AppLog.d(this.logTag, "图片3被点击");
                break;
            case R.id.pager_img4:
                AppLog.d(this.logTag, "图片4被点击");
                break;
            case R.id.pager_img5:
                AppLog.d(this.logTag, "图片5被点击");
                break;
            case R.id.open:
                // The title follows the selected page, so it decides which model the button opens.
                String openMac = titleView.getText().toString();
                // Only "VP4" and "VM40" start MainActivity, and the other titles do nothing.
                switch (openMac) {
                    case"VP4":
                    case"VM40":
                        startActivity(new Intent(ModelSelectActivity.this, MainActivity.class));
                        break;
                    default:
                        break;
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before inflation, so the inflated views use
        // it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        binding = ModelSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.containerLayout = binding.deviceIndexLayout;
        // The button goes to the same onClick as the pager images and is dispatched by its view
        // id.
        binding.openButton.setOnClickListener(this::onClick);
        this.setupPager();
    }
}
