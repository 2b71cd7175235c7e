// Stand-in for the service's server: stock prices, an index and a listed company's lookups, computed from the listco records.
package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Daily closes follow a fixed wave from each company's seed price (no market feed here). */
final class Market {
    private static final LocalDate EPOCH = LocalDate.of(2015, 1, 1);

    static LocalDate date(Object s) {
        try {
            return LocalDate.parse(Store.str(s).substring(0, 10));
        } catch (RuntimeException e) {
            return LocalDate.now();
        }
    }

    /** The close of the company's stock on that day (the last trading day on or before it). */
    static double close(Map<String, Object> listco, LocalDate d) {
        d = trading(d);
        double base = listco == null ? 10 : Double.parseDouble(Store.str(listco.getOrDefault("price", 10)));
        double h = listco == null ? 0 : Math.abs(Store.str(listco.get("code")).hashCode() % 100) / 10.0;
        long n = d.toEpochDay() - EPOCH.toEpochDay();
        return round2(base * (1 + 0.18 * Math.sin(n / 41.0 + h) + 0.06 * Math.sin(n / 7.0 + 2 * h)));
    }

    /** The CSI 300 stand-in index on that day. */
    static double index(LocalDate d) {
        long n = trading(d).toEpochDay() - EPOCH.toEpochDay();
        return round2(3500 * (1 + 0.12 * Math.sin(n / 57.0) + 0.03 * Math.sin(n / 9.0)));
    }

    static LocalDate trading(LocalDate d) {
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.minusDays(1);
        return d;
    }

    /** The trading days from start up to end (inclusive), at most max of the latest. */
    static List<LocalDate> days(LocalDate start, LocalDate end, int max) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = trading(end); !d.isBefore(start) && out.size() < max; d = trading(d.minusDays(1))) out.add(0, d);
        return out;
    }

    static Map<String, Object> listco(Store st, Object code) {
        return st.find("listco", "code", code);
    }

    /** Percent change from a to b, e.g. "12.35". */
    static String pct(double from, double to) {
        return from == 0 ? "0.00" : String.format("%.2f", (to - from) / from * 100);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double num(Object v) {
        try {
            return Double.parseDouble(Store.str(v).replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
