/*
 * Renders a metro scheme onto a canvas from JSON held in MetroState: a legend of line names, track
 * segments, station rings with labels, an optional highlighted route and rounded badges with each
 * line's mark. loadLines takes the line array from metroData and sizes the view, and draw reads
 * that array on each pass. The zoom callbacks store the scale and flip a simplified mode below
 * 0.3, which swaps label text for filled boxes and round caps for square ones. A non-negative
 * MetroState.selectedIndex picks a route from sectionList; the base map is then dimmed and the
 * route drawn over it.
 */
package com.dordafen.metro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.dordafen.travel.seoul.R;

import androidx.core.content.ContextCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zoom.OverlayCallback;

public final class LineMapView extends View implements OverlayCallback {
    /**
     * Latest scale reported by the zoom callbacks; starts at 1.0, so full detail is shown first.
     */
    public float zoom;
    public final Paint linePaint = new Paint(1); // 1 = Paint.ANTI_ALIAS_FLAG
    public final TextPaint textPaint = new TextPaint();
    /**
     * Line objects from metroData's jlines, set by loadLines; each entry is read for line_color,
     * line_icon, stations and the legend and badge fields used in draw.
     */
    public JSONArray lines;
    /**
     * True while zoom is below 0.3; chooses boxes over label text and square over round stroke
     * caps.
     */
    public boolean simplified;
    public final MetroState textResolver = MetroState.getInstance();
    /**
     * Blend weight for dimming: at night each channel keeps about a fifth of its value, by day it
     * moves 80% of the way to white.
     */
    public final float dimFactor = 0.8f;

    public LineMapView(Context context) {
        super(context);

        this.zoom = 1.0f;
        // Size is fixed to the map dimensions held in MetroState, both as layout params and as
        // measured size, and loadLines applies them again.
        setLayoutParams(new RelativeLayout.LayoutParams(MetroState.mapWidth, MetroState.mapHeight));
        setMeasuredDimension(MetroState.mapWidth, MetroState.mapHeight);
    }

