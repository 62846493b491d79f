/*
 * Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which the package registry doesn't
 * serve: receives the OAID, or the reason there is none.
 */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
