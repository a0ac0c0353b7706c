/*
 * Storage helpers for picked images, JPEG output, temp files and raw byte files. The static
 * baseDir is chosen once at class load: the external cache dir if external storage is mounted,
 * otherwise the internal files dir. createTempFile, writeFile, getFilePath and fileExists share
 * that field, while getBaseDir re-evaluates the choice on each call. getRealPathFromIntent first
 * looks up media-document ids through DocumentsContract. If that gives no path, it falls back to
 * getImageUriFromIntent plus a managed query. saveBitmap and saveBitmapWithName encode to JPEG and
 * then go through saveImageBytes.
 */
package news.onon.a16confide.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import news.onon.a16confide.ConfideApplication;

public class FileUtil {
	static private String LOG_TAG = FileUtil.class.getSimpleName();
	/**
	 * The constant name becomes the temp file prefix in createTempFile, e.g. "IMG".
	 */
	public static enum FileType {
		IMG, AUDIO, VIDEO, FILE
	}
	

	/**
	 * Evaluated only once at class initialization. getExternalCacheDir can return null, which
	 * getFilePath handles by falling back to the files dir.
	 */
	private static File baseDir = isExternalStorageMounted() ? ConfideApplication
			.getAppContext().getExternalCacheDir() : ConfideApplication
			.getAppContext().getFilesDir();
	private static String PATH_SEPARATOR = "/";
	
