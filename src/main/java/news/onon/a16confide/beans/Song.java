package news.onon.a16confide.beans;

import java.io.Serializable;

/**
 * 本地音乐（来自 MediaStore），用作背景音乐
 */
public class Song implements Serializable {
    private String title;
    private String singer;
    private String album;
    private String fileName;
    private String fileUrl;
    private String size;
    private String type;
    private String year;
    private int duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
