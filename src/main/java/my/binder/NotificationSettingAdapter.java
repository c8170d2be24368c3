/*
 * Shows a list of networks, grouped by hierarchy, with one subscription switch per network. The
 * on/off state of each switch is kept in selectedList, which runs in parallel with
 * mNetworkHierarchyList. initData takes a list of unsubscribed IDs and turns off each matching
 * network. IDs that match no shown network are kept aside, and getUnsubscriptList returns them
 * along with the IDs of switched-off networks. initData must run with a non-null list before rows
 * can bind, because onBindViewHolder does nothing while selectedList is empty.
 */
package my.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.databinding.NotificationSettingItemBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import my.SimpleListAdapter;
import my.data.OrgComponent;

public class NotificationSettingAdapter extends SimpleListAdapter<RecyclerView.ViewHolder> {
    private final static String TAG = "NotiSettingAdap";
    private final static boolean DEBUG = false;

    private final Context mContext;

    private LayoutInflater layoutInflater;
    private OrgComponent mOrgComponent;

    private List<NetworkHierarchy> mNetworkHierarchyList;

    private List<Boolean> selectedList;
    private List<String> otherOrgsNetwork;

    private OnSubscriptionClick listener;

    public NotificationSettingAdapter(Context mContext, OnSubscriptionClick callback,OrgComponent orgComponent,List<NetworkHierarchy> networkHierarchyList) {
        this.mContext = mContext;
        mOrgComponent = orgComponent;
        // The list is copied, so later changes to the caller's list cannot shift the positions
        // that selectedList is indexed by.
        this.mNetworkHierarchyList = new ArrayList<>(networkHierarchyList);
        this.selectedList = new ArrayList<>();
        this.otherOrgsNetwork = new ArrayList<>();
        this.listener = callback;
    }

    /**
     * Example: networks with IDs [A, B, C] and list [B, X] give selectedList [true, false, true]
     * and leave otherOrgsNetwork as [X]. If list is null, both lists are left empty, so every row
     * skips binding and getUnsubscriptList cannot index selectedList.
     */
    public void initData(List<String> list){
        this.selectedList.clear();
        this.otherOrgsNetwork.clear();

        if(list != null) {
            otherOrgsNetwork.addAll(list);
            for(int i = 0; i < mNetworkHierarchyList.size(); i++){
                NetworkHierarchy networkHierarchy = mNetworkHierarchyList.get(i);
                boolean isFilterNetwork = false;
                Iterator<String> iterator = otherOrgsNetwork.iterator();
                while(iterator.hasNext()){
                    String str = iterator.next();
                    if(networkHierarchy.getId().equals(str)){ // The network need to filter out
                        isFilterNetwork = true;
                        // The loop breaks right after the removal, so the iterator is never
                        // advanced past it. Each input ID is consumed by at most one network. If
                        // the same ID appears twice in the input, the extra copy stays in
                        // otherOrgsNetwork.
                        otherOrgsNetwork.remove(str);
                        break;
                    }
                }
                // true means the network is subscribed and its switch is on. One entry is added
                // per network, so the indexes line up with mNetworkHierarchyList.
                this.selectedList.add(!isFilterNetwork);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        NotificationSettingItemBinding binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.item_notification_network, parent, false);
        binding.setAdapter(this);

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // This skips binding until initData has filled selectedList, and also skips positions past
        // the end of the network list.
        if(position >= mNetworkHierarchyList.size() || selectedList.size() <= 0){
            return;
        }

        ViewHolder holder = (ViewHolder)viewHolder;
        super.onBindViewHolder(holder, position);

        NetworkHierarchy networkHierarchy = mNetworkHierarchyList.get(position);

        boolean isSameHierarchyAsPrevious = false;

        // A title is shown only on the first row of a run of adjacent rows with the same hierarchy
        // ID. Example: hvIds [h1, h1, h2] show titles at rows 0 and 2, while row 1 shows
        // divider_content instead.
        if(position != 0){
            isSameHierarchyAsPrevious = mNetworkHierarchyList.get(position-1).getHvId().equals(networkHierarchy.getHvId());
        }

        boolean isEnableHierarchyTitle = !isSameHierarchyAsPrevious;
        holder.tv_title.setText(convertHierarchyName(networkHierarchy.getHvId()));
        holder.ll_title.setVisibility(isEnableHierarchyTitle ? View.VISIBLE:View.GONE);
        holder.divider_title.setVisibility(isSameHierarchyAsPrevious ? View.GONE:View.VISIBLE);
        holder.divider_content.setVisibility(isSameHierarchyAsPrevious ? View.VISIBLE:View.GONE);
        // Only the last row gets the end divider.
        holder.divider_end.setVisibility(position == mNetworkHierarchyList.size()-1? View.VISIBLE:View.GONE);

        holder.tv_network.setText(networkHierarchy.getName());

        holder.switch_mobile_app.setChecked(selectedList.get(position));
        // The listener keeps the position from bind time. It writes the switch's new state into
        // selectedList before calling the callback, so the callback can read the updated
        // getUnsubscriptList.
        holder.switch_mobile_app.setOnClickListener(v -> {
            selectedList.set(position, holder.switch_mobile_app.isChecked());
            listener.onClickUpdate();
        });
    }

    /**
     * Builds a breadcrumb from the hierarchy path, putting the org name in place of a leading
     * "root". Example: ["root", "A", "B"] becomes "OrgName  >  A  >  B". A null path gives an
     * empty string.
     */
    private String convertHierarchyName(String hvID){
        String path[] = mOrgComponent.getHvPath(hvID);
        if (path != null && path.length >= 1 && "root".equals(path[0])) {
            path[0] = mOrgComponent.getOrgName();
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (path != null) {
            for (String value : path) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("  >  ");
                }
                stringBuilder.append(value);
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Returns the IDs of networks whose switch is off, followed by the initData IDs that matched
     * no shown network. selectedList must hold one entry per network, or get(i) throws.
     */
    public List<String> getUnsubscriptList(){
        List<String> list = new ArrayList<>();
        for(int i = 0; i < mNetworkHierarchyList.size(); i++){
            if(!selectedList.get(i)){
                list.add(mNetworkHierarchyList.get(i).getId());
            }
        }

        list.addAll(otherOrgsNetwork);

        return list;
    }


    @Override
    public int getItemCount() {
        // The count is the number of networks even before initData runs. In that case rows exist,
        // but binding is skipped.
        return mNetworkHierarchyList.size();
    }


    /****************************  v i e w  *******************************/

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_network;
        Switch switch_mobile_app;
        View divider_end;
        View divider_content;
        View divider_title;
        LinearLayout ll_title;

        /**
         * Takes each child view from the generated binding once, so binding a row needs no view
         * lookups.
         */
        ViewHolder(NotificationSettingItemBinding binding) {
            super(binding.getRoot());
            this.tv_title = binding.tvTitle;
            this.tv_network = binding.tvNetwork;
            this.switch_mobile_app = binding.switchMobileApp;
            this.divider_end = binding.dividerEnd;
            this.divider_content = binding.dividerContent;
            this.divider_title = binding.dividerTitle;
            this.ll_title = binding.llTitle;
        }
    }

    /**
     * Called after every switch click, once selectedList has been updated.
     */
    public interface OnSubscriptionClick{
        void onClickUpdate();
    }
}
