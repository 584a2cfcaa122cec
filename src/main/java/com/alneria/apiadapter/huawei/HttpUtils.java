/*
 * Blocking HTTP helpers built on HttpURLConnection: doPost sends a URL-encoded form body, get
 * fetches a URL, and getJSON parses the text that get returns. Each reads the response line by
 * line and appends "\n" after every line, so a non-empty result ends with a newline. The
 * one-argument overloads fix the charset to UTF-8. Only a 5000 ms connect timeout is set, and
 * Android callers must run these methods off the main thread.
 */
package com.alneria.apiadapter.huawei;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求帮助类
 */
public class HttpUtils {

    /**
     * post请求
     *
     * @param url        请求地址
     * @param parameters 参数
     * @return 字符串
     * @throws IOException
     */
    public static String doPost(String url, Map<String, String> parameters)
            throws IOException {
        return doPost(url, parameters, "UTF-8");
    }

    /**
     * post请求
     *
     * @param url        请求地址
     * @param parameters 参数
     * @param charset    编码
     * @return 字符串
     * @throws IOException
     */
    public static String doPost(String url, Map<String, String> parameters,
                                String charset) throws IOException {
        StringBuffer result = new StringBuffer();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        //一点要设置为post请求方式
        conn.setRequestMethod("POST");
        //设置请求超时
        conn.setConnectTimeout(5000);
        //编码
        conn.setRequestProperty("Charset", charset);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        //设置可以对外输出数据
        conn.setDoOutput(true);
        //设置可以读取数据
        conn.setDoInput(true);
        //设置不能使用缓存
        conn.setUseCaches(false);
        //连接
        conn.connect();
        //封装参数
        StringBuilder sb = new StringBuilder();
        // Keys are written as they are and only values are encoded; for example, {name: "a b"}
        // gives "name=a+b", and the trailing & is cut below. A null value makes URLEncoder throw.
        for (String key : parameters.keySet()) {
            String value = parameters.get(key);
            sb.append(key).append("=").append(URLEncoder.encode(value, charset)).append("&");
        }
        // An empty map sends an empty body.
        String param = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        //写
        BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(conn.getOutputStream(), charset));
        writer.write(param);
        writer.close();
        // 读取输入流中的数据并保存在内存里
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream inStream = conn.getInputStream();
            InputStreamReader inStreamReader = new InputStreamReader(inStream, charset);
            BufferedReader bufferedReader = new BufferedReader(inStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line).append("\n");
            }
            bufferedReader.close();
            inStreamReader.close();
            inStream.close();
            conn.disconnect();
        }

        return result.toString();
    }

    /**
     * GET请求
     *
     * @param url 请求url地址
     * @return 返回返回内容
     */
    public static String get(String url) throws IOException {
        return get(url, "utf-8");
    }

    /**
     * GET请求
     *
     * @param url   请求url地址
     * @param charset 编码
     * @return 返回返回内容
     * @throws IOException 网络异常
     */
    public static String get(String url, String charset) throws IOException {
        StringBuffer result = new StringBuffer();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        //设置请求超时
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("contentType", charset);

        // Unlike doPost, the status is not checked here; HttpURLConnection throws an IOException
        // from getInputStream for error statuses.
        InputStream inStream = conn.getInputStream();
        InputStreamReader inStreamReader = new InputStreamReader(inStream, charset);
        BufferedReader bufferedReader = new BufferedReader(inStreamReader);
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            result.append(line).append("\n");
        }
        bufferedReader.close();
        inStreamReader.close();
        inStream.close();
        conn.disconnect();
        return result.toString();
    }

    /**
     * 获取返回JSON数据对象的GET请求
     *
     * @param url 请求url地址
     * @return 返回返回内容
     * @throws IOException 网络异常
     */
    public static JSONObject getJSON(String url) throws IOException, JSONException {
        String json = get(url);
        // The trailing newline from get is whitespace and parses fine; a body that is not a JSON
        // object throws JSONException.
        return new JSONObject(json);
    }
}
