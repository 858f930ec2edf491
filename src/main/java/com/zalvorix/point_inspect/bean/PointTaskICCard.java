/*
 * Links one card number to one task id, with a position in the card's inspection route, as a row
 * of its own table keyed by a generated row id.
 */
package com.zalvorix.point_inspect.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 射频卡与任务的关联，表 POINT_TASK_ICCARD。cardNum 是卡号（小写十六进制），pathSort 是卡上任务的巡检顺序，
 * pointTaskId 由 DBUtil 写入任务 id。id 为自增主键，服务器不给时插入后自动生成。
 */
@Entity
public class PointTaskICCard {
    /**
     * Null until inserted; PointTaskICCardDao.updateKeyAfterInsert then writes the new row id back
     * here, while a non-null id is bound as given.
     */
    @Id(autoincrement = true)
    public Long id;
    public String pointTaskId;
    public String cardNum;
    /**
     * Primitive, so it holds 0 until set; its column is declared NOT NULL and is always bound.
     */
    public int pathSort;

    public PointTaskICCard(Long id, String pointTaskId, String cardNum, int pathSort) {
        this.id = id;
        this.pointTaskId = pointTaskId;
        this.cardNum = cardNum;
        this.pathSort = pathSort;
    }

    public PointTaskICCard() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPointTaskId() {
        return this.pointTaskId;
    }

    public void setPointTaskId(String pointTaskId) {
        this.pointTaskId = pointTaskId;
    }

    public String getCardNum() {
        return this.cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getPathSort() {
        return this.pathSort;
    }

    public void setPathSort(int pathSort) {
        this.pathSort = pathSort;
    }
}
