// Stand-in for an internal message class of the Xiaomi push SDK (com.xiaomi.xmpush.thrift), as far as
// the tree's aq.java uses it: f is the package name of the app a message is for.
package com.xiaomi.xmpush.thrift;

public class ab {
    public String f;
}
