/*
 * Lists local MP3 and WAV music from the media store and decodes a file to raw PCM. start opens
 * this screen for a result under request code 214 and passes the caller's slot as STARTPARAM_1.
 * onCreate builds the list, and querySongs fills the adapter with Song rows. decodeAudio streams a
 * file through MediaExtractor and MediaCodec into a target file, updates bytesRead, and posts
 * progress and finish tasks to the UI thread. finishWithResult returns the url, the song title and
 * the echoed slot to the caller, and back presses are refused while convering is true.
 */
package news.onon.a16confide.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.SongAdapter;
import news.onon.a16confide.beans.Song;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.ToastUtils;

public class BackMusicChoiceActivity extends BaseActivity implements View.OnClickListener{

    ProgressBar progressBar;
    SongAdapter adapter;
    /**
     * Size in bytes of the file being decoded. bytesRead counts compressed bytes handed to the
     * decoder, so bytesRead divided by fileLength is the share of the input fed so far.
     */
    long fileLength;
    long bytesRead=0;
    /**
     * While true, onBackPressed shows a toast instead of leaving the screen.
     */
    boolean convering=false;

    /**
     * Opens the list for a result under request code 214 and stores selected_position as
     * STARTPARAM_1, which finishWithResult later echoes back as selecte_position. context must be
     * an Activity, or the cast throws ClassCastException.
     */
    public static void start(Context context,int selected_position){
        Intent intent=new Intent(context,BackMusicChoiceActivity.class);
        intent.putExtra("STARTPARAM_1",selected_position);
        ((Activity)context).startActivityForResult(intent,214);
    }
    /**
     * Needs setContentView first, because every view here is looked up in that layout. The adapter
     * is created here so loadSongs can fill it afterwards.
     */
    private void initViews(){
        progressBar= (ProgressBar) findViewById(R.id.pb_progress);
        ListView lv_music= (ListView) findViewById(R.id.lv_music);
        adapter=new SongAdapter(context);
        lv_music.setAdapter(adapter);
        lv_music.setOnItemClickListener(new BackMusicItemClickListener(BackMusicChoiceActivity.this));
        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText("本地音乐");
    }


    /**
     * Queries synchronously on the calling thread, which is the UI thread when reached from
     * onCreate, and appends the rows to the adapter.
     */
    private void loadSongs(){
        ArrayList<Song> list=querySongs(context);
        adapter.addSongs(list);
    }
    /**
     * 查询本地音乐，查询的列依次为：
     * 1. _ID           音频id
     * 2. DISPLAY_NAME  音频文件的显示名称
     * 3. TITLE         音频的标题
     * 4. DURATION      播放时长（毫秒）
     * 5. ARTIST        艺术家
     * 6. ALBUM         音频的专辑名
     * 7. YEAR          发行年份
     * 8. MIME_TYPE     音频的类型
     * 9. SIZE          文件大小（字节），除以1024的2次方即为MB
     * 10. DATA         文件的绝对路径
     */
    public ArrayList<Song> querySongs(Context context) {
        // Asks the media scanner to scan the external storage root. With a null callback the scan
        // runs asynchronously, and the query below does not wait for it.
        MediaScannerConnection.scanFile(context,new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()},null,null);
        final String _ID = MediaStore.Audio.Media._ID;
        final String DISPLAY_NAME = MediaStore.Audio.Media.DISPLAY_NAME;
        final String TITLE = MediaStore.Audio.Media.TITLE;
        final String DURATION = MediaStore.Audio.Media.DURATION;
        final String ARTIST = MediaStore.Audio.Media.ARTIST;
        final String ALBUM = MediaStore.Audio.Media.ALBUM;
        final String YEAR = MediaStore.Audio.Media.YEAR;
        final String MIME_TYPE = MediaStore.Audio.Media.MIME_TYPE;
        final String SIZE = MediaStore.Audio.Media.SIZE;
        final String DATA = MediaStore.Audio.Media.DATA;
        // Column order matters: the loop below reads values by index 1 to 9 in this order, and
        // index 0 is not read.
        final String[] PROJECTION = new String[]{
                _ID,
                DISPLAY_NAME,
                TITLE,
                DURATION,
                ARTIST,
                ALBUM,
                YEAR,
                MIME_TYPE,
                SIZE,
                DATA

        };

