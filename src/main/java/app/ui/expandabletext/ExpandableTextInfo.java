/*
 * Holds a title string with a list of LinkSpan entries, each pairing a start and end int with a
 * LinkType and either a url or a text and description. Every field is reachable through plain
 * getters and setters. Nothing is validated, and the list stays null until setSpans is called.
 */
package app.ui.expandabletext;

import com.dorrorio.dorrorio.common.view.expandabletextview.LinkType;

import java.util.List;

public class ExpandableTextInfo {
    private String title;
    private List<LinkSpan> spans;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public List<LinkSpan> getSpans() {
        return spans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSpans(List<LinkSpan> spans) {
        this.spans = spans;
    }

    public static class LinkSpan {
        private int start;
        private int end;
        private String text;
        private String description;
        private String url;
        private LinkType type;

        /**
         * Sets the url form: text and description stay null.
         */
        public LinkSpan(int start, int end, String url, LinkType type) {
            this.start = start;
            this.end = end;
            this.url = url;
            this.type = type;
        }

        /**
         * Sets the text and description form: url stays null.
         */
        public LinkSpan(int start, int end, String text, String description, LinkType type) {
            this.start = start;
            this.end = end;
            this.text = text;
            this.description = description;
            this.type = type;
        }

        public int getEnd() {
            return end;
        }

        public String getText() {
            return text;
        }

        public String getDescription() {
            return description;
        }

        public int getStart() {
            return start;
        }

        public LinkType getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setType(LinkType type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
