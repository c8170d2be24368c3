/*
 * Models a scheduled report task as a tree of Gson-mapped objects. The outer class holds identity,
 * the enable flag and timestamps, and nests a cover letter, a report configuration and a page
 * content made of seven section objects. Each section stores Boolean display flags and turns them
 * into an indented plain-text outline with getContent. Most sections also count their enabled
 * flags with getContentNumber and report their fixed flag count with getTotalContentNumber.
 * PageContent.getPageContent calls each section's getContent in a fixed order and numbers only the
 * non-empty ones. The static create() factories cascade from ReportTask.create down to every
 * section, so a task built that way has every nested object and flag set before any text is
 * produced.
 */
package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReportTask {

    /**
     * Access point table section. Its only state is the detail object holding one flag per column,
     * and that object must be non-null before getContent or getContentNumber runs.
     */
    public static class AccessPointContent {
        @SerializedName("table_display")
        public AccessPointContentDetail accessPointContentDetail;

        /**
         * Default columns have every column on except radio. getContentNumber then returns 5 of
         * getTotalContentNumber's 6, and getContent puts MAC, Name, Model Name and LAN IP on the
         * first line and Firmware Version on a second.
         */
        public static AccessPointContent create() {
            final AccessPointContent accessPointContent = new AccessPointContent();
            accessPointContent.accessPointContentDetail = new AccessPointContentDetail();
            accessPointContent.accessPointContentDetail.name = true;
            accessPointContent.accessPointContentDetail.modelName = true;
            accessPointContent.accessPointContentDetail.mac = true;
            accessPointContent.accessPointContentDetail.radio = false;
            accessPointContent.accessPointContentDetail.lanIp = true;
            accessPointContent.accessPointContentDetail.firmwareVersion = true;
            return accessPointContent;
        }

        /**
         * Builds the column list in a fixed order (MAC, Name, Model Name, Radio, LAN IP, Firmware
         * Version), independent of field declaration order. count is always one more than the
         * number of labels on the current line; 1 means the line is empty, so the next label gets
         * a five-space indent instead of a " | " separator. Every flag is unboxed here, so each
         * must be non-null; create() and the boolean setters never leave one null.
         */
        public String getContent() {
            final StringBuilder sb = new StringBuilder();
            int count = 1;
            // The first column can never have a predecessor, so when on it always opens the line
            // with the indent.
            if (this.accessPointContentDetail.mac) {
                sb.append("     ");
                sb.append("MAC");
                count++;
            }
            if (this.accessPointContentDetail.name) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Name");
                count++;
            }
            if (this.accessPointContentDetail.modelName) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Model Name");
                count++;
            }
            if (this.accessPointContentDetail.radio) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Radio");
                count++;
            }
            if (this.accessPointContentDetail.lanIp) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                // Wrapping is checked only for the last two columns, and only after the separator
                // is appended, so a wrap leaves " | " at the end of the first line. With all six
                // on, MAC, Name, Model Name and Radio bring count to 5. LAN IP therefore moves to
                // a new indented line with count restarting at 1, and Firmware Version joins it as
                // "LAN IP | Firmware Version".
                if (count > 4) {
                    sb.append("\n     ");
                    count = 1;
                }
                sb.append("LAN IP");
                count++;
            }
            if (this.accessPointContentDetail.firmwareVersion) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                if (count > 4) {
                    sb.append("\n     ");
                    count = 1;
                }
                sb.append("Firmware Version");
                count++;
            }
            // count is reset to 1 only right before another label is added and incremented after
            // it, so a value above 1 means at least one label was written. With every flag off the
            // method returns an empty string and PageContent skips the section.
            if (count > 1) {
                sb.insert(0, "Access Points\n");
            }
            return sb.toString();
        }

        /**
         * Counts enabled columns in the range 0 to 6; callers can compare it with
         * getTotalContentNumber, for instance 5 of 6 for the defaults.
         */
        public int getContentNumber() {
            int number = 0;
            if (this.accessPointContentDetail.mac) {
                number++;
            }
            if (this.accessPointContentDetail.name) {
                number++;
            }
            if (this.accessPointContentDetail.modelName) {
                number++;
            }
            if (this.accessPointContentDetail.radio) {
                number++;
            }
            if (this.accessPointContentDetail.lanIp) {
                number++;
            }
            if (this.accessPointContentDetail.firmwareVersion) {
                number++;
            }
            return number;
        }

        /**
         * Fixed at the number of flags in AccessPointContentDetail; adding a column means updating
         * this, getContentNumber and getContent together.
         */
        public int getTotalContentNumber() {
            return 6;
        }

        /**
         * Column flags keyed by their JSON names. They are boxed Booleans, so a key absent from
         * the JSON leaves the field null, while the boolean setters can only store true or false.
         */
        public static class AccessPointContentDetail {
            @SerializedName("name")
            public Boolean name;
            @SerializedName("model_name")
            public Boolean modelName;
            @SerializedName("mac")
            public Boolean mac;
            @SerializedName("radio")
            public Boolean radio;
            @SerializedName("lan_ip")
            public Boolean lanIp;
            @SerializedName("firmware_version")
            public Boolean firmwareVersion;

            public void setMac(boolean mac) {
                this.mac = mac;
            }
            public void setName(boolean name) {
                this.name = name;
            }
            public void setModelName(boolean modelName) {
                this.modelName = modelName;
            }
            public void setRadio(boolean radio) {
                this.radio = radio;
            }
            public void setLanIp(boolean lanIp) {
                this.lanIp = lanIp;
            }
            public void setFirmwareVersion(boolean firmwareVersion) {
                this.firmwareVersion = firmwareVersion;
            }
        }
    }

    /**
     * Cover page settings. style is kept in its stored form and converted for display, and
     * language is kept as stored and capitalized on read.
     */
    public static class CoverLetter {
        @SerializedName("author")
        private String author;
        @SerializedName("style")
        private String style;
        @SerializedName("logo_file_name")
        private String logoFileName;
        @SerializedName("logo_url")
        private String logoUrl;
        @SerializedName("title")
        private String title;
        /**
         * The initializer means a CoverLetter made through the no-argument constructor already has
         * a language before create() runs, so getLanguage has a value to capitalize.
         */
        @SerializedName("language")
        private String language = "english";

        public String getAuthor() {
            return this.author;
        }

        /**
         * Inverse of the setStyle mapping: the stored "professional_engineering" is shown as
         * "professional", and any other style passes through unchanged. style must be non-null,
         * since equals is called on it.
         */
        public String getDisplayStyle() {
            if (this.style.equals("professional_engineering")) {
                return "professional";
            } else {
                return this.style;
            }
        }

        /**
         * Capitalizes only the first character, so "english" becomes "English" and the rest keeps
         * its case. An empty language throws StringIndexOutOfBoundsException from substring(0, 1),
         * and a null one throws NullPointerException.
         */
        public String getLanguage() {
            return this.language.substring(0, 1).toUpperCase() + this.language.substring(1);
        }

        public String getLogoFileName() {
            return this.logoFileName;
        }

        public String getLogoUrl() {
            return this.logoUrl;
        }

        public String getStyle() {
            return this.style;
        }

        public String getTitle() {
            return this.title;
        }

        public void setAuthor(final String author) {
            this.author = author;
        }

        /**
         * Maps the display value "professional" to the stored "professional_engineering" so
         * getDisplayStyle can turn it back. Every other value is stored as given, and a null
         * argument throws NullPointerException from equals.
         */
        public void setStyle(final String style) {
            if (style.equals("professional")) {
                this.style = "professional_engineering";
            } else {
                this.style = style;
            }
        }

        public void setLogoFileName(final String logoFileName) {
            this.logoFileName = logoFileName;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setTitle(final String title) {
            this.title = title;
        }

        /**
         * Defaults are style "classic" and language "english"; author, title and both logo fields
         * stay null.
         */
        public static CoverLetter create() {
            final CoverLetter cl = new CoverLetter();
            cl.style = "classic";
            cl.language = "english";
            return cl;
        }
    }

    /**
     * Dashboard section with eight widget flags. Unlike the other sections it lists one numbered
     * widget per line rather than a " | " separated row.
     */
    public static class DashboardContent {
        @SerializedName("throughput")
        public Boolean throughput;
        @SerializedName("hexagonal_diagram")
        public Boolean hexagonalDiagram;
        @SerializedName("network_diagram")
        public Boolean networkDiagram;
        @SerializedName("top_access_points")
        public Boolean topAccessPoints;
        @SerializedName("top_clients")
        public Boolean topClients;
        @SerializedName("top_ssids")
        public Boolean topSsids;
        @SerializedName("top_device_oss")
        public Boolean topDeviceOss;
        @SerializedName("top_applications")
        public Boolean topApplications;

        public void setHexagonalDiagram(boolean hexagonalDiagram) {
            this.hexagonalDiagram = hexagonalDiagram;
        }

        public void setNetworkDiagram(boolean networkDiagram) {
            this.networkDiagram = networkDiagram;
        }

        public void setThroughput(boolean throughput) {
            this.throughput = throughput;
        }

        public void setTopAccessPoints(boolean topAccessPoints) {
            this.topAccessPoints = topAccessPoints;
        }

        public void setTopApplications(boolean topApplications) {
            this.topApplications = topApplications;
        }

        public void setTopClients(boolean topClients) {
            this.topClients = topClients;
        }

        public void setTopDeviceOss(boolean topDeviceOss) {
            this.topDeviceOss = topDeviceOss;
        }

        public void setTopSsids(boolean topSsids) {
            this.topSsids = topSsids;
        }

        /**
         * Emits widgets in a fixed order, each on its own line as five spaces, "1.", then a
         * running counter. If only Throughput and Top Clients are on, the result is "     1.1
         * Throughput" and "     1.2 Top Clients". The "1." prefix matches this section's position,
         * since getPageContent numbers the dashboard first whenever it is non-empty.
         * dashboardOrder above 1 means a line already exists, which is when a newline must precede
         * the next one. All eight flags must be non-null for the unboxing.
         */
        public String getContent() {
            final StringBuilder sb = new StringBuilder();
            int dashboardOrder = 1;
            if (this.hexagonalDiagram) {
                sb.append("     ");
                sb.append("1.");
                sb.append(dashboardOrder++);
                sb.append(" Hexagonal Diagram");
            }
            if (this.networkDiagram) {
                if (dashboardOrder > 1) {
                    sb.append("\n");
                }
                sb.append("     ");
                sb.append("1.");
                sb.append(dashboardOrder++);
                sb.append(" Network Diagram");
            }
            if (this.throughput) {
                if (dashboardOrder > 1) {
                    sb.append("\n");
                }
                sb.append("     ");
                sb.append("1.");
                sb.append(dashboardOrder++);
                sb.append(" Throughput");
            }
            if (this.topAccessPoints) {
                if (dashboardOrder > 1) {
                    sb.append("\n");
                }
                sb.append("     ");
                sb.append("1.");
                sb.append(dashboardOrder++);
                sb.append(" Top Access Points");
            }
            if (this.topClients) {
                if (dashboardOrder > 1) {
                    sb.append("\n");
                }
                sb.append("     ");
                sb.append("1.");
                sb.append(dashboardOrder++);
                sb.append(" Top Clients");
            }
            if (this.topSsids) {
                if (dashboardOrder > 1) {
                    sb.append("\n");
                }
                sb.append("     ");
                sb.append("1.");
                sb.append(dashboardOrder++);
                sb.append(" Top SSID");
            }
            if (this.topDeviceOss) {
                if (dashboardOrder > 1) {
                    sb.append("\n");
                }
                sb.append("     ");
                sb.append("1.");
                sb.append(dashboardOrder++);
                sb.append(" Top Device OS");
            }
            if (this.topApplications) {
                if (dashboardOrder > 1) {
                    sb.append("\n");
                }
                sb.append("     ");
                sb.append("1.");
                sb.append(dashboardOrder++);
                sb.append(" Top Applications");
            }
            // The header is added only when some widget was written. With all flags off the empty
            // result makes getPageContent skip the section and give number 1 to the next non-empty
            // one.
            if (sb.length() > 0) {
                sb.insert(0, "Dashboard\n");
            }
            return sb.toString();
        }

        /**
         * Returns 0 to 8, to compare with getTotalContentNumber, which equals the number of widget
         * flags.
         */
        public int getContentNumber() {
            int number = 0;
            if (this.hexagonalDiagram) {
                number++;
            }
            if (this.networkDiagram) {
                number++;
            }
            if (this.throughput) {
                number++;
            }
            if (this.topAccessPoints) {
                number++;
            }
            if (this.topClients) {
                number++;
            }
            if (this.topSsids) {
                number++;
            }
            if (this.topDeviceOss) {
                number++;
            }
            if (this.topApplications) {
                number++;
            }
            return number;
        }

        public int getTotalContentNumber() {
            return 8;
        }

        /**
         * Every widget starts enabled, so the default dashboard lists all eight lines numbered 1.1
         * through 1.8.
         */
        public static DashboardContent create() {
            final DashboardContent dashboardContent = new DashboardContent();
            dashboardContent.hexagonalDiagram = true;
            dashboardContent.networkDiagram = true;
            dashboardContent.throughput = true;
            dashboardContent.topAccessPoints = true;
            dashboardContent.topClients = true;
            dashboardContent.topSsids = true;
            dashboardContent.topDeviceOss = true;
            dashboardContent.topApplications = true;
            return dashboardContent;
        }
    }

    /**
     * Floor plan section with four flags in one row, no wrapping, under the header "FloorPlanAP".
     */
    public static class FloorPlanContent {
        @SerializedName("display_setting")
        public FloorPlanContentDetail floorPlanContentDetail;

        /**
         * All four flags start off, so a default floor plan section renders as an empty string and
         * takes no section number.
         */
        public static FloorPlanContent create() {
            final FloorPlanContent floorPlanContent = new FloorPlanContent();
            floorPlanContent.floorPlanContentDetail = new FloorPlanContentDetail();
            floorPlanContent.floorPlanContentDetail.name = false;
            floorPlanContent.floorPlanContentDetail.modelName = false;
            floorPlanContent.floorPlanContentDetail.channel = false;
            floorPlanContent.floorPlanContentDetail.heatmap = false;
            return floorPlanContent;
        }

        /**
         * Uses the same row scheme as the access point table: count stays one above the labels
         * written, the first label gets the indent and later ones get " | ". With all four on the
         * row is "     Name | Model Name | Channel | Heatmap".
         */
        public String getContent() {
            final StringBuilder sb = new StringBuilder();
            int count = 1;
            if (this.floorPlanContentDetail.name) {
                sb.append("     ");
                sb.append("Name");
                count++;
            }
            if (this.floorPlanContentDetail.modelName) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Model Name");
                count++;
            }
            if (this.floorPlanContentDetail.channel) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Channel");
                count++;
            }
            if (this.floorPlanContentDetail.heatmap) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Heatmap");
                count++;
            }
            if (count > 1) {
                sb.insert(0, "FloorPlanAP\n");
            }
            return sb.toString();
        }

        /**
         * Returns 0 to 4, matching getTotalContentNumber.
         */
        public int getContentNumber() {
            int number = 0;
            if (this.floorPlanContentDetail.name) {
                number++;
            }
            if (this.floorPlanContentDetail.modelName) {
                number++;
            }
            if (this.floorPlanContentDetail.channel) {
                number++;
            }
            if (this.floorPlanContentDetail.heatmap) {
                number++;
            }
            return number;
        }

        public int getTotalContentNumber() {
            return 4;
        }

        public static class FloorPlanContentDetail {
            @SerializedName("name")
            public Boolean name;
            @SerializedName("model_name")
            public Boolean modelName;
            @SerializedName("channel")
            public Boolean channel;
            @SerializedName("heatmap")
            public Boolean heatmap;

            public void setName(boolean name) {
                this.name = name;
            }
            public void setModelName(boolean modelName) {
                this.modelName = modelName;
            }
            public void setChannel(boolean channel) {
                this.channel = channel;
            }
            public void setHeatmap(boolean heatmap) {
                this.heatmap = heatmap;
            }
        }
    }

    /**
     * Google map section with two flags; it offers isEnabled instead of the count methods the
     * other sections have.
     */
    public static class GoogleMapContent {
        @SerializedName("display_setting")
        public GoogleMapContentDetail googleMapContentDetail;

        /**
         * Both flags start off, so isEnabled is false and getContent returns an empty string.
         */
        public static GoogleMapContent create() {
            final GoogleMapContent googleMapContent = new GoogleMapContent();
            googleMapContent.googleMapContentDetail = new GoogleMapContentDetail();
            googleMapContent.googleMapContentDetail.ap = false;
            googleMapContent.googleMapContentDetail.building = false;
            return googleMapContent;
        }

        /**
         * Writes "AP", then "Building", separated by " | ". count differs from 1 only when a label
         * was written, which is what gates the "Google Map" header.
         */
        public String getContent() {
            final StringBuilder sb = new StringBuilder();
            int count = 1;
            if (this.googleMapContentDetail.ap) {
                sb.append("     ");
                sb.append("AP");
                count++;
            }
            if (this.googleMapContentDetail.building) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Building");
                count++;
            }
            if (count != 1) {
                sb.insert(0, "Google Map" + "\n");
            }
            return sb.toString();
        }

        /**
         * True when either flag is set; both flags must be non-null, because || unboxes each one
         * it evaluates.
         */
        public boolean isEnabled() {
            return this.googleMapContentDetail.ap || this.googleMapContentDetail.building;
        }

        public static class GoogleMapContentDetail {
            @SerializedName("ap")
            public Boolean ap;
            @SerializedName("building")
            public Boolean building;

            /**
             * Turns both map layers on or off together with one value.
             */
            public void setSetting(boolean setting) {
                this.ap = setting;
                this.building = setting;
            }
        }
    }

    /**
     * Delivery and data-scope settings: the hierarchy view and network the report covers, the
     * dashboard period, the SSID filter for throughput, the schedule and the recipient list.
     */
    public static class ReportConfiguration {
        @SerializedName("hierarchy_view_id")
        private String hierarchyViewId;
        @SerializedName("network_id")
        private String networkId;
        @SerializedName("summary")
        private String summary;
        @SerializedName("dashboard_period")
        private String dashboardPeriod;
        /**
         * "all" is the default both here and in create(), so instances built either way start with
         * it.
         */
        @SerializedName("throughput_ssid")
        private String throughputSsid = "all";
        @SerializedName("schedule")
        private ReportSchedule reportSchedule;
        /**
         * Initialized so getDisplayEmailList can iterate even before setEmailList or create()
         * runs.
         */
        @SerializedName("emails")
        private List<String> emailList = new ArrayList<>();

        public String getDashboardPeriod() {
            return this.dashboardPeriod;
        }

        /**
         * Maps the stored lowercase period to its capitalized label; any other value, including an
         * empty string, yields "". A null period throws NullPointerException, because a switch on
         * a String dereferences it.
         */
        public String getDisplayDashboardPeriod() {
            switch (this.dashboardPeriod) {
                case "day":
                    return "Day";
                case "week":
                    return "Week";
                case "month":
                    return "Month";
                default:
                    return "";
            }
        }

        /**
         * Joins recipients with a comma and a line break, so two entries A and B give "A,\nB" and
         * an empty list gives "". The separator test uses the builder length, so an empty first
         * entry gets no comma after it.
         */
        public String getDisplayEmailList() {
            StringBuilder sb = new StringBuilder();
            for (String email : this.emailList) {
                if (sb.length() > 0) {
                    sb.append(",\n");
                }
                sb.append(email);
            }
            return sb.toString();
        }

        /**
         * Returns the live internal list, not a copy, so callers that add or remove entries change
         * this configuration.
         */
        public List<String> getEmailList() {
            return this.emailList;
        }

        public String getHierarchyViewId() {
            return this.hierarchyViewId;
        }

        public String getNetworkId() {
            return this.networkId;
        }

        public ReportSchedule getReportSchedule() {
            return this.reportSchedule;
        }

        public String getSummary() {
            return this.summary;
        }

        public String getThroughputSsid() {
            return this.throughputSsid;
        }

        public void setDashboardPeriod(String dashboardPeriod) {
            this.dashboardPeriod = dashboardPeriod;
        }

        /**
         * Stores a copy, so later changes to the caller's list do not reach this object; a null
         * argument throws NullPointerException from the ArrayList copy constructor.
         */
        public void setEmailList(List<String> emailList) {
            this.emailList = new ArrayList<>(emailList);
        }

        public void setHierarchyViewId(String hierarchyViewId) {
            this.hierarchyViewId = hierarchyViewId;
        }

        public void setNetworkId(String networkId) {
            this.networkId = networkId;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setThroughputSsid(String throughputSsid) {
            this.throughputSsid = throughputSsid;
        }

        /**
         * Starts a configuration for one hierarchy view with a daily period, the "all" SSID
         * filter, a schedule from ReportSchedule.create() and no recipients. networkId and summary
         * stay null.
         */
        public static ReportConfiguration create(String hierarchyViewId) {
            final ReportConfiguration configuration = new ReportConfiguration();
            configuration.hierarchyViewId = hierarchyViewId;
            configuration.dashboardPeriod = "day";
            configuration.throughputSsid = "all";
            configuration.reportSchedule = ReportSchedule.create();
            configuration.emailList = new ArrayList<>();
            return configuration;
        }
    }

    /**
     * SSID section built from three detail groups, each rendering its own indented sub-block. All
     * three group objects must be non-null for getContent and getContentNumber.
     */
    public static class SsidContent {
        @SerializedName("general")
        public GeneralContentDetail generalContentDetail;
        @SerializedName("captive_portal")
        public CaptivePortalContentDetail captivePortalContentDetail;
        @SerializedName("advanced")
        public AdvancedContentDetail advancedContentDetail;

        /**
         * Advanced SSID options; its row wraps after three labels rather than four.
         */
        public static class AdvancedContentDetail {
            @SerializedName("vlan")
            public Boolean vlan;
            @SerializedName("scheduling")
            public Boolean scheduling;
            @SerializedName("l2_isolation")
            public Boolean l2Isolation;
            @SerializedName("application_analysis")
            public Boolean applicationAnalysis;
            @SerializedName("band_steering")
            public Boolean bandSteering;

            public void setVlan(boolean vlan) {
                this.vlan = vlan;
            }
            public void setScheduling(boolean scheduling) {
                this.scheduling = scheduling;
            }
            public void setL2Isolation(boolean l2Isolation) {
                this.l2Isolation = l2Isolation;
            }
            public void setApplicationAnalysis(boolean applicationAnalysis) {
                this.applicationAnalysis = applicationAnalysis;
            }
            public void setBandSteering(boolean bandSteering) {
                this.bandSteering = bandSteering;
            }

            /**
             * Labels use a seven-space indent so they sit under the five-space sub-header.
             * Wrapping is tested only for Application Analysis and Band Steering. With all five
             * on, VLAN, Scheduling and L2 Isolation bring count to 4. Application Analysis then
             * starts a new line after a trailing " | ", and Band Steering joins it on that line.
             */
            public String getContent() {
                final StringBuilder sb = new StringBuilder();
                int count = 1;
                if (this.vlan) {
                    sb.append("       ");
                    sb.append("VLAN");
                    count++;
                }
                if (this.scheduling) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    sb.append("Scheduling");
                    count++;
                }
                if (this.l2Isolation) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    sb.append("L2 Isolation");
                    count++;
                }
                if (this.applicationAnalysis) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    if (count > 3) {
                        sb.append("\n       ");
                        count = 1;
                    }
                    sb.append("Application Analysis");
                    count++;
                }
                if (this.bandSteering) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    if (count > 3) {
                        sb.append("\n       ");
                        count = 1;
                    }
                    sb.append("Band Steering");
                    count++;
                }

                // The sub-header carries its own five-space indent and is added only when a label
                // was written.
                if (count > 1) {
                    sb.insert(0, "     Advanced\n");
                }
                return sb.toString();
            }
        }

        /**
         * Captive portal options: two labels in one row, no wrapping.
         */
        public static class CaptivePortalContentDetail {
            @SerializedName("type")
            public Boolean type;
            @SerializedName("splash_page")
            public Boolean splashPage;

            public void setType(boolean type) {
                this.type = type;
            }
            public void setSplashPage(boolean splashPage) {
                this.splashPage = splashPage;
            }

            /**
             * Renders "Type" and "Splash Page" under the indented "Captive Portal" sub-header, or
             * "" when both are off.
             */
            public String getContent() {
                final StringBuilder sb = new StringBuilder();
                int count = 1;
                if (this.type) {
                    sb.append("       ");
                    sb.append("Type");
                    count++;
                }
                if (this.splashPage) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    sb.append("Splash Page");
                    count++;
                }

                if (count > 1) {
                    sb.insert(0, "     Captive Portal\n");
                }
                return sb.toString();
            }
        }

        /**
         * General SSID options; the bandwidthLimit flag is labelled "Traffic Shaping" in the
         * output.
         */
        public static class GeneralContentDetail {
            @SerializedName("name")
            public Boolean name;
            @SerializedName("radio")
            public Boolean radio;
            @SerializedName("security")
            public Boolean security;
            @SerializedName("ssid_hidden")
            public Boolean ssidHidden;
            @SerializedName("ssid_enabled")
            public Boolean ssidEnabled;
            @SerializedName("bandwidth_limit")
            public Boolean bandwidthLimit;

            public void setName(boolean name) {
                this.name = name;
            }
            public void setRadio(boolean radio) {
                this.radio = radio;
            }
            public void setSecurity(boolean security) {
                this.security = security;
            }
            public void setSsidHidden(boolean ssidHidden) {
                this.ssidHidden = ssidHidden;
            }
            public void setSsidEnabled(boolean ssidEnabled) {
                this.ssidEnabled = ssidEnabled;
            }
            public void setBandwidthLimit(boolean bandwidthLimit) {
                this.bandwidthLimit = bandwidthLimit;
            }

            /**
             * Output order is Name, Radio, Security, SSID Enabled, SSID Hidden, Traffic Shaping,
             * which differs from the field order. Only the last two labels can wrap. With all six
             * on, the first four fill the line to count 5, SSID Hidden moves to a new seven-space
             * line after a trailing " | ", and Traffic Shaping follows it on that line.
             */
            public String getContent() {
                final StringBuilder sb = new StringBuilder();
                int count = 1;
                if (this.name) {
                    sb.append("       ");
                    sb.append("Name");
                    count++;
                }
                if (this.radio) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    sb.append("Radio");
                    count++;
                }
                if (this.security) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    sb.append("Security");
                    count++;
                }
                if (this.ssidEnabled) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    sb.append("SSID Enabled");
                    count++;
                }
                if (this.ssidHidden) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    if (count > 4) {
                        sb.append("\n       ");
                        count = 1;
                    }
                    sb.append("SSID Hidden");
                    count++;
                }
                if (this.bandwidthLimit) {
                    if (count == 1) {
                        sb.append("       ");
                    } else {
                        sb.append(" | ");
                    }
                    if (count > 4) {
                        sb.append("\n       ");
                        count = 1;
                    }
                    sb.append("Traffic Shaping");
                    count++;
                }

                if (count > 1) {
                    sb.insert(0, "     General\n");
                }
                return sb.toString();
            }
        }

        /**
         * Stitches the group blocks under one "SSID" header, and whichever group comes first
         * writes it. The first group appends "SSID\n" directly; later groups add "SSID" only if
         * the builder is still empty, then a newline. Every path yields "SSID" followed by one
         * newline per block. With only Type on, the result is "SSID\n     Captive Portal\n
         * Type".
         */
        public String getContent() {
            final StringBuilder sb = new StringBuilder();
            final String generalContent = this.generalContentDetail.getContent();
            if (!generalContent.isEmpty()) {
                sb.append("SSID");
                sb.append("\n");
                sb.append(generalContent);
            }
            final String captivePortalContent = this.captivePortalContentDetail.getContent();
            if (!captivePortalContent.isEmpty()) {
                if (sb.length() <= 0) {
                    sb.append("SSID");
                }
                sb.append("\n");
                sb.append(captivePortalContent);
            }
            final String advancedContent = this.advancedContentDetail.getContent();
            if (!advancedContent.isEmpty()) {
                if (sb.length() <= 0) {
                    sb.append("SSID");
                }
                sb.append("\n");
                sb.append(advancedContent);
            }
            return sb.toString();
        }

        /**
         * Equals the 6 general, 2 captive portal and 5 advanced flags counted by getContentNumber.
         */
        public int getTotalContentNumber() {
            return 13;
        }

        /**
         * Sums enabled flags across all three groups, returning 0 to 13.
         */
        public int getContentNumber() {
            int number = 0;
            if (this.generalContentDetail.name) {
                number++;
            }
            if (this.generalContentDetail.radio) {
                number++;
            }
            if (this.generalContentDetail.security) {
                number++;
            }
            if (this.generalContentDetail.ssidHidden) {
                number++;
            }
            if (this.generalContentDetail.ssidEnabled) {
                number++;
            }
            if (this.generalContentDetail.bandwidthLimit) {
                number++;
            }
            if (this.captivePortalContentDetail.type) {
                number++;
            }
            if (this.captivePortalContentDetail.splashPage) {
                number++;
            }
            if (this.advancedContentDetail.vlan) {
                number++;
            }
            if (this.advancedContentDetail.scheduling) {
                number++;
            }
            if (this.advancedContentDetail.l2Isolation) {
                number++;
            }
            if (this.advancedContentDetail.applicationAnalysis) {
                number++;
            }
            if (this.advancedContentDetail.bandSteering) {
                number++;
            }
            return number;
        }

        /**
         * Builds all three groups with every flag off, so the default SSID section renders empty
         * and getContentNumber returns 0.
         */
        public static SsidContent create() {
            final SsidContent ssidContent = new SsidContent();
            ssidContent.generalContentDetail = new GeneralContentDetail();
            ssidContent.generalContentDetail.name = false;
            ssidContent.generalContentDetail.radio = false;
            ssidContent.generalContentDetail.ssidEnabled = false;
            ssidContent.generalContentDetail.ssidHidden = false;
            ssidContent.generalContentDetail.security = false;
            ssidContent.generalContentDetail.bandwidthLimit = false;

            ssidContent.captivePortalContentDetail = new CaptivePortalContentDetail();
            ssidContent.captivePortalContentDetail.type = false;
            ssidContent.captivePortalContentDetail.splashPage = false;

            ssidContent.advancedContentDetail = new AdvancedContentDetail();
            ssidContent.advancedContentDetail.vlan = false;
            ssidContent.advancedContentDetail.scheduling = false;
            ssidContent.advancedContentDetail.l2Isolation = false;
            ssidContent.advancedContentDetail.applicationAnalysis = false;
            ssidContent.advancedContentDetail.bandSteering = false;
            return ssidContent;
        }
    }

    /**
     * Switch table section with the same layout rules as the access point table, with Ports in the
     * slot where the access point table has Radio.
     */
    public static class SwitchContent {
        @SerializedName("table_display")
        public SwitchContentDetail switchContentDetail;

        /**
         * All six columns start on, so getContentNumber returns 6. The default output is "     MAC
         * | Name | Model Name | Ports | ", then a new line "     LAN IP | Firmware Version".
         */
        public static SwitchContent create() {
            final SwitchContent switchContent = new SwitchContent();
            switchContent.switchContentDetail = new SwitchContentDetail();
            switchContent.switchContentDetail.name = true;
            switchContent.switchContentDetail.modelName = true;
            switchContent.switchContentDetail.mac = true;
            switchContent.switchContentDetail.ports = true;
            switchContent.switchContentDetail.lanIp = true;
            switchContent.switchContentDetail.firmwareVersion = true;
            return switchContent;
        }

        /**
         * count stays one above the labels on the current line. The wrap check on LAN IP and
         * Firmware Version starts a new line once four labels are already present.
         */
        public String getContent() {
            final StringBuilder sb = new StringBuilder();
            int count = 1;
            if (this.switchContentDetail.mac) {
                sb.append("     ");
                sb.append("MAC");
                count++;
            }
            if (this.switchContentDetail.name) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Name");
                count++;
            }
            if (this.switchContentDetail.modelName) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Model Name");
                count++;
            }
            if (this.switchContentDetail.ports) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Ports");
                count++;
            }
            if (this.switchContentDetail.lanIp) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                if (count > 4) {
                    sb.append("\n     ");
                    count = 1;
                }
                sb.append("LAN IP");
                count++;
            }
            if (this.switchContentDetail.firmwareVersion) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                if (count > 4) {
                    sb.append("\n     ");
                    count = 1;
                }
                sb.append("Firmware Version");
                count++;
            }
            // count is never 1 after a label is written, so this gates the "Switches" header on
            // the row being non-empty.
            if (count != 1) {
                sb.insert(0, "Switches" + "\n");
            }
            return sb.toString();
        }

        /**
         * Equals the six flags in SwitchContentDetail.
         */
        public int getTotalContentNumber() {
            return 6;
        }

        public int getContentNumber() {
            int number = 0;
            if (this.switchContentDetail.mac) {
                number++;
            }
            if (this.switchContentDetail.name) {
                number++;
            }
            if (this.switchContentDetail.modelName) {
                number++;
            }
            if (this.switchContentDetail.ports) {
                number++;
            }
            if (this.switchContentDetail.lanIp) {
                number++;
            }
            if (this.switchContentDetail.firmwareVersion) {
                number++;
            }
            return number;
        }

        public static class SwitchContentDetail {
            @SerializedName("name")
            public Boolean name;
            @SerializedName("model_name")
            public Boolean modelName;
            @SerializedName("mac")
            public Boolean mac;
            @SerializedName("ports")
            public Boolean ports;
            @SerializedName("lan_ip")
            public Boolean lanIp;
            @SerializedName("firmware_version")
            public Boolean firmwareVersion;

            public void setMac(boolean mac) {
                this.mac = mac;
            }
            public void setName(boolean name) {
                this.name = name;
            }
            public void setModelName(boolean modelName) {
                this.modelName = modelName;
            }
            public void setPorts(boolean ports) {
                this.ports = ports;
            }
            public void setLanIp(boolean lanIp) {
                this.lanIp = lanIp;
            }
            public void setFirmwareVersion(boolean firmwareVersion) {
                this.firmwareVersion = firmwareVersion;
            }
        }
    }

    /**
     * Topology section with three flags in one row under "Topology", no wrapping.
     */
    public static class TopologyContent {
        @SerializedName("display_setting")
        public TopologyContentDetail topologyContentDetail;

        /**
         * All flags start off, so a default topology section renders empty.
         */
        public static TopologyContent create() {
            final TopologyContent topologyContent = new TopologyContent();
            topologyContent.topologyContentDetail = new TopologyContentDetail();
            topologyContent.topologyContentDetail.showLabel = false;
            topologyContent.topologyContentDetail.hardwareStatus = false;
            topologyContent.topologyContentDetail.redundant = false;
            return topologyContent;
        }

        /**
         * Labels are Show Label, Hardware Status and Redundant, joined by " | " after a five-space
         * indent. With only the last two on, the row is "     Hardware Status | Redundant".
         */
        public String getContent() {
            final StringBuilder sb = new StringBuilder();
            int count = 1;
            if (this.topologyContentDetail.showLabel) {
                sb.append("     ");
                sb.append("Show Label");
                count++;
            }
            if (this.topologyContentDetail.hardwareStatus) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Hardware Status");
                count++;
            }
            if (this.topologyContentDetail.redundant) {
                if (count == 1) {
                    sb.append("     ");
                } else {
                    sb.append(" | ");
                }
                sb.append("Redundant");
                count++;
            }
            if (count != 1) {
                sb.insert(0, "Topology" + "\n");
            }
            return sb.toString();
        }

        public int getTotalContentNumber() {
            return 3;
        }

        public int getContentNumber() {
            int number = 0;
            if (this.topologyContentDetail.showLabel) {
                number++;
            }
            if (this.topologyContentDetail.hardwareStatus) {
                number++;
            }
            if (this.topologyContentDetail.redundant) {
                number++;
            }
            return number;
        }

        public static class TopologyContentDetail {
            @SerializedName("show_label")
            public Boolean showLabel;
            @SerializedName("hardware_status")
            public Boolean hardwareStatus;
            @SerializedName("redundant")
            public Boolean redundant;

            public void setShowLabel(boolean showLabel) {
                this.showLabel = showLabel;
            }
            public void setHardwareStatus(boolean hardwareStatus) {
                this.hardwareStatus = hardwareStatus;
            }
            public void setRedundant(boolean redundant) {
                this.redundant = redundant;
            }
        }
    }

    /**
     * Aggregates the seven report sections. getPageContent needs every section field non-null,
     * which create() sets up.
     */
    public static class PageContent {
        @SerializedName("dashboard")
        public DashboardContent dashboardContent;
        @SerializedName("access_point")
        public AccessPointContent accessPointContent;
        @SerializedName("switch")
        public SwitchContent switchContent;
        @SerializedName("topology")
        public TopologyContent topologyContent;
        @SerializedName("google_map")
        public GoogleMapContent googleMapContent;
        @SerializedName("floor_plan")
        public FloorPlanContent floorPlanContent;
        @SerializedName("ssid")
        public SsidContent ssidContent;

        public AccessPointContent getAccessPointContent() {
            return this.accessPointContent;
        }

        public DashboardContent getDashboardContent() {
            return this.dashboardContent;
        }

        public FloorPlanContent getFloorPlanContent() {
            return this.floorPlanContent;
        }

        public GoogleMapContent getGoogleMapContent() {
            return this.googleMapContent;
        }

        /**
         * Renders sections in a fixed order: dashboard, access points, switches, topology, Google
         * map, floor plan, SSID. A section whose getContent is empty gets no number and no
         * spacing, so numbers stay consecutive. With default contents the text is "1. Dashboard…",
         * a blank line, "2. Access Points…", another blank line, then "3. Switches…". The "\n\n"
         * separator is inserted only when the builder already holds text.
         */
        public String getPageContent() {
            final StringBuilder sb = new StringBuilder();
            int sectionNumber = 1;
            final String dashboardContent = this.dashboardContent.getContent();
            if (!dashboardContent.isEmpty()) {
                sb.append(sectionNumber++);
                sb.append(". ");
                sb.append(dashboardContent);
            }
            final String accessPointContent = this.accessPointContent.getContent();
            if (!accessPointContent.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }
                sb.append(sectionNumber++);
                sb.append(". ");
                sb.append(accessPointContent);
            }
            final String switchContent = this.switchContent.getContent();
            if (!switchContent.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }
                sb.append(sectionNumber++);
                sb.append(". ");
                sb.append(switchContent);
            }
            final String topologyContent = this.topologyContent.getContent();
            if (!topologyContent.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }
                sb.append(sectionNumber++);
                sb.append(". ");
                sb.append(topologyContent);
            }
            final String googleMapContent = this.googleMapContent.getContent();
            if (!googleMapContent.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }
                sb.append(sectionNumber++);
                sb.append(". ");
                sb.append(googleMapContent);
            }
            final String floorPlanContent = this.floorPlanContent.getContent();
            if (!floorPlanContent.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }
                sb.append(sectionNumber++);
                sb.append(". ");
                sb.append(floorPlanContent);
            }
            final String ssidContent = this.ssidContent.getContent();
            if (!ssidContent.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }
                // The last section needs no increment because sectionNumber is not read
                // afterwards.
                sb.append(sectionNumber);
                sb.append(". ");
                sb.append(ssidContent);
            }
            return sb.toString();
        }

        public SsidContent getSsidContent() {
            return ssidContent;
        }

        public SwitchContent getSwitchContent() {
            return this.switchContent;
        }

        public TopologyContent getTopologyContent() {
            return this.topologyContent;
        }

        /**
         * Builds each section through its own create(), so defaults come from those factories.
         * Dashboard and switch columns are fully on, access point columns are on except radio, and
         * the other four sections are off.
         */
        public static PageContent create() {
            final PageContent page = new PageContent();
            page.dashboardContent = DashboardContent.create();
            page.accessPointContent = AccessPointContent.create();
            page.switchContent = SwitchContent.create();
            page.topologyContent = TopologyContent.create();
            page.googleMapContent = GoogleMapContent.create();
            page.floorPlanContent = FloorPlanContent.create();
            page.ssidContent = SsidContent.create();
            return page;
        }
    }

    /**
     * JSON-mapped task identity and state. The Long time fields are boxed and stay null in a task
     * built by create().
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("is_enable")
    private Boolean isEnable;
    @SerializedName("cover_letter")
    private CoverLetter coverLetter;
    @SerializedName("page_content")
    private PageContent pageContent;
    @SerializedName("configuration")
    private ReportConfiguration configuration;
    @SerializedName("created_time")
    private Long createdTime;
    @SerializedName("modified_time")
    private Long modifiedTime;
    @SerializedName("last_report_time")
    private Long lastReportTime;
    @SerializedName("next_report_time")
    private Long nextReportTime;

    public ReportConfiguration getConfiguration() {
        return this.configuration;
    }

    public CoverLetter getCoverLetter() {
        return this.coverLetter;
    }

    public Long getCreatedTime() {
        return this.createdTime;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the boxed flag, which is null when no value was set or read; create() sets it to
     * true.
     */
    public Boolean getEnable() {
        return this.isEnable;
    }

    public String getId() {
        return this.id;
    }

    public Long getLastReportTime() {
        return this.lastReportTime;
    }

    public Long getModifiedTime() {
        return this.modifiedTime;
    }

    public String getName() {
        return this.name;
    }

    public Long getNextReportTime() {
        return this.nextReportTime;
    }

    public PageContent getPageContent() {
        return this.pageContent;
    }

    /**
     * Takes a primitive, so it always stores true or false, never null.
     */
    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    /**
     * Builds a new enabled task for the given view with default cover letter, page content and
     * configuration; the view id is passed to ReportConfiguration.create. id, name, description
     * and all timestamps stay null.
     */
    public static ReportTask create(String viewId) {
        final ReportTask task = new ReportTask();
        task.isEnable = true;
        task.coverLetter = CoverLetter.create();
        task.pageContent = PageContent.create();
        task.configuration = ReportConfiguration.create(viewId);
        return task;
    }
}
