/*
 * Receives downloaded voice bytes from the IM SDK and writes them to the file that
 * FileUtil.getFilePath gives for the uuid. It then passes an input stream on that file to
 * VoiceMessage.playStream, together with the same uuid, animation and context.
 */
package news.onon.a16confide.tencent.message;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.FileUtil;

class VoiceDownloadCallback implements TIMValueCallBack<byte[]> {
	final VoiceMessage message;
	final String path;
	final AnimationDrawable animationDrawable;
	final Context context;

	VoiceDownloadCallback(VoiceMessage message, String uuid, AnimationDrawable animationDrawable, Context context){
		this.message=message;
		this.path=uuid;
		this.animationDrawable=animationDrawable;
		this.context=context;
	}

	/**
	 * Any IOException while opening, writing or closing the file is only logged, and playback then
	 * does not start.
	 */
	public void saveAndPlay(byte[] data){
		DebugLog.logVerbose("Voic___语音下载成功");
		try {

			String filePath = FileUtil.getFilePath(path);
			File file = new File(filePath);
			// Opening the output stream truncates any existing file at that path, so a repeat
			// download overwrites it.
			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(data);
			} finally {
				fos.close();
			}
			FileInputStream fis = new FileInputStream(file);
			message.playStream(fis, animationDrawable,path,context);

		} catch (IOException e) {
			DebugLog.logVerbose("Voic___语音保存失败"+e.getMessage());
		}
	}


	@Override
	public void onError(int code, String desc) {
		DebugLog.logVerbose("Voic___语音下载失败"+code+desc);
	}

	@Override
	public void onSuccess(byte[] data) {
		saveAndPlay(data);
	}
}
