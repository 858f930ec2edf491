// Stand-in for the inspection backend and for the QR sign-in portal, which cannot be had here.
// Plain Java on the JDK's HTTP server, listening on 127.0.0.1. It answers every endpoint the app
// calls with the double-wrapped envelope HttpUtil parses, computed from
// stubs/backend/seed.json (read relative to the working directory) and from what clients send.
// The portal where a user scans and confirms a QR code is replaced by control calls under /standin/.
// Start: mvn -q compile exec:java [-Dexec.args=<port>] (default port 8080). Tests: start(0), baseUrl(), stop().
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the seed once, turning minute offsets into times after server start and numbering cards in
 * seed order, then passes every request through handle, which reads the body and calls route under
 * the instance lock that the public control methods also take. Route takes the session id from the
 * query or from the tail of a PATH_SESSION path, and answers protected paths with the 4044
 * envelope when that id maps to no user. Work orders move among statuses 5, 7, 9 and 11, with
 * lastHandleLeader naming who may act next, and uploaded images are kept in memory and served by
 * index.
 */
public class StandInServer {
    public static final String SEED = "stubs/backend/seed.json";
    private static final long MINUTE = 60 * 1000L;
    private static final String EXPIRED = envelope(4044, "登录已过期，请重新登录", null);
    private static final List<String> PATH_SESSION = Arrays.asList("/app/workSheet/getDeparment/",
            "/app/workSheet/getDevice/", "/app/workSheet/getDepartmentLeaders/");
    private static final Set<String> NEED_SESSION = new HashSet<>(Arrays.asList(
            "/app/checkTaskRecord/loadAllUser", "/app/checkTaskRecord/loadLeader", "/app/checkTaskRecord/getList",
            "/app/checkTaskRecord/submit", "/app/checkTaskRecord/submitClock", "/app/workSheet/queryUserSubmit",
            "/app/workSheet/createWorkSheet", "/app/workSheet/saveWorkSheetHandle"));

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final long startTime = System.currentTimeMillis();
    private final JSONObject seed;
    private final JSONObject version;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> departments = new HashMap<>();
    private final Map<String, JSONObject> devices = new HashMap<>();
    private final Map<String, JSONObject> components = new HashMap<>();
    private final Map<String, JSONObject> tasks = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();       // sessionId -> userId
    private final Set<String> scanned = new HashSet<>();                // appSign
    private final Map<String, String> confirmed = new HashMap<>();      // appSign -> sessionId
    private final Map<String, JSONObject> checks = new HashMap<>();     // taskId -> check record
    private final Map<String, Long> clocks = new HashMap<>();           // taskId -> clock time
    private final List<byte[]> files = new ArrayList<>();
    private int nextOrderId;

