// Stand-in for the unserved BadgeView library (q.rorbin.badgeview): draws a count or a dot on a corner of its target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Has none of the library's drag-to-dismiss or animated hiding; the badge changes only by
 * redrawing.
 */
public class QBadgeView extends View implements Badge {
    protected boolean mShowShadow = true;
    private View target;
    private int number, gravity = Gravity.END | Gravity.TOP, backgroundColor = 0xFFE84E40, strokeColor;
    private float offsetX, offsetY, padding, strokeWidth;
    private Drawable background;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QBadgeView(Context context) {
        super(context);
        offsetX = offsetY = px(1, true);
        padding = px(5, true);
        paint.setTextSize(px(11, true));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float px(float value, boolean isDp) {
        return isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) : value;
    }

    /** Puts the target and this badge into one frame, in the target's place in its parent. */
    @Override
    public Badge bindTarget(View target) {
        this.target = target;
        if (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() { return number; }

    public Badge setBadgeGravity(int gravity) { this.gravity = gravity; invalidate(); return this; }
    public Badge setGravityOffset(float x, float y, boolean isDpValue) { offsetX = px(x, isDpValue); offsetY = px(y, isDpValue); invalidate(); return this; }
    public Badge setBadgePadding(float padding, boolean isDpValue) { this.padding = px(padding, isDpValue); invalidate(); return this; }
    public Badge setBadgeBackgroundColor(int color) { backgroundColor = color; invalidate(); return this; }
    public Badge setBadgeBackground(Drawable drawable) { background = drawable; invalidate(); return this; }
    public Badge setShowShadow(boolean showShadow) { mShowShadow = showShadow; invalidate(); return this; }
    public Badge stroke(int color, float width, boolean isDpValue) { strokeColor = color; strokeWidth = px(width, isDpValue); invalidate(); return this; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0 || target == null) return;
        // Numbers over 99 always read 99+, as there is no exact mode; the library's badge can be
        // set to show the full number.
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float h = number < 0 ? padding * 2 : textHeight + padding;
        float w = number < 0 || text.length() == 1 ? h : paint.measureText(text) + padding * 2;
        if (background != null && background.getIntrinsicWidth() > 0) {
            w = background.getIntrinsicWidth();
            h = background.getIntrinsicHeight();
        }
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float left = (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? offsetX
                : (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? (getWidth() - w) / 2 : getWidth() - w - offsetX;
        float top = (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? offsetY
                : (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL ? (getHeight() - h) / 2 : getHeight() - h - offsetY;
        RectF rect = new RectF(left, top, left + w, top + h);
        if (background != null) {
            background.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
            background.draw(canvas);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            if (mShowShadow) paint.setShadowLayer(px(1, true), 0, px(1, true), 0x33000000); else paint.clearShadowLayer();
            canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            paint.clearShadowLayer();
            if (strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            }
        }
        if (!text.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
