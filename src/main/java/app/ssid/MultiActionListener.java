package app.ssid;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.MonthPickerDialog;
import com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail.WirelessSsidFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.general.gateway.GatewayLanSettingFragment;
import com.melberel.melberelCloud.QuariVia.Dashboard.switchdetail.PortEditDialog;
import com.lorsara.util.pelvato.model.NetworkDeviceSwitch;
import com.lorsara.util.pelvato.model.SsidDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.databinding.NetworkSettingBinding;
import app.databinding.ServiceBundle;
import pelmenix.ClientOptionDialog;

/**
 * Serves two callbacks: onRegionSelected switches on kind, each kind reading owner, names and
 * extra as different types; apply expects an nb.o_2 owner.
 */
public final class MultiActionListener implements MonthPickerDialog.OnMonthSelectedListener, nb.o_2.b_2 {
    public final Object names;
    public final int kind;
    public final Object owner;
    public final Object extra;

    public MultiActionListener(Object owner, Object names, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.names = names;
        this.extra = extra;
    }

    @Override
    public void onRegionSelected(int which) {
        int i2;
        int position = which;
        switch (this.kind) {
            case 0: {
                WirelessSsidFragment this$0 = (WirelessSsidFragment) this.owner;
                String[] ieee80211wValues = (String[]) this.names;
                String[] ieee80211wTexts = (String[]) this.extra;
                this$0.listener.setChanged(true);
                // Both arrays are indexed by the same position; entry 0 stores the flag false,
                // every other entry stores it true, each with its own value.
                if (position == 0) {
                    this$0.pendingDetails.ieee_802_11w = new SsidDetails.IEEE80211W(Boolean.FALSE, ieee80211wValues[position]);
                } else {
                    this$0.pendingDetails.ieee_802_11w = new SsidDetails.IEEE80211W(Boolean.TRUE, ieee80211wValues[position]);
                }
                this$0.securityClientText.setText((CharSequence) ieee80211wTexts[position]);
                return;
            }
            case 1: {
                String[] $array = (String[]) this.names;
                GatewayLanSettingFragment this$02 = (GatewayLanSettingFragment) this.owner;
                List list = (List) this.extra;
                ij.k_2.f($array, "$array");
                ij.k_2.f(this$02, "this$0");
                ij.k_2.f(list, "$keyList");
                // The last entry stands for no VLAN: it disables VLAN and clears the id. Any other
                // entry enables it with the id at the same index of keyList, so keyList must line
                // up with the array.
                if (position == $array.length - 1) {
                    i2 = 0;
                } else {
                    i2 = 1;
                }
                ServiceBundle serviceBundle = this$02.binding;
                if (serviceBundle != null) {
                    ((NetworkSettingBinding) serviceBundle.store).tvVlan.setText((CharSequence) $array[position]);
                    this$02.getViewModel().getLanConfig().getVlanConfig().setEnable(i2 != 0);
                    this$02.getViewModel().getLanConfig().getVlanConfig().setId(i2 != 0 ? String.valueOf(((Number) list.get(position)).intValue()) : null);
                    return;
                }
                // A null binding changes nothing and never returns normally.
                ij.k_2.n("binding");
                throw null;
            }
            case 2: {
                PortEditDialog this$03 = (PortEditDialog) this.owner;
                String[] detectionValues = (String[]) this.names;
                String[] detectionTexts = (String[]) this.extra;
                NetworkDeviceSwitch.PortConfig portConfig = this$03.portConfig;
                // Created on demand so the mode can be set on a port that has none yet.
                if (portConfig.pdLifeguard == null) {
                    portConfig.pdLifeguard = new NetworkDeviceSwitch.PDLifeguard();
                }
                this$03.portConfig.pdLifeguard.mode = detectionValues[position];
                this$03.detectionModeText.setText((CharSequence) detectionTexts[position]);
                // The hint is only shown here, never hidden.
                if (this$03.multiplePorts) {
                    this$03.detectionHintText.setVisibility(View.VISIBLE);
                }
                this$03.validateInputs();
                return;
            }
            default: {
                ClientOptionDialog this$04 = (ClientOptionDialog) this.owner;
                String[] display = (String[]) this.names;
                TextView etPort = (TextView) this.extra;
                ij.k_2.f(this$04, "this$0");
                ij.k_2.f(display, "$display");
                ij.k_2.f(etPort, "$etPort");
                boolean z3 = !(display.length == 0);
                String selectedPort = null;
                // Position 0 or an empty array clears the port to null.
                if (z3 && position > 0) {
                    selectedPort = display[position];
                }
                this$04.ports = selectedPort;
                etPort.setText((CharSequence) selectedPort);
                MonthPickerDialog monthPickerDialog = this$04.parent;
                ij.k_2.c(monthPickerDialog);
                monthPickerDialog.dialog.dismiss();
                return;
            }
        }
    }

