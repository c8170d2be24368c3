/*
 * Shows a full-screen dialog that lists, for one firmware release category, the version to show
 * for each model in a given array. The constructor builds the dialog, and then initViews binds the
 * category header and the item container. initValues fills them: for each model it picks a version
 * with findVersion and inflates one row through createItem, which formats the version string and
 * the release date. Nothing appears until the caller invokes show(). The back key and the close
 * label both route to close(), which dismisses the dialog.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.general;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.NetworkFW;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FWReleaseDialog {
    private final Context mContext;
    private final Dialog mDialog;
    private TextView tvCategory;
    private LinearLayout llItem;

    /**
     * The constructor is package-private. The order matters: initValues writes to the views that
     * initViews looks up, and both run only after setContentView has put the layout in place.
     */
    FWReleaseDialog(Context context, NetworkFW.VersionCategory category, NetworkFW.FWDetail[] fwDetails) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.BottomDialog);
        mDialog.setContentView(R.layout.dialog_fw_release);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        // The back key is consumed (the listener returns true) and dismisses the dialog through
        // close(). Every other key falls through to default handling.
        mDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                close();
                return true;
            }

            return false;
        });

        TextView tvClose = mDialog.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(view -> close());

        try {
            Window window = mDialog.getWindow();
            // A missing window is turned into an exception so the whole sizing block is skipped.
            // The dialog then keeps its theme's default size, background and animation.
            if (window == null) {
                throw new NullPointerException();
            }
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // set width=full screen and height=full
            window.setBackgroundDrawableResource(android.R.color.transparent); // set transparent background
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;  // set animation
        } catch (Exception e) {
            e.printStackTrace();
        }

        initViews();
        initValues(category, fwDetails);
    }

    private void initViews() {
        tvCategory = mDialog.findViewById(R.id.tv_category);
        llItem = mDialog.findViewById(R.id.ll_item);
    }

    private void initValues(NetworkFW.VersionCategory category, NetworkFW.FWDetail[] fwDetails) {
        tvCategory.setText(convertCategoryDisplay(category));
        // fwDetails and each detail's model must be non-null. The loop skips the one hard-coded
        // model string and any model with no version in the chosen category, so the list can end
        // up empty.
        for (NetworkFW.FWDetail detail: fwDetails) {
            if (!detail.model.equals("EWS360AP")) {
                NetworkFW.FWVersion version = findVersion(category, detail);
                if (version != null) {
                    LinearLayout item = createItem(detail.model, version);
                    llItem.addView(item);
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private LinearLayout createItem(String model, NetworkFW.FWVersion version) {
        // The row is inflated with llItem as parent but not attached (false). It gets layout
        // params suited to llItem, and initValues does the addView.
        LinearLayout parent = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_fw_release, llItem, false);

        TextView tvModel = parent.findViewById(R.id.tv_model);
        tvModel.setText(model);

        TextView tvVersion = parent.findViewById(R.id.tv_version);
        // Keeps only the text before the first dash, so "1.2.3-abc" shows "1.2.3". If the split
        // yields no element (as for "-") or version is null, the catch shows the raw value.
        try {   // remove extra string
            tvVersion.setText(version.version.split("-")[0]);
        } catch (Exception e) {
            tvVersion.setText(version.version);
        }

        Calendar calendar = Calendar.getInstance();
        // modifiedTime is epoch milliseconds as a decimal string. A non-numeric value throws
        // NumberFormatException, which is not caught here and escapes through the constructor.
        calendar.setTimeInMillis(Long.parseLong(version.modifiedTime));
        // The pattern leaves a literal dash after the month abbreviation. The replace below turns
        // it into a dash followed by the suffixed day, so day 22 yields the month abbreviation,
        // then "-22nd, ", then the year.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM-, yyyy", Locale.ENGLISH);
        String date = sdf.format(calendar.getTime());
        int day = calendar.get(Calendar.DATE);
        date = date.replace("-", "-" + convertDayDisplay(day));
        TextView tvDate = parent.findViewById(R.id.tv_date);
        tvDate.setText(date);

        return parent;
    }

    /**
     * 1, 21 and 31 get "st", 2 and 22 "nd", 3 and 23 "rd"; every other value gets "th".
     */
    private String convertDayDisplay(int value) {
        if (value == 1 || value == 21 || value == 31) {
            return value + "st";
        }  else if (value == 2 || value == 22) {
            return value + "nd";
        } else if (value == 3 || value == 23) {
            return value + "rd";
        } else {
            return value + "th";
        }
    }

    /**
     * A null category makes the switch throw NullPointerException. Any enum value not listed
     * yields an empty header.
     */
    private String convertCategoryDisplay(NetworkFW.VersionCategory value) {
        switch (value) {
            case STABLE:
                return mContext.getString(R.string.stable);
            case BETA:
                return mContext.getString(R.string.beta);
            case ALPHA:
                return mContext.getString(R.string.alpha);
            case PRE_ALPHA:
                return mContext.getString(R.string.pre_alpha);
            case PREVIOUS_STABLE:
                return mContext.getString(R.string.previous_stable);
            default:
                return "";
        }
    }

    /**
     * Each category maps to one array on the detail, and its last entry is the one shown. A null
     * or empty array yields null, which makes initValues skip the model. PREVIOUS_STABLE falls
     * back to the last stable release when no previous release exists; when both are missing it
     * falls into default and returns null.
     */
    private NetworkFW.FWVersion findVersion(NetworkFW.VersionCategory category, NetworkFW.FWDetail fwDetail) {
        switch (category) {
            case STABLE:
                if (fwDetail.releases != null && fwDetail.releases.length > 0) {
                    return fwDetail.releases[fwDetail.releases.length - 1];
                }
                break;
            case BETA:
                if (fwDetail.betas != null && fwDetail.betas.length > 0) {
                    return fwDetail.betas[fwDetail.betas.length - 1];
                }
                break;
            case ALPHA:
                if (fwDetail.alphas != null && fwDetail.alphas.length > 0) {
                    return fwDetail.alphas[fwDetail.alphas.length - 1];
                }
                break;
            case PRE_ALPHA:
                if (fwDetail.preAlphas != null && fwDetail.preAlphas.length > 0) {
                    return fwDetail.preAlphas[fwDetail.preAlphas.length - 1];
                }
                break;
            case PREVIOUS_STABLE:
                if (fwDetail.previousReleases != null && fwDetail.previousReleases.length > 0) {
                    return fwDetail.previousReleases[fwDetail.previousReleases.length - 1];
                } else if (fwDetail.releases != null && fwDetail.releases.length > 0) {
                    return fwDetail.releases[fwDetail.releases.length - 1];
                }
            default:
                break;
        }

        return null;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Dialog options
    // ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void show() {
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }
}