    private StandInServer(int port) throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
        version = seed.getJSONObject("version");
        for (JSONObject u : seed.getJSONArray("users").toJavaList(JSONObject.class)) {
            u.put("orgName", seed.getString("orgName"));
            users.put(u.getString("id"), u);
        }
        indexDepartments(seed.getJSONArray("departments"));
        for (JSONObject d : seed.getJSONArray("devices").toJavaList(JSONObject.class)) {
            devices.put(d.getString("id"), d);
        }
        for (JSONObject c : seed.getJSONArray("components").toJavaList(JSONObject.class)) {
            components.put(c.getString("id"), c);
        }
        long cardId = 1;
        for (JSONObject t : seed.getJSONArray("tasks").toJavaList(JSONObject.class)) {
            t.put("startTime", startTime + t.getLongValue("startMinutes") * MINUTE);
            t.put("endTime", startTime + t.getLongValue("endMinutes") * MINUTE);
            JSONArray cards = new JSONArray();
            for (JSONObject c : list(t.getJSONArray("cards"))) {
                c.put("id", cardId++);
                c.put("pointTaskId", t.getString("id"));
                cards.add(c);
            }
            t.put("cardNumList", cards);
            tasks.put(t.getString("id"), t);
        }
        for (JSONObject o : seed.getJSONArray("workSheets").toJavaList(JSONObject.class)) {
            o.put("createTime", startTime + o.getLongValue("createMinutes") * MINUTE);
            o.put("updateTime", startTime + o.getLongValue("updateMinutes") * MINUTE);
            o.put("reportTime", o.getLongValue("createTime"));
            o.put("operator", o.getString("submitter"));
            JSONArray handles = new JSONArray();
            for (JSONObject h : list(o.getJSONArray("handles"))) {
                handles.add(handle(h.getIntValue("handleType"), h.getString("operator"), h.getString("description"),
                        startTime + h.getLongValue("minutes") * MINUTE, new JSONArray()));
            }
            o.put("workSheetHandleList", handles);
            o.put("files", new JSONArray());
            for (String k : new String[]{"createMinutes", "updateMinutes", "handles"}) {
                o.remove(k);
            }
            names(o);
            orders.put(o.getString("id"), o);
            nextOrderId = Math.max(nextOrderId, o.getIntValue("id") + 1);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Starts a server on 127.0.0.1; port 0 picks a free port.
     */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * What getAppVersion reports from now on; null leaves a value unchanged.
     */
    public synchronized void setVersion(String appVersion, Integer status, String content) {
        if (appVersion != null) version.put("appVersion", appVersion);
        if (status != null) version.put("status", status);
        if (content != null) version.put("content", content);
    }

    /**
     * The portal: the QR code with this appSign has been scanned.
     */
    public synchronized void qrScan(String appSign) {
        scanned.add(appSign);
    }

    /**
     * The portal: the user with this account confirmed the sign-in. False for an unknown account.
     */
    public synchronized boolean qrConfirm(String appSign, String account) {
        JSONObject user = userByAccount(account);
        if (user == null) {
            return false;
        }
        scanned.add(appSign);
        confirmed.put(appSign, newSession(user));
        return true;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Object r;
            synchronized (this) {
                r = route(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()), body);
            }
            if (r == null) {
                code = 404;
                type = "text/plain";
                out = "Not Found".getBytes(StandardCharsets.UTF_8);
            } else if (r instanceof byte[]) {
                type = "application/octet-stream";
                out = (byte[]) r;
            } else {
                out = r.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            type = "text/plain";
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String path, Map<String, String> q, byte[] body) {
        String sid = q.get("sessionId");
        for (String p : PATH_SESSION) {
            if (path.startsWith(p)) {
                sid = path.substring(p.length());
                path = p;
            }
        }
        JSONObject me = users.get(sessions.get(sid));
        if ((NEED_SESSION.contains(path) || PATH_SESSION.contains(path)) && me == null) {
            return EXPIRED;
        }
        JSONObject b = body.length == 0 ? new JSONObject() : JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        switch (path) {
            case "/app/user/login": {
                JSONObject user = userByAccount(q.get("account"));
                if (user == null || !user.getString("password").equals(b.getString("password"))) {
                    return fail("账号或密码错误");
                }
                return ok(userJson(user, newSession(user)));
            }
            case "/app/user/pollingScanCode":
                return scanned.contains(q.get("appSign")) ? ok("ok") : fail("未扫码");
            case "/app/user/pollingConfirmLong": {
                String s = confirmed.get(q.get("appSign"));
                // A session replaced by a later login no longer signs anybody in.
                return ok(s == null || !sessions.containsKey(s) ? null : userJson(users.get(sessions.get(s)), s));
            }
            case "/app/user/getAppVersion": {
                JSONObject v = new JSONObject();
                v.put("appVersion", version.getString("appVersion"));
                v.put("status", version.getIntValue("status"));
                v.put("content", version.getString("content"));
                v.put("url", baseUrl() + "/standin/download/app.apk");
                return ok(v);
            }
            case "/app/checkTaskRecord/interval":
                return ok(String.valueOf(seed.getIntValue("interval")));
            case "/app/checkTaskRecord/loadAllUser":
                return ok(responseTree(seed.getJSONArray("departments"), "0"));
            case "/app/checkTaskRecord/loadLeader": {
                JSONObject leader = users.get(me.getString("leader"));
                return ok(leader == null ? null : person(leader));
            }
            case "/app/checkTaskRecord/getList": {
                long now = System.currentTimeMillis();
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject t : tasks.values()) {
                    if (t.getString("userId").equals(me.getString("id"))
                            && t.getLongValue("startTime") < now && now < t.getLongValue("endTime")) {
                        mine.add(taskJson(t));
                    }
                }
                return ok(page(mine, intOf(q.get("pageNum"), 1), intOf(q.get("pageSize"), 10)));
            }
            case "/app/checkTaskRecord/submit":
                return submit(me, b);
            case "/app/checkTaskRecord/submitClock": {
                JSONObject t = tasks.get(q.get("Id"));
                if (t == null || !t.getString("userId").equals(me.getString("id"))) {
                    return fail("任务不存在");
                }
                clocks.put(t.getString("id"), time(q.get("getIcCardClockTime"), System.currentTimeMillis()));
                return ok("ok");
            }
            case "/app/workSheet/getDeparment/":
                return ok(seed.getJSONArray("departments"));
            case "/app/workSheet/getDevice/":
                return ok(seed.getJSONArray("devices"));
            case "/app/workSheet/getDepartmentLeaders/": {
                JSONArray leaders = new JSONArray();
                for (Object id : seed.getJSONArray("departmentLeaders")) {
                    leaders.add(person(users.get(id)));
                }
                return ok(leaders);
            }
            case "/app/workSheet/queryUserSubmit":
                return queryOrders(me.getString("id"), intOf(b.getString("pageNum"), 1), intOf(b.getString("pageSize"), 20));
            case "/app/workSheet/createWorkSheet": {
                if (users.get(b.getString("leader")) == null) {
                    return fail("请选择负责人");
                }
                return ok(newOrder(b.getIntValue("type"), b.getIntValue("priority"), b.getString("departmentId"),
                        b.getString("deviceId"), b.getString("componentId"), b.getString("leader"), b.getString("receiver"),
                        b.getString("handler"), b.getString("description"), store(b.getJSONArray("files")), me));
            }
            case "/app/workSheet/saveWorkSheetHandle":
                return handleOrder(me, b);
            // 以下为测试控制接口（代替扫码登录门户等）
            case "/standin/qr/scan":
                qrScan(q.get("appSign"));
                return ok("ok");
            case "/standin/qr/confirm":
                return qrConfirm(q.get("appSign"), q.get("account")) ? ok("ok") : fail("账号不存在");
            case "/standin/version":
                setVersion(q.get("appVersion"), q.containsKey("status") ? Integer.valueOf(q.get("status")) : null, q.get("content"));
                return ok("ok");
            case "/standin/download/app.apk":
                return version.getString("installer").getBytes(StandardCharsets.UTF_8);
        }
        if (path.startsWith("/standin/files/")) {
            int n = intOf(path.substring("/standin/files/".length()), -1);
            return n >= 0 && n < files.size() ? files.get(n) : null;
        }
        return null;
    }

