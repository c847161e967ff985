package com.fennoro.slider;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.CallLog;
import android.view.*;
import android.widget.*;

import com.garrarex.zippersliderscreenlock.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The manifest's launcher activity. */
	private SettingActivity settings() throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(SettingActivity.class), intent).setup().get();
	}

	/** The lock screen, as ScreenStateReceiver starts it. */
	private SliderLockActivity lock() {
		new ScreenStateReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
		return Robolectric.buildActivity(SliderLockActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	private Intent send(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(app.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int icon(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	private boolean banner(Activity activity) {
		return ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView;
	}

	private void assertServiceStarted() {
		assertEquals(ScreenLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void settingsShowSavedStateAndStartService() throws Exception {
		app.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE).edit().putBoolean("isActivate", true).putBoolean("is_12", true).commit();
		SettingActivity activity = settings();
		assertNotEquals(new TextView(app).getTypeface(), ((TextView) activity.findViewById(R.id.tvMore)).getTypeface());
		assertEquals(R.drawable.on, icon(activity.findViewById(R.id.ivActivate)));
		assertEquals(R.drawable.off, icon(activity.findViewById(R.id.ivSound)));
		assertEquals(R.drawable.h_12, icon(activity.findViewById(R.id.ivFormat)));
		assertServiceStarted();
		assertTrue(banner(activity));
	}

	@Test
	public void activateRowFlipsLockAndService() throws Exception {
		View icon = settings().findViewById(R.id.ivActivate);
		((View) icon.getParent()).performClick();
		assertEquals(R.drawable.on, icon(icon));
		assertServiceStarted();
		assertEquals("Lock screen enabled", ShadowToast.getTextOfLatestToast());
		((View) icon.getParent()).performClick();
		assertFalse(app.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE).getBoolean("isActivate", true));
		assertEquals(R.drawable.off, icon(icon));
		assertEquals("Lock screen disabled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void soundRowSetsUnlockTone() throws Exception {
		View row = (View) settings().findViewById(R.id.ivSound).getParent();
		row.performClick();
		lock().onBackPressed();
		assertEquals(ToneGenerator.TONE_PROP_ACK, ShadowToneGenerator.getPlayedTones().get(0).type());
		row.performClick();
		lock().onBackPressed();
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
	}

	@Test
	public void timeFormatRowSetsClock() throws Exception {
		View icon = settings().findViewById(R.id.ivFormat);
		((View) icon.getParent()).performClick();
		assertEquals(R.drawable.h_12, icon(icon));
		SliderLockActivity lock = lock();
		((TextView) lock.findViewById(R.id.tvTime)).setText("");
		send(new Intent(Intent.ACTION_TIME_TICK));
		assertTrue(text(lock, R.id.tvTime).matches("\\d+:\\d\\d [AP]M"));
		((View) icon.getParent()).performClick();
		assertTrue(text(lock(), R.id.tvTime).matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void moreAppsAndBack() throws Exception {
		SettingActivity activity = settings();
		activity.findViewById(R.id.tvMore).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void serviceBringsUpLockOnScreenOffAndOn() {
		var service = Robolectric.buildService(ScreenLockService.class).create();
		for (String action : new String[] { Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON })
		{
			Intent intent = send(new Intent(action));
			assertEquals(SliderLockActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
		}
		service.destroy();
		assertNull(send(new Intent(Intent.ACTION_SCREEN_OFF)));
	}

	@Test
	public void bootStartsServiceOnlyWhenActivated() {
		send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(shadowOf(app).getNextStartedService());
		app.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE).edit().putBoolean("isActivate", true).commit();
		send(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertServiceStarted();
	}

	/** Two rows; keeps the selection arguments it was queried with. */
	static class Calls extends BaseCursor {
		String[] args;
		@Override public void setQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { args = selectionArgs; }
		@Override public int getCount() { return 2; }
		@Override public void close() { }
	}

	@Test
	public void lockScreenShowsCountsBatteryAndBanner() {
		Calls calls = new Calls();
		shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
		SliderLockActivity activity = lock();
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		assertEquals("2", text(activity, R.id.btnPhone));
		assertArrayEquals(new String[] { "3", "1" }, calls.args);
		assertEquals("0", text(activity, R.id.btnMesg));
		assertTrue(banner(activity));

		ViewGroup battery = activity.findViewById(R.id.batteryLayout);
		send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100));
		assertEquals("40%", ((TextView) battery.getChildAt(1)).getText().toString());
		assertEquals(R.xml.charge_level_icons, icon(battery.getChildAt(0)));
		assertEquals(40, ((ImageView) battery.getChildAt(0)).getDrawable().getLevel());
		send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 1));
		assertEquals(R.drawable.crg, icon(battery.getChildAt(0)));
	}

	@Test
	public void slideUnlocksAtSixtyFivePercent() {
		SliderLockActivity activity = lock();
		View slider = activity.findViewById(R.id.btnSlider);
		activity.findViewById(R.id.bottomLayout).layout(0, 0, 1000, 100);
		slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 640, 10, 0));
		assertFalse(activity.isFinishing());
		assertNotNull(slider.getAnimation());
		slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 650, 10, 0));
		assertTrue(activity.isFinishing());
	}
}
