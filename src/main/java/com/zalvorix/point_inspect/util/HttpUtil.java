/*
 * Wraps the app's calls to the inspection backend. Each public method builds a URL from BASE_URL
 * plus a path constant, usually adding the session token read from SPUtil. It then sends a GET or
 * POST through OkGo with retries turned off: reads go through get, simple posts through postUrl,
 * and work-order and task submissions build their own JSON body, base64-encoding any pictures
 * listed in the bean. All responses are unwrapped by getCallBack, which reads an outer status/data
 * envelope, then an inner HttpResult, and passes the inner data to the caller's HttpCallBack,
 * posting LOGIN on the event bus when status 4044 marks an expired session.
 */
package com.zalvorix.point_inspect.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zalvorix.library.bean.PageList;
import com.zalvorix.library.utils.DateTimeUtils;
import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.LogUtil;
import com.zalvorix.library.utils.NetworkUtil;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.okgo.callback.JsonCallback;
import com.zalvorix.okgo.callback.ResultResponse;
import com.zalvorix.point_inspect.bean.DepartmentInfo;
import com.zalvorix.point_inspect.bean.DepartmentLeaderInfo;
import com.zalvorix.point_inspect.bean.DeviceInfo;
import com.zalvorix.point_inspect.bean.HttpResult;
import com.zalvorix.point_inspect.bean.Leader;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.bean.OrderListInfo;
import com.zalvorix.point_inspect.bean.PageInfo;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.bean.ResponseItem;
import com.zalvorix.point_inspect.bean.User;
import com.zalvorix.point_inspect.bean.Version;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class HttpUtil {
    /**
     * Every request URL is BASE_URL followed by a path, so reassigning this static field changes
     * the host for all later calls.
     */
    public static String BASE_URL = "https://api.inspect.example";

    public static final String APP = "/wewin-cqmrl/app/";
    public static final String HANDLE_ORDER = "/app/workSheet/saveWorkSheetHandle";
    public static final String GET_DEPARTMENT = "/app/workSheet/getDeparment/";
    public static final String GET_DEVICE = "/app/workSheet/getDevice/";
    public static final String QUERY_ORDER = "/app/workSheet/queryUserSubmit";
    public static final String GET_DEPARTMENT_LEADERS = "/app/workSheet/getDepartmentLeaders/";
    public static final String ORDER_CREATE = "/app/workSheet/createWorkSheet";
    public static final String GET_ORDER_BY_ID = "/app/workSheet/details/";
    public static final String SUBMIT_TASK = "/app/checkTaskRecord/submit";
    public static final String SUBMIT_CLOCK = "/app/checkTaskRecord/submitClock";
    public static final String LOGIN = "/app/user/login";
    public static final String GET_VERSION = "/app/user/getAppVersion";
    /**
     * SPUtil key that holds the session id; methods that use the literal "token" read the same
     * key.
     */
    public static final String TOKEN = "token";

    /**
     * The order id is a path segment and the session id a query parameter, e.g. id "12" gives
     * BASE_URL + "/app/workSheet/details/12?sessionId=" + token.
     */
    public static void getOrderInfoById(String id, HttpCallBack<OrderInfo> callBack) {
        get(GET_ORDER_BY_ID + id + "?sessionId=" + SPUtil.getString(TOKEN), callBack);
    }

    /**
     * 获取部门
     */
    public static void getDepartment(HttpCallBack<List<DepartmentInfo>> callBack) {
        get(GET_DEPARTMENT + SPUtil.getString(TOKEN), callBack);
    }

    /**
     * 获取部门领导
     */
    public static void getDepartmentLeaders(HttpCallBack<List<DepartmentLeaderInfo>> callBack) {
        get(GET_DEPARTMENT_LEADERS + SPUtil.getString(TOKEN), callBack);
    }

    /**
     * 获取设备列表
     */
    public static void getDevice(HttpCallBack<List<DeviceInfo>> callBack) {
        get(GET_DEVICE + SPUtil.getString(TOKEN), callBack);
    }

    /**
     * 工单查询
     */
    public static void queryOrder(int pageNum, HttpCallBack<OrderListInfo> callBack) {
        // The session id goes in the query string and the paging fields go in the JSON body; the
        // page size is fixed at 20 here, not PageList.limit as in pageTask.
        String token = SPUtil.getString(TOKEN);
        PostRequest<ResultResponse> r = OkGo.post(BASE_URL + QUERY_ORDER + "?sessionId=" + token);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        r.upJson(JSON.toJSONString(map)).retryCount(0).execute(getCallBack(callBack));
    }

    /**
     * 创建工单
     */
    public static void createOrder(OrderInfo orderInfo, HttpCallBack<OrderInfo> callBack) {
        // Going offline ends the call here with a message to the callback, so no request or base64
        // work is done.
        if(!NetworkUtil.isConnected()){
            callBack.onFailed("网络连接失败，请检查网络！");
            return;
        }
        String token = SPUtil.getString(TOKEN);
        PostRequest<ResultResponse> r = OkGo.post(BASE_URL + ORDER_CREATE + "?sessionId=" + token);
        HashMap<String, Object> map = new HashMap<>();
        map.put("componentId", orderInfo.componentId);
        map.put("departmentId", orderInfo.departmentId);
        map.put("description", orderInfo.description);
        map.put("deviceId", orderInfo.deviceId);
        map.put("handler", orderInfo.handler);
        map.put("leader", orderInfo.leader);
        map.put("priority", orderInfo.priority);
        map.put("receiver", orderInfo.receiver);
        map.put("type", orderInfo.type);
        // pictureList holds a JSON array string of local file paths; "files" is added only when
        // that array parses to at least one entry. A path that cannot be read adds a null element,
        // because imageToBase64 returns null.
        if (!TextUtils.isEmpty(orderInfo.pictureList)) {
            List<String> pictureList = JSON.parseArray(orderInfo.pictureList, String.class);
            List<String> files = new ArrayList<>();
            if (pictureList != null && pictureList.size() > 0) {
                for (String url : pictureList) {
                    files.add(imageToBase64(url));
                }
                map.put("files", files);
            }
        }
        r.upJson(JSON.toJSONString(map)).retryCount(0).execute(getCallBack(callBack));
    }

    /**
     * 保存工单
     */
    public static void saveHandleOrder(OrderInfo orderInfo, HttpCallBack<OrderInfo> callBack) {
        if(!NetworkUtil.isConnected()){
            callBack.onFailed("网络连接失败，请检查网络！");
            return;
        }
        String token = SPUtil.getString(TOKEN);
        PostRequest<ResultResponse> r = OkGo.post(BASE_URL + HANDLE_ORDER + "?sessionId=" + token);
        HashMap<String, Object> map = new HashMap<>();
        map.put("delayReasonDescription", orderInfo.delayReasonDescription);
        map.put("delayReasonType", orderInfo.delayReasonType);
        map.put("description", orderInfo.handleDescription);
        map.put("handleType", orderInfo.handleType);
        // Handle types 2 and 3 send the order's last handling leader; every other type sends the
        // logged-in user's stored userId as the leader.
        if (orderInfo.handleType == 2 || orderInfo.handleType == 3) {
            map.put("leader", orderInfo.lastHandleLeader);
        } else {
            map.put("leader", SPUtil.getString("userId"));
        }
        map.put("overhaulContent", orderInfo.overhaulContent);
        map.put("overhaulDays", orderInfo.overhaulDays);
        map.put("overhaulDuration", orderInfo.overhaulDuration);
        map.put("overhaulFlag", orderInfo.overhaulFlag);
        map.put("overhaulMan", orderInfo.overhaulMan);
        map.put("remainAlarmTimes", orderInfo.remainAlarmTimes);
        map.put("sparePartsPrepare", orderInfo.sparePartsPrepare);
        map.put("submitter", orderInfo.submitter);// 提交人
        // The handling record is tied to the order through orderInfo.id.
        map.put("workSheetId", orderInfo.id);
        if (!TextUtils.isEmpty(orderInfo.pictureList)) {
            List<String> pictureList = JSON.parseArray(orderInfo.pictureList, String.class);
            List<String> files = new ArrayList<>();
            if (pictureList != null && pictureList.size() > 0) {
                for (String url : pictureList) {
                    files.add(imageToBase64(url));
                }
                map.put("files", files);
            }
        }
        r.upJson(JSON.toJSONString(map)).retryCount(0).execute(getCallBack(callBack));
    }

    /**
     * 获取各部门领导列表
     */
    public static void getResponseLeader(HttpCallBack<Leader> callBack) {
        // The session id is passed in the query string, so postUrl sends this POST with no body.
        final String token = SPUtil.getString("token");
        postUrl("/app/checkTaskRecord/loadLeader?sessionId=" + token, callBack);
    }

    /**
     * 同步时间
     */
    public static void getSyncTime(HttpCallBack<String> callBack) {
        // This call carries no session id.
        postUrl("/app/checkTaskRecord/interval", callBack);
    }

    public static void getCheckUpdateVersion(HttpCallBack<Version> callBack) {
        postUrl(GET_VERSION, callBack);
    }

    public static void codeLogin(String sign, HttpCallBack<User> callBack) {
        // Polls with the app sign only; on success the callback receives the parsed User.
        postUrl("/app/user/pollingConfirmLong?appSign=" + sign, callBack);
    }

    public static void scanCode(String sign, HttpCallBack<String> callBack) {
        postUrl("/app/user/pollingScanCode?appSign=" + sign, callBack);
    }

    public static void submitPointTask(PointTask pointTask, HttpCallBack<String> callBack) {
        if(!NetworkUtil.isConnected()){
            callBack.onFailed("网络连接失败，请检查网络！");
            return;
        }
        String token = SPUtil.getString("token");
        PostRequest<ResultResponse> r = OkGo.post(BASE_URL + SUBMIT_TASK + "?sessionId=" + token);
        HashMap<String, Object> map = new HashMap<>();
        map.put("checkResult", pointTask.checkResult);
        map.put("checkSubmitContent", pointTask.checkSubmitContent);
        Date date = new Date();
        // submitTime is epoch milliseconds and is sent as text formatted by
        // DateTimeUtils.getString_YMD_HMS.
        date.setTime(pointTask.submitTime);
        map.put("checkSubmitTime", DateTimeUtils.getString_YMD_HMS(date));
        // An empty componentId is sent as 0, otherwise it is parsed as a long; non-numeric text
        // makes Long.parseLong throw before any request is built.
        map.put("componentId", TextUtils.isEmpty(pointTask.componentId) ? 0 : Long.parseLong(pointTask.componentId));
        map.put("departmentId", pointTask.departmentId);
        map.put("description", pointTask.description);
        map.put("deviceId", pointTask.deviceId);
        Date icCardTlockTime = new Date();
        icCardTlockTime.setTime(pointTask.getIcCardClockTimeMillis());
        map.put("icCardTlockTime", DateTimeUtils.getString_YMD_HMS(icCardTlockTime));
        map.put("id", pointTask.id);
        map.put("leaderId", pointTask.leaderId);
        map.put("workSheetPriority", pointTask.workSheetPriority);
        // 工单id数组
        map.put("resolveWorkSheetIdList", pointTask.resolveWorkSheetIdList);
        // Same picture encoding as the order calls, but the encoded images go under the "urls"
        // key.
        if (!TextUtils.isEmpty(pointTask.pictureList)) {
            List<String> pictureList = JSON.parseArray(pointTask.pictureList, String.class);
            List<String> urls = new ArrayList<>();
            if (pictureList != null && pictureList.size() > 0) {
                for (String url : pictureList) {
                    urls.add(imageToBase64(url));
                }
                map.put("urls", urls);
            }
        }
        Log.d("---request", JSON.toJSONString(map));
        r.upJson(JSON.toJSONString(map)).retryCount(0).execute(getCallBack(callBack));
    }

    // 图片转码为base64
    public static String imageToBase64(String path) {
        // An empty path yields null; the callers add it to their list without checking.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        FileInputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            // The buffer is sized from available() and filled by one read; any exception leaves
            // result null, so the method returns null.
            data = new byte[is.available()];
            is.read(data);
            // 转成base64
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The data-URI prefix always says JPEG, whatever the file's real format.
        return result == null ? null : "data:image/jpeg;base64," + result;
    }

    public static void submitClock(String id, String clockTime, HttpCallBack<String> callBack) {
        // id and clockTime are placed in the query string as given, without URL encoding.
        postUrl(SUBMIT_CLOCK + "?sessionId=" + SPUtil.getString("token") + "&Id=" + id + "&getIcCardClockTime=" + clockTime, callBack);
    }

    /**
     * 所有用户,设备责任人
     *
     */
    public static void listResponse(HttpCallBack<List<ResponseItem>> callBack) {
        String token = SPUtil.getString("token");
        postUrl("/app/checkTaskRecord/loadAllUser?sessionId=" + token, callBack);
    }

    public static void pageTask(int pageNum, HttpCallBack<PageInfo<PointTask>> callBack) {
        String token = SPUtil.getString("token");
        // The page size comes from PageList.limit, so it tracks the library's paging setting.
        postUrl("/app/checkTaskRecord/getList?sessionId=" + token + "&pageNum=" + pageNum + "&pageSize=" + PageList.limit, callBack);
    }

    public static void login(String account, String pass, HttpCallBack<User> callBack) {
        String device_id = SPUtil.getString("device_id");
        // The account is escaped with Uri.encode. The password goes into the JSON body through
        // postUrl's map.
        String url = LOGIN + "?account=" + Uri.encode(account) + "&deviceNum=123456";
        // 密码放在请求体中，不出现在地址里
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", pass);
        postUrl(url, map, callBack);
    }

    // set page and limit to map
    public static void setPageLimit(HashMap<String, Object> map, int pageNum) {
        // Fills the keys "page" and "pageSize"; queryOrder instead names its page field "pageNum".
        map.put("page", pageNum);
        map.put("pageSize", PageList.limit);
    }

    private static <T> void get(String url, HttpCallBack<T> callBack) {
        if(!NetworkUtil.isConnected()){
            callBack.onFailed("网络连接失败，请检查网络！");
            return;
        }
        OkGo.<ResultResponse>get(BASE_URL + url).retryCount(0).execute(getCallBack(callBack));
    }

    private static <T> void postUrl(String url, HttpCallBack<T> callBack) {
        // Passing a null map makes the POST go out with no body.
        postUrl(url, null, callBack);
    }

    private static <T> void postUrl(String url, HashMap<String, Object> map, HttpCallBack<T> callBack) {
        if(!NetworkUtil.isConnected()){
            callBack.onFailed("网络连接失败，请检查网络！");
            return;
        }
        PostRequest<ResultResponse> r = OkGo.post(BASE_URL + url);
        // A body is attached only for a non-null, non-empty map, so an empty map also sends no
        // body.
        if (map != null && map.size() > 0) {
            r.upJson(JSON.toJSONString(map));
        }
        r.retryCount(0).execute(getCallBack(callBack));
    }

    private static <T> void postJson(String url, HashMap<String, Object> map, HttpCallBack<T> callBack) {
        if(!NetworkUtil.isConnected()){
            callBack.onFailed("网络连接失败，请检查网络！");
            return;
        }
        PostRequest<ResultResponse> r = OkGo.post(BASE_URL + url);
        // Unlike postUrl, map must not be null, since size() is called on it directly.
        if (map.size() > 0) {
            r.upJson(JSON.toJSONString(map));
        }
        r.retryCount(0).execute(getCallBack(callBack));
    }

    /**
     * Adapts OkGo's ResultResponse to the caller's typed HttpCallBack, and each request gets its
     * own adapter instance. The payload is wrapped twice: the outer body's data field holds a JSON
     * string that parses into HttpResult, whose own data field holds the JSON for T.
     */
    private static <T> JsonCallback<ResultResponse> getCallBack(HttpCallBack<T> httpCallBack) {
        return new JsonCallback<ResultResponse>() {
            @Override
            public void onSuccess(Response<ResultResponse> response) {
                LogUtil.e("http请求成功." + "code：" + response.code());
                // A non-200 HTTP code fails with the code and message, and the body is not read.
                if (response.code() != 200) {
                    httpCallBack.onFailed("code:" + response.code() + " msg:" + response.message());
                    return;
                }
                switch (response.body().status) {
                    case 0:// 状态码status等于零,解析body中的data
                        String data = response.body().data;
                        // A zero outer status with empty data is still a failure, reported with
                        // the outer description.
                        if (TextUtils.isEmpty(data)) {
                            httpCallBack.onFailed(response.body().description);
                            return;
                        }
                        // For example, data "{\"status\":0,\"data\":\"[...]\"}" parses to an
                        // HttpResult whose data is the array text.
                        HttpResult httpResult = JSON.parseObject(data, HttpResult.class);
                        if (httpResult == null) {
                            httpCallBack.onFailed(response.body().description);
                            return;
                        }
                        switch (httpResult.status) {
                            // An inner 4044 reports the outer description and asks listeners to
                            // return to login, the same as an outer 4044.
                            case 4044:// 登录过期
                                httpCallBack.onFailed(response.body().description);
                                EventBusUtil.post(LOGIN);
                                return;
                        }

                        String json = httpResult.data;
                        if (TextUtils.isEmpty(json)) {
                            // Empty inner data is a success with a null result, so callbacks must
                            // accept null.
                            httpCallBack.onSucceed(null);
                        } else {
                            // 不以{或[开头认为是普通类型直接返回，泛型必须是String，否则转换异常
                            if (json.startsWith("{") || json.startsWith("[")) {
                                httpCallBack.onSucceed(JSON.parseObject(json, httpCallBack.type));
                            } else {
                                ((HttpCallBack) httpCallBack).onSucceed(json);
                            }
                        }
                        break;
                    // Outer 4044 means the session expired: the failure goes to the caller, and
                    // LOGIN is posted so subscribers can go back to the login screen.
                    case 4044:// 登录过期
                        httpCallBack.onFailed(response.body().description);
                        EventBusUtil.post(LOGIN);
                        break;
                    default:// 返回错误信息
                        // Any other outer status fails with the server's description.
                        httpCallBack.onFailed(response.body().description);
                        break;
                }
            }

            @Override
            public void onError(Response<ResultResponse> response) {
                super.onError(response);
                LogUtil.e("http请求失败：" + "code:" + response.getException() + " msg:" + response.getException().getMessage());
                // Null responses or exceptions, and exceptions of any kind not listed below, give
                // the generic maintenance message. Timeouts, refused connections and unknown hosts
                // give the network-quality message instead.
                if (response == null || response.getException() == null) {
                    httpCallBack.onFailed("系统维护中！");
                } else if (response.getException() instanceof SocketTimeoutException
                        || response.getException() instanceof TimeoutException
                        || response.getException() instanceof ConnectException
                        || response.getException() instanceof UnknownHostException) {
                    httpCallBack.onFailed("网络质量不稳定，请检查网络");
                } else {
                    httpCallBack.onFailed("系统维护中！");
                }
            }
        };
    }
}
