/*
 * Shows picked report images plus an add button and a tip in one list of strings, where two
 * sentinel values mark the rows that are not images. The add button opens the media gallery with
 * the current selection. The delete icon removes a row from both lists and re-adds the sentinels
 * when they are absent. The adapter stores the caller's lists as given, so edits made here reach
 * the caller.
 */
package jd.dd.waiter.ui.report.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.lib.unification.album.entity.LocalMedia;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.ui.main.DDUIHelper;

public class ReportInfoImageAdapter extends RecyclerView.Adapter<ReportInfoImageAdapter.MyViewHolder> {

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView selectImage;
        private ImageView deleteImage;
        private TextView tipText;
        private ImageView selectButton;

        public MyViewHolder(View view) {
            super(view);
            selectImage = (ImageView) view.findViewById(R.id.select_image);
            deleteImage = (ImageView) view.findViewById(R.id.delete_image);
            tipText = (TextView) view.findViewById(R.id.select_tips);
            selectButton = (ImageView) view.findViewById(R.id.select_button);
        }
    }

    /**
     * Row strings are either something Glide loads as an image or the sentinels "button_bg" and
     * "button_text"; its size is the item count.
     */
    private List<String> data;
    /**
     * Expected to line up index by index with the image rows of data, because delete removes the
     * same index from both lists.
     */
    private List<LocalMedia> selectMedias;
    private Context context;

    public ReportInfoImageAdapter(List<LocalMedia> localSelectMedias, List<String> selectImages) {
        data = selectImages;
        selectMedias = localSelectMedias;
    }

    public void setSelectMedias(List<LocalMedia> medias) {
        this.selectMedias = medias;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Kept for Glide and the gallery in onBindViewHolder; RecyclerView creates a holder before
        // binding it, so this is set by then.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.dd_activity_info_image_select_item_image, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        if (data.size() == 0) {
            return;
        }
        myViewHolder.deleteImage.setVisibility(View.VISIBLE);
        // A "button_bg" row shows only the add button.
        if (TextUtils.equals("button_bg", data.get(i))) {
            myViewHolder.deleteImage.setVisibility(View.GONE);
            myViewHolder.tipText.setVisibility(View.GONE);
            myViewHolder.selectImage.setVisibility(View.GONE);
            myViewHolder.selectButton.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("button_text", data.get(i))) {
            myViewHolder.selectImage.setVisibility(View.GONE);
            myViewHolder.deleteImage.setVisibility(View.GONE);
            myViewHolder.selectButton.setVisibility(View.GONE);
            myViewHolder.tipText.setVisibility(View.VISIBLE);
        } else {
            // Any other string is an image; every branch resets all four views because holders are
            // reused across row kinds.
            myViewHolder.deleteImage.setVisibility(View.VISIBLE);
            myViewHolder.tipText.setVisibility(View.GONE);
            myViewHolder.selectImage.setVisibility(View.VISIBLE);
            myViewHolder.selectButton.setVisibility(View.GONE);
            Glide.with(context).load(data.get(i)).centerCrop().into(myViewHolder.selectImage);
        }
        myViewHolder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("selectMedias:", "media size adapter :" + selectMedias.size());
                // The cast requires selectMedias to be an ArrayList at run time, or the click
                // throws ClassCastException.
                DDUIHelper.showPictureAndVideoGallery(context, true, 101, 4, (ArrayList<LocalMedia>) selectMedias);
            }
        });

        myViewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove(int) drops by position. Example: data [a,b,c,d] with no sentinels,
                // deleting index 1 gives [a,c,d], then both sentinels are appended:
                // [a,c,d,button_bg,button_text]. When the sentinels are already present, only the
                // row is removed.
                data.remove(i);
                selectMedias.remove(i);
                if (!data.contains("button_bg")) {
                    data.add("button_bg");
                    data.add("button_text");
                }
                // Full refresh, since the position of every later row shifts.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
