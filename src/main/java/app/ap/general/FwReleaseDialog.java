/*
 * Builds a full-screen bottom dialog listing, for one firmware release category, the newest
 * version of each device model. The constructor sets up the window and the header label, then
 * walks the models and adds one row per model that has a version for the category. Each row shows
 * the model, the version up to its first hyphen, and the modified time as an English date with an
 * ordinal day. The constructor does not show the dialog.
 */
package app.ap.general;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkFW;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.callbacks.BackKeyDismissListener;
import app.dashboard.handlers.TargetActionClickListener;

public class FwReleaseDialog {
    public final Context context;
    public final Dialog dialog;
    public TextView categoryText;
    public LinearLayout itemContainer;
    public FwReleaseDialog(Context context, NetworkFW.VersionCategory category, NetworkFW.FWDetail[] models){
        this.context=context;
        dialog=new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_fw_release);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Key events go to BackKeyDismissListener with id 1, and the close text view to
        // TargetActionClickListener with id 17.
        dialog.setOnKeyListener(new BackKeyDismissListener(this, 1));

        dialog.findViewById(R.id.tv_close).setOnClickListener(new TargetActionClickListener(this, 17));
        //match parent, transparent background
        try {
            Window window=dialog.getWindow();
            // A missing window becomes an exception, so the catch logs it and the dialog keeps its
            // default layout.
            if(window==null)throw new NullPointerException();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }

        categoryText=dialog.findViewById(R.id.tv_category);
        itemContainer=dialog.findViewById(R.id.ll_item);


        // A category outside these five leaves the header empty.
        switch (category) {
            case ALPHA:
                categoryText.setText(context.getString(R.string.Alpha));
                break;
            case BETA:
                categoryText.setText(context.getString(R.string.Beta));
                break;
            case STABLE:
                categoryText.setText(context.getString(R.string.Stable));
                break;
            case PRE_ALPHA:
                categoryText.setText(context.getString(R.string.Pre_alpha));
                break;
            case PREVIOUS_STABLE:
                categoryText.setText(context.getString(R.string.Previous_Stable));
                break;
            default:
                categoryText.setText("");
                break;
        }


        for (NetworkFW.FWDetail model:models) {
            // Models named "EWS360AP" get no row.
            if(model.model.equals("EWS360AP"))continue;
            NetworkFW.FWVersion version=null;
            // The last array element counts as the newest. A null or empty array, or a category
            // with no case, leaves version null, so the model is skipped.
            switch (category) {
                case ALPHA:
                    if(model.alphas!=null&&model.alphas.length>0)
                        version=model.alphas[model.alphas.length-1];
                    break;
                case BETA:
                    if(model.betas!=null&&model.betas.length>0)
                        version=model.betas[model.betas.length-1];
                    break;
                case STABLE:
                    if(model.releases!=null&&model.releases.length>0)
                        version=model.releases[model.releases.length-1];
                    break;
                case PRE_ALPHA:
                    if(model.preAlphas!=null&&model.preAlphas.length>0)
                        version=model.preAlphas[model.preAlphas.length-1];
                    break;
                case PREVIOUS_STABLE:
                    // With no previous releases, PREVIOUS_STABLE falls back to the latest stable
                    // release, so the model still appears.
                    if(model.previousReleases!=null&&model.previousReleases.length>0)
                        version=model.previousReleases[model.previousReleases.length-1];
                    else if(model.releases!=null&&model.releases.length>0)
                        version=model.releases[model.releases.length-1];
                    break;
            }
            if(version!=null) {
                addItem(model.model,version);
            }
        }
    }

    /**
     * Rows are appended to itemContainer, so they keep the order of the models array.
     */
    private void addItem(String model, NetworkFW.FWVersion ver){
        LinearLayout layout=(LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_fw_release,itemContainer,false);
        TextView mTxtModel = layout.findViewById(R.id.tv_model);
        mTxtModel.setText(model);
        TextView mTxtVer = layout.findViewById(R.id.tv_version);
        try {
            // Keeps the text before the first hyphen: "2.1.0-rc3" shows "2.1.0". If this throws,
            // the raw version is shown.
            mTxtVer.setText(ver.version.split("-")[0]);
        } catch (Exception e) {
            mTxtVer.setText(ver.version);
        }

        Calendar cd=Calendar.getInstance();
        // modifiedTime must be a decimal millisecond string. Otherwise parseLong throws, and
        // nothing here catches it.
        cd.setTimeInMillis(Long.parseLong(ver.modifiedTime));
        SimpleDateFormat formatter = new SimpleDateFormat("MMM-, yyyy", Locale.ENGLISH);
        String strDate = formatter.format(cd.getTime());
        // Adds the day and its English suffix after the hyphen. Days 1, 21 and 31 take st; 2 and
        // 22 take nd; 3 and 23 take rd; all others, including 11 to 13, take th. Example: day 22
        // turns "Mar-, yyyy" into "Mar-22nd, yyyy".
        switch (cd.get(Calendar.DAY_OF_MONTH)){
            case 1:case 21:case 31:strDate=strDate.replace("-","-"+cd.get(Calendar.DAY_OF_MONTH)+"st");
                break;
            case 2:case 22:strDate=strDate.replace("-","-"+cd.get(Calendar.DAY_OF_MONTH)+"nd");
                break;
            case 3:case 23:strDate=strDate.replace("-","-"+cd.get(Calendar.DAY_OF_MONTH)+"rd");
                break;
            default:strDate=strDate.replace("-","-"+cd.get(Calendar.DAY_OF_MONTH)+"th");
        }
        TextView mTxtDate = layout.findViewById(R.id.tv_date);
        mTxtDate.setText(strDate);

        itemContainer.addView(layout);
    }
}
