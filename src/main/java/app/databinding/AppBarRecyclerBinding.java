/*
 * Abstract data-binding class for a layout with an app bar, back and action images, a title and
 * subtitle, and a RecyclerView inside a SwipeRefreshLayout. It passes the binding component, root
 * view and index to ViewDataBinding and keeps typed references to those views. Concrete subclasses
 * implement setViewModel to attach an HvOverviewView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.HvOverviewView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {
  /**
   * Left non-final, unlike the view references, so it can be replaced after construction.
   */
  public HvOverviewView viewModel;
  
  public final AppBarLayout appBarLayout;
  
  public final ImageView imageAction;
  
  public final ImageView imageBack;
  
  public final LinearLayout contentLayout;
  
  public final RecyclerView recyclerView;
  
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  
  /**
   * View arguments are matched by position: the first ImageView becomes imageBack, the fourth
   * becomes imageAction, the first TextView becomes titleText and the third becomes subtitleText.
   * The remaining image, view, relative-layout and text arguments are not kept as fields.
   */
  public AppBarRecyclerBinding(Object paramObject, View paramView, int paramInt, AppBarLayout paramAppBarLayout, ImageView paramImageView1, View paramView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, RelativeLayout paramRelativeLayout1, LinearLayout paramLinearLayout, RelativeLayout paramRelativeLayout2, RelativeLayout paramRelativeLayout3, RecyclerView paramRecyclerView, SwipeRefreshLayout paramSwipeRefreshLayout, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramObject, paramView, paramInt);
    this.appBarLayout = paramAppBarLayout;
    this.imageBack = paramImageView1;
    this.imageAction = paramImageView4;
    this.contentLayout = paramLinearLayout;
    this.recyclerView = paramRecyclerView;
    this.swipeRefreshLayout = paramSwipeRefreshLayout;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView3;
  }
  
  public abstract void setViewModel(HvOverviewView paramHvOverviewView);
}
