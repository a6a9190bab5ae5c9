/*
 * Builds a map marker card entirely in code. It has a rounded, translucent white bubble with a
 * title, an optional subtitle and an optional distance line, From and To buttons above it, and a
 * downward arrow below it that points at the marked spot. Callers fill the texts through setters
 * that hide any empty line. They can also recolour the bubble, hide the buttons, lay the card out
 * again after changes and pop it in with animateIn. The bearing, distance, location, geoLocation
 * and info fields are only stored and are not read by this class.
 */
package com.dordafen.metro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;

import org.json.JSONObject;
import org.mapsforge.core.model.LatLong;

public final class RouteBubble extends RelativeLayout {

    public final TextView               title;
    public final TextView               subtitle;
    public final TextView               km;
    public final ImageView              icon;
    public final LinearLayout           container;
    public final LinearLayout           content;
    public final LinearLayout           actions;
    public final LinearLayout           bubble;
    public FrameLayout.LayoutParams     layoutParams;
    public final BubbleArrowView        arrow;
    


    public float bearing, distance;

    public Location location;

    public LatLong geoLocation;

    public JSONObject info;

    public final Button fromButton;
    public final Button toButton;

    public final GradientDrawable bubbleBg;

    /**
     * Nesting from outer to inner: container is a column holding botbox and then the arrow. botbox
     * stacks actions above bubble, and bubble holds content, a row made of topbox (title,
     * subtitle, km) followed by the hidden icon. The addView order sets the on-screen order, so
     * moving an addView call moves that part.
     */
    public RouteBubble(Context context ) {
        super(context);

        container = new LinearLayout( context );
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.addView(container, params);

        LinearLayout botbox = new LinearLayout( context );
        botbox.setGravity(Gravity.CENTER);
        botbox.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams nparams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        nparams.addRule( RelativeLayout.CENTER_IN_PARENT );
        container.addView(botbox, nparams);
        
        // Bubble image
        bubble = new LinearLayout( context );
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubbleBg = new GradientDrawable();
        bubbleBg.setColor( DEFAULT );
        // Corners are rounded at 11 dp, and the colour stays DEFAULT until setBg changes it.
        bubbleBg.setCornerRadius(dp(context, 11));
        bubble.setBackground(bubbleBg);
        // A fixed resource id lets this bubble be found with findViewById.
        bubble.setId(R.id.bubleid);
        int paddingTopAndBottom    = dp(context, 4);
        int paddingLeftAndRight = dp(context, 10);

        bubble.setGravity(Gravity.CENTER);
        bubble.setPadding(paddingLeftAndRight, paddingTopAndBottom, paddingLeftAndRight, paddingTopAndBottom);
        // The bubble is at least 45 dp tall even when the subtitle and km lines are hidden.
        bubble.setMinimumHeight(dp(context, 45));
        RelativeLayout.LayoutParams bubbleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Style 0 fills with DEFAULT, the bubble's starting colour, so the bubble and arrow read
        // as one shape.
        arrow = new BubbleArrowView( context, 0 );
        // Explicitly set the layout params

        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        container.addView(arrow, params);

        content = new LinearLayout( context );
        content.setGravity(Gravity.CENTER);
        content.setOrientation(LinearLayout.HORIZONTAL);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        bubble.addView(content, params);

        LinearLayout topbox = new LinearLayout( context );
        topbox.setGravity(Gravity.CENTER);
        topbox.setOrientation(LinearLayout.VERTICAL);
        nparams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        nparams.addRule( RelativeLayout.CENTER_IN_PARENT );
        content.addView(topbox, nparams);

        // Marker icon
        icon = new ImageView( context );
        icon.setImageResource(R.drawable.bubble_bg);
        // Hidden from the start and never shown by this class.
        icon.setVisibility(View.GONE);
        content.addView(icon);

        // A single maximum width of 230 dp caps the title, subtitle and km lines, and longer text
        // wraps.
        final int textWidth = dp( context, 230 );

        // Marker title
        title = new TextView( context );
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        title.setMaxWidth(textWidth);
        // The title is at least 160 dp wide even for a short text.
        title.setMinimumWidth(dp(context, 160));
        title.setGravity(Gravity.CENTER);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        topbox.addView(title, params );

        // Marker subtitle
        subtitle = new TextView( context );
        subtitle.setTextColor(0xff777777);
        subtitle.setTypeface(Typeface.SANS_SERIF);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        subtitle.setMaxWidth(textWidth);
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTextColor(getResources().getColor(android.R.color.darker_gray));
        topbox.addView(subtitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) );