    // 点检结果提交：每个任务的时间窗内只记一次
    private String submit(JSONObject me, JSONObject b) {
        JSONObject t = tasks.get(b.getString("id"));
        if (t == null || !t.getString("userId").equals(me.getString("id"))) {
            return fail("任务不存在");
        }
        JSONObject old = checks.get(t.getString("id"));
        if (old != null && inWindow(t, old.getLongValue("time"))) {
            return ok("ok");
        }
        long now = System.currentTimeMillis();
        JSONObject record = new JSONObject();
        record.put("time", time(b.getString("checkSubmitTime"), now));
        record.put("late", now > t.getLongValue("endTime"));
        record.put("checkResult", b.getString("checkResult"));
        record.put("checkSubmitContent", b.getString("checkSubmitContent"));
        record.put("description", b.getString("description"));
        record.put("operatorName", me.getString("name"));
        JSONArray urls = store(b.getJSONArray("urls"));
        record.put("pictureList", urls.isEmpty() ? null : urls.toJSONString());
        // 生成工单关闭时 leaderId 仍在，只有 workSheetPriority 非空才开工单
        String leaderId = b.getString("leaderId"), priorityText = b.getString("workSheetPriority");
        if (priorityText != null && !priorityText.isEmpty() && users.containsKey(leaderId)) {
            int priority = intOf(priorityText, 1);
            record.put("leaderId", leaderId);
            record.put("leaderName", users.get(leaderId).getString("name"));
            record.put("workSheetPriority", String.valueOf(priority));
            record.put("workSheetPriorityName", priorityName(priority));
            record.put("workSheetId", newOrder(1, priority, t.getString("departmentId"), t.getString("deviceId"),
                    t.getString("componentId"), leaderId, null, null, b.getString("description"),
                    urls, me).getString("id"));
        }
        JSONArray resolved = b.getJSONArray("resolveWorkSheetIdList");
        if (resolved != null) {
            for (Object id : resolved) {
                JSONObject o = orders.get(String.valueOf(id));
                if (o != null && o.getIntValue("status") != 11) {
                    o.put("status", 11);
                    o.put("lastHandleLeader", me.getString("id"));
                    o.put("updateTime", now);
                    o.getJSONArray("workSheetHandleList").add(handle(9, me.getString("id"), "点巡检确认已解决", now, new JSONArray()));
                    names(o);
                }
            }
        }
        // 上传前打卡并提交的任务只在此带打卡时间（未打卡为1970年）
        String clock = b.getString("icCardTlockTime");
        if (clock != null && !clock.startsWith("1970")) {
            clocks.put(t.getString("id"), time(clock, now));
        }
        checks.put(t.getString("id"), record);
        return ok("ok");
    }

