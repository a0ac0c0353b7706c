/*
 * Holds the views of one nearby-person row, each looked up by id once when the row is inflated, so
 * NearbyAdapter.bindViewHolder can fill them without searching again.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.R;
import news.onon.a16confide.view.CircleImg;
import news.onon.a16confide.view.XCFlowLayout;

class NearbyViewHolder extends BaseViewHolder {
    final NearbyAdapter outer;
    /**
     * Glide loads the avatar into this view through NearbyAvatarTarget.
     */
    CircleImg avatar;
    TextView chatButton;
    TextView nicknameView;
    TextView genderView;
    TextView ageView;
    XCFlowLayout tagsLayout;
    TextView signView;
    TextView distanceView;
    /**
     * Expand toggle for the signature. NearbyAdapter shows it only when the signature does not fit
     * on one line, and TagToggleClickListener flips it.
     */
    ImageView jiaoIcon;
    /**
     * Shown for type 1 and hidden for type 0.
     */
    ImageView authorView;

    public NearbyViewHolder(NearbyAdapter outer, View view) {
        super(outer, view);
        this.outer = outer;
        avatar = view.findViewById(R.id.headmsg);
        chatButton = view.findViewById(R.id.chat);
        nicknameView = (TextView) view.findViewById(R.id.nickname);
        genderView = (TextView) view.findViewById(R.id.gender);
        ageView = (TextView) view.findViewById(R.id.age);
        tagsLayout = (XCFlowLayout) view.findViewById(R.id.tags);
        signView = (TextView) view.findViewById(R.id.sign);
        distanceView = (TextView) view.findViewById(R.id.distance);
        jiaoIcon = view.findViewById(R.id.iv_jiao_update);
        authorView = view.findViewById(R.id.iv_author);
    }
}
