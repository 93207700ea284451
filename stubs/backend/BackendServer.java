// Stand-in for the app's backend (not to be had here): in-memory state behind a loopback HTTP server.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.time.LocalTime;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer implements HttpHandler {
    //上班时间，之后签到算迟到
    public LocalTime workStart = LocalTime.of(9, 0);
    public final List<String> feedbacks = new ArrayList<>();
    public final List<Map<String, Object>> tasks = new ArrayList<>(List.of(
            Map.of("id", 1, "user_number", "D001", "car_number", "京A12345", "trash_number", 2)));
    public final HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    private String token, signTime = "";
    private int sign, late, normal, lateDays, zaotui;

    public BackendServer() throws IOException {
        http.createContext("/", this);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            form.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), UTF_8).trim());
        }
        Map<String, Object> reply = new HashMap<>(Map.of("code", 200, "message", "操作成功"));
        reply.put("data", answer(ex.getRequestURI().getPath().substring(1), form, reply));
        byte[] body = new Gson().toJson(reply).getBytes(UTF_8);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object answer(String call, Map<String, String> form, Map<String, Object> reply) {
        //各接口至多带一个文本参数：reason 或 content
        String arg = form.getOrDefault("reason", form.getOrDefault("content", ""));
        if (call.equals("reason")) return List.of(Map.of("reason", "身体不适"), Map.of("reason", "家中有事"));
        if (call.equals("login")) {
            if (!"13800138000".equals(form.get("user_login")) || !"123456".equals(form.get("password"))) {
                return error(reply, 400, "账号或密码错误");
            }
            token = UUID.randomUUID().toString();
            call = "userInfo";
        } else if (token == null || !token.equals(form.get("token"))) {
            return error(reply, 401, "登录已失效，请重新登录");
        }
        switch (call) {
            case "userInfo":
                return Map.of("user_nickname", "张师傅", "avatar", "/avatar/1.png", "user_login", "13800138000",
                        "age", "35", "work_years", "8", "work_type", "清运司机", "sex", 1, "token", token);
            case "isSign":
                return Map.of("sign", sign, "sign_time", signTime, "late", late);
            case "getsign":
                //nocard 为 0：替身不记日历；nums 为 0：还没有扫码
                return Map.of("normal", normal, "late", lateDays, "zaotui", zaotui, "nocard", 0, "nums", 0);
            case "taskList":
                return tasks;
            case "sign":
                if (form.get("type").equals("1") && sign == 0) {
                    sign = 1;
                    signTime = LocalTime.now().withNano(0).toString();
                    late = LocalTime.now().isAfter(workStart) ? 1 : 0;
                    lateDays += late;
                    normal += 1 - late;
                    return late == 1 ? error(reply, 300, "您迟到了") : null;
                } else if (form.get("type").equals("2") && sign == 1) {
                    sign = 2;
                    zaotui += arg.isEmpty() ? 0 : 1;
                    return null;
                }
                return error(reply, 400, "当前状态不能这样操作");
            case "feedback":
                if (arg.isEmpty()) return error(reply, 400, "反馈内容不能为空");
                feedbacks.add(arg);
                return null;
        }
        return error(reply, 404, "接口不存在");
    }

    private static Object error(Map<String, Object> reply, int code, String message) {
        reply.put("code", code);
        reply.put("message", message);
        return null;
    }
}
