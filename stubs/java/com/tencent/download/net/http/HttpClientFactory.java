// Stand-in for part of the Tencent download SDK (com.tencent.download.net.http): builds an Apache
// HttpClient (httpclient 4.5) with a pooled connection manager set up from HttpClientConfig.
package com.tencent.download.net.http;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

public class HttpClientFactory {
    public static HttpClient createHttpClient(final HttpClientConfig config) {
        PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager();
        manager.setMaxTotal(config.maxConnections);
        manager.setDefaultMaxPerRoute(config.maxConnectionsPerRoute);
        RequestConfig requestConfig = RequestConfig.custom()
                .setConnectTimeout(config.connectionTimeout)
                .setSocketTimeout(config.socketTimeout)
                .build();
        HttpClientBuilder builder = HttpClientBuilder.create()
                .setConnectionManager(manager)
                .setDefaultRequestConfig(requestConfig);
        if (config.keepAlive) {
            final long keepAliveMs = config.keepAliveTimeUnit.toMillis(config.keepAliveTime);
            builder.setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {
                @Override
                public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
                    return keepAliveMs;
                }
            });
        } else {
            builder.setConnectionReuseStrategy(NoConnectionReuseStrategy.INSTANCE);
        }
        return builder.build();
    }
}
