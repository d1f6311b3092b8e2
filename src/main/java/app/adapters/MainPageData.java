/*
 * Supplies ViewPager pages built on demand. Each page is an ImageView that Glide fills from the
 * title field of a ResponseData item, with a click listener that carries that item. Pages are
 * added to the container when created and removed when the pager destroys them.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaltalio.starclub.MainActivity;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;

import app.ui2.ActionClickListener;
import app.ui2.ResponseData;

/**
 * Home banner pages, one image per item; both fields stay null until its creator assigns them.
 */
public final class MainPageData extends PagerAdapter{
    public ArrayList items;
    public MainActivity activity;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).load(((ResponseData) items.get(position)).title).into(imageView);
        imageView.setOnClickListener(new ActionClickListener(this, 2, items.get(position)));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
