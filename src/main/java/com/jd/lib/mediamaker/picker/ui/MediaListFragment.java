/*
 * Builds the grid from arguments set by newInstance, keeps its own list of chosen items and lets
 * the MediaAdapter read that list back through the select callback. Each accepted tick or untick
 * redraws the grid and sends a copy of the choice to the host.
 */
package com.jd.lib.mediamaker.picker.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;
import java.util.List;

import app.media.picker.adapter.GridItemDecoration;
import app.media.picker.adapter.MediaAdapter;

/**
 * One page of the media picker: a four-column grid of the pictures (or videos) it is given, in
 * which the user ticks up to the picker's count. Each change of the choice is handed to the host
 * (an OnMediaChosenListener: the parent fragment or the activity).
 */
public class MediaListFragment extends Fragment implements MediaAdapter.MediaSelectCallback {
    private static final int SPAN = 4;
    private String mimeType = "";
    private MediaPickerParam param = new MediaPickerParam();
    private MmType.ALBUM albumType = MmType.ALBUM.IMAGE;
    private ArrayList<LocalMedia> medias = new ArrayList<>();
    private final ArrayList<LocalMedia> selected = new ArrayList<>();
    private MediaAdapter adapter;

    public interface OnMediaChosenListener {
        void onMediaChosen(List<LocalMedia> chosen);
    }

    public static MediaListFragment newInstance(String mimeType, MmType.ALBUM albumType, MediaPickerParam param,
                                                ArrayList<LocalMedia> medias) {
        MediaListFragment fragment = new MediaListFragment();
        Bundle args = new Bundle();
        args.putString("mimeType", mimeType);
        args.putSerializable("albumType", albumType);
        // A null param or list becomes an empty default here, so onCreate always finds both
        // arguments.
        args.putParcelable("param", param == null ? new MediaPickerParam() : param);
        args.putParcelableArrayList("medias", medias == null ? new ArrayList<>() : medias);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is rebuilt from its arguments, also when the system recreates it.
        Bundle args = requireArguments();
        mimeType = args.getString("mimeType");
        albumType = (MmType.ALBUM) args.getSerializable("albumType");
        param = args.getParcelable("param");
        // The items come back from the arguments, but the chosen list is not stored in them, so it
        // starts empty again after recreation.
        medias = args.getParcelableArrayList("medias");
    }

    /** The title of this page (the kind of media it lists). */
    public String getMimeType() {
        return mimeType;
    }

    public MediaAdapter getAdapter() {
        return adapter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN));
        // Two dp of spacing, truncated to whole pixels: at density 2.75 that is 5px.
        int spacing = (int) (2 * inflater.getContext().getResources().getDisplayMetrics().density);
        grid.addItemDecoration(new GridItemDecoration(SPAN, spacing, false));
        adapter = new MediaAdapter(inflater.getContext(), param, albumType);
        // Each cell gets a quarter of the screen width, such as 270px on a 1080px wide screen.
        adapter.setItemSize(inflater.getContext().getResources().getDisplayMetrics().widthPixels / SPAN);
        adapter.setSelectable(true);
        adapter.setSelectListener(this);
        adapter.setItems(medias);
        grid.setAdapter(adapter);
        return grid;
    }

    @Override
    public void onSelectChange(boolean validSelect, LocalMedia media) {
        // Ticking a chosen item always removes it; a new item is added only when the adapter marks
        // it valid and fewer than canSelectMediaCount are chosen. With the default nine and nine
        // chosen, a tenth is ignored: nothing is redrawn and the host is not told.
        if (selected.contains(media)) {
            selected.remove(media);
        } else if (validSelect && selected.size() < param.canSelectMediaCount) {
            selected.add(media);
        } else {
            return;
        }
        // The whole grid is redrawn because removing one item shifts the index getSelectedIndex
        // gives for every item chosen after it.
        adapter.notifyDataSetChanged();
        OnMediaChosenListener listener = host();
        if (listener != null) {
            // The host gets a copy, so changes it makes do not reach this page's list.
            listener.onMediaChosen(new ArrayList<>(selected));
        }
    }

    @Override
    public List<LocalMedia> getSelectedMediaDataList() {
        // Returns the live list, not a copy, so the adapter sees each change at once.
        return selected;
    }

    @Override
    public int getSelectedIndex(LocalMedia data) {
        // Gives -1 for an item not chosen, else its place in the choice order from 0; items are
        // matched by path through LocalMedia.equals.
        return selected.indexOf(data);
    }

    private OnMediaChosenListener host() {
        // The parent fragment is asked first, then the activity; if neither listens, the choice is
        // still kept but not reported.
        if (getParentFragment() instanceof OnMediaChosenListener) {
            return (OnMediaChosenListener) getParentFragment();
        }
        if (getActivity() instanceof OnMediaChosenListener) {
            return (OnMediaChosenListener) getActivity();
        }
        return null;
    }
}
