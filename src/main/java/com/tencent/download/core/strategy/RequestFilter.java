/*
 * Decides, per URL and HTTP request, which StrategyAction applies.
 */
package com.tencent.download.core.strategy;

import org.apache.http.HttpRequest;

public interface RequestFilter {
    public StrategyAction decide(String url, HttpRequest request);
}
