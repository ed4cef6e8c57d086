/*
 * Shows the gallery layout with a fade transition on entry and again on finish, and answers
 * getAssets from the activity's resources.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GalleryActivity extends AppCompatActivity {
    @Override // android.app.Activity
    public void finish() {
        super.finish();
        // Set after super.finish so the exit transition uses the fade pair instead of the default
        // animation.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override // androidx.appcompat.app.AppCompatActivity
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gallery);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
