/*
 * Holds process-wide static chat state: draft and placeholder text, a width and height pair, and
 * voice playback status, index and current peer, with accessors for only some of them.
 */
package news.onon.a16confide.tencent.message;

public class ChatConfig {

	private static String draft="",placeholder="";
	private static int sizeWidth,sizeHeight;

	/**
	 * Static, so every caller shares this one value; it starts at 0.
	 */
	public static int playStatus=0;
	public static String currentPeer;
	public static int playIndex=0;

	public static int getPlayStatus() {
		return playStatus;
	}

	public static void setPlayStatus(int status) {
		playStatus = status;
	}

	public static String getCurrentPeer() {
		return currentPeer;
	}

	public static void setSizeWidth(int width) {
		ChatConfig.sizeWidth = width;
	}

	public static void setSizeHeight(int height) {
		ChatConfig.sizeHeight = height;
	}
}
