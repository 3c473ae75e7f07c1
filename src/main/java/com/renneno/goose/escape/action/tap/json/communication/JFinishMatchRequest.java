/*
 * Stores the same pk, version, seed and match_mode fields as JFindMatchRequest, plus one more
 * string field, mi. Each getter or setter does nothing but read or assign its field.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JFinishMatchRequest {
        private String pk;
        private int version;
        private long seed;
        private int match_mode; // match mode
        /**
         * Null until setMi is called; no setter here copies or checks its argument.
         */
        private String mi;

        public int getMatch_mode() {
            return match_mode;
        }

        public String getMi() {
            return mi;
        }

        public String getPk() {
            return pk;
        }

        public long getSeed() {
            return seed;
        }

        public int getVersion() {
            return version;
        }

        public void setMatch_mode(int match_mode) {
            this.match_mode = match_mode;
        }

        public void setMi(String mi) {
            this.mi = mi;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public void setSeed(long seed) {
            this.seed = seed;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
