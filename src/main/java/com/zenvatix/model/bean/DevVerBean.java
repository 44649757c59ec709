/*
 * Wraps a nested version record: the outer object holds one DevVersionBean, whose three strings
 * give the version for mobox and the mobell_major and mobell_minor values.
 */
package com.zenvatix.model.bean;

public class DevVerBean {
    /**
     * Null until set, so callers must check it before they read the inner versions.
     */
    private DevVersionBean dev_version;

    public DevVersionBean getDev_version() {
        return dev_version;
    }

    public void setDev_version(DevVersionBean dev_version) {
        this.dev_version = dev_version;
    }

    /**
     * Static, so it can be created without an outer instance.
     */
    public static class DevVersionBean {
        private String mobox;
        private String mobell_major;
        private String mobell_minor;

        public String getMobox() {
            return mobox;
        }

        public void setMobox(String mobox) {
            this.mobox = mobox;
        }

        public String getMobell_major() {
            return mobell_major;
        }

        public void setMobell_major(String mobell_major) {
            this.mobell_major = mobell_major;
        }

        public String getMobell_minor() {
            return mobell_minor;
        }

        public void setMobell_minor(String mobell_minor) {
            this.mobell_minor = mobell_minor;
        }
    }

}
