/*
 * Stand-in for the game's online score server, written for this project on Java SE (not part of
 * the game): it answers the two requests the game sends, on 127.0.0.1 at the port it is given, and
 * keeps the submitted scores in memory while it runs.
 *
 *   GET /wapsite/SubmitScore.asp?game=&name=&score=&series=   keeps name and score (centimetres)
 *   GET /wapsite/ShowScore.asp?game=&series=&top=N             "name~~score~~name~~score", best first
 *
 * Start: java -cp target/classes scoreserver.ScoreServer 8080
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

  private final List<String> names = new ArrayList<>();
  private final List<Integer> scores = new ArrayList<>();

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]));
    System.out.println("Score server on http://127.0.0.1:" + args[0] + "/wapsite/");
  }

  public static HttpServer start(int port) throws IOException {
    ScoreServer scores = new ScoreServer();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/wapsite/SubmitScore.asp", exchange -> {
      Map<String, String> query = query(exchange);
      scores.submit(query.get("name"), Integer.parseInt(query.get("score")));
      answer(exchange, "OK");
    });
    server.createContext("/wapsite/ShowScore.asp", exchange ->
        answer(exchange, scores.top(Integer.parseInt(query(exchange).get("top")))));
    server.start();
    return server;
  }

  synchronized void submit(String name, int score) {
    int i = 0;
    while (i < scores.size() && scores.get(i) >= score) {
      i++;
    }
    names.add(i, name);
    scores.add(i, score);
  }

  synchronized String top(int count) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < Math.min(count, scores.size()); i++) {
      sb.append(i == 0 ? "" : "~~").append(names.get(i)).append("~~").append(scores.get(i));
    }
    return sb.toString();
  }

  private static Map<String, String> query(HttpExchange exchange) throws IOException {
    Map<String, String> map = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return map;
  }

  private static void answer(HttpExchange exchange, String body) throws IOException {
    byte[] bytes = body.getBytes("UTF-8");
    exchange.getResponseHeaders().set("Content-Type", "text/plain");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
