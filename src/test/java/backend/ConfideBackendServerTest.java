/*
 * Each test starts its own ConfideBackendServer and drives it over HTTP through call, which sends
 * an optional JSON body with an App-UUID header and, when given, an App-Token, then parses the
 * JSON reply. The first test walks registration: an issued verify code is required, and the token
 * it yields is refused after expireTokens until relogin hands out a new one. The second uploads
 * bytes to the COS endpoint with an issued sign and reads them back from the returned url.
 */
package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A few rules of the backend stand-in, through HTTP. */
public class ConfideBackendServerTest {
    private ConfideBackendServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new ConfideBackendServer();
        // Paths are appended to base with no separating slash, and the upload test expects file
        // urls to begin with base too.
        base = server.start();
    }

    @After
    public void tearDown() {
        // Stopping after every test means a mobile registered in one test is new again in the
        // next.
        server.stop();
    }

    private JSONObject call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("App-UUID", "test-device");
        if (token != null) {
            c.setRequestProperty("App-Token", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // HttpURLConnection throws on 4xx and 5xx statuses, so these checks rely on the server
        // reporting failures as a JSON code in a successful reply.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(read(in), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void registerNeedsTheIssuedCodeAndNobodyFollowsHimself() throws Exception {
        String mobile = "13800138000";
        String register = "{\"mobile\":\"" + mobile + "\",\"password\":\"h\",\"verifycode\":\"%s\"}";
        assertEquals(0, call("POST", "v1/common/check_and_verifycode", "{\"type\":0,\"mobile\":\"" + mobile + "\"}", null)
                .getInt("code"));
        String code = server.lastVerifyCode(mobile);
        assertNotNull(code);
        // Picks a code that cannot match the issued one: if the issued code is "000000", "111111"
        // is sent instead, so 1004 comes from the mismatch alone.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals(1004, call("POST", "v1/users", String.format(register, wrong), null).getInt("code"));

        JSONObject data = call("POST", "v1/users", String.format(register, code), null).getJSONObject("data");
        String token = data.getString("token");
        int id = data.getJSONObject("userInfo").getInt("id");
        // Once the mobile is registered, asking for a type 0 code for it again is refused with
        // 1003.
        assertEquals(1003, call("POST", "v1/common/check_and_verifycode", "{\"type\":0,\"mobile\":\"" + mobile + "\"}", null)
                .getInt("code"));
        // The target id is the caller's own id, which the relations call rejects with 1101.
        assertEquals(1101, call("POST", "v1/user/relations", "{\"targetUserId\":" + id + "}", token).getInt("code"));

        server.expireTokens();
        assertEquals(1006, call("GET", "v1/my/state", null, token).getInt("code"));
        // The expired token goes in both the body and the header; only the token in the reply's
        // data is then used.
        JSONObject relogin = call("POST", "v1/session/relogin", "{\"token\":\"" + token + "\"}", token);
        assertEquals(0, call("GET", "v1/my/state", null, relogin.getJSONObject("data").getString("token")).getInt("code"));
    }

    @Test
    public void anUploadWithAnIssuedSignIsServedBack() throws Exception {
        JSONObject sign = call("POST", "v1/common/fileupload_signs", "{\"type\":3,\"suffix\":\"mp3\"}", null)
                .getJSONObject("data");
        byte[] bytes = {1, 2, 3, 4};
        // The filename and sign both come from the issued sign, and the bytes go to the separate
        // COS endpoint rather than to base.
        HttpURLConnection up = (HttpURLConnection) new URL(server.cosEndpoint() + "/bucket/"
                + sign.getString("filename") + "?sign=" + sign.getString("sign")).openConnection();
        up.setRequestMethod("POST");
        up.setDoOutput(true);
        try (OutputStream out = up.getOutputStream()) {
            out.write(bytes);
        }
        JSONObject answer = new JSONObject(new String(read(up.getInputStream()), "UTF-8"));
        assertEquals(0, answer.getInt("code"));
        String url = answer.getJSONObject("data").getString("url");
        assertEquals(base + "files/" + sign.getString("filename"), url);
        assertArrayEquals(bytes, read(new URL(url).openStream()));
    }
}
