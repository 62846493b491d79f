/*
 * Stand-in for SecVerify one-tap sign-in (com.mob.secverify), which the package registry doesn't
 * serve: the carrier tokens of a successful verification (never made, as verification always
 * fails).
 */
package com.mob.secverify.datatype;

public class VerifyResult {
    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
