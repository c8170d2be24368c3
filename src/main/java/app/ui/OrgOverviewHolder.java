/*
 * Fills an organisation overview screen. updateSummary writes the name, device counts and feature
 * icons from an OrgComponent into the header and shows or hides its sections. bindOrg refills
 * NetworkOverviewAdapter with the child organisations and networks of the root hierarchy.
 * onSortSelected applies a sort chosen in OverviewSortDialog. setLoading shows a progress bar and
 * can block touches on the hosting Activity. notificationAdapter is never assigned here, so it
 * must be set before bindOrg, updateSummary or onSortSelected is called.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.QuariVia.OrgSummaryFragment;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import compat.ThemeResources;
import my.data.OrgComponent;
import my.util.EzmUtils;
import my.BaseBinder;
import app.databinding.DetailBinding;
import app.dialog.OverviewSortDialog;

    public class OrgOverviewHolder extends BaseBinder implements OverviewSortDialog.SortListener {
        public interface ItemListener { }

        public interface OrgOverviewCallback { }

        public final Context context;
        public final OrgOverviewCallback callback;
        /**
         * Must be assigned by the owner after construction, because the constructor leaves it
         * null.
         */
        public NetworkOverviewAdapter notificationAdapter;
        /**
         * The starting sort is by name, with ascending off.
         */
        public EzmUtils.HvOverviewSortType sortType = EzmUtils.HvOverviewSortType.name;
        public boolean sortAscending = false;
        public final ConstraintLayout layoutRoot;
        public final View dividerOne;
        public final ConstraintLayout layoutContent;
        public final View dividerTwo;
        public final LinearLayout layoutBottomTwo;
        public final LinearLayout layoutBottomOne;
        public final CardView cardOne;
        public final TextView textOne;
        public final TextView textTwo;
        public final TextView textThree;
        public final TextView textFour;
        public final TextView textFive;
        public final TextView textSix;
        public final TextView textSeven;
        public final TextView textEight;
        public final TextView textNine;
        public final TextView textTen;
        public final ImageView imageOne;
        public final ImageView imageTwo;
        public final ImageView imageThree;
        public final ImageView imageFour;
        public final ImageView imageFive;
        public final RecyclerView recyclerView;
        public final ProgressBar progressBar;

        /**
         * Only copies views out of the binding. Note that layoutBottomTwo comes from layoutThree
         * and layoutBottomOne comes from layoutTwo.
         */
        public OrgOverviewHolder(Context context, DetailBinding binding, OrgOverviewCallback callback) {
            this.context = context;
            this.callback = callback;
            this.layoutBottomTwo = binding.layoutThree;
            this.layoutBottomOne = binding.layoutTwo;
            this.textSeven = binding.textSeven;
            this.textFour = binding.textFour;
            this.textFive = binding.textFive;
            this.textSix = binding.textSix;
            this.cardOne = binding.cardOne;
            this.textOne = binding.textOne;
            this.textEight = binding.textEight;
            this.textTwo = binding.textTwo;
            this.layoutRoot = binding.layoutRoot;
            this.dividerOne = binding.dividerOne;
            this.textThree = binding.textThree;
            this.layoutContent = binding.layoutContent;
            this.dividerTwo = binding.dividerTwo;
            this.imageThree = binding.imageThree;
            this.imageFive = binding.imageFive;
            this.imageFour = binding.imageFour;
            this.textNine = binding.textNine;
            this.imageOne = binding.imageOne;
            this.textTen = binding.textTen;
            this.imageTwo = binding.imageTwo;
            this.recyclerView = binding.recyclerView;
            this.progressBar = binding.progressBar;
        }

        @Override
        public void onDialogVisibilityChanged(boolean z) {

        }

        @Override
        public void onSortSelected(EzmUtils.HvOverviewSortType type, boolean ascending) {
            setLoading(true,true);
            sortType = type;
            sortAscending = ascending;

            imageTwo.setRotation(ascending ? 180 : 0);
            textTen.setText(sortType.getDisplayTag(context));
            notificationAdapter.setSortOrder(sortType, sortAscending);

            setLoading(false,true);
        }

        /**
         * The adapter is always cleared first. For a null component or an uninitialised root
         * hierarchy, nothing is added and notifyDataSetChanged is not called here.
         */
        public void bindOrg(OrgComponent orgComponent) {
            notificationAdapter.clearItems();

            if (orgComponent != null && orgComponent.isRootHVInit()) {
                OrgHierarchy rootHv = orgComponent.getRootHV();
                for (String hvId: rootHv.getHvIdList()) {
                    // Each child organisation is looked up by its id on the component before it is
                    // upserted.
                    OrgHierarchy childHV = orgComponent.getHV(hvId);
                    notificationAdapter.upsertOrg(childHV);
                    // The progress bar stays visible while the fragment reports no permission and
                    // is hidden once it has permission. callback must therefore be an
                    // OrgSummaryFragment.
                    setLoading(!((OrgSummaryFragment) callback).hasPermission(),true);
                }
                for (NetworkHierarchy networkHv: rootHv.getNetworkList()) {
                    // Networks are stored under the root hierarchy's id as their parent.
                    notificationAdapter.upsertNetwork(rootHv.getId(), networkHv);
                    setLoading(!((OrgSummaryFragment) callback).hasPermission(),true);
                }

                // A single full refresh runs after all upserts.
                notificationAdapter.notifyDataSetChanged();
                setLoading(!((OrgSummaryFragment) callback).hasPermission(),true);
            }
        }

        /**
         * orgComponent must be non-null, because it is dereferenced straight away.
         */
        public void updateSummary(OrgComponent orgComponent) {
            //orgName
            String orgName = orgComponent.getOrgName();
            textSeven.setText(orgName);
            textNine.setText(orgName);

            int inventoryCount = orgComponent.getInventoryCount();
            textFour.setText(String.valueOf(inventoryCount));
            textFive.setText(String.valueOf(orgComponent.getManagementCount()));
            textSix.setText(String.valueOf(orgComponent.getNetworkCount()));

            // With no inventory, cardOne and layoutBottomTwo are hidden and layoutBottomOne is
            // shown. Any inventory reverses all three.
            if (inventoryCount == 0) {
                cardOne.setVisibility(View.GONE);
                layoutBottomTwo.setVisibility(View.GONE);
                layoutBottomOne.setVisibility(View.VISIBLE);
            } else {
                cardOne.setVisibility(View.VISIBLE);
                layoutBottomTwo.setVisibility(View.VISIBLE);
                layoutBottomOne.setVisibility(View.GONE);
            }
            int apCount = orgComponent.getAPCount();
            int swCount = orgComponent.getSwitchCount();
            int seCount = orgComponent.getEnskyCount();

            textOne.setText(String.valueOf(apCount));
            textEight.setText(String.valueOf(swCount));
            textTwo.setText(String.valueOf(seCount));

            // Gateway support controls both the gateway column in the list and the gateway row in
            // the summary. The gateway count is written only when gateways are supported, so
            // otherwise textThree keeps its previous text.
            if (orgComponent.isSupportGateway()) {
                notificationAdapter.setGatewayVisible(true);    //recycler view
                layoutContent.setVisibility(View.VISIBLE);      //summary layout
                dividerTwo.setVisibility(View.VISIBLE);
                int gwCount = orgComponent.getGatewayCount();
                textThree.setText(String.valueOf(gwCount));
            } else {
                notificationAdapter.setGatewayVisible(false);   //recycler view
                layoutContent.setVisibility(View.GONE);         //summary layout
                dividerTwo.setVisibility(View.GONE);
            }

            // layoutRoot and its divider are shown only when getEnskyCount returns a non-zero
            // value.
            if (seCount == 0) {
                layoutRoot.setVisibility(View.GONE);
                dividerOne.setVisibility(View.GONE);
            } else {
                layoutRoot.setVisibility(View.VISIBLE);
                dividerOne.setVisibility(View.VISIBLE);
            }

            // Each icon has a plain and an alternative drawable, chosen by the matching flag on
            // the component.
            if (orgComponent.isTFAEnable()) {
                imageOne.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_org_tfa_dark));
            } else {
                imageOne.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_org_dark));
            }

            if (orgComponent.isApProfessional()) {
                imageThree.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_ap_on_pro));
            } else {
                imageThree.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_ap_on));
            }
            if (orgComponent.isSwitchProfessional()) {
                imageFive.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_switch_on_pro));
            } else {
                imageFive.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_switch_on));
            }
            if (orgComponent.isGatewayProfessional()) {
                imageFour.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_gateway_on_pro));
            } else {
                imageFour.setImageDrawable(ThemeResources.DrawableResolver.getDrawable(context, R.drawable.ic_gateway_on));
            }
        }

        /**
         * With loading true, the progress bar is shown, and when noTouched is false the Activity
         * window is also marked not touchable. That blocks every touch until a later call with
         * loading false, which hides the bar and always clears the flag, whatever noTouched is.
         */
        public void setLoading(boolean loading, boolean noTouched) {
            try {
                if (loading) {
                    progressBar.setVisibility(View.VISIBLE);

                    if (!noTouched) {
                        ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                } else {
                    // INVISIBLE, unlike GONE, keeps the bar's space in the layout.
                    progressBar.setVisibility(View.INVISIBLE);

                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            } catch(Exception e) {
                // Any exception here is printed and swallowed, for example a context that is not
                // an Activity. The progress bar visibility has already changed by that point.
                e.printStackTrace();
            }
        }
    }
