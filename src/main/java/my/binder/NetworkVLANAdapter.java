/*
 * Shows a list of VLANs, each with its id, name, whether a voice VLAN uses it, and the names of
 * its SSID profiles. The adapter holds its own copy of the list. updateList replaces it and sorts
 * it by ascending id, while the constructor keeps the order it is given. In edit mode, rows are
 * clickable and show a detail icon, and a click hands that row's VLAN to OnCallback.
 */
package my.binder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkVLAN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkVLANAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final List<NetworkVLAN> mList;

	private boolean isEditable = false;
	private final OnCallback mCallback;

	public NetworkVLANAdapter(boolean isEditable, OnCallback l, List<NetworkVLAN> list) {
		this.isEditable = isEditable;
		mCallback = l;
		// Copies the caller's list, so adding or removing elements there later does not change the
		// rows shown.
		mList = new ArrayList<>(list);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_network_vlan, parent, false);
		return (new VLANViewHolder(view));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((VLANViewHolder) holder).bindView(position);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * Rebinds all rows so each row's click listener and detail icon follow the new mode.
	 */
	public void setEditable(boolean editable) {
		isEditable = editable;
		notifyDataSetChanged();
	}

	public void updateList(List<NetworkVLAN> list) {
		mList.clear();
		mList.addAll(new ArrayList<>(list));
		// Ascending by id via subtraction, e.g. ids 20, 1, 10 become 1, 10, 20.
		Collections.sort(mList, (vlan1, vlan2) -> vlan1.id - vlan2.id);
		notifyDataSetChanged();
	}

	public interface OnCallback {
		void onClicked(NetworkVLAN vlan);
	}

	class VLANViewHolder extends RecyclerView.ViewHolder {
		Context context;
		Resources resources;
		LinearLayout llVlan;
		TextView tvId;
		TextView tvName;
		TextView tvVoiceVLAN;
		LinearLayout llSSIDList;
		ImageView ivDetail;

		VLANViewHolder(@NonNull View itemView) {
			super(itemView);
			context = itemView.getContext();
			resources = context.getResources();

			llVlan = itemView.findViewById(R.id.ll_vlan);
			tvId = itemView.findViewById(R.id.tv_id);
			tvName = itemView.findViewById(R.id.tv_name);
			tvVoiceVLAN = itemView.findViewById(R.id.tv_voice_vlan);
			llSSIDList = itemView.findViewById(R.id.ll_ssid);
			ivDetail = itemView.findViewById(R.id.iv_detail);
		}

		void bindView(int position) {
			NetworkVLAN vlan = mList.get(position);

			// The listener is set or cleared on every bind, because a recycled holder may still
			// carry one from the other mode.
			if (isEditable) {
				llVlan.setOnClickListener(view -> {
					int pos = getAdapterPosition();
					// NO_POSITION occurs while the row is being removed or rebound; such clicks
					// are dropped.
					if (pos != RecyclerView.NO_POSITION) {
						mCallback.onClicked(mList.get(pos));
					}
				});
			} else {
				llVlan.setOnClickListener(null);
			}

			ivDetail.setVisibility(isEditable ? View.VISIBLE : View.GONE);

			tvId.setText(String.valueOf(vlan.id));
			tvName.setText(vlan.name);

			boolean isUsedByVoice = vlan.isAppliedByVoiceVlan();
			String strIsUsedByVoice = isUsedByVoice ? context.getString(R.string.yes)
					: context.getString(R.string.no);
			tvVoiceVLAN.setText(strIsUsedByVoice);

			// Recycled holders still contain the previous VLAN's SSID labels, so they are removed
			// before this VLAN's labels are added.
			llSSIDList.removeAllViewsInLayout();
			for (NetworkVLAN.SSIDProfile ssid : vlan.getSsidProfiles()) {
				TextView tv = createTextView(ssid.name);
				llSSIDList.addView(tv);
			}
		}

		/**
		 * Builds one single-line label per SSID name; setTextSize(15) is in scaled pixels, the
		 * default unit of that call.
		 */
		private TextView createTextView(String text) {
			TextView textView = new TextView(context);
			textView.setText(text);
			textView.setTextSize(15);
			textView.setTextColor(context.getColor(R.color.textColorPrimary));
			textView.setTypeface(Typeface.create(context.getString(R.string.font_family_regular), Typeface.NORMAL));
			textView.setSingleLine();
			textView.setMaxLines(1);
			return textView;
		}
	}
}
