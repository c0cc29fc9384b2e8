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
 * Holds the views of help_view: the three manuals, the FAQ and the contact entry.
 */
public final class HelpViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View vm40Manual;

  @NonNull
  public final View booMaxManual;

  @NonNull
  public final View seekcomManual;

  @NonNull
  public final View faq;

  @NonNull
  public final View contactUs;

  public HelpViewBinding(@NonNull LinearLayout rootView, @NonNull View vm40Manual, @NonNull View booMaxManual, @NonNull View seekcomManual, @NonNull View faq, @NonNull View contactUs) {
    this.rootView = rootView;
    this.vm40Manual = vm40Manual;
    this.booMaxManual = booMaxManual;
    this.seekcomManual = seekcomManual;
    this.faq = faq;
    this.contactUs = contactUs;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vm40_manual;
      View vm40Manual = ViewBindings.findChildViewById(rootView, id);
      if (vm40Manual == null) {
        break missingId;
      }

      id = R.id.boomax_manual;
      View booMaxManual = ViewBindings.findChildViewById(rootView, id);
      if (booMaxManual == null) {
        break missingId;
      }

      id = R.id.seekcom_manual;
      View seekcomManual = ViewBindings.findChildViewById(rootView, id);
      if (seekcomManual == null) {
        break missingId;
      }

      id = R.id.faq;
      View faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.contact_us;
      View contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      return new HelpViewBinding((LinearLayout) rootView, vm40Manual, booMaxManual, seekcomManual, faq, contactUs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
