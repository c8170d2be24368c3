/*
 * Shows which LED pattern and colors an access point displays for each device event. It picks a
 * layout, a set of indicator views and a list of LedIndicator rows from the model string in the
 * intent. onCreate runs the same three model checks in the same order each time: it inflates the
 * model's diagram into layoutContainer, looks up the indicator image views inside it, then fills
 * indicators, either with six fixed single-LED rows or through buildIndicatorStates. The filled
 * list goes to LedBehaviorAdapter together with this activity as its LedBehaviorListener, and
 * onResume selects the first row when nothing is selected yet.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.FragmentHostActivity;
import app.dashboard.DispatchClickListener;
import app.ui.LedBehaviorAdapter;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DashboardDeviceDetailActivity_LEDBehavior extends FragmentHostActivity implements LedBehaviorAdapter.LedBehaviorListener {
    public ConstraintLayout backLayout;
    public LinearLayout layoutContainer;
    public RecyclerView recyclerView;
    public LedBehaviorAdapter adapter;
    /**
     * Indicator image views keyed by LED port. onCreate fills it only with the ports the chosen
     * layout has, so a lookup for any other port returns null.
     */
    public final Map<LedIndicator.LedPort, ImageView> indicatorViews = new HashMap<>();
    /**
     * Rows of the list in display order; the adapter is built on this same list instance.
     */
    public final List<LedIndicator> indicators = new ArrayList<>();

    public final List<Animator> animators = new ArrayList<>();
    public String deviceModel;

    public static final int DEFAULT_OFFSET = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_device_detail__led_behavior);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);
        backLayout = findViewById(R.id.cl_back);
        layoutContainer = findViewById(R.id.ll_layout);
        recyclerView = findViewById(R.id.rv);
        deviceModel = getIntent().getStringExtra("PARAMS_MODEL");
        // A missing extra becomes an empty string, so the lowercase checks below cannot throw. An
        // empty model matches no substring and gets the default layout and the non-mesh states.
        if (deviceModel == null) deviceModel = "";

        // Matching is by substring and ignores case, so any model name containing one of these
        // tokens picks this branch. The three if-chains in this method use the same tests and must
        // stay in step.
        if (deviceModel.toLowerCase().contains("ecw115") || deviceModel.toLowerCase().contains("ecw215")) {
            // attachToRoot is true, so the inflated diagram becomes a child of layoutContainer.
            // That is what lets the findViewById calls below find its LED views, so they must run
            // after this inflate.
            LayoutInflater.from(this).inflate(R.layout.item_ap_model_115, layoutContainer, true);
        } else if (deviceModel.toLowerCase().contains("ecw120")) {
            LayoutInflater.from(this).inflate(R.layout.item_ap_model_120, layoutContainer, true);
        } else if (deviceModel.toLowerCase().contains("ecw160") || deviceModel.toLowerCase().contains("ecw260")) {
            LayoutInflater.from(this).inflate(R.layout.item_ap_model_160, layoutContainer, true);
        } else {
            // Fallback for any model not matched above, including an empty one.
            LayoutInflater.from(this).inflate(R.layout.item_ap_model_220, layoutContainer, true);
        }

        if (deviceModel.toLowerCase().contains("ecw115") || deviceModel.toLowerCase().contains("ecw215")) {
            // Single-LED models register only the SINGLE port.
            indicatorViews.put(LedIndicator.LedPort.SINGLE, findViewById(R.id.iv_none));
        } else {
            indicatorViews.put(LedIndicator.LedPort.POWER, findViewById(R.id.iv_power));
            indicatorViews.put(LedIndicator.LedPort.LAN, findViewById(R.id.iv_lan));
            indicatorViews.put(LedIndicator.LedPort.RADIO24, findViewById(R.id.iv_radio24));
            indicatorViews.put(LedIndicator.LedPort.RADIO5, findViewById(R.id.iv_radio5));
            // Only this model group also gets a MESH view, in line with the mesh rows that
            // buildIndicatorStates(true) adds.
            if (deviceModel.toLowerCase().contains("ecw120")) {
                indicatorViews.put(LedIndicator.LedPort.MESH, findViewById(R.id.iv_mesh));
            }
        }

        backLayout.setOnClickListener(new DispatchClickListener(this, 15));

        if (deviceModel.toLowerCase().contains("ecw115") || deviceModel.toLowerCase().contains("ecw215")) {
            // Six fixed rows for the single-LED models. Each color map comes from a helper built
            // with this activity, and the LedIndicator constructor copies it.
            indicators.add(new LedIndicator(
                    LedIndicator.LedEvent.CONNECTING_CLOUD,
                    LedIndicator.LedPattern.SLOW_FLASHING, new LedSingleOrangeMap(DashboardDeviceDetailActivity_LEDBehavior.this)));
            indicators.add(new LedIndicator(
                    LedIndicator.LedEvent.CONNECTED_CLOUD,
                    LedIndicator.LedPattern.SOLID_ON, new LedSingleBlueMap(DashboardDeviceDetailActivity_LEDBehavior.this)));
            indicators.add(new LedIndicator(
                    LedIndicator.LedEvent.DISCONNECTED_CLOUD,
                    LedIndicator.LedPattern.FAST_FLASHING, new LedSingleOrangeDefaultMap(DashboardDeviceDetailActivity_LEDBehavior.this)));
            indicators.add(new LedIndicator(
                    LedIndicator.LedEvent.FIRMWARE_UPGRADING,
                    LedIndicator.LedPattern.FAST_FLASHING, new LedSingleOrangeBlueMap(DashboardDeviceDetailActivity_LEDBehavior.this)));
            indicators.add(new LedIndicator(
                    LedIndicator.LedEvent.RESET_DEFAULT,
                    LedIndicator.LedPattern.FAST_FLASHING, new LedSingleBlueAltMap(DashboardDeviceDetailActivity_LEDBehavior.this)));
            indicators.add(new LedIndicator(
                    LedIndicator.LedEvent.BLINKING,
                    LedIndicator.LedPattern.FLASHING, new LedSingleBlueDefaultMap(DashboardDeviceDetailActivity_LEDBehavior.this)));
        } else if (deviceModel.toLowerCase().contains("ecw120")) {
            // Adds eleven rows with the mesh variant; the branch below adds ten.
            buildIndicatorStates(true);
        } else {
            buildIndicatorStates(false);
        }

        // The adapter holds this same indicators list, so the list must be complete before this
        // line.
        adapter = new LedBehaviorAdapter(indicators, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing selected yet: select the first entry once the list is laid out
        if (adapter.selectedPosition < 0) {
            // The 200 ms delay gives the list time to lay out row 0 before it is clicked. If row 0
            // still has no view, nothing is clicked.
            new Handler().postDelayed(() -> {
                // The cast relies on the LinearLayoutManager set in onCreate; requireNonNull
                // throws if the list has no layout manager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                android.view.View firstRow = Objects.requireNonNull(layoutManager).findViewByPosition(0);
                if (firstRow != null) {
                    firstRow.performClick();
                }
            }, 200);
        }
    }

    /**
     * One row of the table: a device event, the blink pattern shown for it, and the color each
     * port takes. Ports absent from portColors take no part in that event.
     */
    public static class LedIndicator {
        public enum LedEvent {
            CONNECTING_CLOUD, CONNECTED_CLOUD, DISCONNECTED_CLOUD,
            CONNECTED_LAN, TRANSMITTING_LAN,
            WIFI_INTERFACE_ON, WIFI_TRANSMITTING,
            FIRMWARE_UPGRADING, RESET_DEFAULT, BLINKING,
            MESH_CONNECTION, MESH_AUTO_PAIRING
        }

        public enum LedPort {SINGLE, POWER, LAN, RADIO24, RADIO5, MESH}

        public enum LedColor {ORANGE, BLUE, GREEN, ORANGE_BLUE}

        public enum LedPattern {SOLID_ON, FLASHING, FAST_FLASHING, SLOW_FLASHING}

        public LedIndicator(LedEvent event, LedPattern pattern, Map<LedPort, LedColor> portColors) {
            this.portColors = new HashMap<>();
            this.event = event;
            this.pattern = pattern;
            // The incoming map is copied into a plain HashMap owned by this object. Later changes
            // to the caller's map, including the anonymous double-brace maps from
            // buildIndicatorStates, do not reach it.
            this.portColors.putAll(new HashMap<>(portColors));
        }

        /**
         * SLOW_FLASHING gives 1.0 and FAST_FLASHING 0.5. SOLID_ON and FLASHING both fall to the
         * default of 2.0.
         */
        public float getBlinkInterval() {
            return switch (pattern) {
                case SLOW_FLASHING -> 1.0f;
                case FAST_FLASHING -> 0.5f;
                default -> 2.0f;
            };
        }

        public LedEvent event;
        public LedPattern pattern;
        public HashMap<LedPort, LedColor> portColors;
    }

    /**
     * Appends the multi-LED rows to indicators in a fixed order. With hasMesh false that is ten
     * rows, CONNECTING_CLOUD through BLINKING. With hasMesh true, the MESH port is added to
     * FIRMWARE_UPGRADING and BLINKING, and a MESH_CONNECTION row is appended last, for eleven. The
     * list is not cleared first, so calling this again would add the rows again.
     */
    public final void buildIndicatorStates(boolean hasMesh) {
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.CONNECTING_CLOUD,
                LedIndicator.LedPattern.FLASHING, new HashMap<>() {{
            put(LedIndicator.LedPort.POWER, LedIndicator.LedColor.ORANGE);
        }}
        ));
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.CONNECTED_CLOUD,
                LedIndicator.LedPattern.SOLID_ON, new HashMap<>() {{
            put(LedIndicator.LedPort.POWER, LedIndicator.LedColor.ORANGE);
        }}
        ));
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.DISCONNECTED_CLOUD,
                LedIndicator.LedPattern.FAST_FLASHING, new HashMap<>() {{
            put(LedIndicator.LedPort.POWER, LedIndicator.LedColor.ORANGE);
        }}
        ));
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.CONNECTED_LAN,
                LedIndicator.LedPattern.SOLID_ON, new HashMap<>() {{
            put(LedIndicator.LedPort.LAN, LedIndicator.LedColor.BLUE);
        }}
        ));
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.TRANSMITTING_LAN,
                LedIndicator.LedPattern.FLASHING, new HashMap<>() {{
            put(LedIndicator.LedPort.LAN, LedIndicator.LedColor.BLUE);
        }}
        ));
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.WIFI_INTERFACE_ON,
                LedIndicator.LedPattern.SOLID_ON, new HashMap<>() {{
            // Wi-Fi rows light both radio ports: RADIO24 in BLUE and RADIO5 in GREEN.
            put(LedIndicator.LedPort.RADIO24, LedIndicator.LedColor.BLUE);
            put(LedIndicator.LedPort.RADIO5, LedIndicator.LedColor.GREEN);
        }}
        ));
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.WIFI_TRANSMITTING,
                LedIndicator.LedPattern.FLASHING, new HashMap<>() {{
            put(LedIndicator.LedPort.RADIO24, LedIndicator.LedColor.BLUE);
            put(LedIndicator.LedPort.RADIO5, LedIndicator.LedColor.GREEN);
        }}
        ));
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.FIRMWARE_UPGRADING,
                LedIndicator.LedPattern.FAST_FLASHING, new HashMap<>() {{
            put(LedIndicator.LedPort.POWER, LedIndicator.LedColor.ORANGE);
            put(LedIndicator.LedPort.LAN, LedIndicator.LedColor.BLUE);
            put(LedIndicator.LedPort.RADIO24, LedIndicator.LedColor.BLUE);
            put(LedIndicator.LedPort.RADIO5, LedIndicator.LedColor.GREEN);
            // hasMesh is captured from the enclosing method, so the MESH port appears only in the
            // mesh variant.
            if (hasMesh) {
                put(LedIndicator.LedPort.MESH, LedIndicator.LedColor.BLUE);
            }
        }}
        ));
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.RESET_DEFAULT,
                LedIndicator.LedPattern.FAST_FLASHING, new HashMap<>() {{
            put(LedIndicator.LedPort.POWER, LedIndicator.LedColor.ORANGE);
        }}
        ));
        indicators.add(new LedIndicator(
                LedIndicator.LedEvent.BLINKING,
                LedIndicator.LedPattern.FLASHING, new HashMap<>() {{
            put(LedIndicator.LedPort.POWER, LedIndicator.LedColor.ORANGE);
            put(LedIndicator.LedPort.LAN, LedIndicator.LedColor.BLUE);
            put(LedIndicator.LedPort.RADIO24, LedIndicator.LedColor.BLUE);
            put(LedIndicator.LedPort.RADIO5, LedIndicator.LedColor.GREEN);
            if (hasMesh) {
                put(LedIndicator.LedPort.MESH, LedIndicator.LedColor.BLUE);
            }
        }}
        ));
        if (hasMesh) {
            indicators.add(new LedIndicator(
                    LedIndicator.LedEvent.MESH_CONNECTION,
                    LedIndicator.LedPattern.SOLID_ON, new HashMap<>() {{
                put(LedIndicator.LedPort.MESH, LedIndicator.LedColor.BLUE);
            }}
            ));
        }
    }
}
