/*
 * Builds a map label bubble in code: a rounded, bordered box holding a centered title and an
 * optional smaller grey subtitle, with a BubbleArrowView below it. The bubble and the
 * BubbleArrowView are stacked in one vertical layout that is centered horizontally. setBg
 * recolours the box fill. show plays a grow-and-fade-in animation and makes the view visible.
 */
package com.dordafen.travel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordafen.metro.BubbleArrowView;
import com.dordafen.travel.seoul.R;

import org.mapsforge.core.model.LatLong;

public final class SpeechBubbleView extends RelativeLayout {
	/**
	 * outerLayout is the only direct child: the bubble sits on top and the BubbleArrowView beneath
	 * it.
	 */
	public final LinearLayout outerLayout;
	public final LinearLayout bubbleLayout;
	public final GradientDrawable bubbleBackground;
	public final BubbleArrowView iconView;
	/**
	 * layer starts at DEFAULT_STATE, which is 0.
	 */
	public int layer = DEFAULT_STATE;
	public LatLong position;
	public final TextView titleView;
	public final TextView subtitleView;
	public Location placeLocation;
	public boolean visible = true;
	public float bearing;
	public float distance;
	public FrameLayout.LayoutParams layoutParams;

	public SpeechBubbleView(Context context) {
		super(context);

		//Ensure this is always centered horizontally
		outerLayout = new LinearLayout(context);
		outerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.addView(outerLayout, lp);

		bubbleLayout = new LinearLayout(context);
		bubbleLayout.setOrientation(LinearLayout.VERTICAL);

		//Create background, color defined at setBg()
		bubbleBackground = new GradientDrawable();
		bubbleBackground.setColor(Color.WHITE);
		int cornerRadius = dpToPx(context, 4);
		int borderWidth = 3;
		// The border is 3 raw pixels, not dp, in black with low alpha; the corner radius is 4 dp.
		int borderColor = Color.parseColor("#22000000");
		bubbleBackground.setCornerRadius(cornerRadius);
		bubbleBackground.setStroke(borderWidth, borderColor);
		bubbleLayout.setBackground(bubbleBackground);

		bubbleLayout.setId(R.id.bubleid);

		//Ensure this always in center of its parent
		int innerPadding = dpToPx(context, 4);
		bubbleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		bubbleLayout.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		outerLayout.addView(bubbleLayout, lp1);

		iconView = new BubbleArrowView(context, 1);
		RelativeLayout.LayoutParams vp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		vp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The -3 px top margin pulls the BubbleArrowView up by the bubble's 3 px stroke width, so
		// it overlaps the border.
		vp.setMargins(0, -3, 0, 0);
		outerLayout.addView(iconView, vp);

		// This horizontal row inside the bubble is at least 45 dp tall. It holds the text column,
		// then a bubble_x image that stays GONE in this class.
		final LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setMinimumHeight(dpToPx(context, 45));
		RelativeLayout.LayoutParams l1p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		l1p.addRule(RelativeLayout.CENTER_IN_PARENT);
		bubbleLayout.addView(layout, l1p);

		final LinearLayout innerLayout = new LinearLayout(context);
		innerLayout.setGravity(Gravity.CENTER);
		innerLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams l2p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		l2p.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout.addView(innerLayout, l2p);

		ImageView imageViewX = new ImageView(context);
		imageViewX.setImageResource(R.drawable.bubble_x);
		imageViewX.setVisibility(GONE);
		layout.addView(imageViewX);

		// Both texts wrap at 230 dp.
		final int maxWidth = dpToPx(context, 230);

		this.titleView = new TextView(context);
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleView.setMaxWidth(maxWidth);
		titleView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
		tvlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		innerLayout.addView(titleView, tvlp);

		this.subtitleView = new TextView(context);
		subtitleView.setTextColor(0xFF666666);
		subtitleView.setTypeface(Typeface.SANS_SERIF);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		subtitleView.setMaxWidth(maxWidth);
		subtitleView.setGravity(Gravity.CENTER);
		innerLayout.addView(subtitleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Converts dp to px and truncates the result. At density 2.625, 4 dp gives 10.5, which becomes
	 * 10 px.
	 */
	public static int dpToPx(Context context, int dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}

	public final void show() {
		// The scale pivots at the horizontal middle and the bottom edge (0.5 and 1.0 of its own
		// size), so the bubble grows upward from its base. The 1.2 overshoot briefly passes full
		// size.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 1.0f);
		scaleAnimation.setInterpolator(new OvershootInterpolator(1.2f));
		scaleAnimation.setDuration(250);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(200);
		// false lets each animation keep its own interpolator, so the overshoot applies only to
		// scaling. The fade runs 200 ms against the scale's 250 ms.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(scaleAnimation);
		set.addAnimation(alphaAnimation);
		this.startAnimation(set);
		// The view may be hidden before this call. It becomes VISIBLE here while the animation
		// starts from zero size and alpha.
		this.setVisibility(VISIBLE);
	}

	public void setBg(int color) {
		// Only the fill changes; the border and corner radius stay as set in the constructor.
		this.bubbleBackground.setColor(color);
	}

	public void setKm(CharSequence charSequence) {
		subtitleView.setText(charSequence);
		// Null or empty text sets the subtitle to GONE, so it takes no space and the title stays
		// centered alone.
		subtitleView.setVisibility(subtitleView.getText() != null && subtitleView.getText().length() > 0 ? VISIBLE : GONE);
	}

	public void setTitle(CharSequence charSequence) {
		titleView.setText(charSequence);
		subtitleView.setVisibility(subtitleView.getText() != null && subtitleView.getText().length() > 0 ? VISIBLE : GONE);
	}

	public static final int DEFAULT_STATE = 0;
}
