/*
 * Both setContent and setNeedSelf end in render. render parses mContent into an ExpandableTextInfo
 * holding the shown text and the link ranges, then rebuilds the text with one LinkClickSpan per
 * range. The LinkMovementMethod set in the constructor is what lets those clickable spans receive
 * taps. Only the two-argument constructor exists, so the view is created from layout XML.
 */
package com.dorrorio.dorrorio.common.view.expandabletextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.expandabletext.ExpandableTextInfo;

/**
 * TextView whose content is set with setContent. When needSelf is on, each "[text](schema)" mark
 * is shown as "text" and is a SELF link that hands its text and schema to the listener.
 */
public class ExpandableTextView extends TextView {

    private static final Pattern SELF_PATTERN = Pattern.compile("\\[([^\\[\\]]*)\\]\\(([^()]*)\\)");

    private String mContent;
    private boolean mNeedSelf = false;
    /**
     * Read at click time, so it can be set before or after the content.
     */
    private OnLinkClickListener mLinkClickListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets the text and parses its links.
     */
    public void setContent(String content) {
        // null becomes an empty string, so later calls to setNeedSelf treat the content as set and
        // render again.
        mContent = content == null ? "" : content;
        render();
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        mLinkClickListener = listener;
    }

    /**
     * Turns the "[text](schema)" marks into SELF links; content set earlier is parsed again.
     */
    public void setNeedSelf(boolean needSelf) {
        mNeedSelf = needSelf;
        // Before any setContent, mContent is null and nothing is rendered. The flag then takes
        // effect on the first setContent.
        if (mContent != null) {
            render();
        }
    }

    /**
     * Builds the shown text by copying the gaps between matches plus only group 1 of each match,
     * and records each link's range in the new text. For example, "a [bc](s) d" gives the text "a
     * bc d" and one span from 2 to 4 holding "bc" and "s".
     */
    private ExpandableTextInfo parse(String content) {
        List<ExpandableTextInfo.LinkSpan> spans = new ArrayList<>();
        StringBuilder title = new StringBuilder();
        if (mNeedSelf) {
            Matcher matcher = SELF_PATTERN.matcher(content);
            int last = 0;
            while (matcher.find()) {
                title.append(content, last, matcher.start());
                int start = title.length();
                title.append(matcher.group(1));
                spans.add(new ExpandableTextInfo.LinkSpan(start, title.length(), matcher.group(1), matcher.group(2), LinkType.SELF));
                last = matcher.end();
            }
            // Appends the tail after the last match, or the whole string when nothing matched.
            title.append(content.substring(last));
        } else {
            // With needSelf off, marks stay as literal text and no spans are made.
            title.append(content);
        }
        ExpandableTextInfo info = new ExpandableTextInfo();
        info.setTitle(title.toString());
        info.setSpans(spans);
        return info;
    }

    private void render() {
        ExpandableTextInfo info = parse(mContent);
        SpannableStringBuilder text = new SpannableStringBuilder(info.getTitle());
        for (ExpandableTextInfo.LinkSpan span : info.getSpans()) {
            // Exclusive on both ends, so text inserted right at a link's edge does not become part
            // of the link.
            text.setSpan(new LinkClickSpan(span), span.getStart(), span.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    private class LinkClickSpan extends ClickableSpan {
        private final ExpandableTextInfo.LinkSpan span;

        LinkClickSpan(ExpandableTextInfo.LinkSpan span) {
            this.span = span;
        }

        /**
         * A SELF link hands over its shown text and its schema.
         */
        @Override
        public void onClick(@NonNull View widget) {
            if (mLinkClickListener != null) {
                // Arguments go in the order type, shown text, schema, matching onLinkClick's type,
                // content and selfContent.
                mLinkClickListener.onLinkClick(span.getType(), span.getText(), span.getDescription());
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Links take the paint's link colour and are drawn without an underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(LinkType type, String content, String selfContent);
    }
}
