/*
 * Keeps four ints, a previous and a current meter value and an old and a new map rank. The getters
 * and setters are plain and perform no computation.
 */
package com.renneno.goose.escape.action.tap.json.communication;

public class JSubmitReplayResponse {
        private int meters_record_old; // old record
        private int meters_now;        // replay meters

        /**
         * The two ranks are set separately, so a move from rank 12 to rank 9 appears only as
         * map_rank_old 12 and map_rank_new 9. Any difference between them is computed by the
         * reader.
         */
        private int map_rank_old; // old rank
        private int map_rank_new; // new rank

        public int getMap_rank_new() {
            return map_rank_new;
        }

        public int getMap_rank_old() {
            return map_rank_old;
        }

        public int getMeters_now() {
            return meters_now;
        }

        public int getMeters_record_old() {
            return meters_record_old;
        }

        public void setMap_rank_new(int map_rank_new) {
            this.map_rank_new = map_rank_new;
        }

        public void setMap_rank_old(int map_rank_old) {
            this.map_rank_old = map_rank_old;
        }

        public void setMeters_now(int meters_now) {
            this.meters_now = meters_now;
        }

        public void setMeters_record_old(int meters_record_old) {
            this.meters_record_old = meters_record_old;
        }
    }
