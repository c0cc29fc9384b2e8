/*
 * Binds the children of an already inflated view into final fields: for bit depth, memory and
 * record mode, a row layout, a value text and a set text. Only bind is provided, and the root it
 * receives must be a LinearLayout. bind looks up each ID in turn and, on the first null, throws a
 * NullPointerException naming the missing resource.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commlite.audio.R;

public final class RecordSettingsBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bitDepthLayout;

    /**
     * Bound from the view with ID d1.
     */
    @NonNull
    public final TextView bitDepthValue;

    /**
     * Bound from the view with ID d2.
     */
    @NonNull
    public final TextView memoryValue;

    /**
     * Bound from the view with ID d3.
     */
    @NonNull
    public final TextView recordModeValue;

    @NonNull
    public final RelativeLayout memoryLayout;

    @NonNull
    public final RelativeLayout recordModeLayout;

    @NonNull
    public final TextView setBitDepth;

    @NonNull
    public final TextView setMemory;

    @NonNull
    public final TextView setRecordMode;

    /**
     * Stores the views as given; bind checks each one for null before calling this.
     */
    public RecordSettingsBinding(@NonNull LinearLayout rootView,
                                 @NonNull RelativeLayout bitDepthLayout, @NonNull TextView bitDepthValue,
                                 @NonNull TextView memoryValue, @NonNull TextView recordModeValue,
                                 @NonNull RelativeLayout memoryLayout, @NonNull RelativeLayout recordModeLayout,
                                 @NonNull TextView setBitDepth, @NonNull TextView setMemory,
                                 @NonNull TextView setRecordMode) {
        this.rootView = rootView;
        this.bitDepthLayout = bitDepthLayout;
        this.bitDepthValue = bitDepthValue;
        this.memoryValue = memoryValue;
        this.recordModeValue = recordModeValue;
        this.memoryLayout = memoryLayout;
        this.recordModeLayout = recordModeLayout;
        this.setBitDepth = setBitDepth;
        this.setMemory = setMemory;
        this.setRecordMode = setRecordMode;
    }

    @NonNull
    public static RecordSettingsBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so the failure message names the view that was not found.
        int id;
        // Each break exits this block to the exception below; the return is reached only when all
        // nine lookups succeed.
        missingId: {
            id = R.id.bit_depth_rl;
            RelativeLayout bitDepthLayout = ViewBindings.findChildViewById(rootView, id);
            if (bitDepthLayout == null) {
                break missingId;
            }

            id = R.id.d1;
            TextView bitDepthValue = ViewBindings.findChildViewById(rootView, id);
            if (bitDepthValue == null) {
                break missingId;
            }

            id = R.id.d2;
            TextView memoryValue = ViewBindings.findChildViewById(rootView, id);
            if (memoryValue == null) {
                break missingId;
            }

            id = R.id.d3;
            TextView recordModeValue = ViewBindings.findChildViewById(rootView, id);
            if (recordModeValue == null) {
                break missingId;
            }

            id = R.id.memory_rl;
            RelativeLayout memoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (memoryLayout == null) {
                break missingId;
            }

            id = R.id.record_mode_rl;
            RelativeLayout recordModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordModeLayout == null) {
                break missingId;
            }

            id = R.id.set_bit_depth;
            TextView setBitDepth = ViewBindings.findChildViewById(rootView, id);
            if (setBitDepth == null) {
                break missingId;
            }

            id = R.id.set_memory;
            TextView setMemory = ViewBindings.findChildViewById(rootView, id);
            if (setMemory == null) {
                break missingId;
            }

            id = R.id.set_record_mode;
            TextView setRecordMode = ViewBindings.findChildViewById(rootView, id);
            if (setRecordMode == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a LinearLayout passes every lookup
            // and then fails with ClassCastException.
            return new RecordSettingsBinding((LinearLayout) rootView, bitDepthLayout, bitDepthValue,
                    memoryValue, recordModeValue, memoryLayout, recordModeLayout, setBitDepth,
                    setMemory, setRecordMode);
        }
        // Converts the numeric ID into its package:type/name resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