        // Marker distance
        km = new TextView( context );
        km.setTextColor(0xff777777);
        km.setTypeface(Typeface.SANS_SERIF);
        km.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        km.setMaxWidth(textWidth);
        km.setGravity(Gravity.CENTER);
        km.setTextColor(getResources().getColor(android.R.color.darker_gray));
        topbox.addView(km, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) );


        actions = new LinearLayout( context );
        actions.setOrientation(LinearLayout.VERTICAL);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        botbox.addView(actions, params);

        botbox.addView(bubble, bubbleParams);

        /* row for from and to buttons */
        LinearLayout buttonRow = new LinearLayout( context );
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        actions.addView(buttonRow, params);

        fromButton = new Button( context );
        fromButton.setText("From");
        fromButton.setTransformationMethod(null);
        fromButton.setTypeface(null,Typeface.NORMAL);
        fromButton.setPadding(0,0,0,0);
        fromButton.setBackgroundResource(R.drawable.button_semi_bg);
        fromButton.setTextColor(Color.parseColor("#FFFFFF"));
        // Each button is 36 dp high. The 1 dp inner margins on From and To leave a 2 dp gap
        // between them, and both keep 2 dp clear beneath.
        LinearLayout.LayoutParams blparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 36));
        blparams.setMargins(0,0,dp(context, 1),dp(context, 2));
        buttonRow.addView(fromButton, blparams );

        toButton = new Button( context );
        toButton.setText("To");
        toButton.setTransformationMethod(null);
        toButton.setTypeface(null,Typeface.NORMAL);
        toButton.setPadding(0,0,0,0);
        toButton.setBackgroundResource(R.drawable.button_semi_bg);
        toButton.setTextColor(Color.parseColor("#FFFFFF"));
        blparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 36));
        blparams.setMargins(dp(context, 1),0,0,dp(context, 2));
        buttonRow.addView(toButton, blparams );

        // hidden extra action button
        Button infoButton = new Button( context );
        // Built with no text and left GONE, so it takes no space under the buttons.
        infoButton.setText("");
        infoButton.setTransformationMethod(null);
        infoButton.setTypeface(null,Typeface.NORMAL);
        infoButton.setPadding(0,0,0,0);
        infoButton.setVisibility(View.GONE);
        infoButton.setBackgroundResource(R.drawable.button_semi_bg);
        infoButton.setTextColor(Color.parseColor("#FFFFFF"));
        blparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 36));
        blparams.setMargins(0,0,0,dp(context, 3));
        actions.addView(infoButton, blparams );
        

    }

    /** converts dp to pixels
     * @param context - Context
     * @param dp - dp
     * @return dp in pixel
     */
    static int dp(Context context,int dp) {
        // applyDimension multiplies by the display density and the cast truncates. At a density of
        // 2.625, 11 dp gives 28.875 and so 28 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
    
    public final void hideActions() {
        // GONE rather than INVISIBLE, so the card shrinks to the bubble and arrow.
        actions.setVisibility( View.GONE );
    }

    /**
     * Lays the card out again after its texts changed.
     */
    public final void refresh() {
        // requestLayout remeasures the card for the new text lengths, and invalidate redraws it.
        requestLayout();
        invalidate();
    }

    /**
     * The scale pivots at the horizontal centre and bottom edge, so the card grows upward out of
     * the arrow tip. An overshoot tension of 1.2 makes it briefly pass full size before settling.
     */
    public final void animateIn() {
        // Create the ScaleAnimation object
        Animation tranImage = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        // Set the OvershootInterpolator as the interpolator of your animation
        tranImage.setInterpolator(new OvershootInterpolator(1.2f));
        tranImage.setDuration(250);

        // Creating a new animation with the fade in
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(200);
        
        // Add the fade in and scale animation to an AnimationSet
        AnimationSet animationSet = new AnimationSet(false);
        // The set was built with false, so each animation keeps its own interpolator: the fade
        // runs 200 ms and the scale 250 ms.
        animationSet.addAnimation(tranImage);
        animationSet.addAnimation(fadeInAnimation);

        // Visibility is set right after the start, so a hidden card appears as the animation
        // begins.
        this.startAnimation(animationSet);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * White at alpha 0xea, about 92% opaque; the arrow's style 0 fills with it too.
     */
    protected static final int DEFAULT = 0xeaffffff;

    public void setBg( int c ) {
        // Only the bubble changes; the arrow keeps drawing in DEFAULT.
        bubbleBg.setColor(c);
    }

    public void setKm( CharSequence s ) {
        km.setText(s);
        // Empty or null text hides the line completely, and any text shows it again.
        km.setVisibility( km.getText()!=null && km.getText().length()>0 ? View.VISIBLE : View.GONE );
    }

    public void setSubtitle( CharSequence s ) {
        subtitle.setText(s);
        subtitle.setVisibility( subtitle.getText()!=null && subtitle.getText().length()>0 ? View.VISIBLE : View.GONE );
    }

    public void setTitle( CharSequence s ) {
        title.setText(s);
        // The title line is never hidden by this class. This only re-syncs the subtitle and km
        // lines to whether they hold text, the same rule their own setters use.
        if( subtitle.getText()!=null && subtitle.getText().length()>0 ) subtitle.setVisibility( View.VISIBLE );
        else subtitle.setVisibility( View.GONE );
        if( km.getText()!=null && km.getText().length()>0 ) km.setVisibility( View.VISIBLE );
        else km.setVisibility( View.GONE );
    }

}
