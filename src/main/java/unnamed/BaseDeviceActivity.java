package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain base of the ITC global settings screen.
 */
public abstract class BaseDeviceActivity extends AppCompatActivity {
}
