/*
 * Shared constants for the inspection app, extending BaseConstant: inspection result and
 * check-type codes, string keys, clock-in and upload states, and task status codes.
 */
package com.zalvorix.point_inspect;

import com.zalvorix.library.base.BaseConstant;

public class Constant extends BaseConstant {

    //巡检结果
    public static final String INSPECT_RESULT_NORMAL = "1";  //正常
    /**
     * Result codes are strings that rise with severity, from normal "1" to serious "4".
     */
    public static final String INSPECT_RESULT_SLIGHT = "2";  //轻度
    public static final String INSPECT_RESULT_MEDIUM = "3";  //中等
    public static final String INSPECT_RESULT_SERIOUS = "4";  //严重


    //巡检类型
    public static final int CHECK_TYPE_DEPARTMENT = 1;  //部门
    public static final int CHECK_TYPE_DEVICE = 2;  //设备
    public static final int CHECK_TYPE_COMPONENT = 3;   //部件


    /**
     * Plain string keys whose values are the lowercase constant names.
     */
    public static final String ACCOUNT = "account";
    public static final String PHONE = "phone";
    public static final String COMPANY = "company";

    public static final String DOWNLOAD_TIME = "download_time";
    public static final String SYNC_TIME = "sync_time";
    public static final String TEXT_SIZE = "text_size";


    public static final String RETURN_INDEX = "return_index";

    public static final String DEVICE_ID = "device_id";


    /**
     * Clock-in states are strings while the upload states below are ints, so compare each with its
     * own type.
     */
    public static final String STATUS_NOT_CLOCK_IN = "0";  //未打卡
    public static final String STATUS_HAS_CLOCK_IN = "1";    //已打卡
    public static final String STATUS_EXPIRED= "2";    //已过期

    public static final int UPLOAD_NO = 0;  //未上传
    public static final int UPLOAD_YES = 1; //已上传


    /**
     * Task status values are not consecutive, so compare against these constants rather than by
     * range.
     */
    public static final int TASK_STATUS_WAIT_EXECUTE = 1;    //未执行
    public static final int TASK_STATUS_CAN_EXECUTE = 3;     //能执行
    public static final int TASK_STATUS_EXECUTED_NORMAL = 7; //正常执行
    public static final int TASK_STATUS_EXECUTED_DELAY = 9;  //延迟执行

}
