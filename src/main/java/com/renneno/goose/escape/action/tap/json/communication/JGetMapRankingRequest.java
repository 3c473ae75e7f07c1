/*
 * Keeps a string, a version, a long map seed, a map ranking type and a start and end rank. All
 * values are stored exactly as the setters receive them and are read back by the getters.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JGetMapRankingRequest {
        private String pk;
        private int version;
        private long map_seed;
        private int map_ranking_type; //map ranking type
        /**
         * rank_start and rank_end are stored independently. Nothing checks that start is at most
         * end or that either is positive, so a window such as 1 to 10 must be built correctly by
         * the caller.
         */
        private int rank_start;
        private int rank_end;

        public int getMap_ranking_type() {
            return map_ranking_type;
        }

        public long getMap_seed() {
            return map_seed;
        }

        public String getPk() {
            return pk;
        }

        public int getRank_end() {
            return rank_end;
        }

        public int getRank_start() {
            return rank_start;
        }

        public int getVersion() {
            return version;
        }

        public void setMap_ranking_type(int map_ranking_type) {
            this.map_ranking_type = map_ranking_type;
        }

        public void setMap_seed(long map_seed) {
            this.map_seed = map_seed;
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

        public void setVersion(int version) {
            this.version = version;
        }
    }
