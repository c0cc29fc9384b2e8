/*
 * Draws allocated unicast, group and scene ranges as bars laid across the view's width. Base
 * ranges are filled in the lake colour and overlay ranges in medium gray. Every overlay that
 * overlaps a base range is repainted in red, and a border is then stroked around the clip bounds.
 * scaleRect maps a range's start and end values onto pixel columns between fixed bounds per range
 * type, or between the scene range's own bounds. One shared Paint is reconfigured by each drawing
 * step, and every add or clear method calls invalidate so the next onDraw shows the change.
 */
package no.nordicsemi.android.nrfmesh.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.AllocatedGroupRange;
import no.nordicsemi.android.mesh.AllocatedSceneRange;
import no.nordicsemi.android.mesh.AllocatedUnicastRange;
import no.nordicsemi.android.mesh.Range;

import androidx.core.content.ContextCompat;

public class RangeView extends View {

    /**
     * A single Paint is reused by every draw step; each step sets colour and style first, because
     * the previous step's settings stay on it.
     */
    public Paint paint;

    public int backgroundColor;
    /**
     * Fill colour for base ranges; grayColor fills overlays, redColor marks overlaps and
     * borderColor strokes the frame, and grayColor and borderColor read the same colour resource.
     */
    public int lakeColor;
    public int grayColor;
    public int redColor;
    public int borderColor;

    /**
     * Neither list removes duplicates, so adding the same range twice draws it twice.
     */
    public List<Range> baseRanges = new ArrayList<>();
    public List<Range> overlayRanges = new ArrayList<>();

    /**
     * The only constructor takes a context and an attribute set, the form Android uses when
     * inflating the view from XML.
     */
    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    /**
     * Resets the style to FILL on each call; this matters because drawBorder leaves the shared
     * paint in STROKE style at the end of every frame.
     */
    private Paint getRectPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    public void addOverlayRange(final Range range){
        overlayRanges.add(range);
        invalidate();
    }

    public void addOverlayRanges(final List<Range> ranges){
        overlayRanges.addAll(ranges);
        invalidate();
    }

    public void addBaseRange(final Range range){
        baseRanges.add(range);
        invalidate();
    }

    public void addBaseRanges(final List<Range> ranges){
        baseRanges.addAll(ranges);
        invalidate();
    }

    public void clearOverlayRanges(){
        overlayRanges.clear();
        invalidate();
    }

    public void clearBaseRanges(){
        baseRanges.clear();
        invalidate();
    }

    public final void drawBorder(Canvas canvas){
        paint.setColor(borderColor); //边框颜色
        // The 2-pixel stroke width stays on the shared paint, but the fills that follow ignore it.
        paint.setStrokeWidth(2); //宽度
        paint.setStyle(Paint.Style.STROKE); //描边
        canvas.drawRect(canvas.getClipBounds(), paint);
    }

    public void drawOverlaps(Canvas canvas) {
        final Paint overlayPaint = getRectPaint();
        overlayPaint.setColor(redColor);

        // Compares every base range with every overlay range, and the base range's class chooses
        // the casts, so each overlay is treated as the same kind as the base it is tested against;
        // the red bar covers the whole overlay range, not just the shared part.
        for (Range baseRange : baseRanges) {
            for (Range overlayRange : overlayRanges) {
                if(baseRange instanceof AllocatedUnicastRange){
                    if(((AllocatedUnicastRange) baseRange).overlaps(((AllocatedUnicastRange) overlayRange))){
                        int leftScene = ((AllocatedUnicastRange) overlayRange).getLowAddress();
                        int rightScene = ((AllocatedUnicastRange) overlayRange).getHighAddress();
                        canvas.drawRect(scaleRect(canvas, leftScene, rightScene, 0x0001, 0x7FFF), overlayPaint);
                    }
                } else if(baseRange instanceof AllocatedGroupRange){
                    if(((AllocatedGroupRange) baseRange).overlaps(((AllocatedGroupRange) overlayRange))){
                        int leftScene = ((AllocatedGroupRange) overlayRange).getLowAddress();
                        int rightScene = ((AllocatedGroupRange) overlayRange).getHighAddress();
                        canvas.drawRect(scaleRect(canvas, leftScene, rightScene, 0xC000, 0xFEFF), overlayPaint);
                    }
                } else {
                    if(((AllocatedSceneRange)baseRange).overlaps(((AllocatedSceneRange)overlayRange))){
                        int leftScene = ((AllocatedSceneRange)overlayRange).getFirstScene();
                        int rightScene = ((AllocatedSceneRange)overlayRange).getLastScene();
                        canvas.drawRect(scaleRect(canvas, leftScene, rightScene,
                                ((AllocatedSceneRange) overlayRange).getLowerBound(),
                                ((AllocatedSceneRange) overlayRange).getUpperBound()), overlayPaint);
                    }
                }
            }
        }
    }

