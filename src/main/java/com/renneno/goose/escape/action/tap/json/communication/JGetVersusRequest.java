/*
 * Stores a string pk, a version, a start and end rank, the last selected map as a long, a map
 * ranking type and an int named pcg_version_can_do. Each field is read and written through plain
 * accessors with no logic.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JGetVersusRequest {
        private String pk;
        private int version;
        private int rank_start;
        private int rank_end;
        /**
         * This is a long, like map_seed in JGetMapRankingRequest, so a value held there fits here
         * without narrowing. It reads as 0 if never set.
         */
        private long map_selected_last;
        private int map_ranking_type; //map ranking type
        /**
         * Stored as given; nothing here compares it with version.
         */
        private int pcg_version_can_do;

        public int getMap_ranking_type() {
            return map_ranking_type;
        }

        public long getMap_selected_last() {
            return map_selected_last;
        }

        public int getPcg_version_can_do() {
            return pcg_version_can_do;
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

        public void setMap_selected_last(long map_selected_last) {
            this.map_selected_last = map_selected_last;
        }

        public void setPcg_version_can_do(int pcg_version_can_do) {
            this.pcg_version_can_do = pcg_version_can_do;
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
