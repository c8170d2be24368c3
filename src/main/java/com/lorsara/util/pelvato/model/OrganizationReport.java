package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

import tg.b_2;

/**
 * Only reportList has a getter. The final list starts empty and is returned live, so changes made
 * by callers show up here.
 */
public class OrganizationReport extends Empty {
    @b_2("report_count")
    private Integer reportCount;

    @b_2("successful_report_count")
    private Integer successfulReportCount;

    @b_2("schedules")
    private final List<Report> reportList = new ArrayList<>();

    public List<Report> getReportList() { return reportList; }

    /**
     * Non-static inner class, so each ReportDetail needs an enclosing OrganizationReport instance
     * to be created.
     */
    public class ReportDetail {
        @b_2("created_time")
        private Long createdTime;
        @b_2("file_name")
        private String fileName;
        @b_2("id")
        private String id;
        @b_2("language")
        private String language;
        @b_2("modified_time")
        private Long modifiedTime;
        @b_2("reason")
        private String reason;
        @b_2("size")
        private Float size;
        @b_2("status")
        private String status;
        @b_2("url")
        private String url;

        @Override
        public boolean equals( Object obj ) {
            // if obj is memory address of this.
            if ( this == obj )
                return true;
            if ( obj == null || this.getClass() != obj.getClass() )
                return false;
            // Equality is by id only. A null id on this side throws inside the try and yields
            // false.
            try {
                ReportDetail detail = (ReportDetail) obj;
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

        /**
         * Capitalises only the first character, e.g. "english" becomes "English"; language must be
         * non-null and non-empty.
         */
        public String getLanguage() {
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
            // Maps the three known codes to display text and passes any other value through
            // unchanged; status must be non-null, since a switch on null throws.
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
            // Hashes id to match equals; id must be non-null here.
            return this.id.hashCode();
        }

        public boolean isFailure() {
            // Lowercases first, so "Failure" also matches, unlike getStatus, whose switch matches
            // only the exact lowercase codes.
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
     * Static, unlike ReportDetail. orgTree and detailList start empty rather than null.
     */
    public static class Report {
        @b_2("id")
        private String id;
        @b_2("last_report_time")
        private Long lastReportTime;
        @b_2("last_report_url")
        private String lastReportUrl;
        @b_2("schedule")
        private ReportSchedule reportSchedule;
        @b_2("size")
        private Float size;
        @b_2("style")
        private String style;
        @b_2("title")
        private String title;
        @b_2("org_tree")
        private List<String> orgTree = new ArrayList<>();
        @b_2("reports")
        private List<ReportDetail> detailList = new ArrayList<>();

        @Override
        public boolean equals( Object obj ) {
            // if obj is memory address of this.
            if ( this == obj )
                return true;
            if ( obj == null || this.getClass() != obj.getClass() )
                return false;
            // Equality is by id only, as in ReportDetail; a null id on this side yields false.
            try {
                Report report = (Report) obj;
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
