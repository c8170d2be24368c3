package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of fragment_diag_connectivity (ping and speed test) and of
 * fragment_switch_cable_test (the switch cable test); fields that a layout lacks are null.
 */
public final class DiagConnectivityBinding {
    @NonNull
    public final ConstraintLayout root;

    public final ConstraintLayout clLoading;
    public final ImageView ivRun;
    public final ImageView ivServerOption;
    public final LinearLayout llRun;
    public final RecyclerView rvPing;
    public final TextView tvNewPing;
    public final LinearLayout llResult;
    public final LinearLayout llTest;
    public final RecyclerView recyclerView;
    public final RecyclerView rvResult;
    public final View inputView;
    public final View runButton;
    public final View runIcon;
    public final View runText;
    public final View runningProgress;
    public final ProgressBar downloadProgress;
    public final TextView downloadText;
    public final TextView lastUpdateText;
    public final View resultContainer;
    public final View uploadProgress;
    public final TextView uploadText;
    public final LinearLayout actionContainer;
    public final View content;
    public final View progressBar;
    public final View startButton;
    public final View addButton;
    public final RecyclerView pingContainer;
    public final View startTestLayout;
    /** The speed-test server's sponsor and country flag (the connectivity layout only). */
    public TextView sponsorText;
    public ImageView flagImage;

    public DiagConnectivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clServer, @NonNull TextView download, @NonNull ImageView ivCountry, @NonNull ImageView ivDownload, @NonNull ImageView ivRun, @NonNull ImageView ivServerOption, @NonNull ImageView ivUpload, @NonNull LinearLayout llRun, @NonNull LinearLayout llSpeedTest, @NonNull ProgressBar pbDownload, @NonNull ProgressBar pbRun, @NonNull ProgressBar pbUpload, @NonNull RecyclerView rvPing, @NonNull TextView server, @NonNull TextView tvDownload, @NonNull TextView tvLastUpdate, @NonNull TextView tvNewPing, @NonNull TextView tvServer, @NonNull TextView tvUpload, @NonNull TextView upload) {
        this.root = rootView;
        this.clLoading = clLoading;
        this.ivRun = ivRun;
        this.ivServerOption = ivServerOption;
        this.llRun = llRun;
        this.rvPing = rvPing;
        this.tvNewPing = tvNewPing;
        this.inputView = clServer;
        this.runButton = llRun;
        this.runIcon = ivRun;
        this.runText = server;
        this.runningProgress = pbRun;
        this.downloadProgress = pbDownload;
        this.downloadText = tvDownload;
        this.lastUpdateText = tvLastUpdate;
        this.resultContainer = llSpeedTest;
        this.uploadProgress = pbUpload;
        this.uploadText = tvUpload;
        this.actionContainer = llRun;
        this.content = llSpeedTest;
        this.progressBar = pbRun;
        this.startButton = llRun;
        this.addButton = tvNewPing;
        this.pingContainer = rvPing;
        this.sponsorText = tvServer;
        this.flagImage = ivCountry;
        this.llResult = null;
        this.llTest = null;
        this.recyclerView = null;
        this.rvResult = null;
        this.startTestLayout = null;
    }

    public DiagConnectivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clStatus, @NonNull ImageView ivDisabled, @NonNull ImageView ivDisconnected, @NonNull ImageView ivTest, @NonNull LinearLayout llContent, @NonNull LinearLayout llResult, @NonNull LinearLayout llTest, @NonNull ProgressBar pbTest, @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvResult, @NonNull TextView tvDisabled, @NonNull TextView tvDisconnected, @NonNull TextView tvIndex, @NonNull TextView tvLastUpdate, @NonNull TextView tvPairA, @NonNull TextView tvPairB, @NonNull TextView tvPairC, @NonNull TextView tvPairD, @NonNull TextView tvTest) {
        this.root = rootView;
        this.clLoading = clLoading;
        this.llResult = llResult;
        this.llTest = llTest;
        this.recyclerView = recyclerView;
        this.rvResult = rvResult;
        this.lastUpdateText = tvLastUpdate;
        this.startTestLayout = llTest;
        this.ivRun = null;
        this.ivServerOption = null;
        this.llRun = null;
        this.rvPing = null;
        this.tvNewPing = null;
        this.inputView = null;
        this.runButton = null;
        this.runIcon = null;
        this.runText = null;
        this.runningProgress = null;
        this.downloadProgress = null;
        this.downloadText = null;
        this.resultContainer = null;
        this.uploadProgress = null;
        this.uploadText = null;
        this.actionContainer = null;
        this.content = null;
        this.progressBar = null;
        this.startButton = null;
        this.addButton = null;
        this.pingContainer = null;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
