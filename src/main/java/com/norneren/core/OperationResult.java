/*
 * Outcome of one submitted event: its result code, any error, and the event itself.
 */
package com.norneren.core;

public class OperationResult {

    private ResultCode code;
    private Throwable error;
    /**
     * The submitted event itself; the tests match results to events by identity.
     */
    private Object target;

    public ResultCode getCode() {
        return code;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
