package app.ui2;

import com.zaltalio.starclub.MainActivity;

/**
 * Banner auto-slide of the home screen: moves the banner pager to the next page (after the last
 * one, back to the first) and runs again 5 seconds later.
 */
public final class BannerSlider implements Runnable {
    public final MainActivity activity;

    public BannerSlider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        int next = activity.bannerPager.getCurrentItem() + 1;
        activity.bannerPager.setCurrentItem(next < activity.pageAdapter.getCount() ? next : 0);
        activity.handler.postDelayed(this, 5000);
    }
}
