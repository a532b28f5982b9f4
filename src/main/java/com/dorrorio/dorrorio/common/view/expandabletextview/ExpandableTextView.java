package com.dorrorio.dorrorio.common.view.expandabletextview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.expandabletext.ExpandableTextInfo;
import app.ui.expandabletext.StatusHolder;

/**
 * TextView whose content (set with setContent) carries links: web addresses, @mentions and, when
 * needSelf is on, "[text](schema)" marks shown as "text". Text longer than the android:maxLines of
 * the layout is contracted to those lines with "展开" and expanded with "收起"; without maxLines
 * all of it is shown.
 */
public class ExpandableTextView extends TextView implements StatusHolder {

    private static final String EXPAND_TEXT = "展开";
    private static final String CONTRACT_TEXT = "收起";
    private static final String ELLIPSIS = "...";

    private static final Pattern SELF_PATTERN = Pattern.compile("\\[([^\\[\\]]*)\\]\\(([^()]*)\\)");
    private static final Pattern LINK_PATTERN = Pattern.compile("https?://[\\w\\-.~:/?#@!$&'*+,;=%]+");
    private static final Pattern MENTION_PATTERN = Pattern.compile("@[\\u4e00-\\u9fa5\\w\\-]+");

    private String mContent;
    private ExpandableTextInfo mInfo;
    private boolean mNeedSelf = false;
    private int mMaxLine;
    private StatusType mStatus = StatusType.STATUS_CONTRACT;
    private OnLinkClickListener mLinkClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout's maxLines is the contracted height; the view itself may grow past it.
        mMaxLine = getMaxLines() > 0 ? getMaxLines() : Integer.MAX_VALUE;
        setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Sets the text, parses its links and shows it contracted.
     */
    public void setContent(String content) {
        mContent = content == null ? "" : content;
        mStatus = StatusType.STATUS_CONTRACT;
        mInfo = parse(mContent);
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
        if (mContent != null) {
            mInfo = parse(mContent);
            render();
        }
    }

    @Override
    public void setStatus(StatusType status) {
        mStatus = status;
        render();
    }

    @Override
    public StatusType getStatus() {
        return mStatus;
    }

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
            title.append(content.substring(last));
        } else {
            title.append(content);
        }
        String text = title.toString();
        addMatches(spans, LINK_PATTERN.matcher(text), LinkType.LINK_TYPE);
        addMatches(spans, MENTION_PATTERN.matcher(text), LinkType.MENTION_TYPE);
        ExpandableTextInfo info = new ExpandableTextInfo();
        info.setTitle(text);
        info.setSpans(spans);
        return info;
    }

    /**
     * Adds each match that does not overlap a span found before it.
     */
    private void addMatches(List<ExpandableTextInfo.LinkSpan> spans, Matcher matcher, LinkType type) {
        while (matcher.find()) {
            boolean overlaps = false;
            for (ExpandableTextInfo.LinkSpan span : spans) {
                if (matcher.start() < span.getEnd() && span.getStart() < matcher.end()) {
                    overlaps = true;
                    break;
                }
            }
            if (!overlaps) {
                if (type == LinkType.LINK_TYPE) {
                    spans.add(new ExpandableTextInfo.LinkSpan(matcher.start(), matcher.end(), matcher.group(), type));
                } else {
                    spans.add(new ExpandableTextInfo.LinkSpan(matcher.start(), matcher.end(), matcher.group(), null, type));
                }
            }
        }
    }

    private void render() {
        if (mInfo == null) {
            return;
        }
        String title = mInfo.getTitle();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (mMaxLine == Integer.MAX_VALUE || width <= 0) {
            setText(build(title.length()));
            // Without a width the lines are not known yet: measured again once laid out.
            if (mMaxLine != Integer.MAX_VALUE) {
                post(this::renderIfLaidOut);
            }
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(title, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= mMaxLine) {
            setText(build(title.length()));
            return;
        }
        SpannableStringBuilder text;
        String toggle;
        if (mStatus == StatusType.STATUS_CONTRACT) {
            // The last shown line is cut back until it holds "... 展开" as well.
            int lineStart = layout.getLineStart(mMaxLine - 1);
            int end = layout.getLineEnd(mMaxLine - 1);
            float tailWidth = paint.measureText(ELLIPSIS + " " + EXPAND_TEXT);
            while (end > lineStart && (title.charAt(end - 1) == '\n'
                    || paint.measureText(title, lineStart, end) + tailWidth > width)) {
                end--;
            }
            text = build(end).append(ELLIPSIS);
            toggle = EXPAND_TEXT;
        } else {
            text = build(title.length());
            toggle = CONTRACT_TEXT;
        }
        text.append(" ");
        int start = text.length();
        text.append(toggle);
        text.setSpan(new ToggleSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    private void renderIfLaidOut() {
        if (getWidth() > 0) {
            render();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && mMaxLine != Integer.MAX_VALUE && mInfo != null) {
            post(this::renderIfLaidOut);
        }
    }

    /**
     * The first end characters of the title with the links lying in them.
     */
    private SpannableStringBuilder build(int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(mInfo.getTitle().substring(0, end));
        List<ExpandableTextInfo.LinkSpan> spans = mInfo.getSpans();
        if (spans != null) {
            for (ExpandableTextInfo.LinkSpan span : spans) {
                if (span.getStart() < end) {
                    builder.setSpan(new LinkClickSpan(span), span.getStart(), Math.min(span.getEnd(), end),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * A touch on a link or on the toggle is handled here; any other touch goes on as a plain
     * TextView's would, so a click on the text still reaches the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        int action = event.getActionMasked();
        if (text instanceof Spanned && layout != null
                && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)) {
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] links = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
                if (links.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(this);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private class ToggleSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            setStatus(mStatus == StatusType.STATUS_CONTRACT ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    private class LinkClickSpan extends ClickableSpan {
        private final ExpandableTextInfo.LinkSpan span;

        LinkClickSpan(ExpandableTextInfo.LinkSpan span) {
            this.span = span;
        }

        /**
         * A SELF link hands over its shown text and its schema; the others their matched text.
         */
        @Override
        public void onClick(@NonNull View widget) {
            if (mLinkClickListener == null) {
                return;
            }
            if (span.getType() == LinkType.SELF) {
                mLinkClickListener.onLinkClick(LinkType.SELF, span.getText(), span.getDescription());
            } else if (span.getType() == LinkType.LINK_TYPE) {
                mLinkClickListener.onLinkClick(LinkType.LINK_TYPE, span.getUrl(), null);
            } else {
                mLinkClickListener.onLinkClick(span.getType(), span.getText(), null);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(LinkType type, String content, String selfContent);
    }
}
