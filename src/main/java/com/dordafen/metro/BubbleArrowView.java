/*
 * Draws the small downward-pointing triangle that joins a bubble to the spot it marks, as a custom
 * View with a fixed size. The style given at construction picks both the look and the size. Style
 * 0 is a plain fill in RouteBubble's translucent default colour. Any other style fills opaque
 * white and outlines the two slanted edges in faint black. The constructor builds the triangle
 * path once, and onMeasure and onDraw only read it and the style.
 */
package com.dordafen.metro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.dordafen.travel.SpeechBubbleView;

public final class BubbleArrowView extends View {

    public final Paint paint   = new Paint();
    /**
     * Built once in the constructor and reused on every draw.
     */
    public final Path path;
    public final int  style;

    /**
     * With no moveTo, the path starts at the origin, runs along the top edge to the arrow width
     * and then down to an apex at half that width. So a 20 dp arrow has its tip 10 dp below the
     * middle of its top edge, and close() adds the edge back to the origin.
     */
    public BubbleArrowView(Context context, int style) {
        super(context);
        this.style = style;
        switch( style ) {
            case 1:
                path = new Path();
                path.lineTo(SpeechBubbleView.dpToPx(context, BubbleArrowView.ARROW_WIDTH), 0);
                path.lineTo(SpeechBubbleView.dpToPx(context, (int) (BubbleArrowView.ARROW_WIDTH * 0.5f)), SpeechBubbleView.dpToPx(context, (int) (BubbleArrowView.ARROW_WIDTH * 0.5f)));
                path.close();
                break;
            default:
                path = new Path();
                path.lineTo(RouteBubble.dp(context,20), 0);
                path.lineTo(RouteBubble.dp(context,10), RouteBubble.dp(context,10));
                path.close();
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch( style ) {
            // Style 0 has no border, so it blends with a bubble filled in the same DEFAULT colour.
            case 0:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor( RouteBubble.DEFAULT );
                paint.setAntiAlias(true);
                canvas.drawPath(path, paint);
                break;
            default: /* including style == 1 */
                // Draw the filled triangle
                paint.setStyle(Paint.Style.FILL);
                paint.setColor( BubbleArrowView.ARROW_BACKGROUND_COLOR );
                paint.setAntiAlias(true);
                canvas.drawPath(path, paint);

                // Draw the border of the triangle
                paint.setStyle(Paint.Style.STROKE);
                // Stroke width is in pixels, not dp, so the border looks thinner on denser
                // screens.
                paint.setStrokeWidth(3);
                paint.setColor(Color.parseColor("#22000000"));
                // Only the two slanted edges get a border. Each line starts 1 dp below the top, so
                // the top edge, where the arrow meets its bubble, stays unbordered.
                canvas.drawLine(0, SpeechBubbleView.dpToPx(getContext(), 1), SpeechBubbleView.dpToPx(getContext(), (int) (ARROW_WIDTH * 0.5f)), SpeechBubbleView.dpToPx(getContext(), (int) (ARROW_WIDTH * 0.5f)), paint);
                canvas.drawLine(SpeechBubbleView.dpToPx(getContext(), (int) (ARROW_WIDTH * 0.5f)), SpeechBubbleView.dpToPx(getContext(), (int) (ARROW_WIDTH * 0.5f)), SpeechBubbleView.dpToPx(getContext(), ARROW_WIDTH), SpeechBubbleView.dpToPx(getContext(), 1), paint);
                break;
        }

        super.onDraw(canvas);
    }

    // width of the arrow in dp
    protected static final int ARROW_WIDTH            = 20;

    /**
     * Opaque white fill used by every style except 0.
     */
    protected static final int ARROW_BACKGROUND_COLOR = 0xffffffff;


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size matches the path's bounding box, 20 dp wide by 10 dp tall, and ignores
        // the parent's measure specs.
        switch( style ) {
            case 0:
                setMeasuredDimension(RouteBubble.dp(getContext(),ARROW_WIDTH), RouteBubble.dp(getContext(),10));
                break;
            default:
                setMeasuredDimension(SpeechBubbleView.dpToPx(getContext(), BubbleArrowView.ARROW_WIDTH), SpeechBubbleView.dpToPx(getContext(), (int) (BubbleArrowView.ARROW_WIDTH * 0.5f)));
                break;
        }
    }
}
