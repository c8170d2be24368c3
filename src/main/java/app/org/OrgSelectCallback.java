package app.org;

import app.dialog.OrgSelectorDialog;
import app.ui.OrgSelectorAdapter;

/**
 * Links the org list of the org selector to its dialog, so a picked row can enable Apply.
 */
public final class OrgSelectCallback implements OrgSelectorAdapter.OrgSelectListener {
    public final OrgSelectorDialog owner;

    public OrgSelectCallback(OrgSelectorDialog owner) {
        this.owner = owner;
    }
}