    /**
     * Draws each entry of a station's label array. isDimmedTheme selects the Dimm colour set, sub
     * picks secondary over primary, and simplified picks the Simplify variant, giving eight
     * possible colours. A JSONException on one entry is printed and the loop moves on to the next.
     */
    public final void drawStationLabels(JSONArray array, Canvas canvas, boolean isDimmedTheme) {
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject station = array.getJSONObject(i);
                Paint paint = textPaint;
                if (isDimmedTheme) {
                    if (station.getBoolean("sub")) {
                        if (simplified) {
                            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorSecondaryTextSimplifyDimm));
                        } else {
                            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorSecondaryTextDimm));
                        }
                    } else if (simplified) {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryTextSimplifyDimm));
                    } else {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryTextDimm));
                    }
                } else {
                    if (station.getBoolean("sub")) {
                        if (simplified) {
                            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorSecondaryTextSimplify));
                        } else {
                            paint.setColor(ContextCompat.getColor(getContext(), R.color.colorSecondaryText));
                        }
                    } else if (simplified) {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryTextSimplify));
                    } else {
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
                    }
                }

                // fs sets the text size; a box drawn in simplified mode does not depend on it.
                paint.setTextSize((float) station.getDouble("fs"));
                int angle = station.getInt("a");
                // A non-zero angle a rotates the label about the pivot (tx, ty): the canvas is
                // moved there and rotated, so x and y are read relative to the pivot, and
                // save/restore undo the transform before the next entry.
                if (angle != 0) {
                    canvas.save();
                    canvas.translate(station.getInt("tx"), station.getInt("ty"));
                    canvas.rotate(angle);
                    // At low zoom the label becomes a w by h box at (x, y) in the label colour,
                    // e.g. x 10, y 20, w 40, h 8 fills the rectangle from 10,20 to 50,28.
                    if (simplified) {
                        Rect rect = new Rect(station.getInt("x"), station.getInt("y"), station.getInt("x") + station.getInt("w"), station.getInt("y") + station.getInt("h"));
                        canvas.drawRect(rect, paint);
                    } else {
                        canvas.drawText(station.getString("t"), station.getInt("x"), station.getInt("y"), paint);
                    }
                    canvas.restore();
                } else {
                    if (simplified) {
                        Rect rect2 = new Rect(station.getInt("x"), station.getInt("y"), station.getInt("x") + station.getInt("w"), station.getInt("y") + station.getInt("h"));
                        canvas.drawRect(rect2, paint);
                    } else {
                        canvas.drawText(station.getString("t"), (float) station.getInt("x"), (float) station.getInt("y"), textPaint);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDragStart() { }

    /**
     * All three zoom callbacks do the same thing: store the new scale and let updateSimplified
     * decide whether a redraw is needed.
     */
    @Override
    public final void onZoomStart(float zoom) {
        this.zoom = zoom;
        updateSimplified();
    }

    @Override
    public final void onZoomChange(float zoom) {
        this.zoom = zoom;
        updateSimplified();
    }

    @Override
    public final void onDragEnd() { }

    @Override
    public final void onIdle() { }

    @Override
    public final void onZoomEnd(float zoom) {
        this.zoom = zoom;
        updateSimplified();
    }

    /**
     * Paints in a fixed order: legend, base tracks, stations with labels, then the selected
     * route's segments and rings, and last the line badges, so each later layer sits on top. The
     * first three share one try block, so a missing key stops the rest of that block but not the
     * route or badge passes.
     */
    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        Paint paint = this.linePaint;
        // Base stroke is 8; the track loops change it per line according to line_icon.
        paint.setStrokeWidth(8);
        if (this.simplified) {
            paint.setStrokeCap(Paint.Cap.SQUARE);
        } else {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        paint.setAntiAlias(true);
        Paint textPaint = this.textPaint;
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);

        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);

        // applyDimension with unit 1 (TypedValue.COMPLEX_UNIT_DIP) converts dp to pixels; padding
        // becomes 1.5 dp and the others are legend spacings in dp.
        float padding = TypedValue.applyDimension(1, 1.0f, getResources().getDisplayMetrics()) * 1.5f;
        float cracLineWidth = TypedValue.applyDimension(1, 22.0f, getResources().getDisplayMetrics());
        float cracLineMargin = TypedValue.applyDimension(1, 7.0f, getResources().getDisplayMetrics());
        float cracTextMargin = TypedValue.applyDimension(1, 5.0f, getResources().getDisplayMetrics());
        float cracLineHLineWidth = TypedValue.applyDimension(1, 24.0f, getResources().getDisplayMetrics());

        try {
            // Legend origin and column count come from the first entry of metro.metro in
            // metroData.
            JSONArray metroArray = MetroState.metroData.getJSONObject("metro").getJSONArray("metro");
            JSONObject firstItem = metroArray.getJSONObject(0);

            int legendX = firstItem.getInt("legend_x");
            int legendY = firstItem.getInt("legend_y");

            // The legend starts 100 right of and 50 below legend_x and legend_y; the badges
            // further down use the same 100 and 50 offset from their line coordinates.
            int cracX = legendX + 100;
            int cracY = legendY + 50;

            double maxColumns = metroArray.getJSONObject(0).getDouble("legend_n");

            // Only lines whose line_link is zero or less are counted here and listed in the
            // legend.
            double totalNonLoopLines = 0;
            for (int i = 0; i < lines.length(); i++) {
                if (this.lines.getJSONObject(i).getInt("line_link") <= 0) {
                    totalNonLoopLines += 1.0;
                }
            }

            // Rows per column is the count spread over legend_n columns, rounded up: 9 lines with
            // legend_n 2 give ceil(4.5) = 5, so the sixth entry starts a second column.
            double linesPerColumn = Math.ceil(totalNonLoopLines / maxColumns);
            paint.setStyle(Paint.Style.FILL);

            int currentCol = 0;
            int yOffset = cracY;
            float maxTextWidth = 0;
            int cracX_pos = cracX;
            float lineHeight = 0;

            for (int i = 0; i < this.lines.length(); i++) {
                JSONObject line = this.lines.getJSONObject(i);
                if (line.getInt("line_link") <= 0) {
                    String colorHex = line.getString("line_color");
                    paint.setColor(Color.parseColor("#" + colorHex));

                    paint.setStyle(Paint.Style.STROKE);
                    // Each legend entry is a 22 dp long stroke in the line colour with a ring at
                    // its middle: a radius 13 disc, then a radius 5 disc in the scheme background
                    // colour.
                    canvas.drawLine((float) cracX_pos, (float) yOffset, (float) (cracLineWidth + ((float) cracX_pos)), (float) yOffset, paint);

                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle((float) (((double) (((float) cracX_pos) + (cracLineWidth / 2.0f))) + 0.0d), (float) yOffset, 13.0f, paint);

                    paint.setColor(ContextCompat.getColor(getContext(), R.color.schemeBG));
                    canvas.drawCircle((float) (((double) (((float) cracX_pos) + (cracLineWidth / 2.0f))) + 0.0d), (float) yOffset, 5.0f, paint);

                    textPaint.setTextSize(24.0f);
                    textPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
                    Rect textBounds = new Rect();
                    // The shown name is resolved through MetroState.getCleanString for the
                    // line_name key.
                    String lineName = this.textResolver.getCleanString("line_name", line);
                    textPaint.getTextBounds(lineName, 0, lineName.length(), textBounds);

                    // Row height comes from the first entry's text bounds only, so every row
                    // advances by the same step whatever its own text.
                    if (lineHeight == 0.0f) {
                        lineHeight = (float) textBounds.height();
                    }

                    float textX = ((float) cracX_pos) + cracLineWidth + cracTextMargin;
                    // Baseline is yOffset plus half the text height (integer division), which sets
                    // the text roughly level with the swatch.
                    float baselineY = (float) (yOffset + textBounds.height() / 2);
                    canvas.drawText(lineName, textX, baselineY, textPaint);

                    // The next row sits one text height plus 7 dp below the current one.
                    yOffset = (int) (lineHeight + cracLineMargin + ((float) yOffset));
                    if (maxTextWidth < ((float) textBounds.width())) {
                        maxTextWidth = (float) textBounds.width();
                    }

                    currentCol++;
                    // When a column is full, y returns to the top and x moves past that column's
                    // widest name plus the swatch, the text margin and a 24 dp gap; the width
                    // tracker restarts for the new column.
                    if (((double) currentCol) >= linesPerColumn) {
                        yOffset = cracY;
                        cracX_pos = (int) (maxTextWidth + cracLineWidth + cracTextMargin + cracLineHLineWidth + ((float) cracX_pos));
                        currentCol = 0;
                        maxTextWidth = 0;
                    }
                }
            }

            // РИСОВАНИЕ ЛИНИЙ
            paint.setStyle(Paint.Style.STROKE);
            // Base track pass: every line, whether listed in the legend or not, is stroked through
            // its stations in array order.
            for (int i = 0; i < this.lines.length(); i++) {
                JSONObject line = this.lines.getJSONObject(i);
                int lineColor = Color.parseColor("#" + line.getString("line_color"));
                float red = Color.red(lineColor) / 255.0f;
                float green = Color.green(lineColor) / 255.0f;
                float blue = Color.blue(lineColor) / 255.0f;
                // line_icon 2 gets a thinner stroke of 4 instead of 8.
                if (line.getInt("line_icon") != 2) {
                    paint.setStrokeWidth(8);
                } else {
                    paint.setStrokeWidth(4);
                }

                // ночной режим: (uiMode & UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES
                boolean nightMode = (getContext().getResources().getConfiguration().uiMode & 0x30) == 32;
                float dimRed;
                float dimGreen;
                float dimBlue;
                // Dimming pulls each channel toward black at night and toward white by day: a
                // channel of 255 falls to about 51 at night, a channel of 0 rises to about 204 by
                // day.
                if (nightMode) {
                    dimRed = red - red * dimFactor;
                    dimGreen = green - green * dimFactor;
                    dimBlue = blue - dimFactor * blue;
                } else {
                    dimRed = (1.0f - red) * dimFactor + red;
                    dimGreen = (1.0f - green) * dimFactor + green;
                    dimBlue = (1.0f - blue) * dimFactor + blue;
                }
                int dimmedColor = Color.rgb((int) (dimRed * 255.0f), (int) (dimGreen * 255.0f), (int) (dimBlue * 255.0f));
                // With a route selected the whole base map uses the dimmed colour, so the route
                // pass drawn later stands out.
                if (MetroState.selectedIndex < 0) {
                    paint.setColor(lineColor);
                } else {
                    paint.setColor(dimmedColor);
                }

                // (0, 0) means no previous point, so the first station only sets the start and no
                // segment is drawn into it.
                int lastX = 0;
                int lastY = 0;
                JSONArray stationsArray = line.getJSONArray("stations");
                for (int s = 0; s < stationsArray.length(); s++) {
                    JSONObject station = stationsArray.getJSONObject(s);
                    int xz = station.getInt("x_z");
                    int yz = station.getInt("y_z");
                    int xp = station.getInt("x_p");
                    int yp = station.getInt("y_p");

                    if (lastX != 0 || lastY != 0) {
                        // A non-zero c with a positive control point (x_z, y_z) draws a quadratic
                        // curve from the previous point to (x_p, y_p), bending toward the control
                        // point.
                        if (station.getInt("c") != 0 && (xz > 0 || yz > 0)) {
                            Path path = new Path();
                            path.rMoveTo((float) lastX, (float) lastY);
                            path.quadTo((float) xz, (float) yz, (float) xp, (float) yp);
                            canvas.drawPath(path, paint);
                        } else {
                            // Otherwise (x_z, y_z), when given, is a corner: a straight line runs
                            // to it and then to (x_p, y_p), e.g. from (100,100) via (150,100) to
                            // (150,200) makes an L. Without a station position the loop skips
                            // ahead, keeping the corner as the next segment's start.
                            if (xz > 0 || yz > 0) {
                                canvas.drawLine((float) lastX, (float) lastY, (float) xz, (float) yz, paint);
                                lastX = xz;
                                lastY = yz;
                            }
                            if (xp <= 0 && yp <= 0) {
                                continue;
                            }
                            canvas.drawLine((float) lastX, (float) lastY, (float) xp, (float) yp, paint);
                        }
                    }
                    // The station position becomes the start of the next segment, after a curve as
                    // well as after straight lines.
                    lastX = xp;
                    lastY = yp;
                }
            }

            // РИСОВАНИЕ СТАНЦИЙ И ИХ ПОДПИСЕЙ
            paint.setStyle(Paint.Style.FILL);
            // Station pass: a ring and the labels for each station that has a positive position on
            // both axes and a non-empty name.
            for (int i = 0; i < this.lines.length(); i++) {
                JSONObject line = this.lines.getJSONObject(i);
                int lineColor = Color.parseColor("#" + line.getString("line_color"));
                float red = Color.red(lineColor) / 255.0f;
                float green = Color.green(lineColor) / 255.0f;
                float blue = Color.blue(lineColor) / 255.0f;

                boolean nightMode = (getContext().getResources().getConfiguration().uiMode & 0x30) == 32;
                float dimRed;
                float dimGreen;
                float dimBlue;
                if (nightMode) {
                    dimRed = red - red * dimFactor;
                    dimGreen = green - green * dimFactor;
                    dimBlue = blue - blue * dimFactor;
                } else {
                    dimRed = (1.0f - red) * dimFactor + red;
                    dimGreen = (1.0f - green) * dimFactor + green;
                    dimBlue = (1.0f - blue) * dimFactor + blue;
                }
                int dimmedColor = Color.rgb((int) (dimRed * 255.0f), (int) (dimGreen * 255.0f), (int) (dimBlue * 255.0f));

                JSONArray stationsArray = line.getJSONArray("stations");
                for (int s = 0; s < stationsArray.length(); s++) {
                    JSONObject station = stationsArray.getJSONObject(s);
                    // значения не используются, но поля обязаны присутствовать
                    station.getInt("x_t");
                    station.getInt("y_t");
                    int xp = station.getInt("x_p");
                    int yp = station.getInt("y_p");
                    String stationName = station.getString("station_name");
                    if (xp <= 0 || yp <= 0 || stationName.length() <= 0) {
                        continue;
                    }

                    // d equal to 1 greys the ring; otherwise it follows the same dimmed-or-full
                    // rule as the tracks.
                    if (station.getInt("d") == 1) {
                        paint.setColor(Color.parseColor("#888888"));
                    } else if (MetroState.selectedIndex >= 0) {
                        paint.setColor(dimmedColor);
                    } else {
                        paint.setColor(lineColor);
                    }
                    canvas.drawCircle((float) xp, (float) yp, 13.0f, paint);
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.schemeBG));
                    canvas.drawCircle((float) xp, (float) yp, 5.0f, paint);
                    station.getInt("r");

                    textPaint.setTextSize(12.8f);
                    // Labels are dimmed only for stations absent from rawRouteLabels of the
                    // selected route; with no route selected, every label uses the normal colours.
                    boolean dimmed = MetroState.selectedIndex >= 0
                            && !((RouteAlternative) MetroState.sectionList.get(MetroState.selectedIndex)).rawRouteLabels
                            .contains(station.getString("station_id"));
                    this.textResolver.updateLanguage();
                    // A station may carry one or two label arrays, t and t2, each drawn through
                    // drawStationLabels with the same dimming flag.
                    if (station.has("t")) {
                        drawStationLabels(station.getJSONArray("t"), canvas, dimmed);
                    }
                    if (station.has("t2")) {
                        drawStationLabels(station.getJSONArray("t2"), canvas, dimmed);
                    }
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        paint.setStyle(Paint.Style.STROKE);

        // 1. РИСОВАНИЕ ВЫЧИСЛЕННОГО МАРШРУТА
        if (MetroState.selectedIndex >= 0) {
            // Route overlay, drawn only when a route is selected; it repeats the track logic of
            // the base pass but in the full line colour.
            try {
                for (int i = 0; i < this.lines.length(); i++) {
                    JSONObject line = this.lines.getJSONObject(i);
                    int lineColor = Color.parseColor("#" + line.getString("line_color"));
                    paint.setColor(lineColor);
                    if (line.getInt("line_icon") == 2) {
                        paint.setStrokeWidth(4);
                    } else {
                        paint.setStrokeWidth(8);
                    }

                    int lastX = 0, lastY = 0;
                    JSONArray stationsArray = line.getJSONArray("stations");
                    for (int s = 0; s < stationsArray.length(); s++) {
                        JSONObject station = stationsArray.getJSONObject(s);
                        // Membership in rawRoute of the selected alternative decides which
                        // stations the route passes through.
                        boolean isSelected = ((RouteAlternative) MetroState.sectionList.get(MetroState.selectedIndex)).rawRoute
                                .contains(station.getString("station_id"));

                        // A station off the route resets the previous point, so no segment joins
                        // route stations that lie on either side of it.
                        if (!isSelected) {
                            lastX = 0;
                            lastY = 0;
                        } else {
                            int xz = station.getInt("x_z");
                            int yz = station.getInt("y_z");
                            int xp = station.getInt("x_p");
                            int yp = station.getInt("y_p");

                            if (lastX != 0 || lastY != 0) {
                                if (station.getInt("c") != 0 && (xz > 0 || yz > 0)) {
                                    Path path = new Path();
                                    path.rMoveTo((float) lastX, (float) lastY);
                                    path.quadTo((float) xz, (float) yz, (float) xp, (float) yp);
                                    canvas.drawPath(path, paint);
                                } else {
                                    if (xz > 0 || yz > 0) {
                                        canvas.drawLine((float) lastX, (float) lastY, (float) xz, (float) yz, paint);
                                        lastY = yz;
                                        lastX = xz;
                                    }
                                    if (xp <= 0 && yp <= 0) {
                                        continue;
                                    }
                                    canvas.drawLine((float) lastX, (float) lastY, (float) xp, (float) yp, paint);
                                }
                            }
                            lastX = xp;
                            lastY = yp;
                        }
                    }
                }

                // 2. РИСОВАНИЕ СТАНЦИЙ МАРШРУТА
                paint.setStyle(Paint.Style.FILL);
                // Route stations get full-colour rings when their position is positive and they
                // have a name or loop equal to 1, whereas the base pass requires a name.
                for (int i = 0; i < this.lines.length(); i++) {
                    JSONObject line = this.lines.getJSONObject(i);
                    int lineColor = Color.parseColor("#" + line.getString("line_color"));
                    JSONArray stationsArray = line.getJSONArray("stations");

                    for (int s = 0; s < stationsArray.length(); s++) {
                        JSONObject station = stationsArray.getJSONObject(s);
                        boolean isSelected = ((RouteAlternative) MetroState.sectionList.get(MetroState.selectedIndex)).rawRoute
                                .contains(station.getString("station_id"));

                        if (isSelected) {
                            int xp = station.getInt("x_p");
                            int yp = station.getInt("y_p");
                            String stationName = station.getString("station_name");

                            if (xp > 0 && yp > 0) {
                                if (stationName.length() > 0 || station.getInt("loop") == 1) {
                                    paint.setColor(lineColor);
                                    canvas.drawCircle((float) xp, (float) yp, 13.0f, paint);
                                    paint.setColor(ContextCompat.getColor(getContext(), R.color.schemeBG));
                                    canvas.drawCircle((float) xp, (float) yp, 5.0f, paint);
                                }
                            }
                        }
                    }
                }
            } catch (Exception error2) {
                error2.printStackTrace();
            }
        }

        // 3. ОТРИСОВКА ОБОЗНАЧЕНИЙ ЛИНИЙ
        try {
            // Badge pass, drawn last: each line's mark in white on a rounded box of the line
            // colour at its start and end coordinates.
            for (int i = 0; i < this.lines.length(); i++) {
                JSONObject line = this.lines.getJSONObject(i);
                int lineColor = Color.parseColor("#" + line.getString("line_color"));
                // -1 is opaque white (0xFFFFFFFF).
                this.textPaint.setColor(-1);
                this.textPaint.setTextSize(12.8f);
                String stationMark = line.getString("line_mark");

                Rect textBounds = new Rect();
                this.textPaint.getTextBounds(stationMark, 0, stationMark.length(), textBounds);

                int xStart = line.getInt("line_start_x");
                int yStart = line.getInt("line_start_y");
                // A badge appears only when the point is positive on both axes and the mark is not
                // empty.
                if (xStart > 0 && yStart > 0 && stationMark.length() > 0) {
                    RectF textBox = new RectF(textBounds);
                    // The text bounds are moved to the text's drawing origin, offset 100 and 50
                    // plus half the text height, then widened by twice the padding left and right
                    // and by the padding above and below, so the box surrounds the text.
                    textBox.offset((float) (xStart + 100), (float) ((textBounds.height() / 2) + (yStart + 50)));
                    textBox.inset(-padding * 2.0f, -padding);

                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(lineColor);
                    canvas.drawRoundRect(textBox, 10.0f, 10.0f, paint);
                    canvas.drawText(stationMark, (float) (xStart + 100), (float) ((textBounds.height() / 2) + (yStart + 50)), this.textPaint);
                }

                int xEnd = line.getInt("line_end_x");
                int yEnd = line.getInt("line_end_y");
                if (xEnd > 0 && yEnd > 0 && stationMark.length() > 0) {
                    RectF textBox2 = new RectF(textBounds);
                    textBox2.offset((float) (xEnd + 100), (float) ((textBounds.height() / 2) + (yEnd + 50)));
                    textBox2.inset(-padding * 2.0f, -padding);

                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(lineColor);
                    canvas.drawRoundRect(textBox2, 10.0f, 10.0f, paint);
                    canvas.drawText(stationMark, (float) (xEnd + 100), (float) ((textBounds.height() / 2) + (yEnd + 50)), this.textPaint);
                }
            }
        } catch (Exception error4) {
            error4.printStackTrace();
        }
    }

    /**
     * Redraws only when the mode actually flips across 0.3, not on every zoom step: zoom 0.5 to
     * 0.25 sets simplified and invalidates, 0.25 to 0.2 does nothing.
     */
    public final void updateSimplified() {
        if (this.zoom < 0.3d) {
            if (!this.simplified) {
                this.simplified = true;
                invalidate();
            }
        } else if (this.simplified) {
            this.simplified = false;
            invalidate();
        }
    }

    public final void loadLines() {
        try {
            // If jlines is missing the error is printed and lines keeps its previous value; the
            // view is still resized and invalidated.
            JSONArray jArray = MetroState.metroData.getJSONArray("jlines");
            this.lines = jArray;
        } catch (JSONException error) {
            error.printStackTrace();
        }
        setLayoutParams(new RelativeLayout.LayoutParams(MetroState.mapWidth, MetroState.mapHeight));
        setMeasuredDimension(MetroState.mapWidth, MetroState.mapHeight);
        invalidate();
    }
}
