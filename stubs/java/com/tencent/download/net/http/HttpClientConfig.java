// Stand-in for part of the Tencent download SDK (com.tencent.download.net.http): settings of the
// HTTP client HttpClientFactory builds.
package com.tencent.download.net.http;

import java.util.concurrent.TimeUnit;

public class HttpClientConfig {
    public int maxConnections = 20;
    public int maxConnectionsPerRoute = 2;
    public boolean keepAlive = true;
    public long keepAliveTime = 60;
    public TimeUnit keepAliveTimeUnit = TimeUnit.SECONDS;
    public int connectionTimeout = 10000;
    public int socketTimeout = 10000;
}
