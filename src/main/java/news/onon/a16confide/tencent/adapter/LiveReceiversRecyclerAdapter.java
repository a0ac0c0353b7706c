/*
 * Shows the avatars of live receivers in a RecyclerView. Receivers are kept as an ordered
 * identifier list plus a profile map keyed by the same identifier. addReceiver and removeReceiver
 * always update both together. onBindViewHolder looks up the profile for each listed identifier
 * and loads its face URL with Glide.
 */
package news.onon.a16confide.tencent.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.TIMUserProfile;

import java.util.ArrayList;
import java.util.HashMap;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.DebugLog;

/**
 * description:  直播收集的receiver对应的adapter
 */
public class LiveReceiversRecyclerAdapter extends RecyclerView.Adapter {
    private View.OnClickListener clickListener;
    /**
     * Newest receiver first; each identifier appears at most once because addReceiver checks
     * before inserting.
     */
    ArrayList<String> identifiers=new ArrayList();
    HashMap<String, TIMUserProfile> profiles=new HashMap<>();
    public LiveReceiversRecyclerAdapter(Context context){
        this.context=context;
    }
    private Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ReceiverViewHolder(this,View.inflate(context, R.layout.item_live_receiver,null));

    }

    public TIMUserProfile getProfile(String id){
        return profiles.get(id);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebugLog.logDebug("receivers.get(position)"+identifiers.get(position));
        // Every listed identifier needs an entry in profiles, which holds because entries are only
        // added and removed in pairs.
        DebugLog.logDebug("url==" + profiles.get(identifiers.get(position)).getFaceUrl());
        com.bumptech.glide.Glide.with(context).load(profiles.get(identifiers.get(position)).getFaceUrl()).centerCrop().placeholder(R.mipmap.touxiang1).error(R.mipmap.touxiang1).into(((ReceiverViewHolder) holder).avatar);
        ((ReceiverViewHolder) holder).avatar.setTag(R.id.tag_first, identifiers.get(position));
        // The identifier tag set just above lets this one shared listener tell which receiver's
        // avatar was tapped.
        if (clickListener != null) {
            ((ReceiverViewHolder) holder).avatar.setOnClickListener(clickListener);
        }

    }

    @Override
    public int getItemCount() {
        return identifiers.size();
    }
    public void setOnItemClickListener(View.OnClickListener clickListener){
        this.clickListener=clickListener;
    }

    /**
     * Dedupes by the profile's identifier; a repeat leaves the list, the map and the view
     * unchanged.
     */
    public void addReceiver(String s, TIMUserProfile iMUserProfile){
        String identifier=iMUserProfile.getIdentifier();
        DebugLog.logDebug(identifier+"---identifier--"+ identifiers.contains(identifier));
        if (!identifiers.contains(identifier)){
            identifiers.add(0,identifier);
            profiles.put(iMUserProfile.getIdentifier(),iMUserProfile);

            notifyDataSetChanged();
        }
    }

    public int getReceiverCount(){
        return identifiers.size();
    }

    public void removeReceiver(String identifier) {
        DebugLog.logDebug("id=="+identifier);
        // Removes by value, not by index, since the argument is a String.
        identifiers.remove(identifier);
        profiles.remove(identifier);
        notifyDataSetChanged();
    }
}
