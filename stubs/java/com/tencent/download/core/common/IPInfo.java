// Stand-in for part of the Tencent download SDK (com.tencent.download.core.common): one IP address of
// an IP group.
package com.tencent.download.core.common;

public class IPInfo {
    public String ip;
}
