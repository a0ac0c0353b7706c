/*
 * Carries a fetched body and the download host it is keyed under.
 */
package com.tencent.download.global;

public class ConfigResponse {
    public String hostKey;
    public String content;
    final DownloadConfig owner;

    public ConfigResponse(DownloadConfig owner) {
        this.owner = owner;
    }
}
