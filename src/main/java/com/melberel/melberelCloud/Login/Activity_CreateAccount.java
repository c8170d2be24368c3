/*
 * Hosts a two-page sign-up flow in a ViewPager, with an app.callbacks.CreateAccountFragment on
 * page 0 and this package's CreateAccountFragment on page 1. While asyncTask is non-null, touches
 * and the back key are ignored, so the pages cannot change during a request. Back on page 1
 * returns to page 0, and back on page 0 finishes with RESULT_CANCELED. When the activity finishes,
 * onStop cancels an unfinished task and drops everything queued on the shared static mainHandler.
 */
package com.melberel.melberelCloud.Login;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.FragmentHostActivity;
import app.callbacks.CreateAccountFragment;
import app.dialog.RegularDialog;
import app.ui.FragmentListPagerAdapter;

import com.melberel.pelvato.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import my.util.EzmAsyncTask;

public class Activity_CreateAccount extends FragmentHostActivity
{
    public interface Marker
    {
    }

    /**
     * Non-null means a request is in flight; this field alone gates touch and back handling below.
     */
    public EzmAsyncTask asyncTask = null;
    public ViewPager viewPager;

    public String token = null;

    /**
     * Static, so it is shared by all instances; removeCallbacksAndMessages(null) in onStop clears
     * every queued callback and message on it, not only this instance's.
     */
    public static final Handler mainHandler = new Handler();
    public RegularDialog regularDialog;

    @Override
    public void onBackPressed()
    {
        if (asyncTask != null)
            return;

        int index = viewPager.getCurrentItem();
        switch (index)
        {
            case 0:
                finishWithCancel();
                break;

            case 1:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        viewPager = findViewById(R.id.view_pager);

        ArrayList<Fragment> pageList = new ArrayList<>();
        pageList.add(new CreateAccountFragment());
        pageList.add(new com.melberel.melberelCloud.Login.CreateAccountFragment());

        clearTouchListeners();
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pageList));

        FirebaseAnalytics.getInstance(this).logEvent("Register",null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (asyncTask != null)
            return true;

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Cleanup runs only on a real finish, not when the activity is merely hidden.
        if (isFinishing())
        {
            if (asyncTask != null && !asyncTask.isFinished() && !asyncTask.isCanceled())
                asyncTask.cancel();

            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public void finishWithCancel()
    {
        // The launching intent is handed back as the result data.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }
}
