/*
 * Stores a string pk, a version, a match mode and one JVersusReplay, the same element type
 * JFindMatchResponse keeps in its a_2 container. All fields have plain getters and setters.
 */
package com.renneno.goose.escape.action.tap.json.communication;

import com.renneno.goose.escape.action.tap.json.JVersusReplay;

public class JSubmitReplayRequest {
        private String pk;
        private int version;
        private int match_mode; // match mode
        /**
         * Stored by reference, so later changes to the passed replay object show through
         * getReplay.
         */
        private JVersusReplay replay;

        public int getMatch_mode() {
            return match_mode;
        }

        public String getPk() {
            return pk;
        }

        public JVersusReplay getReplay() {
            return replay;
        }

        public int getVersion() {
            return version;
        }

        public void setMatch_mode(int match_mode) {
            this.match_mode = match_mode;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public void setReplay(JVersusReplay replay) {
            this.replay = replay;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
