/*
 * Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which the package registry doesn't
 * serve: why no OAID could be had.
 */
package com.github.gzuliyujiang.oaid;

public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }
}
