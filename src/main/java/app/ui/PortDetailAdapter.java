/*
 * Shows a list of network ports as RecyclerView rows, each with a summary line and a collapsible
 * block of VLAN, PoE, rate-limit and other settings. The adapter keeps two pieces of state by
 * position: the selected list holds each row's expanded flag, and selectedPositions holds which
 * rows show as checked while selectionMode is on. A full bind colours and fills the summary, then
 * applies expansion and checkbox state through the holder's bindDetails, setExpanded and
 * updateSelection. A partial rebind with a string payload reruns only the expansion step or only
 * the selection step. Regular ports that belong to a trunk are greyed out, lose the setting link
 * and cannot be selected.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.devicedetail.SettingCheckedChangeListener;
import app.handlers.ClickDispatcher;
import app.quarivia.ViewClickDispatcher;
import views.ViewInflater;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import my.util.EzmUtils;
import my.util.PortDataHandler;

public class PortDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * A copy of the caller's list. Positions in it index the selected list and give the shown port
	 * numbers.
	 */
	public final List<PortDataHandler.Port> ports;
	/**
	 * One flag per port, all false at construction, read as that row's expanded state. It must
	 * stay as long as ports, or get(position) throws.
	 */
	public final List<Boolean> selected = new ArrayList<>();
	/**
	 * Adapter positions whose checkbox shows as checked in selection mode, kept sorted by the
	 * TreeSet. Nothing in this class adds to it.
	 */
	public final Set<Integer> selectedPositions = new TreeSet<>();

	/**
	 * When true, the setting link is hidden on every row and gets no click listener.
	 */
	public final boolean readOnly;

	public final PortActionListener listener;

	/**
	 * Rows pick this up only when updateSelection runs, so visible rows need a rebind after it
	 * changes.
	 */
	public boolean selectionMode = false;

	public PortDetailAdapter(boolean readOnly, PortActionListener listener, List<PortDataHandler.Port> ports) {
		this.readOnly = readOnly;
		this.listener = listener;
		this.ports = new ArrayList<>(ports);
		for (int i = 0; i < this.ports.size(); i++) {
			selected.add(false);
		}
	}

	@Override
	public int getItemCount() {
		return ports.size();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = ViewInflater.inflate(parent, R.layout.item_port_detail, parent, false);
		return new PortViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		// Only the first payload is read, and it must be a non-null String, or requireNonNull or
		// the cast throws. UPDATE_TYPE_DETAIL reapplies the expanded flag, filling the details
		// first when expanding. UPDATE_TYPE_SELECT reapplies checkbox state. Any other string
		// changes nothing. An empty payload list goes to super, which runs the full two-argument
		// bind.
		if (payloads.isEmpty()) {
			super.onBindViewHolder(holder, position, payloads);
		} else {
			switch ((String) Objects.requireNonNull(payloads.get(0))) {
				case "UPDATE_TYPE_DETAIL":
					PortViewHolder portViewHolder = (PortViewHolder) holder;
					boolean isExpanded = selected.get(position);
					if (isExpanded) {
						portViewHolder.bindDetails();
					}
					portViewHolder.setExpanded(isExpanded);
					break;
				case "UPDATE_TYPE_SELECT":
					((PortViewHolder) holder).updateSelection();
					break;
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The full bind resets every text colour before filling anything. Colours that bindDetails
		// greyed for an earlier row are therefore overwritten before the details are filled again.
		PortViewHolder portViewHolder = (PortViewHolder) holder;

		PortDataHandler.Port port = ports.get(position);

		// A trunk member is a RegularPort flagged as trunk. TrunkPort rows themselves are not
		// greyed by this check.
		boolean isTrunkPort = port instanceof PortDataHandler.RegularPort && port.isTrunk();

		int textColorSecondary = ContextCompat.getColor(portViewHolder.context, R.color.textColorSecondary);
		int textColorPrimary = ContextCompat.getColor(portViewHolder.context, R.color.textColorPrimary);
		int colorPrimary = ContextCompat.getColor(portViewHolder.context, R.color.colorPrimary);

		// Trunk members draw every label, every value and the setting link in the disabled colour
		// instead of the three theme colours.
		if (isTrunkPort) {
			int disableColor = ContextCompat.getColor(portViewHolder.context, R.color.disable_color);
			textColorSecondary = disableColor;
			textColorPrimary = disableColor;
			colorPrimary = disableColor;
		}
		portViewHolder.labelText.setTextColor(textColorPrimary);
		portViewHolder.pvidValue.setTextColor(textColorPrimary);
		portViewHolder.pvidLabel.setTextColor(textColorSecondary);
		portViewHolder.speedValue.setTextColor(textColorPrimary);
		portViewHolder.speedLabel.setTextColor(textColorSecondary);

		portViewHolder.untaggedValue.setTextColor(textColorPrimary);
		portViewHolder.untaggedLabel.setTextColor(textColorSecondary);
		portViewHolder.taggedValue.setTextColor(textColorPrimary);
		portViewHolder.taggedLabel.setTextColor(textColorSecondary);
		portViewHolder.poeValue.setTextColor(textColorPrimary);
		portViewHolder.poeLabel.setTextColor(textColorSecondary);
		portViewHolder.isolationValue.setTextColor(textColorPrimary);
		portViewHolder.isolationLabel.setTextColor(textColorSecondary);
		portViewHolder.txValue.setTextColor(textColorPrimary);
		portViewHolder.txLabel.setTextColor(textColorSecondary);
		portViewHolder.flowControlValue.setTextColor(textColorPrimary);
		portViewHolder.flowControlLabel.setTextColor(textColorSecondary);
		portViewHolder.qosValue.setTextColor(textColorPrimary);
		portViewHolder.qosLabel.setTextColor(textColorSecondary);
		portViewHolder.lifeguardValue.setTextColor(textColorPrimary);
		portViewHolder.lifeguardLabel.setTextColor(textColorSecondary);

		portViewHolder.settingValue.setTextColor(colorPrimary);

		// The setting link and the lifeguard row are shown only for editable, non-trunk ports.
		// GONE removes their space.
		int visibility = (!readOnly && !isTrunkPort) ? View.VISIBLE : View.GONE;
		portViewHolder.settingValue.setVisibility(visibility);
		portViewHolder.itemView.findViewById(R.id.view_pd_lifeguard).setVisibility(visibility);


		if (port instanceof PortDataHandler.RegularPort) {
			// Regular ports are numbered by list position: position 0 shows the Port string
			// followed by 1.
			portViewHolder.portName.setText(
					portViewHolder.context.getString(R.string.Port) + " " + (position + 1)
			);
			if (port.isTrunk()) {
				// A port in trunk group 3 shows (t3) beside its name.
				portViewHolder.trunkIdText.setText("(t" + port.getTrunkGroupId() + ")");
				portViewHolder.trunkIdText.setVisibility(View.VISIBLE);
			} else {
				portViewHolder.trunkIdText.setVisibility(View.GONE);
			}
			PortDataHandler.RegularPort regularPort = (PortDataHandler.RegularPort) port;
			portViewHolder.portImage.setImageDrawable(
					ContextCompat.getDrawable(portViewHolder.itemView.getContext(), regularPort.getPortDrawable())
			);
			portViewHolder.portImage.setVisibility(View.VISIBLE);

			// transcend marks a port that is both PoE and uplink. It gets the animated combination
			// icon in place of the two single icons, and the icon's drawable must be an
			// AnimationDrawable or the cast below throws.
			boolean transcend = regularPort.isPoE() && regularPort.isUpLink();
			// Blocked wins over every other status, so only the blocked icon shows. INVISIBLE
			// rather than GONE keeps each icon's slot in the layout.
			if (regularPort.isBlocked()) {
				portViewHolder.blockedIcon.setVisibility(View.VISIBLE);
				portViewHolder.uplinkIcon.setVisibility(View.INVISIBLE);
				portViewHolder.poeIcon.setVisibility(View.INVISIBLE);
				portViewHolder.combinationIcon.setVisibility(View.INVISIBLE);
			} else {
				portViewHolder.blockedIcon.setVisibility(View.INVISIBLE);
				if (transcend) {
					portViewHolder.uplinkIcon.setVisibility(View.INVISIBLE);
					portViewHolder.poeIcon.setVisibility(View.INVISIBLE);
					portViewHolder.combinationIcon.setVisibility(View.VISIBLE);
					((AnimationDrawable) portViewHolder.combinationIcon.getDrawable()).start();
				} else {
					portViewHolder.combinationIcon.setVisibility(View.INVISIBLE);
					if (regularPort.isUpLink()) {
						portViewHolder.uplinkIcon.setVisibility(View.VISIBLE);
					} else {
						portViewHolder.uplinkIcon.setVisibility(View.INVISIBLE);
					}
					if (regularPort.isPoE()) {
						portViewHolder.poeIcon.setVisibility(View.VISIBLE);
					} else {
						portViewHolder.poeIcon.setVisibility(View.INVISIBLE);
					}
				}
			}

			// Fiber ports give all four status icons a 1.5dp bottom margin; other regular ports
			// get a 3dp top margin. Each icon keeps its own params instance.
			if (port instanceof PortDataHandler.RegularPort) {
				// uplinkIcon's params serve as a template. Margins are set on them and then copied
				// to all four icons, uplinkIcon included, and each icon is reapplied with
				// setLayoutParams so the change takes effect.
				ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) portViewHolder.uplinkIcon.getLayoutParams();
				if (port instanceof PortDataHandler.FiberPort) {
					params.setMargins(
							0,
							0,
							0,
							EzmUtils.convertDPtoPixel(portViewHolder.context, 1.5f)
					);
				} else {
					params.setMargins(
							0,
							EzmUtils.convertDPtoPixel(portViewHolder.context, 3.0f),
							0,
							0
					);
				}
				for (ImageView icon : new ImageView[] {portViewHolder.blockedIcon, portViewHolder.uplinkIcon, portViewHolder.poeIcon, portViewHolder.combinationIcon}) {
					ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
					iconParams.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
					icon.setLayoutParams(iconParams);
				}
			}

			portViewHolder.portLayout.setVisibility(View.VISIBLE);
		} else if (port instanceof PortDataHandler.TrunkPort) {
			portViewHolder.portName.setText(port.getId());
			portViewHolder.portLayout.setVisibility(View.INVISIBLE);
			portViewHolder.trunkIdText.setVisibility(View.INVISIBLE);
		}
		// The name background colour comes from the port for both kinds of port.
		portViewHolder.portName.setBackgroundColor(ContextCompat.getColor(portViewHolder.context, port.getTrunkBackground()));

		portViewHolder.labelText.setText(port.getLabel());
		portViewHolder.pvidValue.setText(String.valueOf(port.getPvId()));
		portViewHolder.speedValue.setText(port.getDuplexDisplay(portViewHolder.context));

		// Reads the holder's own adapter position, as bindDetails and updateSelection do. Details
		// are filled only when the row is expanded; a collapsed row keeps whatever detail text the
		// holder last had, hidden.
		boolean isExpanded = selected.get(portViewHolder.getAdapterPosition());
		if (isExpanded) {
			portViewHolder.bindDetails();
		}
		portViewHolder.setExpanded(isExpanded);

		portViewHolder.updateSelection();
	}

	/**
	 * Holds the views of one row. Its methods read the outer adapter's ports, selected state and
	 * selectionMode at the holder's current adapter position, so they are meant to run only while
	 * the holder is bound.
	 */
	public class PortViewHolder extends RecyclerView.ViewHolder {
		public final PortDetailAdapter adapter = PortDetailAdapter.this;
		public static final int DEFAULT_STATE = 0;

		public final Context context;
		public final Guideline startGuideline;
		public final Guideline detailStartGuideline;
		public final AppCompatCheckBox checkBox;
		public final AppCompatCheckBox checkBoxReference;
		public final ImageView detailIcon;
		public final ConstraintLayout portLayout;
		public final ImageView portImage;
		public final ImageView blockedIcon;
		public final ImageView uplinkIcon;
		public final ImageView poeIcon;
		public final ImageView combinationIcon;
		public final TextView trunkIdText;
		public final TextView portName;
		public final TextView labelText;
		public final TextView pvidValue;
		public final TextView pvidLabel;
		public final TextView speedValue;
		public final TextView speedLabel;

		public final ConstraintLayout detailLayout;
		public final TextView untaggedValue;
		public final TextView untaggedLabel;
		public final TextView taggedValue;
		public final TextView taggedLabel;
		public final TextView poeValue;
		public final TextView poeLabel;
		public final TextView txValue;
		public final TextView txLabel;
		public final TextView isolationValue;
		public final TextView isolationLabel;
		public final TextView flowControlValue;
		public final TextView flowControlLabel;
		public final TextView qosValue;
		public final TextView qosLabel;
		public final TextView lifeguardValue;
		public final TextView lifeguardLabel;
		public final TextView settingValue;

		@SuppressLint("SetTextI18n")
		public PortViewHolder(@NonNull View itemView) {
			super(itemView);
			// The context comes from the inflated view. Right after, the tx label's text is built
			// at run time from two string resources, joined as "A (B)", replacing the layout's
			// text.
			this.context = itemView.getContext();

			((TextView) itemView.findViewById(R.id.tx)).setText(
					context.getString(R.string.Rate_Limit) + " (" + context.getString(R.string.dashboard_device_vlan_tx) + ")"
			);

			startGuideline = itemView.findViewById(R.id.gl_start);
			detailStartGuideline = itemView.findViewById(R.id.gl_start_detail);

			checkBox = itemView.findViewById(R.id.cb);
			checkBoxReference = itemView.findViewById(R.id.cb_reference);

			detailIcon = itemView.findViewById(R.id.iv_detail);

			portLayout = itemView.findViewById(R.id.cl_port);
			portImage = itemView.findViewById(R.id.iv_port);
			blockedIcon = itemView.findViewById(R.id.iv_blocked);
			uplinkIcon = itemView.findViewById(R.id.iv_up_link);
			poeIcon = itemView.findViewById(R.id.iv_PoE);
			combinationIcon = itemView.findViewById(R.id.iv_combination);
			trunkIdText = itemView.findViewById(R.id.tv_trunk_id);
			portName = itemView.findViewById(R.id.tv_port);
			labelText = itemView.findViewById(R.id.tv_label);
			pvidValue = itemView.findViewById(R.id.tv_pvid);
			pvidLabel = itemView.findViewById(R.id.pvid);
			speedValue = itemView.findViewById(R.id.tv_speed);
			speedLabel = itemView.findViewById(R.id.speed);

			detailLayout = itemView.findViewById(R.id.cl_detail);
			untaggedValue = itemView.findViewById(R.id.tv_untagged);
			untaggedLabel = itemView.findViewById(R.id.untagged);
			taggedValue = itemView.findViewById(R.id.tv_tagged);
			taggedLabel = itemView.findViewById(R.id.tagged);
			poeValue = itemView.findViewById(R.id.tv_poe);
			poeLabel = itemView.findViewById(R.id.poe);
			txValue = itemView.findViewById(R.id.tv_tx);
			txLabel = itemView.findViewById(R.id.tx);
			isolationValue = itemView.findViewById(R.id.tv_isolation);
			isolationLabel = itemView.findViewById(R.id.isolation);
			flowControlValue = itemView.findViewById(R.id.tv_flow_control);
			flowControlLabel = itemView.findViewById(R.id.flow_control);
			qosValue = itemView.findViewById(R.id.tv_qos);
			qosLabel = itemView.findViewById(R.id.qos);
			lifeguardValue = itemView.findViewById(R.id.tv_pd_lifeguard);
			lifeguardLabel = itemView.findViewById(R.id.pd_lifeguard);
			settingValue = itemView.findViewById(R.id.tv_setting);

			// Each listener receives this holder and a fixed int. In read-only mode no listener is
			// attached to the setting link.
			detailIcon.setOnClickListener(new ViewClickDispatcher(this, 14));
			checkBox.setOnCheckedChangeListener(new SettingCheckedChangeListener(this, 10));
			if (!readOnly) {
				settingValue.setOnClickListener(new ClickDispatcher(this, 28));
			}
		}

		@SuppressLint("SetTextI18n")
		public void bindDetails() {
			PortDataHandler.Port port = ports.get(getAdapterPosition());

			boolean isTrunkPort = port instanceof PortDataHandler.RegularPort && port.isTrunk();

			// untaggedVLAN
			String untaggedVLAN = port.getUntaggedVLAN();
			untaggedValue.setText(untaggedVLAN);
			if (!isTrunkPort && "-".equals(untaggedVLAN)) {
				untaggedValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
			}
			// taggedVLAN
			String taggedVLAN = port.getTaggedVLAN();
			taggedValue.setText(taggedVLAN);
			if (!isTrunkPort && "-".equals(taggedVLAN)) {
				taggedValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
			}
			// flow control
			if (port.isFlowControl()) {
				flowControlValue.setText(context.getString(R.string.On));
			} else {
				flowControlValue.setText("-");
				if (!isTrunkPort) {
					flowControlValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
				}
			}

			// Only RegularPort supplies PoE, isolation, rate limit, QoS and lifeguard values. Any
			// other kind of port shows "-" for all five in the secondary colour.
			if (port instanceof PortDataHandler.RegularPort) {
				PortDataHandler.RegularPort regularPort = (PortDataHandler.RegularPort) port;
				// PoE priority
				poeValue.setText(regularPort.getPoEPriorityDisplay(context));
				// isolation
				if (regularPort.isIsolation()) {
					isolationValue.setText(context.getString(R.string.On));
				} else {
					isolationValue.setText("-");
					if (!isTrunkPort) {
						isolationValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
					}
				}
				// rate limit
				String tx = regularPort.getRateLimitTxDisplay();
				String rx = regularPort.getRateLimitRxDisplay();
				// Shown as "tx / rx". One "-" side is enough to grey the whole value, so "X / -"
				// is greyed.
				txValue.setText(tx + " / " + rx);
				if (!isTrunkPort && ("-".equals(tx) || "-".equals(rx))) {
					txValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
				}
				// qos
				qosValue.setText(String.valueOf(regularPort.getQos()));
				// PD lifeguard
				if (regularPort.getPdLifeguardSettings() != null && regularPort.getPdLifeguardSettings().isEnabled) {
					lifeguardValue.setText(context.getString(R.string.On));
				} else {
					// This branch is also reached when the port has no lifeguard settings at all.
					lifeguardValue.setText("-");
					if (!isTrunkPort) {
						lifeguardValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
					}
				}
			} else {
				poeValue.setText("-");
				poeValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));

				isolationValue.setText("-");
				isolationValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));

				txValue.setText("- / -");
				txValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));

				qosValue.setText("-");
				qosValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));

				lifeguardValue.setText("-");
				lifeguardValue.setTextColor(ContextCompat.getColor(context, R.color.textColorSecondary));
			}
		}

		/**
		 * Trunk members keep the checkbox slot but hide the box itself. In selection mode the
		 * guidelines move from 46% to 56% of the width to make room for the checkbox column. The
		 * checked state is then restored from selectedPositions, and setChecked calls the checkbox
		 * listener when the state changes.
		 */
		public void updateSelection() {
			boolean isSelectionEnable = selectionMode;
			PortDataHandler.Port port = ports.get(getAdapterPosition());
			if (port instanceof PortDataHandler.RegularPort && port.isTrunk()) {
				isSelectionEnable = false;
			}
			if (selectionMode) {
				if (isSelectionEnable) {
					checkBox.setVisibility(View.VISIBLE);
				} else {
					checkBox.setVisibility(View.INVISIBLE);
				}
				checkBoxReference.setVisibility(View.INVISIBLE);
				startGuideline.setGuidelinePercent(0.56f);
				detailStartGuideline.setGuidelinePercent(0.56f);
				checkBox.setChecked(selectedPositions.contains(getAdapterPosition()));
			} else {
				// Outside selection mode both checkboxes are GONE and the checked state is left as
				// it was.
				checkBox.setVisibility(View.GONE);
				checkBoxReference.setVisibility(View.GONE);
				startGuideline.setGuidelinePercent(0.46f);
				detailStartGuideline.setGuidelinePercent(0.46f);
			}
		}

		/**
		 * Expanded rows show the detail block and turn the arrow to -90 degrees. Collapsed rows
		 * hide the block with GONE and turn the arrow to 90 degrees.
		 */
		public void setExpanded(boolean expanded) {
			if (expanded) {
				detailLayout.setVisibility(View.VISIBLE);
				detailIcon.setRotation(-90);
			} else {
				detailLayout.setVisibility(View.GONE);
				detailIcon.setRotation(90);
			}
		}
	}

	public interface PortActionListener {
	}
}