    // 工单处理
    private String handleOrder(JSONObject me, JSONObject b) {
        JSONObject o = orders.get(b.getString("workSheetId"));
        if (o == null) {
            return fail("工单不存在");
        }
        int status = o.getIntValue("status");
        if (!me.getString("id").equals(o.getString("lastHandleLeader")) || status == 11) {
            return fail("无权处理该工单");
        }
        int handleType = b.getIntValue("handleType");
        long now = System.currentTimeMillis();
        String next = me.getString("id");
        switch (handleType) {
            case 9: // 解决：维修工单有接收人时待验收，否则关闭
                String receiver = o.getString("receiver");
                status = o.getIntValue("type") == 4 && users.containsKey(receiver) ? 9 : 11;
                if (status == 9) next = receiver;
                break;
            case 11: // 验收通过
                status = 11;
                break;
            case 7: // 推迟处理
                status = 7;
                for (String k : new String[]{"delayReasonType", "delayReasonDescription", "overhaulFlag", "overhaulDays",
                        "overhaulDuration", "overhaulMan", "overhaulContent", "sparePartsPrepare"}) {
                    o.put(k, b.get(k));
                }
                break;
            case 2: // 上报
            case 3: // 转办
                if (!users.containsKey(b.getString("leader"))) {
                    return fail("请选择处理人");
                }
                status = 5;
                next = b.getString("leader");
                break;
            case 4: // 驳回：退回上一位处理人，没有则退回提交人
                status = 5;
                next = o.getString("submitter");
                JSONArray hs = o.getJSONArray("workSheetHandleList");
                for (int i = hs.size() - 1; i >= 0; i--) {
                    if (!me.getString("id").equals(hs.getJSONObject(i).getString("operator"))) {
                        next = hs.getJSONObject(i).getString("operator");
                        break;
                    }
                }
                break;
            default:
                return fail("处理类型错误");
        }
        o.put("status", status);
        o.put("lastHandleLeader", next);
        o.put("handleType", handleType);
        o.put("handleDescription", b.getString("description"));
        o.put("remainAlarmTimes", b.getIntValue("remainAlarmTimes"));
        o.put("updateTime", now);
        o.getJSONArray("workSheetHandleList").add(handle(handleType, me.getString("id"), b.getString("description"), now,
                store(b.getJSONArray("files"))));
        names(o);
        return ok(o);
    }

