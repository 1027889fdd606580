/*
 * Stand-in for the app's backend (Constants.BASE_URL), which cannot be reached from here.
 * It is not the real server: it only takes the two posts the app makes (EndPoints), keeps each
 * record as one JSON line in a file of its own, prints it, and answers in SurveyPost's shape.
 * Uses JDK classes only, so it also runs alone with the single-file launcher:
 *     java stubs/java/com/valmerix/backend/BackendStandIn.java [port] [file]
 */
package com.valmerix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendStandIn {

    private static final int DEFAULT_PORT = 8089;
    private static final String DEFAULT_FILE = "target/backend-records.jsonl";

    private static final String SURVEY_PATH = "/api/v1/survey/save";
    private static final String FEEDBACK_PATH = "/api/v1/feedback/save";

    // JSON names of SurveyPost; the replies use the same code and message names.
    private static final String DEVICE_ID = "device_id";
    private static final String SURVEY_DATE = "survey_date";
    private static final String SURVEY_DATA = "survey_data";
    private static final String CODE = "code";
    private static final String MESSAGE = "message";

    // Form field names of EndPoints.postFeedBack.
    private static final String FORM_DEVICE_ID = "deviceId";
    private static final String FORM_MESSAGE = "message";

    private final HttpServer server;
    private final Path file;

    private BackendStandIn(HttpServer server, Path file) {
        this.server = server;
        this.file = file;
    }

    /**
     * Starts the stand-in on 127.0.0.1 at the given port (0 = any free port), appending records
     * to the given file.
     */
    public static BackendStandIn start(int port, Path file) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStandIn standIn = new BackendStandIn(server, file);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path file = Paths.get(args.length > 1 ? args[1] : DEFAULT_FILE);
        BackendStandIn standIn = start(port, file);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + standIn.port()
                + "/ (records: " + file.toAbsolutePath() + "); Ctrl-C stops it");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals(SURVEY_PATH) && !path.equals(FEEDBACK_PATH)) {
                reply(exchange, 404, "404", "No such path: " + path);
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.getResponseHeaders().set("Allow", "POST");
                reply(exchange, 405, "405", "Only POST is allowed");
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8);
            if (path.equals(SURVEY_PATH)) {
                saveSurvey(exchange, body);
            } else {
                saveFeedback(exchange, body);
            }
        } finally {
            exchange.close();
        }
    }

    private void saveSurvey(HttpExchange exchange, String body) throws IOException {
        Object parsed;
        try {
            parsed = new Parser(body).parseDocument();
        } catch (IllegalArgumentException e) {
            reply(exchange, 200, "400", "Body is not valid JSON: " + e.getMessage());
            return;
        }
        if (!(parsed instanceof Map)) {
            reply(exchange, 200, "400", "Body is not a JSON object");
            return;
        }
        Map<?, ?> survey = (Map<?, ?>) parsed;
        Object deviceId = survey.get(DEVICE_ID);
        Object answers = survey.get(SURVEY_DATA);
        if (!(deviceId instanceof String) || ((String) deviceId).isEmpty()) {
            reply(exchange, 200, "400", "Missing " + DEVICE_ID);
            return;
        }
        if (!(answers instanceof List) || ((List<?>) answers).isEmpty()) {
            reply(exchange, 200, "400", "Missing " + SURVEY_DATA);
            return;
        }
        Map<String, Object> record = newRecord("survey");
        record.put(DEVICE_ID, deviceId);
        record.put(SURVEY_DATE, survey.get(SURVEY_DATE));
        record.put(SURVEY_DATA, answers);
        store(record);
        reply(exchange, 200, "200", "Survey saved");
    }

    private void saveFeedback(HttpExchange exchange, String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                reply(exchange, 200, "400", "Body is not a valid form: " + e.getMessage());
                return;
            }
        }
        String deviceId = form.get(FORM_DEVICE_ID);
        String message = form.get(FORM_MESSAGE);
        if (deviceId == null || deviceId.isEmpty()) {
            reply(exchange, 200, "400", "Missing " + FORM_DEVICE_ID);
            return;
        }
        if (message == null || message.isEmpty()) {
            reply(exchange, 200, "400", "Missing " + FORM_MESSAGE);
            return;
        }
        Map<String, Object> record = newRecord("feedback");
        record.put(FORM_DEVICE_ID, deviceId);
        record.put(FORM_MESSAGE, message);
        store(record);
        reply(exchange, 200, "200", "Feedback saved");
    }

    private static Map<String, Object> newRecord(String kind) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("kind", kind);
        record.put("received", Instant.now().toString());
        return record;
    }

    private synchronized void store(Map<String, Object> record) throws IOException {
        String line = toJson(record);
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        Files.writeString(file, line + "\n", StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        System.out.println(line);
    }

    /**
     * Answers {"code": ..., "message": ...}. Refusals of a body go out with HTTP status 200 and
     * the code "400": the app reads only response.body(), which Retrofit leaves null for a
     * non-2xx status, so a 2xx status is the only way the app sees the code and the reason.
     */
    private static void reply(HttpExchange exchange, int status, String code, String message)
            throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(CODE, code);
        answer.put(MESSAGE, message);
        byte[] bytes = toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String toJson(Object value) {
        StringBuilder sb = new StringBuilder();
        writeJson(value, sb);
        return sb.toString();
    }

    private static void writeJson(Object value, StringBuilder sb) {
        if (value == null || value instanceof Boolean || value instanceof Number) {
            sb.append(value);
        } else if (value instanceof String) {
            String s = (String) value;
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\b': sb.append("\\b"); break;
                    case '\f': sb.append("\\f"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        } else if (value instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(String.valueOf(entry.getKey()), sb);
                sb.append(':');
                writeJson(entry.getValue(), sb);
            }
            sb.append('}');
        } else if (value instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(item, sb);
            }
            sb.append(']');
        } else {
            throw new IllegalArgumentException("Cannot write " + value.getClass());
        }
    }

    /**
     * Recursive-descent JSON parser: objects become LinkedHashMap, arrays ArrayList, strings
     * String, numbers BigDecimal, true/false Boolean, null null. Throws IllegalArgumentException.
     */
    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        Object parseDocument() {
            Object value = parseValue();
            skipSpace();
            if (pos != s.length()) {
                throw error("unexpected text after the value");
            }
            return value;
        }

        private Object parseValue() {
            skipSpace();
            if (pos >= s.length()) {
                throw error("unexpected end");
            }
            char c = s.charAt(pos);
            switch (c) {
                case '{': return parseObject();
                case '[': return parseArray();
                case '"': return parseString();
                case 't': return literal("true", Boolean.TRUE);
                case 'f': return literal("false", Boolean.FALSE);
                case 'n': return literal("null", null);
                default:
                    if (c == '-' || (c >= '0' && c <= '9')) {
                        return parseNumber();
                    }
                    throw error("unexpected character '" + c + "'");
            }
        }

        private Map<String, Object> parseObject() {
            Map<String, Object> map = new LinkedHashMap<>();
            pos++;
            skipSpace();
            if (peek() == '}') {
                pos++;
                return map;
            }
            while (true) {
                skipSpace();
                if (peek() != '"') {
                    throw error("expected a name");
                }
                String name = parseString();
                skipSpace();
                expect(':');
                map.put(name, parseValue());
                skipSpace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect('}');
                    return map;
                }
            }
        }

        private List<Object> parseArray() {
            List<Object> list = new ArrayList<>();
            pos++;
            skipSpace();
            if (peek() == ']') {
                pos++;
                return list;
            }
            while (true) {
                list.add(parseValue());
                skipSpace();
                if (peek() == ',') {
                    pos++;
                } else {
                    expect(']');
                    return list;
                }
            }
        }

        private String parseString() {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (true) {
                if (pos >= s.length()) {
                    throw error("unterminated string");
                }
                char c = s.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                } else if (c < 0x20) {
                    throw error("control character in string");
                } else if (c != '\\') {
                    sb.append(c);
                } else {
                    if (pos >= s.length()) {
                        throw error("unterminated string");
                    }
                    char e = s.charAt(pos++);
                    switch (e) {
                        case '"': sb.append('"'); break;
                        case '\\': sb.append('\\'); break;
                        case '/': sb.append('/'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'n': sb.append('\n'); break;
                        case 'r': sb.append('\r'); break;
                        case 't': sb.append('\t'); break;
                        case 'u':
                            int code = 0;
                            for (int i = 0; i < 4; i++) {
                                int digit = "0123456789abcdef"
                                        .indexOf(Character.toLowerCase(peek()));
                                if (digit < 0) {
                                    throw error("bad \\u escape");
                                }
                                code = code * 16 + digit;
                                pos++;
                            }
                            sb.append((char) code);
                            break;
                        default:
                            throw error("bad escape '\\" + e + "'");
                    }
                }
            }
        }

        private BigDecimal parseNumber() {
            int start = pos;
            if (peek() == '-') {
                pos++;
            }
            if (peek() == '0') {
                pos++;
            } else {
                digits();
            }
            if (peek() == '.') {
                pos++;
                digits();
            }
            if (peek() == 'e' || peek() == 'E') {
                pos++;
                if (peek() == '+' || peek() == '-') {
                    pos++;
                }
                digits();
            }
            return new BigDecimal(s.substring(start, pos));
        }

        private void digits() {
            int start = pos;
            while (peek() >= '0' && peek() <= '9') {
                pos++;
            }
            if (pos == start) {
                throw error("expected a digit");
            }
        }

        private Object literal(String word, Object value) {
            if (!s.startsWith(word, pos)) {
                throw error("expected " + word);
            }
            pos += word.length();
            return value;
        }

        private void expect(char c) {
            if (peek() != c) {
                throw error("expected '" + c + "'");
            }
            pos++;
        }

        private char peek() {
            return pos < s.length() ? s.charAt(pos) : '\0';
        }

        private void skipSpace() {
            while (pos < s.length() && " \t\n\r".indexOf(s.charAt(pos)) >= 0) {
                pos++;
            }
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException(what + " at " + pos);
        }
    }
}
