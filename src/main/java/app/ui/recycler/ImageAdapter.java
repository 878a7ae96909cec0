/*
 * Adapts a list of preview file names to a RecyclerView of thumbnails. Each row inflates
 * recycler_view_item. Binding opens previews/<name> from the app's assets and decodes it into a
 * Drawable for the row's image. Row clicks go to the optional OnItemClickListener with the
 * holder's adapter position, which callers use to index the same list.
 */
package app.ui.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import dev.valvira.mobskins.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Held by reference, not copied; getItemCount reads its size on every call.
     */
    public List<String> previews;
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_view_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageAdapter.ImageViewHolder imageViewHolder = (ImageAdapter.ImageViewHolder) holder;

        // For example, the name a.png opens previews/a.png, and try-with-resources closes the
        // stream. A missing asset is ignored, which leaves whatever image the recycled view held.
        try (InputStream preview = context.getAssets().open("previews/"+previews.get(position))) {
            Drawable obj = Drawable.createFromStream(
                preview, null
            );
            imageViewHolder.thumbnail.setImageDrawable(obj);
        } catch (IOException ignored) {}
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }

    public ImageAdapter(Context context, List<String> previews, OnItemClickListener itemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.previews = previews;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) during a layout change, and the listener
            // receives that value unchanged.
            if (itemClickListener != null) itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
