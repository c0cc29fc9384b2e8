/*
 * Implements a seek bar whose fill grows outward from the horizontal centre of the track toward
 * the thumb, on either side. The constructor reads the thumb, progress and track drawables from
 * styled attributes, falling back to bundled drawables, and it also reads the progress, min and
 * max values. onMeasure replaces trackWidth and trackHeight with the resolved size and recentres
 * thumbX. onDraw positions all three drawables from thumbX, which onTouchEvent and setProgress
 * both move. Dragging turns the pointer's x into a whole progress value relative to minProgress.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.commlite.audio.R;


public class CenterSeekBar  extends View{
	public Drawable thumb, progressDrawable, trackDrawable;

	public int thumbHeight, thumbWidth, trackHeight, trackWidth;
	/**
	 * This is the thumb centre in view pixels; onDraw compares it with trackWidth / 2 to decide
	 * which side of the centre the fill covers.
	 */
	public int thumbX = 0; // 触摸的X坐标;
	public int minHeight = 12;// progressDrawable的高度
	public int maxHeight, minWidth, maxWidth; // progressDrawable可拉伸的最大最小高度,最大最小宽度
	public int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
	/**
	 * ACTION_DOWN sets this to 1, and ACTION_MOVE updates progress only while it is 1.
	 */
	public int isDragging;

	// 默认进度最大值和最小值
	public int minProgress = 0;
	public int maxProgress;
	public int progress; // 当前progress

	public synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// draw track
		trackDrawable.setBounds(thumbWidth / 2, trackHeight / 2 - minHeight / 2, trackWidth - thumbWidth / 2, trackHeight / 2 + minHeight / 2);
		trackDrawable.draw(canvas);
		// draw ProgressDrawable
		Drawable pgsDrawable = progressDrawable;
		// Right of centre the fill runs from the centre to the thumb, and left of centre from the
		// thumb to the centre; e.g. with trackWidth 200, thumbX 150 fills 100..150 and thumbX 60
		// fills 60..100.
		if (thumbX > (trackWidth / 2)) {
			pgsDrawable.setBounds(trackWidth / 2, trackHeight / 2 - minHeight / 2, thumbX, trackHeight / 2 + minHeight / 2);
		} else if (thumbX < (trackWidth / 2)) {
			pgsDrawable.setBounds(thumbX, trackHeight / 2 - minHeight / 2, trackWidth / 2, trackHeight / 2 + minHeight / 2);
		} else {
			pgsDrawable.setBounds(thumbX + thumbWidth / 2, trackHeight / 2 - minHeight / 2, trackWidth / 2, trackHeight / 2 + minHeight / 2);
		}
		pgsDrawable.draw(canvas);
		// draw thumb
		Drawable thumbDrawable = thumb;
		// The thumb is centred on thumbX and drawn from the top edge at its intrinsic height.
		thumbDrawable.setBounds(thumbX - thumbWidth / 2, 0, thumbX + thumbWidth / 2, thumbHeight);
		thumbDrawable.draw(canvas);

	}

	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

		int dw = 0, dh = 0;
		final Drawable d = progressDrawable;
		final Drawable thumbDrawable = thumb;
		// This local thumbHeight hides the field and serves only this measurement.
		int thumbHeight = thumbDrawable == null ? 0 : thumbDrawable.getIntrinsicHeight();
		if (d != null) {
			// The wanted width is the progress drawable's width clamped to minWidth..maxWidth. The
			// wanted height is the larger of the thumb height and the clamped drawable height.
			// Padding is added to both, and resolveSizeAndState then fits them to the parent's
			// specs.
			dw = Math.max(minWidth, Math.min(maxWidth, d.getIntrinsicWidth()));
			dh = Math.max(thumbHeight, Math.max(minHeight, Math.min(maxHeight, d.getIntrinsicHeight())));
		}
		dw += paddingLeft + paddingRight;
		dh += paddingTop + paddingBottom;
		trackWidth = resolveSizeAndState(dw, widthMeasureSpec, 0);
		trackHeight = resolveSizeAndState(dh, heightMeasureSpec, 0);
		// This recentres the thumb on every measure pass, so any position set earlier through
		// setProgress is replaced.
		thumbX = trackWidth / 2;
		// The measured width is one thumb width more than trackWidth.
		setMeasuredDimension(trackWidth + thumbWidth, trackHeight);

	}

	public boolean onTouchEvent(MotionEvent event) {

		final int action = event.getAction();

		switch (action) {

			case MotionEvent.ACTION_DOWN:

				isDragging = 1;
				// The pressed state reaches the thumb through drawableStateChanged.
				setPressed(true);

				if (getParent() != null) {
					// This keeps a scrolling parent from taking over the gesture while the thumb
					// is dragged.
					getParent().requestDisallowInterceptTouchEvent(true);
				}

				break;

			case MotionEvent.ACTION_MOVE:

				if (isDragging == 1) {

					// The x position maps to 0 within half a thumb of the left edge and to 1 past
					// trackWidth minus half a thumb; otherwise it is the offset over trackWidth -
					// thumbWidth. E.g. trackWidth 220, thumbWidth 20 and x 110 give 100 / 200 =
					// 0.5.
					float percent = (event.getX() <= thumbWidth / 2 ? 0 : (event.getX() >= trackWidth - thumbWidth / 2 ? 1 : Math.abs((event.getX() - thumbWidth / 2)) / (trackWidth - thumbWidth)));

					// The cast truncates, and thumbX is recomputed from the whole value, so the
					// thumb snaps to progress steps; with range 0..100 the example gives 50 and
					// thumbX 200 * 50 / 100 + 10 = 110.
					int targetProgress = (int) ((maxProgress - minProgress) * percent);
					thumbX = (trackWidth - thumbWidth) * targetProgress / (maxProgress - minProgress) + thumbWidth / 2;

					// targetProgress counts from minProgress, so minProgress is added back here.
					progress = minProgress + targetProgress;

					if (targetProgress > maxProgress) {
						progress = maxProgress;
					} else if (progress < minProgress) {
						progress = minProgress;
					}
				}
				invalidate();
				break;

			case MotionEvent.ACTION_UP:

				setPressed(false);
				invalidate();
				break;

		}

		// Every event is consumed, so the view keeps receiving the rest of the gesture.
		return true;
	}

	public void drawableStateChanged() {
		super.drawableStateChanged();
		final Drawable thumbDrawable = thumb;
		if (thumbDrawable != null && thumbDrawable.isStateful()) {
			final int[] state = getDrawableState();
			// setState returns true only when the drawable's look changed, so a redraw is
			// requested only then.
			if (thumbDrawable.setState(state)) {
				invalidateDrawable(thumbDrawable);
			}
		}
	}


	public CenterSeekBar(Context context) {
		this(context, null);
	}

	public CenterSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CenterSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The indices are positions in the CenterSeekBar styleable: 5 thumb, 4 progress drawable,
		// 0 track, 3 progress, 2 min, 1 max.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterSeekBar, defStyle, defStyle);

		thumb = typedArray.getDrawable(5);
		if (thumb == null) {
			thumb = getResources().getDrawable(R.drawable.ic_gain_seekbar_thumb);
		}

		progressDrawable = typedArray.getDrawable(4);
		if (progressDrawable == null) {
			progressDrawable = getResources().getDrawable(R.drawable.ic_audio_record_img1);
		}

		trackDrawable = typedArray.getDrawable(0);
		if (trackDrawable == null) {
			trackDrawable = getResources().getDrawable(R.drawable.ic_audio_record_img2);
		}

		progress = typedArray.getInt(3, 0);
		minProgress = typedArray.getInt(2, 0);
		maxProgress = typedArray.getInt(1, 0);

		// The track sizes last only until onMeasure replaces them; the thumb sizes keep these
		// intrinsic values.
		trackHeight = trackDrawable.getIntrinsicHeight();
		trackWidth = trackDrawable.getIntrinsicWidth();
		thumbHeight = thumb.getIntrinsicHeight();
		thumbWidth = thumb.getIntrinsicWidth();

		typedArray.recycle();

	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
	}

	public int getMaxProgress() {
		return maxProgress;
	}

	public int getMinProgress() {
		return minProgress;
	}

	public int getProgress() {
		return progress;
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
	}

	public void setMinProgress(int minProgress) {
		this.minProgress = minProgress;
	}

	public void setProgress(int progress) {
		// Only values strictly between min and max are kept, and anything else, including min and
		// max themselves, becomes minProgress. thumbX then follows proportionally; e.g. range
		// 0..100, trackWidth 220, thumbWidth 20 and progress 25 give 200 * 25 / 100 + 10 = 60.
		if (progress < maxProgress && progress > minProgress) {
			this.progress = progress;
		} else {
			this.progress = minProgress;
		}

		thumbX = (trackWidth - thumbWidth) * (this.progress - minProgress) / (maxProgress - minProgress) + thumbWidth / 2;
		invalidate();
	}

   public interface OnSeekBarChangeListener {
   }
}
