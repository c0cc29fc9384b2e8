/*
 * Base for activities that talk to the mesh network through a MeshManager. Subclasses assign
 * viewModel and then call observeViewModel, which creates the main-thread handler and subscribes
 * to the connection, incoming-message and transaction-error LiveData. The connected flag mirrors
 * the connection LiveData and gates ensureConnected. Connection changes, timeouts and transaction
 * errors all call the subclass's resetProgress first, and only then show a dialog or run the
 * subclass hook.
 */
package no.nordicsemi.android.nrfmesh.viewmodels;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.commlite.audio.R;

import no.nordicsemi.android.mesh.transport.MeshMessage;

import unnamed.MeshManager;
import unnamed.MessageDialog;
import unnamed.ToggleState;

/// 作为所有的meshnet活动的超级活动，它提供了与活动打交道所需的一般方法
/// 与网络相连的一方。 它由活动扩展，并监听活动的变化
/// 在连接状态和处理由于连接和消息到达而引起的UI更改
/// 它本身就是一个抽象类，因为它包含一些抽象方法，这些抽象方法必须由子类实现
public abstract class BaseActivity extends MainBaseActivity {
    /**
     * Must be assigned before observeViewModel, ensureConnected, onOperationTimeout or any menu
     * action runs, since each of them dereferences it.
     */
    public MeshManager viewModel;
    /// 主线程处理程序
    public Handler handler;
    /**
     * Stays false until the connection LiveData delivers a non-null value.
     */
    public boolean connected;
    /// 操作超时时运行的任务
    public final Runnable operationTimeoutRunnable = this::onOperationTimeout;

    /// 确保设备连接或显示未连接的错误消息
    /// （1）返回：如果设备已连接，则返回true，否则返回false
    public final boolean ensureConnected(final View view) {
        //没有连接
        if(!connected) {
            viewModel.showNotConnectedError(this, view);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The observers use this activity as their lifecycle owner, so they stop delivering once it is
     * destroyed.
     */
    public final void observeViewModel() {
        //创建主线程的处理程序
        handler = new Handler(Looper.getMainLooper());
        //观察数据，更改连接状态
        viewModel.getConnectedLiveData().observe(this, this::onConnectionChanged);
        //观察网格消息的变化
        viewModel.getMeshMessageLiveData().observe(this, this::onMeshMessage);
        //标记连接状态
        final Boolean isConnected = viewModel.getConnectedLiveData().getValue();
        // getValue can be null before the first value is posted; in that case connected keeps its
        // previous value instead of being forced to false.
        if(isConnected != null) {
            //标记连接状态
            connected = isConnected;
        }

        viewModel.getTransactionErrorLiveData().observe(this, this::showTransactionError);
        // Rebuilds the menu so it reflects the connection state just read.
        invalidateOptionsMenu();
    }

    /// 连接状态已更改，更新状态并刷新菜单
    /// （1）参数：connected-连接状态true:已连接，否则为false
    public final void onConnectionChanged(final Boolean connected) {
        if(connected != null) {
            this.connected = connected;
            // Progress is reset before the subclass hook runs, so the hook starts from a cleared
            // state.
            resetProgress();

            onConnectionStateChanged();
        }
        // Runs even for a null value, so the menu is rebuilt on every emission.
        invalidateOptionsMenu();
    }

    /**
     * 显示传送错误
     * （1）参数:  toggleState
     */
    public final void showTransactionError(final ToggleState toggleState) {
        if(toggleState != null) {
            resetProgress();

            // An enabled ToggleState selects the missing-segments message; otherwise the generic
            // timeout message is used.
            final String message = toggleState.isEnabled() ? getString(R.string.segments_not_received_timed_out) :
                    getString(R.string.operation_timed_out);

            final MessageDialog dialogFragmentError = MessageDialog.newInstance(getString(R.string.title_transaction_failed), message);
            dialogFragmentError.show(getSupportFragmentManager(), null);
        }
    }

    /// 操作超时，清除待处理的消息，若事务仍在等待则显示错误
    public final void onOperationTimeout() {
        //重置进度
        resetProgress();
        //清除
        viewModel.getMessageQueue().clear();
        // The queue is cleared every time, but the error dialog appears only if a transaction is
        // still pending.
        if(viewModel.isTransactionPending()) {
            final MessageDialog dialogFragmentError = MessageDialog.newInstance(getString(R.string.title_transaction_failed),
                    getString(R.string.operation_timed_out));
            dialogFragmentError.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items here but returns true so the menu is displayed; subclasses can override
        // this to inflate their own items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home acts as back, connect passes false as its second argument, and any other id returns
        // false so the framework can handle it.
        if(id == android.R.id.home) {
            onBackPressed();

            return true;
        } else if(id == R.id.action_connect) {
            //连接
            viewModel.connect(this, false);
            return true;
        } else if(id == R.id.action_disconnect) {
            //断开
            viewModel.disconnect();
            return true;
        }
        return false;
    }
    /// 当前方法用于在连接状态更改时重置活动中的特定组件
    public abstract void onConnectionStateChanged();
    /// 当传入消息时调用此方法
    public abstract void onMeshMessage(final MeshMessage message);

    /// 当前方法用于在重置启动进度时更新活动中的特定组件
    public abstract void resetProgress();

}
