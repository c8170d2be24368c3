/*
 * Runs the camera scanning page. onCreateView binds the views, wires the click dispatchers,
 * attaches a TorchListener and starts continuous decoding with a SnapshotListener, which receives
 * each result. Scanning pauses in onPause and resumes in onResume through a scanning flag guarded
 * by the barcode view's lock. Each resume clears lastResult, so one new result is accepted. The
 * viewfinder reports its bottom gap, which is applied to the status text through the handler;
 * pending posts on that handler are dropped in onDestroy.
 */
package app.click;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.HostedFragment;
import app.dashboard.ActivityActionClickListener;
import app.dashboard.DispatchClickListener;

import com.melberel.melberelCloud.LocalConnection.LocalQrCodeScanActivity;
import com.melberel.pelvato.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import my.view.RegisterViewfinderView;

public class ScanFragment extends HostedFragment<LocalQrCodeScanActivity> implements RegisterViewfinderView.OffsetListener {


    public DecoratedBarcodeView barcodeView;
    public RegisterViewfinderView viewfinderView;
    public TextView statusView;
    public RelativeLayout mainLayout;
    public LinearLayout expandLayout, collapseLayout;
    public ImageButton flashButton;

    /**
     * Only TorchListener callbacks change this. switchFlashlight reads it to pick the next torch
     * call.
     */
    public boolean flashOn = false;
    /**
     * Makes pauseScanning and resumeScanning idempotent, so the barcode view is paused or resumed
     * once per transition.
     */
    public boolean scanning = false;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();
    /**
     * Null means the next decoded text is accepted. SnapshotListener sets it on the first result,
     * and resumeScanning clears it.
     */
    public String lastResult = null;

    public ScanFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued applyBottomGap and setCameraPreview runs, so none touches views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();

        pauseScanning();
    }

    @Override
    public void onBottomGap(final int gap) {
        // Before onCreateView binds statusView the gap is ignored. onResume applies
        // viewfinderView.offsetBottom later, once it is positive.
        if(statusView==null)
            return;
        handler.post(() -> applyBottomGap(gap));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_qrcode_scan, container, false);
        barcodeView = rootView.findViewById(R.id.zxing_barcode_scanner);
        viewfinderView = rootView.findViewById(R.id.zxing_viewfinder_view);
        statusView = rootView.findViewById(R.id.zxing_status_view);
        mainLayout = rootView.findViewById(R.id.main_layout);
        flashButton =rootView.findViewById(R.id.switch_flashlight);
        expandLayout = rootView.findViewById(R.id.layout_where_expand);
        collapseLayout = rootView.findViewById(R.id.layout_where_collapse);

        final View v = rootView.findViewById(R.id.layout_where_collapse_title);
        v.setOnClickListener(new DispatchClickListener(this, 5));
        rootView.findViewById(R.id.layout_where_expand_title).setOnClickListener(new app.dashboard.ClickDispatcher(this, 3));
        rootView.findViewById(R.id.tv_go_manual).setOnClickListener(new ClickDispatcher(this, 1));
        rootView.findViewById(R.id.switch_flashlight).setOnClickListener(new ActivityActionClickListener(this, 3));


        barcodeView.setTorchListener(new TorchListener(this));
        barcodeView.decodeContinuous(new SnapshotListener(this));

        PackageManager pm = getHostActivity().getApplicationContext().getPackageManager();
        // Without a camera flash the torch button is disabled, so switchFlashlight cannot be
        // reached from it.
        if(!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashButton.setEnabled(false);
        }

        // Queued on the handler, so it runs after this view is returned: the viewfinder frames the
        // barcode view\'s camera preview.
        handler.post(() -> viewfinderView.setCameraPreview(barcodeView.getBarcodeView()));

        return rootView;
    }

    /**
     * Lifts the status text by the gap minus 1.2x its height, never below 0, as
     * StatusMarginUpdater does for the registration scanner.
     */
    public void applyBottomGap(int gap) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) statusView.getLayoutParams();
        // Example: gap 200 and a measured height of 50 give bodyHeight 60 and a margin of 140. A
        // gap of 50 gives 0. Before measurement the height is 0, so the whole gap becomes the
        // margin.
        int bodyHeight = (int) (statusView.getMeasuredHeight() * 1.2);
        lp.bottomMargin = gap > bodyHeight ? gap - bodyHeight : 0;
        statusView.setLayoutParams(lp);
    }

    /**
     * The expand layout is GONE and frees its space, while expandDescription hides the collapse
     * layout as INVISIBLE, which keeps its space.
     */
    public void collapseDescription(View view) {
        expandLayout.setVisibility(View.GONE);
        collapseLayout.setVisibility(View.VISIBLE);
    }
    public void expandDescription(View view) {
        expandLayout.setVisibility(View.VISIBLE);
        collapseLayout.setVisibility(View.INVISIBLE);
    }

    public void showManual(View view) {
        final LocalQrCodeScanActivity activity = getHostActivity();
        // Page 1 of the host view pager is the manual page. It switches with animation only when
        // the pager is not already there.
        if(activity.viewPager.getCurrentItem() != 1) {
            activity.viewPager.setCurrentItem(1, true);
        }
    }

    public void switchFlashlight(View view) {
        // The torch is toggled from flashOn, which updates only when the barcode view reports the
        // change back through TorchListener.
        if(flashOn)
            barcodeView.setTorchOff();
        else
            barcodeView.setTorchOn();
    }



    @Override
    public void onResume() {
        super.onResume();
        // getView is null if no view was created. Mode 0 forwards keys to the barcode view, then
        // to the activity.
        if(getView()!=null) {
            getView().setOnKeyListener(new KeyHandler(this, 0));
        }

        resumeScanning();

        // Registers for future gap reports, then applies a gap the viewfinder has already
        // measured, which would otherwise be missed.
        viewfinderView.offsetListener = this;
        if(viewfinderView.offsetBottom>0 && statusView!=null) {
            handler.post(() -> applyBottomGap(viewfinderView.offsetBottom));
        }

    }






    public void pauseScanning() {
        // Needs barcodeView, so it must run after onCreateView. The lock keeps the flag and the
        // camera call in step.
        synchronized (barcodeView) {
            if(scanning) {
                scanning = false;
                barcodeView.pause();
            }
        }
    }


    public void resumeScanning() {
        synchronized (barcodeView) {
            if(!scanning) {
                scanning = true;
                // Clearing lastResult lets SnapshotListener accept the next scan after a pause.
                lastResult = null;
                barcodeView.resume();
            }
        }
    }
}
