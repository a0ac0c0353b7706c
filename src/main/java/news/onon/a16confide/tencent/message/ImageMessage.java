/*
 * Chat entry for an image message. Binding first loads the avatar with Glide and attaches avatar
 * listeners, then acts on the send status. While sending, it shows the local file scaled down and
 * turned by its EXIF orientation. Once sent, it shows the thumbnail from the local cache,
 * downloading and caching it first when absent. A tap opens the large image in ImageViewActivity,
 * and long presses open the shared popup menu. The context stored by the last bindView is read by
 * resizeImageView, so bindView must run before it.
 */
package news.onon.a16confide.tencent.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.activity.ImageViewActivity;
import news.onon.a16confide.adapter.BaseViewHolder;
import news.onon.a16confide.tencent.adapter.ChatMessageAdapter;
import news.onon.a16confide.tencent.adapter.LeftBubbleViewHolder;
import news.onon.a16confide.tencent.adapter.RightBubbleViewHolder;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.FileUtil;
import news.onon.a16confide.utils.SharedPrefs;

public class ImageMessage extends ChatMessage {

    /**
     * URL of the Large-type image, filled in by openLargeImage. If no entry matches, the value
     * from an earlier call, or null, stays.
     */
    String largeImageUrl;
    /**
     * One list reused for the viewer. It is cleared and refilled with a single URL on each open.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Set in bindView and used by resizeImageView for dp-to-pixel conversion.
     */
    private Context context;

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    public ImageMessage(String path) {
        this(path, false);
    }

    /**
     * Builds an outgoing message with one image element for a local path. The level is 0 when
     * isOri is true and 1 otherwise.
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    // 根据图片路径和限定宽高(单位为像素)，返回显示在界面上的bitmap图片，这里显示的图片已经根据图片的旋转角度
    // 放置好
    private Bitmap loadRotatedBitmap(String filePath) {
        // 像素
        int requestHeight = 198;
        // The target box starts at 198x198 pixels. The shorter side is then reduced to keep the
        // image's aspect ratio.
        int requestWidth = 198;
        int sampleSize = 1;
        final int ROTATED_RIGHT = 90;
        final int ROTATED_DOWN = 180;
        final int ROTATED_LEFT = 270;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions into options, without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;

        // 图片缩放，宽或高，哪个边更大，按哪个边来缩放
        if (originWidth > originHeight) {
            // Wide image: width stays 198. Example: 4000x3000 gives requestHeight 198*3000/4000 =
            // 148.
            requestHeight = requestWidth * originHeight / originWidth;
        } else {
            // Tall or square image: height stays 198. Example: 3000x4000 gives requestWidth 148.
            requestWidth = requestHeight * originWidth / originHeight;
        }

        // 计算缩放比例
        if (originHeight > requestHeight || originWidth > requestWidth) {
            // The loop works on half the original sides and doubles sampleSize while both halves
            // divided by it still exceed the target. Example: 4000x3000 against 198x148 gives
            // halves 2000 and 1500. sampleSize then steps 1, 2, 4, 8, 16 and stops at 16, because
            // 1500/16 = 93 is not above 148.
            int heightRatio = originHeight / 2;
            int widthRatio = originWidth / 2;
            while (heightRatio / sampleSize > requestHeight && widthRatio / sampleSize > requestWidth) {
                sampleSize *= 2;
            }
        }

        try {
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            Matrix m = new Matrix();
            Bitmap decoded = BitmapFactory.decodeFile(filePath, options);
            // A failed full decode returns null, so callers must handle a null bitmap.
            if (decoded == null) {
                return null;
            }
            // 调整旋转方向

            ExifInterface exif = new ExifInterface(filePath);
            // Only EXIF rotations of 90, 180 and 270 are applied; any other orientation value keeps the
            // decoded layout.
            int attr = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (attr) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(ROTATED_RIGHT);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(ROTATED_DOWN);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(ROTATED_LEFT);
                    break;
                default:
                    break;
            }
            // Produces a rotated copy using the matrix, which stays the identity when no rotation
            // case matched. The final true turns on filtering.
            bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), m, true);
        } catch (IOException e) {
        }

        // Null when decoding failed or reading EXIF threw an IOException.
        return bitmap;
    }

    /**
     * Decodes the file at full size, sizes the view to it and sets it, with a grey placeholder
     * when decoding gives null. The timestamp line is updated as well.
     */
    final void showImage(final BaseViewHolder holder,final String fileName,final Context context, final boolean showTimeStamp) {
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        // On a null bitmap resizeImageView returns early, leaving the layout params as they were.
        resizeImageView(holder, bitmap);
        // Others' messages use the left holder's contentView and own messages the right holder's
        // contentView. The casts need the adapter to pass the matching holder type.
        if (!isSelf()) {
            if (bitmap != null)
                ((LeftBubbleViewHolder) holder).contentView.setImageBitmap(bitmap);
            else
                ((LeftBubbleViewHolder) holder).contentView.setImageResource(R.mipmap.picture_gray);
            showTimestamp(((LeftBubbleViewHolder) holder).timeView, message.timestamp(), showTimeStamp);
        } else {
            showTimestamp(((RightBubbleViewHolder) holder).timeView, message.timestamp(), showTimeStamp);
            if (bitmap != null)
                ((RightBubbleViewHolder) holder).contentView.setImageBitmap(bitmap);
            else
                ((RightBubbleViewHolder) holder).contentView.setImageResource(R.mipmap.picture_gray);
        }
    }

