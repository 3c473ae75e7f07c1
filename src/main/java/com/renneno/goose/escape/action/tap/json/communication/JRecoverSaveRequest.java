/*
 * Keeps two strings, pk and recovery_code, and an int version behind plain getters and setters.
 * The accessors neither check nor change the values, and an unset string reads as null.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JRecoverSaveRequest {
        private String pk;
        private String recovery_code;
        private int version;

        public String getPk() {
            return pk;
        }

        public String getRecovery_code() {
            return recovery_code;
        }

        public int getVersion() {
            return version;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public void setRecovery_code(String recovery_code) {
            this.recovery_code = recovery_code;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