    private String queryOrders(String me, int pageNum, int pageSize) {
        long weekAgo = System.currentTimeMillis() - 7 * 24 * 60 * MINUTE;
        List<JSONObject> unDo = new ArrayList<>(), delay = new ArrayList<>(), close = new ArrayList<>(), submit = new ArrayList<>();
        List<JSONObject> all = new ArrayList<>(orders.values());
        all.sort((x, y) -> Long.compare(y.getLongValue("createTime"), x.getLongValue("createTime")));
        for (JSONObject o : all) {
            int status = o.getIntValue("status");
            if (me.equals(o.getString("lastHandleLeader"))) {
                if (status == 5 || status == 9) unDo.add(o);
                if (status == 7) delay.add(o);
                if (status == 11 && o.getLongValue("updateTime") >= weekAgo) close.add(o);
            }
            if (me.equals(o.getString("submitter"))) submit.add(o);
        }
        JSONObject r = new JSONObject();
        r.put("unDoList", page(unDo, pageNum, pageSize));
        r.put("delayList", page(delay, pageNum, pageSize));
        r.put("closeList", page(close, pageNum, pageSize));
        r.put("submitList", page(submit, pageNum, pageSize));
        return ok(r);
    }

    private JSONObject newOrder(int type, int priority, String departmentId, String deviceId, String componentId, String leader,
                                String receiver, String handler, String description, JSONArray urls, JSONObject me) {
        long now = System.currentTimeMillis();
        String id = String.valueOf(nextOrderId++);
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("sn", new SimpleDateFormat("'GD'yyyyMMdd").format(now) + id);
        o.put("type", type);
        o.put("status", 5);
        o.put("priority", priority);
        o.put("description", description);
        o.put("departmentId", departmentId);
        o.put("deviceId", deviceId);
        o.put("componentId", componentId);
        o.put("leader", leader);
        o.put("receiver", receiver);
        o.put("handler", handler);
        o.put("lastHandleLeader", leader);
        o.put("submitter", me.getString("id"));
        o.put("operator", me.getString("id"));
        o.put("createTime", now);
        o.put("updateTime", now);
        o.put("reportTime", now);
        o.put("files", fileInfos(urls));
        JSONArray handles = new JSONArray();
        handles.add(handle(1, me.getString("id"), description, now, urls));
        o.put("workSheetHandleList", handles);
        names(o);
        orders.put(id, o);
        return o;
    }

    // 名称字段按id补全
    private void names(JSONObject o) {
        JSONObject leader = users.get(o.getString("leader")), receiver = users.get(o.getString("receiver"));
        JSONObject submitter = users.get(o.getString("submitter")), dept = departments.get(o.getString("departmentId"));
        JSONObject device = devices.get(o.getString("deviceId")), component = components.get(o.getString("componentId"));
        o.put("leaderName", leader == null ? null : leader.getString("name"));
        o.put("receiverName", receiver == null ? null : receiver.getString("name"));
        o.put("operatorName", submitter == null ? null : submitter.getString("name"));
        o.put("departmentName", dept == null ? null : dept.getString("name"));
        o.put("deviceName", device == null ? null : device.getString("name"));
        o.put("deviceCode", device == null ? null : device.getString("code"));
        o.put("componentName", component == null ? null : component.getString("name"));
        o.put("componentCode", component == null ? null : component.getString("code"));
        o.put("statusDecription", statusName(o.getIntValue("status")));
    }

    private JSONObject handle(int handleType, String operator, String description, long time, JSONArray urls) {
        JSONObject h = new JSONObject();
        h.put("handleType", handleType);
        h.put("handleDesc", handleName(handleType));
        h.put("operator", operator);
        h.put("operatorName", users.get(operator).getString("name"));
        h.put("description", description);
        h.put("handleTime", time);
        h.put("files", fileInfos(urls));
        return h;
    }

