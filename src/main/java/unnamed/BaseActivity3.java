package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the ITC host version screen.
 */
public abstract class BaseActivity3 extends AppCompatActivity {
}
