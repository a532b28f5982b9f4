/*
 * Static helpers for touch and drawing geometry: copying and scaling RectF bounds in place,
 * hit-testing points and touch events, measuring text height, finding the angle of a line, and
 * clamping or rounding values. Each helper changes only the rectangle or Paint passed in and keeps
 * no state.
 */
package app.image;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

public class GeometryUtils {

    //使dest=source,但保留dest引用不变
    public static void copyRect(RectF dest, RectF source) {
        dest.left = source.left;
        dest.right = source.right;
        dest.top = source.top;
        dest.bottom = source.bottom;
    }

    //求两点相连直线与x轴正半轴所成角,弧度制[0-2π]
    public static float angleBetween(float x1, double y1, double x2, double y2) {
        // The absolute slope gives an angle in [0, π/2], which the branches below move into the
        // right quadrant; when x1 equals x2 the division gives infinity and atan returns π/2.
        float alpha = (float) Math.atan(Math.abs((y2 - y1) / (x2 - x1)));
        // Ties on x or y join the branch of their direction: x1==x2 with y1<y2 gives π/2, x1<x2
        // with y1==y2 gives π, and x1>x2 with y1==y2 falls through to the last branch, 2π.
        if (x1 >= x2 && y1 < y2) {
            //第1象限,0-π/2
        } else if (x1 < x2 && y1 <= y2) {
            //第2象限,π/2-π
            alpha = (float) (Math.PI - alpha);
        } else if (x1 < x2 && y1 > y2) {
            //第3象限,π-3/2π
            alpha = (float) (Math.PI + alpha);
        } else {
            //第4象限,3/2π-2π
            alpha = (float) (Math.PI * 2 - alpha);
        }
        return alpha;
    }

    //设置画笔后,按首个字符计算文本高度px
    public static float textHeight(Paint p, Typeface t, float fontSize, String text) {
        p.setTypeface(t);
        p.setTextSize(fontSize);
        Rect bounds = new Rect();
        // Measures only the first character, so text must hold at least one; the result is that
        // glyph's height, not the whole string's.
        p.getTextBounds(text, 0, 1, bounds);
        return bounds.bottom - bounds.top;
    }

    //找按压的图形,允许近处按压都有效
    public static boolean isTouchNear(RectF r, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The hit area reaches half the width past each side and half the height past the top and
        // bottom, so a 100×40 rectangle accepts touches across a 200×80 area around its centre;
        // the edges themselves are excluded.
        return (x > r.left - (r.width() / 2)) && (x < r.right + (r.width() / 2)) && (y > r.top - (r.height() / 2))
                && (y < r.bottom + (r.height() / 2));
    }

    public static boolean containsPoint(RectF r, float x, float y) {
        // Strict comparisons exclude points lying exactly on an edge.
        return (x > r.left) && (x < r.right) && (y > r.top) && (y < r.bottom);
    }

    public static boolean containsTouch(RectF r, MotionEvent event) {
        return containsPoint(r, event.getX(), event.getY());
    }

    //以中心为基准按比例缩放矩形
    public static void scaleRect(RectF container, float scale) {
        float cX = container.centerX();
        float cY = container.centerY();
        // Example: a rectangle 100 px wide centred at x 50, scaled by 0.5, becomes left 25 and
        // right 75.
        float halfSW = container.width() * scale / 2;
        float halfSH = container.height() * scale / 2;
        container.left = cX - halfSW;
        container.right = cX + halfSW;
        container.top = cY - halfSH;
        container.bottom = cY + halfSH;
    }

    public static float roundToTenth(float origin) {
        // The cast truncates toward zero, so 1.29 becomes 1.2 and -1.29 becomes -1.2.
        return ((int) (origin * 10)) / 10f;
    }

    //把src按区间[lowBound, topBound]映射到[0, 1],区间外取边界值
    public static double normalize(double src, double lowBound, double topBound) {
        if (src < lowBound) {
            return 0;
        } else if (src > topBound) {
            return 1;
        } else {
            // Example: src 15 within [10, 20] gives 0.5.
            return (src - lowBound) / (topBound - lowBound);
        }
    }

}
