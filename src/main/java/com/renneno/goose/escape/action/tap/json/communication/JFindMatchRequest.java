/*
 * Stores a string pk, an int version, a long seed and an int match_mode behind plain getter and
 * setter pairs with no logic. The setters can be called in any order, and a field that is never
 * set reads back as null or 0.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JFindMatchRequest {
        private String pk;
        private int version;
        private long seed;
        private int match_mode; // match mode


        public int getMatch_mode() {
            return match_mode;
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
