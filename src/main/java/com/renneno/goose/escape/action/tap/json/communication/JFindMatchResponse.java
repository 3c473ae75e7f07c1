/*
 * Carries a match mode, a long seed, a string mi and an a_2 container of JVersusReplay objects.
 * Each field is exposed only through getter and setter pairs that store and return values
 * unchanged.
 */
package com.renneno.goose.escape.action.tap.json.communication;

import c.b.a.x.a_2;

import com.renneno.goose.escape.action.tap.json.JVersusReplay;

public class JFindMatchResponse {
        private int match_mode; // match mode
        private long seed;
        private String mi;
        /**
         * The getter returns the same container reference the setter stored, so changes made
         * through it show up here. The field stays null until setVersus_replays is called.
         */
        private a_2<JVersusReplay> versus_replays;

        public int getMatch_mode() {
            return match_mode;
        }

        public String getMi() {
            return mi;
        }

        public long getSeed() {
            return seed;
        }

        public a_2<JVersusReplay> getVersus_replays() {
            return versus_replays;
        }

        public void setMatch_mode(int match_mode) {
            this.match_mode = match_mode;
        }

        public void setMi(String mi) {
            this.mi = mi;
        }

        public void setSeed(long seed) {
            this.seed = seed;
        }

        public void setVersus_replays(a_2<JVersusReplay> versus_replays) {
            this.versus_replays = versus_replays;
        }
    }
