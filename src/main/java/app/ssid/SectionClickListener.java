/*
 * Handles two section toggles in TrafficShapingFragment, and each hides the keyboard first. Mode 0
 * collapses the client advanced section back to the common one and fills the common field from the
 * download and upload entries. Any other mode expands the SSID section from common to advanced and
 * copies the common value into both the download and upload fields.
 */
package app.ssid;

import android.view.View;

public final class SectionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                TrafficShapingFragment fragment = this.target;
                fragment.hideKeyboard();
                fragment.clientAdvancedLayout.setVisibility(View.GONE);
                fragment.clientCommonLayout.setVisibility(View.VISIBLE);
                // maxLimit receives the two raw strings, and the common field shows its result as
                // text.
                String limit = String.valueOf(fragment.maxLimit(fragment.clientDownloadAdvancedEdit.getEditableText().toString(), fragment.clientUploadAdvancedEdit.getEditableText().toString()));
                fragment.clientCommonEdit.setText(limit);
                return;
            }
            default: {
                TrafficShapingFragment fragment = this.target;
                fragment.hideKeyboard();
                fragment.ssidCommonLayout.setVisibility(View.GONE);
                fragment.ssidAdvancedLayout.setVisibility(View.VISIBLE);
                String value = fragment.ssidCommonEdit.getEditableText().toString();
                // A blank common entry becomes 0, so the advanced fields never start empty; an
                // empty entry gives 0 and 0, and 10 gives 10 and 10.
                if (value.isEmpty()) {
                    value = "0";
                }

                fragment.ssidDownloadAdvancedEdit.setText(value);
                fragment.ssidUploadAdvancedEdit.setText(value);
                return;
            }
        }
    }

    // selects which click handler runs
    public final int mode;
    /**
     * This is the fragment whose layouts, edit fields and helpers both branches use.
     */
    public final TrafficShapingFragment target;

    public SectionClickListener(TrafficShapingFragment fragment, int mode) {
        this.mode = mode;
        this.target = fragment;
    }
}
