/*
 * Stand-in for the app's API server, which can't be had: every endpoint of
 * retrofit/ApiInterface.java, working on in-memory data seeded from /apistub-seed.json
 * (stubs/server/resources). Plain Java, Gson and the JDK's HTTP server; listens on 127.0.0.1.
 * It builds its JSON itself, with the field names the app's models read.
 */
package com.welvera.morgregorian.apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, JsonArray> forms = new HashMap<>();
    private final Set<String> down = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> delays = new ConcurrentHashMap<>();
    private int nextLoginId = 1;
    private int nextBookingId = 1;

    private ApiServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("/apistub-seed.json"), UTF_8)) {
            db = GSON.fromJson(reader, JsonObject.class);
        }
        LocalDate today = LocalDate.now();
        for (JsonObject r : list("retreats")) {
            LocalDate start = today.plusDays(r.remove("inDays").getAsInt());
            r.addProperty("startdate", start.format(DATE));
            r.addProperty("enddate", start.plusDays(r.remove("days").getAsInt() - 1).format(DATE));
            r.addProperty("blnceseat_M", r.get("seat_M").getAsInt());
            r.addProperty("blnceseat_F", r.get("seat_F").getAsInt());
        }
        for (JsonObject b : list("bookings")) {
            takeSeats(find("retreats", "id", s(b, "retreatid")), b, -1);
            nextBookingId = Math.max(nextBookingId, Integer.parseInt(s(b, "bookingid")) + 1);
        }
        for (JsonObject u : list("users"))
            nextLoginId = Math.max(nextLoginId, u.get("loginid").getAsInt() + 1);
        for (JsonObject e : list("events")) {
            LocalDate month = today.withDayOfMonth(1).plusMonths(e.remove("monthOffset").getAsInt());
            e.addProperty("date", month.withDayOfMonth(e.remove("day").getAsInt()).format(DATE));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on the port (0: any free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the server on args[0] (default 8080) until the process is killed. */
    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    /** The base URL for the app's api.base.url setting, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an event on a "dd/MM/yyyy" date, with the same text in both languages. */
    public synchronized void addEvent(String date, String heading, String content) {
        JsonObject e = new JsonObject();
        e.addProperty("date", date);
        e.addProperty("heading", heading);
        e.addProperty("heading_mal", heading);
        e.addProperty("content", content);
        e.addProperty("content_malayalam", content);
        db.getAsJsonArray("events").add(e);
    }

    /** Free seats of a retreat for gender "M" or "F". */
    public synchronized int freeSeats(String retreatId, String gender) {
        return find("retreats", "id", retreatId).get("blnceseat_" + gender).getAsInt();
    }

    /** While down, the endpoint drops each request unanswered, as a lost connection does. */
    public void setDown(String endpoint, boolean isDown) {
        if (isDown)
            down.add(endpoint);
        else
            down.remove(endpoint);
    }

    /** Holds each answer of the endpoint back for this long, as a slow network does (0: none). */
    public void setDelay(String endpoint, int millis) {
        delays.put(endpoint, millis);
    }

    /** What was sent to a form endpoint (Feedback, FriendsofGregorian_, Prayerrequest_submit, MGCMSP), as JSON. */
    public synchronized List<String> submitted(String endpoint) {
        List<String> out = new ArrayList<>();
        forms.getOrDefault(endpoint, new JsonArray()).forEach(e -> out.add(e.toString()));
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            Thread.sleep(delays.getOrDefault(path, 0));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (down.contains(path)) {
            ex.close();
            return;
        }
        Map<String, String> q = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        JsonObject body = null;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), q);
            body = new JsonObject();
        } else if ("POST".equals(ex.getRequestMethod())) {
            JsonElement in = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), UTF_8), JsonElement.class);
            body = in != null && in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
        }
        JsonElement out;
        int code = 200;
        try {
            synchronized (this) {
                out = answer(path, q, body);
            }
            if (out == null) {
                code = 404;
                out = obj("error", "no such endpoint");
            }
        } catch (RuntimeException e) {
            code = 500;
            out = obj("error", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null)
            return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                into.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private JsonElement answer(String path, Map<String, String> q, JsonObject body) {
        boolean post = body != null;
        String lang = q.getOrDefault("lang", "0");
        switch (post ? "POST " + path : path) {
            case "POST Userlogin": {
                JsonObject u = find("users", "email", q.getOrDefault("emaid", "").trim());
                if (u == null || !s(u, "password").equals(q.get("password")))
                    return obj("status", 1, "clientlist", new JsonArray());
                return obj("status", 0, "clientlist", array(obj("fname", s(u, "fname"), "loginid", u.get("loginid"))));
            }
            case "POST userregister": {
                String email = q.getOrDefault("email", "").trim();
                if (find("users", "email", email) != null)
                    return obj("status", 0, "loginid", 0, "result", "Emailid already Registered");
                JsonObject u = obj("loginid", nextLoginId++, "email", email, "password", q.getOrDefault("password", ""));
                setProfile(u, q);
                db.getAsJsonArray("users").add(u);
                return obj("status", 1, "loginid", u.get("loginid"), "result", "Registered");
            }
            case "getuserDetails": {
                JsonObject u = find("users", "loginid", q.get("loginid"));
                if (u == null)
                    return result("1", new JsonArray());
                JsonObject out = u.deepCopy();
                out.remove("password");
                out.add("id", out.remove("loginid"));
                return result("0", array(out));
            }
            case "updateuserdetails": {
                JsonObject u = find("users", "loginid", q.get("loginid"));
                if (u == null)
                    return obj("status", "0");
                setProfile(u, q);
                return obj("status", "1");
            }
            case "getcountry":
                return obj("status", "1", "countrylist", db.get("countries"));
            case "getprofession":
                return obj("status", "0", "countrylist", db.get("professions"));
            case "PrayerType":
                return result("1", db.getAsJsonArray("prayertypes"));
            case "retreatlist":
                return obj("status", 1, "retreatlist", db.get("retreats"));
            case "POST retreatBooking":
                return book(body);
            case "getretreat_History": {
                JsonArray out = new JsonArray();
                for (JsonObject b : list("bookings")) {
                    if (!s(b, "loginid").equals(q.get("loginid")))
                        continue;
                    JsonObject r = find("retreats", "id", s(b, "retreatid"));
                    double total = b.get("totalfee").getAsDouble(), paid = b.get("paidfee").getAsDouble();
                    out.add(obj("bookingid", s(b, "bookingid"), "name", s(r, "name"), "sdate", s(r, "startdate"),
                            "edate", s(r, "enddate"), "bookedseat_M", s(b, "seat_M"), "bookedseat_F", s(b, "seat_F"),
                            "totalamount", money(total), "paidamount", money(paid), "paidstatus", paid >= total ? "Paid" : "Pending"));
                }
                return result("1", out);
            }
            case "canselretret_All": {
                JsonArray bookings = db.getAsJsonArray("bookings");
                for (int i = 0; i < bookings.size(); i++) {
                    JsonObject b = bookings.get(i).getAsJsonObject();
                    if (s(b, "bookingid").equals(q.get("bookingid")) && s(b, "loginid").equals(q.get("Loginid"))) {
                        takeSeats(find("retreats", "id", s(b, "retreatid")), b, 1);
                        bookings.remove(i);
                        return obj("status", "1");
                    }
                }
                return obj("status", "0");
            }
            case "Publication": {
                String word = q.getOrDefault("serch", "0").trim().toLowerCase();
                JsonArray out = new JsonArray();
                for (JsonObject p : list("publications"))
                    if (word.isEmpty() || word.equals("0") || (s(p, "name_E") + " " + s(p, "name_M")).toLowerCase().contains(word))
                        out.add(p);
                return result("1", out);
            }
            case "vediogallery": {
                JsonArray out = new JsonArray();
                for (JsonObject m : list("media"))
                    if (s(m, "cid").equals(q.get("cid")))
                        out.add(m);
                return result("1", out);
            }
            case "galleryTypesWithLastVedio":
                return categories("video");
            case "galleryTypesWIthlastAudio":
                return categories("audio");
            case "galleryTypesWIthlastImage":
                return categories("image");
            case "testimonial":
                return result("1", db.getAsJsonArray("testimonials"));
            case "News":
                return result("1", db.getAsJsonArray("news"));
            case "Councelor":
                return result("1", db.getAsJsonArray("counsellors"));
            case "Dailythought": {
                List<JsonObject> thoughts = list("dailythoughts");
                thoughts.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
                JsonArray out = new JsonArray();
                thoughts.forEach(out::add);
                return result("1", out);
            }
            case "AboutUs":
                return result("1", translated("about", lang, "title", "description", "photo"));
            case "OurTeam":
                return result("1", translated("team", lang, "name", "details", "email", "mobile", "photo"));
            case "Imagegallery":
                return result("1", translated("albums", lang, "name", "imagelist"));
            case "eventcalender": {
                JsonArray out = new JsonArray();
                for (JsonObject e : list("events")) {
                    String[] d = s(e, "date").split("/");
                    if (d.length == 3 && same(d[1], q.get("month")) && same(d[2], q.get("year")))
                        out.add(e);
                }
                return result("1", out);
            }
            case "Prayerrequest_submit": {
                boolean ok = find("prayertypes", "id", q.get("prayertype")) != null && !q.getOrDefault("msg", "").trim().isEmpty();
                return form(path, ok, GSON.toJsonTree(q).getAsJsonObject(), "Success", "Failed");
            }
            case "MGCMSP":
                return form(path, true, GSON.toJsonTree(q).getAsJsonObject(), "1", "0");
            case "POST Feedback":
                return form(path, filled(body, "name", "email", "mobile", "feedbacks"), body, "Success", "Failed");
            case "POST FriendsofGregorian_":
                return form(path, filled(body, "name", "email", "mobile", "age", "address", "howto"), body, "success", "failed");
            default:
                return null;
        }
    }

    /** One booking per user and retreat, within the free seats; takes the seats. */
    private JsonObject book(JsonObject in) {
        JsonObject r = find("retreats", "id", s(in, "retreatid"));
        if (r == null || find("users", "loginid", s(in, "loginid")) == null)
            return obj("status", "0", "result", "Unknown user or retreat");
        for (JsonObject b : list("bookings"))
            if (s(b, "loginid").equals(s(in, "loginid")) && s(b, "retreatid").equals(s(in, "retreatid")))
                return obj("status", "2", "result", "Already booked");
        JsonObject b = obj("bookingid", String.valueOf(nextBookingId), "loginid", in.get("loginid"), "retreatid", in.get("retreatid"),
                "seat_M", s(in, "seat_M"), "seat_F", s(in, "seat_f"), "totalfee", in.get("totalfee"), "paidfee", in.get("paidfee"));
        b.add("individual", in.get("individual"));
        int m = count(s(b, "seat_M")), f = count(s(b, "seat_F"));
        if (m < 0 || f < 0 || m + f == 0 || m > r.get("blnceseat_M").getAsInt() || f > r.get("blnceseat_F").getAsInt())
            return obj("status", "3", "result", "Seats not available");
        takeSeats(r, b, -1);
        db.getAsJsonArray("bookings").add(b);
        return obj("status", "1", "bookingno", String.valueOf(nextBookingId++), "result", "Booked");
    }

    /** Moves a booking's seats into (sign 1) or out of (sign -1) a retreat's free seats. */
    private void takeSeats(JsonObject retreat, JsonObject booking, int sign) {
        for (String g : new String[]{"M", "F"})
            retreat.addProperty("blnceseat_" + g, retreat.get("blnceseat_" + g).getAsInt() + sign * count(s(booking, "seat_" + g)));
    }

    private void setProfile(JsonObject u, Map<String, String> q) {
        for (String[] k : new String[][]{{"fname", "fname"}, {"lname", "lname"}, {"gender", "gender"}, {"countryid", "countryid"},
                {"maritalstatus", "maritalstatus"}, {"mobile", "mobno"}, {"professionid", "profession"}})
            u.addProperty(k[0], q.getOrDefault(k[1], ""));
        String dob = q.getOrDefault("DOB", "");
        try {
            SimpleDateFormat in = new SimpleDateFormat("MM/dd/yyyy");
            in.setLenient(false);
            dob = new SimpleDateFormat("dd/MM/yyyy").format(in.parse(dob));
        } catch (ParseException e) {
            // kept as sent
        }
        u.addProperty("dob", dob);
    }

    /** The gallery categories of a type, each with its last media item. */
    private JsonObject categories(String type) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list("categories")) {
            if (!s(c, "type").equals(type))
                continue;
            JsonObject item = obj("id", c.get("id"), "category", s(c, "category"), "malayalam", s(c, "malayalam"));
            for (JsonObject m : list("media"))
                if (s(m, "cid").equals(s(c, "id")))
                    item.add("lasturldetails", obj("vedioid", m.get("vedioid"), "name_E", s(m, "name_E"), "url", s(m, "url")));
            out.add(item);
        }
        return result("1", out);
    }

    /** Copies the fields; where a field has a "_mal" twin, lang "1" takes the twin. */
    private JsonArray translated(String table, String lang, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonObject src : list(table)) {
            JsonObject item = new JsonObject();
            for (String f : fields)
                item.add(f, "1".equals(lang) && src.has(f + "_mal") ? src.get(f + "_mal") : src.get(f));
            out.add(item);
        }
        return out;
    }

    private JsonObject form(String endpoint, boolean ok, JsonObject entry, String yes, String no) {
        if (ok)
            forms.computeIfAbsent(endpoint, k -> new JsonArray()).add(entry);
        return obj("status", ok ? yes : no);
    }

    private static boolean filled(JsonObject o, String... keys) {
        for (String k : keys)
            if (s(o, k).trim().isEmpty())
                return false;
        return true;
    }

    private static boolean same(String a, String b) {
        try {
            return Integer.parseInt(a) == Integer.parseInt(b);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private static int count(String seats) {
        try {
            return Integer.parseInt(seats.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    private List<JsonObject> list(String table) {
        List<JsonObject> out = new ArrayList<>();
        db.getAsJsonArray(table).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The first row whose field equals the value (emails ignoring case), or null. */
    private JsonObject find(String table, String field, String value) {
        for (JsonObject o : list(table))
            if (value != null && (field.equals("email") ? s(o, field).equalsIgnoreCase(value) : s(o, field).equals(value)))
                return o;
        return null;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject result(String status, JsonArray list) {
        return obj("status", status, "resultlist", list);
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items)
            a.add(e);
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
