/*
 * Holds a reply that carries only code and msg; toResultResponse copies both into a new
 * ResultResponse whose data is null and whose other fields keep their defaults.
 */
package com.zalvorix.okgo.callback;

import java.io.Serializable;

/**
 * 功能说明：返回结果只包含code和msg的基本类型
 */
@SuppressWarnings("serial")
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -147760934936116L;

    public int code;
    public String msg;

    public ResultResponse toResultResponse() {
        ResultResponse result = new ResultResponse();
        result.code = code;
        result.msg = msg;
        result.data = null;
        return result;
    }

}
