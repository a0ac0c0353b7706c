package news.onon.a16confide.tencent.adapter;

/**
 * pageIndex is the grid page; position is the cell within that page, with no page offset applied.
 */
public interface EmotionPickListener {

    void onEmotionPicked(int pageIndex, int position);
}
