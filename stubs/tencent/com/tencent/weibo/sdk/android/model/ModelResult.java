// Stand-in for the Tencent Weibo SDK's com.tencent.weibo.sdk.android.model.ModelResult.
package com.tencent.weibo.sdk.android.model;

/**
 * The result of one API call: success with the answer's text in obj, or an error message;
 * expires is set when the saved authorization has run out.
 */
public class ModelResult {
    private boolean success;
    private boolean expires;
    private String error_message;
    private Object obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isExpires() {
        return expires;
    }

    public void setExpires(boolean expires) {
        this.expires = expires;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
