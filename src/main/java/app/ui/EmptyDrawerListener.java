/*
 * Supplies a DrawerLayout.DrawerListener whose open, close, slide and state-change callbacks all
 * do nothing, for code that must register a listener but has nothing to react to.
 */
package app.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer listener that ignores all drawer events.
 */
public class EmptyDrawerListener implements DrawerLayout.DrawerListener {

    public EmptyDrawerListener(QuariViaView tabView) {
    }

    @Override
    public void onDrawerOpened(View drawer) {

    }

    @Override
    public void onDrawerClosed(View drawer) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }
}
