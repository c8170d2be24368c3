/*
 * Collects a two-factor code on a two-page ViewPager: page 0 takes a verification code and page 1
 * a backup code, and each fragment also acts as a KeyHandler for key presses. The sign-in type,
 * token, account array and remember-me flag from the launching intent are echoed back in the
 * result, so the login screen can repeat its login with the code. Back always cancels.
 */
package com.melberel.melberelCloud.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.FragmentHostActivity;
import app.dispatch2.SwitchDispatchRunnable;
import app.ui.FragmentListPagerAdapter;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_TFA extends FragmentHostActivity {
    public interface KeyHandler {
        boolean onKey(int k, KeyEvent event);
    }

    public ViewPager pager;

    /**
     * Filled in the same order as the pages, so the pager index picks the handler of the visible
     * page.
     */
    public List<KeyHandler> pageHandlers = new ArrayList<>();
    public String signinType;
    public String accessToken;
    public String[] userAccount;
    public boolean rememberMe = false;
    public boolean googleError = false;
    public boolean backupError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfa);

        signinType = getIntent().getStringExtra("signinType");
        userAccount = getIntent().getStringArrayExtra("userAccount");
        accessToken = getIntent().getStringExtra("accessToken");
        rememberMe = getIntent().getBooleanExtra("rememberMe", false);
        googleError = getIntent().getBooleanExtra("googleError", false);
        backupError = getIntent().getBooleanExtra("backupError", false);

        pager = (ViewPager)findViewById(R.id.view_pager);
        ArrayList<Fragment> pageList = new ArrayList<>();
        TfaVerifyCodeFragment codeFragment = new TfaVerifyCodeFragment();
        TfaBackupCodeFragment backupFragment = new TfaBackupCodeFragment();
        pageHandlers.add(codeFragment);
        pageHandlers.add(backupFragment);
        pageList.add(codeFragment);
        pageList.add(backupFragment);

        clearTouchListeners();
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pageList));

        // Posted, so it runs on the UI thread after onCreate has returned.
        pager.post(new SwitchDispatchRunnable(this, pager, 1));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }

        // Keys other than back go first to the visible page's handler; only unhandled keys reach
        // the default handling.
        int index = pager.getCurrentItem();
        KeyHandler handler = pageHandlers.get(index);
        if (handler.onKey(keyCode, event))
            return true;

        return super.onKeyDown(keyCode, event);
    }

    public void finishWithVerifyCode(int verifyCode) {
        // -1 means no code and yields RESULT_CANCELED.
        if (verifyCode == -1)
            setResult(RESULT_CANCELED);
        else {
            // The extras are written into the launching intent itself, which is returned with
            // RESULT_OK.
            Intent intent = getIntent();
            intent.putExtra("verifyCode", verifyCode);
            intent.putExtra("signinType", signinType);
            intent.putExtra("accessToken", accessToken);
            intent.putExtra("userAccount", userAccount);
            intent.putExtra("rememberMe", rememberMe);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void finishWithBackupCode(String backupCode) {
        // null means no backup code and cancels; otherwise the same extras as the verify-code path
        // go back, with backupCode in place of verifyCode.
        if (backupCode == null)
            setResult(RESULT_CANCELED);
        else {
            Intent intent = getIntent();
            intent.putExtra("backupCode", backupCode);
            intent.putExtra("signinType", signinType);
            intent.putExtra("accessToken", accessToken);
            intent.putExtra("userAccount", userAccount);
            intent.putExtra("rememberMe", rememberMe);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
