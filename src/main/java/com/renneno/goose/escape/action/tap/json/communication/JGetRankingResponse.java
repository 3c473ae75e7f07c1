/*
 * Holds an int request_type and one page of rows as parallel arrays: names, ranks, levels and an
 * on flag per row. It also holds the player's own rank and flags for both ends of the list.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JGetRankingResponse {
        private int request_type;
        /**
         * These four arrays are independent references with no length check. The getters return
         * the stored arrays themselves, so a caller that writes into one changes this object's
         * data.
         */
        private String[] names;
        private int[] ranks;
        private int[] lvls;
        private boolean[] on;
        private int player_rank;
        /**
         * When never set, both end flags read as false and player_rank reads as 0.
         */
        private boolean listEndReachedBottom;
        private boolean listEndReachedTop;

        public int[] getLvls() {
            return lvls;
        }

        public String[] getNames() {
            return names;
        }

        public boolean[] getOn() {
            return on;
        }

        public int getPlayer_rank() {
            return player_rank;
        }

        public int[] getRanks() {
            return ranks;
        }

        public int getRequest_type() {
            return request_type;
        }

        public boolean isListEndReachedBottom() {
            return listEndReachedBottom;
        }

        public boolean isListEndReachedTop() {
            return listEndReachedTop;
        }

        public void setListEndReachedBottom(boolean listEndReachedBottom) {
            this.listEndReachedBottom = listEndReachedBottom;
        }

        public void setListEndReachedTop(boolean listEndReachedTop) {
            this.listEndReachedTop = listEndReachedTop;
        }

        public void setLvls(int[] lvls) {
            this.lvls = lvls;
        }

        public void setNames(String[] names) {
            this.names = names;
        }

        public void setOn(boolean[] on) {
            this.on = on;
        }

        public void setPlayer_rank(int player_rank) {
            this.player_rank = player_rank;
        }

        public void setRanks(int[] ranks) {
            this.ranks = ranks;
        }

        public void setRequest_type(int request_type) {
            this.request_type = request_type;
        }
    }
