// Stand-in for the Tencent cloud upload SDK (com.tencent.upload.task.data): what an upload gives back.
package com.tencent.upload.task.data;

public class FileInfo {
    /** The URL the uploaded file is served back at. */
    public String url;
    public String fileId;

    @Override
    public String toString() {
        return "FileInfo [fileId=" + fileId + ", url=" + url + "]";
    }
}
