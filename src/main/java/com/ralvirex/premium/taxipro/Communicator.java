/*
 * Each BaseRequest becomes an HTTP POST of its fields as JSON to the server address followed by
 * its endpoint, and the reply body is parsed into the request's response class. A single worker
 * thread runs the calls in the order they were made, and the result, or null on any I/O or parse
 * failure, is posted back to the main looper. Callers such as TaxiPro.handleServerError read null
 * as a connection error.
 */
package com.ralvirex.premium.taxipro;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.ralvirex.premium.TaxiProApp;
import com.ralvirex.premium.taxipro.model.entities.Action;
import com.ralvirex.premium.taxipro.model.requests.BaseRequest;
import com.ralvirex.premium.taxipro.model.respsonses.BaseResponse;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts requests as JSON to the taxi server, one at a time off the main thread, and hands each
 * answer to its action on the main thread: null when the server cannot be reached or answers
 * with something that is not JSON.
 */
public class Communicator {
    /**
     * Applies both to connecting and to each read, 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Maps field names to the server's keys: creditCardNumber is written as CreditCardNumber, and
     * Success, Message and Result are read into success, message and result.
     */
    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    /**
     * One thread, so a slow request delays every request queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The action runs on the main thread, where it may touch views and show dialogs.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void makeRequest(final BaseRequest request, final Action<BaseResponse> action) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BaseResponse response = send(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        action.run(response);
                    }
                });
            }
        });
    }

    private BaseResponse send(BaseRequest request) {
        try {
            URL url = new URL(TaxiProApp.getConfig().SERVER_ADDRESS + request.getEndpoint());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            // Closing the writer flushes the JSON body before the reply is read.
            try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                gson.toJson(request, writer);
            }
            // getInputStream throws IOException for HTTP status 400 and above, so error statuses
            // also end as null.
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, request.getResponseClass());
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JsonParseException e) {
            // The cause is dropped; callers only see null.
            return null;
        }
    }
}
