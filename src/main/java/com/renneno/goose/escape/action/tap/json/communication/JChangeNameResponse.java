package com.renneno.goose.escape.action.tap.json.communication;

public class JChangeNameResponse {
        private String name;
        /**
         * 0 the name was changed, 1 the name is taken, 2 bad format, 3 a bad word.
         */
        private int result;

        public String getName() {
            return name;
        }

        public int getResult() {
            return result;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
