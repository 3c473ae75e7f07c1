/*
 * Holds a ranking type and a page of rows stored as three parallel arrays of names, ranks and
 * meters. It also holds the player's own rank and two flags for the top and bottom end of the
 * list. Every accessor reads or assigns its field directly.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JGetMapRankingResponse {
        private int map_ranking_type; //map ranking type

        /**
         * The three arrays are separate references, and nothing here checks that they have the
         * same length. Row i means names[i], ranks[i] and meters[i] only if whoever fills the
         * arrays keeps them aligned.
         */
        private String[] ranking_names;
        private int[] ranking_ranks;
        private int[] ranking_meters;
        private int ranking_player_rank;
        /**
         * Both end flags read as false when never set.
         */
        private boolean ranking_listEndReachedTop;
        private boolean ranking_listEndReachedBottom;

        public int getMap_ranking_type() {
            return map_ranking_type;
        }

        public int[] getRanking_meters() {
            return ranking_meters;
        }

        public String[] getRanking_names() {
            return ranking_names;
        }

        public int getRanking_player_rank() {
            return ranking_player_rank;
        }

        public int[] getRanking_ranks() {
            return ranking_ranks;
        }

        public boolean isRanking_listEndReachedBottom() {
            return ranking_listEndReachedBottom;
        }

        public boolean isRanking_listEndReachedTop() {
            return ranking_listEndReachedTop;
        }

        public void setMap_ranking_type(int map_ranking_type) {
            this.map_ranking_type = map_ranking_type;
        }

        public void setRanking_listEndReachedBottom(boolean ranking_listEndReachedBottom) {
            this.ranking_listEndReachedBottom = ranking_listEndReachedBottom;
        }

        public void setRanking_listEndReachedTop(boolean ranking_listEndReachedTop) {
            this.ranking_listEndReachedTop = ranking_listEndReachedTop;
        }

        public void setRanking_meters(int[] ranking_meters) {
            this.ranking_meters = ranking_meters;
        }

        public void setRanking_names(String[] ranking_names) {
            this.ranking_names = ranking_names;
        }

        public void setRanking_player_rank(int ranking_player_rank) {
            this.ranking_player_rank = ranking_player_rank;
        }

        public void setRanking_ranks(int[] ranking_ranks) {
            this.ranking_ranks = ranking_ranks;
        }
    }
