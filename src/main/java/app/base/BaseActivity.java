/*
 * Gives every subclass activity a transparent, edge-to-edge status bar and a helper that keeps
 * content clear of it. onCreate picks light or dark status-bar icons from the EzmUtils dark-mode
 * flag. applyStatusBarPadding then reserves the status-bar height on a view.
 */
package app.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import my.util.EzmUtils;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // In dark mode LIGHT_STATUS_BAR is left out so the icons draw light; otherwise it is added
        // to get dark icons on a light background.
        if(EzmUtils.getDarkMode(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * With b true the top padding becomes at least the status-bar height (padding 10, height 24
     * gives 24; padding 30 stays 30); with b false the view's layout height is set to exactly that
     * height; a height of 0 or less changes nothing.
     */
    public void applyStatusBarPadding(View view, boolean b) {
        int statusHeight = EzmUtils.getStatusBarHeight(this.getBaseContext());
        if (statusHeight > 0) {
            if (b) {
                int top = view.getPaddingTop();
                int bottom = view.getPaddingBottom();
                int right = view.getPaddingRight();
                view.setPadding(view.getPaddingLeft(), Math.max(top, statusHeight), right, bottom);
            } else {
                view.getLayoutParams().height = EzmUtils.getStatusBarHeight(this.getBaseContext());
            }
        }
    }
}
