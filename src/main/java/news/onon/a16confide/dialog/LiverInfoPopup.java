/*
 * Bottom popup that shows a user profile from TIMUserProfile: avatar, nickname with a gender icon,
 * signature, a follow label and four counts taken from custom profile fields. The follow label,
 * the warning area and the letter button all report to one caller listener. The activity window is
 * dimmed as soon as the popup is constructed, not when it is shown, and LiverInfoDismissListener
 * restores it; touches above the inner panel close it through LiverInfoTouchListener. The context
 * must be an Activity, because setWindowAlpha casts it.
 */
package news.onon.a16confide.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.TIMFriendGenderType;
import com.tencent.TIMUserProfile;

import news.onon.a16confide.Constants;
import news.onon.a16confide.R;
import news.onon.a16confide.utils.DensityUtil;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.CircleImg;

/**
 * 主播资料
 */

public class LiverInfoPopup extends PopupWindow {

    /**
     * Package-private so LiverInfoTouchListener can look up the inner panel.
     */
    View contentView;
    private Context context;

    public LiverInfoPopup(Context context, TIMUserProfile timUserProfile, boolean isUnFollow, View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        contentView = inflater.inflate(R.layout.layout_dialog_liver_info, null);
        CircleImg img = (CircleImg) contentView.findViewById(R.id.tv_head_img);
        // Glide loads the face URL asynchronously and shows the placeholder until the image
        // arrives or fails.
        com.bumptech.glide.Glide.with(context).load(timUserProfile.getFaceUrl()).centerCrop().placeholder(R.mipmap.touxiang1).into(img);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_name);
        textView.setText(timUserProfile.getNickName());
        Drawable drawable;
        // Only Female gets the female icon; every other gender value, including unset, shows the
        // male icon.
        if (timUserProfile.getGender().getValue() == TIMFriendGenderType.Female.getValue()) {
            drawable = context.getResources().getDrawable(R.mipmap.red_famale);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.bule_male);
        }
        // setCompoundDrawables uses the bounds as given, so without this call the icon would have
        // zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        ((TextView) contentView.findViewById(R.id.tv_sign)).setText(timUserProfile.getSelfSignature());
        TextView followName = (TextView) contentView.findViewById(R.id.tv_follow_liver);
        // The label comes from the isUnFollow argument as passed by the caller.
        followName.setText(isUnFollow ? "已关注" : "+关注");
        // The four counts below must each be in custom info as bytes of a decimal integer, e.g.
        // "1234". A missing key or non-numeric text shows 0.
        followName.setOnClickListener(listener);
        ((TextView) contentView.findViewById(R.id.tv_follow_count)).setText
                (DensityUtil.formatCount(parseCount(timUserProfile.getCustomInfo().get("followCount"))));
        ((TextView) contentView.findViewById(R.id.tv_fansCount)).setText
                (DensityUtil.formatCount(parseCount(timUserProfile.getCustomInfo().get("fansCount"))));
        ((TextView) contentView.findViewById(R.id.tv_like_count)).setText
                (DensityUtil.formatCount(parseCount(timUserProfile.getCustomInfo().get("likeCount"))));
        ((TextView) contentView.findViewById(R.id.tv_share_count)).setText
                (DensityUtil.formatCount(parseCount(timUserProfile.getCustomInfo().get("shareCount"))));
        contentView.findViewById(R.id.fl_warning).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_letter).setOnClickListener(listener);
        // Dims the whole activity window to half opacity while the popup exists.
        setWindowAlpha(0.5f);
        setOnDismissListener(new LiverInfoDismissListener(this));
        setContentView(contentView);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);

        // The content view consumes every touch and decides when to dismiss.
        contentView.setOnTouchListener(new LiverInfoTouchListener(this));
        // Transparent background, so only the layout itself is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The stored user id is an int turned into a string, so an identifier "42" matches a
        // stored 42; on a match the bottom row is hidden.
        if (TextUtils.equals(timUserProfile.getIdentifier(), SharedPrefs.getInt2(context, Constants.userIdKey) + "")) {
            contentView.findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Changes the alpha of the host activity window, not of the popup; the context must be an
     * Activity.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow()
                .setAttributes(lp);
    }

    /**
     * Only byte arrays are decoded, using the platform default charset; any other type, including
     * null, gives 0.
     */
    private static int parseCount(Object value) {
        if (!(value instanceof byte[])) {
            return 0;
        }
        try {
            return Integer.parseInt(new String((byte[]) value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
