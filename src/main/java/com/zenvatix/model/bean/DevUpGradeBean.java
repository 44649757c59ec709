package com.zenvatix.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Firmware versions offered by the update server (bare JSON of getUpdate) with the change notes;
 * fishVer is set by the app. Field names are the JSON keys.
 */
public class DevUpGradeBean implements Serializable {
    private ZenvatixBean zenvatix;
    private String fishVer;

    public ZenvatixBean getZenvatix() {
        return zenvatix;
    }

    public String getFishVer() {
        return fishVer;
    }

    public void setFishVer(String fishVer) {
        this.fishVer = fishVer;
    }

    /**
     * Versions of the doorbell's parts and the notes of what changed.
     */
    public static class ZenvatixBean implements Serializable {
        private String mobox;
        private String mobell_major;
        private String mobell_minor;
        private String description;
        private List<String> modify;

        public String getMobox() {
            return mobox;
        }

        public String getMobell_major() {
            return mobell_major;
        }

        public String getMobell_minor() {
            return mobell_minor;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getModify() {
            return modify;
        }
    }
}
