/*
 * Builds styled text one segment at a time. Each segment is appended with the style fields set at
 * that moment, and then those fields are reset so the next segment starts plain. setText flushes
 * the current segment and starts the next one; build flushes the last segment and returns the
 * accumulated SpannableStringBuilder. Each style field has a sentinel that means unset
 * (unsetColor, -1, 0, null or false). Span objects queued through addSpan go onto the current
 * segment only.
 */
package com.quavazo.pinpin.disuser.widget.span;

import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

public class SpanBuilder {
    private CharSequence text;
    @ColorInt
    private int foregroundColor, backgroundColor, quoteColor, bulletColor;
    /**
     * Sentinel for an unset colour field; a colour equal to this value can never be applied,
     * because applySpans skips it.
     */
    private int unsetColor = 0x12000000;
    private boolean strikethrough, underline, superscript, subscript, bold, italic, boldItalic;
    private int textSize;
    private String fontFamily;
    private Layout.Alignment alignment;
    private String url;
    private ClickableSpan clickableSpan;
    private boolean leadingMarginEnabled, bulletEnabled;
    private int leadingMarginFirst, leadingMarginRest;
    private float relativeSize, scaleX;
    private BlurMaskFilter.Blur blurStyle;
    private float blurRadius;
    private boolean blurEnabled;
    /**
     * Flags for most spans in the current segment; applySpans restores SPAN_EXCLUSIVE_EXCLUSIVE
     * after each flush.
     */
    private int spanFlags;
    /**
     * Extra span objects queued for the current segment and cleared after it is flushed.
     */
    private List<Object> spans;
    private int bulletGapWidth;
    /**
     * Collects every flushed segment; build returns this same instance.
     */
    private SpannableStringBuilder builder;

    /**
     * Private; instances come from of(). Colours, relative size and scale start at their
     * sentinels, so a segment gets no styling until a field is changed.
     */
    private SpanBuilder(@NonNull CharSequence text) {
        this.textSize = 0;
        this.spans = new ArrayList<>();
        this.text = text;
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        this.backgroundColor = unsetColor;
        this.foregroundColor = unsetColor;
        this.quoteColor = unsetColor;
        // applySpans compares these against -1, so a factor of exactly -1 is treated as unset.
        this.relativeSize = -1;
        this.scaleX = -1;
        builder = new SpannableStringBuilder();
    }

    public static SpanBuilder of(@NonNull CharSequence text) {
        return new SpanBuilder(text);
    }

    public SpanBuilder addSpan(Object span) {
        spans.add(span);
        return this;
    }

    /**
     * Styles set before this call go onto the previous text, and styles set after it go onto the
     * new text.
     */
    public SpanBuilder setText(@NonNull CharSequence text) {
        applySpans();
        this.text = text;
        return this;
    }

    public SpannableStringBuilder build() {
        applySpans();
        return builder;
    }

    private void applySpans() {
        // start and end cover just the newly appended text: a builder holding "ab" plus text "cd"
        // gives start 2 and end 4.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();

        // Each block below attaches one span over the segment and resets its field to the unset
        // value, so no style carries into the next segment.
        if (backgroundColor != unsetColor) {
            builder.setSpan(
                    new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
            backgroundColor = unsetColor;
        }

        if (foregroundColor != unsetColor) {
            builder.setSpan(
                    new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
            foregroundColor = unsetColor;
        }
        //缩进的也支持style
        if (leadingMarginEnabled) {
            builder.setSpan(new LeadingMarginSpan.Standard(leadingMarginFirst, leadingMarginRest),
                    start, end, spanFlags);
            leadingMarginEnabled = false;
        }

        // Quote and bullet spans use flag 0 rather than spanFlags, so they ignore any flag chosen
        // for the segment.
        if (quoteColor != unsetColor) {
            builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
            quoteColor = unsetColor;
        }

        if (bulletEnabled) {
            builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start, end, 0);
            bulletEnabled = false;
        }

        if (relativeSize != -1) {
            builder.setSpan(
                    new RelativeSizeSpan(relativeSize), start, end, spanFlags);
            relativeSize = -1;
        }

        if (scaleX != -1) {
            builder.setSpan(
                    new ScaleXSpan(scaleX), start, end, spanFlags);
            scaleX = -1;
        }

        if (strikethrough) {
            builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
            strikethrough = false;
        }

        if (underline) {
            builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
            underline = false;
        }

        if (superscript) {
            builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
            superscript = false;
        }

        if (subscript) {
            builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
            subscript = false;
        }

        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
            bold = false;
        }

        if (italic) {
            builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, spanFlags);
            italic = false;
        }

        if (boldItalic) {
            builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, spanFlags);
            boldItalic = false;
        }

        // A zero or negative size means none; AbsoluteSizeSpan reads the int as pixels.
        if (textSize > 0) {
            builder.setSpan(new AbsoluteSizeSpan(textSize), start, end, spanFlags);
            textSize = 0;
        }

        if (fontFamily != null) {
            builder.setSpan(new TypefaceSpan(fontFamily), start, end, spanFlags);
            fontFamily = null;
        }

        if (alignment != null) {
            builder.setSpan(new AlignmentSpan.Standard(alignment), start, end, spanFlags);
            alignment = null;
        }

        // The given ClickableSpan object itself is attached, not a new span built from it.
        if (clickableSpan != null) {
            builder.setSpan(clickableSpan, start, end, spanFlags);
            clickableSpan = null;
        }

        if (url != null) {
            builder.setSpan(new URLSpan(url), start, end, spanFlags);
            url = null;
        }

        if (blurEnabled) {
            builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius, blurStyle)),
                    start, end, spanFlags);
            blurEnabled = false;
        }

        // Every queued span gets the same segment range and flags; the queue is then emptied so
        // none is reapplied.
        if (spans.size() > 0) {
            for (Object span : spans) {
                builder.setSpan(span, start, end, spanFlags);
            }
            spans.clear();
        }

        // Restores the default flags so a flag chosen for one segment does not apply to the next.
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    }
}