        // Binds to the three SELECTION_ARGS in order, giving (MIME_TYPE is audio/mpeg or
        // audio/ext-mpeg or audio/x-wav) and IS_MUSIC > 0, so only rows of those types flagged as
        // music come back.
        final String SELECTION = "(" + MediaStore.Audio.Media.MIME_TYPE + "=?"
                + " or " + MediaStore.Audio.Media.MIME_TYPE + "=?"
                + " or " + MediaStore.Audio.Media.MIME_TYPE + "=?)"
                + " and " + MediaStore.Audio.Media.IS_MUSIC + " > 0 ";


        final String[] SELECTION_ARGS = new String[]{"audio/mpeg","audio/ext-mpeg","audio/x-wav"};

        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, SELECTION, SELECTION_ARGS, null);

        ArrayList<Song> mySongs = new ArrayList<Song>();
        Song mySong;
        // moveToFirst returns false on an empty result, and an empty list is then returned.
        if (cursor.moveToFirst()) {
            do {

                mySong = new Song();

                mySong.setFileName(cursor.getString(1));
                mySong.setTitle(cursor.getString(2));
                DebugLog.logDebug("歌曲名称=="+mySong.getTitle());
                mySong.setDuration(cursor.getInt(3));
                mySong.setSinger(cursor.getString(4));
                mySong.setAlbum(cursor.getString(5));
                //未知是null
                if (cursor.getString(6) != null) {
                    mySong.setYear(cursor.getString(6));
                } else {
                    mySong.setYear("未知");
                }
                // Maps the MIME type to a short type label; a type matching none of the branches
                // leaves the type unset.
                if ("audio/mpeg".equals(cursor.getString(7).trim())) {

                    mySong.setType("mp3");

                } else if ("audio/ext-mpeg".equals(cursor.getString(7).trim())) {


                    mySong.setType("mp3");
                } else if ("audio/x-ms-wma".equals(cursor.getString(7).trim())) {


                    mySong.setType("wma");
                }else if("audio/x-wav".equals(cursor.getString(7).trim())){
                    mySong.setType("wav");
                }

                if (cursor.getString(8) != null) {
                    // Converts bytes to megabytes and keeps the first four characters of the float
                    // text. 3,500,000 bytes gives 3.3378... and shows as 3.33M, 15,000,000 gives
                    // 14.305... and shows as 14.3M, and 5,242,880 shows as 5.0M.
                    String size = (cursor.getInt(8) / 1024f / 1024f)+"";
                    mySong.setSize(size.substring(0, Math.min(4, size.length())) + "M");
                } else {
                    mySong.setSize("未知");
                }

                if (cursor.getString(9) != null) {
                    mySong.setFileUrl(cursor.getString(9));
                }
                mySongs.add(mySong);
            } while (cursor.moveToNext());
        }
        // Closed after the loop, once every row has been copied into a Song.
        cursor.close();
        return mySongs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and initViews must run before
        // loadSongs because it creates the adapter.
        setContentView(R.layout.activity_back_music_choice);
        initViews();
        loadSongs();
    }

    @Override
    public void onBackPressed() {
       // Blocks leaving while convering is true and tells the user to wait instead.
       if(convering){
           ToastUtils.showToast(context,"正在转码，请稍候...");
       }else {
           super.onBackPressed();
       }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title back button goes through onBackPressed, so the same convering check
            // applies.
            case R.id.title_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 将音频文件解码为PCM数据写入目标文件
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void decodeAudio(final int position,String inputFilePath,String targetFilePath) {
        // The whole decode runs on the calling thread, and UI updates go through runOnUiThread,
        // which lets it run on a worker thread. Any IOException, including one from setDataSource,
        // is printed, and no finish task is posted.
        try {
            fileLength = new File(inputFilePath).length();

            MediaExtractor mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(inputFilePath);
            } catch (IOException e) {
                // Releases the extractor before rethrowing, so a failed open does not hold native
                // resources.
                mediaExtractor.release();
                throw e;
            }
            MediaFormat mediaFormat = null;
            // Selects the first track whose MIME type starts with audio/; readSampleData then
            // returns only that track's samples.
            for (int i = 0; i < mediaExtractor.getTrackCount(); ++i) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    mediaExtractor.selectTrack(i);
                    mediaFormat = format;
                    break;
                }
            }
            // With no audio track, it returns without creating the target file or posting the
            // finish task.
            if (mediaFormat == null) {
                mediaExtractor.release();
                return;
            }
            FileOutputStream fileOutputStream = null;
            MediaCodec mediaCodec = null;
            // ready stays false if opening the file or creating, configuring or starting the codec
            // throws. The finally block then frees whatever was created, and the exception keeps
            // propagating.
            boolean ready = false;
            try {
                fileOutputStream = new FileOutputStream(targetFilePath);
                mediaCodec = MediaCodec.createDecoderByType(mediaFormat.getString(MediaFormat.KEY_MIME));
                mediaCodec.configure(mediaFormat, null, null, 0);
                mediaCodec.start();
                ready = true;
            } finally {
                if (!ready) {
                    if (mediaCodec != null) mediaCodec.release();
                    mediaExtractor.release();
                    if (fileOutputStream != null) fileOutputStream.close();
                }
            }
            // Both dequeue calls wait at most 5000 microseconds, so the loop keeps alternating
            // between feeding input and draining output rather than blocking on either.
            final int TIMEOUT_USEC = 5000;
            // These arrays are indexed by the indices the dequeue calls return. The output array
            // is fetched again when the codec reports INFO_OUTPUT_BUFFERS_CHANGED.
            ByteBuffer[] decoderInputBuffers = mediaCodec.getInputBuffers();
            ByteBuffer[] decoderOutputBuffers = mediaCodec.getOutputBuffers();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean outputDone = false;
            boolean inputDone = false;
            // Running total of PCM bytes written to the target file.
            int decode_tol=0;
            try {
                while (!outputDone) {
                    if (!inputDone) {
                        int inputBufIndex = mediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
                        if (inputBufIndex >= 0) {
                            ByteBuffer inputBuf = decoderInputBuffers[inputBufIndex];
                            int chunkSize = mediaExtractor.readSampleData(inputBuf, 0);
                            // A negative size means the extractor has no more samples. An empty
                            // buffer flagged END_OF_STREAM tells the decoder to flush, and no more
                            // input is queued after it.
                            if (chunkSize < 0) {
                                mediaCodec.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                // Queues the sample with its presentation time, then advances the
                                // extractor to the next sample. bytesRead grows by the compressed
                                // chunk size, and a progress task is posted for each chunk.
                                mediaCodec.queueInputBuffer(inputBufIndex, 0, chunkSize, mediaExtractor.getSampleTime(), 0);
                                mediaExtractor.advance();
                                bytesRead += chunkSize;
                                runOnUiThread(new BackMusicProgressTask(BackMusicChoiceActivity.this));
                            }
                        }
                    }
                    int decoderStatus = mediaCodec.dequeueOutputBuffer(info, TIMEOUT_USEC);
                    if (decoderStatus >= 0) {
                        // Codec config buffers carry no audio and are returned without writing.
                        // continue skips the end-of-stream check for them.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            mediaCodec.releaseOutputBuffer(decoderStatus, false);
                            continue;
                        }
                        // Copies exactly info.size bytes starting at info.offset. For offset 0 and
                        // size 4096, the limit becomes 4096, 4096 bytes are appended and
                        // decode_tol grows by 4096. The bytes are written raw, with no header.
                        if (info.size != 0) {
                            ByteBuffer outBuf = decoderOutputBuffers[decoderStatus];
                            outBuf.position(info.offset);
                            outBuf.limit(info.offset + info.size);
                            byte[] outData = new byte[info.size];
                            outBuf.get(outData);
                            decode_tol+=outData.length;
                            fileOutputStream.write(outData);
                        }
                        // Every dequeued output buffer is released, also when its size is 0, so
                        // the codec can reuse it.
                        mediaCodec.releaseOutputBuffer(decoderStatus, false);
                        // The loop ends only when an output buffer carries END_OF_STREAM, which
                        // follows the flagged input buffer queued above.
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            outputDone = true;
                        }
                    } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        decoderOutputBuffers = mediaCodec.getOutputBuffers();
                    } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        mediaCodec.getOutputFormat();
                    }

                }
                // Posted only after the whole stream has been decoded, with the list position and
                // the path of the finished PCM file.
                runOnUiThread(new BackMusicFinishTask(BackMusicChoiceActivity.this,position,targetFilePath));
            } finally {
                // Runs whether decoding completes or throws, closing the file, then stopping and
                // releasing the codec and releasing the extractor.
                fileOutputStream.close();
                mediaCodec.stop();
                mediaCodec.release();
                mediaExtractor.release();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns result code 1 with the given url, the title of the adapter's song at position, and
     * the slot passed to start (0 if none), then closes the screen.
     */
    void finishWithResult(int position,String url){
        Intent intent=new Intent();
        intent.putExtra("music_url",url);
        intent.putExtra("music_name",adapter.getSong(position).getTitle());
        intent.putExtra("selecte_position",getIntent().getIntExtra("STARTPARAM_1",0));
        setResult(1,intent);
        finish();
    }


}
