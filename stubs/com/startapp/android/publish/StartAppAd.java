// Stand-in for the StartApp SDK: shows no splash or ad and reaches no network.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String appId) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void onBackPressed() {
	}
}
