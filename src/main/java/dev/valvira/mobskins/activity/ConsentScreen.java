/*
 * Shows the consent layout and hands its agree, disagree and close buttons to listener objects
 * that each receive this activity. The hardware back button and the toolbar up arrow share one
 * exit path. That path opens MainActivity first when the launching intent carries loadMain set to
 * true, as LauncherActivity sets it.
 */
package dev.valvira.mobskins.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import dev.valvira.mobskins.R;

import app.ui.actions.AgreeConsentListener;
import app.ui.actions.ConsentBackListener;
import app.ui.actions.DisagreeConsentListener;

public class ConsentScreen extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // The extra defaults to false, so when the screen is opened without it, closing only
        // finishes and no main screen is started.
        if (intent.getBooleanExtra("loadMain", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Runs in both branches, and super.onBackPressed is not called, so this finish is the only
        // way back closes the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        findViewById(R.id.btnDisagree).setOnClickListener(new DisagreeConsentListener(this));
        findViewById(R.id.btnAgree).setOnClickListener(new AgreeConsentListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new ConsentBackListener(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // setSupportActionBar in onCreate has already run, so the action bar exists here and can
        // show the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Routing the up arrow through onBackPressed gives it the same loadMain handling as the
        // back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
