/*
 * Pages through a list of bitmaps full screen in a ViewPager, with one zoomable image per page and
 * a default drawable shown for null entries. instantiateItem inflates and attaches each page and
 * returns the page view itself as its key, and isViewFromObject and destroyItem both depend on
 * that.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.melberel.pelvato.R;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import my.util.TouchImageView;

public class FullscreenPhotoPagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * Reassigned on every instantiateItem, so it points at the most recently created page, which
     * need not be the one on screen because ViewPager also creates adjacent pages.
     */
    public TouchImageView currentImage;
    public ArrayList<Bitmap> bitmaps;

    public FullscreenPhotoPagerAdapter(Activity activity2, ArrayList<Bitmap> bitmaps) {
        this.activity = activity2;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        this.bitmaps.size();
        return this.bitmaps.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The key is the page root returned by instantiateItem, so the item layout's root must be
        // a RelativeLayout or this cast fails.
        return view == ((RelativeLayout) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_device_fullscreenphoto, viewGroup, false);
        this.currentImage = (TouchImageView) inflate.findViewById(R.id.imagePreview);
       Bitmap bitmap = this.bitmaps.get(i);
        if (bitmap == null) {
            this.currentImage.setImageResource(R.drawable.photo_default);
        } else {
            this.currentImage.setImageBitmap(bitmap);
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((RelativeLayout) obj);
    }
}
