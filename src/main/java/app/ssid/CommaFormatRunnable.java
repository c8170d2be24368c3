/*
 * Runnable with two jobs for a CaptivePortalFragment, chosen by mode. Mode 0 rewrites the
 * walled-garden field so each comma-separated entry sits on its own line. Any other mode smoothly
 * scrolls the fragment's scroll view to the bottom of its content layout.
 */
package app.ssid;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.CaptivePortalFragment;

public final class CommaFormatRunnable implements Runnable {
    public final int mode;
    public final CaptivePortalFragment owner;

    public CommaFormatRunnable(CaptivePortalFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String currentText = owner.wallGardenEdit.getEditableText().toString();
                if (currentText != null && !currentText.isEmpty() && currentText.contains(",")) {
                    try {
                        String[] ipArray = currentText.split(",");
                        StringBuilder newTextBuilder = new StringBuilder();
                        for (String ip : ipArray) {
                            if (!newTextBuilder.toString().isEmpty()) {
                                newTextBuilder.append(",");
                                newTextBuilder.append("\n");
                            }
                            newTextBuilder.append(ip.trim());
                        }
                        String newText = newTextBuilder.toString();
                        if (!currentText.equals(newText)) {
                            // Both selection ends move one place right to allow for an inserted
                            // newline. If either would pass the new end, the cursor goes to the
                            // end instead.
                            int startIndex = owner.wallGardenEdit.getSelectionStart() + 1;
                            int endIndex = owner.wallGardenEdit.getSelectionEnd() + 1;
                            owner.wallGardenEdit.setText(newText);
                            if (startIndex > newText.length() || endIndex > newText.length()) {
                                owner.wallGardenEdit.setSelection(newText.length());
                            } else {
                                owner.wallGardenEdit.setSelection(startIndex, endIndex);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                owner.scrollView.smoothScrollTo(0, owner.contentLayout.getHeight());
                return;
        }
    }
}
