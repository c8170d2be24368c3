/*
 * Handles two clicks on a TrafficShapingFragment. Mode 0 collapses the SSID advanced section back
 * to the common one and writes maxLimit of the download and upload entries into the common field.
 * Any other mode dismisses the fragment's dialog.
 */
package app.ssid;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                TrafficShapingFragment fragment = this.target;
                fragment.hideKeyboard();
                fragment.ssidAdvancedLayout.setVisibility(View.GONE);
                fragment.ssidCommonLayout.setVisibility(View.VISIBLE);
                // This reverses SectionClickListener's default branch: there one value fills both
                // fields, and here maxLimit combines the two back into one.
                String limit = String.valueOf(fragment.maxLimit(fragment.ssidDownloadAdvancedEdit.getEditableText().toString(), fragment.ssidUploadAdvancedEdit.getEditableText().toString()));
                fragment.ssidCommonEdit.setText(limit);
                return;
            }
            default: {
                // This closes the dialog held inside the fragment's dialog field.
                this.target.dialog.dialog.dismiss();
                return;
            }
        }
    }

    // selects which click handler runs
    public final int mode;
    public final TrafficShapingFragment target;

    public SubmitClickListener(TrafficShapingFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }
}
