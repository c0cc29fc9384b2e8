/*
 * Runs text through EmojiCompat as it enters a TextView, so emoji are replaced with spans. While
 * EmojiCompat is still loading or has not started, filter lets the text through unchanged and
 * registers one shared init callback. Once loading completes, that callback reprocesses the view's
 * whole text and restores the selection. The callback holds the view and filter weakly and acts
 * only while the view still carries this exact filter and is attached to a window.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public EmojiCompat.InitCallback emojiCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    /**
     * Negative bounds mean no selection. With one valid bound the cursor goes there, so start -1
     * and end 4 puts the cursor at 4; with both negative nothing changes.
     */
    public static void setSelectionSafely(Spannable spannable, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }

    }

    /**
     * Created lazily and then reused, so repeated filter calls register the same callback object.
     */
    public final EmojiCompat.InitCallback getEmojiCallback() {
        if (this.emojiCallback == null) {
            this.emojiCallback = new EmojiInputFilter.ViewEmojiCallback(this.textView, this);
        }

        return this.emojiCallback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Layout preview passes text through untouched.
        if (this.textView.isInEditMode()) {
            return source;
        } else {
            // EmojiCompat load states are 0 loading, 1 succeeded, 2 failed and 3 default. State 1
            // processes now, 2 passes the text through, and 0 and 3 fall through to the callback
            // registration.
            int loadState = EmojiCompat.get().getLoadState();
            if (loadState != 0) {
                if (loadState == 1) {
                    // The view's own full text inserted into an empty buffer is returned
                    // unprocessed.
                    if (dend == 0 && dstart == 0 && dest.length() == 0 && source == this.textView.getText()) {
                        return source;
                    }

                    if (source != null) {
                        // Only the inserted range from start to end is processed and returned, so
                        // source "abc" with start 1 and end 3 becomes "bc".
                        if (start != 0 || end != source.length()) {
                            source = source.subSequence(start, end);
                        }

                        source = EmojiCompat.get().process(source, 0, source.length());
                    }

                    return source;
                }

                if (loadState != 3) {
                    return source;
                }
            }

            // Not processed yet: reprocess the text once the callback fires
            EmojiCompat.get().registerInitCallback(this.getEmojiCallback());
            return source;
        }
    }

    public static class ViewEmojiCallback extends EmojiCompat.InitCallback {
        public final Reference<TextView> viewRef;
        public final Reference<EmojiInputFilter> filterRef;

        public ViewEmojiCallback(TextView view, EmojiInputFilter filter) {
            this.viewRef = new WeakReference<>(view);
            this.filterRef = new WeakReference<>(filter);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            TextView view = this.viewRef.get();
            if (this.hasFilter(view, (InputFilter)this.filterRef.get()) && view.isAttachedToWindow()) {
                CharSequence text = view.getText();
                CharSequence processed = EmojiCompat.get().process(text);
                // A different object coming back means emoji were replaced, so the selection read
                // before setText is reapplied afterwards.
                if (text != processed) {
                    int selectionStart = Selection.getSelectionStart(processed);
                    int selectionEnd = Selection.getSelectionEnd(processed);
                    view.setText(processed);
                    if (processed instanceof Spannable) {
                        EmojiInputFilter.setSelectionSafely((Spannable)processed, selectionStart, selectionEnd);
                    }
                }

            }
        }

        public final boolean hasFilter(TextView view, InputFilter filter) {
            if (filter != null && view != null) {
                InputFilter[] filters = view.getFilters();
                if (filters == null) {
                    return false;
                } else {
                    for(int i = 0; i < filters.length; ++i) {
                        // Identity check, so an equal but distinct filter does not count.
                        if (filters[i] == filter) {
                            return true;
                        }
                    }

                    return false;
                }
            } else {
                return false;
            }
        }
    }
}
