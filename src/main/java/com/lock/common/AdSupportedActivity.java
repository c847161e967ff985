package com.lock.common;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

/**
 * Base of the screens with ads; subclasses call initStartApp before super.onCreate.
 */
public class AdSupportedActivity extends Activity {

	protected StartAppAd startAppAd;
	private AdView adView;

	protected void initStartApp(String appId)
	{
		StartAppAd.init(this, appId);
		startAppAd = new StartAppAd(this);
	}

	protected void initAdMob(LinearLayout layout, String adUnitId)
	{
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	protected void onDestroy() {
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}
}
