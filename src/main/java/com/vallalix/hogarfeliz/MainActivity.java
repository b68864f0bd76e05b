package com.vallalix.hogarfeliz;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Hosts the brief screen and the lesson fragments in one container, with the floating button
 * `fab` that each lesson takes over. The options menu moves between the screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreation the fragment manager brings back the screen that was showing.
        if (savedInstanceState == null) {
            show(brief.newInstance());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.brief: show(brief.newInstance()); return true;
            case R.id.leccion_1: show(leccion_1.newInstance()); return true;
            case R.id.leccion_2: show(leccion_2.newInstance()); return true;
            case R.id.leccion_3: show(leccion_3.newInstance()); return true;
            case R.id.leccion_4: show(leccion_4.newInstance()); return true;
            case R.id.leccion_5: show(leccion_5.newInstance()); return true;
            case R.id.leccion_6: show(leccion_6.newInstance()); return true;
            case R.id.leccion_7: show(leccion_7.newInstance()); return true;
            case R.id.leccion_8: show(leccion_8.newInstance()); return true;
            case R.id.leccion_9: show(leccion_9.newInstance()); return true;
            case R.id.leccion_10: show(leccion_10.newInstance()); return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
