/*
 * Shows provisioned mesh nodes in a RecyclerView. The constructor observes a LiveData list;
 * updateNodes filters it, copies it into nodes and refreshes. bindNode fills one row and
 * subscribes it to PlayTimer states. Each state key is a prefix plus the node's unicast address in
 * decimal, so "RxTime" with address 2 gives "RxTime2". The node name picks the visible panel and
 * the watched keys, and the updateFreq/updateRx methods decode frequency bytes into per-row
 * seven-character buffers. Each bind gets a fresh RowLifecycleOwner whose parent is the owner
 * stored by updateNodes, and taps reach the NodeClickListener after the view model's selected node
 * is set.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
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

/**
 * Adapter that lists provisioned mesh nodes, one row per node. Each row shows a panel chosen by
 * the node name and is fed by PlayTimer keys built as a prefix followed by the node's unicast
 * address.
 */
public class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.NodeViewHolder> implements NodeNameDialogFragment.NameValidator {

    // 存放节点列表的集合
    public List<ProvisionedMeshNode> nodes = new ArrayList<>();

    /**
     * Set by updateNodes before it replaces nodes, so rows bound from an observed list always find
     * it set when bindNode passes it to rebindOwner as the parent owner.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * Used for tips on taps and for the online and offline drawables. It is assigned after the
     * LiveData observer is registered in the constructor.
     */
    public Context context;
    /**
     * Replaced with the controller on each non-null list. onItemClick stores the tapped node here
     * before the listener runs.
     */
    public AudioViewModel meshController;
    /**
     * May be null. Taps then do nothing, and long presses return false so they are not consumed.
     */
    public NodeClickListener itemListener;
    /**
     * Incremented on each bind of a WM400 RX, VM40/VM40S or BooMax/BooMaxS row and only logged in
     * this class; it is never reset. The guest-data observers declare a local of the same name
     * that shadows it.
     */
    public int bindCount;

    // 频率显示缓冲
    public final StringBuffer txFreqBuffer = new StringBuffer("000.000");
    /**
     * The frequency update methods write the holder's buffers of the same names, not these
     * adapter-level ones, so each row keeps its own digits.
     */
    public final StringBuffer rx1FreqBuffer = new StringBuffer("000.000");
    public final StringBuffer rx2FreqBuffer = new StringBuffer("000.000");
    // 功率等级列表
    public final List<String> powerLevels = new ArrayList<String>() {{
        // Index t shows the value t - 20: index 0 is "-20", 20 is "0" and 30 is "10". The SD100
        // observers decode a six-bit value that can reach 63 but look up only 0..30.
        add("-20");add("-19");add("-18");add("-17");add("-16");add("-15");add("-14");add("-13");add("-12");add("-11");add("-10");add("-9");add("-8");add("-7");add("-6");add("-5");add("-4");add("-3");add("-2");add("-1");add("0");add("1");add("2");add("3");add("4");add("5");add("6");add("7");add("8");add("9");add("10");
    }};
    public Map valueCache = new HashMap<>();

    /**
     * 需要生命周期的拥有者、实时更新的数据（LiveData）、控制器和上下文
     *
     * @param adapterId 生命周期的拥有者
     * @param nodes     实时更新的数据（LiveData）
     */
    public NodeAdapter(@NonNull final LifecycleOwner adapterId,
                       @NonNull LiveData<List<ProvisionedMeshNode>> nodes,
                       @NonNull AudioViewModel controller, Context context) {
        //数据源！
        nodes.observe(adapterId, nodeList -> {
            // Runs on each emission while adapterId is at least started, as LiveData.observe does.
            // The same controller captured here is handed to updateNodes every time.
            updateNodes(adapterId, controller, nodeList);
        });
        this.context = context;
    }

    /**
     * A null list is ignored, and rows, owner and controller stay unchanged. Otherwise the list
     * goes through MeshUtils.filterExcludedNodes and its result is copied into a new list, so the
     * adapter owns the list it indexes. Excluded nodes never get a row, and getItemCount counts
     * only the filtered entries.
     */
    private void updateNodes(@NonNull LifecycleOwner lifecycleOwner,
                             @NonNull AudioViewModel controller, @Nullable List<ProvisionedMeshNode> nodes) {
        if (nodes != null) {
            AppLog.e("TAG", "NodeAdapter_Old--->" + nodes.size());
            // Stored before nodes changes, so every row bound from the new list finds a parent
            // owner for its own lifecycle.
            this.lifecycleOwner = lifecycleOwner;

            // Every non-null list replaces the rows, since entries can change while the count of
            // filtered nodes stays the same.
            AppLog.e("TAG", "NodeAdapter--->" + nodes.size());
            // 使用过滤后的节点列表
            this.nodes = new ArrayList<>(MeshUtils.filterExcludedNodes(nodes));
            // A full refresh rebinds every visible row. Each rebind gives the row a new lifecycle
            // owner and a new set of observers.
            notifyDataSetChanged();
            this.meshController = controller;
        }
    }

