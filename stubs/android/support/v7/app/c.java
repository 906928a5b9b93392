package android.support.v7.app;

/**
 * Alias: AppCompatActivity of the support library (appcompat-v7 28.0.0) under the name the code
 * uses.
 */
public class c extends AppCompatActivity {
}
