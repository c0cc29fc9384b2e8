/*
 * Shows scenes in a RecyclerView, each row with its name, its scene number in hex and an icon for
 * the active scene. submitList sorts the scenes by scene number and hands them to an
 * AsyncListDiffer. The differ's current list is the single source for the item count, for binding
 * and for click lookups. Row clicks go through the holder to the registered listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import no.nordicsemi.android.nrfmesh.scenes.adapter.SceneUiState;

public class SceneListAdapter extends RecyclerView.Adapter<SceneListAdapter.SceneViewHolder> {

    public final AsyncListDiffer<SceneUiState> differ = new AsyncListDiffer<>(this, new SceneDiffCallback());
    public OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public long getItemId(final int position) {
        // Uses the position as the id, so ids follow positions rather than scenes.
        return position;
    }

    @NonNull
    @Override
    public SceneViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new SceneViewHolder(SceneItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(@NonNull final SceneViewHolder holder, final int position) {
        final SceneUiState scene = differ.getCurrentList().get(position);
        holder.nameText.setText(scene.getSceneName());
        // Formats the scene number as four uppercase hex digits after the prefix. For example, 10
        // gives "0x000A" and 4096 gives "0x1000". Locale.US keeps the digits ASCII.
        holder.addressText.setText("0x" + String.format(Locale.US, "%04X", scene.getSceneNumber()));
        holder.itemView.setTag(scene);

        if (scene.isActive()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the text does not shift between active and
            // inactive rows.
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void submitList(@NonNull final List<SceneUiState> scenes) {
        // Sorts the caller's list in place, so the list must be modifiable and the caller sees it
        // reordered. The differ then compares it with the previous list.
        Collections.sort(scenes, addressComparator);
        differ.submitList(scenes);
    }

    /**
     * An inner class, so its click handler reads the adapter's current listener and list.
     */
    public final class SceneViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView addressText;
        public ImageView selectedIcon;

        public SceneViewHolder(final SceneItemBinding binding) {
            super(binding.getRoot());
            binding.icon.setImageDrawable(ResourceHelper.getDrawable(itemView.getContext(), R.drawable.ic_baseline_palette_24dp));
            nameText = binding.title;
            addressText = binding.subtitle;
            selectedIcon = binding.selectedIcon;
            ColorHelper colorsHelper = new ColorHelper(itemView.getContext());
            final int alphaColor = colorsHelper.blend(colorsHelper.getBaseColor(), 3.5f);
            itemView.setBackgroundColor(alphaColor);
            binding.container.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(final View view) {
            // NO_POSITION appears while the holder's row is being removed or rebound, and skipping
            // it avoids indexing the list with -1. The listener is read at click time, so one set
            // after the holder was created is still used.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onSceneSelected(differ.getCurrentList().get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        void onSceneSelected(@NonNull final SceneUiState scene);
    }

    /// Comparator to compare two scenes by scene number.
    public static final Comparator<SceneUiState> addressComparator =
            (scene1, scene2) -> Integer.compare(scene1.getSceneNumber(), scene2.getSceneNumber());

}
