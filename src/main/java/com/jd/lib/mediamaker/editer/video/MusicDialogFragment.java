/*
 * Shows a bottom-sheet dialog for picking background music for a video and setting the mix between
 * original sound and music. The owner builds it with newInstance, then receives choices through
 * OnSoundListener. The fragment hands itself to MusicPresenter as callback and starts
 * loadMusicList only at the end of onViewCreated, once every view and adapter exists. Results come
 * back through onCompleted, which swaps mMusicRecords and re-syncs both lists through
 * updateMusicSelected. mTitleIndex, mGroupId and mMusicId together describe the current selection,
 * and selectMusic, the clear button and the title clicks all read and write them.
 */
package com.jd.lib.mediamaker.editer.video;

import mm.internal.core.base.editor.video.music.MusicInfoAdapter;
import mm.internal.core.base.editor.video.music.MusicPresenter;
import mm.internal.core.base.editor.video.music.MusicTitleAdapter;
import mm.internal.core.base.ui.toast.ToastUtils2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.model.MusicInfo;
import com.jd.lib.mediamaker.editer.video.model.MusicRecord;
import com.jd.lib.mediamaker.editer.video.view.LinearLayoutManagerWrap;
import com.jd.lib.mediamaker.utils.FileUtils;

import java.util.ArrayList;

public class MusicDialogFragment extends DialogFragment implements MusicPresenter.Callback {
    /**
     * Index into mMusicRecords of the group whose songs the music list shows; selectMusic reads
     * songs from this group.
     */
    public int mTitleIndex = 0;
    public Context mContext;
    public ArrayList<MusicRecord> mMusicRecords = new ArrayList<>();
    public OnSoundListener mOnSoundListener;
    public MusicInfoAdapter mMusicInfoAdapter;
    public MusicTitleAdapter mMusicTitleAdapter;
    public boolean isVideoSuportAudio = false;
    public float mVideoVolume = 1.0f;//原声的声音
    public float mMusicVolume = 0f;//音乐和配音的声音
    public String mGroupId;
    public String mMusicId;
    public boolean isClearMusicUi = false;//是否清空音乐
    public boolean isAdjustMusicVolume = false;//配音调节过吗
    public RecyclerView mRcvMusic;
    public ImageView mIvClearMusic;
    public SeekBar mSbVideoSoundV;
    public SeekBar mSbMusicSoundV;
    public TextView mTvVideoSoundV;
    public TextView mTvMusicSoundV;
    /**
     * Created with this fragment as callback, so onCompleted and showToastInCenterNoImage are the
     * routes back from the presenter.
     */
    public MusicPresenter mMusicPresenter = new MusicPresenter(this);

    /**
     * Seeds one empty "hot" group so that onViewCreated can read mMusicRecords.get(0) before any
     * loaded list arrives.
     */
    private void initDefaultData() {
        MusicRecord musicRecord = new MusicRecord();
        musicRecord.mGroupName = getString(R.string.mm_music_hot);
        musicRecord.mMusicInfos = new ArrayList<>();
        mMusicRecords.add(musicRecord);
    }

    /**
     * Copies every argument into a field through its setter; onViewCreated reads these fields to
     * set the seek bars, the clear icon and the first selection.
     */
    public static MusicDialogFragment newInstance(boolean isVideoSuportAudio, String groupId, String musicId, float mVideoVolume, float mMusicVolume, boolean isClearUi, boolean isAdjustMusicVolume) {
        MusicDialogFragment musicDialogFragment = new MusicDialogFragment();
        musicDialogFragment.setVideoSuportAudio(isVideoSuportAudio);
        musicDialogFragment.setGroupId(groupId);
        musicDialogFragment.setMusicId(musicId);
        musicDialogFragment.setVideoVolume(mVideoVolume);
        musicDialogFragment.setMusicVolume(mMusicVolume);
        musicDialogFragment.setClearMusicUi(isClearUi);
        musicDialogFragment.setAdjustMusicVolume(isAdjustMusicVolume);
        return musicDialogFragment;
    }

