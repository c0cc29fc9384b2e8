package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;

/**
 * Binding of fragment_vimo_me (the Vimo Me USB receiver panel), under the field names VimoMeFragment
 * reads: a..c, H..J the TX offline marks; d/e the denoise buttons; f/y the two- and four-TX level
 * blocks; i/m/p gain texts; j/k mono/stereo; l the connection status; n/o/v TX images; q/s/t/u TX
 * channel texts; x/z the TX image and audio channel groups; A the gain bar; B..G batteries; K..P
 * level bars; w the root.
 */
public class md0 {
    public final View a, b, c, H, I, J;
    public final LinearLayout d, e, f;
    public final ImageView g, h, n, o, v;
    public final TextView i, j, k, l, m, p, q, r, s, t, u;
    public final View x, y, z, A, B, C, D, E, F, G, K, L, M, N, O, P;
    public final ConstraintLayout w;

    public md0(ConstraintLayout root, LinearLayout denoiseOff, LinearLayout denoiseOn, TextView gainControl,
               TextView mono, TextView stereo, TextView connectStatus, ImageView rxTxConnect, View seekBar,
               TextView setGain, View tx1t2Battery, TextView tx1t2LeftRight, View tx1t2Offline, View tx1t2Volume,
               View tx1t4Battery, TextView tx1t4LeftRight, View tx1t4Offline, View tx1t4Volume, ImageView tx1Img,
               View tx1Tx2ImageLayout, LinearLayout tx1t2VolumeLayout, View tx1t4VolumeLayout, View tx2t2Battery,
               TextView tx2t2LeftRight, View tx2t2Offline, View tx2t2Volume, View tx2t4Battery,
               TextView tx2t4LeftRight, View tx2t4Offline, View tx2t4Volume, ImageView tx2Img, View tx3t4Battery,
               TextView tx3t4LeftRight, View tx3t4Offline, View tx3t4Volume, ImageView tx3Img,
               View tx3Tx4ImageLayout, View tx4t4Battery, TextView tx4t4LeftRight, View tx4t4Offline,
               View tx4t4Volume, ImageView tx4Img) {
        w = root;
        d = denoiseOff;
        e = denoiseOn;
        i = gainControl;
        j = mono;
        k = stereo;
        l = connectStatus;
        g = ViewBindings.findChildViewById(root, R.id.rx_img);
        h = rxTxConnect;
        r = ViewBindings.findChildViewById(root, R.id.denoise_text);
        z = ViewBindings.findChildViewById(root, R.id.CL2);
        A = seekBar;
        m = setGain;
        p = setGain;
        B = tx1t2Battery;
        q = tx1t2LeftRight;
        a = tx1t2Offline;
        K = tx1t2Volume;
        D = tx1t4Battery;
        b = tx1t4Offline;
        M = tx1t4Volume;
        n = tx1Img;
        x = tx1Tx2ImageLayout;
        f = tx1t2VolumeLayout;
        y = tx1t4VolumeLayout;
        C = tx2t2Battery;
        s = tx2t2LeftRight;
        c = tx2t2Offline;
        L = tx2t2Volume;
        E = tx2t4Battery;
        H = tx2t4Offline;
        N = tx2t4Volume;
        o = tx2Img;
        F = tx3t4Battery;
        t = tx3t4LeftRight;
        I = tx3t4Offline;
        O = tx3t4Volume;
        v = tx3Img;
        G = tx4t4Battery;
        u = tx4t4LeftRight;
        J = tx4t4Offline;
        P = tx4t4Volume;
    }
}