    private JSONObject taskJson(JSONObject t) {
        JSONObject r = (JSONObject) t.clone();
        for (String k : new String[]{"userId", "startMinutes", "endMinutes", "cards"}) {
            r.remove(k);
        }
        JSONObject dept = departments.get(t.getString("departmentId")), device = devices.get(t.getString("deviceId"));
        JSONObject component = components.get(t.getString("componentId"));
        r.put("departmentName", dept == null ? null : dept.getString("name"));
        r.put("deviceName", device == null ? null : device.getString("name"));
        r.put("deviceCode", device == null ? null : device.getString("code"));
        r.put("componentName", component == null ? null : component.getString("name"));
        r.put("componentCode", component == null ? null : component.getString("code"));
        r.put("deviceComponentId", component == null ? null : component.getString("id"));
        r.put("isClock", t.getIntValue("icCardClockPeriod") > 0 ? 1 : 0);
        r.put("createTime", startTime);
        Long clock = clocks.get(t.getString("id"));
        boolean clocked = clock != null && inWindow(t, clock);
        r.put("clockStatus", clocked ? "1" : "0");
        r.put("icCardClockTime", clocked ? String.valueOf(clock) : null);
        JSONObject check = checks.get(t.getString("id"));
        int status = 3;
        if (check != null && inWindow(t, check.getLongValue("time"))) {
            status = check.getBooleanValue("late") ? 9 : 7;
            r.put("checkSubmitTime", String.valueOf(check.getLongValue("time")));
            for (String k : new String[]{"checkSubmitContent", "description", "leaderId", "leaderName", "workSheetPriority",
                    "workSheetPriorityName", "operatorName", "pictureList", "workSheetId"}) {
                r.put(k, check.get(k));
            }
        }
        r.put("status", status);
        r.put("statusName", status == 3 ? "能执行" : status == 7 ? "正常执行" : "延迟执行");
        // 该点位未关闭的工单
        JSONArray unsolved = new JSONArray();
        for (JSONObject o : orders.values()) {
            boolean samePoint = t.getIntValue("checkType") == 1
                    ? o.getString("deviceId") == null && t.getString("departmentId").equals(o.getString("departmentId"))
                    : t.getString("deviceId").equals(o.getString("deviceId"));
            if (samePoint && o.getIntValue("status") != 11) {
                JSONObject p = new JSONObject();
                p.put("id", o.getString("id"));
                p.put("description", o.getString("description"));
                p.put("handleTypeName", statusName(o.getIntValue("status")));
                p.put("createTimeStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(o.getLongValue("createTime")));
                p.put("componentId", o.getString("componentId"));
                p.put("departmentId", o.getString("departmentId"));
                p.put("deviceId", o.getString("deviceId"));
                unsolved.add(p);
            }
        }
        r.put("unsolvedWorkSheetList", unsolved);
        return r;
    }

    private JSONArray responseTree(JSONArray deps, String parentId) {
        JSONArray items = new JSONArray();
        for (JSONObject d : list(deps)) {
            JSONObject item = new JSONObject();
            item.put("id", d.getString("id"));
            item.put("name", d.getString("name"));
            item.put("parentId", parentId);
            item.put("children", responseTree(d.getJSONArray("children"), d.getString("id")));
            JSONArray people = new JSONArray();
            for (JSONObject u : users.values()) {
                if (d.getString("id").equals(u.getString("department"))) people.add(person(u));
            }
            item.put("userList", people);
            items.add(item);
        }
        return items;
    }

    private void indexDepartments(JSONArray deps) {
        for (JSONObject d : list(deps)) {
            departments.put(d.getString("id"), d);
            indexDepartments(d.getJSONArray("children"));
        }
    }

    private String newSession(JSONObject user) {
        // 同一账号只保留最新的会话，旧会话再请求时返回4044
        sessions.values().removeIf(user.getString("id")::equals);
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.getString("id"));
        return sid;
    }