    @NonNull
    @Override
    public NodeViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflated without attaching to parent, as RecyclerView requires. Click handlers are wired
        // once in the holder, not on each bind.
        return new NodeViewHolder(NodeItemOldBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final NodeViewHolder holder, final int position) {
        // All per-position work happens in bindNode, including picking the panel and registering
        // observers.
        bindNode(holder, position);
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    public boolean isEmpty() {
        // True before the first list arrives and whenever filtering leaves no nodes.
        return getItemCount() == 0;
    }

    /**
     * Rejects every name, whatever its value.
     */
    @Override
    public boolean validate(final String name) {
        return false;
    }

    /**
     * Replaces any earlier listener. Null turns off both taps and long presses on every row.
     */
    public void setOnItemClickListener(final NodeClickListener onItemClickListener) {
        itemListener = onItemClickListener;
    }

    /**
     * A tap passes the node itself. A long press passes the address parsed back from the row's
     * hexadecimal address text.
     */
    public interface NodeClickListener {
        void onNodeClick(ProvisionedMeshNode node);

        void onNodeLongClick(int address);
    }

    /**
     * A holder outlives many positions as RecyclerView recycles it. Its text, panels, icons,
     * margins and observers are therefore all set again in bindNode.
     */
    @SuppressLint("NonConstantResourceId")
    public final class NodeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so bindNode can reach views that have no field of their own, such as statusBar and
         * offlineOverlay.
         */
        public NodeItemOldBinding binding;
        public TextView aliasText, bleNameText, addressText, timeText, statusText;
        public ImageView deviceIcon, guestIcon, byte0Icon, byte1Icon;
        public BatteryView batteryView;
        public FrameLayout itemLayout;
        // 按功能模块分组ViewHolder控件
        // 面板视图
        public LinearLayout vm40Panel, wm400RxPanel, wm400TxPanel;
        public View sd100Panel, seekcomPanel;
        // 频率视图
        public TextView rx1FreqView, rx2FreqView, freq0View;
        // 每行自己的频率显示缓冲
        public final StringBuffer txFreqBuffer = new StringBuffer("000.000");
        public final StringBuffer rx1FreqBuffer = new StringBuffer("000.000");
        public final StringBuffer rx2FreqBuffer = new StringBuffer("000.000");
        // Status bar margins as inflated, restored on each bind.
        private final ConstraintLayout.LayoutParams statusBarDefaultParams;
        /**
         * The owner given to observers by the latest bind. rebindOwner ends it and replaces it on
         * the next bind.
         */
        private RowLifecycleOwner bindLifecycle;
        // SD100 功率视图
        public TextView powerText1, powerText2;
        // 其他视图
        public TextView guestText, byte4Text, unusedText;

        /**
         * Runs once per holder, not per bind. It only caches views and installs click handlers,
         * which read the current adapter position when they fire.
         */
        public NodeViewHolder(@NonNull final NodeItemOldBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // 基础信息视图
            itemLayout = binding.itemLayout;
            aliasText = binding.aliasText;
            bleNameText = binding.bleNameText;
            addressText = binding.addressText;
            deviceIcon = binding.deviceIcon;
            batteryView = binding.batteryView;
            timeText = binding.timeText;
            // A copy is taken because bindNode changes the live params object. Copying before any
            // bind keeps the inflated margins that each bind restores.
            statusBarDefaultParams = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) binding.statusBar.getLayoutParams());
            // 面板初始化
            vm40Panel = binding.vm40Panel;
            wm400RxPanel = binding.wm400RxPanel;
            wm400TxPanel = binding.wm400TxPanel;
            sd100Panel = binding.sd100Panel;
            seekcomPanel = binding.seekcomPanel;


            guestText = binding.guestText;
            guestIcon = binding.guestIcon;

            // 状态指示视图
            byte1Icon = binding.byte1Icon;
            byte0Icon = binding.byte0Icon;

            // 频率视图
            rx1FreqView = binding.rx1FreqView;
            rx2FreqView = binding.rx2FreqView;
            freq0View = binding.freq0View;

            // 其他视图
            unusedText = binding.unusedText;
            byte4Text = binding.byte4Text;
            // SD100 视图
            statusText = binding.statusText;
            powerText1 = binding.powerText1;
            powerText2 = binding.powerText2;

