/*
 * Replacement for the taxi company's server, which can't be had: a small HTTP server on loopback
 * that keeps cards in memory and answers the app's card requests as JSON. It builds with the
 * tests only; the tests and the README's start command start it on a free port.
 */
package taxiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaxiServer {
    /** Every card stored, oldest first, as the request that added it plus its "Id". */
    public final List<JsonObject> cards = Collections.synchronizedList(new ArrayList<JsonObject>());

    private final Gson gson = new Gson();
    private final HttpServer server;

    public TaxiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/AddCreditCard", exchange -> answer(exchange, addCard(read(exchange), "CreditCardNumber")));
        server.createContext("/AddCreditCardJudo", exchange -> answer(exchange, addCard(read(exchange), "CreditCardToken")));
        server.createContext("/DefaultCreditCard", exchange -> answer(exchange, defaultCard()));
        server.start();
    }

    /** The address to put in the app's config. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Stores the card when the request holds the required field, and answers its new id. */
    private JsonObject addCard(JsonObject request, String required) {
        JsonElement value = request.get(required);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            JsonObject failure = new JsonObject();
            failure.addProperty("Success", false);
            failure.addProperty("Message", "Missing " + required);
            return failure;
        }
        JsonObject result = new JsonObject();
        synchronized (cards) {
            request.addProperty("Id", cards.size() + 1);
            cards.add(request);
            result.addProperty("CreditCardId", cards.size());
        }
        return success(result);
    }

    /** The most recent card with its number masked to the last four digits, or no card. */
    private JsonObject defaultCard() {
        JsonObject result = new JsonObject();
        synchronized (cards) {
            if (!cards.isEmpty()) {
                JsonObject card = cards.get(cards.size() - 1);
                String number = card.get("CreditCardNumber").getAsString();
                JsonObject answer = new JsonObject();
                answer.add("Id", card.get("Id"));
                answer.addProperty("Number", number.replaceAll(".(?=.{4})", "X"));
                answer.add("ExpirationMonth", card.get("ExpirationMonth"));
                answer.add("ExpirationYear", card.get("ExpirationYear"));
                result.add("CreditCard", answer);
            }
        }
        return success(result);
    }

    private static JsonObject success(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.add("Result", result);
        return answer;
    }

    private JsonObject read(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject request = gson.fromJson(reader, JsonObject.class);
            return request != null ? request : new JsonObject();
        }
    }

    private void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
