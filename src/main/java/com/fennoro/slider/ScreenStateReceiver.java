/*
 * Opens SliderLockActivity whenever the screen turns off or on; both branches build the same
 * intent, so the lock screen is raised as the display goes dark and again when it lights up.
 */
package com.fennoro.slider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
		{
			Intent unlockIntent = new Intent(context, SliderLockActivity.class);
			// NEW_TASK is needed to start an activity from a receiver's context; SINGLE_TOP reuses
			// a lock activity already on top instead of stacking another copy.
			unlockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(unlockIntent);
		}
		else if(intent.getAction().equals(Intent.ACTION_SCREEN_ON))
		{
			Intent unlockIntent = new Intent(context, SliderLockActivity.class);
			unlockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(unlockIntent);
		}
	}

}