            // Taps on the overlay show the not-connected tip, and long presses on it behave like
            // long presses on the row.
            binding.offlineOverlay.setOnClickListener(this::showNotConnected);
            binding.offlineOverlay.setOnLongClickListener(this::onAddressLongClick);
            // Item taps check the overlay's visibility again in onItemClick, so a row can refuse
            // to open even when the tap lands on itemLayout.
            itemLayout.setOnClickListener(view -> onItemClick(binding, view));
            itemLayout.setOnLongClickListener(this::onItemLongClick);
        }

        /**
         * 显示未连接的提示
         *
         * @param view 被点击的控件
         */
        private void showNotConnected(final View view) {
            // Shows the same tip that onItemClick shows for rows whose overlay is visible.
            MeshUtils.showTip(context, context.getString(R.string.Device_not_connected));
        }

        /**
         * Ignored when no listener is set or the holder has no adapter position. A visible overlay
         * shows the not-connected tip instead of opening the node. Otherwise the tap must pass
         * MeshUtils.isClickAccepted before anything reaches the view model or the listener.
         */
        private void onItemClick(NodeItemOldBinding binding, View view) {
            // NO_POSITION covers a holder whose item was removed or not yet laid out. Indexing
            // nodes with it would throw.
            if (itemListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (binding.offlineOverlay.getVisibility() == View.VISIBLE) {
                    MeshUtils.showTip(context, context.getString(R.string.Device_not_connected));
                } else {
                    AppLog.i("TAG", "适配器选中地址：" + nodes.get(getAdapterPosition()).getUnicastAddress());
                    try {
                        // Checking if the user tapped multiple times shourt periods of time
                        if (MeshUtils.isClickAccepted()) {
                            // The view model receives the node before the listener runs, with 150
                            // ms between the two on the thread handling the click. Any exception,
                            // InterruptedException included, is printed and swallowed, so the
                            // listener may not run.
                            meshController.setSelectedMeshNode(nodes.get(getAdapterPosition()));
                            Thread.sleep(150);
                            itemListener.onNodeClick(nodes.get(getAdapterPosition()));
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        /**
         * Returns true whenever a listener is set, even when isClickAccepted rejects the press, so
         * the long press is consumed either way.
         */
        private boolean onItemLongClick(final View view) {
            if (itemListener != null) {
                if (MeshUtils.isClickAccepted()) {
                    // The address is read back from the hexadecimal text set in bindNode, so
                    // "0012" parses to 18. Text that is not hexadecimal would throw here.
                    itemListener.onNodeLongClick(Integer.parseInt(addressText.getText().toString(), 16));
                }
                return true;
            }
            return false;
        }


        /**
         * Ends the owner from this holder's previous bind and returns a new one whose parent is
         * the adapter's owner. bindNode registers every observer on the returned owner, so
         * observers left from the recycled position stay tied to the ended owner rather than the
         * new one.
         */
        private LifecycleOwner rebindOwner(LifecycleOwner parent) {
            if (bindLifecycle != null) {
                bindLifecycle.end();
            }
            bindLifecycle = new RowLifecycleOwner(parent);
            return bindLifecycle;
        }

        /**
         * Same behaviour as onItemLongClick, registered on the offline overlay so long presses
         * work while the row shows as offline.
         */
        private boolean onAddressLongClick(final View view) {
            if (itemListener != null) {
                if (MeshUtils.isClickAccepted()) {
                    itemListener.onNodeLongClick(Integer.parseInt(addressText.getText().toString(), 16));
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Splits the byte's eight bits into two four-bit numbers. Bit indexes 0..3 form t1, with index
     * 0 as the most significant binary digit, and indexes 4..7 form t2. Both are written as the
     * first two characters of the row's TX buffer: t1 = 4 and t2 = 7 turn "000.000" into
     * "470.000". A half of 10..15 writes two digits. With t1 = 12 and t2 = 3, "123" replaces two
     * characters, giving "1230.000", which is cut back to "1230.00".
     */
    @SuppressLint("SetTextI18n")
    public final void updateFreq0(final NodeViewHolder holder, final Integer freq0) {
        AppLog.i("TAG-NCAV", "频率字节0 = " + freq0);
        StringBuffer txFreqBuffer = holder.txFreqBuffer;
        int b7 = MeshUtils.getBit(freq0, 0); // 第一位
        int b6 = MeshUtils.getBit(freq0, 1); // 第二位
        int b5 = MeshUtils.getBit(freq0, 2); // 第三位
        int b4 = MeshUtils.getBit(freq0, 3); // 第四位
        int b3 = MeshUtils.getBit(freq0, 4); // 第五位
        int b2 = MeshUtils.getBit(freq0, 5); // 第六位
        int b1 = MeshUtils.getBit(freq0, 6); // 第七位
        int b0 = MeshUtils.getBit(freq0, 7); // 最低位

        // 合并前4位并转换为十进制
        int t1 = Integer.parseInt(b7 + "" + b6 + b5 + b4, 2);
        // 合并后4位并转换为十进制
        int t2 = Integer.parseInt(b3 + "" + b2 + b1 + b0, 2);

        // The spans written by updateFreq0, updateFreq1 and updateFreq2 assume the buffer still
        // has seven characters with the point at index 3. A two-digit half shifts the text under
        // the later spans.
        AppLog.i("TAG-NCAV", "频率字节0 = " + t1 + ", " + t2);
        // 替换 StringBuffer 字符以合并概念上的两个字节
        txFreqBuffer.replace(0, 2, t1 + "" + t2);
        // 限制缓冲区大小，防止其无限增长
        if (txFreqBuffer.length() > 7) {txFreqBuffer.replace(7, txFreqBuffer.length(), "");}
        // 设置反映在 TextView 中的字符串
        holder.freq0View.setText(txFreqBuffer);
    }

    /**
     * Same nibble split as updateFreq0, written over positions 2..4 of the TX buffer as t1, a
     * point, then t2. The three TX updates may arrive in any order because each writes its own
     * span.
     */
    @SuppressLint("SetTextI18n")
    public final void updateFreq1(final NodeViewHolder holder, final Integer freq1) {
        AppLog.i("TAG-NCAV", "频率字节1 = " + freq1);
        StringBuffer txFreqBuffer = holder.txFreqBuffer;
        int b7 = MeshUtils.getBit(freq1, 0); // 第一位
        int b6 = MeshUtils.getBit(freq1, 1); // 第二位
        int b5 = MeshUtils.getBit(freq1, 2); // 第三位
        int b4 = MeshUtils.getBit(freq1, 3); // 第四位
        int b3 = MeshUtils.getBit(freq1, 4); // 第五位
        int b2 = MeshUtils.getBit(freq1, 5); // 第六位
        int b1 = MeshUtils.getBit(freq1, 6); // 第七位
        int b0 = MeshUtils.getBit(freq1, 7); // 最低位

        // 合并前4位并转换为十进制
        int t1 = Integer.parseInt(b7 + "" + b6 + b5 + b4, 2);
        // 合并后4位并转换为十进制
        int t2 = Integer.parseInt(b3 + "" + b2 + b1 + b0, 2);

        AppLog.i("TAG-NCAV", "频率字节1 = " + t1 + ", " + t2);
        // t1 = 2 and t2 = 5 turn "470.000" into "472.500". The point is written again here, so
        // this span always puts one back at index 3 when both halves are single digits.
        txFreqBuffer.replace(2, 5, t1 + "." + t2);
        // 限制缓冲区大小，防止其无限增长
        if (txFreqBuffer.length() > 7) {txFreqBuffer.replace(7, txFreqBuffer.length(), "");}
        // 将字符串设置到文本视图，用于反映在屏幕上
        holder.freq0View.setText(txFreqBuffer);
    }

    /**
     * Same nibble split, written over positions 5..6 of the TX buffer, which hold the last two
     * decimals.
     */
    @SuppressLint("SetTextI18n")
    public final void updateFreq2(final NodeViewHolder holder, final Integer freq2) {
        AppLog.i("TAG-NCAV", "频率字节2 = " + freq2);
        StringBuffer txFreqBuffer = holder.txFreqBuffer;
        int b7 = MeshUtils.getBit(freq2, 0); // 第一位
        int b6 = MeshUtils.getBit(freq2, 1); // 第二位
        int b5 = MeshUtils.getBit(freq2, 2); // 第三位
        int b4 = MeshUtils.getBit(freq2, 3); // 第四位
        int b3 = MeshUtils.getBit(freq2, 4); // 第五位
        int b2 = MeshUtils.getBit(freq2, 5); // 第六位
        int b1 = MeshUtils.getBit(freq2, 6); // 第七位
        int b0 = MeshUtils.getBit(freq2, 7); // 最低位

        // 合并前4位并转换为十进制
        int t1 = Integer.parseInt(b7 + "" + b6 + b5 + b4, 2);
        // 合并后4位并转换为十进制
        int t2 = Integer.parseInt(b3 + "" + b2 + b1 + b0, 2);

        AppLog.i("TAG-NCAV", "频率字节2 = " + t1 + ", " + t2);
        // t1 = 7 and t2 = 5 turn "472.500" into "472.575".
        txFreqBuffer.replace(5, 7, t1 + "" + t2);
        // 限制缓冲区大小，防止其无限增长
        if (txFreqBuffer.length() > 7) {txFreqBuffer.replace(7, txFreqBuffer.length(), "");}
        // 将字符串设置到文本视图，用于反映在屏幕上
        holder.freq0View.setText(txFreqBuffer);
    }

    /**
     * Same decoding as updateFreq0, written to the first two characters of the row's RX1 buffer
     * and shown in rx1FreqView. It is fed by the "Freq_Antennae_Byte0" key of a WM400 RX row.
     */
    @SuppressLint("SetTextI18n")
    public final void updateRx1Freq0(final NodeViewHolder holder, final Integer rx1freq0) {
        AppLog.i("TAG-NCAV", "RX1频率字节0 = " + rx1freq0);
        StringBuffer rx1FreqBuffer = holder.rx1FreqBuffer;
        int b7 = MeshUtils.getBit(rx1freq0, 0); // 第一位
        int b6 = MeshUtils.getBit(rx1freq0, 1); // 第二位
        int b5 = MeshUtils.getBit(rx1freq0, 2); // 第三位
        int b4 = MeshUtils.getBit(rx1freq0, 3); // 第四位
        int b3 = MeshUtils.getBit(rx1freq0, 4); // 第五位
        int b2 = MeshUtils.getBit(rx1freq0, 5); // 第六位
        int b1 = MeshUtils.getBit(rx1freq0, 6); // 第七位
        int b0 = MeshUtils.getBit(rx1freq0, 7); // 最低位

        // 合并前4位并转换为十进制
        int t1 = Integer.parseInt(b7 + "" + b6 + b5 + b4, 2);
        // 合并后4位并转换为十进制
        int t2 = Integer.parseInt(b3 + "" + b2 + b1 + b0, 2);

        rx1FreqBuffer.replace(0, 2, t1 + "" + t2);
        // 限制缓冲区大小，防止其无限增长
        if (rx1FreqBuffer.length() > 7) {rx1FreqBuffer.replace(7, rx1FreqBuffer.length(), "");}
        // 将字符串设置到文本视图，用于反映在屏幕上
        holder.rx1FreqView.setText(rx1FreqBuffer);
    }

    /**
     * Same decoding as updateFreq1: positions 2..4 of the RX1 buffer get t1, a point and t2.
     */
    @SuppressLint("SetTextI18n")
    public final void updateRx1Freq1(final NodeViewHolder holder, final Integer rx1freq1) {
        AppLog.i("TAG-NCAV", "RX1频率字节1 = " + rx1freq1);
        StringBuffer rx1FreqBuffer = holder.rx1FreqBuffer;
        int b7 = MeshUtils.getBit(rx1freq1, 0); // 第一位
        int b6 = MeshUtils.getBit(rx1freq1, 1); // 第二位
        int b5 = MeshUtils.getBit(rx1freq1, 2); // 第三位
        int b4 = MeshUtils.getBit(rx1freq1, 3); // 第四位
        int b3 = MeshUtils.getBit(rx1freq1, 4); // 第五位
        int b2 = MeshUtils.getBit(rx1freq1, 5); // 第六位
        int b1 = MeshUtils.getBit(rx1freq1, 6); // 第七位
        int b0 = MeshUtils.getBit(rx1freq1, 7); // 最低位

        // 合并前4位并转换为十进制
        int t1 = Integer.parseInt(b7 + "" + b6 + b5 + b4, 2);
        // 合并后4位并转换为十进制
        int t2 = Integer.parseInt(b3 + "" + b2 + b1 + b0, 2);

        rx1FreqBuffer.replace(2, 5, t1 + "." + t2);
        // 限制缓冲区大小，防止其无限增长
        if (rx1FreqBuffer.length() > 7) {rx1FreqBuffer.replace(7, rx1FreqBuffer.length(), "");}
        // 将字符串设置到文本视图，用于反映在屏幕上
        holder.rx1FreqView.setText(rx1FreqBuffer);
    }

    /**
     * Same decoding as updateFreq2: positions 5..6 of the RX1 buffer get the last two decimals.
     */
    @SuppressLint("SetTextI18n")
    public final void updateRx1Freq2(final NodeViewHolder holder, final Integer rx1freq2) {
        AppLog.i("TAG-NCAV", "RX1频率字节2 = " + rx1freq2);
        StringBuffer rx1FreqBuffer = holder.rx1FreqBuffer;
        int b7 = MeshUtils.getBit(rx1freq2, 0); // 第一位
        int b6 = MeshUtils.getBit(rx1freq2, 1); // 第二位
        int b5 = MeshUtils.getBit(rx1freq2, 2); // 第三位
        int b4 = MeshUtils.getBit(rx1freq2, 3); // 第四位
        int b3 = MeshUtils.getBit(rx1freq2, 4); // 第五位
        int b2 = MeshUtils.getBit(rx1freq2, 5); // 第六位
        int b1 = MeshUtils.getBit(rx1freq2, 6); // 第七位
        int b0 = MeshUtils.getBit(rx1freq2, 7); // 最低位

        // 合并前4位并转换为十进制
        int t1 = Integer.parseInt(b7 + "" + b6 + b5 + b4, 2);
        // 合并后4位并转换为十进制
        int t2 = Integer.parseInt(b3 + "" + b2 + b1 + b0, 2);

        rx1FreqBuffer.replace(5, 7, t1 + "" + t2);
        // 限制缓冲区大小，防止其无限增长
        if (rx1FreqBuffer.length() > 7) {rx1FreqBuffer.replace(7, rx1FreqBuffer.length(), "");}
        // 将字符串设置到文本视图，用于反映在屏幕上
        holder.rx1FreqView.setText(rx1FreqBuffer);
    }

    /**
     * Same layout as updateRx1Freq0, but for the RX2 buffer and rx2FreqView, fed by
     * "Freq_Antennae_Byte3".
     */
    @SuppressLint("SetTextI18n")
    public final void updateRx2Freq3(final NodeViewHolder holder, final Integer rx2freq3) {
        AppLog.i("TAG-NCAV", "RX2频率字节3 = " + rx2freq3);
        StringBuffer rx2FreqBuffer = holder.rx2FreqBuffer;
        int b7 = MeshUtils.getBit(rx2freq3, 0); // 第一位
        int b6 = MeshUtils.getBit(rx2freq3, 1); // 第二位
        int b5 = MeshUtils.getBit(rx2freq3, 2); // 第三位
        int b4 = MeshUtils.getBit(rx2freq3, 3); // 第四位
        int b3 = MeshUtils.getBit(rx2freq3, 4); // 第五位
        int b2 = MeshUtils.getBit(rx2freq3, 5); // 第六位
        int b1 = MeshUtils.getBit(rx2freq3, 6); // 第七位
        int b0 = MeshUtils.getBit(rx2freq3, 7); // 最低位

        // 合并前4位并转换为十进制
        int t1 = Integer.parseInt(b7 + "" + b6 + b5 + b4, 2);
        // 合并后4位并转换为十进制
        int t2 = Integer.parseInt(b3 + "" + b2 + b1 + b0, 2);

        rx2FreqBuffer.replace(0, 2, t1 + "" + t2);
        // 限制缓冲区大小，防止其无限增长
        if (rx2FreqBuffer.length() > 7) {rx2FreqBuffer.replace(7, rx2FreqBuffer.length(), "");}
        // 将字符串设置到文本视图，用于反映在屏幕上
        holder.rx2FreqView.setText(rx2FreqBuffer);
    }

    /**
     * Positions 2..4 of the RX2 buffer, fed by "Freq_Antennae_Byte4".
     */
    @SuppressLint("SetTextI18n")
    public final void updateRx2Freq4(final NodeViewHolder holder, final Integer rx2freq4) {
        AppLog.i("TAG-NCAV", "RX2频率字节4 = " + rx2freq4);
        StringBuffer rx2FreqBuffer = holder.rx2FreqBuffer;
        int b7 = MeshUtils.getBit(rx2freq4, 0); // 第一位
        int b6 = MeshUtils.getBit(rx2freq4, 1); // 第二位
        int b5 = MeshUtils.getBit(rx2freq4, 2); // 第三位
        int b4 = MeshUtils.getBit(rx2freq4, 3); // 第四位
        int b3 = MeshUtils.getBit(rx2freq4, 4); // 第五位
        int b2 = MeshUtils.getBit(rx2freq4, 5); // 第六位
        int b1 = MeshUtils.getBit(rx2freq4, 6); // 第七位
        int b0 = MeshUtils.getBit(rx2freq4, 7); // 最低位

        // 合并前4位并转换为十进制
        int t1 = Integer.parseInt(b7 + "" + b6 + b5 + b4, 2);
        // 合并后4位并转换为十进制
        int t2 = Integer.parseInt(b3 + "" + b2 + b1 + b0, 2);

        rx2FreqBuffer.replace(2, 5, t1 + "." + t2);
        // 限制缓冲区大小，防止其无限增长
        if (rx2FreqBuffer.length() > 7) {rx2FreqBuffer.replace(7, rx2FreqBuffer.length(), "");}
        // 将字符串设置到文本视图，用于反映在屏幕上
        holder.rx2FreqView.setText(rx2FreqBuffer);
    }

    /**
     * Positions 5..6 of the RX2 buffer, fed by "Freq_Antennae_Byte5".
     */
    @SuppressLint("SetTextI18n")
    public final void updateRx2Freq5(final NodeViewHolder holder, final Integer rx2freq5) {
        AppLog.i("TAG-NCAV", "RX2频率字节5 = " + rx2freq5);
        StringBuffer rx2FreqBuffer = holder.rx2FreqBuffer;
        int b7 = MeshUtils.getBit(rx2freq5, 0); // 第一位
        int b6 = MeshUtils.getBit(rx2freq5, 1); // 第二位
        int b5 = MeshUtils.getBit(rx2freq5, 2); // 第三位
        int b4 = MeshUtils.getBit(rx2freq5, 3); // 第四位
        int b3 = MeshUtils.getBit(rx2freq5, 4); // 第五位
        int b2 = MeshUtils.getBit(rx2freq5, 5); // 第六位
        int b1 = MeshUtils.getBit(rx2freq5, 6); // 第七位
        int b0 = MeshUtils.getBit(rx2freq5, 7); // 最低位

        // 合并前4位并转换为十进制
        int t1 = Integer.parseInt(b7 + "" + b6 + b5 + b4, 2);
        // 合并后4位并转换为十进制
        int t2 = Integer.parseInt(b3 + "" + b2 + b1 + b0, 2);

        rx2FreqBuffer.replace(5, 7, t1 + "" + t2);
        // 限制缓冲区大小，防止其无限增长
        if (rx2FreqBuffer.length() > 7) {rx2FreqBuffer.replace(7, rx2FreqBuffer.length(), "");}
        // 将字符串设置到文本视图，用于反映在屏幕上
        holder.rx2FreqView.setText(rx2FreqBuffer);
    }

    /**
     * A value of 0 shows the overlay with the offline background, and any other value hides it and
     * uses the online background. The value is unboxed for both comparisons, so it must be
     * non-null.
     */
    public final void updateOnlineState(final NodeViewHolder holder, Integer online) {
        // 设备在线/离线图标动态变更
        holder.binding.offlineOverlay.setVisibility((online == 0) ? View.VISIBLE : View.GONE);
        // The background follows the same test as the overlay, so the two always agree for a given
        // value.
        holder.binding.statusBar.setBackground((online == 0) ? context.getResources().getDrawable(R.drawable.nodename_radius_offline) : context.getResources().getDrawable(R.drawable.nodename_radius_online));
    }

    /**
     * 绑定节点数据到 ViewHolder
     * 1. 统一绑定一些通用信息（别名、BLE名、地址）；
     * 2. 根据节点名称（NodeName）区分不同的设备类型，绑定不同的视图显示;
     *
     * @param holder       RecyclerView 的 ViewHolder 对象，持有节点相关控件
     * @param nodePosition 当前节点在列表中的位置索引
     */
    @SuppressLint("SetTextI18n")
    public void bindNode(@NonNull NodeViewHolder holder, final int nodePosition) {
        // 从节点列表中取出当前要绑定的节点
        ProvisionedMeshNode node = nodes.get(nodePosition);
        // Each bind takes a new owner from the holder and registers every observer below on it.
        // For a node at address 18, the keys seen here include "Node_Alias18", "RxTime18" and
        // "on_line18".
        final LifecycleOwner lifecycleOwner = holder.rebindOwner(this.lifecycleOwner);
        // A null entry still replaces the owner but sets no text, panel or observer.
        if (node != null) {
            // --------------------------------------------绑定通用信息--------------------------------------------
            // 从 SP 里取出别名写入控件
            String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
            // Both preference keys are a prefix plus the decimal address. A missing BLE name shows
            // as empty text, and dashes in the normalized name become " / ".
            String blName = MeshApplication.otherDataPrefs.getString("BLE_Name" + node.getUnicastAddress(), null);
            holder.bleNameText.setText(blName != null ? MeshUtils.normalizeModelName(blName).replace("-", " / ") : "");
            // 如果 SP 中有别名则使用别名，否则用 Node 默认名称
            holder.aliasText.setText(alias != null ? alias : MeshUtils.normalizeModelSuffix(node.getNodeName()));
            // 将 Unicast Address 转为十六进制字符串并设置
            holder.addressText.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(node.getUnicastAddress()), false));
            // 监听实时别名设置情况
            PlayTimer.getInstance().getPlayState("Node_Alias" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, aliasName -> {
                // The emitted value is only logged. The alias is read again from preferences, so a
                // post changes the text only if the "Alias" preference already holds the new name,
                // and an absent preference falls back to the node name.
                AppLog.d("Alias", "设备标识：" + aliasName);
                // 重新从 SP 读取别名，如果 SP 为空则使用 Node 默认名称
                String a2 = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                holder.aliasText.setText(a2 == null ? MeshUtils.normalizeModelSuffix(node.getNodeName()) : a2);
            });


            // ----------------------------根据节点名称分支绑定不同设备的显示----------------------------
            // 用 switch 针对不同的 NodeName 做定制显示
            ((ConstraintLayout.LayoutParams) holder.binding.statusBar.getLayoutParams()).setMargins(holder.statusBarDefaultParams.leftMargin, holder.statusBarDefaultParams.topMargin, holder.statusBarDefaultParams.rightMargin, holder.statusBarDefaultParams.bottomMargin);
            // The margins are restored on every bind because the SD100 branch moves the bar. A
            // recycled holder would otherwise keep that offset for other devices.
            holder.binding.statusBar.requestLayout();
            // The node name must match a case exactly. Cases without a break fall through into the
            // next name's code.
            switch (node.getNodeName()) {
                // ================ WM400 RX =================
                case "WM400 RX": {
                    // Each known branch sets all five panel visibilities, since a recycled holder
                    // may still show another device's panel.
                    holder.deviceIcon.setImageLevel(7); // WM400_RX 图标等级
                    holder.vm40Panel.setVisibility(View.GONE);
                    holder.wm400TxPanel.setVisibility(View.GONE);
                    holder.wm400RxPanel.setVisibility(View.VISIBLE);
                    holder.sd100Panel.setVisibility(View.GONE);
                    holder.seekcomPanel.setVisibility(View.GONE);
                    ++bindCount;
                    AppLog.v("TAG_NANA", "count_i=" + bindCount);
                    // Bytes 0..2 feed the RX1 display and bytes 3..5 the RX2 display. The WM400 TX
                    // branch uses bytes 0..2 of the same keys for its single display.
                    PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner,
                            rx1freq0 -> updateRx1Freq0(holder, rx1freq0));
                    // RX1_Freq1
                    PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner,
                            rx1freq1 -> updateRx1Freq1(holder, rx1freq1));
                    // RX1_Freq2
                    PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner,
                            rx1freq2 -> updateRx1Freq2(holder, rx1freq2));
                    // RX2_Freq3
                    PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte3" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner,
                            rx2freq3 -> updateRx2Freq3(holder, rx2freq3));
                    // RX2_Freq4
                    PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte4" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner,
                            rx2freq4 -> updateRx2Freq4(holder, rx2freq4));
                    // RX2_Freq5
                    PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte5" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner,
                            rx2freq5 -> updateRx2Freq5(holder, rx2freq5));
                    break;
                }
                case "WM400 TX": {
                    holder.deviceIcon.setImageLevel(8); // WM400_TX 图标等级
                    holder.vm40Panel.setVisibility(View.GONE);
                    holder.wm400RxPanel.setVisibility(View.GONE);
                    holder.wm400TxPanel.setVisibility(View.VISIBLE);
                    holder.sd100Panel.setVisibility(View.GONE);
                    holder.seekcomPanel.setVisibility(View.GONE);

                    // The Byte5 value times four goes to the time text: 30 is formatted from 120.
                    PlayTimer.getInstance().getPlayState("Byte5" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, rxtime -> {
                        AppLog.i("TAG-NCAV", "Byte5 = " + rxtime);
                        holder.timeText.setText(MeshUtils.formatMinutesHoursShort(rxtime * 4));
                    });

                    PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, freq0 -> {updateFreq0(holder, freq0);});

                    PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, freq1 -> {updateFreq1(holder, freq1);});

                    PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, freq2 -> {updateFreq2(holder, freq2);});

                    break;
                }
                // ============ VM40、VM40S ============
                case "VM40":
                case "VM40S":
                    // Both names share this branch. The battery level passes the RxTime value
                    // times four and 480.0 to calcPercentage, so 60 gives calcPercentage(240,
                    // 480.0).
                    holder.deviceIcon.setImageLevel(1);// VM40 图标等级
                    holder.vm40Panel.setVisibility(View.VISIBLE);
                    holder.wm400RxPanel.setVisibility(View.GONE);
                    holder.wm400TxPanel.setVisibility(View.GONE);
                    holder.sd100Panel.setVisibility(View.GONE);
                    holder.seekcomPanel.setVisibility(View.GONE);
                    AppLog.v("TAG_NANA", "count_i=" + (++bindCount));
                    // 监控 "RxTime{unicastAddress}" 获取实时接收时间数据
                    PlayTimer.getInstance().getPlayState("RxTime" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, rxtime -> {
                        holder.timeText.setText(MeshUtils.formatMinutesHoursShort(rxtime * 4));
                        // 计算百分比并设置进度条高度
                        holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(rxtime * 4, 480.0));
                    });
                    // 监控 "Byte0{unicastAddress}"，获取 Byte0 的第0位信息
                    PlayTimer.getInstance().getPlayState("Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, data0 -> {
                        // The bit at index 0 becomes the icon level. Byte1 below drives byte1Icon
                        // the same way.
                        int bit0 = MeshUtils.getBit(data0, 0);
                        holder.byte0Icon.setImageLevel(bit0);
                    });
                    // 监控 "Byte1{unicastAddress}"，获取 Byte1 的第0位信息
                    PlayTimer.getInstance().getPlayState("Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, data1 -> {
                        int bit0 = MeshUtils.getBit(data1, 0);
                        holder.byte1Icon.setImageLevel(bit0);
                    });
                    break;

                // ============ BooMaxS、BooMax ============
                case "BooMaxS":
                case "BooMax":
                    // Shows the VM40 panel too, but with icon level 2 and with the Tx1Datas and
                    // Tx2Datas keys in place of Byte0 and Byte1.
                    holder.deviceIcon.setImageLevel(2); // BooMax 图标等级
                    holder.vm40Panel.setVisibility(View.VISIBLE);
                    holder.wm400RxPanel.setVisibility(View.GONE);
                    holder.wm400TxPanel.setVisibility(View.GONE);
                    holder.sd100Panel.setVisibility(View.GONE);
                    holder.seekcomPanel.setVisibility(View.GONE);
                    AppLog.v("TAG_NANA", "count_i=" + (++bindCount));

                    PlayTimer.getInstance().getPlayState("RxTime" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, rxtime -> {
                        holder.timeText.setText(MeshUtils.formatMinutesHoursShort(rxtime * 4));
                        // 计算百分比并设置电池高度
                        holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(rxtime * 4, 480.0));
                    });

                    // Bit index 7 sets the icon level. Bit index 2 equal to 1 posts true to
                    // "TXRecord", a key with no address suffix, so any BooMax row can raise it.
                    PlayTimer.getInstance().getPlayState("Tx1Datas" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, rectx1 -> {
                        int retx1 = MeshUtils.getBit(rectx1, 7);
                        holder.byte0Icon.setImageLevel(retx1);

                        int retxrec = MeshUtils.getBit(rectx1, 2);
                        if (retxrec == 1)
                            PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).post(true);
                    });

                    // Same handling for Tx2Datas, driving byte1Icon instead of byte0Icon.
                    PlayTimer.getInstance().getPlayState("Tx2Datas" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, rectx2 -> {
                        int retx2 = MeshUtils.getBit(rectx2, 7);
                        holder.byte1Icon.setImageLevel(retx2);

                        int retxrec = MeshUtils.getBit(rectx2, 2);
                        if (retxrec == 1)
                            PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).post(true);
                    });
                    break;

                // ============ SD100 ============
                case "SD100":
                    holder.deviceIcon.setImageLevel(9); // SD100 图标等级
                    holder.vm40Panel.setVisibility(View.GONE);
                    holder.wm400RxPanel.setVisibility(View.GONE);
                    holder.wm400TxPanel.setVisibility(View.GONE);
                    holder.sd100Panel.setVisibility(View.VISIBLE);
                    holder.seekcomPanel.setVisibility(View.GONE);
                    ((ConstraintLayout.LayoutParams) holder.binding.statusBar.getLayoutParams()).setMargins(0, 10, 0, 0);

                    // Bit index 0 sets whether the status text is selected. Bit indexes 2..7, read
                    // as six binary digits with index 2 most significant, pick the power label:
                    // 010100 is 20, which shows "0".
                    PlayTimer.getInstance().getPlayState("Byte0" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer data0) {
                            AppLog.i("TAG-NCAV", "Byte0 = " + data0);
                            int bit0 = MeshUtils.getBit(data0, 0);
                            holder.statusText.setSelected(bit0 == 1);
                            int t1 = Integer.parseInt(
                                    MeshUtils.getBit(data0, 2) + "" +
                                            MeshUtils.getBit(data0, 3) +
                                            MeshUtils.getBit(data0, 4) +
                                            MeshUtils.getBit(data0, 5) +
                                            MeshUtils.getBit(data0, 6) +
                                            MeshUtils.getBit(data0, 7),
                                    2
                            );
                            // Values 31..63 leave the previous label in place.
                            if (t1 >= 0 && t1 < 31) {
                                holder.powerText1.setText(powerLevels.get(t1));
                            }
                        }
                    });
                    // Same six-bit decoding for the second power label. Byte1's bit index 0 is not
                    // read.
                    PlayTimer.getInstance().getPlayState("Byte1" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer data1) {
                            AppLog.i("TAG-NCAV", "Byte1 = " + data1);
                            int t2 = Integer.parseInt(
                                    MeshUtils.getBit(data1, 2) + "" +
                                            MeshUtils.getBit(data1, 3) +
                                            MeshUtils.getBit(data1, 4) +
                                            MeshUtils.getBit(data1, 5) +
                                            MeshUtils.getBit(data1, 6) +
                                            MeshUtils.getBit(data1, 7),
                                    2
                            );
                            if (t2 >= 0 && t2 < 31) {
                                holder.powerText2.setText(powerLevels.get(t2));
                            }
                        }
                    });
                    // 获取 剩余时间
                    PlayTimer.getInstance().getPlayState("Byte3" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, data3 -> {
                        // data3 must hold at least four hexadecimal characters. Shorter or
                        // non-hexadecimal text throws from substring or parseInt inside this
                        // observer, and only the first two character pairs are read.
                        AppLog.e("TTTAAAAAGGG", "data:" + data3);
                        // 提取前两个字节的数据
                        String byte0 = data3.substring(0, 2);  // 第1个字节
                        String byte1 = data3.substring(2, 4);  // 第2个字节
                        int decimal0 = Integer.parseInt(byte0, 16);
                        int decimal1 = Integer.parseInt(byte1, 16);
                        // low_bit_string is appended after three bits of decimal1 and parsed in
                        // base 2 below, so it must consist only of binary digits.
                        String low_bit_string = MeshUtils.toEightBitString(decimal0);
                        AppLog.e("TTTAAAAAGGG", "low_bit_string:" + low_bit_string);
                        // Bit indexes 0..3 of the second byte form dlDay. Bit index 4 decides
                        // whether dlDay is shown or replaced by "0".
                        int dlDay = Integer.parseInt(
                                MeshUtils.getBit(decimal1, 0) + "" +
                                        MeshUtils.getBit(decimal1, 1) +
                                        MeshUtils.getBit(decimal1, 2) +
                                        MeshUtils.getBit(decimal1, 3),
                                2);
                        int dlxk = MeshUtils.getBit(decimal1, 4);

                        if (dlxk == 0) {
                            holder.byte4Text.setText("0");
                        } else {
                            holder.byte4Text.setText(dlDay + "");
                        }
                        // Bit indexes 5..7 of the second byte lead and low_bit_string follows, so
                        // the second byte supplies the high bits of total_min. The value goes to
                        // the formatter unscaled, unlike the times-four values in other branches.
                        int total_min = Integer.parseInt(
                                MeshUtils.getBit(decimal1, 5) + "" +
                                        MeshUtils.getBit(decimal1, 6) +
                                        MeshUtils.getBit(decimal1, 7) +
                                        low_bit_string,
                                2);

                        holder.timeText.setText(MeshUtils.formatMinutesHoursShort(total_min));
                    });
                    break;

                // ============ Seekcom 系列：S1、S1Pro、S1S、S2、S2Pro ============
                case "Seekcom S1 Pro":
                    // No break: S1 Pro sets its starting guest text and runs on into the S1 code.
                    // S1 and S1S keep whatever guest text the holder last had until Guest_Data
                    // arrives.
                    holder.guestText.setText("8-Guest");
                case "Seekcom S1S":
                case "Seekcom S1":
                    holder.deviceIcon.setImageLevel(10); // Seekcom 图标等级
                    holder.vm40Panel.setVisibility(View.GONE);
                    holder.wm400RxPanel.setVisibility(View.GONE);
                    holder.wm400TxPanel.setVisibility(View.GONE);
                    holder.sd100Panel.setVisibility(View.GONE);
                    holder.seekcomPanel.setVisibility(View.VISIBLE);

                    PlayTimer.getInstance().getPlayState("Host_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, monitor1_1 -> {
                        // The low five bits of the first byte, 0..31, are shown as hours. "0A"
                        // gives "10h" and calcPercentage(600, 720.0).
                        int data0 = Integer.parseInt(monitor1_1.substring(0, 2), 16) & 0x1F;
                        holder.timeText.setText(data0 + "h");
                        holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(data0 * 60, 720.0));
                    });
                    PlayTimer.getInstance().getPlayState("Guest_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, monitor1_2 -> {
                        AppLog.d("TAG", "MeshApplication.ITC1P-->" + monitor1_2);
                        // 如果数据为空或长度不正确，直接返回，避免后续处理
                        if (monitor1_2 == null || monitor1_2.length() < 8) return;

                        // Text of 8..15 characters is read as four bytes, and 16 or more as eight,
                        // ignoring any extra characters. A byte counts when its low bit is set:
                        // "01000100" gives 2, shown as "2-Guest" with icon level 1. A count of
                        // zero shows the default "4-Guest" or "8-Guest" with level 0.
                        // Non-hexadecimal text is logged before any view changes.
                        try {
                            // This local shadows the adapter field, so guest counts never change
                            // the adapter's bind counter.
                            int bindCount = 0;
                            // 根据字符串长度选择不同的处理逻辑
                            int[] fieldValue;

                            if (monitor1_2.length() >= 16) {
                                // 处理8个字节的情况
                                fieldValue = new int[8];
                                for (int i = 0; i < 8; i++) {
                                    // 每个字节由两个十六进制字符组成，解析出对应的整数值
                                    fieldValue[i] = Integer.parseInt(
                                            monitor1_2.substring(i * 2, i * 2 + 2), 16);
                                }
                                for (int j = 0; j < 8; j++) {
                                    // 累加每个字节的最低位（bit0）
                                    int bitValue = fieldValue[j];
                                    bindCount += bitValue & 0x01;
                                }

                                String guestText = (bindCount > 0) ? bindCount + "-Guest" : "8-Guest";
                                int guestIconLevel = (bindCount > 0) ? 1 : 0;

                                holder.guestText.setText(guestText);
                                holder.guestIcon.setImageLevel(guestIconLevel);

                            } else {
                                // 处理4个字节的情况
                                fieldValue = new int[4];
                                for (int i = 0; i < 4; i++) {
                                    // 每个字节由两个十六进制字符组成，解析出对应的整数值
                                    fieldValue[i] = Integer.parseInt(
                                            monitor1_2.substring(i * 2, i * 2 + 2), 16);
                                }
                                for (int j = 0; j < 4; j++) {
                                    // 累加每个字节的最低位（bit0）
                                    int bitValue = fieldValue[j];
                                    bindCount += bitValue & 0x01;
                                }

                                String guestText = (bindCount > 0) ? bindCount + "-Guest" : "4-Guest";
                                int guestIconLevel = (bindCount > 0) ? 1 : 0;

                                holder.guestText.setText(guestText);
                                holder.guestIcon.setImageLevel(guestIconLevel);
                            }
                        } catch (NumberFormatException e) {
                            // 捕获数据格式错误异常，防止解析时抛出异常影响后续流程
                            AppLog.e("GuestDataObserver", "数据格式错误: " + monitor1_2);
                        }
                    });
                    break;

                case "Seekcom S2 Pro":
                    // No break: S2 Pro sets its guest text and then runs the S2 code. That code
                    // differs from the S1 branch only in icon level 11 and the log tag.
                    holder.guestText.setText("8-Guest");
                case "Seekcom S2":
                    holder.deviceIcon.setImageLevel(11); // Seekcom S2 图标等级
                    holder.vm40Panel.setVisibility(View.GONE);
                    holder.wm400RxPanel.setVisibility(View.GONE);
                    holder.wm400TxPanel.setVisibility(View.GONE);
                    holder.sd100Panel.setVisibility(View.GONE);
                    holder.seekcomPanel.setVisibility(View.VISIBLE);

                    // Same host-byte decoding as the S1 branch: five low bits shown as hours,
                    // measured against 720.0 for the battery.
                    PlayTimer.getInstance().getPlayState("Host_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, monitor1_1 -> {
                        int data0 = Integer.parseInt(monitor1_1.substring(0, 2), 16) & 0x1F;
                        holder.timeText.setText(data0 + "h");
                        holder.batteryView.setLevelHeight((int) MeshUtils.calcPercentage(data0 * 60, 720.0));
                    });
                    // Same guest counting as the S1 branch, with the same four-byte and eight-byte
                    // cases and defaults.
                    PlayTimer.getInstance().getPlayState("Guest_Data" + node.getUnicastAddress(), String.class).observe(lifecycleOwner, monitor1_2 -> {
                        AppLog.d("TAG", "MeshApplication.ITC2P-->" + monitor1_2);
                        // 如果数据为空或长度不正确，直接返回，避免后续处理
                        if (monitor1_2 == null || monitor1_2.length() < 8) return;

                        try {
                            int bindCount = 0;
                            // 根据字符串长度选择不同的处理逻辑
                            int[] fieldValue;

                            if (monitor1_2.length() >= 16) {
                                // 处理8个字节的情况
                                fieldValue = new int[8];
                                for (int i = 0; i < 8; i++) {
                                    // 每个字节由两个十六进制字符组成，解析出对应的整数值
                                    fieldValue[i] = Integer.parseInt(
                                            monitor1_2.substring(i * 2, i * 2 + 2), 16);
                                }
                                for (int j = 0; j < 8; j++) {
                                    // 累加每个字节的最低位（bit0）
                                    int bitValue = fieldValue[j];
                                    bindCount += bitValue & 0x01;
                                }

                                String guestText = (bindCount > 0) ? bindCount + "-Guest" : "8-Guest";
                                int guestIconLevel = (bindCount > 0) ? 1 : 0;

                                holder.guestText.setText(guestText);
                                holder.guestIcon.setImageLevel(guestIconLevel);

                            } else {
                                // 处理4个字节的情况
                                fieldValue = new int[4];
                                for (int i = 0; i < 4; i++) {
                                    // 每个字节由两个十六进制字符组成，解析出对应的整数值
                                    fieldValue[i] = Integer.parseInt(
                                            monitor1_2.substring(i * 2, i * 2 + 2), 16);
                                }
                                for (int j = 0; j < 4; j++) {
                                    // 累加每个字节的最低位（bit0）
                                    int bitValue = fieldValue[j];
                                    bindCount += bitValue & 0x01;
                                }

                                String guestText = (bindCount > 0) ? bindCount + "-Guest" : "4-Guest";
                                int guestIconLevel = (bindCount > 0) ? 1 : 0;

                                holder.guestText.setText(guestText);
                                holder.guestIcon.setImageLevel(guestIconLevel);
                            }
                        } catch (NumberFormatException e) {
                            // 捕获数据格式错误异常，防止解析时抛出异常影响后续流程
                            AppLog.e("GuestDataObserver", "数据格式错误: " + monitor1_2);
                        }
                    });

                    break;

                // Unknown names keep the holder's previous panels and icon level. After the switch
                // every row still observes "on_line" and "Device_Received". A Device_Received
                // value is used as an address suffix: 5 posts 1 to "on_line5", which hides the
                // overlay of the row whose address is 5, not necessarily this one.
                default:
                    // 如果 NodeName 不在上述 case 中，则不做额外改动

                    break;
            }
            //----------------------------------------------适配各个设备通用接口----------------------------------------------
            // 监控 on_line 状态，0 为离线，其余为在线
            PlayTimer.getInstance().getPlayState("on_line" + node.getUnicastAddress(), Integer.class).observe(lifecycleOwner, online -> updateOnlineState(holder, online));
            // 收到 Device_Received 时，将对应的 on_line 置为 1
            PlayTimer.getInstance().getPlayState("Device_Received" + node.getUnicastAddress(), Integer.class, false).observe(lifecycleOwner, val -> PlayTimer.getInstance().getPlayState("on_line" + val, Integer.class).post(1));
        }
    }
}
