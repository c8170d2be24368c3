/*
 * Shows a small cancelable popup holding one text, placed at given screen coordinates. The
 * constructor picks the regular or vertical layout, and for vertical the bordered background. show
 * positions the window with top-start gravity. In vertical mode it also finishes placement in a
 * block posted after layout, which can flip the popup above the point.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melberel.melberelCloud.R;

import my.util.EzmUtils;

public class InfoDialog {
	public static final int ORIENTATION_HORIZONTAL = 1;
	public static final int ORIENTATION_VERTICAL = 2;

	private final Dialog mDialog;
	private TextView textView;
	private LinearLayout linearLayout;
	private int mOrientation = ORIENTATION_HORIZONTAL;

	public InfoDialog(Context context, String info) {
		mDialog = new Dialog(context, R.style.RegularDialog);
		mDialog.setContentView(R.layout.dialog_info_regular);

		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);

		linearLayout = (LinearLayout) mDialog.findViewById(R.id.dialog_info);
		textView = mDialog.findViewById(R.id.tv);
		textView.setText(info);
	}

	public InfoDialog(Context context, String info, int orientation, boolean showHighlight) {
		mOrientation = orientation;
		mDialog = new Dialog(context, R.style.RegularDialog);
		if (mOrientation == ORIENTATION_VERTICAL) {
			mDialog.setContentView(R.layout.dialog_info_vertical);
			linearLayout = (LinearLayout) mDialog.findViewById(R.id.dialog_info);
			// Both vertical backgrounds are later cast to LayerDrawable, and layers 1 and 3 are
			// moved, so each drawable must have at least four layers.
			if (showHighlight) {
				linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_info_top));
			} else {
				linearLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_info));
			}
		} else {
			mDialog.setContentView(R.layout.dialog_info_regular);
			linearLayout = (LinearLayout) mDialog.findViewById(R.id.dialog_info);
		}
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(true);

		textView = mDialog.findViewById(R.id.tv);
		textView.setText(info);
	}

	/**
	 * location is an x, y pair in screen pixels. Any exception during placement is printed, and
	 * the dialog is still shown.
	 */
	public void show(final int[] location) {
		try {
			Context context = mDialog.getContext();
			Window window = mDialog.getWindow();
			if (window == null) throw new NullPointerException();
			View view = window.getDecorView();
			int size = View.MeasureSpec.UNSPECIFIED;
			// An unconstrained measure gives the content height used to centre the horizontal
			// popup on location y.
			view.measure(size, size);

			final WindowManager.LayoutParams params = window.getAttributes();
			params.gravity = android.view.Gravity.TOP | android.view.Gravity.START;

			if (mOrientation == ORIENTATION_HORIZONTAL) {
				params.x = location[0];
				// With y 600 and a measured height of 80, the top is 560 minus 7 dp.
				params.y = location[1] - (int) (view.getMeasuredHeight() / 2F) - EzmUtils.convertDPtoPixel(context, 7);

			} else if (mOrientation == ORIENTATION_VERTICAL) {
				params.x = location[0] - EzmUtils.convertDPtoPixel(context, 18.5f);
				params.y = location[1] - EzmUtils.convertDPtoPixel(context, 5);

				final int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
				final int padding = EzmUtils.convertDPtoPixel(context, 32);
				// The layout stays invisible until the posted block runs, since its height, and so
				// the flip, is only known after layout.
				linearLayout.setVisibility(View.INVISIBLE);
				final LayerDrawable layer = (LayerDrawable) linearLayout.getBackground();

				linearLayout.post(() -> {
					// If the popup would come within the 32 dp padding of the screen bottom, it is
					// mirrored and moved above the point by its height plus 28 dp. For example,
					// screen 1920, y 1700, height 200 and padding 96 give 1996 > 1920. The text is
					// flipped inside the flipped layout, so it reads upright.
					if (location[1] + linearLayout.getHeight() + padding > screenHeight) {
						linearLayout.setScaleY(-1f);
						textView.setScaleY(-1f);

						params.y = location[1] - linearLayout.getHeight() - EzmUtils.convertDPtoPixel(context, 28);
						mDialog.getWindow().setAttributes(params);
					}

					int[] dialogLocation = new int[2];
					mDialog.getWindow().getDecorView().getLocationOnScreen(dialogLocation);
					Log.w("InfoDialog", "View X: " + params.x);
					Log.w("InfoDialog", "Dialog X: " + dialogLocation[0]);
					// The inset is measured from the dialog's actual left edge, so layers 1 and 3
					// start at location x minus 25 px.
					int temp = location[0] - dialogLocation[0] - 25;
					layer.setLayerInsetStart(1, temp);
					layer.setLayerInsetStart(3, temp);

					linearLayout.setVisibility(View.VISIBLE);
				});
			}
			window.setAttributes(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mDialog.show();
	}
}
