/*
 * On device boot, starts ScreenLockService only if the private "lock_prefs" file has "isActivate"
 * set to true, the flag SettingActivity toggles; a missing flag reads as false, so nothing starts.
 */
package com.fennoro.slider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		SharedPreferences prefs = context.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
		if(prefs.getBoolean("isActivate", false))
		{
			Intent service = new Intent(context, ScreenLockService.class);
			context.startService(service);
		}

	}

}
