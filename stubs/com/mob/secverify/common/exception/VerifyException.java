/*
 * Stand-in for SecVerify one-tap sign-in (com.mob.secverify), which the package registry doesn't
 * serve: why verification failed.
 */
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    public VerifyException(String message) {
        super(message);
    }
}
