/*
 * Drives the home screen's RecyclerView. The first four positions are fixed header rows (search,
 * banner, classify and an extra row), and every later position shows one article. getItemViewType
 * maps each position to a type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. Article positions are offset by 4 there, as they are in getItemCount
 * and getArticle. One shared click listener is attached to the rows, and view tags record which
 * row kind, and for articles which position, was clicked.
 */
package news.onon.a16confide.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import news.onon.a16confide.R;
import news.onon.a16confide.beans.Article;
import news.onon.a16confide.beans.Room;
import news.onon.a16confide.utils.StatusBarUtil;

public class HomeFragmentRecyclerAdapter extends RecyclerView.Adapter {

    private ArrayList<Article> articles = new ArrayList<>();
    private Context context;
    /**
     * Null until setRooms is called; the banner row treats null the same as an empty list.
     */
    ArrayList<Room> rooms;
    /**
     * Shared by every clickable row. While it is null, rows bind without any click handling.
     */
    View.OnClickListener clickListener;

    public HomeFragmentRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // The viewType values come from getItemViewType, so each case here must match that
        // mapping.
        switch (viewType) {
            case 0:

                viewHolder = new SearchViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_list_home_0, parent, false));

                break;
            case 1:
                viewHolder = new ClassifyViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_list_home_1, parent, false));

                break;
            case 2:
                viewHolder = new RoomViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_list_home_2, parent, false));

                break;
            case 3:
                viewHolder = new BannerViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_list_home_3, parent, false));

                break;
            // Type 4 is the extra row at position 3; its holder keeps no child views.
            case 4:
                viewHolder = new HomeExtraViewHolder(this,LayoutInflater.from(context).inflate(R.layout.item_list_home_4,parent,false));
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The view_tag_kind tag records the row type so the shared clickListener can tell rows
        // apart. Only article rows also carry view_tag_position. Type 4 rows have no case here and
        // need no binding.
        switch (viewHolder.getItemViewType()) {
            case 0: {
                ((SearchViewHolder) viewHolder).searchText.setTag(R.id.view_tag_kind, 0);

                if (clickListener != null) {
                    ((SearchViewHolder) viewHolder).searchText.setOnClickListener(clickListener);
                }
            }
            break;
            case 1: {
                ((ClassifyViewHolder) viewHolder).classifyView.setTag(R.id.view_tag_kind, 1);

                if (clickListener != null) {
                    ((ClassifyViewHolder) viewHolder).classifyView.setOnItemClickListener(clickListener);
                }
            }
            break;
            case 2: {
                ((RoomViewHolder) viewHolder).baseView.setTag(R.id.view_tag_kind, 2);

                ((RoomViewHolder) viewHolder).baseView.setTag(R.id.view_tag_position, position);
                if (clickListener != null) {
                    ((RoomViewHolder) viewHolder).baseView.setOnClickListener(clickListener);
                }
                // Article rows start at position 4, so position - 4 indexes articles: position 4
                // shows articles[0] and position 9 shows articles[5].
                com.bumptech.glide.Glide.with(context).load(articles.get(position - 4).getImgUrl()).centerCrop().into(((RoomViewHolder) viewHolder).image);
                ((RoomViewHolder) viewHolder).likeCountText.setVisibility(articles.get(position - 4).getType() == 0 ? View.GONE : View.VISIBLE);
                ((RoomViewHolder) viewHolder).recordLayout.setVisibility(articles.get(position - 4).getType() == 0 ? View.GONE : View.VISIBLE);
                ((RoomViewHolder) viewHolder).generalText.setText(articles.get(position - 4).getSummary());
                ((RoomViewHolder) viewHolder).titleText.setText(articles.get(position - 4).getTitle());
                // Type 0 articles have already hidden the like count and record layout above. Only
                // type 1 fills them from getRecordInfo: its user nick overwrites the summary just
                // set in generalText, and a click count of 12 reads "12人". Type 1 also shows the
                // module name label, which every other type hides.
                if (articles.get(position - 4).getType() == 1) {
                    com.bumptech.glide.Glide.with(context).load(articles.get(position - 4).getRecordInfo().getUserhead()).centerCrop().placeholder(R.mipmap.touxiang1).into(((RoomViewHolder) viewHolder).authImage);
                    ((RoomViewHolder) viewHolder).generalText.setText(articles.get(position - 4).getRecordInfo().getUsernick());
                    ((RoomViewHolder) viewHolder).likeCountText.setText("" + articles.get(position - 4).getRecordInfo().getLikecount());
                    ((RoomViewHolder) viewHolder).recordTagText.setText(articles.get(position - 4).getRecordInfo().getClickcount() + "人");
                    // The record tag icon is set again on every type 1 bind.
                    com.bumptech.glide.Glide.with(context).load(R.mipmap.lived_w).into(((RoomViewHolder) viewHolder).recordTagIcon);

                    ((RoomViewHolder) viewHolder).contentTypeText.setText(articles.get(position - 4).getModuleName());
                    ((RoomViewHolder) viewHolder).contentTypeText.setVisibility(View.VISIBLE);
                }else {
                    ((RoomViewHolder) viewHolder).contentTypeText.setVisibility(View.GONE);

                }

            }
            break;
            case 3: {
                // With rooms present, the banner cycles each room's notice and the row is 44dp
                // tall with its children shown. With null or no rooms, the children are hidden and
                // the row shrinks to a 10dp spacer.
                if (rooms != null && rooms.size() > 0) {
                    ArrayList<String> noticeStr = new ArrayList<>();

                    for (Room room : rooms) {
                        noticeStr.add(room.getNotice());
                    }
                    ((BannerViewHolder) viewHolder).bannerView.setList(noticeStr);
                    ((BannerViewHolder) viewHolder).bannerView.start();
                    ((BannerViewHolder) viewHolder).bannerView.setOnItemClickListener(new RoomClickListener(this));
                    for (int i = 0; i < ((BannerViewHolder) viewHolder).baseLayout.getChildCount(); i++) {
                        ((BannerViewHolder) viewHolder).baseLayout.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                    ViewGroup.LayoutParams layoutParams = ((BannerViewHolder) viewHolder).baseLayout.getLayoutParams();
                    // Converts dp to px: at density 3.0, 44dp gives 132 px, and the int cast drops
                    // any fraction.
                    layoutParams.height = (int) (44 * context.getResources().getDisplayMetrics().density);
                    ((BannerViewHolder) viewHolder).baseLayout.setLayoutParams(layoutParams);

                } else {

                    for (int i = 0; i < ((BannerViewHolder) viewHolder).baseLayout.getChildCount(); i++) {
                        ((BannerViewHolder) viewHolder).baseLayout.getChildAt(i).setVisibility(View.GONE);
                    }
                    ViewGroup.LayoutParams layoutParams = ((BannerViewHolder) viewHolder).baseLayout.getLayoutParams();
                    // At density 2.0 this gives 20 px.
                    layoutParams.height = (int) (10 * context.getResources().getDisplayMetrics().density);
                    ((BannerViewHolder) viewHolder).baseLayout.setLayoutParams(layoutParams);
                }
            }
        }

    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Position 0 is search (type 0), 1 the banner (3), 2 classify (1), 3 the extra row (4),
        // and every later position is an article (2).
        switch (position) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 4;
                break;
            default:
                type = 2;


        }


        return type;
    }

    /**
     * Pushes the view below the status bar: the top margin is the status bar height plus 10dp, so
     * a 72 px bar at density 3.0 gives 102 px. The view's layout params must be
     * RelativeLayout.LayoutParams, or the cast throws. Before KitKat nothing changes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void adjustTopMargin(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = (int) (StatusBarUtil.getStatusBarHeight(context)
                    + 10 * context.getResources().getDisplayMetrics().density);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        // The four header rows are always counted, so an empty article list still shows the
        // search, banner, classify and extra rows.
        return articles.size() + 4;
    }

    public void setArticles(ArrayList<Article> articles) {
        this.articles.clear();
        // Clearing first and then delegating leaves appendArticles to issue the single
        // notifyDataSetChanged.
        appendArticles(articles);
    }

    public void appendArticles(ArrayList<Article> articles) {
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    public Article getArticle(int position) {
        // Takes an adapter position, not an article index, so callers must pass a position of 4 or
        // more.
        return articles.get(position - 4);
    }

    public void setRooms(ArrayList<Room> rooms) {
        // There is no notify call here, so the banner shows the new rooms only when its row is
        // next bound, for example after setArticles or appendArticles calls notifyDataSetChanged.
        this.rooms = rooms;

    }
}
