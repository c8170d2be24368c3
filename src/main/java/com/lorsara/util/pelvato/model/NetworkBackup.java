/*
 * Holds a list of network backups and a size, and treats each backup's identity as its id alone.
 */
package com.lorsara.util.pelvato.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NetworkBackup extends Empty {
    @SerializedName("backups")
    public List<BackupData> backupDataList = new ArrayList<>();
    public int size;

    public static class BackupData {
        public String id;
        @SerializedName("network_id")
        public String networkId;
        public String name;
        public String description;
        public String creator;
        @SerializedName("is_protected")
        public Boolean isProtected;
        public Long snapshot_time;
        public Long created_time;
        public Long modified_time;
        @SerializedName("network_name")
        public String networkName;

        /**
         * Two backups are equal when their ids match, whatever their other fields. If this id is
         * null, the NullPointerException is caught and the result is false, so two distinct
         * backups with null ids are never equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            try {
                return id.equals(((BackupData) o).id);
            } catch (Exception ignored) {
            }
            return false;
        }

        /**
         * Uses only id, matching equals, so hash sets and maps treat backups with the same id as
         * one entry.
         */
        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
