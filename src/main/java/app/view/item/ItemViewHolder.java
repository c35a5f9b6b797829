package app.view.item;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavetor.translate.fly.R;

/**
 * Holds the title, content layout and icon views of an item found in an Activity,
 * and forwards clicks on the item to an optional listener.
 */
public class ItemViewHolder {
    public View.OnClickListener clickListener;
    public TextView titleView;
    public LinearLayout contentLayout;
    public ImageView iconView;

    /**
     * Constructs the ItemViewHolder by locating child views by their IDs within the given parent view.
     * Sets up a default click listener that delegates to any custom one.
     *
     * @param activity The parent Activity for finding views.
     * @param parentId The resource ID of the parent view.
     */
    public ItemViewHolder(Activity activity, int parentId) {
        // parentId must be in the activity's current layout. Otherwise findViewById returns null
        // and the next line throws.
        View parentView = activity.findViewById(parentId);
        this.titleView = parentView.findViewById(R.id.item_title);
        this.contentLayout = parentView.findViewById(R.id.item_content);
        this.iconView = parentView.findViewById(R.id.item_icon);

        // Set default click handling to invoke custom listener
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are dropped.
                if (ItemViewHolder.this.clickListener != null) {
                    ItemViewHolder.this.clickListener.onClick(v);
                }
            }
        });
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
