package com.baidu.tts.exception;

/**
 * Stand-in for the speech SDK's failed-authentication exception.
 */
public class AuthException extends Exception {
}
