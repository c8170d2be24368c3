/*
 * Click handler for TrafficShapingFragment, and both modes hide the keyboard first. Mode 0
 * switches the per-client limit from the single common field to separate download and upload
 * fields. Any other mode collapses or expands the common table.
 */
package app.ssid;

import android.os.Handler;
import android.view.View;

public final class TrafficShapingToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final TrafficShapingFragment owner;

    public TrafficShapingToggleClickListener(TrafficShapingFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                owner.hideKeyboard();
                owner.clientCommonLayout.setVisibility(View.GONE);
                owner.clientAdvancedLayout.setVisibility(View.VISIBLE);
                // The common value seeds both advanced fields, with an empty field treated as 0.
                // For example, 10 puts 10 into both download and upload.
                String text = owner.clientCommonEdit.getEditableText().toString();
                if (text.isEmpty()) {
                    text = "0";
                }
                owner.clientDownloadAdvancedEdit.setText(text);
                owner.clientUploadAdvancedEdit.setText(text);
                return;
            default:
                owner.hideKeyboard();
                // The arrow image flips between 90 and -90
                // degrees to match.
                if (owner.commonTableLayout.getVisibility() == View.VISIBLE) {
                    // Collapse happens only when the table is VISIBLE. A gone or invisible table
                    // falls through to the expand branch below.
                    owner.commonTableLayout.setVisibility(View.GONE);
                    owner.commonImage.setRotation(90.0f);
                    return;
                }
                owner.commonTableLayout.setVisibility(View.VISIBLE);
                owner.commonImage.setRotation(-90.0f);
                // Runs 200 ms after expanding, once the table is laid out, and scrolls to the bottom.
                new Handler().postDelayed(() -> owner.scrollView.smoothScrollTo(0, owner.contentLayout.getHeight()), 200L);
                return;
        }
    }
}
