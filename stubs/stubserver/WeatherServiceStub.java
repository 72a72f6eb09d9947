// Stand-in for the weather service, which can't be had here. It answers from the data file it ships
// (cities, weather kinds, solar terms, almanac lines, one article per day of the month): the city by area
// code or by the nearest "lon,lat", each day's weather worked out from the city and the date, as many days
// as asked, and the calendar of today.
// Start: mvn -q exec:java -Dexec.mainClass=stubserver.WeatherServiceStub -Dexec.args="8091"
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeatherServiceStub extends StubServer {
    public static final Path DATA_FILE = Path.of("stubs/stubserver/weather-data.json");
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ZODIAC = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private final JsonObject data;

    public WeatherServiceStub() throws IOException {
        data = JsonParser.parseString(Files.readString(DATA_FILE, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Override
    protected Object answer(String path, JsonObject body) {
        switch (path) {
            case "/weather/now":
                return now(city(body), LocalDateTime.now());
            case "/weather/forecast":
                List<Object> records = new ArrayList<>();
                for (JsonElement req : body.getAsJsonArray("list")) {
                    JsonObject city = city(req.getAsJsonObject());
                    int days = Integer.parseInt(req.getAsJsonObject().get("days").getAsString());
                    List<Object> daily = new ArrayList<>();
                    for (int i = 0; i < days; i++) {
                        daily.add(day(city, LocalDate.now().plusDays(i)));
                    }
                    records.add(Map.of("areacode", city.get("areacode").getAsString(), "daily_fcsts", daily));
                }
                return Map.of("records", records);
            case "/calendar":
                List<Object> calendar = new ArrayList<>();
                for (int i = 0; i < Integer.parseInt(body.get("days").getAsString()); i++) {
                    calendar.add(calendar(LocalDate.now().plusDays(i)));
                }
                return Map.of("records", calendar);
            default:
                return null;
        }
    }

    /** The city of an area code, else the one nearest to "lon,lat". */
    private JsonObject city(JsonObject req) {
        String code = req.has("areaCode") && !req.get("areaCode").isJsonNull() ? req.get("areaCode").getAsString() : "";
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        String[] lonlat = req.has("lonlat") ? req.get("lonlat").getAsString().split(",") : new String[0];
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (city.get("areacode").getAsString().equals(code)) {
                return city;
            }
            if (lonlat.length == 2) {
                double dLon = city.get("lon").getAsDouble() - Double.parseDouble(lonlat[0]);
                double dLat = city.get("lat").getAsDouble() - Double.parseDouble(lonlat[1]);
                if (dLon * dLon + dLat * dLat < best) {
                    best = dLon * dLon + dLat * dLat;
                    nearest = city;
                }
            }
        }
        if (nearest == null) {
            throw new IllegalArgumentException("no city for " + req);
        }
        return nearest;
    }

    private int seed(JsonObject city, LocalDate date) {
        return Math.floorMod(city.get("areacode").getAsString().hashCode() + (int) date.toEpochDay() * 7, 1000);
    }

    private JsonObject weather(int seed) {
        JsonArray kinds = data.getAsJsonArray("weathers");
        return kinds.get(seed % kinds.size()).getAsJsonObject();
    }

    private Map<String, Object> day(JsonObject city, LocalDate date) {
        int seed = seed(city, date);
        int base = city.get("baseTemp").getAsInt() + seed % 5 - 2;
        JsonObject kind = weather(seed);
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", date.format(DateTimeFormatter.ofPattern("MM-dd yyyy")));
        day.put("low", String.valueOf(base - 4 - seed % 3));
        day.put("high", String.valueOf(base + 4 + seed % 4));
        day.put("text_day", kind.get("text").getAsString());
        day.put("code_day", kind.get("code").getAsString());
        return day;
    }

    private Map<String, Object> now(JsonObject city, LocalDateTime time) {
        Map<String, Object> today = day(city, time.toLocalDate());
        int low = Integer.parseInt((String) today.get("low"));
        int high = Integer.parseInt((String) today.get("high"));
        int seed = seed(city, time.toLocalDate());
        JsonArray winds = data.getAsJsonArray("winds");
        List<Object> hourly = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            LocalDateTime hour = time.plusHours(i);
            hourly.add(Map.of("hour", String.format("%02d:00", hour.getHour()),
                    "temp", String.valueOf(hourTemp(low, high, hour.getHour())),
                    "code", weather(seed(city, hour.toLocalDate())).get("code").getAsString(),
                    "text", weather(seed(city, hour.toLocalDate())).get("text").getAsString()));
        }
        int temp = hourTemp(low, high, time.getHour());
        Map<String, Object> realtime = new LinkedHashMap<>();
        realtime.put("code", today.get("code_day"));
        realtime.put("temp", String.valueOf(temp));
        realtime.put("text", today.get("text_day"));
        realtime.put("wind_dir", winds.get(seed % winds.size()).getAsString());
        realtime.put("wind_class", (1 + seed % 4) + "级");
        realtime.put("rh", (40 + seed % 50) + "%");
        realtime.put("prec", ("7".equals(today.get("code_day")) || "14".equals(today.get("code_day")) ? 1 + seed % 9 : 0) + "mm");
        realtime.put("feels_like", String.valueOf(temp - seed % 3));
        List<Object> details = List.of(
                Map.of("name", "穿衣指数", "brief", temp < 5 ? "寒冷" : temp < 15 ? "较冷" : temp < 25 ? "舒适" : "炎热"),
                Map.of("name", "晨练指数", "brief", temp < 0 ? "不宜" : "适宜"),
                Map.of("name", "紫外线指数", "brief", "0".equals(today.get("code_day")) ? "中等" : "最弱"),
                Map.of("name", "洗车指数", "brief", "7".equals(today.get("code_day")) ? "不宜" : "适宜"));
        return Map.of("now", Map.of("location", Map.of("areacode", city.get("areacode").getAsString(),
                        "name", city.get("name").getAsString()), "realtime", realtime),
                "hourly", Map.of("hourly_fcsts", hourly),
                "suggestion", Map.of("indexes", List.of(Map.of("details", details))),
                "articles", data.getAsJsonArray("articles"));
    }

    /** Coldest at 5 in the morning, warmest at 2 in the afternoon. */
    private static int hourTemp(int low, int high, int hour) {
        int fromPeak = Math.abs(hour - 14);
        return high - (high - low) * Math.min(fromPeak, 9) / 9;
    }

    private Map<String, Object> calendar(LocalDate date) {
        int dayCycle = (int) Math.floorMod(ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 7), date), 60L);
        int yearCycle = Math.floorMod(date.getYear() - 4 - (date.getDayOfYear() < 35 ? 1 : 0), 60);
        int monthCycle = Math.floorMod((date.getYear() - 2000) * 12 + date.getMonthValue() + 13, 60);
        JsonArray terms = data.getAsJsonArray("solarTerms");
        LocalDate last = null;
        LocalDate next = null;
        String lastName = "";
        String nextName = "";
        for (int year = date.getYear() - 1; year <= date.getYear() + 1; year++) {
            for (JsonElement element : terms) {
                JsonArray term = element.getAsJsonArray();
                LocalDate at = MonthDay.of(term.get(0).getAsInt(), term.get(1).getAsInt()).atYear(year);
                if (!at.isAfter(date)) {
                    last = at;
                    lastName = term.get(2).getAsString();
                } else if (next == null) {
                    next = at;
                    nextName = term.get(2).getAsString();
                }
            }
        }
        JsonArray fitting = data.getAsJsonArray("fitting");
        JsonArray taboo = data.getAsJsonArray("taboo");
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("date", date.format(DateTimeFormatter.ofPattern("MM-dd yyyy")));
        record.put("lunar", ZODIAC.charAt(yearCycle % 12) + "年");
        record.put("ganzhiYear", ganzhi(yearCycle) + "年");
        record.put("ganzhiMonth", ganzhi(monthCycle) + "月");
        record.put("ganzhiDay", ganzhi(dayCycle) + "日");
        record.put("fitting", fitting.get(dayCycle % fitting.size()).getAsString());
        record.put("taboo", taboo.get(dayCycle % taboo.size()).getAsString());
        record.put("solarTerm", lastName);
        record.put("stDays", ChronoUnit.DAYS.between(last, date) + 1);
        record.put("nextSt", nextName);
        record.put("nextstDays", ChronoUnit.DAYS.between(date, next));
        record.put("moreDetail", Map.of("pzTaboo", data.getAsJsonArray("pzTaboo").get(dayCycle % 10).getAsString()));
        return record;
    }

    private static String ganzhi(int cycle) {
        return "" + STEMS.charAt(cycle % 10) + BRANCHES.charAt(cycle % 12);
    }

    public static void main(String[] args) throws IOException {
        int port = new WeatherServiceStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("weather service stand-in on http://127.0.0.1:" + port);
    }
}
