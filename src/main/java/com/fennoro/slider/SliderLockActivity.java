/*
 * Lock screen that sets its own layout before the base ScreenLockActivity's onCreate, then fills
 * in the inherited clock, call/message, battery and ad widgets from views in wrapperView.
 * Unlocking is a drag on a slider button. On ACTION_MOVE, a zero-length translate animation moves
 * the button while it stays inside the track. On ACTION_UP, the activity leaves through
 * onBackPressed if the button was released far enough right; otherwise the button animates back to
 * the start.
 */
package com.fennoro.slider;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lock.common.ScreenLockActivity;
import com.garrarex.zippersliderscreenlock.R;

public class SliderLockActivity extends ScreenLockActivity 
{
	/**
	 * The track; its width sets both the drag limit and the unlock threshold.
	 */
	private RelativeLayout slideLayout;
	private Button slideButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		/* Custom lock screen layout, set before the super call */
		layout = R.layout.lock_layout;

		super.onCreate(savedInstanceState);

		// init runs after super.onCreate and reads every view from wrapperView.
		init();
	}

	private void init()
	{
		Typeface tf = Typeface.createFromAsset(getAssets(), "HoboStd.otf");
		TextView time = wrapperView.findViewById(R.id.tvTime);
		TextView date = wrapperView.findViewById(R.id.tvDate);
		initClockWidget(time, date, tf);

		Button btnPhone = wrapperView.findViewById(R.id.btnPhone);
		Button btnMesg = wrapperView.findViewById(R.id.btnMesg);
		initLogsWidget(btnPhone, btnMesg, getResources().getColor(R.color.textColor), Typeface.BOLD, true);

		LinearLayout batteryLayout = wrapperView.findViewById(R.id.batteryLayout);
		initBatteryWidget(batteryLayout, R.xml.charge_level_icons, R.drawable.crg, 2, 15, getResources().getColor(R.color.textColor));

		slideLayout = wrapperView.findViewById(R.id.bottomLayout);

		slideButton = wrapperView.findViewById(R.id.btnSlider);
		slideButton.setOnTouchListener(new View.OnTouchListener() 
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch (event.getAction()) 
				{
				case MotionEvent.ACTION_MOVE:
					// getX is relative to the button and is used directly as the animation's x
					// offset. Example: with a 1000 px track and a 100 px button, the button
					// follows only for x from 1 to 799, keeping it short of 90% of the track.
					int leftMargin = (int)event.getX();
					// Follow the finger only while the button stays inside the track
					if(leftMargin < (slideLayout.getWidth() * 0.9) - slideButton.getWidth() && leftMargin > 0)
					{
						if(event.getX() <= (slideLayout.getWidth() * 0.9))
						{
							if(event.getX() >=0)
							{
								TranslateAnimation animation = new TranslateAnimation(event.getX(), event.getX(), 0, 0);
								// Duration 0 with fillAfter applies the shift at once and holds
								// it, so the button appears to sit under the finger; its layout
								// position never changes.
								animation.setDuration(0);
								animation.setFillAfter(true);
								slideButton.startAnimation(animation);
							}
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					float releaseX = event.getX();
					// A release at or beyond 65% of the track width unlocks; on a 1000 px track
					// that means x of 650 or more.
					if(releaseX >= slideLayout.getWidth() * 0.65)
					{
						onBackPressed();
					}
					else 
					{
						// Otherwise the button slides from the release point back to 0 over 300
						// ms.
						TranslateAnimation returnAnimation = new TranslateAnimation(releaseX, 0, 0, 0);
						returnAnimation.setDuration(300);
						slideButton.startAnimation(returnAnimation);
						returnAnimation.setFillAfter(true);
					}
					break;
				}
				// Returning false leaves the event unconsumed, so the button's own touch handling
				// still runs.
				return false;
			}
		});

		LinearLayout adLayout = wrapperView.findViewById(R.id.adLayout);
		initAdMob(adLayout, getString(R.string.adMobId));
	}
}
