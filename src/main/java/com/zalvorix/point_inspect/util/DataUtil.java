/*
 * Builds fixed option lists for selection choices, each entry a SelectInfo pairing a numeric code
 * with a Chinese label. Every method is static, holds no shared state and can be called in any
 * order.
 */
package com.zalvorix.point_inspect.util;

import com.zalvorix.point_inspect.bean.SelectInfo;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {
    /**
     * 优先级选项数据
     */
    public static List<SelectInfo> getPriorityData(){
        // Each call builds a new ArrayList, so a caller may add or remove entries without
        // affecting later calls.
        List<SelectInfo> priorityData = new ArrayList<>();
        priorityData.add(new SelectInfo(1,"一般"));
        priorityData.add(new SelectInfo(2,"重要"));
        priorityData.add(new SelectInfo(3,"紧急"));
        return priorityData;
    }

    /**
     * 延期原因选项数据
     */
    public static List<SelectInfo> getDelayReasonData(){
        List<SelectInfo> delayReasonData = new ArrayList<>();
        delayReasonData.add(new SelectInfo(1,"停产"));
        delayReasonData.add(new SelectInfo(2,"无配件"));
        delayReasonData.add(new SelectInfo(3,"其他"));
        return delayReasonData;
    }

    /**
     * 处理任务类型选项数据
     */
    public static List<SelectInfo> getHandleTypeData(){
        List<SelectInfo> handleTypeData = new ArrayList<>();
        // Codes here are not sequential (9, 2, 4, 7, 3), so list position follows the order of the
        // add calls, not the code value.
        handleTypeData.add(new SelectInfo(9,"解决"));
        handleTypeData.add(new SelectInfo(2,"上报"));
        handleTypeData.add(new SelectInfo(4,"驳回"));
        handleTypeData.add(new SelectInfo(7,"推迟处理"));
        handleTypeData.add(new SelectInfo(3,"转办"));
        return handleTypeData;
    }

    /**
     * 接收人处理任务类型选项数据
     */
    public static List<SelectInfo> getReceiverHandleTypeData(){
        List<SelectInfo> receiverHandleTypeData = new ArrayList<>();
        receiverHandleTypeData.add(new SelectInfo(11,"验收通过"));
        // Code 4 carries the same label as the code 4 entry in getHandleTypeData.
        receiverHandleTypeData.add(new SelectInfo(4,"驳回"));
        return receiverHandleTypeData;
    }

    /**
     * 单选选项数据
     */
    public static List<SelectInfo> getSingleChoiceData(){
        List<SelectInfo> singleChoiceData = new ArrayList<>();
        // Code 0 is added before code 1, so index and code match in this list.
        singleChoiceData.add(new SelectInfo(0,"否"));
        singleChoiceData.add(new SelectInfo(1,"是"));
        return singleChoiceData;
    }
}
