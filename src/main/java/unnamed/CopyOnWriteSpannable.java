/*
 * Presents a Spannable through a replaceable delegate. Reads of characters, spans and streams pass
 * straight through, while removeSpan and setSpan first call ensureCopied. The copy check runs once
 * per instance, and after it later writes go directly to the delegate. createCopyChecker picks the
 * rule by API level: from Android P a PrecomputedText delegate is swapped for a SpannableString
 * copy before the first change, while below P no copy is ever made.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.stream.IntStream;

/**
 * Wraps a {@link Spannable}. Before the first modification the wrapped text is copied
 * into a {@link SpannableString} if it is a {@link PrecomputedText}.
 */
public class CopyOnWriteSpannable implements Spannable {
    /**
     * Public, and reassigned by ensureCopied, so a reference taken from getDelegate before the
     * first write may no longer be the live delegate afterwards.
     */
    public Spannable delegate;

    /**
     * Set to true after the first write whether or not a copy was made, so the check never
     * repeats.
     */
    public boolean copyChecked = false;

    /**
     * A CharSequence passed here is wrapped in a new SpannableString at once. Only the Spannable
     * constructor keeps the given object itself as the delegate.
     */
    public CopyOnWriteSpannable(CharSequence delegate) {
        this.delegate = new SpannableString(delegate);
    }

    public CopyOnWriteSpannable(Spannable delegate) {
        this.delegate = delegate;
    }

    public static CopyChecker createCopyChecker() {
        // The version gate is needed because the PrecomputedText class exists only from API level
        // P.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new PrecomputedTextChecker();
        } else {
            return new CopyChecker();
        }
    }

    /**
     * Copies the delegate once, before the first modification, if the checker requires it.
     */
    public final void ensureCopied() {
        Spannable delegate = this.delegate;
        // Short-circuit evaluation means a checker is created only on the first check, not on
        // every write.
        if (!copyChecked && createCopyChecker().needsCopy(delegate)) {
            this.delegate = new SpannableString(delegate);
        }
        copyChecked = true;
    }

    public Spannable getDelegate() {
        return this.delegate;
    }

    @Override
    public char charAt(int i) {
        return delegate.charAt(i);
    }

    @Override
    public IntStream chars() {
        // Delegates to the CharSequence default stream methods, applied to the current delegate.
        return StreamHelper.charStream(delegate);
    }

    @Override
    public int length() {
        return delegate.length();
    }

    @Override
    public IntStream codePoints() {
        return StreamHelper.codePointStream(delegate);
    }

    @Override
    public CharSequence subSequence(int i, int i1) {
        return delegate.subSequence(i, i1);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public int nextSpanTransition(int i, int i1, Class aClass) {
        return delegate.nextSpanTransition(i, i1, aClass);
    }

    @Override
    public Object[] getSpans(int i, int i1, Class aClass) {
        return delegate.getSpans(i, i1, aClass);
    }

    @Override
    public int getSpanStart(Object o) {
        return delegate.getSpanStart(o);
    }

    @Override
    public int getSpanEnd(Object o) {
        return delegate.getSpanEnd(o);
    }

    @Override
    public int getSpanFlags(Object o) {
        return delegate.getSpanFlags(o);
    }

    @Override
    public void removeSpan(Object o) {
        ensureCopied();
        delegate.removeSpan(o);
    }

    @Override
    public void setSpan(Object o, int i, int i1, int i2) {
        ensureCopied();
        delegate.setSpan(o, i, i1, i2);
    }

    public abstract static class StreamHelper {
        public static IntStream charStream(CharSequence sequence) {
            return sequence.chars();
        }

        public static IntStream codePointStream(CharSequence sequence) {
            return sequence.codePoints();
        }
    }

    public static class PrecomputedTextChecker extends CopyChecker {
        @Override
        public boolean needsCopy(CharSequence sequence) {
            // Keeps the base result and adds the PrecomputedText test, so any rule added to the
            // base class still applies here.
            return super.needsCopy(sequence) || sequence instanceof PrecomputedText;
        }
    }

    public static class CopyChecker {
        public boolean needsCopy(CharSequence sequence) {
            // The base rule never asks for a copy.
            return false;
        }
    }
}
