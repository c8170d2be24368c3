/*
 * Shows a bottom-sheet choice between two Wi-Fi types, wireless and smart cast, and marks the
 * current one. The constructor inflates the layout and looks up each required child in turn. Only
 * when all are found does it build the binding, set the content view and attach click handlers. A
 * missing child aborts construction with an exception naming its resource. setWifiType stores the
 * selection and toggles the two marks, and the constructor calls it last with the given type.
 */
package pelmenix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

import app.handlers.ClickHandler;

import my.util.EzmUtils;

import app.databinding.DialogOptionWifiTypeBinding;

import app.ui.ItemClickHandler;

import app.dashboard.handlers.ClickDispatcher;

import bitmap.transcode.ViewFinder;

public final class WifiTypeDialog {

    /**
     * Declares no methods; the instance is only passed on to the confirm button's click handler.
     */
    public interface WifiTypeListener {
    }

    public final BottomSheetDialog dialog;
    /**
     * Set once every lookup succeeds; setWifiType reads it, so it is non-null only after the
     * constructor reaches that point.
     */
    public DialogOptionWifiTypeBinding binding;

    public EzmUtils.WifiType wifiType;

    public WifiTypeDialog(Context context, boolean isShowProMode, EzmUtils.WifiType type,
                          WifiTypeListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");

        this.wifiType = type;

        dialog = new BottomSheetDialog(context, R.style.BottomSheetRoundDialog);
        // Inflated with no parent; the root is later cast to LinearLayout when the binding is
        // built, so the layout's root must be one.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_option_wifi_type, null, false);

        // Tracks the id of the view being looked up, for the error message below.
        int id = R.id.iv_pro_ap;
        // Each lookup runs only if the previous one found its view, and id is advanced before
        // each, so on failure id names the first view not found.
        ImageView ivProAp = (ImageView) ViewFinder.findChildViewById(contentView, R.id.iv_pro_ap);
        if (ivProAp != null) {
            id = R.id.iv_smart_cast;

            ImageView ivPelmeNix = (ImageView) ViewFinder.findChildViewById(contentView, R.id.iv_smart_cast);
            if (ivPelmeNix != null) {
                id = R.id.iv_wireless;
                ImageView ivWireless = (ImageView) ViewFinder.findChildViewById(contentView, R.id.iv_wireless);
                if (ivWireless != null) {
                    id = R.id.ll_smart_cast;
                    LinearLayout llPelmeNix = (LinearLayout) ViewFinder.findChildViewById(contentView, R.id.ll_smart_cast);
                    if (llPelmeNix != null) {
                        id = R.id.ll_wireless;
                        LinearLayout llWireless = (LinearLayout) ViewFinder.findChildViewById(contentView, R.id.ll_wireless);
                        if (llWireless != null) {
                            id = R.id.tv_cancel;
                            TextView tvCancel = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_cancel);
                            if (tvCancel != null) {
                                id = R.id.tv_positive;
                                TextView tvPositive = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_positive);
                                if (tvPositive != null) {
                                    id = R.id.tv_smart_cast;
                                    TextView tvPelmeNix = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_smart_cast);
                                    if (tvPelmeNix != null) {
                                        id = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_title);
                                        if (tvTitle != null) {
                                            id = R.id.tv_wireless;
                                            TextView tvWireless = (TextView) ViewFinder.findChildViewById(contentView, R.id.tv_wireless);
                                            if (tvWireless != null) {
                                                binding = new DialogOptionWifiTypeBinding((LinearLayout) contentView,
                                                        ivProAp, ivPelmeNix, ivWireless,
                                                        llPelmeNix, llWireless,
                                                        tvCancel, tvPositive, tvPelmeNix, tvTitle, tvWireless);

                                                // The content view is set only after all lookups
                                                // pass, so a failed lookup throws before the dialog
                                                // gets any content.
                                                dialog.setContentView(contentView);
                                                binding.llWireless.setOnClickListener(
                                                        new ItemClickHandler(this, 10));
                                                binding.llPelmeNix.setOnClickListener(new ClickHandler(this,
                                                        29));
                                                binding.tvPositive.setOnClickListener(new ClickDispatcher(listener, this,
                                                        10));
                                                binding.tvCancel.setOnClickListener(new app.ui.ClickHandler(this, 8));
                                                // The pro icon shows only when isShowProMode is true.
                                                binding.ivProAp.setVisibility(!isShowProMode ? View.GONE : View.VISIBLE);
                                                // Applies the initial type so the matching mark is
                                                // shown when the sheet first opens.
                                                setWifiType(wifiType);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns id into its full
        // package:id/name form for the message.
        String message = "Missing required view with ID: ";
        message = message.concat(contentView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    // Shows the check mark of the selected type only.
    public final void setWifiType(EzmUtils.WifiType type) {
        // Only General counts as wireless, and every other type shows the smart cast mark.
        // Exactly one of the two marks is visible.
        boolean isWireless = type == EzmUtils.WifiType.General;
        // Stored before the marks change, so wifiType matches what is shown.
        this.wifiType = type;
        ImageView ivPelmeNix = binding.ivPelmeNix;
        ivPelmeNix.setVisibility(!isWireless ? View.VISIBLE : View.GONE);
        ImageView ivWireless = binding.ivWireless;
        ivWireless.setVisibility(isWireless ? View.VISIBLE : View.GONE);
    }

}
