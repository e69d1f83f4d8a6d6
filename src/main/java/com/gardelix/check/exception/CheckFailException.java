/*
 * Unchecked exception raised when a check fails, carrying the full CheckResult; the field is
 * transient, so serialization drops it.
 */
package com.gardelix.check.exception;

import com.gardelix.check.core.bean.CheckResult;

/**
 * 校验未通过
 */
public class CheckFailException extends RuntimeException {

    private final transient CheckResult checkResult;

    public CheckFailException(String msg, CheckResult checkResult) {
        super(msg);
        this.checkResult = checkResult;
    }

    public CheckResult getCheckResult() {
        return checkResult;
    }
}
