/*
 * Holds the common fields of an API reply, with data kept as a raw string; SUCCESS is the code
 * value 200.
 */
package com.zalvorix.okgo.callback;

import java.io.Serializable;

/**
 * 功能说明：接口返回的基本格式
 */
@SuppressWarnings("serial")
public class ResultResponse implements Serializable {

    public static final int SUCCESS = 200;
    private static final long serialVersionUID = 521323038787834L;
    public int code;
    public boolean success;
    public String msg;
    public String description;
    public int status;
    public String data;
}
