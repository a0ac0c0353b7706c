/*
 * Selects which entry of a host's IP list BackupIpStrategy uses.
 */
package com.tencent.download.global;

public enum IpMode {
    Direct,
    Backup
}
