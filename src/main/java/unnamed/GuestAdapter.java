/*
 * Binds a list of ITC members into guest cells and sends their taps to one listener. The list
 * holds either GuestItem members, where the last entry is the pairing end cell, or GuestInfo
 * members, which have no end cell; hasEndCell tells the two apart. Each bind reads online, mute
 * and call state from the member. It then wires click handlers that check the listener and the
 * online state again. pairingMode hides mute and call and blocks the end cell.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Guest grid of the ITC configuration screens. Each guest cell shows its name, whether it is
 * online, its mute state and its one-to-one call (PTT) state. For the ITC (GuestItem) list the
 * last entry is not a guest: it is the end cell that starts pairing, enabled while it is online.
 */
public class GuestAdapter extends RecyclerView.Adapter<GuestAdapter.ViewHolder> {

    /**
     * Every callback has an empty default, so a screen implements only the ones its list uses.
     * GuestItem lists reach onPttClick and onOneOnOneCall; GuestInfo lists reach onOneToOneChanged
     * and onOneToOneCallRequested.
     */
    public interface OnItemClickListener {
        default void onGuestClick(GuestItem guest, int position) {}
        default void onGuestClick(GuestInfo guest, int position) {}
        default void onMuteClick(GuestItem guest, int position, boolean muted) {}
        default void onPttClick(int position, boolean active) {}
        default void onOneOnOneCall(int position) {}
        default void onAddDeviceClick() {}
        default void onOneToOneChanged(int position, boolean checked) {}
        default void onOneToOneCallRequested(int position) {}
    }

    public final Context context;
    public List<? extends GuestItem> guests;
    public OnItemClickListener listener;
    public boolean pairingMode;
    public String hostName;

    public GuestAdapter(Context context, OnItemClickListener listener, List<? extends GuestItem> guests) {
        this.context = context;
        this.listener = listener;
        this.guests = new ArrayList<>(guests);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
        notifyDataSetChanged();
    }

    /**
     * Copies the list, so the adapter's positions stay fixed until the next setGuests.
     */
    public void setGuests(List<? extends GuestItem> guests) {
        this.guests = new ArrayList<>(guests);
        notifyDataSetChanged();
    }

    private boolean hasEndCell() {
        // Only the first element decides. A GuestItem list [host, guest, end] has its end cell at
        // index 2. A list that starts with a GuestInfo has none, and so does an empty list.
        return !guests.isEmpty() && !(guests.get(0) instanceof GuestInfo);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_itc_guest, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GuestItem guest = guests.get(position);
        if (hasEndCell() && position == guests.size() - 1) {
            holder.name.setText(R.string.itc_add);
            holder.online.setVisibility(View.GONE);
            holder.mute.setVisibility(View.GONE);
            holder.call.setVisibility(View.GONE);
            // The end cell's own entry carries the online flag, and the click checks pairingMode
            // and online again at tap time.
            holder.itemView.setEnabled(!pairingMode && guest.getOnline() == 1);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && !pairingMode && guest.getOnline() == 1) listener.onAddDeviceClick();
            });
            return;
        }
        // online is captured at bind time and the handlers below use that snapshot, so a change
        // takes effect only after setGuests rebinds.
        boolean online = guest.getOnline() == 1;
        holder.name.setText(guest.getName());
        holder.online.setVisibility(View.VISIBLE);
        holder.online.setSelected(online);
        holder.mute.setVisibility(pairingMode ? View.GONE : View.VISIBLE);
        holder.call.setVisibility(pairingMode ? View.GONE : View.VISIBLE);
        holder.mute.setSelected(guest.isMuted());
        holder.mute.setText(R.string.itc_mute);
        holder.call.setText(R.string.itc_call);
        holder.itemView.setEnabled(online);
        if (guest instanceof GuestInfo) {
            GuestInfo info = (GuestInfo) guest;
            boolean inCall = info.getOneToOne() == 1;
            holder.call.setSelected(inCall);
            // Fires on every bind of a member in a call, including rebinds after scrolling or
            // setGuests.
            if (inCall && listener != null) listener.onOneToOneCallRequested(position);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && online) listener.onGuestClick(info, position);
            });
            holder.call.setOnClickListener(v -> {
                // Reports the call state shown at bind time; the listener decides what to send.
                if (listener != null && online) listener.onOneToOneChanged(position, inCall);
            });
        } else {
            boolean inCall = guest.getPtt() == 1;
            holder.call.setSelected(inCall);
            if (inCall && listener != null) listener.onOneOnOneCall(position);
            holder.itemView.setOnClickListener(v -> {
                // Unlike the GuestInfo branch, a GuestItem tap is also blocked during pairing.
                if (listener != null && online && !pairingMode) listener.onGuestClick(guest, position);
            });
            holder.call.setOnClickListener(v -> {
                if (listener != null && online) listener.onPttClick(position, inCall);
            });
        }
        holder.mute.setOnClickListener(v -> {
            // isMuted is read at tap time, unlike online, so it reflects any change made since the
            // bind.
            if (listener != null && online) listener.onMuteClick(guest, position, guest.isMuted());
        });
    }

    @Override
    public int getItemCount() {
        return guests.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView online;
        final TextView mute;
        final TextView call;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.itc_guest_name);
            online = view.findViewById(R.id.itc_guest_online);
            mute = view.findViewById(R.id.itc_guest_mute);
            call = view.findViewById(R.id.itc_guest_call);
        }
    }
}
