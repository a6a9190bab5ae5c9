// Stand-in for the pulse view library (not served): a circle in its colour whose size and fade repeat over the duration while started.
package pulse;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PulseView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color = 0xFF000000;
    public int duration = 1000;
    public ValueAnimator animator;
    // 0 to 1 through one pulse.
    public float phase;

    public PulseView(Context context) {
        this(context, null);
    }

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        this.invalidate();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void start() {
        this.stop();
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator.setDuration(this.duration);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.addUpdateListener(animation -> {
            this.phase = (float) animation.getAnimatedValue();
            this.invalidate();
        });
        this.animator.start();
    }

    public void stop() {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        this.phase = 0.0F;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.animator == null) {
            return;
        }
        this.paint.setColor(this.color);
        this.paint.setAlpha((int) (255 * (1.0F - this.phase)));
        float radius = Math.min(this.getWidth(), this.getHeight()) / 2.0F * this.phase;
        canvas.drawCircle(this.getWidth() / 2.0F, this.getHeight() / 2.0F, radius, this.paint);
    }
}
