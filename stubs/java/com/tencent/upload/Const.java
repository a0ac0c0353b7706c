// Stand-in for the Tencent cloud upload SDK (com.tencent.upload): the kinds of upload.
package com.tencent.upload;

public class Const {
    public enum FileType {
        File
    }
}
