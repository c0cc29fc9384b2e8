/*
 * Shows a screen with a LinearLayout and a start button. Each click appends a new ColumnView built
 * from fixed sample data, so repeated clicks stack more charts.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

public class ColumnActivity extends AppCompatActivity {
	public Button startButton;
	public LinearLayout columnLayout;

	public static void addColumnsTo(ColumnActivity activity) {
		activity.addColumnView();
	}

	/**
	 * 创建ColumnView并给其设置属性
	 */
	public final void addColumnView() {
		// Eleven x labels make ten column slots, which matches the ten values, because ColumnView
		// draws column i from values[i-1] for i from 1 to 10.
		String[] xLabels = new String[]{"","","","", "", "", "", "", "", "", ""};
		String[] yLabels = new String[]{"0", "20", "40", "60", "dBuV"};
		// These are colour resource ids, not colours; ColumnView uses them in order for the axes,
		// the text and the bars.
		List colors = new ArrayList<>();
		colors.add(R.color.colorAccent);
		colors.add(R.color.colorPrimary);
		colors.add(R.color.orange);
		int[] values = new int[]{1, 20, 3, 40, 5, 60, 7, 0,0,0};

		ColumnView columnView = new ColumnView(this, xLabels, yLabels, colors, values);
		columnLayout.addView(columnView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_column);
		// The layout must contain views with the ids start and column.
		startButton = (Button) findViewById(R.id.start);
		columnLayout = (LinearLayout) findViewById(R.id.column);

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addColumnsTo(ColumnActivity.this);
			}
		});
	}
}
