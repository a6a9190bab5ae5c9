/*
 * Draws one row of a route diagram: a vertical line segment in the line colour, a ring-shaped
 * station circle, and the station name with an optional subtitle to its right. All sizes come from
 * a 4 dp unit converted for screen density. lineType sets how far the line reaches: type 0 draws
 * no line or circle, 2 reaches the top edge, 3 the bottom edge, 4 and 5 both, and 5 omits the
 * circle. Rows come from XML with the field defaults or from the five-argument constructor.
 */
package com.dordafen.metro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dordafen.travel.seoul.R;

import androidx.core.content.ContextCompat;

public class RouteView extends View {

    /**
     * Defaults to 4, a line through the full height.
     */
    public int                lineType     = 4;
    public String             name         = "";
    public String             subtitle     = "";
    /**
     * Hex colour without the leading '#', which draw adds before parsing.
     */
    public String             colorHex     = "AAAAAA";
    public final String       secondaryText = "";
    public  String            gradientHex  = "";

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint textPaint = new TextPaint();

    public RouteView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void draw(final Canvas canvas) {

        final int dp = 4;

        super.draw(canvas);

        // Example at density 2: SEP is 8 px, the line is 16 px wide, the outer circle is 40 px
        // across and the inner one 14 px.
        final int SEP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        final float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp * 2, getResources().getDisplayMetrics());
        final float circleBigSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp * 5, getResources().getDisplayMetrics());
        final float circleSmallSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp * 1.75f, getResources().getDisplayMetrics());

        final float ch = getHeight();
        final float cw = getWidth();

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp * 4, getResources().getDisplayMetrics());
        float subtextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp * 3.25f, getResources().getDisplayMetrics());
        final Rect bounds = new Rect();
        final boolean hasSubtitle = subtitle.length() > 0;

        final Rect newBounds = new Rect();
        int color;
        try {
            // An unparsable colour ends the draw here, so only what super.draw painted appears.
            color = Color.parseColor('#' + colorHex);
        } catch (final Exception ex) {
            return;
        }

        int startY, stopY;
        final int circleY;

        try {

            // Reset on every draw, because the inner circles below leave linePaint in the
            // background colour.
            linePaint.setColor(color);

            // The line sits half a circle plus SEP from the left edge; at density 2 that is 20 + 8
            // = 28 px.
            int lineX = (int) circleBigSize / 2 + SEP;

            int boundY = (int) ch;
            startY = boundY / 2;
            stopY = boundY / 2;
            circleY = boundY / 2;

            // Types 2, 4 and 5 extend the line to the top edge, types 3, 4 and 5 to the bottom edge
            if ((lineType == 2) || (lineType == 4) || (lineType == 5)) {
                startY = 0;
            }
            if ((lineType == 3) || (lineType == 4) || (lineType == 5)) {
                stopY = (int) ch;
            }

            final String showName = name;

            if (lineType != 0) {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(lineWidth);

                if (gradientHex.length() > 0) {

                    final int color2 = Color.parseColor('#' + gradientHex);
                    // The gradient runs from gradientHex at y 0 to the line colour at the
                    // segment's length and mirrors beyond that. It is cleared after the line so
                    // that the circles stay solid.
                    final LinearGradient shader = new LinearGradient(0, 0, 0, stopY - startY,
                            color2, color, Shader.TileMode.MIRROR);
                    linePaint.setShader(shader);
                }

                canvas.drawLine(lineX, startY, lineX, stopY, linePaint);

                linePaint.setShader(null);

                final int circlePosition = (int) (ch / 2.0);
                linePaint.setStyle(Paint.Style.FILL);
                // Without a name, the circle sits at the row's centre; with a name, it is drawn
                // later at the middle of the text. Type 5 gets neither.
                if ((lineType != 5) && (showName.length() == 0)) {
                    canvas.drawCircle(lineX, circlePosition, circleBigSize / 2f, linePaint);
                    canvas.drawCircle(lineX, circlePosition, circleBigSize / 2f, linePaint);
                    linePaint.setColor(ContextCompat.getColor(getContext(), R.color.slideDownBG));
                    canvas.drawCircle(lineX, circlePosition, circleSmallSize / 2f, linePaint);
                    canvas.drawCircle(lineX, circlePosition, circleSmallSize / 2f, linePaint);
                }
            }

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setAntiAlias(true);
            textPaint.setSubpixelText(true);
            textPaint.setTextSize(textSize);

            int textSum = 0;

            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(showName, 0, showName.length(), bounds);
            // Height of the name's glyph bounds: bottom minus the negative top.
            final int nameH = bounds.bottom + bounds.top * -1;

            textSum = nameH;

            if (hasSubtitle) {
                textPaint.setTextSize(subtextSize);
                textPaint.getTextBounds(subtitle, 0, subtitle.length(), newBounds);
                final int subH = newBounds.bottom + newBounds.top * -1;

                textSum += SEP / 2 + subH;
            }

            // Baseline of the name so that the text block is vertically centred
            int textY = circleY - (textSum / 2) + nameH;
            // Example at density 2 with height 100, name height 20 and no subtitle: textY = 50 -
            // 10 + 20 = 60, and textX = 28 + 4 + 20 = 52.
            final int textX = lineX + (SEP / 2) + (int) (circleBigSize / 2.0f);

            textPaint.setColor(color);

            if (secondaryText.length() > 0) {
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            }

            textPaint.setTextSize(textSize);
            canvas.drawText(showName, textX, textY, textPaint);

            linePaint.setStyle(Paint.Style.FILL);
            if (lineType != 5) {
                if ((lineType != 0) && (showName.length() > 0)) {
                    // ascent is negative, so adding half of descent plus ascent to the baseline
                    // gives the vertical middle of the name at textSize.
                    final float y = textY + ((textPaint.descent() + textPaint.ascent()) / 2) ;
                    canvas.drawCircle(lineX, y, circleBigSize / 2f, linePaint);
                    linePaint.setColor(ContextCompat.getColor(getContext(), R.color.slideDownBG));
                    canvas.drawCircle(lineX, y, circleSmallSize / 2f, linePaint);
                }
            }

            textPaint.setColor(color);

            if (secondaryText.length() > 0) {

                textPaint.setColor(color);
                textPaint.setTextSize(textSize);

                canvas.drawText(secondaryText, textX + bounds.width() + lineWidth, textY, textPaint);
            }

            if (hasSubtitle) {
                // The subtitle baseline is the name baseline plus SEP/2 and the name's height. For
                // example, a subtitle of height 14 moves the name baseline to 51, and the subtitle
                // baseline becomes 51 + 4 + 20 = 75.
                textY += SEP / 2 + nameH;
                textPaint.setTextSize(subtextSize);
                canvas.drawText(subtitle, textX, textY, textPaint);
            }

        } catch (final Exception ex) {
        }

    }

    /**
     * Builds a row in code. gradientHex stays empty, so no gradient is drawn unless it is set
     * afterwards.
     */
    public RouteView(final int lineType, final Context context, final String name, final String subtitle, final String colorHex) {
        super(context);

        this.lineType = lineType;
        this.name = name;
        this.subtitle = subtitle;
        this.colorHex = colorHex;
    }
}
