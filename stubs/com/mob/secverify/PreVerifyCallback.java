/*
 * Stand-in for SecVerify one-tap sign-in (com.mob.secverify), which the package registry doesn't
 * serve: the result of pre-verification.
 */
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public abstract class PreVerifyCallback {
    public abstract void onComplete(Void data);

    public abstract void onFailure(VerifyException e);
}
