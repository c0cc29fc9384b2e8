/*
 * Wraps the certification layout. inflate builds it with no parent, and the constructor looks up
 * the title bar, an information text, five certification texts and a close control, each once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commlite.audio.R;

/** Binding of R.layout.certification_information (both certification screens). */
public final class CertificationInformationBinding {
    public final LinearLayout rootView;
    public final ItcTitleBarBinding titleBar;
    public final TextView certificationInfo;
    public final TextView sSeriesCertification;
    public final TextView boomaxCertification;
    public final TextView vm40Certification;
    public final TextView wm400Certification;
    public final TextView wm500Certification;
    public final TextView closeButton;

    private CertificationInformationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The title bar here comes from id title_bar and is bound with ItcTitleBarBinding.
        this.titleBar = ItcTitleBarBinding.bind(rootView.findViewById(R.id.title_bar));
        this.certificationInfo = rootView.findViewById(R.id.certification_info);
        this.sSeriesCertification = rootView.findViewById(R.id.s_series_certification);
        this.boomaxCertification = rootView.findViewById(R.id.boomax_certification);
        this.vm40Certification = rootView.findViewById(R.id.vm40_certification);
        this.wm400Certification = rootView.findViewById(R.id.wm400_certification);
        this.wm500Certification = rootView.findViewById(R.id.wm500_certification);
        this.closeButton = rootView.findViewById(R.id.close_button);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CertificationInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout parameters are not resolved, and the root is cast
        // to LinearLayout, the type this layout's root must have.
        return new CertificationInformationBinding((LinearLayout) inflater.inflate(R.layout.certification_information, null, false));
    }
}
