/*
 * Holds an organisation's report schedules and, within each, its generated report files. Report
 * and ReportDetail both treat id as their identity: equals and hashCode look at id alone, so
 * hash-based collections deduplicate them by id. ReportDetail's language and status getters
 * reformat the raw strings for display, while its isSuccess, isFailure and isProcessing test the
 * raw status instead.
 */
package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrganizationReport extends Empty {
    @SerializedName("report_count")
    private Integer reportCount;

    @SerializedName("successful_report_count")
    private Integer successfulReportCount;

    /**
     * Final and initialised empty; getReportList hands out this same list, so changes a caller
     * makes show up here.
     */
    @SerializedName("schedules")
    private final List<Report> reportList = new ArrayList<>();

    public List<Report> getReportList() { return reportList; }

    /**
     * Declared non-static, so each ReportDetail holds a reference to an enclosing
     * OrganizationReport instance.
     */
    public class ReportDetail {
        @SerializedName("created_time")
        private Long createdTime;
        @SerializedName("file_name")
        private String fileName;
        @SerializedName("id")
        private String id;
        @SerializedName("language")
        private String language;
        @SerializedName("modified_time")
        private Long modifiedTime;
        @SerializedName("reason")
        private String reason;
        @SerializedName("size")
        private Float size;
        @SerializedName("status")
        private String status;
        @SerializedName("url")
        private String url;

        @Override
        public boolean equals( Object obj ) {
            // if obj is memory address of this.
            if ( this == obj )
                return true;
            if ( obj == null || this.getClass() != obj.getClass() )
                return false;
            try {
                ReportDetail detail = (ReportDetail) obj;
                // A null id here throws NullPointerException, caught below, so a detail without an
                // id equals only itself.
                return this.id.equals( detail.id );
            } catch ( Exception e ) {
                return false;
            }
        }

        public Long getCreatedTime() {
            return createdTime;
        }

        public String getFileName() {
            return fileName;
        }

        public String getId() {
            return id;
        }

        public String getLanguage() {
            // Upper-cases only the first character, e.g. "english" becomes "English"; an empty
            // language throws StringIndexOutOfBoundsException and a null one NullPointerException.
            return language.substring( 0, 1 ).toUpperCase() + language.substring( 1 );
        }

        public Long getModifiedTime() {
            return modifiedTime;
        }

        public String getReason() {
            return reason;
        }

        public Float getSize() {
            return size;
        }

        public String getStatus() {
            // Known raw values get display text, e.g. "work_in_progress" becomes "Work in
            // progress"; any other value is returned unchanged, and a null status throws
            // NullPointerException from the switch.
            switch ( status ) {
                case "success":
                    return "Success";
                case "failure":
                    return "Failure";
                case "work_in_progress":
                    return "Work in progress";
                default:
                    return status;
            }
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int hashCode() {
            // Must agree with equals; unlike equals, a null id throws here instead of being
            // caught.
            return this.id.hashCode();
        }

        public boolean isFailure() {
            // Lower-cases first, so "FAILURE" counts here even though getStatus would return it
            // unchanged.
            return status.toLowerCase().equals( "failure" );
        }

        public boolean isProcessing() {
            return status.toLowerCase().equals( "work_in_progress" );
        }

        public boolean isSuccess() {
            return status.toLowerCase().equals( "success" );
        }

    }

    /**
     * Static, unlike ReportDetail; one schedule with its latest output and the ReportDetail files
     * under "reports".
     */
    public static class Report {
        @SerializedName("id")
        private String id;
        @SerializedName("last_report_time")
        private Long lastReportTime;
        @SerializedName("last_report_url")
        private String lastReportUrl;
        @SerializedName("schedule")
        private ReportSchedule reportSchedule;
        @SerializedName("size")
        private Float size;
        @SerializedName("style")
        private String style;
        @SerializedName("title")
        private String title;
        /**
         * Both lists start empty, and their getters return the live lists.
         */
        @SerializedName("org_tree")
        private List<String> orgTree = new ArrayList<>();
        @SerializedName("reports")
        private List<ReportDetail> detailList = new ArrayList<>();

        @Override
        public boolean equals( Object obj ) {
            // if obj is memory address of this.
            if ( this == obj )
                return true;
            if ( obj == null || this.getClass() != obj.getClass() )
                return false;
            try {
                Report report = (Report) obj;
                // Same id rule as ReportDetail: a null id on this side is caught and yields false.
                return this.id.equals( report.id );
            } catch ( Exception e ) {
                return false;
            }
        }

        public List<ReportDetail> getDetailList() {
            return detailList;
        }

        public String getId() {
            return id;
        }

        public Long getLastReportTime() {
            return lastReportTime;
        }

        public String getLastReportUrl() {
            return lastReportUrl;
        }

        public List<String> getOrgTree() {
            return orgTree;
        }

        public ReportSchedule getReportSchedule() {
            return reportSchedule;
        }

        public Float getSize() {
            return size;
        }

        public String getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }
    }
}
