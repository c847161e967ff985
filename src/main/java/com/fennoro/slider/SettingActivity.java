/*
 * Settings screen that keeps three boolean switches in the private "lock_prefs" file
 * ("isActivate", "isSound" and "is_12") and shows each as an on/off or 12/24-hour image. onCreate
 * sets up the ad SDK, shows a splash and then calls init, which reads the stored flags, draws the
 * images, starts or stops ScreenLockService to match "isActivate" and loads a banner ad. Each
 * click handler flips one flag, writes it back with commit and swaps its image; onActivate also
 * starts or stops the service. BootCompleteReceiver reads the same "isActivate" key after a
 * reboot.
 */
package com.fennoro.slider;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lock.common.AdSupportedActivity;
import com.startapp.android.publish.StartAppAd;
import com.garrarex.zippersliderscreenlock.R;

public class SettingActivity extends AdSupportedActivity {

	/**
	 * Opened once in init; every handler reads the current value from here rather than caching it,
	 * so a key that was never written reads as false.
	 */
	private SharedPreferences prefs;

	private TextView tvAppName;
	private TextView tvActivate;
	private TextView tvSound;
	private TextView tvFormat;
	private TextView tvMoreApps;

	private ImageView ivActivate;
	private ImageView ivSound;
	private ImageView ivFormat;

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate and before the splash call below, using the id from string
		// resources.
		initStartApp(getString(R.string.startAppId));

		super.onCreate(savedInstanceState);

		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.setting_layout);

		// init must follow setContentView because every view it looks up comes from
		// setting_layout.
		init();
	}

	private void init()
	{
		prefs = getSharedPreferences("lock_prefs", MODE_PRIVATE);

		// One font from assets, shared by all five labels.
		Typeface tf = Typeface.createFromAsset(getAssets(), "HoboStd.otf");

		tvAppName = findViewById(R.id.appName);
		tvAppName.setTypeface(tf);

		tvActivate = findViewById(R.id.tvActivate);
		tvActivate.setTypeface(tf);

		tvSound = findViewById(R.id.tvSound);
		tvSound.setTypeface(tf);

		tvFormat = findViewById(R.id.tvFormat);
		tvFormat.setTypeface(tf);

		tvMoreApps = findViewById(R.id.tvMore);
		tvMoreApps.setTypeface(tf);

		ivActivate = findViewById(R.id.ivActivate);
		// Brings the service in line with the stored flag on each launch: true starts it, false or
		// no key (first run) stops it, so a service left running after the flag was cleared is
		// stopped here.
		if(prefs.getBoolean("isActivate", false))
		{
			ivActivate.setImageResource(com.garrarex.lockscreencommon.R.drawable.on);

			Intent service = new Intent(this, ScreenLockService.class);
			startService(service);
		}
		else
		{
			ivActivate.setImageResource(com.garrarex.lockscreencommon.R.drawable.off);

			Intent service = new Intent(this, ScreenLockService.class);
			stopService(service);
		}

		ivSound = findViewById(R.id.ivSound);
		if(prefs.getBoolean("isSound", false))
		{
			ivSound.setImageResource(com.garrarex.lockscreencommon.R.drawable.on);
		}
		else
		{
			ivSound.setImageResource(com.garrarex.lockscreencommon.R.drawable.off);
		}

		ivFormat = findViewById(R.id.ivFormat);
		// true shows the 12-hour image; false or absent shows 24-hour, so 24-hour is the default.
		if(prefs.getBoolean("is_12", false))
		{
			ivFormat.setImageResource(com.garrarex.lockscreencommon.R.drawable.h_12);
		}
		else
		{
			ivFormat.setImageResource(com.garrarex.lockscreencommon.R.drawable.h_24);
		}

		// The banner is built in code and added to adLayout; onResume, onPause and onDestroy all
		// call adView, which is set here.
		LinearLayout adLayout = findViewById(R.id.adLayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.adMobId));
		adLayout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Toggles the lock: reads isActivate, writes the opposite with commit (synchronous, so the
	 * value is stored before the service call), swaps the image, starts or stops ScreenLockService
	 * and shows a toast. Example: stored false gives the "on" image, true written, service
	 * started, "enabled" toast.
	 */
	public void onActivate(View v)
	{
		if(prefs.getBoolean("isActivate", false))
		{
			ivActivate.setImageResource(com.garrarex.lockscreencommon.R.drawable.off);
			prefs.edit().putBoolean("isActivate", false).commit();

			Intent service = new Intent(this, ScreenLockService.class);
			stopService(service);

			Toast.makeText(getBaseContext(), "Lock screen disabled", Toast.LENGTH_SHORT).show();
		}
		else
		{
			ivActivate.setImageResource(com.garrarex.lockscreencommon.R.drawable.on);
			prefs.edit().putBoolean("isActivate", true).commit();

			Intent service = new Intent(this, ScreenLockService.class);
			startService(service);

			Toast.makeText(getBaseContext(), "Lock screen enabled", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Flips isSound and its image; unlike onActivate, it touches no service.
	 */
	public void onSound(View v)
	{
		if(prefs.getBoolean("isSound", false))
		{
			ivSound.setImageResource(com.garrarex.lockscreencommon.R.drawable.off);
			prefs.edit().putBoolean("isSound", false).commit();
		}
		else
		{
			ivSound.setImageResource(com.garrarex.lockscreencommon.R.drawable.on);
			prefs.edit().putBoolean("isSound", true).commit();
		}
	}

	/**
	 * Flips between formats; for example, stored false shows h_12 and writes true.
	 */
	public void onTimeFormat(View v)
	{
		if(prefs.getBoolean("is_12", false))
		{
			ivFormat.setImageResource(com.garrarex.lockscreencommon.R.drawable.h_24);
			prefs.edit().putBoolean("is_12", false).commit();
		}
		else
		{
			ivFormat.setImageResource(com.garrarex.lockscreencommon.R.drawable.h_12);
			prefs.edit().putBoolean("is_12", true).commit();
		}
	}

	/**
	 * Opens the store page through an ACTION_VIEW intent, handled by whichever app takes the URL.
	 */
	public void onMoreAppsClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adView.pause();
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before super.onDestroy runs.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// startAppAd comes from AdSupportedActivity and sees the back press first; super then
		// handles it as usual.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
