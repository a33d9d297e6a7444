package com.baidu.tts.auth;

import com.baidu.tts.aop.tts.TtsError;

/**
 * Stand-in for the speech SDK's offline licence check result.
 */
public class OfflineAuth {

    public static class AuthResult {
        private final TtsError error;

        public AuthResult(TtsError error) {
            this.error = error;
        }

        public boolean isSuccess() {
            return error == null;
        }

        public TtsError getError() {
            return error;
        }
    }
}
