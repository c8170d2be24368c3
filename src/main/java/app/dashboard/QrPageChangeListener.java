/*
 * Resumes the QR scan fragment when the pager shows page 0 and pauses it on page 1, setting
 * firstVisit to match. Other page indexes and scroll events are ignored. A null scan fragment is
 * skipped.
 */
package app.dashboard;

import androidx.viewpager.widget.ViewPager;

import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;

/**
 * Page change listener that resumes or pauses QR scanning
 */
public class QrPageChangeListener implements ViewPager.OnPageChangeListener {

	public final LocalQrCodeScanActivity activity;

	public QrPageChangeListener(LocalQrCodeScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int i, float v, int i2) {
	}

	@Override
	public void onPageSelected(int i) {
		if (i == 0) {
			activity.firstVisit = true;
			if (activity.scanFragment != null)
				activity.scanFragment.resumeScanning();
		} else if (i == 1) {
			activity.firstVisit = false;
			if (activity.scanFragment != null)
				activity.scanFragment.pauseScanning();
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

}
