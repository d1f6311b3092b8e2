package app.ui2;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common superclass of every screen of the app; it adds nothing to AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