	/**
	 * 将intent中图片的file Uri转换为媒体库中的content Uri，找不到时返回原Uri
	 */
	public static Uri getImageUriFromIntent(Intent intent, Context context) {
		// The intent must carry data with a scheme, because both are dereferenced without a null
		// check.
		Uri uri = intent.getData();
		Uri new_uri = uri;
		String type = intent.getType();
		if (uri.getScheme().equals("file") && type != null && (type.contains("image/"))) {
			String path = uri.getEncodedPath();
			if (path != null) {
				path = Uri.decode(path);
				ContentResolver cr = context.getContentResolver();
				StringBuffer buff = new StringBuffer();
				// Builds the selection "(_data=?)", and the decoded file path is bound as its
				// argument.
				buff.append("(").append(MediaStore.Images.ImageColumns.DATA)
						.append("=?").append(")");
				Cursor cur = cr.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID },
						buff.toString(), new String[] { path }, null);
				int index = 0;
				if (cur != null) {
					try {
						// Keeps the _ID of the last matching row. An index of 0 means no row
						// matched, so the original Uri is returned.
						for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
							index = cur.getInt(cur
									.getColumnIndex(MediaStore.Images.ImageColumns._ID));
						}
					} finally {
						cur.close();
					}
				}
				if (index != 0) {
					Uri uri_temp = Uri
							.parse("content://media/external/images/media/"
									+ index);
					if (uri_temp != null) {
						new_uri = uri_temp;
					}
				}
			}
		}
		return new_uri;
	}

	public static File getBaseDir() {
		File baseDir = isExternalStorageMounted() ? ConfideApplication
				.getAppContext().getExternalCacheDir() : ConfideApplication
				.getAppContext().getFilesDir();
		return baseDir;
	}

	public static File createTempFile(FileType type) {
		try {
			// A null suffix gives ".tmp", so FileType.IMG yields a name like IMG123.tmp in
			// baseDir. Returns null on IOException, so callers must check the result.
			File tempFile = File.createTempFile(type.toString(), null, baseDir);
			tempFile.deleteOnExit();
			return tempFile;
		} catch (IOException e) {
			return null;
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getRealPathFromIntent(Context context, Intent intent) {
		Uri uri = intent.getData();
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

		String path = null;
		if (uri != null) {
			// Media document ids look like "image:42". The part after the colon is queried as the
			// _id in the external images table.
			if (isKitKat && isMediaDocument(uri)) {
				try {
					String documentId = DocumentsContract.getDocumentId(uri);
					String[] contentFields = documentId.split(":");
					path = queryDataPath(context,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"_id=?", new String[] { contentFields[1] });
				} catch (IllegalArgumentException e) {

				}
			}
			if (path == null) {
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Uri image_uri = getImageUriFromIntent(intent, context);
				// managedQuery needs the context to be an Activity. The returned cursor is managed
				// by that activity, so it is not closed here.
				Cursor cursor = ((Activity) context).managedQuery(image_uri,
						filePathColumn, null, null, null);
				if (cursor != null) {
					int columnIndex = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					if (cursor.moveToFirst()) {
						path = cursor.getString(columnIndex);
					}
				}
			}
		}
		return path;
	}

	private static String queryDataPath(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		// Returns null when the query yields no cursor or no rows. The finally block closes the
		// cursor on every path.
		Cursor cursor = null;
		final String column = MediaStore.MediaColumns.DATA;
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor == null) {
				return null;
			} else if (!cursor.moveToFirst()) {
				return null;
			}
			final int index = cursor.getColumnIndexOrThrow(column);

			return cursor.getString(index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static String saveBitmap(Context context, String strName,
			Bitmap bitmap) {
		// An empty path makes saveImageBytes use its default dated directory.
		return saveBitmapWithName(context, "", strName, bitmap);
	}

	public static String saveBitmapWithName(Context context, String strPath,
			String strName, Bitmap bitmap) {
		byte[] imgBytes = bitmapToJpegBytes(bitmap);
		return saveImageBytes(context, strPath, strName, imgBytes);
	}
	
	public static String saveImageBytes(Context context, String strPath,
			String strName,
			byte[] imgBytes) {
		
		FileOutputStream fos = null;
		String strFilePath = "";
		// Formats the current day as eight digits (yyyyMMdd). That value names the per-day folder
		// under external storage.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
				Locale.CHINA);
		String date = format.format(new Date());
		try {

			if (strPath == null || strPath.trim().length() == 0) {
				strPath = Environment.getExternalStorageDirectory() + "/a16confide/"
						+ date + "/16lao_image/";
			}

			File dir = new File(strPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			File file = new File(strPath, strName + ".jpg");
			// The existing file is deleted first because the stream below opens in append mode.
			// Otherwise the new bytes would follow the old content.
			if (file.exists()) {
				file.delete();
			}

			// The path is recorded before writing. Any exception or failed close resets it to "",
			// which is how callers learn of failure.
			strFilePath = file.getPath();

			fos = new FileOutputStream(new File(strPath, strName + ".jpg"),
					true);

			// 写图片到本地
			fos.write(imgBytes);
		} catch (Exception e) {
			strFilePath = "";
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					strFilePath = "";
				}
			}
		}
		return strFilePath;
	}
	
	public static String getFilePath(String fileName) {
		// Covers the case where the external cache dir was null at class load.
		if (baseDir==null)
			baseDir = ConfideApplication.getAppContext().getFilesDir();
		// For "a.jpg" this returns "<baseDir absolute path>/a.jpg".
		return baseDir.getAbsolutePath() + PATH_SEPARATOR + fileName;
	}

	public static void writeFile(byte[] bytes, String fileName) {
		File file = new File(baseDir, fileName);
		try {
			// createNewFile returns false when the file already exists. In that case the old file
			// is kept, nothing is written and nothing is logged.
			boolean isFileCreated = file.createNewFile();
			if (isFileCreated) {
				FileOutputStream outputStream = new FileOutputStream(file);
				try {
					outputStream.write(bytes);
					outputStream.flush();
				} finally {
					outputStream.close();
				}
			}
		} catch (IOException e) {
			Log.e(LOG_TAG, "create file error" + e);
		}
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}

	public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting. The whole encoded image is held in memory
		// before saving.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
		return os.toByteArray();
	}

	public static boolean isExternalStorageMounted() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts, so read-only or absent storage returns false.
		if (Environment.MEDIA_MOUNTED.equals(state))
			return true;
		DebugLog.logVerbose(LOG_TAG + "ExternalStorage not mounted");
		return false;
	}
	
	public static boolean fileExists(String fileName){
		File file = new File(getFilePath(fileName));
		return file.exists();
	}
}
