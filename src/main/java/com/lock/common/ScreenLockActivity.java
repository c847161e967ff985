package com.lock.common;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.Telephony;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lock screen over the keyguard: subclasses set layout before super.onCreate and find their views
 * in wrapperView. onBackPressed unlocks.
 */
public class ScreenLockActivity extends AdSupportedActivity {

	protected int layout;
	protected View wrapperView;

	private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		wrapperView = getLayoutInflater().inflate(layout, null);
		setContentView(wrapperView);
	}

	protected void initClockWidget(final TextView time, final TextView date, Typeface tf)
	{
		time.setTypeface(tf);
		date.setTypeface(tf);
		final boolean is12 = getSharedPreferences("lock_prefs", MODE_PRIVATE).getBoolean("is_12", false);
		BroadcastReceiver clock = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Date now = new Date();
				time.setText(DateFormat.format(is12 ? "h:mm a" : "HH:mm", now));
				date.setText(DateFormat.format("EEEE, d MMMM", now));
			}
		};
		clock.onReceive(this, null);
		register(clock, Intent.ACTION_TIME_TICK);
	}

	protected void initLogsWidget(Button phone, Button mesg, int textColor, int textStyle, boolean openApps)
	{
		phone.setText(String.valueOf(count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
				String.valueOf(CallLog.Calls.MISSED_TYPE), "1")));
		mesg.setText(String.valueOf(count(Telephony.Sms.Inbox.CONTENT_URI, Telephony.Sms.READ + "=?", "0")));
		for (Button button : new Button[] { phone, mesg })
		{
			button.setTextColor(textColor);
			button.setTypeface(button.getTypeface(), textStyle);
		}
		if (openApps)
		{
			phone.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL)));
			mesg.setOnClickListener(v -> startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING)));
		}
	}

	protected void initBatteryWidget(LinearLayout layout, final int levelIcons, final int chargingIcon, int paddingDp, int textSizeSp, int textColor)
	{
		final ImageView icon = new ImageView(this);
		final TextView percent = new TextView(this);
		int padding = (int) (paddingDp * getResources().getDisplayMetrics().density);
		percent.setPadding(padding, 0, padding, 0);
		percent.setTextSize(textSizeSp);
		percent.setTextColor(textColor);
		layout.addView(icon);
		layout.addView(percent);
		register(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0)
				{
					icon.setImageResource(chargingIcon);
				}
				else
				{
					icon.setImageResource(levelIcons);
					icon.setImageLevel(level);
				}
				percent.setText(level + "%");
			}
		}, Intent.ACTION_BATTERY_CHANGED);
	}

	@Override
	public void onBackPressed() {
		if (getSharedPreferences("lock_prefs", MODE_PRIVATE).getBoolean("isSound", false))
		{
			new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_PROP_ACK, 200);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		for (BroadcastReceiver receiver : receivers)
		{
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	private void register(BroadcastReceiver receiver, String action)
	{
		receivers.add(receiver);
		registerReceiver(receiver, new IntentFilter(action));
	}

	private int count(Uri uri, String selection, String... args)
	{
		try (Cursor cursor = getContentResolver().query(uri, null, selection, args, null))
		{
			return cursor == null ? 0 : cursor.getCount();
		}
	}
}
