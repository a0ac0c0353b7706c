/*
 * Lists the drafts stored by MessageDao, lets the user play each draft's voice clip, and offers an
 * edit mode with select-all and delete buttons. The title's right text toggles edit mode through
 * setEditMode, which shows or hides the bottom buttons and switches the adapter's mode. Adapter
 * events reach this activity through listener objects bound to it; the selection listener is
 * attached in onWindowFocusChanged rather than in initViews. The delete and select-all buttons act
 * on the isDeleteEnabled and isAllSelected flags.
 */
package news.onon.a16confide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import news.onon.a16confide.R;
import news.onon.a16confide.adapter.MyDraftAdapter;
import news.onon.a16confide.beans.SubmitDraftBean;
import news.onon.a16confide.db.MessageDao;
import news.onon.a16confide.utils.DebugLog;
import news.onon.a16confide.utils.MediaPlayerManager;
import news.onon.a16confide.utils.ToastUtils;

public class MyDraftActivity extends BaseActivity implements View.OnClickListener{
	private ListView listView;
	private MessageDao draftStore;
	private LinearLayout bottomLayout;
	private Button deleteButton;
	private Button selectAllButton;
	private TextView titleRightText;
	private View dividerLine;
	/**
	 * isPaused marks a clip paused by playVoice, so the next tap resumes it; isSameVoice is true
	 * when the player holds a different clip than the one tapped.
	 */
	private boolean isPaused = false;
	private boolean isSameVoice = false;
	MyDraftAdapter draftAdapter;
	/**
	 * Only read in this file: onClick uses both, and updateBottomBar uses isDeleteEnabled.
	 */
	boolean isAllSelected = false;
	boolean isDeleteEnabled = false;

	private boolean isEditMode = false;

	public static void start(Context paramContext) {
		paramContext.startActivity(new Intent(paramContext, MyDraftActivity.class));
	}

	/**
	 * Entering edit mode calls toggleEditMode on the adapter; leaving it calls the adapter's
	 * onPause instead, and the title text switches between 取消 and 编辑.
	 */
	private void setEditMode(boolean isEdit) {
		if (isEdit) {
			selectAllButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			titleRightText.setText("取消");
			draftAdapter.toggleEditMode();
		} else {
			selectAllButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			titleRightText.setText("编辑");
			draftAdapter.onPause();
		}

	}

	private void initViews() {
		this.findViewById(R.id.title_back).setOnClickListener(this);
		((TextView)this.findViewById(R.id.title_center)).setText("我的草稿");
		this.titleRightText = ((TextView)this.findViewById(R.id.title_right));
		this.titleRightText.setText("编辑");
		this.titleRightText.setOnClickListener(this);
		this.listView = ((ListView)this.findViewById(R.id.listview_com));
		this.draftAdapter = new MyDraftAdapter(this.context);
		this.draftAdapter.setOnDraftVoicePlayListener(new DraftVoiceListener(this));
		this.draftAdapter.setOnItemClickListener(new DraftItemListener(this));
		this.listView.setAdapter(this.draftAdapter);
		this.bottomLayout = ((LinearLayout)this.findViewById(R.id.ll_buttom_bt));
		this.selectAllButton = ((Button)this.findViewById(R.id.bt_all));
		this.deleteButton = ((Button)this.findViewById(R.id.bt_delete));
		this.selectAllButton.setSelected(true);
		this.selectAllButton.setOnClickListener(this);
		this.deleteButton.setOnClickListener(this);
		this.dividerLine = this.findViewById(R.id.while_line);
	}
	

	/**
	 * Creates a new MessageDao on each call; an empty draft list leaves the adapter untouched. The
	 * cast requires getDrafts to return an ArrayList.
	 */
	private void loadDrafts() {
		this.draftStore = new MessageDao(this.context);
		List<SubmitDraftBean> localList = this.draftStore.getDrafts();
		if (localList.size() > 0)
			this.draftAdapter.setItems((ArrayList)localList);
		
	}
	

	/**
	 * The delete button is selected and clickable, and the divider is visible, only while
	 * isDeleteEnabled is true.
	 */
	final void updateBottomBar() {
		this.deleteButton.setSelected(this.isDeleteEnabled);
		this.deleteButton.setClickable(this.isDeleteEnabled);
		this.dividerLine.setVisibility(this.isDeleteEnabled ? View.VISIBLE : View.GONE);
	}

    /**
     * Example: with clip B loaded, tapping A starts A from the beginning; tapping A while it plays
     * pauses it and sets isPaused; the next tap resumes it through the player's start.
     */
    public void playVoice(final ImageView view, final TextView durTv, final AnimationDrawable progressBar, final String url) {
        DebugLog.logVerbose("CrytWallHistoryFragment播放的语音地址" + url);
        Uri uri = MediaPlayerManager.getInstance().getCurrentUri();
        if (uri != null && !uri.toString().equals(url)) {
            isSameVoice = true;
        } else if (uri != null && uri.toString().equals(url)) {
            isSameVoice = false;
        }
        if (isSameVoice) {
            MediaPlayerManager.getInstance().playUri(context, Uri.parse(url));
            progressBar.start();
            MediaPlayerManager.getInstance().setCompletionCallback(new DraftImageStopCallback(this, view, progressBar));
            view.setImageResource(R.mipmap.play);
        } else if(MediaPlayerManager.getInstance().isPlaying()) {
            MediaPlayerManager.getInstance().getPlayer().pause();
            progressBar.selectDrawable(0);
            progressBar.stop();
            isPaused = true;
            view.setImageResource(R.mipmap.suspended);
        } else {

            if (isPaused) {
                MediaPlayerManager.getInstance().getPlayer().start();
                progressBar.start();
                view.setImageResource(R.mipmap.play);

            } else {
                MediaPlayerManager.getInstance().playUri(context, Uri.parse(url));
                progressBar.start();
                MediaPlayerManager.getInstance().setCompletionCallback(new DraftPhotoStopCallback(this, view, progressBar));
                view.setImageResource(R.mipmap.play);
            }
        }
    }

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.bt_all:
				// The label follows isAllSelected as it stands before toggleSelectAll runs;
				// nothing here changes the flag.
				if (isAllSelected) {
					selectAllButton.setText("取消全选");
				} else {
					selectAllButton.setText("全选");
				}
				draftAdapter.toggleSelectAll();
				break;
			case R.id.bt_delete:
				// With something selected, it reloads the adapter's drafts and leaves edit mode;
				// otherwise it only asks the user to pick items.
				if (isDeleteEnabled) {
					draftAdapter.reloadDrafts();
					draftAdapter.onPause();
					isEditMode = false;
					setEditMode(false);
				} else {
					ToastUtils.showToast(context, "请选择要删除的内容");
				}
				break;
			case R.id.title_right:
				isEditMode = !isEditMode;
				setEditMode(isEditMode);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_my_draft);
		// initViews must come first because loadDrafts fills the draftAdapter that initViews
		// creates.
		initViews();
		loadDrafts();
	}


	@Override
	public void onWindowFocusChanged(boolean paramBoolean) {
		super.onWindowFocusChanged(paramBoolean);
		// Runs on every focus change, each time replacing the adapter's selection listener with a
		// new instance.
		this.draftAdapter.setOnSelectionListener(new DraftSelectionListener(this));
	}



}
