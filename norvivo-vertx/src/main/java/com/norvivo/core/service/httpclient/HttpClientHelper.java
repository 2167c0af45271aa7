/*
 * Issues single HTTP GET or POST requests with the Vert.x WebClient and exposes the response body
 * as a Future<String>. Each public method creates its own Vertx and WebClient, builds the request
 * from host, port and path or from an absolute URI, adds optional query parameters, headers or a
 * body, and hands it to doAction. doAction completes the promise with the body on status 200,
 * fails it otherwise, and closes client and Vertx when the response or error arrives. If building
 * the request throws, the catch fails the promise and closes both at once.
 */
package com.norvivo.core.service.httpclient;

import io.vertx.core.Future;
import io.vertx.core.Promise;
import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.ext.web.client.HttpRequest;
import io.vertx.ext.web.client.HttpResponse;
import io.vertx.ext.web.client.WebClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpClientHelper {

    public static Future<String> doGet(String absoluteURI) {
        Promise<String> promise = Promise.promise();
        // A new Vertx instance per call, shut down by close once this one request ends.
        Vertx vertx = Vertx.vertx();
        WebClient client = WebClient.create(vertx);
        try {
            HttpRequest<Buffer> request = client.getAbs(absoluteURI);
            doAction(client,vertx,request,promise);
        } catch (Exception e) {
            // The future returned below is then already failed, so callers see build errors the
            // same way as network errors.
            promise.fail(e.getMessage());
            e.printStackTrace();
            close(client,vertx);
        }
        // Returned before the response arrives; it completes later on a Vert.x thread.
        return promise.future();
    }

    public static Future<String> doGet(String host, int port, String requestURI) {
        Promise<String> promise = Promise.promise();
        Vertx vertx = Vertx.vertx();
        WebClient client = WebClient.create(vertx);
        try {
            HttpRequest<Buffer> request = client.get(port,host,requestURI);
            doAction(client,vertx,request,promise);
        } catch (Exception e) {
            promise.fail(e.getMessage());
            e.printStackTrace();
            close(client,vertx);
        }
        return promise.future();
    }

    public static Future<String> doGet(String host, int port, String requestURI, LinkedHashMap<String, String> params) {
        Promise<String> promise = Promise.promise();
        Vertx vertx = Vertx.vertx();
        WebClient client = WebClient.create(vertx);
        try {
            HttpRequest<Buffer> request = client.get(port,host,requestURI);
            // Null params throws inside the try, so the returned future fails instead of the call
            // throwing; LinkedHashMap keeps the parameters in insertion order.
            for(Map.Entry<String, String> entry : params.entrySet()){
                request.addQueryParam(entry.getKey(),entry.getValue());
            }
            doAction(client,vertx,request,promise);
        } catch (Exception e) {
            promise.fail(e.getMessage());
            e.printStackTrace();
            close(client,vertx);
        }
        return promise.future();
    }

    public static Future<String> doGet(String absoluteURI, LinkedHashMap<String, String> params) {
        Promise<String> promise = Promise.promise();
        Vertx vertx = Vertx.vertx();
        WebClient client = WebClient.create(vertx);
        try {
            HttpRequest<Buffer> request = client.getAbs(absoluteURI);
            for(Map.Entry<String, String> entry : params.entrySet()){
                request.addQueryParam(entry.getKey(),entry.getValue());
            }
            doAction(client,vertx,request,promise);
        } catch (Exception e) {
            promise.fail(e.getMessage());
            e.printStackTrace();
            close(client,vertx);
        }
        return promise.future();
    }

    public static Future<String> doPost(String host, int port, String requestURI) {
        Promise<String> promise = Promise.promise();
        Vertx vertx = Vertx.vertx();
        WebClient client = WebClient.create(vertx);
        try {
            // Sent with an empty body through the send-based doAction.
            HttpRequest<Buffer> request = client.post(port,host,requestURI);
            doAction(client,vertx,request,promise);
        } catch (Exception e) {
            promise.fail(e.getMessage());
            e.printStackTrace();
            close(client,vertx);
        }
        return promise.future();
    }

    public static Future<String> doPost(String host, int port, String requestURI, LinkedHashMap<String, String> params) {
        Promise<String> promise = Promise.promise();
        Vertx vertx = Vertx.vertx();
        WebClient client = WebClient.create(vertx);
        try {
            HttpRequest<Buffer> request = client.post(port,host,requestURI);
            for(Map.Entry<String, String> entry : params.entrySet()){
                // POST parameters go into the URL query string, not a form body.
                request.addQueryParam(entry.getKey(),entry.getValue());
            }
            doAction(client,vertx,request,promise);
        } catch (Exception e) {
            promise.fail(e.getMessage());
            e.printStackTrace();
            close(client,vertx);
        }
        return promise.future();
    }

    public static Future<String> doPost(String host, int port, String requestURI, boolean ssl, LinkedHashMap<String, String> params, LinkedHashMap<String, String> heads) {
        Promise<String> promise = Promise.promise();
        Vertx vertx = Vertx.vertx();
        WebClient client = WebClient.create(vertx);
        try {
            // ssl switches TLS on or off without changing the port, so the caller must pass the
            // matching port.
            HttpRequest<Buffer> request = client.post(port,host,requestURI).ssl(ssl);
            for(Map.Entry<String, String> entry : heads.entrySet()){
                // putHeader replaces any earlier header of the same name.
                request = request.putHeader(entry.getKey(),entry.getValue());
            }
            for(Map.Entry<String, String> entry : params.entrySet()){
                request.addQueryParam(entry.getKey(),entry.getValue());
            }
            doAction(client,vertx,request,promise);
        } catch (Exception e) {
            promise.fail(e.getMessage());
            e.printStackTrace();
            close(client,vertx);
        }
        return promise.future();
    }

    public static Future<String> doPost(String host, int port, String requestURI, boolean ssl, byte[] bytes, LinkedHashMap<String, String> heads) {
        Promise<String> promise = Promise.promise();
        Vertx vertx = Vertx.vertx();
        WebClient client = WebClient.create(vertx);
        try {
            HttpRequest<Buffer> request = client.post(port,host,requestURI).ssl(ssl);
            for(Map.Entry<String, String> entry : heads.entrySet()){
                request = request.putHeader(entry.getKey(),entry.getValue());
            }
            // sendBuffer starts the request at once, so the overload that takes the response
            // future is used; the body is the given byte array.
            doAction(client,vertx,request.sendBuffer(Buffer.buffer(bytes)),promise);
        } catch (Exception e) {
            promise.fail(e.getMessage());
            e.printStackTrace();
            close(client,vertx);
        }
        return promise.future();
    }

    public static Future<String> doPost(String host, int port, String requestURI, boolean ssl, String data, LinkedHashMap<String, String> heads) {
        Promise<String> promise = Promise.promise();
        Vertx vertx = Vertx.vertx();
        WebClient client = WebClient.create(vertx);
        try {
            HttpRequest<Buffer> request = client.post(port,host,requestURI).ssl(ssl);
            for(Map.Entry<String, String> entry : heads.entrySet()){
                request = request.putHeader(entry.getKey(),entry.getValue());
            }
            // Buffer.buffer(String) encodes the text as UTF-8.
            doAction(client,vertx,request.sendBuffer(Buffer.buffer(data)),promise);
        } catch (Exception e) {
            promise.fail(e.getMessage());
            e.printStackTrace();
            close(client,vertx);
        }
        return promise.future();
    }

    /**
     * Sends the request with no body and waits for its response through the other overload.
     */
    private static void doAction(WebClient client , Vertx vertx, HttpRequest<Buffer> request, Promise<String> promise) throws Exception{
        doAction(client,vertx,request.send(),promise);
    }

    // 处理已发出请求的响应，完成promise并关闭客户端
    private static void doAction(WebClient client , Vertx vertx, Future<HttpResponse<Buffer>> responseFuture, Promise<String> promise) throws Exception{
            // Only 200 is success; e.g. 201 or 204 fail the promise with the status code and body
            // in the message.
            responseFuture.onSuccess(response -> {
                if(response.statusCode() == 200){
                    promise.complete(response.bodyAsString());
                }else{
                    promise.fail("\u670d\u52a1\u5668\u72b6\u6001\u9519\u8bef[" + response.statusCode() + "], body=" + response.bodyAsString());
                }
                // Runs for every response whatever its status, so each request releases its Vertx.
                close(client,vertx);
            }).onFailure(err -> {
                // Connection and timeout errors end here; only the message text is passed on to
                // the promise.
                System.out.println("Something went wrong : " + err.getMessage());
                promise.fail(err.getMessage());
                close(client,vertx);
            });
    }

    private static void close(WebClient client,Vertx vertx){
        client.close();
        vertx.close();
    }
}