    /**
     * A tap opens the large image, and a long press opens the popup anchored on the image view.
     * The Send listener classes serve others' messages and the Receive classes serve own ones.
     */
    private void bindClickListeners(final ChatMessageAdapter adapter,final List<ChatMessage> list, final int position, final BaseViewHolder holder,final TIMImageElem elem,final Context context) {
        if (!isSelf()) {
            ((LeftBubbleViewHolder) holder).contentView.setOnClickListener(new SendImageClickListener(this, context, elem, holder));
            ((LeftBubbleViewHolder) holder).contentView.setOnLongClickListener(new SendImageLongClickListener(this, holder, adapter, list, position, context));
        } else {
            ((RightBubbleViewHolder) holder).contentView.setOnClickListener(new ReceiveImageClickListener(this, context, elem, holder));
            ((RightBubbleViewHolder) holder).contentView.setOnLongClickListener(new ReceiveImageLongClickListener(this, holder, adapter, list, position, context));
        }
    }

    @Override
    public String getSummary() {
        return "图片";
    }

    /**
     * Takes the last Large-type entry in the element's image list as the URL. It passes a one-item
     * list plus the image view's screen position and size, so the viewer can start from where the
     * picture sits. The context is cast to Activity, so it must be one.
     * overridePendingTransition(0, 0) turns off the default switch animation.
     */
    public void openLargeImage(Context context, TIMImageElem el, ImageView imageView) {
        List<TIMImage> imageList = el.getImageList();
        for (TIMImage timImage : imageList) {
            if (timImage.getType() == TIMImageType.Large) {
                largeImageUrl = timImage.getUrl();
            }
        }

        imageUrls.clear();
        imageUrls.add(largeImageUrl);
        int[] location = new int[2];
        imageView.getLocationOnScreen(location);
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("images", (ArrayList<String>) imageUrls);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        intent.putExtra("width", imageView.getWidth());
        intent.putExtra("height", imageView.getHeight());
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Fits the image view to the bitmap's aspect ratio, with the shorter side at 100dp and the
     * longer side scaled to match. Example: where 100dp is 300px, a 198x148 bitmap gives height
     * 300 and width (198/148)*300 = 401. Padding is 12dp on the right for own messages and on the
     * left for others', and 5dp elsewhere. The parent must use LinearLayout params for the cast.
     */
    public void resizeImageView(BaseViewHolder holder, Bitmap bitmap){
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int paddingSmall = DensityUtil.dpToPx(context, 5);
        int paddingLarge = DensityUtil.dpToPx(context, 12);

        LinearLayout.LayoutParams params;
        if(isSelf()) {
            params = (LinearLayout.LayoutParams) ((RightBubbleViewHolder) holder).contentView.getLayoutParams();
            ((RightBubbleViewHolder) holder).contentView.setPadding(
                    paddingSmall,paddingSmall,paddingLarge,paddingSmall
            );
        } else{
            params = (LinearLayout.LayoutParams) ((LeftBubbleViewHolder) holder).contentView.getLayoutParams();
            ((LeftBubbleViewHolder) holder).contentView.setPadding(
                    paddingLarge,paddingSmall,paddingSmall,paddingSmall
            );
        }
        //根据不同的宽高，对图片进行填充
        if (height > width) {
            // Tall images fix the width. Square images take the else branch and get 100dp on both
            // sides.
            params.width = DensityUtil.dpToPx(context,100);
            params.height = (int) (((float) height / (float) width) * params.width);
        } else {
            params.height = DensityUtil.dpToPx(context,100);
            params.width = (int) (((float) width / (float) height) * params.height);
        }

        if(isSelf()) {
            ((RightBubbleViewHolder) holder).contentView.setLayoutParams(params);
        }
        else{
            ((LeftBubbleViewHolder) holder).contentView.setLayoutParams(params);
        }
    }

    @Override
    public void bindView(final ChatMessageAdapter adapter,final List<ChatMessage> list, final int position, final BaseViewHolder holder,
            Context context,final boolean showTimeStamp,final String imgUrl,final String nickname,final int userType,final int toUserId) {
        // Stored for resizeImageView, which reads this field rather than taking a context
        // argument.
        this.context = context;
        // The first element must be a TIMImageElem, or this cast throws ClassCastException.
        final TIMImageElem el = (TIMImageElem) message.getElement(0);
        if (!isSelf()) {
            // For others' messages, the avatar image and click handler are set only when imgUrl is
            // non-null. The long press is attached either way.
            if (imgUrl != null) {
                Glide.with(context).load(imgUrl)
                        .centerCrop().placeholder(R.mipmap.touxiang1).error(R.mipmap.touxiang1)
                        .into(((LeftBubbleViewHolder) holder).avatarView);
                ((LeftBubbleViewHolder) holder).avatarView.setOnClickListener(new AvatarClickListener(this, context, userType, toUserId, nickname));
            }
            ((LeftBubbleViewHolder) holder).avatarView.setOnLongClickListener(new ContentLongClickListener(this, adapter, list, position, context));
        } else {
            // The own avatar URL comes from saved preferences. The click opens the signed-in
            // user's profile through LiveAvatarClickListener.
            Glide.with(context).load(SharedPrefs.getString2(context, Constants.headImgUrlKey))
                    .placeholder(R.mipmap.touxiang1).error(R.mipmap.touxiang1)
                    .into(((RightBubbleViewHolder) holder).avatarView);
            ((RightBubbleViewHolder) holder).avatarView.setOnClickListener(new LiveAvatarClickListener(this, context, userType, toUserId, nickname));
            ((RightBubbleViewHolder) holder).avatarView.setOnLongClickListener(new AvatarLongClickListener(this, adapter, list, position, context));
        }

        DebugLog.logVerbose("ImageMessage信息的状态"+message.status());
        switch (message.status()) {
            // The Sending and SendFail branches use only the right holder.
            case Sending:
                // While sending, the local file is shown scaled and rotated. sendingView shows
                // during Sending, sendErrorView during SendFail, and SendSucc hides both.
                resizeImageView(holder,loadRotatedBitmap(el.getPath()));
                ((RightBubbleViewHolder) holder).contentView.setImageBitmap(loadRotatedBitmap(el.getPath()));
                ((RightBubbleViewHolder) holder).sendingView.setVisibility(View.VISIBLE);
                ((RightBubbleViewHolder) holder).sendErrorView.setVisibility(View.GONE);
                break;
            // Only the error marker changes here, and no image is set in this branch.
            case SendFail:
                ((RightBubbleViewHolder) holder).sendErrorView.setVisibility(View.VISIBLE);
                ((RightBubbleViewHolder) holder).sendingView.setVisibility(View.GONE);
                break;
            // Statuses without a case change nothing.
            case SendSucc:
                if (isSelf()) {
                    ((RightBubbleViewHolder) holder).sendErrorView.setVisibility(View.GONE);
                    ((RightBubbleViewHolder) holder).sendingView.setVisibility(View.GONE);
                }
                // Only Thumb entries are shown, and for each one the click listeners are bound
                // after the image is requested.
                for (TIMImage timImage : el.getImageList()) {
                    if (timImage.getType() == TIMImageType.Thumb) {
                        final String uuid = timImage.getUuid();
                        // The cache name is the thumbnail uuid plus .jpg, the same name
                        // ImageDownloadCallback writes, so a downloaded thumbnail is reused on
                        // later binds.
                        if (FileUtil.fileExists(uuid + ".jpg")) {
                            showImage(holder,FileUtil.getFilePath(uuid + ".jpg"),context,showTimeStamp);
                        } else {
                            // The download runs asynchronously, and its callback later shows the
                            // image in the holder captured now.
                            timImage.getImage(new ImageDownloadCallback(this, uuid, holder, context, showTimeStamp));
                        }
                        bindClickListeners(adapter,list,position,holder,el,context);
                    }
                }
                break;
        }
    }
}
