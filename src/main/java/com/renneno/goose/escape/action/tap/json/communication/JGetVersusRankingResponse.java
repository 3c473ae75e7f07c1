/*
 * Holds the type and sort as separate ints and one page of rows as parallel arrays. The row arrays
 * are names, ranks, elos, medals, an on flag and three win-rate arrays. It also holds the player's
 * own rank and flags for the top and bottom of the list. All accessors only read or assign fields,
 * so any aligning, sorting or formatting of rows happens outside this class.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JGetVersusRankingResponse {
        private int request_type;
        private int request_sort;
        /**
         * Nothing checks that these arrays share a length. Row i can be read across all of them at
         * index i only if they were filled together, and an unset array reads as null.
         */
        private String[] names;
        private int[] ranks;
        private int[] elos;
        private int[] medals;
        private boolean[] on;
        /**
         * player_rank is a single int, separate from the ranks array, and reads as 0 if never set.
         */
        private int player_rank;
        private boolean listEndReachedBottom;
        private boolean listEndReachedTop;
        /**
         * The win rates are floats, so a value such as 0.5f can hold fractions the int arrays
         * above cannot. This class does not fix whether the rates span 0 to 1 or 0 to 100.
         */
        private float[] winrates_1v1;  //1 vs 1
        private float[] winrates_1v2;  //1 vs 2
        private float[] winrates_1v3;  //1 vs 3

        public int[] getElos() {
            return elos;
        }

        public int[] getMedals() {
            return medals;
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

        public int getRequest_sort() {
            return request_sort;
        }

        public int getRequest_type() {
            return request_type;
        }

        public float[] getWinrates_1v1() {
            return winrates_1v1;
        }

        public float[] getWinrates_1v2() {
            return winrates_1v2;
        }

        public float[] getWinrates_1v3() {
            return winrates_1v3;
        }

        public boolean isListEndReachedBottom() {
            return listEndReachedBottom;
        }

        public boolean isListEndReachedTop() {
            return listEndReachedTop;
        }

        public void setElos(int[] elos) {
            this.elos = elos;
        }

        public void setListEndReachedBottom(boolean listEndReachedBottom) {
            this.listEndReachedBottom = listEndReachedBottom;
        }

        public void setListEndReachedTop(boolean listEndReachedTop) {
            this.listEndReachedTop = listEndReachedTop;
        }

        public void setMedals(int[] medals) {
            this.medals = medals;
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

        public void setRequest_sort(int request_sort) {
            this.request_sort = request_sort;
        }

        public void setRequest_type(int request_type) {
            this.request_type = request_type;
        }

        public void setWinrates_1v1(float[] winrates_1v1) {
            this.winrates_1v1 = winrates_1v1;
        }

        public void setWinrates_1v2(float[] winrates_1v2) {
            this.winrates_1v2 = winrates_1v2;
        }

        public void setWinrates_1v3(float[] winrates_1v3) {
            this.winrates_1v3 = winrates_1v3;
        }
    }