    private JSONObject userByAccount(String account) {
        for (JSONObject u : users.values()) {
            if (u.getString("account").equals(account)) return u;
        }
        return null;
    }

    private static JSONObject userJson(JSONObject user, String sessionId) {
        JSONObject r = (JSONObject) user.clone();
        r.remove("password");
        r.put("sessionId", sessionId);
        return r;
    }

    private static JSONObject person(JSONObject user) {
        JSONObject p = new JSONObject();
        p.put("id", user.getString("id"));
        p.put("name", user.getString("name"));
        return p;
    }

    // 保存base64图片，返回可访问的地址
    private JSONArray store(JSONArray images) {
        JSONArray urls = new JSONArray();
        for (Object o : images == null ? new JSONArray() : images) {
            String s = String.valueOf(o);
            if (o == null) continue;
            files.add(Base64.getMimeDecoder().decode(s.substring(s.indexOf(',') + 1)));
            urls.add(baseUrl() + "/standin/files/" + (files.size() - 1));
        }
        return urls;
    }

    private static JSONArray fileInfos(JSONArray urls) {
        JSONArray r = new JSONArray();
        for (Object url : urls) {
            JSONObject f = new JSONObject();
            f.put("url", url);
            r.add(f);
        }
        return r;
    }

    private static JSONObject page(List<JSONObject> all, int pageNum, int pageSize) {
        int total = all.size();
        int pages = pageSize > 0 ? (total + pageSize - 1) / pageSize : 0;
        int from = Math.min(total, Math.max(0, (pageNum - 1) * Math.max(pageSize, 0)));
        List<JSONObject> content = new ArrayList<>(all.subList(from, Math.min(total, from + Math.max(pageSize, 0))));
        JSONObject p = new JSONObject();
        p.put("totalPages", pages);
        p.put("totalElements", total);
        p.put("first", pageNum <= 1);
        p.put("last", pageNum >= pages);
        p.put("number", pageNum);
        p.put("size", pageSize);
        p.put("numberOfElements", content.size());
        p.put("content", content);
        p.put("list", content);
        return p;
    }

    private static boolean inWindow(JSONObject task, long time) {
        return task.getLongValue("startTime") <= time && time <= task.getLongValue("endTime");
    }

    private static String statusName(int status) {
        return status == 5 ? "未处理" : status == 7 ? "已推迟" : status == 9 ? "待验收" : status == 11 ? "已关闭" : "";
    }

    private static String priorityName(int priority) {
        return priority == 3 ? "紧急" : priority == 2 ? "重要" : "一般";
    }

    private static String handleName(int handleType) {
        switch (handleType) {
            case 1: return "提交";
            case 2: return "上报";
            case 3: return "转办";
            case 4: return "驳回";
            case 7: return "推迟";
            case 9: return "解决";
            case 11: return "验收";
            default: return "处理";
        }
    }

    // yyyy-MM-dd HH:mm:ss（本地时间）或毫秒数
    private static long time(String s, long def) {
        if (s == null || s.isEmpty()) return def;
        if (s.matches("\\d+")) return Long.parseLong(s);
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException e) {
            return def;
        }
    }

    private static int intOf(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static List<JSONObject> list(JSONArray a) {
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String ok(Object payload) {
        JSONObject inner = new JSONObject();
        inner.put("status", 0);
        inner.put("data", payload == null || payload instanceof String ? payload
                : JSON.toJSONString(payload, SerializerFeature.DisableCircularReferenceDetect));
        return envelope(0, "操作成功", inner.toJSONString());
    }

    private static String fail(String description) {
        return envelope(1, description, null);
    }

    private static String envelope(int status, String description, String data) {
        JSONObject r = new JSONObject();
        r.put("status", status);
        r.put("description", description);
        r.put("data", data);
        return r.toJSONString();
    }
}
