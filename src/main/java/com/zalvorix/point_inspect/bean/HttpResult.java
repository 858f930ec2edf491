package com.zalvorix.point_inspect.bean;

import com.zalvorix.okgo.callback.ResultResponse;

/**
 * The inner envelope parsed from ResultResponse.data: status (4044 = login expired) and data.
 */
public class HttpResult extends ResultResponse {
}
