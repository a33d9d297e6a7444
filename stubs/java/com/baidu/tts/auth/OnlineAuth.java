package com.baidu.tts.auth;

/**
 * Stand-in for the speech SDK's online token check result.
 */
public class OnlineAuth {

    public static class Result {
        private final String token;

        public Result(String token) {
            this.token = token;
        }

        public boolean isValid() {
            return token != null;
        }

        public String getToken() {
            return token;
        }
    }
}
