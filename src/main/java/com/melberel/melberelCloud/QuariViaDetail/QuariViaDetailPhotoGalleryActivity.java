/*
 * Shows the photos from the "uriList" extra full screen in a ViewPager with the action bar hidden.
 * Each uri is decoded into a bitmap up front, the pager opens at the "index" extra, and a dot
 * indicator sized to the adapter's count follows page changes.
 */
package com.melberel.melberelCloud.QuariViaDetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.melberel.pelvato.R;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;

import my.util.EzmUtils;

import app.base.LocalizedActivity;

import app.indicator.IndicatorPageChangeListener;

import app.ui.FullscreenPhotoPagerAdapter;

public class QuariViaDetailPhotoGalleryActivity extends LocalizedActivity {
	public ViewPager viewPager;
	/**
	 * Filled in uriList order with each decode's return value unchecked, so pager position i
	 * always matches uri i.
	 */
	public ArrayList<Bitmap> bitmap_list=new ArrayList<Bitmap>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		ActionBar actionBar=getSupportActionBar();
		if (actionBar!= null) {
			actionBar.hide();
		}
        setContentView(R.layout.activity_org_tab_detail_photo_gallery);
       Intent intent = getIntent();
       Bundle bundle = intent.getExtras();
		// Without extras the layout is shown, but the pager gets no adapter.
		if (bundle == null) return;
       
       
       // Defaults to 0 when the extra is absent.
       int idx = bundle.getInt("index");
		ArrayList<Uri> uriList = new ArrayList<>();

		if (intent.hasExtra("uriList")) {

			uriList.addAll((ArrayList<Uri>) intent.getSerializableExtra("uriList"));

		}

		for (Uri uri : uriList) {

			bitmap_list.add(EzmUtils.ConvertUriToBitmap(this, uri));
		}


        viewPager=(ViewPager) findViewById(R.id.viewpager_photo);
		FullscreenPhotoPagerAdapter adapter = new FullscreenPhotoPagerAdapter(this, bitmap_list);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(idx);
        
		ViewPagerIndicator indicator=(ViewPagerIndicator) findViewById(R.id.CirclePageindicator);
		// attach the indicator to the pager
		indicator.setNum(viewPager.getAdapter().getCount());
		indicator.setAnimation(false);
		viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(indicator));
        
    }
    
}