    public final void drawOverlayRanges(Canvas canvas){
        final Paint overlayPaint = getRectPaint();
        overlayPaint.setColor(grayColor);

        // Ranges of any other Range subclass are skipped without drawing.
        for (Range range : overlayRanges) {
            if(range instanceof AllocatedUnicastRange){
                int leftScene = ((AllocatedUnicastRange) range).getLowAddress();
                int rightScene = ((AllocatedUnicastRange) range).getHighAddress();
                canvas.drawRect(scaleRect(canvas, leftScene, rightScene, 0x0001, 0x7FFF), overlayPaint);
            } else if(range instanceof AllocatedGroupRange){
                int leftScene = ((AllocatedGroupRange) range).getLowAddress();
                int rightScene = ((AllocatedGroupRange) range).getHighAddress();
                canvas.drawRect(scaleRect(canvas, leftScene, rightScene, 0xC000, 0xFEFF), overlayPaint);
            } else if(range instanceof AllocatedSceneRange){
                int leftScene = ((AllocatedSceneRange) range).getFirstScene();
                int rightScene = ((AllocatedSceneRange) range).getLastScene();
                canvas.drawRect(scaleRect(canvas, leftScene, rightScene,
                        ((AllocatedSceneRange) range).getLowerBound(),
                        ((AllocatedSceneRange) range).getUpperBound()), overlayPaint);
            }
        }
    }

    public final void drawBaseRanges(Canvas canvas){
        final Paint baseRangePaint = getRectPaint();
        baseRangePaint.setColor(lakeColor);

        for (Range range : baseRanges) {
            if(range instanceof AllocatedUnicastRange){
                int leftScene = ((AllocatedUnicastRange) range).getLowAddress();
                int rightScene = ((AllocatedUnicastRange) range).getHighAddress();
                canvas.drawRect(scaleRect(canvas, leftScene, rightScene, 0x0001, 0x7FFF), baseRangePaint);
            } else if(range instanceof AllocatedGroupRange){
                int leftScene = ((AllocatedGroupRange) range).getLowAddress();
                int rightScene = ((AllocatedGroupRange) range).getHighAddress();
                canvas.drawRect(scaleRect(canvas, leftScene, rightScene, 0xC000, 0xFEFF), baseRangePaint);
            } else if(range instanceof AllocatedSceneRange){
                int leftScene = ((AllocatedSceneRange) range).getFirstScene();
                int rightScene = ((AllocatedSceneRange) range).getLastScene();
                canvas.drawRect(scaleRect(canvas, leftScene, rightScene,
                        ((AllocatedSceneRange) range).getLowerBound(),
                        ((AllocatedSceneRange) range).getUpperBound()), baseRangePaint);
            }
        }
    }

    /**
     * Scales linearly: gap is pixels per unit across startScene to endScene, and each end is
     * offset from startScene and truncated to int. For example, width 100 with bounds 0 and 50
     * gives a gap of 2.0, so a range from 10 to 20 becomes columns 20 to 40. The rect always spans
     * the full clip height.
     */
    public final Rect scaleRect(Canvas canvas, int leftScene, int rightScene, int startScene, int endScene) {
        Rect clipBounds = canvas.getClipBounds();
        int width = clipBounds.width();
        float gap = (float)width / (float)(endScene - startScene);
        int left = (int) ((leftScene - startScene) * gap);
        int right = (int) ((rightScene - startScene) * gap);
        return new Rect(left, 0, right, clipBounds.height());
    }

    /**
     * Also creates the shared Paint; the constructor calls this first, so paint exists before any
     * draw step or getRectPaint call.
     */
    public final void initColors(Context context) {
        backgroundColor = ContextCompat.getColor(context, R.color.nordicLightGray);
        lakeColor = ContextCompat.getColor(context, R.color.nordicLake);
        grayColor = ContextCompat.getColor(context, R.color.nordicMediumGray);
        redColor = ContextCompat.getColor(context, R.color.nordicRed);
        borderColor = ContextCompat.getColor(context, R.color.nordicMediumGray);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The call order sets the stacking: base bars first, then gray overlays over them, then
        // red overlaps over both, and finally the border on top.
        super.onDraw(canvas);
        canvas.drawColor(backgroundColor);
        drawBaseRanges(canvas);
        drawOverlayRanges(canvas);
        drawOverlaps(canvas);
        drawBorder(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the default measuring, so the view's size comes from its layout parameters.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
