/*
 * Runnable for the SSID creation screen with behavior chosen by an action code. Code 0 compresses
 * the cropped image into a file and posts it to the main looper, code 1 finishes the activity,
 * code 2 applies the template, and any other code loads the first click-through template, fills
 * the logo, title and button fields from its HTML, then enables save and ends the loading state.
 */
package app.ssid;

import android.os.Handler;
import android.os.Looper;

import app.ui.dispatch2.DispatchRunnable;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CreateSSIDActivity;
import org.jsoup.Jsoup;

import java.io.File;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Attributes;

public final class SsidActivityTask implements Runnable {
    public final CreateSSIDActivity activity;
    public final int action;

    public SsidActivityTask(CreateSSIDActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                File file = activity.templateManager.saveCompressedImage(activity.cropOutputUri);
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(activity, file, 3));
                break;
            }
            case 1: {
                activity.finish();
                break;
            }
            case 2: {
                activity.applyTemplate();
                break;
            }
            default: {
                // Both lists must be non-empty; get(0) sits outside the try blocks, so an empty
                // list throws out of run.
                activity.templateText.setText(activity.templateStyles.get(0));

                activity.templateHtml = activity.clickThroughTemplates.get(0).template;
                // Logo and text parsing use separate try blocks, so a failure reading the logo
                // still lets title and button load.
                try {
                    Element root = Jsoup.parse(activity.templateHtml).body();
                    if (root.getElementById("logo") != null) {
                        Attributes logo = root.getElementById("logo").attributes();
                        if (logo != null && logo.hasKey("src")) {
                            // Without a comma indexOf returns -1, so the substring starts at 0 and
                            // the whole src is kept; "a,b" keeps "b".
                            String src = logo.get("src");
                            // keep only the data after the data-URI prefix
                            activity.selectedValue = src.substring(src.indexOf(",") + 1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Element root = Jsoup.parse(activity.templateHtml).body();
                    if (root.getElementById("title") != null) {
                        activity.titleInput.setText(root.getElementById("title").text());
                    }
                    if (root.getElementById("button") != null) {
                        activity.buttonInput.setText(root.getElementById("button").text());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.loadTemplateHtml(activity.templateHtml);

                activity.scrollView.postInvalidateOnAnimation();
                activity.canSave = true;
                activity.setLoading(false);
                break;
            }
        }
    }
}
