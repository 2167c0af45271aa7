/*
 * Holds an int result code and a boolean flag for a GM response; they stay 0 and false until set.
 */
package com.syralor.blcx.common.entity.gm.response;

public class Common {
    private int result_code;
    private boolean error_msg;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public boolean isError_msg() {
        return error_msg;
    }

    public void setError_msg(boolean error_msg) {
        this.error_msg = error_msg;
    }

}
