/*
 * Binds one node_list_item row: three plain views plus three panels. Each panel is found by ID and
 * then wrapped by its own binding class (RxPanelBinding, TxPanelBinding, Tx2PanelBinding). inflate
 * always ends in bind, which checks the six IDs in order and throws NullPointerException naming
 * the first one absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

/**
 * Holds the views of one row of NodeListAdapter2 (node_list_item).
 */
public final class NodeListItemBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * itemLayout, rxLabel and separator are kept as plain View with no cast, so any view class
   * satisfies them.
   */
  @NonNull
  public final View itemLayout;

  @NonNull
  public final View rxLabel;

  @NonNull
  public final View separator;

  /**
   * Nested binding built from the rx_panel child; the panel's own views are reached through it,
   * not as fields here.
   */
  @NonNull
  public final RxPanelBinding rxPanel;

  @NonNull
  public final TxPanelBinding txPanel;

  @NonNull
  public final Tx2PanelBinding tx2Panel;

  /**
   * Public, so a holder can also be built directly from existing bindings without any lookup.
   */
  public NodeListItemBinding(@NonNull LinearLayout rootView, @NonNull View itemLayout, @NonNull View rxLabel, @NonNull View separator, @NonNull RxPanelBinding rxPanel, @NonNull TxPanelBinding txPanel, @NonNull Tx2PanelBinding tx2Panel) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.rxLabel = rxLabel;
    this.separator = separator;
    this.rxPanel = rxPanel;
    this.txPanel = txPanel;
    this.tx2Panel = tx2Panel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.node_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_layout;
      View itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.rx_label;
      View rxLabel = ViewBindings.findChildViewById(rootView, id);
      if (rxLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.rx_panel;
      // The presence check runs before the nested bind, so this method's message reports a missing
      // rx_panel by its own ID. Any exception thrown inside RxPanelBinding.bind is not caught here
      // and propagates unchanged.
      View rxPanelView = ViewBindings.findChildViewById(rootView, id);
      if (rxPanelView == null) {
        break missingId;
      }
      RxPanelBinding rxPanel = RxPanelBinding.bind(rxPanelView);

      id = R.id.tx_panel;
      View txPanelView = ViewBindings.findChildViewById(rootView, id);
      if (txPanelView == null) {
        break missingId;
      }
      TxPanelBinding txPanel = TxPanelBinding.bind(txPanelView);

      id = R.id.tx2_panel;
      View tx2PanelView = ViewBindings.findChildViewById(rootView, id);
      if (tx2PanelView == null) {
        break missingId;
      }
      Tx2PanelBinding tx2Panel = Tx2PanelBinding.bind(tx2PanelView);

      // Reached only when all six views were found and the three nested binds returned.
      return new NodeListItemBinding((LinearLayout) rootView, itemLayout, rxLabel, separator, rxPanel, txPanel, tx2Panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
