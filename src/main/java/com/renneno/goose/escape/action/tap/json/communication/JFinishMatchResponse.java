/*
 * Groups integer results with plain accessors: a match mode, counts named a_geese and p_geese, old
 * and new pairs for elo and versus rank, p_medals and wld. Nothing is computed here, so any change
 * between an old and a new value is worked out by the caller. For example, elo_old 1200 and
 * elo_new 1215 give a change of 15.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JFinishMatchResponse {
        private int match_mode; // match mode

        private int a_geese;
        private int p_geese;

        /**
         * Each old and new value is set independently. This class never checks that both are
         * present or ordered, and an unset one reads as 0.
         */
        private int elo_old;
        private int elo_new;
        private int versus_rank_old;
        private int versus_rank_new;

        private int p_medals;

        private int wld;

        public int getA_geese() {
            return a_geese;
        }

        public int getElo_new() {
            return elo_new;
        }

        public int getElo_old() {
            return elo_old;
        }

        public int getMatch_mode() {
            return match_mode;
        }

        public int getP_geese() {
            return p_geese;
        }

        public int getP_medals() {
            return p_medals;
        }

        public int getVersus_rank_new() {
            return versus_rank_new;
        }

        public int getVersus_rank_old() {
            return versus_rank_old;
        }

        public int getWld() {
            return wld;
        }

        public void setA_geese(int a_geese) {
            this.a_geese = a_geese;
        }

        public void setElo_new(int elo_new) {
            this.elo_new = elo_new;
        }

        public void setElo_old(int elo_old) {
            this.elo_old = elo_old;
        }

        public void setMatch_mode(int match_mode) {
            this.match_mode = match_mode;
        }

        public void setP_geese(int p_geese) {
            this.p_geese = p_geese;
        }

        public void setP_medals(int p_medals) {
            this.p_medals = p_medals;
        }

        public void setVersus_rank_new(int versus_rank_new) {
            this.versus_rank_new = versus_rank_new;
        }

        public void setVersus_rank_old(int versus_rank_old) {
            this.versus_rank_old = versus_rank_old;
        }

        public void setWld(int wld) {
            this.wld = wld;
        }
    }
