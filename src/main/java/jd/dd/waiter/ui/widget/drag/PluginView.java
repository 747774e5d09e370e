/*
 * A FrameLayout tile with an icon, a name and a close button, inflated from a layout and
 * configured from XML attributes. In edit mode the close button shows, and a touch down reports
 * onStartDrag to the listener. Tapping close reports onDelete, then removes the tile from its
 * parent.
 */
package jd.dd.waiter.ui.widget.drag;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.network.tcp.TcpConstant;
import jd.dd.waiter.util.ImageLoader;

/**
 * PluginView can be added to the drag viewgroup
 */
public class PluginView extends FrameLayout implements View.OnClickListener ,DragSource {

    private ImageView mIcon;
    private TextView  mName;

    private ImageButton mClose;

    /**
     * Set only by setEditMode; it controls both the close button's visibility and touch
     * interception in onTouchEvent.
     */
    private boolean mIsEditMode;
    
    /**
     * Read by PluginLayout.setEditMode to decide whether this tile enters edit mode; the attribute
     * defaults it to true.
     */
    private boolean mIsEditable;

    public interface OnPluginEventListener {
        void onStartDrag(PluginView sourceView);
        void onDelete(PluginView sourceView);
    }

    private OnPluginEventListener mListener;

    public PluginView(Context context) {
        this(context, null);
    }

    public PluginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PluginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating into this view must come before the findViewById calls that look up the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_plugin_view, this);
        mClose = (ImageButton) findViewById(R.id.close);
        mClose.setOnClickListener(this);
        mIcon = (ImageView) findViewById(R.id.icon);
        mName = (TextView) findViewById(R.id.name);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PluginView);
        // With no attributes, the name is null, the icon id 0 is ignored by setIcon, and the tile
        // is editable.
        setName(a.getText(R.styleable.PluginView_name));
        setIcon(a.getResourceId(R.styleable.PluginView_icon, 0));
        setEditable(a.getBoolean(R.styleable.PluginView_isEditable, true));
        a.recycle();
    }
    
    public void setEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        mClose.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
    }
    
    public void setIcon(int icon) {
        // A zero or negative id counts as no icon, and the current drawable stays.
        if (icon <= 0) {
            return;
        }
        Resources res = getResources();
        setIcon(res.getDrawable(icon));
    }

    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }
    
    public void setImageUrl(String iconUrl){
        // The placeholder drawable depends on TcpConstant.IS_SELLER_VERSION.
        ImageLoader.getInstance().displayImage(mIcon,iconUrl,TcpConstant.IS_SELLER_VERSION ? R.drawable.ic_default_plugin_seller : R.drawable.ic_default_plugin);
    }
    
    public void setName(CharSequence name) {
        mName.setText(name);
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = getParent();
        // Only the close button registers this listener. Without a ViewManager parent, neither the
        // callback nor the removal happens.
        if (parent == null || !(parent instanceof ViewManager)) {
            return;
        }
        if (mListener != null) {
            // The listener runs before removal, so it still sees the tile attached to its parent.
            mListener.onDelete(this);
        }
        ((ViewManager)parent).removeView(this);
    }
    
    @Override
    public void onDropCompleted(View target, 
            boolean success) {
    }
    
    /**
     * 用来记录该view是否可以删除
     */
    public boolean isEditable() {
        return mIsEditable;
    }
    
    public void setEditable(boolean isEditable) {
        mIsEditable = isEditable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In edit mode every touch event is consumed, so normal click handling never runs; only
        // ACTION_DOWN notifies the listener.
        if (mIsEditMode) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (mListener != null) {
                    mListener.onStartDrag(this);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
    
    public ImageView getIconView(){
        return mIcon;
    }
    
    public void setOnPluginEventListener(OnPluginEventListener listener) {
        mListener = listener;
    }
}
