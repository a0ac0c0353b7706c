// Stand-in for the Tencent cloud upload SDK (com.tencent.upload.task.impl): uploads one file to the
// backend stand-in instead of the cloud: an HTTP POST of the file's bytes to
// <endpoint>/<bucket>/<fileId>?sign=<sign>, where <endpoint> is the system property "cos.endpoint"
// (default http://127.0.0.1:8080/cos). The server answers {"code":0,"data":{"url":"..."}} with the URL
// it serves the file back at; that URL goes to the listener in FileInfo.url. The listener is called
// on the upload's background thread, as the SDK does.
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the file in 8 KB chunks and reports to the listener: SENDING, progress after each chunk,
 * then SUCCEED with the file's info or FAILED with a code. pause and cancel set a shared stop flag
 * and drop the live connection. run reads that flag before sending, between chunks and when an
 * error is caught; once it is set, no failure is reported.
 */
public class FileUploadTask extends ITask {
    public static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8080/cos";

    private static final int ERR_FILE = -1;
    private static final int ERR_NETWORK = -2;
    private static final int ERR_SERVER = -3;

    private final String bucket;
    private final String filePath;
    private final String fileId;
    private final IUploadTaskListener listener;
    private String auth;
    private volatile boolean stopped;
    private volatile HttpURLConnection connection;

    /**
     * The attrs argument is neither kept nor sent in this stub, unlike the SDK, which sends it
     * with the upload as the file's attribute.
     */
    public FileUploadTask(String bucket, String filePath, String fileId, String attrs, IUploadTaskListener listener) {
        this.bucket = bucket;
        this.filePath = filePath;
        this.fileId = fileId;
        this.listener = listener;
    }

    public void setAuth(String sign) {
        this.auth = sign;
    }

    /** Stops sending; the upload does not go on later. */
    public void pause() {
        stop(TaskState.PAUSE);
    }

    public void cancel() {
        stop(TaskState.CANCEL);
    }

    private void stop(TaskState state) {
        if (stopped) {
            return;
        }
        stopped = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
        if (listener != null) {
            listener.onUploadStateChange(state);
        }
    }

    @Override
    public void run() {
        if (stopped) {
            return;
        }
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            fail(ERR_FILE, "file not found: " + filePath);
            return;
        }
        if (listener != null) {
            listener.onUploadStateChange(TaskState.SENDING);
        }
        long total = file.length();
        InputStream in = null;
        try {
            String endpoint = System.getProperty("cos.endpoint", DEFAULT_ENDPOINT);
            while (endpoint.endsWith("/")) {
                endpoint = endpoint.substring(0, endpoint.length() - 1);
            }
            String name = fileId != null ? fileId : file.getName();
            URL url = new URL(endpoint + "/" + encodePath(bucket) + "/" + encodePath(name)
                    + "?sign=" + URLEncoder.encode(auth == null ? "" : auth, "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            connection = conn;
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            in = new FileInputStream(file);
            OutputStream out = conn.getOutputStream();
            byte[] buffer = new byte[8192];
            long sent = 0;
            int n;
            while (!stopped && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                sent += n;
                if (listener != null) {
                    listener.onUploadProgress(total, sent);
                }
            }
            out.close();
            if (stopped) {
                return;
            }
            int status = conn.getResponseCode();
            InputStream body = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = body == null ? "" : readAll(body);
            if (status >= 400) {
                fail(ERR_SERVER, "HTTP " + status + " " + text);
                return;
            }
            JSONObject json = new JSONObject(text);
            int code = json.optInt("code", ERR_SERVER);
            JSONObject data = json.optJSONObject("data");
            String fileUrl = data == null ? null : data.optString("url", null);
            if (code != 0 || fileUrl == null) {
                fail(code != 0 ? code : ERR_SERVER, json.optString("msg", text));
                return;
            }
            FileInfo info = new FileInfo();
            info.url = fileUrl;
            info.fileId = name;
            if (listener != null) {
                listener.onUploadStateChange(TaskState.SUCCEED);
                listener.onUploadSucceed(info);
            }
        } catch (Exception e) {
            if (!stopped) {
                fail(e instanceof IOException ? ERR_NETWORK : ERR_SERVER, String.valueOf(e));
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(int code, String msg) {
        if (listener != null) {
            listener.onUploadStateChange(TaskState.FAILED);
            listener.onUploadFailed(code, msg);
        }
    }

    private static String encodePath(String path) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String part : (path == null ? "" : path).split("/")) {
            if (part.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), "UTF-8");
    }
}
