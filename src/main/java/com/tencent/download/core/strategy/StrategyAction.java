/*
 * The three outcomes a RequestFilter can return for a request.
 */
package com.tencent.download.core.strategy;

public enum StrategyAction {
    ENABLE,
    DISABLE,
    IGNORE
}
