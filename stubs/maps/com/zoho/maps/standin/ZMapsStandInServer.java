/*
 * STAND-IN SERVER (not part of the app): a small local replacement of the maps service's query API
 * (v1/query/geocode and v1/query/rgeocode), written from what the maps library's ZMapsSearchUtil
 * sends (params={q:...,limit:N} or params={lat:..,lon:..}, then api_key) and what it reads back
 * (an array of places with lat, lon and display_name; {"error":"Unable to geocode"} when no place
 * is near), and of its search API (api/v3/search), written from what the app's
 * CreatorApiClient.searchLocations sends (address={"text":...}, api_key, size, map_vendor) and reads
 * back ({"result":[places]}). It answers from the small place list it holds, runs on 127.0.0.1 and
 * is reached through the app's settings zmaps_query_url and maps_search_url
 * (res/values/values_maps.xml). Every query is kept in `received`.
 */
package com.zoho.maps.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZMapsStandInServer {

    /** A place the stand-in knows. */
    public static class Place {
        public final String name;
        public final double lat;
        public final double lon;

        public Place(String name, double lat, double lon) {
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }
    }

    /** A reverse geocode finds the nearest place within this distance, else none. */
    private static final double NEAR_KM = 50;

    /**
     * Each query that reached it: "geocode", "rgeocode" or "search", then its decoded params (the
     * search's address) and api_key.
     */
    public final List<String[]> received = new CopyOnWriteArrayList<>();
    public final List<Place> places = new CopyOnWriteArrayList<>();

    private final int port;
    private HttpServer server;

    public ZMapsStandInServer(int port) {
        this.port = port;
        places.add(new Place("Chennai, Tamil Nadu, India", 13.0827, 80.2707));
        places.add(new Place("Tambaram, Chennai, Tamil Nadu, India", 12.9249, 80.1000));
        places.add(new Place("Madurai, Tamil Nadu, India", 9.9252, 78.1198));
        places.add(new Place("Bengaluru, Karnataka, India", 12.9716, 77.5946));
        places.add(new Place("Austin, Texas, United States", 30.2672, -97.7431));
        places.add(new Place("Pleasanton, California, United States", 37.6624, -121.8747));
        places.add(new Place("Portugal", 39.3999, -8.2245));
        places.add(new Place("Canal Basin, Islington, London, United Kingdom", 51.531, -0.0905));
    }

    public ZMapsStandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v1/query/", this::handle);
        server.createContext("/api/v3/search", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String kind = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String paramsText = query.getOrDefault("params", query.get("address"));
        received.add(new String[] {kind, paramsText, query.get("api_key")});
        Map<String, String> params = parseParams(paramsText);
        String body;
        int status = 200;
        try {
            if (kind.equals("geocode")) {
                body = geocode(params.get("q"), params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : 5).toString();
            } else if (kind.equals("rgeocode")) {
                body = reverseGeocode(Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lon")));
            } else if (kind.equals("search")) {
                String text = new JSONObject(paramsText).getString("text");
                body = new JSONObject().put("result", geocode(text, Integer.parseInt(query.get("size")))).toString();
            } else {
                status = 404;
                body = "{\"error\":\"Unknown query\"}";
            }
        } catch (RuntimeException | org.json.JSONException e) {
            status = 400;
            body = "{\"error\":\"Bad params\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Places whose name holds every word of q (any case), up to limit; none for a missing q. */
    JSONArray geocode(String q, int limit) {
        JSONArray found = new JSONArray();
        if (q == null || q.trim().isEmpty() || q.equals("null")) {
            return found;
        }
        String[] words = q.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (Place place : places) {
            if (found.length() >= limit) {
                break;
            }
            String name = place.name.toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= name.contains(word);
            }
            if (all) {
                found.put(toJson(place));
            }
        }
        return found;
    }

    /** The nearest place within NEAR_KM as a one-entry array, else the service's error object. */
    String reverseGeocode(double lat, double lon) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : places) {
            double km = distanceKm(lat, lon, place.lat, place.lon);
            if (km < best) {
                best = km;
                nearest = place;
            }
        }
        if (nearest == null || best > NEAR_KM) {
            return "{\"error\":\"Unable to geocode\"}";
        }
        return new JSONArray().put(toJson(nearest)).toString();
    }

    private static JSONObject toJson(Place place) {
        JSONObject json = new JSONObject();
        try {
            json.put("lat", place.lat);
            json.put("lon", place.lon);
            json.put("display_name", place.name);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The SDK's params are {key:value,key:value} (not JSON; the query has its commas removed). */
    private static Map<String, String> parseParams(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text == null) {
            return params;
        }
        String inner = text.trim();
        if (inner.startsWith("{") && inner.endsWith("}")) {
            inner = inner.substring(1, inner.length() - 1);
        }
        for (String pair : inner.split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0) {
                params.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
            }
        }
        return params;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Runs the maps service beside the app: ZMapsStandInServer [port] (default 8796). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8796;
        new ZMapsStandInServer(port).start();
        System.out.println("Maps stand-in on http://127.0.0.1:" + port + "/v1/query/");
    }
}
