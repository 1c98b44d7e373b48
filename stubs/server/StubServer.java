// Stands in for the app's server API (user info, VIP packages, SMS code, bind phone, orders, QR code advertisement).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Start: {@code java stubs/server/StubServer.java PORT [DATA]}; answers on 127.0.0.1 from its own state. */
public class StubServer implements AutoCloseable {
    static final String DATA = "stubs/server/vip_packages.json";
    /** Issued codes by mobile. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, String> uids = new HashMap<>(), users = new HashMap<>(); // mobile -> uid, token -> mobile
    final SecureRandom random = new SecureRandom();
    final HttpServer http;
    final String packages;
    int orders;

    StubServer(int port, String data) throws IOException {
        packages = Files.readString(Path.of(data)).trim();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, DATA);
    }

    public static void main(String[] a) throws IOException {
        new StubServer(Integer.parseInt(a[0]), a.length > 1 ? a[1] : DATA);
        System.out.println("stub server on http://127.0.0.1:" + a[0] + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
    }

    synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1), body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String data = null, error = null, mobile = users.get(String.valueOf(x.getRequestHeaders().getFirst("token")));
        int code = 0;
        switch (path) {
            case "user/info":
                // VIP status is fixed at not VIP with no expiry, whatever orders were made.
                data = "{\"uid\":" + q(mobile == null ? "" : uids.get(mobile)) + ",\"nickname\":" + q(mobile == null ? "游客" : "用户" + mobile.substring(7))
                        + ",\"avatar\":\"\",\"phone\":" + q(mobile == null ? "" : mobile) + ",\"vip\":{\"is_vip\":false,\"expire_time\":\"\"}}";
                break;
            case "vip/packages":
                data = packages;
                break;
            case "sms/code":
                mobile = field(body, "mobile");
                if (mobile == null || !mobile.matches("\\d{11}")) { code = 400; error = "手机号格式错误"; break; }
                // Only checks that pass_token is present; its value is never verified.
                if (field(body, "pass_token") == null) { code = 403; error = "请先完成验证"; break; }
                String issued = String.format("%06d", random.nextInt(1_000_000));
                codes.put(mobile, issued);
                // No SMS is sent: the six-digit code is printed and appended to
                // target/stub-server.log, and a new request replaces any earlier code for that
                // mobile.
                log("code for " + mobile + ": " + issued);
                data = "{}";
                break;
            case "user/bind_phone":
                mobile = field(body, "mobile");
                String sent = field(body, "code");
                if (sent == null || !sent.equals(codes.get(mobile))) { code = 401; error = "验证码错误"; break; }
                codes.remove(mobile);
                String uid = uids.computeIfAbsent(mobile, m -> String.valueOf(10001 + uids.size())), token = UUID.randomUUID().toString().replace("-", "");
                users.put(token, mobile);
                data = "{\"uid\":" + q(uid) + ",\"token\":" + q(token) + "}";
                break;
            case "orders":
                String id = "O" + System.currentTimeMillis() + (++orders), nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(System.currentTimeMillis() / 1000);
                String fields = "\"order_id\":" + q(id) + ",\"appid\":\"wxstubappid\",\"partnerid\":\"1900000000\",\"prepayid\":" + q("wx" + id)
                        + ",\"package\":\"Sign=WXPay\",\"noncestr\":" + q(nonce) + ",\"timestamp\":" + q(time);
                // This sign is not WeChat Pay's, which is an uppercase MD5 over the sorted
                // key=value pairs plus the merchant key; here it hashes the JSON fragment with
                // package_id and pay_type appended.
                data = "{" + fields + ",\"sign\":" + q(md5(fields + field(body, "package_id") + field(body, "pay_type"))) + "}";
                break;
            case "advertisements":
                data = "{\"wechat_qrcode\":[{\"image_url\":" + q("http://" + x.getRequestHeaders().getFirst("Host") + "/static/qrcode.png") + "}]}";
                break;
            case "static/qrcode.png":
                send(x, "image/png", qrcode());
                return;
            default:
                code = 404;
                error = "not found";
        }
        send(x, "application/json; charset=utf-8", ("{\"code\":" + code + ",\"message\":" + q(error == null ? "ok" : error)
                + ",\"data\":" + (data == null ? "null" : data) + "}").getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange x, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static void log(String line) throws IOException {
        System.out.println(line);
        Files.createDirectories(Path.of("target"));
        Files.writeString(Path.of("target/stub-server.log"), line + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** A flat JSON body's value for key: a string unquoted, or a bare number/literal; null when absent. */
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))").matcher(json);
        return !m.find() ? null : m.group(1) != null ? m.group(1).replaceAll("\\\\(.)", "$1") : m.group(2);
    }

    static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte d : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", d));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain placeholder: the three finder squares of a QR code on white. */
    static byte[] qrcode() throws IOException {
        BufferedImage img = new BufferedImage(210, 210, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 210, 210);
        for (int[] p : new int[][]{{10, 10}, {130, 10}, {10, 130}}) {
            g.setColor(Color.BLACK);
            g.fillRect(p[0], p[1], 70, 70);
            g.setColor(Color.WHITE);
            g.fillRect(p[0] + 10, p[1] + 10, 50, 50);
            g.setColor(Color.BLACK);
            g.fillRect(p[0] + 20, p[1] + 20, 30, 30);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
