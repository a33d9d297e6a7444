package com.baidu.tts.auth;

import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.error.TtsErrorFactory;

/**
 * Stand-in for the speech SDK's licence server client. The licence server can't be had, so this
 * stand-in always refuses: offline licences fail and no online token is issued.
 */
public class AuthManager {

    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public OfflineAuth.AuthResult authenticate(Object params) {
        return new OfflineAuth.AuthResult(
                TtsErrorFactory.getInstance().createError(ErrorCode.OFFLINE_ENGINE_INIT_FAILED, "licence refused"));
    }

    public OnlineAuth.Result authOnline(Object params) {
        return new OnlineAuth.Result(null);
    }
}
