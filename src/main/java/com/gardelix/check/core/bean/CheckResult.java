/*
 * Outcome of one check: a pass flag plus the failing rule's code and message, both null on results
 * built through the constructor.
 */
package com.gardelix.check.core.bean;

/**
 * 校验结果
 */
public class CheckResult {

    private final boolean pass;

    private String code;

    private Object msg;

    public CheckResult(boolean pass) {
        this.pass = pass;
    }

    /**
     * Only way to set code and msg.
     */
    public static CheckResult fail(String code, Object msg) {
        CheckResult result = new CheckResult(false);
        result.code = code;
        result.msg = msg;
        return result;
    }

    public boolean ifPass() {
        return pass;
    }

    public String getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }
}