    @Override
    public Object apply(Object input) {
        nb.o_2 this$0 = (nb.o_2) this.owner;
        Map map = (Map) this.names;
        kb.a_2.a_3 builder = (kb.a_2.a_3) this.extra;
        Cursor cursor = (Cursor) input;
        db.b_2 logger = nb.o_2.F;
        Objects.requireNonNull(this$0);
        // Columns read: 0 backend name, 1 reason id, 2 timestamp. The cursor is read to its end.
        while (cursor.moveToNext()) {
            String backendName = cursor.getString(0);
            kb.c_2.a_2 reason = kb.c_2.a_2.REASON_UNKNOWN;
            int reasonId = cursor.getInt(1);
            if (reasonId != reason.getNumber()) {
                if (reasonId == kb.c_2.a_2.MESSAGE_TOO_OLD.getNumber()) {
                    reason = kb.c_2.a_2.MESSAGE_TOO_OLD;
                } else if (reasonId == kb.c_2.a_2.CACHE_FULL.getNumber()) {
                    reason = kb.c_2.a_2.CACHE_FULL;
                } else if (reasonId == kb.c_2.a_2.PAYLOAD_TOO_BIG.getNumber()) {
                    reason = kb.c_2.a_2.PAYLOAD_TOO_BIG;
                } else if (reasonId == kb.c_2.a_2.MAX_RETRIES_REACHED.getNumber()) {
                    reason = kb.c_2.a_2.MAX_RETRIES_REACHED;
                } else if (reasonId == kb.c_2.a_2.INVALID_PAYLOD.getNumber()) {
                    reason = kb.c_2.a_2.INVALID_PAYLOD;
                } else if (reasonId == kb.c_2.a_2.SERVER_ERROR.getNumber()) {
                    reason = kb.c_2.a_2.SERVER_ERROR;
                } else {
                    // An id matching no known reason is logged and kept as REASON_UNKNOWN.
                    yl.e0_2.i("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", cursor.getInt(1));
                }
            }
            long timestamp = cursor.getLong(2);
            // Groups events per backend; the map may already hold entries, which are added to.
            if (!map.containsKey(backendName)) {
                map.put(backendName, new ArrayList());
            }
            ((List) map.get(backendName)).add(new kb.c_2(timestamp, reason));
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String backendName2 = (String) entry.getKey();
            List events = Collections.unmodifiableList((List) entry.getValue());
            builder.b.add(new kb.d_2(backendName2, events));
        }
        long currentTime = this$0.B.a();
        builder.a = (kb.f_2) this$0.I(new nb.j_2(currentTime));
        long pageCount = this$0.k();
        long pageSize = this$0.h().compileStatement("PRAGMA page_size").simpleQueryForLong();
        // Page count times SQLite page size, e.g. 1000 pages × 4096 bytes = 4,096,000 bytes.
        long maxStorageSizeInBytes = pageCount * pageSize;
        long minEventsCutoff = ((nb.a_2) nb.e_2.a).b;
        builder.c = new kb.b_2(new kb.e_2(maxStorageSizeInBytes, minEventsCutoff));
        builder.d = this$0.E.get();
        return new kb.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
    }

    /**
     * Always kind 1, with the arrays passed in a different order than the general constructor.
     */
    public MultiActionListener(String[] names, GatewayLanSettingFragment owner, List extra) {
        this.kind = 1;
        this.names = names;
        this.owner = owner;
        this.extra = extra;
    }
}
