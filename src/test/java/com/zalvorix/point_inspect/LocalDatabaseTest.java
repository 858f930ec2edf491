/*
 * Tests of DBUtil's local storage of inspection tasks, IC cards, orders, departments, devices and
 * leaders, with user "1001" set as the current user in SPUtil before each test. Tasks are built
 * relative to one timestamp taken per test instance, so time windows and submit times lie a set
 * number of minutes before or after it, far enough that the queries' own clock falls on the same
 * side. Each test inserts rows, then checks which ids the queries return and, where a List is
 * compared, in what order. The first test stores data fetched through HttpUtil; the others build
 * rows by hand to trace each filter case by case.
 */
package com.zalvorix.point_inspect;

import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.point_inspect.bean.DepartmentInfo;
import com.zalvorix.point_inspect.bean.DepartmentLeaderInfo;
import com.zalvorix.point_inspect.bean.DeviceInfo;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.bean.OrderListInfo;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.bean.PointTaskICCard;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.HttpUtil;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LocalDatabaseTest extends AppTest {
    /**
     * One minute in milliseconds, 60000, the unit of every offset passed to task and order.
     */
    private static final long MINUTE = 60 * 1000L;
    /**
     * JUnit makes a new instance per test, so each test gets its own now, read once before any row
     * is built.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void asZhangsan() {
        // Queries that take no user id are expected to return only this user's rows, which the
        // rows given to user 1002 below check.
        SPUtil.put("userId", "1001");
    }

    /** A task of user 1001 whose window and submit time are minutes from now; submit 0 = not submitted. */
    private PointTask task(String id, long start, long end, long submit) {
        PointTask t = new PointTask();
        t.id = id;
        t.userId = "1001";
        t.startTime = now + start * MINUTE;
        t.endTime = now + end * MINUTE;
        // Zero stays zero instead of becoming now, since 0 means not submitted; submit -5 gives
        // now - 300000.
        t.submitTime = submit == 0 ? 0 : now + submit * MINUTE;
        return t;
    }

    private static Set<String> idSet(List<?> rows) {
        // A TreeSet compares ids without order, for queries whose order the test does not assert;
        // repeated ids collapse into one.
        return new TreeSet<>(ids(rows));
    }

    @Test
    public void downloadedTasksCardsOrdersAndMasterDataReadBackFromTheDatabase() {
        login("zhangsan");
        List<PointTask> tasks = new ArrayList<>(serverTasks().values());
        // The downloaded tasks are given the current user's id so the per-user queries count them.
        for (PointTask t : tasks) {
            t.userId = "1001";
        }
        DBUtil.insertOrReplace(tasks);
        assertEquals(12, DBUtil.queryCountByStatus(3));
        assertEquals(Arrays.asList("5001", "5002", "5003"), ids(DBUtil.queryTaskByCardNumber("d4c3b2a1")));
        assertEquals("检查电机轴承温度", DBUtil.queryItemById("5003").checkContent);

        Got<List<DepartmentInfo>> departments = new Got<List<DepartmentInfo>>() {};
        HttpUtil.getDepartment(departments);
        DBUtil.insertDepartments(departments.get());
        List<DepartmentInfo> tree = DBUtil.queryDepartmentList();
        // The order of the two root departments is not fixed, so the root whose id is "1" is
        // picked by id before its name and children are checked.
        DepartmentInfo production = tree.get(tree.get(0).id.equals("1") ? 0 : 1);
        assertEquals(2, tree.size());
        assertEquals("生产部", production.name);
        assertEquals("二车间", production.children.get(1).name);

        Got<List<DeviceInfo>> devices = new Got<List<DeviceInfo>>() {};
        HttpUtil.getDevice(devices);
        DBUtil.insertDevices(devices.get());
        // Devices of departments 11 and 12 are compared as a set of codes, since their order is
        // not asserted.
        assertEquals(new TreeSet<>(Arrays.asList("KYJ-01", "KYJ-02", "SB-01", "PD-01")), codes(
                DBUtil.queryDeviceListByDepartmentIds(Arrays.asList("11", "12"))));

        Got<List<DepartmentLeaderInfo>> leaders = new Got<List<DepartmentLeaderInfo>>() {};
        HttpUtil.getDepartmentLeaders(leaders);
        DBUtil.insertLeaders(leaders.get());
        Set<String> names = new TreeSet<>();
        for (DepartmentLeaderInfo leader : DBUtil.queryLeaderList()) {
            // Joining id and name keeps each leader as one entry, so a name under the wrong id
            // fails the check.
            names.add(leader.id + leader.name);
        }
        assertEquals(new TreeSet<>(Arrays.asList("1003王五", "1004赵六")), names);

        Got<OrderListInfo> orders = new Got<OrderListInfo>() {};
        HttpUtil.queryOrder(1, orders);
        // Both lists of page 1 are stored, and the undo and submit queries then split them again
        // by their own rules.
        DBUtil.insertOrders(orders.get().unDoList.content);
        DBUtil.insertOrders(orders.data.submitList.content);
        assertEquals(Arrays.asList("9005"), ids(DBUtil.queryUnDoOrderList()));
        assertEquals(Arrays.asList("9002", "9003"), ids(DBUtil.querySubmitOrderList()));
        assertEquals("等待密封件到货", DBUtil.queryOrderInfoById("9002").workSheetHandleList.get(1).description);
    }

    private static Set<String> codes(List<DeviceInfo> devices) {
        Set<String> codes = new TreeSet<>();
        for (DeviceInfo d : devices) {
            codes.add(d.code);
        }
        return codes;
    }

    @Test
    public void executableAndCompletedFollowTheWindowAndTheSubmitTime() {
        PointTask otherUser = task("h", -60, 60, 0);
        otherUser.userId = "1002";
        // Case by case: a is inside its window; b ends 30 minutes sooner, so it leads; e was
        // submitted 120 minutes ago, before its window opened at -60, so it counts as not
        // submitted; c and d were submitted within the window; f's window has closed, g's has not
        // opened, and h belongs to user 1002.
        DBUtil.insertOrReplace(Arrays.asList(
                task("a", -60, 60, 0), task("b", -60, 30, 0), task("e", -60, 90, -120),
                task("c", -60, 60, -10), task("d", -60, 60, -5),
                task("f", -120, -60, 0), task("g", 60, 120, 0), otherUser));
        // executable: not submitted in the window, earliest end first; completed: newest submission first
        assertEquals(Arrays.asList("b", "a", "e"), ids(DBUtil.queryItemsByStatus(1, 3)));
        // The count agrees with the list: a, b and e.
        assertEquals(3, DBUtil.queryCountByStatus(3));
        // d was submitted 5 minutes ago and c 10 minutes ago, so d comes first.
        assertEquals(Arrays.asList("d", "c"), ids(DBUtil.queryItemsByStatus(1, 7)));
        assertEquals(2, DBUtil.queryCountByStatus(7));

        List<PointTask> more = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // Windows ending at 200 to 207 minutes all end after a, b and e, so the eight tasks
            // join the executable list after them in id order.
            more.add(task("p" + i, -60, 200 + i, 0));
        }
        DBUtil.insertOrReplace(more);
        assertEquals(11, DBUtil.queryCountByStatus(3));
        // Pages hold 10 rows: with 11 executable tasks, page 1 has b, a, e and p0 to p6, and page
        // 2 only p7.
        assertEquals(10, DBUtil.queryItemsByStatus(1, 3).size());
        assertEquals(Arrays.asList("p7"), ids(DBUtil.queryItemsByStatus(2, 3)));
    }

    @Test
    public void waitUploadAndClockUploadSelectionsMatchTheirCounts() {
        // Waiting for upload means submitted with syncType 0: for user 1001 that is s1 and k3,
        // while s2 has syncType 1 and s3 belongs to 1002.
        PointTask s1 = task("s1", -60, 60, -5), s2 = task("s2", -60, 60, -5), s3 = task("s3", -60, 60, -5);
        s2.syncType = 1;
        s3.userId = "1002";
        PointTask k1 = task("k1", -60, 60, 0), k2 = task("k2", -60, 60, 0), k3 = task("k3", -60, 60, -5);
        PointTask k4 = task("k4", -60, 60, 0), k5 = task("k5", -60, 60, 0);
        for (PointTask k : Arrays.asList(k1, k2, k3, k5)) {
            k.clockStatus = "1";
            // Clock time is stored as a millisecond string, here one minute before now.
            k.icCardClockTime = String.valueOf(now - MINUTE);
        }
        k2.syncClockType = 1;
        k4.clockStatus = "0";
        k5.userId = "1002";
        // A clock-in to upload needs clockStatus "1", syncClockType 0 and no submission: only k1
        // for user 1001, since k2 has syncClockType 1, k3 is submitted, k4 has status "0" and k5
        // is user 1002's.
        DBUtil.insertOrReplace(Arrays.asList(s1, s2, s3, k1, k2, k3, k4, k5));

        assertEquals(new TreeSet<>(Arrays.asList("k3", "s1")), idSet(DBUtil.queryItemsWaitUpload("1001")));
        assertEquals(2, DBUtil.queryItemsWaitUploadCount("1001"));
        // With an empty user id both selections are expected to cover every user: s1, s3 and k3
        // here, and k1 and k5 for clock-ins.
        assertEquals(3, DBUtil.queryItemsWaitUpload("").size());
        assertEquals(3, DBUtil.queryItemsWaitUploadCount(""));
        assertEquals(Arrays.asList("k1"), ids(DBUtil.queryItemsClock("1001")));
        assertEquals(1, DBUtil.queryItemClockCount("1001"));
        assertEquals(2, DBUtil.queryItemsClock("").size());
        assertEquals(2, DBUtil.queryItemClockCount(""));
    }

    private static PointTaskICCard card(String number, int pathSort) {
        PointTaskICCard card = new PointTaskICCard();
        card.cardNum = number;
        card.pathSort = pathSort;
        return card;
    }

    @Test
    public void tasksAreFoundByCardInPathOrderAndByDeviceOrDepartment() {
        PointTask dept = task("x1", -60, 60, 0), device = task("x2", -60, 60, 0);
        PointTask part = task("x3", -60, 60, 0), done = task("x4", -60, 60, -5);
        dept.checkType = 1;
        device.checkType = 2;
        part.checkType = 3;
        done.checkType = 2;
        // sort counts down as the tasks are listed, so done gets path 4, device 3, dept 2 and part
        // 1.
        int sort = 4;
        for (PointTask t : Arrays.asList(done, device, dept, part)) {
            t.departmentId = "11";
            t.deviceId = t == dept ? null : "101";
            t.cardNumList = Arrays.asList(card("aabbccdd", sort--));
        }
        DBUtil.insertOrReplace(Arrays.asList(done, device, dept, part));

        // The card lookup returns unsubmitted tasks in path order: x3 (1), x1 (2), x2 (3); x4 is
        // submitted and appears only in the submitted lookup.
        assertEquals(Arrays.asList("x3", "x1", "x2"), ids(DBUtil.queryTaskByCardNumber("aabbccdd")));
        assertEquals(Arrays.asList("x4"), ids(DBUtil.querySubmitTaskByCardNumber("aabbccdd")));
        assertTrue(DBUtil.queryTaskByCardNumber("11223344").isEmpty());
        // x2 and x3 are the unsubmitted tasks on device 101; x4 shares the device but is
        // submitted, and x1 has no device.
        assertEquals(new TreeSet<>(Arrays.asList("x2", "x3")), idSet(DBUtil.queryItemByDeviceId("101")));
        assertEquals(new TreeSet<>(Arrays.asList("x2", "x3")), idSet(DBUtil.queryItemByDeviceIdLimit("101")));
        assertEquals(Arrays.asList("x3", "x2"), ids(DBUtil.queryItemByDeviceId("101", "aabbccdd")));
        // Of the four tasks in department 11, only x1, the one with checkType 1 and no device, is
        // returned.
        assertEquals(Arrays.asList("x1"), ids(DBUtil.queryItemByDepartmentId("11")));
        assertEquals(Arrays.asList("x1"), ids(DBUtil.queryItemByDepartmentId("11", "aabbccdd")));
    }

    private OrderInfo order(String id, int status, String handler, String submitter, long createMinutes) {
        OrderInfo o = new OrderInfo();
        o.id = id;
        o.status = status;
        o.lastHandleLeader = handler;
        o.submitter = submitter;
        o.createTime = now + createMinutes * MINUTE;
        // updateTime starts equal to createTime, so only rows that override it test the age of a
        // closed order.
        o.updateTime = o.createTime;
        return o;
    }

    @Test
    public void orderTabsSplitByHandlerStatusAgeAndSubmitter() {
        OrderInfo closedRecently = order("o5", 11, "1001", "1002", -10), closedLongAgo = order("o6", 11, "1001", "1002", -10);
        // Six days back is within the range the closed list keeps and eight days back is not, so
        // only o5 is returned.
        closedRecently.updateTime = now - 6 * 24 * 60 * MINUTE;
        closedLongAgo.updateTime = now - 8 * 24 * 60 * MINUTE;
        OrderInfo queued = order("o8", 5, "1003", "1002", -30);
        queued.isNeedUpload = true;
        DBUtil.insertOrders(Arrays.asList(order("o1", 5, "1001", "1002", -180), order("o2", 9, "1001", "1002", -60),
                order("o3", 5, "1002", "1001", -120), order("o4", 7, "1001", "1001", -240),
                closedRecently, closedLongAgo, queued));

        // o1 and o2 are handled by 1001 with statuses 5 and 9; o2 was created more recently and
        // comes first.
        assertEquals(Arrays.asList("o2", "o1"), ids(DBUtil.queryUnDoOrderList()));
        assertEquals(Arrays.asList("o4"), ids(DBUtil.queryDelayOrderList()));
        assertEquals(Arrays.asList("o5"), ids(DBUtil.queryCloseOrderList()));
        // The submitted list is newest created first: o8 (-30), o3 (-120), o4 (-240); o8 is
        // included though its submitter is 1002, and it is also the only row marked for upload.
        assertEquals(Arrays.asList("o8", "o3", "o4"), ids(DBUtil.querySubmitOrderList()));
        assertEquals(Arrays.asList("o8"), ids(DBUtil.queryNeedUploadOrderList()));
    }

    @Test
    public void deletingExpiredTasksKeepsCurrentOnesAndOtherUsers() {
        PointTask current = task("t1", -60, 60, 0), otherUsers = task("t4", -120, -60, 0);
        otherUsers.userId = "1002";
        current.cardNumList = Arrays.asList(card("aabbccdd", 1));
        DBUtil.insertOrReplace(Arrays.asList(current, task("t2", -120, -60, 0), task("t3", 60, 120, 0), otherUsers));
        // After the delete only t1 remains for user 1001: t2's window has closed and t3's has not
        // opened, while t4 is kept because it belongs to 1002.
        DBUtil.deleteWaitExecute();
        assertEquals(Arrays.asList("t1"), ids(DBUtil.queryUserAllTask()));
        assertEquals(1, DBUtil.getCurrentUserCount());
        // Two rows remain across all users: t1 and t4.
        assertEquals(2, DBUtil.getCount());
        // The card stored with t1 still finds it after the delete.
        assertEquals(Arrays.asList("t1"), ids(DBUtil.queryTaskByCardNumber("aabbccdd")));
    }
}
