package com.syrerio.netview.securityconsole.server;

/**
 * The result of a {@link Worker}: its result code (see {@link IWorker.ResultCode}) and the value
 * its work produced.
 */
public class WorkerValue {

    private String resultCode = null;
    private Object value = null;

    public WorkerValue(String resultCode, Object value) {
        this.resultCode = resultCode;
        this.value = value;
    }

    public String getResultCode() {
        return resultCode;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The result code and the value, e.g. "Done: []".
     */
    public String toString() {
        return resultCode + ": " + value;
    }
}