    /**
     * Posts r to the activity's UI thread, and drops it silently when the fragment has no activity
     * or the activity is finishing.
     */
    private void runOnUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(r);
        }
    }

    @Override
    public void onCompleted(final ArrayList<MusicRecord> musicRecords) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the whole list, including the seeded default group, with the loaded
                // records.
                mMusicRecords = musicRecords;
                updateMusicSelected();
            }
        });
    }

    @Override
    public void showToastInCenterNoImage(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showCenterToast(getActivity(), getString(resId));
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen translucent theme with no title bar, so only the inflated layout is
        // visible.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        initDefaultData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.windowAnimations = R.style.dialog_botton_anim;
            // Plain assignment replaces all other window flags with just FLAG_NOT_FOCUSABLE, so
            // the dialog window does not take input focus.
            attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(attributes);
        }
        return inflater.inflate(R.layout.layout_music_view, container, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, when the dialog window is in place: full width and content height,
            // anchored at the bottom by the gravity set earlier.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRcvMusic = (RecyclerView) view.findViewById(R.id.rv_music);
        LinearLayoutManagerWrap linearLayoutManager = new LinearLayoutManagerWrap(getContext(), LinearLayoutManagerWrap.HORIZONTAL, false);
        mRcvMusic.setLayoutManager(linearLayoutManager);
        mMusicInfoAdapter = new MusicInfoAdapter(mContext);
        mMusicInfoAdapter.setOnItemClickListener(new MusicInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectMusic(position);
            }
        });
        // mTitleIndex is still 0 here, so the list first shows the seeded group's empty song list.
        mMusicInfoAdapter.setData(mMusicRecords.get(mTitleIndex).mMusicInfos);
        mRcvMusic.setAdapter(mMusicInfoAdapter);
        View mTvConfirm = view.findViewById(R.id.mTvConfirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then reports onConfirm; state loss is allowed, so this works
                // even after the activity has saved its state.
                dismissAllowingStateLoss();
                if (mOnSoundListener != null) {
                    mOnSoundListener.onConfirm();
                }
            }
        });
        mIvClearMusic = (ImageView) view.findViewById(R.id.iv_clear_music);
        updateClear(isClearMusicUi);
        mIvClearMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing drops the song id and the adapter highlight, greys out the music
                // controls and turns the clear icon to its red state before telling the listener.
                mMusicId = null;
                if (mMusicInfoAdapter != null) {
                    mMusicInfoAdapter.setSelectedPosition(-1);
                }
                mSbMusicSoundV.setEnabled(false);
                mTvMusicSoundV.setAlpha(0.6f);
                isClearMusicUi = true;
                updateClear(isClearMusicUi);
                if (mOnSoundListener != null) {
                    mOnSoundListener.onMusicCleared();
                }
            }
        });
        RecyclerView rcvMusicTitle = (RecyclerView) view.findViewById(R.id.rv_music_title);
        rcvMusicTitle.setLayoutManager(new LinearLayoutManagerWrap(getContext(), LinearLayoutManagerWrap.HORIZONTAL, false));
        mMusicTitleAdapter = new MusicTitleAdapter(mContext);
        mMusicTitleAdapter.setOnTitleClickListener(new MusicTitleAdapter.OnTitleClickListener() {
            @Override
            public void onItemClick(int position) {
                // Switches the shown group and adopts its id as mGroupId, so updateMusicSelected
                // finds this same group again.
                mTitleIndex = position;
                mGroupId = mMusicRecords.get(mTitleIndex).mGroupId;
                // The local history group asks the presenter for history; the list is redrawn
                // right away with the records held now.
                if ("mm_music_local_history".equals(mGroupId)) {
                    mMusicPresenter.loadHistory();
                }
                updateMusicSelected();
            }
        });
        mMusicTitleAdapter.setData(mMusicRecords);
        rcvMusicTitle.setAdapter(mMusicTitleAdapter);
        mTvVideoSoundV = (TextView) view.findViewById(R.id.tv_sound_v);
        mTvVideoSoundV.setAlpha(isVideoSuportAudio ? 1.0f : 0.6f);
        mSbVideoSoundV = (SeekBar) view.findViewById(R.id.mVideoSound_v);
        mSbVideoSoundV.setMax(100);
        // Maps a 0..1 volume to 0..100 progress with truncation, e.g. 0.355 becomes 35.
        mSbVideoSoundV.setProgress((int) ((mVideoVolume / 1f) * 100));
        mSbVideoSoundV.setEnabled(isVideoSuportAudio);
        mSbVideoSoundV.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each bar stores its own value and reports both volumes; the other one is read
                // from the other bar's progress, e.g. progress 40 with music at 50 reports (0.4,
                // 0.5).
                mVideoVolume = progress / 100f;
                if (mOnSoundListener != null) {
                    mOnSoundListener.onVolumeChanged(mVideoVolume, mSbMusicSoundV.getProgress() / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // An empty id or the literal string "null" both count as no music.
        boolean hasMusic = (!TextUtils.isEmpty(mMusicId) && !"null".equals(mMusicId));
        mTvMusicSoundV = (TextView) view.findViewById(R.id.tv_music_v);
        mTvMusicSoundV.setAlpha(hasMusic ? 1.0f : 0.6f);
        mSbMusicSoundV = (SeekBar) view.findViewById(R.id.mMusicSound_v);
        mSbMusicSoundV.setMax(100);
        mSbMusicSoundV.setEnabled(hasMusic);
        mSbMusicSoundV.setProgress((int) ((mMusicVolume / 1f) * 100));
        mSbMusicSoundV.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mMusicVolume = progress / 100f;
                if (mOnSoundListener != null) {
                    mOnSoundListener.onVolumeChanged(mSbVideoSoundV.getProgress() / 100f, mMusicVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Called last because its results go through updateMusicSelected, which needs both
        // adapters and mRcvMusic.
        mMusicPresenter.loadMusicList();
    }


    /**
     * Finds the title and song positions matching mGroupId and mMusicId and pushes them to both
     * adapters. An unknown or empty group falls back to title 0, and an unmatched song gives -1.
     * For example, with mGroupId matching group 1 and mMusicId matching its third song, the result
     * is title 1 and song 2, and the list scrolls to 2.
     */
    private void updateMusicSelected() {
        int titlePosition = 0;
        int musicInfoPosition = -1;
        if (!TextUtils.isEmpty(mGroupId)) {
            for (int i = 0; i < mMusicRecords.size(); i++) {
                if (mGroupId.equals(mMusicRecords.get(i).mGroupId)) {
                    titlePosition = i;
                    break;
                }
            }
            ArrayList<MusicInfo> musicInfos = mMusicRecords.get(titlePosition).mMusicInfos;
            if (musicInfos != null && !TextUtils.isEmpty(mMusicId)) {
                for (int j = 0; j < musicInfos.size(); j++) {
                    if (mMusicId.equals(musicInfos.get(j).mMusicId)) {
                        musicInfoPosition = j;
                        break;
                    }
                }
            }
        }
        // keep the selected title in sync with the list shown, selectMusic reads from it
        mTitleIndex = titlePosition;
        mMusicTitleAdapter.setData(mMusicRecords);
        mMusicTitleAdapter.setSelectedPosition(titlePosition);
        mMusicTitleAdapter.notifyDataSetChanged();
        mMusicInfoAdapter.setData(mMusicRecords.get(titlePosition).mMusicInfos);
        mMusicInfoAdapter.setSelectedPosition(musicInfoPosition);
        mMusicInfoAdapter.notifyDataSetChanged();
        mRcvMusic.scrollToPosition(musicInfoPosition);
    }


    /**
     * Keeps the flag and the icon in step; the null check covers calls made before the view is
     * bound.
     */
    private void updateClear(boolean isClearUi) {
        this.isClearMusicUi = isClearUi;
        if (mIvClearMusic != null) {
            mIvClearMusic.setImageResource(isClearUi ? R.drawable.mm_clear_r : R.drawable.mm_clear_b);
        }
    }

    /**
     * Applies a tap on a song of the current group. A negative position clears the music, and an
     * out-of-range position does nothing. A song whose local file does not exist yet is also
     * ignored.
     */
    private void selectMusic(int position) {
        if (mTitleIndex >= mMusicRecords.size()) return;
        if (position < 0) {
            mMusicId = null;
            mSbMusicSoundV.setEnabled(false);
            mTvMusicSoundV.setAlpha(0.6f);
            //直接去掉音乐、声音
            if (mOnSoundListener != null) {
                mOnSoundListener.onMusicCleared();
            }
            return;
        }
        ArrayList<MusicInfo> musicInfos = mMusicRecords.get(mTitleIndex).mMusicInfos;
        if (musicInfos == null || position >= musicInfos.size()) return;
        MusicInfo musicInfo = mMusicRecords.get(mTitleIndex).mMusicInfos.get(position);
        String filePath = FileUtils.getMusicFilePath(musicInfo.mMusicId);
        if (FileUtils.isFileExist(filePath)) {
            mMusicId = musicInfo.mMusicId;
            // On the first selection with the music still silent, the volume is raised to 0.5
            // (progress 50). setProgress fires the bar listener, so onVolumeChanged is reported
            // before onMusicSelected.
            if (!isAdjustMusicVolume && mMusicVolume <= 0f) {
                isAdjustMusicVolume = true;
                mMusicVolume = 0.5f;
                mSbMusicSoundV.setProgress((int) ((mMusicVolume / 1f) * 100));
            }
            mSbMusicSoundV.setEnabled(true);
            mTvMusicSoundV.setAlpha(1.0f);
            isClearMusicUi = false;
            updateClear(isClearMusicUi);
            if (mOnSoundListener != null) {
                mOnSoundListener.onMusicSelected(mMusicRecords.get(mTitleIndex).mGroupId, musicInfo, filePath, mVideoVolume, mMusicVolume);
            }
            // The flag is true only when the chosen song comes from the local history group.
            mMusicPresenter.playMusic(musicInfo, "mm_music_local_history".equals(mMusicRecords.get(mTitleIndex).mGroupId));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMusicInfoAdapter != null) {
            // Lets the song adapter free what it holds once the fragment is destroyed.
            mMusicInfoAdapter.release();
        }
    }

    @Override
    public void onDetach() {
        // Drops the context taken in onAttach; the adapters were built with it.
        mContext = null;
        super.onDetach();
    }

    /**
     * Both volumes passed here are on a 0..1 scale, with 1.0 matching full seek bar progress.
     */
    public interface OnSoundListener {
        void onConfirm();

        void onMusicSelected(String groupId, MusicInfo musicInfo, String musicPath, float videoVolume, float musicVolume);

        void onMusicCleared();

        void onVolumeChanged(float videoVolume, float musicVolume);
    }

    public void setOnSouSounndListener(OnSoundListener listener) {
        this.mOnSoundListener = listener;
    }

    public void setVideoVolume(float volume) {
        this.mVideoVolume = volume;
    }

    public void setVideoSuportAudio(boolean videoSuportAudio) {
        isVideoSuportAudio = videoSuportAudio;
    }

    public void setMusicVolume(float mMusicVolume) {
        this.mMusicVolume = mMusicVolume;
    }

    public void setMusicId(String musicId) {
        mMusicId = musicId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public void setClearMusicUi(boolean clearMusicUi) {
        isClearMusicUi = clearMusicUi;
    }

    public void setAdjustMusicVolume(boolean adjustMusicVolume) {
        isAdjustMusicVolume = adjustMusicVolume;
    }

}
