/*
 * Combines several groups of values in one holder. It has the player's elo, best elo, medals and
 * versus rank, an array of JMap objects, and a map ranking page. The ranking page uses the same
 * fields and names as JGetMapRankingResponse. Each getter returns the stored field and each setter
 * replaces it, so the object can be filled in any order and has no derived values.
 */
package com.renneno.goose.escape.action.tap.json.communication;

import com.renneno.goose.escape.action.tap.json.JMap;

public class JGetVersusResponse {
        private int player_elo; //player ELO
        /**
         * Nothing here enforces that player_elo_best is at least player_elo; the two are set
         * independently.
         */
        private int player_elo_best; //player best ELO (highest achieved)
        private int player_medals; //player versus medals
        private int versus_rank; //player versus rank

        /**
         * The array reference is stored and returned as is, with no copy, so edits through getMaps
         * change this object's array. It is null until setMaps is called.
         */
        private JMap[] maps;

        private int map_ranking_type; //map ranking type

        /**
         * These ranking fields mirror JGetMapRankingResponse field for field, names included. The
         * two classes share no type, so the copies stay in step only by hand.
         */
        private String[] ranking_names;
        private int[] ranking_ranks;
        private int[] ranking_meters;
        /**
         * ranking_player_rank and versus_rank above are distinct ints, and neither is derived from
         * the other here.
         */
        private int ranking_player_rank;
        private boolean ranking_listEndReachedTop;
        private boolean ranking_listEndReachedBottom;

        public int getMap_ranking_type() {
            return map_ranking_type;
        }

        public JMap[] getMaps() {
            return maps;
        }

        public int getPlayer_elo() {
            return player_elo;
        }

        public int getPlayer_elo_best() {
            return player_elo_best;
        }

        public int getPlayer_medals() {
            return player_medals;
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

        public int getVersus_rank() {
            return versus_rank;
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

        public void setMaps(JMap[] maps) {
            this.maps = maps;
        }

        public void setPlayer_elo(int player_elo) {
            this.player_elo = player_elo;
        }

        public void setPlayer_elo_best(int player_elo_best) {
            this.player_elo_best = player_elo_best;
        }

        public void setPlayer_medals(int player_medals) {
            this.player_medals = player_medals;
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

        public void setVersus_rank(int versus_rank) {
            this.versus_rank = versus_rank;
        }
    }
