/*
 * A full-width popup that shows a chat user's profile: avatar, nickname with a gender icon,
 * signature, counts, and follow, letter and mute actions. Values come from TIMUserProfile and its
 * custom info map, whose byte arrays are turned into strings. Clicks on the action views go to one
 * listener from the caller, which reads the user's identifier and nickname from view tags.
 * UserInfoTouchListener dismisses the popup on taps above pop_layout.
 */
package news.onon.a16confide.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.TIMFriendGenderType;
import com.tencent.TIMUserProfile;

import java.util.Map;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;

public class UserInfoPopup extends PopupWindow{

    /**
     * The inflated content view. UserInfoTouchListener reads pop_layout from it.
     */
    View view;
    public UserInfoPopup(Context context, TIMUserProfile user, View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view=inflater.inflate(R.layout.layout_dialog_custom_info,null);
        // The counts row is hidden, though its text views are still filled below.
        view.findViewById(R.id.ll_counts).setVisibility(View.GONE);
        setContentView(view);
        // 设置弹出窗体 的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体 的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);

        CircleImg head_img= (CircleImg) view.findViewById(R.id.tv_head_img);
        Glide.with(context)
                .load(user.getFaceUrl())
                .centerCrop()
                .placeholder(R.mipmap.touxiang1)
                .into(head_img);
        TextView follow_liver= (TextView) view.findViewById(R.id.tv_follow_liver);
        Map<String, byte[]> map= user.getCustomInfo();
        // The bytes become a String in the platform charset. Boolean gives true only for "true" in
        // any letter case. Any other text leaves the follow label as the layout has it.
        Boolean isFollowed=new Boolean(new String(map.get("isFollowed")));
        if(isFollowed){
            follow_liver.setText("已关注");
        }
        follow_liver.setOnClickListener(listener);
        ((TextView) view.findViewById(R.id.tv_sign)).setText(user.getSelfSignature());

        TextView tv_nickname= (TextView) view.findViewById(R.id.tv_nickname);
        tv_nickname.setText(user.getNickName());
        Drawable drawable;
        // Gender values are compared as ints. Anything that is not Female gets the male icon.
        if(user.getGender().getValue()== TIMFriendGenderType.Female.getValue()){
            drawable=context.getResources().getDrawable(R.mipmap.red_famale);
        }else {
            drawable=context.getResources().getDrawable(R.mipmap.bule_male);
        }
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv_nickname.setCompoundDrawables(null,null,drawable,null);
        ((TextView) view.findViewById(R.id.tv_follow_count)).setText(new String(map.get("followCount")));
        ((TextView) view.findViewById(R.id.tv_fansCount)).setText(new String(map.get("fansCount")));
        ((TextView) view.findViewById(R.id.tv_like_count)).setText(new String(map.get("likeCount")));
        ((TextView) view.findViewById(R.id.tv_share_count)).setText(new String(map.get("shareCount")));
        TextView tv_letter= (TextView) view.findViewById(R.id.tv_letter);
        // The user's identifier is stored in tag_first, so the shared listener can tell which user
        // to message.
        tv_letter.setTag(R.id.tag_first,user.getIdentifier());
        tv_letter.setOnClickListener(listener);

        TextView tv_get_out= (TextView) view.findViewById(R.id.tv_get_out);
        // When bShutUp is true, the mute view shows the muted label and a tap goes to
        // MuteCancelClickListener instead of the caller's listener.
        Boolean bShutUp=new Boolean(new String(map.get("bShutUp")));
        tv_get_out.setText(bShutUp?"已被禁言":"禁言");
        tv_get_out.setTag(R.id.tag_first,user.getIdentifier());
        // tag_second carries the nickname next to the identifier for the mute action.
        tv_get_out.setTag(R.id.tag_second,user.getNickName());
        if(bShutUp){
            tv_get_out.setOnClickListener(new MuteCancelClickListener(this, context));
        }else {
            tv_get_out.setOnClickListener(listener);
        }

        view.setOnTouchListener(new UserInfoTouchListener(this));

        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }
}
