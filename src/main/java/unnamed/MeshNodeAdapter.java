/*
 * Shows provisioned mesh nodes in a RecyclerView list and keeps each row updated from per-node
 * LiveData states. A LiveData list given to the constructor feeds onNodesChanged, which hands a
 * copy to an AsyncListDiffer, and every count, bind and click reads that differ's current list.
 * bindNode fills a row from shared preferences, then picks a layout by the node's name and
 * subscribes to PlayTimer states keyed by a prefix plus the node's unicast address, decoding bytes
 * or hex strings into frequency, channel, time and guest text. Those subscriptions use a lifecycle
 * owner that the holder replaces on every bind, with the adapter's owner as its parent.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

public class MeshNodeAdapter extends RecyclerView.Adapter implements NodeNameDialogFragment.NameValidator {
    /**
     * Holds the list on screen; getItemCount, bindNode and onClickNode all index into
     * getCurrentList(), and ProvisionedMeshNodeDiffCallback decides which rows change when a new
     * list arrives, with the comparison done off the main thread.
     */
    public final AsyncListDiffer<ProvisionedMeshNode> differ = new AsyncListDiffer<>(this, new ProvisionedMeshNodeDiffCallback());
    /**
     * Labels for a decoded channel index: 31 entries from "-20" to "10", so index n reads as n -
     * 20. Index 0 is "-20", 20 is "0" and 30 is "10". The channel observers in bindNode only look
     * up indexes 0 to 30, which matches this size.
     */
    public final List<String> channelNames = new ArrayList<String>() {
        {
            add("-20");
            add("-19");
            add("-18");
            add("-17");
            add("-16");
            add("-15");
            add("-14");
            add("-13");
            add("-12");
            add("-11");
            add("-10");
            add("-9");
            add("-8");
            add("-7");
            add("-6");
            add("-5");
            add("-4");
            add("-3");
            add("-2");
            add("-1");
            add("0");
            add("1");
            add("2");
            add("3");
            add("4");
            add("5");
            add("6");
            add("7");
            add("8");
            add("9");
            add("10");
        }
    };
    /**
     * Null until setOnItemClickListener is called; every click handler checks it, and with no
     * listener the long-click handlers return false so the press is not consumed.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Parent for the per-row owners made in NodeViewHolder.rebindOwner; this adapter sets it only
     * in onNodesChanged, so it is null until the first non-null list arrives.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * This adapter sets it only from onNodesChanged, not in the constructor, so it stays null
     * until the first non-null list arrives; onClickNode calls selectNode on it.
     */
    public AudioViewModel meshController;
    public Map<String, Object> nodeCache = new HashMap<>();
    /**
     * Incremented on every bind of a node in three of the model groups and only logged; nothing
     * here resets it, so it counts binds across recycling rather than rows.
     */
    public int count_i;
    /**
     * Used to load the online and offline drawables and to show the not-connected tip from the
     * holders.
     */
    public Context context;

    /**
     * Subscribes to the node list at once; the meshController argument travels through the
     * observer lambda and is only stored when onNodesChanged runs, and LiveData delivers its
     * current value, if any, once owner is at least started.
     */
    public MeshNodeAdapter(LifecycleOwner owner, LiveData<List<ProvisionedMeshNode>> liveData, AudioViewModel meshController, Context context) {
        liveData.observe(owner, nodes -> onNodesChanged(owner, meshController, nodes));
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    // 数据更新关键方法：AsyncListDiffer自动在后台线程计算差异
    public final void onNodesChanged(LifecycleOwner owner, AudioViewModel meshController, List<ProvisionedMeshNode> nodes) {
        // A null emission is ignored, so the previous list and fields stay as they were.
        if (nodes != null) {
            // Stored before the list is submitted so that binds caused by this submission find a
            // parent owner for rebindOwner.
            lifecycleOwner = owner;
            // AsyncListDiffer ignores a submitted list that is the same object as its current one,
            // so a fresh copy makes every emission get diffed even if the caller reuses and
            // changes its own list.
            differ.submitList(new ArrayList<>(nodes));
            this.meshController = meshController;
        }
    }

    // 高低4位各解析为一位数字，写入RX1频率文本的末两位
    public final void updateRx1Freq2(NodeViewHolder holder, Integer guestData) {
        AppLog.i("TAG-NCAV", "RX1频率字节2 = " + guestData);
        StringBuffer freqTextRx1 = holder.freqTextRx1;
        // Bits 0 to 3 form one nibble and bits 4 to 7 another; each is read one bit at a time so
        // the string built below can put the bit at index 0 first.
        int freq_i_0 = MeshUtils.getBit(guestData, 0);
        int freq_i_1 = MeshUtils.getBit(guestData, 1);
        int freq_i_2 = MeshUtils.getBit(guestData, 2);
        int freq_i_3 = MeshUtils.getBit(guestData, 3);

        int freq_d_0 = MeshUtils.getBit(guestData, 4);
        int freq_d_1 = MeshUtils.getBit(guestData, 5);
        int freq_d_2 = MeshUtils.getBit(guestData, 6);
        int freq_d_3 = MeshUtils.getBit(guestData, 7);

        // Parsing the four digits in base 2 makes the first digit the most significant: bits 1, 0,
        // 0, 1 give "1001", which is 9. Each nibble therefore lies in 0 to 15.
        int i_num = Integer.parseInt(freq_i_0 + "" + freq_i_1 + "" + freq_i_2 + "" + freq_i_3, 2);
        int d_num = Integer.parseInt(freq_d_0 + "" + freq_d_1 + "" + freq_d_2 + "" + freq_d_3, 2);

        // The leading "" forces string concatenation; without it 4 + 7 would add up to 11 instead
        // of giving "47". Indexes 5 to 7 cover the last two characters of the seven-character
        // text.
        freqTextRx1.replace(5, 7, "" + i_num + d_num);
        // When a nibble is 10 or more the inserted text has three characters, e.g. 12 and 3 give
        // "123", and the buffer grows to eight; cutting back to seven drops the overflow from the
        // end.
        if (freqTextRx1.length() > 7) {
            freqTextRx1.replace(7, freqTextRx1.length(), "");
        }
        holder.rx1FreqText.setText(freqTextRx1);
    }

    // 高低4位各解析为一位数字，写入RX2频率文本的前两位
    public final void updateRx2Freq2(NodeViewHolder holder, Integer guestData) {
        AppLog.i("TAG-NCAV", "RX2频率字节3 = " + guestData);
        StringBuffer freqTextRx2 = holder.freqTextRx2;
        int freq_i_0 = MeshUtils.getBit(guestData, 0);
        int freq_i_1 = MeshUtils.getBit(guestData, 1);
        int freq_i_2 = MeshUtils.getBit(guestData, 2);
        int freq_i_3 = MeshUtils.getBit(guestData, 3);

        int freq_d_0 = MeshUtils.getBit(guestData, 4);
        int freq_d_1 = MeshUtils.getBit(guestData, 5);
        int freq_d_2 = MeshUtils.getBit(guestData, 6);
        int freq_d_3 = MeshUtils.getBit(guestData, 7);

        int i_num = Integer.parseInt(freq_i_0 + "" + freq_i_1 + "" + freq_i_2 + "" + freq_i_3, 2);
        int d_num = Integer.parseInt(freq_d_0 + "" + freq_d_1 + "" + freq_d_2 + "" + freq_d_3, 2);

        // Fed from the Freq_Antennae_Byte3 key, this fills the first two characters of the RX2
        // text, the same slice updateRx1Freq0 fills for RX1; nibbles 3 and 2 turn "000.000" into
        // "320.000".
        freqTextRx2.replace(0, 2, "" + i_num + d_num);
        // A long insert at index 0 shifts the dot and every digit after it to the right; only the
        // first seven characters are kept, so the last digit written by updateRx2Freq5 can be
        // pushed off.
        if (freqTextRx2.length() > 7) {
            freqTextRx2.replace(7, freqTextRx2.length(), "");
        }
        holder.rx2FreqText.setText(freqTextRx2);
    }

    // 高低4位各解析为一位数字，以"x.y"写入RX2频率文本的中间部分
    public final void updateRx2Freq4(NodeViewHolder holder, Integer guestData) {
        AppLog.i("TAG-NCAV", "RX2频率字节4 = " + guestData);
        StringBuffer freqTextRx2 = holder.freqTextRx2;
        int freq_i_0 = MeshUtils.getBit(guestData, 0);
        int freq_i_1 = MeshUtils.getBit(guestData, 1);
        int freq_i_2 = MeshUtils.getBit(guestData, 2);
        int freq_i_3 = MeshUtils.getBit(guestData, 3);

        int freq_d_0 = MeshUtils.getBit(guestData, 4);
        int freq_d_1 = MeshUtils.getBit(guestData, 5);
        int freq_d_2 = MeshUtils.getBit(guestData, 6);
        int freq_d_3 = MeshUtils.getBit(guestData, 7);

        int i_num = Integer.parseInt(freq_i_0 + "" + freq_i_1 + "" + freq_i_2 + "" + freq_i_3, 2);
        int d_num = Integer.parseInt(freq_d_0 + "" + freq_d_1 + "" + freq_d_2 + "" + freq_d_3, 2);

        // Replaces indexes 2 to 4 with "x.y": nibbles 5 and 1 make "5.1", so "320.000" becomes
        // "325.100". Because the dot is written here, it only stays at index 3 while both nibbles
        // are single digits.
        freqTextRx2.replace(2, 5, i_num + "." + d_num);
        if (freqTextRx2.length() > 7) {
            freqTextRx2.replace(7, freqTextRx2.length(), "");
        }
        holder.rx2FreqText.setText(freqTextRx2);
    }

    // 高低4位各解析为一位数字，写入RX2频率文本的末两位
    public final void updateRx2Freq5(NodeViewHolder holder, Integer guestData) {
        AppLog.i("TAG-NCAV", "RX2频率字节5 = " + guestData);
        StringBuffer freqTextRx2 = holder.freqTextRx2;
        // Same nibble split as the other frequency writers: getBit indexes 0 to 3 give the first
        // digit, 4 to 7 the second.
        int freq_i_0 = MeshUtils.getBit(guestData, 0);
        int freq_i_1 = MeshUtils.getBit(guestData, 1);
        int freq_i_2 = MeshUtils.getBit(guestData, 2);
        int freq_i_3 = MeshUtils.getBit(guestData, 3);

        int freq_d_0 = MeshUtils.getBit(guestData, 4);
        int freq_d_1 = MeshUtils.getBit(guestData, 5);
        int freq_d_2 = MeshUtils.getBit(guestData, 6);
        int freq_d_3 = MeshUtils.getBit(guestData, 7);

        int i_num = Integer.parseInt(freq_i_0 + "" + freq_i_1 + "" + freq_i_2 + "" + freq_i_3, 2);
        int d_num = Integer.parseInt(freq_d_0 + "" + freq_d_1 + "" + freq_d_2 + "" + freq_d_3, 2);

        // Fills the last two characters; with nibbles 4 and 0, "325.100" becomes "325.140".
        freqTextRx2.replace(5, 7, "" + i_num + d_num);
        if (freqTextRx2.length() > 7) {
            freqTextRx2.replace(7, freqTextRx2.length(), "");
        }
        holder.rx2FreqText.setText(freqTextRx2);
    }

    // 高低4位各解析为一位数字，写入TX频率文本的前两位
    public final void updateTxFreq0(NodeViewHolder holder, Integer guestData) {
        AppLog.i("TAG-NCAV", "频率字节0 = " + guestData);
        StringBuffer freqTextTx = holder.freqTextTx;
        int freq_i_0 = MeshUtils.getBit(guestData, 0);
        int freq_i_1 = MeshUtils.getBit(guestData, 1);
        int freq_i_2 = MeshUtils.getBit(guestData, 2);
        int freq_i_3 = MeshUtils.getBit(guestData, 3);

        int freq_d_0 = MeshUtils.getBit(guestData, 4);
        int freq_d_1 = MeshUtils.getBit(guestData, 5);
        int freq_d_2 = MeshUtils.getBit(guestData, 6);
        int freq_d_3 = MeshUtils.getBit(guestData, 7);

        // The nibble from bits 0 to 3 becomes the first digit written and the nibble from bits 4
        // to 7 the second, matching the log line just below.
        int i_num = Integer.parseInt(freq_i_0 + "" + freq_i_1 + "" + freq_i_2 + "" + freq_i_3, 2);
        int d_num = Integer.parseInt(freq_d_0 + "" + freq_d_1 + "" + freq_d_2 + "" + freq_d_3, 2);
        AppLog.i("TAG-NCAV", "频率字节0 = " + i_num + ", " + d_num);

        // All three TX writers share holder.freqTextTx, so the shown value combines the latest
        // byte from each of the three TX keys, whichever arrived last.
        freqTextTx.replace(0, 2, "" + i_num + d_num);
        if (freqTextTx.length() > 7) {
            freqTextTx.replace(7, freqTextTx.length(), "");
        }
        holder.txFreqText.setText(freqTextTx);
    }

    // 高低4位各解析为一位数字，以"x.y"写入TX频率文本的中间部分
    public final void updateTxFreq1(NodeViewHolder holder, Integer guestData) {
        AppLog.i("TAG-NCAV", "频率字节1 = " + guestData);
        StringBuffer freqTextTx = holder.freqTextTx;
        int freq_i_0 = MeshUtils.getBit(guestData, 0);
        int freq_i_1 = MeshUtils.getBit(guestData, 1);
        int freq_i_2 = MeshUtils.getBit(guestData, 2);
        int freq_i_3 = MeshUtils.getBit(guestData, 3);

        int freq_d_0 = MeshUtils.getBit(guestData, 4);
        int freq_d_1 = MeshUtils.getBit(guestData, 5);
        int freq_d_2 = MeshUtils.getBit(guestData, 6);
        int freq_d_3 = MeshUtils.getBit(guestData, 7);

        int i_num = Integer.parseInt(freq_i_0 + "" + freq_i_1 + "" + freq_i_2 + "" + freq_i_3, 2);
        int d_num = Integer.parseInt(freq_d_0 + "" + freq_d_1 + "" + freq_d_2 + "" + freq_d_3, 2);
        AppLog.i("TAG-NCAV", "频率字节1 = " + i_num + ", " + d_num);

        // A byte whose nibbles decode to 2 and 9 turns "000.000" into "002.900".
        freqTextTx.replace(2, 5, i_num + "." + d_num);
        if (freqTextTx.length() > 7) {
            freqTextTx.replace(7, freqTextTx.length(), "");
        }
        holder.txFreqText.setText(freqTextTx);
    }

    // 高低4位各解析为一位数字，写入TX频率文本的末两位
    public final void updateTxFreq2(NodeViewHolder holder, Integer guestData) {
        AppLog.i("TAG-NCAV", "频率字节2 = " + guestData);
        StringBuffer freqTextTx = holder.freqTextTx;
        int freq_i_0 = MeshUtils.getBit(guestData, 0);
        int freq_i_1 = MeshUtils.getBit(guestData, 1);
        int freq_i_2 = MeshUtils.getBit(guestData, 2);
        int freq_i_3 = MeshUtils.getBit(guestData, 3);

        int freq_d_0 = MeshUtils.getBit(guestData, 4);
        int freq_d_1 = MeshUtils.getBit(guestData, 5);
        int freq_d_2 = MeshUtils.getBit(guestData, 6);
        int freq_d_3 = MeshUtils.getBit(guestData, 7);

        int i_num = Integer.parseInt(freq_i_0 + "" + freq_i_1 + "" + freq_i_2 + "" + freq_i_3, 2);
        int d_num = Integer.parseInt(freq_d_0 + "" + freq_d_1 + "" + freq_d_2 + "" + freq_d_3, 2);
        AppLog.i("TAG-NCAV", "频率字节2 = " + i_num + ", " + d_num);

        // Nibbles 5 and 0 give "50", so "002.900" becomes "002.950".
        freqTextTx.replace(5, 7, "" + i_num + d_num);
        if (freqTextTx.length() > 7) {
            freqTextTx.replace(7, freqTextTx.length(), "");
        }
        holder.txFreqText.setText(freqTextTx);
    }

    /**
     * 连接状态回调，0 表示离线
     */
    public final void updateOnlineState(NodeViewHolder holder, Integer data) {
        // Only 0 counts as offline; any other value, including the 1 written by the
        // Device_Received observer, shows the row online. While visible, the overlay's own click
        // shows the not-connected tip and its long click still reports the address.
        holder.binding.overlayView.setVisibility(data == 0 ? View.VISIBLE : View.GONE);
        holder.binding.statusView.setBackground(data == 0 ? context.getResources().getDrawable(R.drawable.nodename_radius_offline) : context.getResources().getDrawable(R.drawable.nodename_radius_online));
    }

    // 高低4位各解析为一位数字，写入RX1频率文本的前两位
    public final void updateRx1Freq0(NodeViewHolder holder, Integer guestData) {
        AppLog.i("TAG-NCAV", "RX1频率字节0 = " + guestData);
        StringBuffer freqTextRx1 = holder.freqTextRx1;
        int freq_i_0 = MeshUtils.getBit(guestData, 0);
        int freq_i_1 = MeshUtils.getBit(guestData, 1);
        int freq_i_2 = MeshUtils.getBit(guestData, 2);
        int freq_i_3 = MeshUtils.getBit(guestData, 3);

        int freq_d_0 = MeshUtils.getBit(guestData, 4);
        int freq_d_1 = MeshUtils.getBit(guestData, 5);
        int freq_d_2 = MeshUtils.getBit(guestData, 6);
        int freq_d_3 = MeshUtils.getBit(guestData, 7);

        int i_num = Integer.parseInt(freq_i_0 + "" + freq_i_1 + "" + freq_i_2 + "" + freq_i_3, 2);
        int d_num = Integer.parseInt(freq_d_0 + "" + freq_d_1 + "" + freq_d_2 + "" + freq_d_3, 2);

        // Fed from Freq_Antennae_Byte0 for receiver rows; nibbles 1 and 8 turn "000.000" into
        // "180.000".
        freqTextRx1.replace(0, 2, "" + i_num + d_num);
        if (freqTextRx1.length() > 7) {
            freqTextRx1.replace(7, freqTextRx1.length(), "");
        }
        holder.rx1FreqText.setText(freqTextRx1);
    }

    // 高低4位各解析为一位数字，以"x.y"写入RX1频率文本的中间部分
    public final void updateRx1Freq1(NodeViewHolder holder, Integer guestData) {
        AppLog.i("TAG-NCAV", "RX1频率字节1 = " + guestData);
        StringBuffer freqTextRx1 = holder.freqTextRx1;

        int freq_i_0 = MeshUtils.getBit(guestData, 0);
        int freq_i_1 = MeshUtils.getBit(guestData, 1);
        int freq_i_2 = MeshUtils.getBit(guestData, 2);
        int freq_i_3 = MeshUtils.getBit(guestData, 3);

        int freq_d_0 = MeshUtils.getBit(guestData, 4);
        int freq_d_1 = MeshUtils.getBit(guestData, 5);
        int freq_d_2 = MeshUtils.getBit(guestData, 6);
        int freq_d_3 = MeshUtils.getBit(guestData, 7);

        int i_num = Integer.parseInt(freq_i_0 + "" + freq_i_1 + "" + freq_i_2 + "" + freq_i_3, 2);
        int d_num = Integer.parseInt(freq_d_0 + "" + freq_d_1 + "" + freq_d_2 + "" + freq_d_3, 2);

        // Nibbles 6 and 5 turn "180.000" into "186.500"; the RX1 text thus reads bytes 0, 1 and 2
        // from left to right.
        freqTextRx1.replace(2, 5, i_num + "." + d_num);
        if (freqTextRx1.length() > 7) {
            freqTextRx1.replace(7, freqTextRx1.length(), "");
        }
        holder.rx1FreqText.setText(freqTextRx1);
    }

    @Override
    public NodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        MeshNodeItemBinding binding = MeshNodeItemBinding.inflate(inflater, viewGroup, false);
        return new NodeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder is the only source of holders for this adapter
        // and it always returns a NodeViewHolder.
        bindNode((NodeViewHolder) viewHolder, i);
    }

    // 绑定节点数据，并按设备型号订阅对应的状态数据
    public void bindNode(final NodeViewHolder holder, int position) {
        // position comes from RecyclerView and must be valid for the differ's current list at bind
        // time.
        final ProvisionedMeshNode node = differ.getCurrentList().get(position);
        // Ends the owner from this holder's previous bind and returns a new one; every observe
        // call below uses it, so the observers belong to this bind rather than to the adapter's
        // owner directly.
        final LifecycleOwner lifecycleOwner = holder.rebindOwner(this.lifecycleOwner);
        if (null != node) {
            // Both preference keys are built from the unicast address; a stored alias replaces the
            // node name shown in aliasText.
            final String SSS = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
            final String BLE_Name = MeshApplication.otherDataPrefs.getString("BLE_Name" + node.getUnicastAddress(), null);
            // Setting "" when no name is stored keeps a recycled holder from showing the previous
            // node's name.
            holder.bleNameText.setText(BLE_Name != null ? MeshUtils.normalizeModelName(BLE_Name).replace("-", " / ") : "");
            holder.aliasText.setText(SSS == null ? MeshUtils.normalizeModelSuffix(node.getNodeName()) : SSS);
            // The address text is hex, which onLongClickAddress and onLongClickNode parse back
            // with radix 16.
            holder.addressText.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(node.getUnicastAddress()), false));

            // 1.使用包含节点单播地址的唯一 key
            final String alias_key = "Node_Alias" + node.getUnicastAddress();
            // This LiveData only signals that the alias changed; its value is logged and the alias
            // itself is read again from preferences.
            final LiveData<String> liveData = PlayTimer.getInstance().getPlayState(alias_key, String.class);

            liveData.observe(lifecycleOwner, aliasS -> {
                AppLog.v("Alias", "设备标识：" + aliasS);
                final String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                holder.aliasText.setText(alias == null ? MeshUtils.normalizeModelSuffix(node.getNodeName()) : alias);
            });

            // There is no default branch: a name outside these cases gets no model subscriptions
            // and keeps the icon level, layout visibility and texts left by the previous bind of
            // this holder. Names are compared exactly, including case and spaces.
            switch (node.getNodeName()) {
                case "VM40":
                case "VM40S":
                    holder.iconImage.setImageLevel(1);
                    holder.txStateLayout.setVisibility(View.VISIBLE);
                    holder.txFreqLayout.setVisibility(View.GONE);
                    holder.rxFreqLayout.setVisibility(View.GONE);
                    holder.channelLayout.setVisibility(View.GONE);
                    holder.guestLayout.setVisibility(View.GONE);

                    count_i++;
                    AppLog.d("TAG_NANA", "count_i=" + count_i);
                    {
                        // Each RxTime unit is four minutes, and the battery bar compares that
                        // against 8 hours, 480 minutes; a value of 30 shows 120 minutes, a quarter
                        // of the range.
                        PlayTimer.getInstance().getPlayState("RxTime" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer s_time) {
                                holder.levelText.setText(MeshUtils.formatMinutesHoursShort(s_time * 4));
                                holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(s_time * 4, 60.0 * 8.0));
                            }
                        });

                        // 2.订阅 LiveData 的生命周期感知 Observer
                        PlayTimer.getInstance().getPlayState("Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer data) {
                                // Only bit 0 of each byte is used, as image level 0 or 1 for the
                                // matching transmitter icon.
                                int m = MeshUtils.getBit(data, 0);
                                holder.tx1Image.setImageLevel(m);
                            }
                        });
                        PlayTimer.getInstance().getPlayState("Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer data) {
                                int m = MeshUtils.getBit(data, 0);
                                holder.tx2Image.setImageLevel(m);
                            }
                        });
                    }
                    break;
                case "WM400 RX":
                case "WM500 RX":
                    holder.iconImage.setImageLevel(7);
                    holder.txStateLayout.setVisibility(View.GONE);
                    holder.txFreqLayout.setVisibility(View.GONE);
                    holder.rxFreqLayout.setVisibility(View.VISIBLE);
                    holder.channelLayout.setVisibility(View.GONE);
                    holder.guestLayout.setVisibility(View.GONE);

                    count_i++;
                    AppLog.d("TAG_NANA", "count_i=" + count_i);

                    {
                        // Receiver rows read six frequency bytes: bytes 0 to 2 build the RX1 text
                        // and bytes 3 to 5 the RX2 text, each byte writing one slice.
                        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, guestData -> {
                            updateRx1Freq0(holder, guestData);
                        });

                        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, guestData -> {
                            updateRx1Freq1(holder, guestData);
                        });

                        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, guestData -> {
                            updateRx1Freq2(holder, guestData);
                        });

                        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte3" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, guestData -> {
                            updateRx2Freq2(holder, guestData);
                        });

                        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte4" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, guestData -> {
                            updateRx2Freq4(holder, guestData);
                        });

                        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte5" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, guestData -> {
                            updateRx2Freq5(holder, guestData);
                        });
                    }
                    break;
                case "WM400 TX":
                case "WM500 TX":
                    holder.iconImage.setImageLevel(8);
                    holder.txStateLayout.setVisibility(View.GONE);
                    holder.txFreqLayout.setVisibility(View.VISIBLE);
                    holder.rxFreqLayout.setVisibility(View.GONE);
                    holder.channelLayout.setVisibility(View.GONE);
                    holder.guestLayout.setVisibility(View.GONE);

                    {
                        // Byte5 also counts four-minute units here, but only the text is updated;
                        // the battery bar keeps its previous height.
                        PlayTimer.getInstance().getPlayState("Byte5" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer data) {
                                AppLog.i("TAG-NCAV", "Byte5 = " + data);
                                holder.levelText.setText(MeshUtils.formatMinutesHoursShort(data * 4));
                            }
                        });

                        // Transmitter rows use the same byte keys 0 to 2 as receiver rows but
                        // write them into the single TX text.
                        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, guestData -> {
                            updateTxFreq0(holder, guestData);
                        });

                        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, guestData -> {
                            updateTxFreq1(holder, guestData);
                        });

                        PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, guestData -> {
                            updateTxFreq2(holder, guestData);
                        });
                    }
                    break;
                case "Seekcom S2":
                case "Seekcom S2 Pro":
                    holder.iconImage.setImageLevel(11);
                    holder.txStateLayout.setVisibility(View.GONE);
                    holder.txFreqLayout.setVisibility(View.GONE);
                    holder.rxFreqLayout.setVisibility(View.GONE);
                    holder.channelLayout.setVisibility(View.GONE);
                    holder.guestLayout.setVisibility(View.VISIBLE);

                    // Only one of the two names gets an "8-Guest" placeholder before guest data
                    // arrives; the other keeps whatever text the holder already had.
                    if (node.getNodeName().equals("Seekcom S2 Pro")) {
                        holder.guestText.setText("8-Guest");
                    }

                    // Host_Data is a hex string; its first byte masked with 0x1F gives hours from
                    // 0 to 31. For "8C", 0x8C & 0x1F is 12, shown as "12h", and the bar compares
                    // 720 minutes with a 12-hour range.
                    PlayTimer.getInstance().getPlayState("Host_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, hostValue -> {
                        String Host_Data = hostValue;

                        String host = Host_Data.substring(0, 2);
                        int max_record_time = Integer.parseInt(host, 16) & 0x1F;

                        holder.levelText.setText(max_record_time + "h");
                        holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(max_record_time * 60, 60.0 * 12.0));
                    });

                    {
                        PlayTimer.getInstance().getPlayState("Guest_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, guestData -> {
                            AppLog.v("TAG", "MeshApplication.ITC2P-->" + guestData);
                            // Null and strings under eight characters are dropped without changing
                            // the row.
                            if (guestData == null || guestData.length() < 8)
                                return;  // 16进制字符串至少需要8个字符

                            try {
                                // 动态解析数据（适配4位/8位）
                                int guestCount;
                                int isOpenGuest;
                                // Sixteen or more characters are read as eight hex bytes, 8 to 15
                                // characters as four; characters past the bytes read are ignored.
                                if (guestData.length() >= 16) {
                                    // 8位模式解析
                                    final int[] values = new int[8];
                                    for (int i = 0; i < 8; i++) {
                                        String hex = guestData.substring(i * 2, i * 2 + 2);
                                        values[i] = Integer.parseInt(hex, 16);
                                    }

                                    // 统计最低位为1的个数
                                    int nonZeroCount = 0;
                                    for (int v : values) {
                                        // v & 0x01 counts bytes whose lowest bit is set:
                                        // "01000100" gives 1, 0, 1, 0 and a count of 2, shown as
                                        // "2-Guest" with image level 1.
                                        nonZeroCount += (v & 0x01);
                                    }
                                    isOpenGuest = nonZeroCount > 0 ? 1 : 0;
                                    // With no bit set the count falls back to the byte count, so
                                    // "0000000000000000" shows "8-Guest" with image level 0.
                                    guestCount = nonZeroCount > 0 ? nonZeroCount : 8;  // 默认8
                                } else {
                                    // 4位模式解析
                                    final int[] values = new int[4];
                                    for (int i = 0; i < 4; i++) {
                                        String hex = guestData.substring(i * 2, i * 2 + 2);
                                        values[i] = Integer.parseInt(hex, 16);
                                    }

                                    // 统计最低位为1的个数
                                    int nonZeroCount = 0;
                                    for (int v : values) {
                                        nonZeroCount += (v & 0x01);
                                    }
                                    isOpenGuest = nonZeroCount > 0 ? 1 : 0;
                                    // In four-byte mode, "00000000" shows "4-Guest" with image
                                    // level 0.
                                    guestCount = nonZeroCount > 0 ? nonZeroCount : 4;  // 默认4
                                }

                                // 更新UI（在主线程）
                                holder.guestText.setText(guestCount + "-Guest");
                                holder.guestImage.setImageLevel(isOpenGuest);
                            } catch (NumberFormatException e) {
                                AppLog.e("GuestDataObserver", "数据格式错误: " + guestData);
                            }
                        });
                    }
                    break;
                case "Seekcom S1 Pro":
                case "Seekcom S2S":
                case "Seekcom S3":
                    holder.iconImage.setImageLevel(10);
                    holder.txStateLayout.setVisibility(View.GONE);
                    holder.txFreqLayout.setVisibility(View.GONE);
                    holder.rxFreqLayout.setVisibility(View.GONE);
                    holder.channelLayout.setVisibility(View.GONE);
                    holder.guestLayout.setVisibility(View.VISIBLE);

                    // The condition matches all three names of this group, so the "8-Guest"
                    // placeholder is set for each of them.
                    if (node.getNodeName().equals("Seekcom S1 Pro") || node.getNodeName().equals("Seekcom S2S") || node.getNodeName().equals("Seekcom S3")) {
                        holder.guestText.setText("8-Guest");
                    }

                    // Same Host_Data decoding as the group above: the low five bits of the first
                    // hex byte as hours.
                    PlayTimer.getInstance().getPlayState("Host_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, hostValue -> {
                        String Host_Data = hostValue;

                        String host = Host_Data.substring(0, 2);
                        int max_record_time = Integer.parseInt(host, 16) & 0x1F;

                        holder.levelText.setText(max_record_time + "h");
                        holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(max_record_time * 60, 60.0 * 12.0));
                    });

                    {
                        // The guest parsing repeats the group above byte for byte, so a change to
                        // the format has to be made in all three copies.
                        PlayTimer.getInstance().getPlayState("Guest_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, guestData -> {
                            AppLog.v("TAG", "MeshApplication.ITC1P-->" + guestData);
                            if (guestData == null || guestData.length() < 8)
                                return;  // 16进制字符串至少需要8个字符

                            try {
                                // 动态解析数据（适配4位/8位）
                                int guestCount;
                                int isOpenGuest;
                                if (guestData.length() >= 16) {
                                    // 8位模式解析
                                    final int[] values = new int[8];
                                    for (int i = 0; i < 8; i++) {
                                        String hex = guestData.substring(i * 2, i * 2 + 2);
                                        values[i] = Integer.parseInt(hex, 16);
                                    }

                                    // 统计最低位为1的个数
                                    int nonZeroCount = 0;
                                    for (int v : values) {
                                        nonZeroCount += (v & 0x01);
                                    }
                                    isOpenGuest = nonZeroCount > 0 ? 1 : 0;
                                    guestCount = nonZeroCount > 0 ? nonZeroCount : 8;  // 默认8
                                } else {
                                    // 4位模式解析
                                    final int[] values = new int[4];
                                    for (int i = 0; i < 4; i++) {
                                        String hex = guestData.substring(i * 2, i * 2 + 2);
                                        values[i] = Integer.parseInt(hex, 16);
                                    }

                                    // 统计最低位为1的个数
                                    int nonZeroCount = 0;
                                    for (int v : values) {
                                        nonZeroCount += (v & 0x01);
                                    }
                                    isOpenGuest = nonZeroCount > 0 ? 1 : 0;
                                    guestCount = nonZeroCount > 0 ? nonZeroCount : 4;  // 默认4
                                }

                                // 更新UI（在主线程）
                                holder.guestText.setText(guestCount + "-Guest");
                                holder.guestImage.setImageLevel(isOpenGuest);
                            } catch (NumberFormatException e) {
                                AppLog.e("GuestDataObserver", "数据格式错误: " + guestData);
                            }
                        });
                    }
                    break;
                case "Seekcom S1":
                case "Seekcom S1S":
                    // This group sets no placeholder, so guestText shows the previous bind's text
                    // until Guest_Data delivers a string of eight or more characters.
                    holder.iconImage.setImageLevel(10);
                    holder.txStateLayout.setVisibility(View.GONE);
                    holder.txFreqLayout.setVisibility(View.GONE);
                    holder.rxFreqLayout.setVisibility(View.GONE);
                    holder.channelLayout.setVisibility(View.GONE);
                    holder.guestLayout.setVisibility(View.VISIBLE);

                    PlayTimer.getInstance().getPlayState("Host_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, hostValue -> {
                        String Host_Data = hostValue;

                        String host = Host_Data.substring(0, 2);
                        int max_record_time = Integer.parseInt(host, 16) & 0x1F;

                        holder.levelText.setText(max_record_time + "h");
                        holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(max_record_time * 60, 60.0 * 12.0));
                    });

                    {
                        PlayTimer.getInstance().getPlayState("Guest_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, guestData -> {
                            AppLog.v("TAG", "MeshApplication.ITC1P-->" + guestData);
                            if (guestData == null || guestData.length() < 8)
                                return;  // 16进制字符串至少需要8个字符

                            try {
                                // 动态解析数据（适配4位/8位）
                                int guestCount;
                                int isOpenGuest;
                                if (guestData.length() >= 16) {
                                    // 8位模式解析
                                    final int[] values = new int[8];
                                    for (int i = 0; i < 8; i++) {
                                        String hex = guestData.substring(i * 2, i * 2 + 2);
                                        values[i] = Integer.parseInt(hex, 16);
                                    }

                                    // 统计最低位为1的个数
                                    int nonZeroCount = 0;
                                    for (int v : values) {
                                        nonZeroCount += (v & 0x01);
                                    }
                                    isOpenGuest = nonZeroCount > 0 ? 1 : 0;
                                    guestCount = nonZeroCount > 0 ? nonZeroCount : 8;  // 默认8
                                } else {
                                    // 4位模式解析
                                    final int[] values = new int[4];
                                    for (int i = 0; i < 4; i++) {
                                        String hex = guestData.substring(i * 2, i * 2 + 2);
                                        values[i] = Integer.parseInt(hex, 16);
                                    }

                                    // 统计最低位为1的个数
                                    int nonZeroCount = 0;
                                    for (int v : values) {
                                        nonZeroCount += (v & 0x01);
                                    }
                                    isOpenGuest = nonZeroCount > 0 ? 1 : 0;
                                    guestCount = nonZeroCount > 0 ? nonZeroCount : 4;  // 默认4
                                }

                                // 更新UI（在主线程）
                                holder.guestText.setText(guestCount + "-Guest");
                                holder.guestImage.setImageLevel(isOpenGuest);
                            } catch (NumberFormatException e) {
                                AppLog.e("GuestDataObserver", "数据格式错误: " + guestData);
                            }
                        });
                    }
                    break;
                case "BooMaxS":
                case "BooMax":
                    holder.iconImage.setImageLevel(2);
                    holder.txStateLayout.setVisibility(View.VISIBLE);
                    holder.txFreqLayout.setVisibility(View.GONE);
                    holder.rxFreqLayout.setVisibility(View.GONE);
                    holder.channelLayout.setVisibility(View.GONE);
                    holder.guestLayout.setVisibility(View.GONE);

                    count_i++;
                    AppLog.d("TAG_NANA", "count_i=" + count_i);
                    {
                        // Same four-minute units and 480-minute range as the first group.
                        PlayTimer.getInstance().getPlayState("RxTime" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer s_time) {
                                holder.levelText.setText(MeshUtils.formatMinutesHoursShort(s_time * 4));
                                holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(s_time * 4, 60.0 * 8.0));
                            }
                        });

                        // 2.订阅 LiveData 的生命周期感知 Observer
                        PlayTimer.getInstance().getPlayState("Tx1Datas" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer data) {
                                // Here bit 7 drives the transmitter icon, not bit 0 as in the
                                // first group.
                                int m = MeshUtils.getBit(data, 7);
                                holder.tx1Image.setImageLevel(m);

                                // Bit 2 set raises the TXRecord state to true; that key has no
                                // address suffix, so it is one state shared by every node, and
                                // either transmitter byte of any row can set it.
                                int file_num = MeshUtils.getBit(data, 2);
                                if (file_num == 1) {
                                    PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).setValue(true);
                                }
                            }
                        });
                        PlayTimer.getInstance().getPlayState("Tx2Datas" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer data) {
                                int m = MeshUtils.getBit(data, 7);
                                holder.tx2Image.setImageLevel(m);

                                int file_num = MeshUtils.getBit(data, 2);
                                if (file_num == 1) {
                                    PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).setValue(true);
                                }
                            }
                        });
                    }
                    break;
                case "SD100":
                    holder.iconImage.setImageLevel(9);
                    holder.txStateLayout.setVisibility(View.GONE);
                    holder.txFreqLayout.setVisibility(View.GONE);
                    holder.rxFreqLayout.setVisibility(View.GONE);
                    holder.channelLayout.setVisibility(View.VISIBLE);
                    holder.guestLayout.setVisibility(View.GONE);

                    {
                        // setMargins takes pixels, so the status view gets a 10-pixel top margin;
                        // the other branches do not set this margin.
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.binding.statusView.getLayoutParams();
                        layoutParams.setMargins(0, 10, 0, 0);
                    }
                    // 2.订阅 LiveData 的生命周期感知 Observer
                    PlayTimer.getInstance().getPlayState("Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer data) {
                            AppLog.i("TAG-NCAV", "Byte0 = " + data);

                            // Bit 0 marks standby and drives the selected state of selectedMark.
                            int standby = MeshUtils.getBit(data, 0);
                            holder.selectedMark.setSelected(standby == 1);

                            // Six bits, with getBit index 2 as the most significant digit, give 0
                            // to 63. Bits 0, 1, 0, 1, 0, 0 give "010100", which is 20 and shows as
                            // "0" from channelNames.
                            int Channel0 = Integer.parseInt(MeshUtils.getBit(data, 2) + "" + MeshUtils.getBit(data, 3) + "" + MeshUtils.getBit(data, 4) + "" + MeshUtils.getBit(data, 5) + "" + MeshUtils.getBit(data, 6) + "" + MeshUtils.getBit(data, 7), 2);

                            // Indexes 31 to 63 have no label, so the text keeps its last value.
                            if (Channel0 >= 0 && Channel0 < 31) {
                                holder.channel0Text.setText(channelNames.get(Channel0));
                            }
                        }
                    });
                    PlayTimer.getInstance().getPlayState("Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer data) {
                            AppLog.i("TAG-NCAV", "Byte1 = " + data);

                            int Channel1 = Integer.parseInt(MeshUtils.getBit(data, 2) + "" + MeshUtils.getBit(data, 3) + "" + MeshUtils.getBit(data, 4) + "" + MeshUtils.getBit(data, 5) + "" + MeshUtils.getBit(data, 6) + "" + MeshUtils.getBit(data, 7), 2);

                            if (Channel1 >= 0 && Channel1 < 31) {
                                holder.channel1Text.setText(channelNames.get(Channel1));
                            }
                        }
                    });
                    // Byte3 arrives as a hex string: the first two characters are the high byte
                    // and the next two the low byte, so at least four characters are read.
                    PlayTimer.getInstance().getPlayState("Byte3" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, observer -> {
                        String data = observer;
                        AppLog.e("TTTAAAAAGGG", "data:" + data);

                        String high_byte = data.substring(0, 2);
                        String low_byte = data.substring(2, 4);
                        int high_byte_num = Integer.parseInt(high_byte, 16);
                        int low_byte_num = Integer.parseInt(low_byte, 16);

                        // The high byte's bit string becomes the low digits of the time value
                        // assembled further down.
                        String low_bit_string = MeshUtils.toEightBitString(high_byte_num);
                        AppLog.e("TTTAAAAAGGG", "low_bit_string:" + low_bit_string);

                        {
                            int bit0 = MeshUtils.getBit(low_byte_num, 0);
                            int bit1 = MeshUtils.getBit(low_byte_num, 1);
                            int bit2 = MeshUtils.getBit(low_byte_num, 2);
                            int bit3 = MeshUtils.getBit(low_byte_num, 3);

                            // Low-byte bits 0 to 3 give a count from 0 to 15, shown only when bit
                            // 4 is set; otherwise the text is "0".
                            int column2_trip_num = Integer.parseInt(bit0 + "" + bit1 + "" + bit2 + "" + bit3, 2);
                            int column2_mark = MeshUtils.getBit(low_byte_num, 4);

                            holder.tripCountText.setText(column2_mark != 0 ? "" + column2_trip_num : "" + 0);
                        }

                        {
                            int bit0 = MeshUtils.getBit(low_byte_num, 5);
                            int bit1 = MeshUtils.getBit(low_byte_num, 6);
                            int bit2 = MeshUtils.getBit(low_byte_num, 7);

                            // Bits 5, 6 and 7 of the low byte are put in front of the high byte's
                            // bit string; with bits 0, 0, 1 and a string of "00000010",
                            // "00100000010" parses to 258.
                            int column4_time = Integer.parseInt(bit0 + "" + bit1 + "" + bit2 + "" + low_bit_string, 2);

                            holder.levelText.setText(MeshUtils.formatMinutesHoursShort(column4_time));
                        }
                    });
                    break;
            }

            // 1.使用包含节点单播地址的唯一 key
            final String state_key = "on_line" + node.getUnicastAddress();
            final LiveData<Integer> node_liveData = PlayTimer.getInstance().getPlayState(state_key, Integer.class);

            // 0 greys the row out through updateOnlineState; any other value shows it online.
            node_liveData.observe(lifecycleOwner, data -> {
                updateOnlineState(holder, data);
            });

            // The value delivered is itself a unicast address, and the observer sets that
            // address's on_line state to 1; it may belong to another node than this row, whose own
            // on_line observer then shows it online.
            PlayTimer.getInstance().getPlayState("Device_Received" + node.getUnicastAddress(), Integer.class, false).observe(lifecycleOwner, adderss -> {
                PlayTimer.getInstance().getPlayState("on_line" + adderss, Integer.class).setValue(1);
            });
        }
    }

    // 设置点击事件监听器
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; the holders read the field at click time, so a listener
        // set after binding still applies.
        this.itemClickListener = listener;
    }

    @Override
    public boolean validate(String nodeName) {
        return false;
    }

    // 点击事件接口
    public interface OnItemClickListener {
        /**
         * Receives the row's address parsed from its hex text, from either long-click handler.
         */
        void onAddressSelected(int address);

        void onNodeSelected(ProvisionedMeshNode node);
    }

    // 内部ViewHolder类
    public final class NodeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches the binding's views and owns the three frequency buffers and the row lifecycle
         * owner. The buffers are not reset on rebind, so a recycled holder starts from the digits
         * of the node it showed before until new bytes arrive.
         */
        public FrameLayout container;
        public TextView aliasText;
        public TextView bleNameText;
        public TextView addressText;
        public ImageView iconImage;
        public TextView levelText;
        public BatteryView batteryView;
        public LinearLayout txStateLayout;
        public ImageView tx1Image;
        public ImageView tx2Image;

        public LinearLayout rxFreqLayout;
        public TextView txFreqText;
        public TextView rx1FreqText;
        public TextView rx2FreqText;

        public LinearLayout txFreqLayout;
        public View channelLayout;
        public View guestLayout;
        public ImageView guestImage;
        public TextView guestText;
        public TextView tripCountText, secondaryText;
        public TextView selectedMark;
        public TextView channel0Text;
        public TextView channel1Text;

        /**
         * Kept for the overlay and status views, which bindNode and updateOnlineState reach
         * through it instead of through fields.
         */
        public MeshNodeItemBinding binding;
        /**
         * Each frequency text is seven characters: two digits, "x.y", then two digits. Every byte
         * observer rewrites only its own slice of its row's buffer, so the text keeps the
         * slices written by the other bytes. The starting value puts the dot at index 3.
         */
        public final StringBuffer freqTextTx = new StringBuffer("000.000");
        public final StringBuffer freqTextRx1 = new StringBuffer("000.000");
        public final StringBuffer freqTextRx2 = new StringBuffer("000.000");
        /**
         * Owner of the current bind's observers; rebindOwner replaces it on each bind.
         */
        private RowLifecycleOwner bindLifecycle;

        public NodeViewHolder(MeshNodeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            container = binding.container;
            aliasText = binding.aliasText;
            bleNameText = binding.bleNameText;
            addressText = binding.addressText;
            iconImage = binding.iconImage;
            levelText = binding.levelText;
            batteryView = binding.batteryView;

            txStateLayout = binding.txStateLayout;
            tx1Image = binding.tx1Image;
            tx2Image = binding.tx2Image;

            rxFreqLayout = binding.rxFreqLayout;
            rx1FreqText = binding.rx1FreqText;
            rx2FreqText = binding.rx2FreqText;

            txFreqLayout = binding.txFreqLayout;
            channelLayout = binding.channelLayout;
            guestLayout = binding.guestLayout;
            guestImage = binding.guestImage;
            guestText = binding.guestText;
            txFreqText = binding.txFreqText;
            secondaryText = binding.secondaryText;
            tripCountText = binding.tripCountText;
            selectedMark = binding.selectedMark;
            channel0Text = binding.channel0Text;
            channel1Text = binding.channel1Text;


            // 内部点击事件
            binding.overlayView.setOnClickListener(this::showNotConnected);
            binding.overlayView.setOnLongClickListener(this::onLongClickAddress);
            container.setOnClickListener(v -> onClickNode(binding, v));
            container.setOnLongClickListener(this::onLongClickNode);
        }

        /**
         * Uses the adapter's context, which this inner class reaches because it is not static.
         */
        private void showNotConnected(View v) {
            MeshUtils.showTip(context, context.getString(R.string.Device_not_connected));
        }

        /**
         * The previous owner is ended before the new one is made; the first bind has none to end.
         * The parent is whatever owner the adapter holds at bind time.
         */
        private LifecycleOwner rebindOwner(LifecycleOwner parent) {
            if (bindLifecycle != null) {
                bindLifecycle.end();
            }
            bindLifecycle = new RowLifecycleOwner(parent);
            return bindLifecycle;
        }

        /**
         * Returns true whenever a listener exists, even if isClickAccepted rejects the press, so
         * the long click is consumed; the hex text is parsed with radix 16, e.g. "00A1" gives 161.
         */
        public final boolean onLongClickAddress(View v) {
            if (itemClickListener != null) {
                if (MeshUtils.isClickAccepted()) {
                    itemClickListener.onAddressSelected(Integer.parseInt(addressText.getText().toString(), 16));
                }
                return true;
            }
            return false;
        }

        /**
         * Does nothing without a listener or when the holder has no adapter position, such as
         * while its item is being removed.
         */
        public final void onClickNode(MeshNodeItemBinding se, View v) {
            if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                final View overlayView = se.overlayView;
                // Checks the overlay again so an offline row only shows the tip, even if the
                // container receives the tap.
                if (overlayView.getVisibility() == View.VISIBLE) {//离线
                    MeshUtils.showTip(context, context.getString(R.string.Device_not_connected));
                } else {//在线
                    AppLog.i("TAG", "适配器选中地址：" + differ.getCurrentList().get(getAdapterPosition()).getUnicastAddress());
                    try {
                        // Within one accepted click the controller is told first, then after a 150
                        // ms pause the listener gets the same node; an exception anywhere in this
                        // sequence is printed and the click is dropped.
                        if (MeshUtils.isClickAccepted()) {
                            meshController.selectNode(differ.getCurrentList().get(getBindingAdapterPosition()));
                            Thread.sleep(150);
                            itemClickListener.onNodeSelected(differ.getCurrentList().get(getBindingAdapterPosition()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Same behaviour as onLongClickAddress, attached to the container so it serves online
         * rows.
         */
        public final boolean onLongClickNode(View v) {
            if (itemClickListener != null) {
                if (MeshUtils.isClickAccepted()) {
                    itemClickListener.onAddressSelected(Integer.parseInt(addressText.getText().toString(), 16));
                }
                return true;
            }
            return false;
        }
    }
}
