/*
 * Pages through trailer images. instantiateItem creates an ImageView for each page that shows a
 * local background until Glide loads the trailer's image, and destroyItem removes it again. The
 * view itself serves as the page key, which isViewFromObject compares by identity. Clicks go to a
 * TrailerClickListener that holds this adapter and the page position.
 */
package news.onon.a16confide.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.Trailer;

public class ViewPagerAdapter extends PagerAdapter {
    ArrayList<Trailer> trailers = new ArrayList<>();
    private Context context;
    OnTrailerClickListener listener;

    @Override
    public int getCount() {
        return trailers.size();
    }

    public ViewPagerAdapter(Context context, OnTrailerClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // qs_background_26 shows until Glide replaces it with the trailer's image.
        view.setImageResource(R.mipmap.qs_background_26);
        // Each page's listener keeps its own position, so a click reports which trailer was
        // tapped.
        view.setOnClickListener(new TrailerClickListener(this, position));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        com.bumptech.glide.Glide.with(context).load(trailers.get(position).getImgUrl()).into(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added.
        container.removeView((View) object);
    }

    public void setTrailers(ArrayList<Trailer> trailers) {
        // Stores the caller's list directly; notifyDataSetChanged makes the pager read getCount
        // again. getItemPosition is not overridden, so pages already created keep their image
        // until they are destroyed and instantiated again.
        this.trailers = trailers;
        notifyDataSetChanged();
    }

}
