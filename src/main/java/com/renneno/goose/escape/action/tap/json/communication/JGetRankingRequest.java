/*
 * Stores a string pk, a version, an int type and a start and end rank behind plain getters and
 * setters. There is no validation and no default beyond Java's null and 0.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JGetRankingRequest {
        private String pk;
        private int version;
        private int type;      //ranking_type
        /**
         * The rank bounds are stored as given; nothing orders them or keeps them within a range.
         */
        private int rank_start;
        private int rank_end;

        public String getPk() {
            return pk;
        }

        public int getRank_end() {
            return rank_end;
        }

        public int getRank_start() {
            return rank_start;
        }

        public int getType() {
            return type;
        }

        public int getVersion() {
            return version;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public void setRank_end(int rank_end) {
            this.rank_end = rank_end;
        }

        public void setRank_start(int rank_start) {
            this.rank_start = rank_start;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
