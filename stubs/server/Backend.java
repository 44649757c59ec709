/*
 * Stand-in for the app's cloud backend (the real one can't be had): the in-memory state and the
 * answers of the API calls. Accounts, sessions, SMS codes, device ownership and sharing, visitor,
 * alarm and system messages, feedback and stored files live in memory only; the devices come from
 * the shared device file (system property zenvatix.devices, default stubs/devices.json), re-read
 * on every use. BackendServer carries the HTTP side.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    /** Codes the app knows (see ApiException); the meaning of the others is this stand-in's. */
    static final String OK = "0", BAD_SIGN = "1001", BAD_TOKEN = "1004", WRONG_PASSWORD = "2001",
            UNREGISTERED = "2002", WRONG_CODE = "2004", CODE_FAILED = "2006", REGISTERED = "2011",
            DELETE_FAILED = "2012", ALREADY_SHARED = "2015", NOT_ALLOWED = "4001", BOUND_ELSEWHERE = "4002",
            NOT_FOUND = "4040", BAD_REQUEST = "5000";
    static final long TOKEN_SECONDS = Long.getLong("zenvatix.server.tokenSeconds", 2592000L);
    static final int PAGE_SIZE = 20;
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class User {
        String userId, userName, password, validToken = "";
        long registered = System.currentTimeMillis() / 1000;
        final Map<String, String> profile = new HashMap<>();
        int privileges;
        String avatarKey = "";
        final List<Map<String, Object>> sysMsgs = new ArrayList<>();
    }

    static class Device {
        String cloudId, deviceType, typeUrl, deviceName, ppcs, fisheyeId, version, lanIp, owner, serialNo;
        Boolean online;
    }

    /** What runs change about a device: start values come from the device file. */
    static class DevState {
        String owner, name, fwdnd = "0";
        final Map<String, String> shares = new LinkedHashMap<>();
        /** The names that users the device is shared with gave it for themselves. */
        final Map<String, String> names = new HashMap<>();
    }

    static class Msg {
        String msgId, cloudId, kind, type, content, toUser, fromUser;
        LocalDateTime time;
        boolean read, answered;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Object[]> sessions = new HashMap<>();
    private final Map<String, Object[]> smsCodes = new HashMap<>();
    private final Map<String, Object[]> validTokens = new HashMap<>();
    private final Map<String, Object[]> uploadTokens = new HashMap<>();
    private final Map<String, DevState> devStates = new HashMap<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 10000;

    // ---- for runs and tests ----

    /** The newest SMS code sent to phone, or null. Runs read the same code from the log. */
    public synchronized String lastSmsCode(String phone) {
        Object[] c = smsCodes.get(phone);
        return c == null ? null : (String) c[0];
    }

    /** For runs and tests: the account's userId, creating it as doRegister does if it is new. */
    public synchronized String register(String userName, String password) {
        User known = findUser(userName);
        return known != null ? known.userId : newUser(userName, password);
    }

    private String newUser(String userName, String password) {
        if (findUser(userName) != null) {
            throw new ApiError(REGISTERED, "phone already registered");
        }
        User u = new User();
        u.userId = String.valueOf(++nextId);
        u.userName = userName;
        u.password = password;
        users.put(u.userId, u);
        log("account " + userName + " registered as " + u.userId);
        return u.userId;
    }

    /** For runs and tests: gives the account its privileges (4 = developer). */
    public synchronized void setPrivileges(String userName, int privileges) {
        userOrFail(userName).privileges = privileges;
    }

    /** Adds a visitor ("visitor") or alarm ("alarm") message; snapshot/video are stored file keys. */
    public synchronized Map<String, Object> addMessage(String cloudId, String kind, String type, String text,
                                                       String snapshot, String video, String stamp, String base) {
        if (device(cloudId) == null) {
            throw new ApiError(NOT_FOUND, "no such device");
        }
        Msg m = new Msg();
        m.msgId = String.valueOf(++nextId);
        m.cloudId = cloudId;
        m.kind = "alarm".equals(kind) ? "alarm" : "visitor";
        m.type = type == null ? "1" : type;
        m.time = stamp == null || stamp.isEmpty() ? LocalDateTime.now().withNano(0) : LocalDateTime.parse(stamp, STAMP);
        if (m.kind.equals("alarm")) {
            m.content = text == null ? "" : text;
        } else {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("snapshotUrl", snapshot == null || snapshot.isEmpty() ? "" : base + "files/" + snapshot);
            c.put("videoUrl", video == null || video.isEmpty() ? "" : base + "files/" + video);
            m.content = new Gson().toJson(c);
        }
        msgs.add(m);
        return msgJson(m);
    }

    /** Adds a system message for userName, or for every account when userName is empty. */
    public synchronized void addSystemMessage(String userName, String title, String content) {
        for (User u : users.values()) {
            if (userName == null || userName.isEmpty() || u.userName.equals(userName)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("msgId", String.valueOf(++nextId));
                m.put("title", title == null ? "" : title);
                m.put("content", content == null ? "" : content);
                m.put("timestamp", LocalDateTime.now().format(STAMP));
                u.sysMsgs.add(0, m);
            }
        }
    }

    /** The feedback received so far (phone, description), oldest first. */
    public synchronized List<Map<String, String>> feedbackList() {
        return new ArrayList<>(feedback);
    }

    /** A stored file's bytes (uploads are kept as "bucket/key"), or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    // ---- API ----

    /** Answers one API call; p holds the form fields, base the server's own URL ending in "/". */
    public synchronized Map<String, Object> call(String method, Map<String, String> p, String base) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Object data = dispatch(method, p, base);
            out.put("resCode", OK);
            out.put("resMsg", "success");
            out.put("resData", data == null ? new LinkedHashMap<String, Object>() : data);
        } catch (ApiError e) {
            out.put("resCode", e.code);
            out.put("resMsg", e.getMessage());
        } catch (RuntimeException e) {
            out.put("resCode", BAD_REQUEST);
            out.put("resMsg", String.valueOf(e));
        }
        return out;
    }

    private Object dispatch(String method, Map<String, String> p, String base) {
        switch (method) {
            case "doPhoneCode":
                return phoneCode(need(p, "phone"), need(p, "type"));
            case "doCheckCode":
                return checkCode(need(p, "phone"), need(p, "validCode"));
            case "doCheckPhoneAvaiable":
                if (findUser(need(p, "phone")) == null) {
                    throw new ApiError(UNREGISTERED, "phone not registered");
                }
                return null;
            case "doRegister":
                useValidToken(need(p, "validToken"), need(p, "userName"));
                newUser(p.get("userName"), need(p, "password"));
                return null;
            case "doLogin": {
                User u = userOrFail(need(p, "userName"));
                if (u.password == null || !u.password.equals(p.get("password"))) {
                    throw new ApiError(WRONG_PASSWORD, "wrong password");
                }
                return session(u);
            }
            case "doLoginByCode": {
                String name = need(p, "userName");
                useCode(name, need(p, "validCode"));
                User u = findUser(name);
                if (u == null) {
                    u = users.get(newUser(name, null));
                }
                return session(u);
            }
            case "doResetPwd": {
                useValidToken(need(p, "validToken"), need(p, "phone"));
                userOrFail(p.get("phone")).password = need(p, "newPassword");
                return null;
            }
            case "updatePushDeviceId": {
                User u = users.get(need(p, "userId"));
                if (u != null) {
                    u.profile.put("client", String.valueOf(p.get("client")));
                    u.profile.put("pushDeviceId", String.valueOf(p.get("deviceId")));
                }
                return null;
            }
            case "privateDownloadUrl": {
                String url = need(p, "baseUrl");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("privateDownloadUrl", sign(url, 3600));
                d.put("expiresIn", "3600");
                return d;
            }
            case "upgradFisheyeVersion":
                deviceOrFail(need(p, "cloudId"));
                log("fisheye upgrade of " + p.get("cloudId") + " to " + p.get("deviceVersion"));
                return null;
            default:
                return withSession(method, p, base, me(p));
        }
    }

    private Object withSession(String method, Map<String, String> p, String base, User me) {
        Map<String, Object> d = new LinkedHashMap<>();
        switch (method) {
            case "refreshToken":
                sessions.remove(p.get("oauthToken"));
                return session(me);
            case "loginOut":
                sessions.remove(p.get("oauthToken"));
                return null;
            case "doRemoveUser":
                users.remove(me.userId);
                sessions.values().removeIf(s -> s[0].equals(me.userId));
                return null;
            case "getInformation":
                return profile(me, base);
            case "doModify":
                if (me.password != null && !me.password.equals(p.get("password"))) {
                    throw new ApiError(WRONG_PASSWORD, "wrong password");
                }
                me.password = need(p, "newPassword");
                return null;
            case "doModifyInfo":
            case "doModifyInfos":
                for (String k : Arrays.asList("location", "region", "address", "birthday", "sex", "nickname",
                        "realName", "identity", "introduce", "email")) {
                    if (p.containsKey(k)) {
                        me.profile.put(k, p.get(k));
                        d.put(k, p.get(k));
                    }
                }
                return d;
            case "doModifyPhone":
                changePhone(me, need(p, "phone"), need(p, "oldValidToken"), need(p, "validToken"));
                return null;
            case "feedback":
                Map<String, String> f = new LinkedHashMap<>();
                f.put("phone", p.get("phone"));
                f.put("description", unescape(p.get("description")));
                feedback.add(f);
                log("feedback from " + p.get("phone") + ": " + f.get("description"));
                return null;
            case "getToken":
                d.put("uploadToken", uploadToken(me, "avatar"));
                return d;
            case "getUploadToken":
                d.put("uploadToken", uploadToken(me, "logs"));
                return d;
            case "getSysMsg":
                d.put("systemMessageList", new ArrayList<>(me.sysMsgs));
                return d;
            case "removeMsg":
                if (!me.sysMsgs.removeIf(m -> m.get("msgId").equals(p.get("msgId")))) {
                    throw new ApiError(DELETE_FAILED, "no such message");
                }
                return null;
            case "getDeviceList":
                List<Map<String, Object>> list = new ArrayList<>();
                for (Device dev : devices()) {
                    DevState s = state(dev);
                    if (me.userName.equals(s.owner) || "2".equals(s.shares.get(me.userName))) {
                        list.add(deviceJson(dev, s, me, base));
                    }
                }
                d.put("deviceList", list);
                return d;
            case "getDeviceInformation": {
                Device dev = deviceOrFail(need(p, "cloudId"));
                DevState s = state(dev);
                d.put("cloudId", dev.cloudId);
                d.put("typeUrl", absolute(dev.typeUrl, base));
                d.put("deviceName", s.name);
                d.put("deviceType", dev.deviceType);
                d.put("status", Boolean.FALSE.equals(dev.online) ? "0" : "1");
                d.put("userName", s.owner);
                return d;
            }
            case "setDeviceOwner":
            case "setDeviceOwnerForResult":
                setOwner(me, need(p, "cloudId"), p.get("newUserName"));
                return null;
            case "removeDevice": {
                DevState s = access(me, need(p, "cloudId"));
                if (me.userName.equals(s.owner)) {
                    s.owner = "";
                    s.shares.clear();
                    s.names.clear();
                } else {
                    s.shares.remove(me.userName);
                    s.names.remove(me.userName);
                }
                return null;
            }
            case "setDeviceName": {
                DevState s = access(me, need(p, "cloudId"));
                if (me.userName.equals(s.owner)) {
                    s.name = need(p, "deviceName");
                } else {
                    s.names.put(me.userName, need(p, "deviceName"));
                }
                return null;
            }
            case "setFwdnd":
                access(me, need(p, "cloudId")).fwdnd = String.valueOf(Integer.parseInt(need(p, "fwdnd")) & 3);
                return null;
            case "getSerialNo": {
                Device dev = deviceOrFail(need(p, "cloudId"));
                access(me, dev.cloudId);
                d.put("serialNo", dev.serialNo == null || dev.serialNo.isEmpty() ? dev.cloudId : dev.serialNo);
                return d;
            }
            case "shareDevice":
                share(me, need(p, "cloudId"), need(p, "newUserName"));
                return null;
            case "shareMessage": {
                List<Map<String, Object>> invites = new ArrayList<>();
                for (Msg m : msgs) {
                    if ("share".equals(m.kind) && me.userName.equals(m.toUser)) {
                        invites.add(msgJson(m));
                    }
                }
                d.put("messageList", invites);
                return d;
            }
            case "procShareMessage":
                answerShare(me, need(p, "cloudId"), "1".equals(need(p, "accept")));
                return null;
            case "getUserList": {
                DevState s = access(me, need(p, "cloudId"));
                List<Map<String, Object>> us = new ArrayList<>();
                us.add(userJson(s.owner, "1"));
                for (Map.Entry<String, String> e : s.shares.entrySet()) {
                    us.add(userJson(e.getKey(), e.getValue()));
                }
                d.put("userList", us);
                return d;
            }
            case "removeUser": {
                String who = need(p, "userName");
                DevState s = me.userName.equals(who) ? access(me, need(p, "cloudId")) : owned(me, need(p, "cloudId"));
                if (s.shares.remove(who) == null) {
                    throw new ApiError(NOT_FOUND, "not shared with " + who);
                }
                s.names.remove(who);
                msgs.removeIf(m -> "share".equals(m.kind) && m.cloudId.equals(p.get("cloudId")) && who.equals(m.toUser));
                return null;
            }
            case "getDeviceMessage":
                return messages(me, "visitor", need(p, "cloudId"), p.get("date"), p.get("page"));
            case "getWarnMsg":
                return messages(me, "alarm", need(p, "cloudId"), p.get("date"), p.get("page"));
            case "removeMessage": {
                List<String> ids = Arrays.asList(need(p, "msgId").split("&"));
                if (!msgs.removeIf(m -> ids.contains(m.msgId) && !"share".equals(m.kind) && canSee(me, m.cloudId))) {
                    throw new ApiError(DELETE_FAILED, "no such message");
                }
                return null;
            }
            case "updateMessage":
                for (Msg m : msgs) {
                    if (m.msgId.equals(need(p, "msgId")) && canSee(me, m.cloudId)) {
                        m.read = "1".equals(p.get("flag"));
                        return null;
                    }
                }
                throw new ApiError(NOT_FOUND, "no such message");
            case "updateAllMessage":
                access(me, need(p, "cloudId"));
                for (Msg m : msgs) {
                    if (m.cloudId.equals(p.get("cloudId")) && "visitor".equals(m.kind)) {
                        m.read = "1".equals(p.get("flag"));
                    }
                }
                return null;
            case "getUnreadNumber": {
                access(me, need(p, "cloudId"));
                int n = 0;
                for (Msg m : msgs) {
                    n += m.cloudId.equals(p.get("cloudId")) && "visitor".equals(m.kind) && !m.read ? 1 : 0;
                }
                d.put("cloudId", p.get("cloudId"));
                d.put("uread", String.valueOf(n));
                return d;
            }
            case "getMonthMessage":
            case "monthMessage": {
                access(me, need(p, "cloudId"));
                int year = Integer.parseInt(need(p, "year")), month = Integer.parseInt(need(p, "month"));
                String kind = "2".equals(p.get("type")) ? "alarm" : "visitor";
                int bits = 0;
                for (Msg m : msgs) {
                    if (m.cloudId.equals(p.get("cloudId")) && kind.equals(m.kind) && m.time.getYear() == year
                            && m.time.getMonthValue() == month) {
                        bits |= 1 << (m.time.getDayOfMonth() - 1);
                    }
                }
                d.put("monthStatus", String.valueOf(bits));
                return d;
            }
            case "addMessage":
                access(me, need(p, "cloudId"));
                return addMessage(p.get("cloudId"), p.get("kind"), p.get("type"), p.get("content"),
                        p.get("snapshot"), p.get("video"), null, base);
            case "push":
                log("push request from " + me.userName + ": " + p);
                return null;
            default:
                throw new ApiError(NOT_FOUND, "unknown call " + method);
        }
    }

    // ---- accounts ----

    private Object phoneCode(String phone, String type) {
        boolean known = findUser(phone) != null;
        if (("1".equals(type) && known) || ("2".equals(type) && !known)) {
            throw new ApiError(CODE_FAILED, known ? "phone already registered" : "phone not registered");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new Object[]{code, now() + 600});
        log("SMS to " + phone + " (type " + type + "): code " + code);
        return null;
    }

    private void checkSmsCode(String phone, String code) {
        Object[] c = smsCodes.get(phone);
        if (c == null || !c[0].equals(code) || (Long) c[1] < now()) {
            throw new ApiError(WRONG_CODE, "wrong or expired code");
        }
    }

    private void useCode(String phone, String code) {
        checkSmsCode(phone, code);
        smsCodes.remove(phone);
    }

    private Object checkCode(String phone, String code) {
        checkSmsCode(phone, code);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("validToken", newValidToken(phone));
        return d;
    }

    private String newValidToken(String phone) {
        String t = hex(16);
        validTokens.put(t, new Object[]{phone, now() + 1800});
        return t;
    }

    private void useValidToken(String token, String phone) {
        Object[] v = validTokens.remove(token);
        if (v == null || !v[0].equals(phone) || (Long) v[1] < now()) {
            throw new ApiError(WRONG_CODE, "invalid or expired validToken");
        }
    }

    private Map<String, Object> session(User u) {
        String token = hex(20);
        sessions.put(token, new Object[]{u.userId, now() + TOKEN_SECONDS});
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("oauthToken", token);
        d.put("expiresIn", String.valueOf(TOKEN_SECONDS));
        d.put("userId", u.userId);
        d.put("userName", u.userName);
        d.put("userNameCode", u.userName.contains("-") ? u.userName.substring(0, u.userName.indexOf('-')) : "");
        d.put("address", u.profile.containsKey("address") ? u.profile.get("address") : "");
        return d;
    }

    private User me(Map<String, String> p) {
        Object[] s = sessions.get(p.get("oauthToken"));
        if (s == null || (Long) s[1] < now() || !users.containsKey(s[0])) {
            throw new ApiError(BAD_TOKEN, "invalid or expired token");
        }
        return users.get(s[0]);
    }

    private Map<String, Object> profile(User u, String base) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.userId);
        d.put("userName", u.userName);
        d.put("privileges", u.privileges);
        for (String k : Arrays.asList("sex", "nickname", "birthday", "realName", "identity", "introduce", "email",
                "region", "location", "address")) {
            d.put(k, u.profile.containsKey(k) ? u.profile.get(k) : "");
        }
        d.put("registerTimestamp", String.valueOf(u.registered));
        d.put("headPortraitUrl", u.avatarKey.isEmpty() ? "" : sign(base + "files/" + u.avatarKey, 86400));
        d.put("flag", u.password == null ? "2" : "1");
        d.put("validToken", newValidToken(u.userName));
        return d;
    }

    private void changePhone(User me, String phone, String oldCode, String newCode) {
        if (findUser(phone) != null) {
            throw new ApiError(REGISTERED, "phone already registered");
        }
        checkSmsCode(me.userName, oldCode);
        useCode(phone, newCode);
        smsCodes.remove(me.userName);
        String old = me.userName;
        for (Device dev : devices()) {
            DevState s = state(dev);
            if (old.equals(s.owner)) {
                s.owner = phone;
            }
            if (s.shares.containsKey(old)) {
                s.shares.put(phone, s.shares.remove(old));
            }
            if (s.names.containsKey(old)) {
                s.names.put(phone, s.names.remove(old));
            }
        }
        for (Msg m : msgs) {
            m.toUser = old.equals(m.toUser) ? phone : m.toUser;
        }
        me.userName = phone;
    }

    private String uploadToken(User me, String bucket) {
        String t = hex(16);
        uploadTokens.put(t, new Object[]{me.userId, bucket, now() + 3600});
        return t;
    }

    /** Stores an upload; returns the stored key, or null for a bad or expired token. */
    synchronized String store(String token, String key, byte[] bytes) {
        Object[] t = uploadTokens.get(token);
        if (t == null || (Long) t[2] < now() || key == null || key.isEmpty()) {
            return null;
        }
        String stored = t[1] + "/" + key.replace("..", "_");
        files.put(stored, bytes);
        User u = users.get(t[0]);
        if ("avatar".equals(t[1]) && u != null) {
            u.avatarKey = stored;
        }
        log("stored " + stored + " (" + bytes.length + " bytes)");
        return stored;
    }

    // ---- devices ----

    /** The device file, read again on every use. */
    List<Device> devices() {
        String path = System.getProperty("zenvatix.devices", "stubs/devices.json");
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            List<Device> list = new Gson().fromJson(r, new TypeToken<List<Device>>() { }.getType());
            return list == null ? Collections.<Device>emptyList() : list;
        } catch (Exception e) {
            throw new ApiError(BAD_REQUEST, "device file " + path + ": " + e);
        }
    }

    private Device device(String cloudId) {
        for (Device d : devices()) {
            if (d.cloudId.equals(cloudId)) {
                return d;
            }
        }
        return null;
    }

    private Device deviceOrFail(String cloudId) {
        Device d = device(cloudId);
        if (d == null) {
            throw new ApiError(NOT_FOUND, "no such device");
        }
        return d;
    }

    private DevState state(Device dev) {
        DevState s = devStates.get(dev.cloudId);
        if (s == null) {
            s = new DevState();
            s.owner = dev.owner == null ? "" : dev.owner;
            s.name = dev.deviceName == null ? dev.cloudId : dev.deviceName;
            devStates.put(dev.cloudId, s);
        }
        return s;
    }

    private boolean canSee(User me, String cloudId) {
        Device dev = device(cloudId);
        if (dev == null) {
            return false;
        }
        DevState s = state(dev);
        return me.userName.equals(s.owner) || "2".equals(s.shares.get(me.userName));
    }

    private DevState access(User me, String cloudId) {
        if (!canSee(me, cloudId)) {
            throw new ApiError(NOT_ALLOWED, "not your device");
        }
        return devStates.get(cloudId);
    }

    private DevState owned(User me, String cloudId) {
        DevState s = state(deviceOrFail(cloudId));
        if (!me.userName.equals(s.owner)) {
            throw new ApiError(NOT_ALLOWED, "not the owner");
        }
        return s;
    }

    private void setOwner(User me, String cloudId, String newOwner) {
        if (newOwner == null) {
            DevState s = state(deviceOrFail(cloudId));
            if (!s.owner.isEmpty() && !s.owner.equals(me.userName)) {
                throw new ApiError(BOUND_ELSEWHERE, "device bound to another account");
            }
            s.owner = me.userName;
            return;
        }
        DevState s = owned(me, cloudId);
        userOrFail(newOwner);
        s.shares.remove(newOwner);
        s.names.remove(newOwner);
        s.owner = newOwner;
    }

    private void share(User me, String cloudId, String to) {
        DevState s = owned(me, cloudId);
        userOrFail(to);
        if (to.equals(s.owner) || s.shares.containsKey(to)) {
            throw new ApiError(ALREADY_SHARED, "already shared");
        }
        s.shares.put(to, "3");
        Msg m = new Msg();
        m.msgId = String.valueOf(++nextId);
        m.cloudId = cloudId;
        m.kind = "share";
        m.type = "1";
        m.toUser = to;
        m.fromUser = me.userName;
        m.time = LocalDateTime.now().withNano(0);
        String snapshot = "";
        for (Msg v : msgs) {
            snapshot = cloudId.equals(v.cloudId) && "visitor".equals(v.kind)
                    ? (String) new Gson().fromJson(v.content, Map.class).get("snapshotUrl") : snapshot;
        }
        m.content = new Gson().toJson(Collections.singletonMap("snapshotUrl", snapshot));
        msgs.add(m);
    }

    private void answerShare(User me, String cloudId, boolean accept) {
        DevState s = state(deviceOrFail(cloudId));
        if (!"3".equals(s.shares.get(me.userName))) {
            throw new ApiError(NOT_FOUND, "no pending share");
        }
        if (accept) {
            s.shares.put(me.userName, "2");
        } else {
            s.shares.remove(me.userName);
        }
        msgs.removeIf(m -> "share".equals(m.kind) && cloudId.equals(m.cloudId) && me.userName.equals(m.toUser));
    }

    private Map<String, Object> deviceJson(Device dev, DevState s, User me, String base) {
        Map<String, Object> d = new LinkedHashMap<>();
        String version = new Gson().toJson(Collections.singletonMap("dev_version", versionJson(dev.version)));
        d.put("cloudId", dev.cloudId);
        d.put("deviceType", dev.deviceType);
        d.put("deviceName", s.names.containsKey(me.userName) ? s.names.get(me.userName) : s.name);
        d.put("status", Boolean.FALSE.equals(dev.online) ? "0" : "1");
        d.put("userName", s.owner);
        d.put("fwdnd", s.fwdnd);
        d.put("typeUrl", absolute(dev.typeUrl, base));
        d.put("upgradProgress", "0");
        d.put("upgrading", "0");
        Map<String, Object> bell = new LinkedHashMap<>();
        // the doorbell part is known by its P2P id; the app keeps cloudId → doorbellId under the cloudId key
        bell.put("doorbellId", dev.ppcs == null ? "" : dev.ppcs);
        bell.put("PPCS", dev.ppcs == null ? "" : dev.ppcs);
        bell.put("serverString", "");
        bell.put("deviceVersion", version);
        d.put("doorbell", bell);
        // every device carries both parts (the device screens read both); a part it lacks is empty
        Map<String, Object> eye = new LinkedHashMap<>();
        boolean hasEye = dev.fisheyeId != null && !dev.fisheyeId.isEmpty();
        eye.put("fisheyeId", hasEye ? dev.fisheyeId : "");
        eye.put("fisheyeType", hasEye ? dev.deviceType : "");
        // the app shows the fisheye version as it is: a plain version string
        eye.put("deviceVersion", hasEye ? dev.version : "");
        d.put("fisheye", eye);
        return d;
    }

    /** One firmware version string stands for all three parts (network module, bell, MCU). */
    static Map<String, Object> versionJson(String version) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("mobox", version);
        v.put("mobell_major", version);
        v.put("mobell_minor", version);
        return v;
    }

    /** The firmware offered for a device type: the highest version among its devices in the file. */
    synchronized Map<String, Object> firmware(String deviceType) {
        String best = null;
        for (Device d : devices()) {
            if (d.deviceType.equalsIgnoreCase(deviceType) && d.version != null
                    && (best == null || compareVersions(d.version, best) > 0)) {
                best = d.version;
            }
        }
        if (best == null) {
            return null;
        }
        Map<String, Object> v = versionJson(best);
        v.put("description", "Firmware " + best + " for " + deviceType);
        v.put("modify", new ArrayList<String>());
        return Collections.<String, Object>singletonMap("zenvatix", v);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    // ---- messages ----

    /** One page of the device's messages of this kind on the date and before it, newest first. */
    private Object messages(User me, String kind, String cloudId, String date, String page) {
        access(me, cloudId);
        LocalDate day;
        try {
            day = LocalDate.parse(date, DateTimeFormatter.ofPattern("y-M-d"));
        } catch (Exception e) {
            day = null;
        }
        List<Msg> found = new ArrayList<>();
        for (Msg m : msgs) {
            if (day != null && m.cloudId.equals(cloudId) && kind.equals(m.kind) && !m.time.toLocalDate().isAfter(day)) {
                found.add(m);
            }
        }
        found.sort((a, b) -> b.time.compareTo(a.time));
        int from = (Math.max(1, page == null ? 1 : Integer.parseInt(page)) - 1) * PAGE_SIZE;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            list.add(msgJson(found.get(i)));
        }
        return Collections.singletonMap("messageList", list);
    }

    private Map<String, Object> msgJson(Msg m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("msgId", m.msgId);
        d.put("cloudId", m.cloudId);
        d.put("type", m.type);
        d.put("content", m.content);
        d.put("isRead", String.valueOf(m.read));
        d.put("isAnswered", m.answered);
        d.put("timestamp", m.time.format(STAMP));
        d.put("userName", m.fromUser == null ? "" : m.fromUser);
        return d;
    }

    // ---- helpers ----

    private Map<String, Object> userJson(String userName, String flag) {
        User u = findUser(userName);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userName", userName);
        d.put("nickname", u != null && u.profile.containsKey("nickname") ? u.profile.get("nickname") : "");
        d.put("flag", flag);
        return d;
    }

    private User findUser(String userName) {
        for (User u : users.values()) {
            if (u.userName.equals(userName)) {
                return u;
            }
        }
        return null;
    }

    private User userOrFail(String userName) {
        User u = findUser(userName);
        if (u == null) {
            throw new ApiError(UNREGISTERED, "phone not registered");
        }
        return u;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "missing " + key);
        }
        return v;
    }

    /** Undoes the app's escaping of feedback text ("%" as %25, "&" as %26, "#" as %23). */
    static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; text != null && i < text.length(); i++) {
            String t = text.startsWith("%2", i) && i + 3 <= text.length() ? text.substring(i, i + 3) : "";
            int k = Arrays.asList("%25", "%26", "%23").indexOf(t);
            out.append(k < 0 ? String.valueOf(text.charAt(i)) : "%&#".substring(k, k + 1));
            i += k < 0 ? 0 : 2;
        }
        return out.toString();
    }

    /** A path from the device file is made absolute against this server. */
    private static String absolute(String url, String base) {
        return url == null ? "" : url.contains("://") || url.isEmpty() ? url : base + url;
    }

    /** Appends ?e=expiry&token=… to url (any query it had is dropped); BackendServer checks it. */
    static String sign(String url, long seconds) {
        String plain = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        int slash = plain.indexOf('/', plain.indexOf("://") + 3);
        long e = now() + seconds;
        return plain + "?e=" + e + "&token=" + BackendServer.hmac("files", (slash < 0 ? "/" : plain.substring(slash)) + "?e=" + e);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }
}
