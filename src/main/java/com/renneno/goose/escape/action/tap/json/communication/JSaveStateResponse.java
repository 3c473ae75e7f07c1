/*
 * Gathers a version, a player rank, a name, a recovery code, a long server time, an int lives_p
 * and an a_2 container of strings. Each field is exposed only through getter and setter pairs.
 */
package com.renneno.goose.escape.action.tap.json.communication;

import c.b.a.x.a_2;

public class JSaveStateResponse {
        private int version;
        private int player_rank;
        private String name;
        private String recovery_code;
        /**
         * Kept as a long, so a large time value is not narrowed to int. This class does not fix
         * the unit of the value.
         */
        private long current_server_time;
        private int lives_p;
        /**
         * The container reference is stored and returned without copying, and it is null until
         * setReceipts is called.
         */
        private a_2<String> receipts;

        public long getCurrent_server_time() {
            return current_server_time;
        }

        public int getLives_p() {
            return lives_p;
        }

        public String getName() {
            return name;
        }

        public int getPlayer_rank() {
            return player_rank;
        }

        public a_2<String> getReceipts() {
            return receipts;
        }

        public String getRecovery_code() {
            return recovery_code;
        }

        public int getVersion() {
            return version;
        }

        public void setCurrent_server_time(long current_server_time) {
            this.current_server_time = current_server_time;
        }

        public void setLives_p(int lives_p) {
            this.lives_p = lives_p;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayer_rank(int player_rank) {
            this.player_rank = player_rank;
        }

        public void setReceipts(a_2<String> receipts) {
            this.receipts = receipts;
        }

        public void setRecovery_code(String recovery_code) {
            this.recovery_code = recovery_code;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
